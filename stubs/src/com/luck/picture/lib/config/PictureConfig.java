// Stand-in for the PictureSelector 2.x library's PictureConfig: values shared by the picker and its callers.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_IMAGE = 1;

    /** Result Intent extra: the chosen items, an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
