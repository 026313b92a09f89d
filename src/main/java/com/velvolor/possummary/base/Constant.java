/*
 * App-wide constants. PATH_CACHE_IMG is computed once, when the class loads, from the external
 * storage directory, so it does not follow later storage changes.
 */
package com.velvolor.possummary.base;

import android.os.Environment;

public class Constant {

    //图片缓存目录
    public static final String PATH_CACHE_IMG = Environment.getExternalStorageDirectory().getPath() + "/PosSummary/image";

    //身份证正面、反面照片的文件名
    public static final String PATH_FACE_IMAGE = "id_card_face.jpg";

    public static final String PATH_BACK_IMAGE = "id_card_back.jpg";

    //主界面的四个菜单
    public enum MenuType {
        homePage, team, college, mine
    }
}
