// Stand-in for the PictureSelector 2.x library's PictureSelectionModel: the picker's options, then forResult starts it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    private final PictureSelector selector;

    /** mimeType: only images (PictureMimeType.ofImage()) are offered by this picker. */
    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
    }

    /** Whether to offer taking a photo; there is no camera here, so the picker lists files only. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    /** Opens the picker; the chosen items come back to the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class), requestCode);
    }
}
