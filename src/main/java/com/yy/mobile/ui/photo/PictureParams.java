/*
 * Intent extra keys, activity request codes and option constants for taking, picking and clipping
 * pictures.
 */
package com.yy.mobile.ui.photo;

public class PictureParams {

	/**
	 * The keys are plain strings, so the sender and the receiver of an extra must both use these
	 * constants for the values to match.
	 */
	public static final String PICTURE_FLAG_KEY = "params_picture_flag_of_jump";

	public static final String TAKE_PHOTO_METHOD_KEY = "take_photo_method_key";

	/**
	 * 活动的样式 即单张已经还是多张
	 */
	public static final String ACT_STYLE_KEY = "act_style_key";

	/**
	 * 剪切模式的选择图片
	 */
	public static final String ACT_EXTRA_SELECTED_KEY = "act_extra_key_selected";

	public static final String PORTRAIT_CLIP_KEY = "portrait_clip_key";

	public static final String PARAMS_PICTURE_MAX_SIZE_KEY = "params_picture_max_size";

	/**
	 * The four request codes are distinct, so an onActivityResult handler can tell picture, clip,
	 * take-photo and pick-photo results apart.
	 */
	public static final int PICTURE_REQUEST_CODE = 2010;
	public static final int CLIP_REQUEST_CODE = 2011;

	public static final int TAKE_PHOTO_REQUEST_CODE = 3010;
	public static final int PICK_PHOTO_REQUEST_CODE = 3011;

	public interface ClipStyle {

		int STYLE_1 = 1;
		int STYLE_2 = 2;
		int STYLE_3 = 3;
		int STYLE_4 = 4;
		int STYLE_5 = 5;
	}

	public interface PhotoMethod {
		/**
		 * 表示从来没有选择过，需要选择
		 */
		int PHOTO_METHOD_NONE = 0;
		/**
		 * 使用拍照的方式
		 */
		int CAMERA = 1;
		/**
		 * 从图库中选择的方式
		 */
		int PHOTO_METHOD_GALLERY = 2;
		/**
		 * 用户主动剪切的时候
		 */
		int PHOTO_METHOD_CROP = 3;
	}

}
