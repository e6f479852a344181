/*
 * Constants shared by photo code: request codes, string keys, and integer values for how a photo
 * is taken and which button text style is shown.
 */
package com.yy.mobile.ui.photo;

public class PhotoConstants {

    public interface TakePhotoMethod {
        /**
         * GALLERY and ALBUM carry the same comment but distinct values, 0 and 3, so they are not
         * interchangeable.
         */
        int GALLERY = 0;//相册
        int CAMERA  = 1;//照相机
        int CROP = 2;//截取
        int ALBUM = 3;//相册
    }

    /**
     * The four request codes are distinct, so portrait, clip, pick and take results can be told
     * apart.
     */
    public static final int REQUEST_CODE_PORTRAIT = 2010;
    public static final int REQUEST_CODE_CLIP = 2011;
    public static final int REQUEST_CODE_PICK_PHOTO = 3011;
    public static final int REQUEST_CODE_TAKE_PHOTO = 3010;
    public static final String TAKE_PHOTO_METHOD_KEY = "take_photo_method_key";
    public static final String PORTRAIT_CLIP_KEY = "portrait_clip_key";
    /**
     * 按钮文本样式
     */
    public interface ActStyle {
        /**
         * STYLE_4 and STYLE_5 share a description but remain different values.
         */
        int STYLE_1 = 1;//取消 利用系统（公开一次）拍照片   （app自定义相机）
        int STYLE_2 = 2;//取消 利用系统（公开一次）拍照片   （系统相机）
        int STYLE_3 = 3;//修改头像  利用APP拍照片（取消）   （系统相机）
        int STYLE_4 = 4;//修改头像  利用系统拍照片  （取消）
        int STYLE_5 = 5;//修改头像  利用系统拍照片  （取消）
    }

    public static final String  ACT_STYLE_KEY          = "act_style_key";
    public static final String  ACT_EXTRA_KEY_SELECTED = "act_extra_key_selected";
    public static final String PICTURE_FLAG_OF_JUMP_KEY = "params_picture_flag_of_jump";
    public static final String PICTURE_MAX_SIZE_KEY     = "params_picture_max_size";
}
