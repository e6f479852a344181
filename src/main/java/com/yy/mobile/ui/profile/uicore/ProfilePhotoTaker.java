/*
 * Shared keys, result and request codes, and style and method ids for launching the photo taker
 * and reading its result.
 */
package com.yy.mobile.ui.profile.uicore;

import android.app.Activity;

import java.util.ArrayList;

public interface ProfilePhotoTaker {

    String PHOTO_PATH = "edit_photo_path_key";
    int RESULT_FAIL = 2; // RESULT_CANCELED = 0; RESULT_OK = -1
    String TAKE_PHOTO_FILE_PATH = "take_photo_file_path";
    String TAKE_PHOTO_METHOD_KEY = "take_photo_method_key";
    String ACT_STYLE_KEY = "act_style_key";
    String ACT_EXTRA_KEY_SELECTED = "act_extra_key_selected";
    String PORTRAIT_CLIP_KEY = "portrait_clip_key";

    /**
     * These derive from RESULT_FAIL = 2: camera 2011, crop 3010, gallery 3011 and base 2010.
     */
    int REQUEST_CODE_CAMERA = RESULT_FAIL + 2009;
    int REQUEST_CODE_CROP = RESULT_FAIL + 3008;
    int REQUEST_CODE_GALLERY = RESULT_FAIL + 3009;
    int REQUEST_CODE_BASE = RESULT_FAIL + 2008;

    /**
     * Styles run from 1 to 5.
     */
    interface ActStyle {
        int STYLE_1 = 1;
        int STYLE_2 = STYLE_1 + 1;
        int STYLE_3 = STYLE_1 + 2;
        int STYLE_4 = STYLE_1 + 3;
        int STYLE_5 = STYLE_1 + 4;
    }

    /**
     * Methods run from 0 (none) to 3 (custom).
     */
    interface TakePhotoMethod {
        int NONE = 0;
        int CAMERA = NONE + 1;
        int GALLERY = NONE + 2;
        int CUSTOM = NONE + 3;
    }

    /**
     * 跳转到拍照或选择图片
     */
    void takePhoto(Activity activity, int takePhotoMethod, int style, int request_code);

    /**
     * 跳转到拍照或选择图片
     *
     * @param paths           默认选中的文件地址（filePath）
     */
    void takePhoto(Activity activity, int takePhotoMethod, int style, int request_code,
                   ArrayList<String> paths);
}
