// Stand-in for the PictureSelector 2.x library's PictureMimeType: the kinds of media the picker can list.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
