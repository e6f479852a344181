/*
 * String keys and type names used by the template and delivery-data JSON, shared by ViewElement,
 * its subclasses and SplashViewHelper; changing a value here changes the JSON format that every
 * parser expects.
 */
package com.ixtavio.acs.splash.template;

/**
 * 模板中的属性键名与元素类型
 * **/
@SuppressWarnings("unused")
public class TemplateKeys {
	/**
	 * Element-specific keys: clickToAd for ImageButton2, the text keys for TextButton, and the
	 * title and content keys for TipView.
	 */
	public static final String KEY_CLICK_TO_AD = "clickToAd";
	public static final String KEY_TEXT = "text";
	public static final String KEY_TEXT_SIZE = "textSize";
	public static final String KEY_TEXT_COLOR = "textColor";
	public static final String KEY_TITLE_TEXT = "titleText";
	public static final String KEY_CONTENT_TEXT = "contentText";
	public static final String KEY_TITLE_TEXT_SIZE = "titleTextSize";
	public static final String KEY_CONTENT_TEXT_SIZE = "contentTextSize";
	public static final String KEY_TITLE_TEXT_COLOR = "titleTextColor";
	public static final String KEY_CONTENT_TEXT_COLOR = "contentTextColor";
	public static final String KEY_BG_COLOR = "bgColor";// 控件背景色
	public static final String KEY_TITLE_MARGIN_CONTENT = "titleMarginContent";
	/**
	 * Numeric viewType values; ViewElement stores the parsed viewType as a plain int without
	 * checking it against these.
	 */
	public static final int VIEW_TYPE_ONE = 1;
	public static final int VIEW_TYPE_TWO = 2;
	public static final int VIEW_TYPE_THREE = 3;
	public static final int VIEW_TYPE_FOUR = 4;
	/**
	 * Top-level keys of the template JSON; parseTemplate reads AdView and AdSpace as single
	 * objects and every other type as an array of objects.
	 */
	public static final String TYPE_AD_VIEW = "AdView";// 容器View
	public static final String TYPE_AD_IMAGE_BUTTON = "AdImageButton";
	public static final String TYPE_AD_TEXT_BUTTON = "AdTextButton";
	public static final String TYPE_AD_TIP = "AdTip";
	public static final String TYPE_AD_GIF = "AdGif";
	public static final String TYPE_AD_VIDEO = "AdVideo";
	public static final String TYPE_AD_SPACE = "AdSpace";
	public static final String TYPE_AD_SWITCH_BUTTON = "AdSwitchButton";
	/**
	 * 各元素的通用属性
	 * */
	public static final String KEY_ID = "id";
	public static final String KEY_INDEX = "index";
	public static final String KEY_X = "x";
	public static final String KEY_Y = "y";
	public static final String KEY_WIDTH = "width";
	public static final String KEY_HEIGHT = "height";
	public static final String KEY_CLICK_TYPE = "clickType";
	public static final String KEY_CLICK_URL = "clickUrl";
	public static final String KEY_BG_IMAGE_URL = "bgImageUrl";
	public static final String KEY_VIEW_TYPE = "viewType";

	/**
	 * Image keys, read by ImageButton2 (src) and SwitchButton2 (the other three).
	 */
	public static final String KEY_SRC = "src";// 图片地址
	public static final String KEY_ON_SRC = "onSrc";// 选中时的图片
	public static final String KEY_OFF_SRC = "offSrc";// 未选中时的图片
	public static final String KEY_SWITCH_ON = "switchOn";// 是否开启
}
