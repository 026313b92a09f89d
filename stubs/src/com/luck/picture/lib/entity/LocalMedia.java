// Stand-in for the PictureSelector 2.x library's LocalMedia: one picked file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String cutPath;
    private boolean isCut;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Path of the cropped copy; this picker does not crop, so it stays null. */
    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return isCut;
    }
}
