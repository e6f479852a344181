/*
 * Base positioned element of the splash template: it holds the fields every element shares, fills
 * them first from template JSON and then from delivery-data JSON, and rescales its geometry with
 * factors shared by all instances. parseTemplate calls parseJson, then parseDataJson, then
 * applyZoom, after setting xZoom and yZoom from the AdView node.
 */
package com.ixtavio.acs.splash.template;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ViewElement {

	public String elementId; // template中view元素的uniqueId
	public int index;//	层级位置，解析后按该值升序排序
	public int viewType;//	各个view元素的类型
	// 各个View按比例转化的参照值，为当前设备宽度（高度）与设计宽度（高度）的比例，如当前设备的像素为960，
	// 我们设计时候的宽度为1920，那么其值则为0.5。
	public static double xZoom = 1;
	/**
	 * Static, so one screen's factors apply to every element until parseTemplate sets them again;
	 * the initial 1 leaves coordinates unchanged.
	 */
	public static double yZoom = 1;
	public int posX;// 距离屏幕左边的距离
	public int posY;// 距离屏幕上边的距离
	public int width;// 控件宽度
	public int height;// 控件高度
	public String bgColor;// 背景色
	public String bgImageUrl;// 背景图片地址
	public int clickType;// 点击类型
	public String clickUrl;// 广告或者按钮点击后的跳转地址

	public ViewElement() {

	}

	/**
	 * 控件按比例转化
	 **/
	public void applyZoom() {
		// Multiplies by the factors and truncates toward zero, e.g. posX 100 with xZoom 1.5
		// becomes 150, and width 333 with xZoom 0.5 becomes 166; it is not idempotent, so call it
		// once per parse.
		posX = (int) (posX * xZoom);
		posY = (int) (posY * yZoom);
		width = (int) (width * xZoom);
		height = (int) (height * yZoom);
	}

	/**
	 * 解析模板数据
	 **/
	public void parseJson(JSONObject jsonObj) throws JSONException {
		// Each key is copied only if present and non-null, so absent keys keep earlier values;
		// getInt throws JSONException when a value is not numeric.
		if (jsonObj == null) 
			return;

		if (jsonObj.has(TemplateKeys.KEY_ID) && !jsonObj.isNull(TemplateKeys.KEY_ID)) 
			elementId = jsonObj.getString(TemplateKeys.KEY_ID);
		if (jsonObj.has(TemplateKeys.KEY_INDEX) && !jsonObj.isNull(TemplateKeys.KEY_INDEX)) 
			index = jsonObj.getInt(TemplateKeys.KEY_INDEX);
		if (jsonObj.has(TemplateKeys.KEY_X) && !jsonObj.isNull(TemplateKeys.KEY_X))
			posX = jsonObj.getInt(TemplateKeys.KEY_X);
		if (jsonObj.has(TemplateKeys.KEY_Y) && !jsonObj.isNull(TemplateKeys.KEY_Y))
			posY = jsonObj.getInt(TemplateKeys.KEY_Y);
		if (jsonObj.has(TemplateKeys.KEY_WIDTH) && !jsonObj.isNull(TemplateKeys.KEY_WIDTH))
			width = jsonObj.getInt(TemplateKeys.KEY_WIDTH);
		if (jsonObj.has(TemplateKeys.KEY_HEIGHT) && !jsonObj.isNull(TemplateKeys.KEY_HEIGHT))
			height = jsonObj.getInt(TemplateKeys.KEY_HEIGHT);

		if (jsonObj.has(TemplateKeys.KEY_BG_COLOR) && !jsonObj.isNull(TemplateKeys.KEY_BG_COLOR))
			bgColor = jsonObj.getString(TemplateKeys.KEY_BG_COLOR);
		if (jsonObj.has(TemplateKeys.KEY_VIEW_TYPE) && !jsonObj.isNull(TemplateKeys.KEY_VIEW_TYPE))
			viewType = jsonObj.getInt(TemplateKeys.KEY_VIEW_TYPE);
		if (jsonObj.has(TemplateKeys.KEY_CLICK_URL) && !jsonObj.isNull(TemplateKeys.KEY_CLICK_URL)) 
			clickUrl = jsonObj.getString(TemplateKeys.KEY_CLICK_URL);
		if (jsonObj.has(TemplateKeys.KEY_BG_IMAGE_URL) && !jsonObj.isNull(TemplateKeys.KEY_BG_IMAGE_URL))
			bgImageUrl = jsonObj.getString(TemplateKeys.KEY_BG_IMAGE_URL);
		if (jsonObj.has(TemplateKeys.KEY_CLICK_TYPE) && !jsonObj.isNull(TemplateKeys.KEY_CLICK_TYPE)) 
			clickType = jsonObj.getInt(TemplateKeys.KEY_CLICK_TYPE);
	}

	/**
	 * 解析投放数据
	 **/
	public void parseDataJson(JSONObject jsonObj) throws JSONException {
		// Only click type, click URL and background image may come from delivery data; position,
		// size and index stay as the template gave them.
		if (jsonObj == null) 
			return;
		if (jsonObj.has(TemplateKeys.KEY_CLICK_TYPE) && !jsonObj.isNull(TemplateKeys.KEY_CLICK_TYPE))
			clickType = jsonObj.getInt(TemplateKeys.KEY_CLICK_TYPE);
		if (jsonObj.has(TemplateKeys.KEY_CLICK_URL) && !jsonObj.isNull(TemplateKeys.KEY_CLICK_URL))
			clickUrl = jsonObj.getString(TemplateKeys.KEY_CLICK_URL);
		if (jsonObj.has(TemplateKeys.KEY_BG_IMAGE_URL) && !jsonObj.isNull(TemplateKeys.KEY_BG_IMAGE_URL)) 
			bgImageUrl = jsonObj.getString(TemplateKeys.KEY_BG_IMAGE_URL);
	}

	@Override
	public String toString(){
		// Leaves out bgColor and clickType.
		String str = "x=" + posX 
				+ ",y=" + posY 
				+ ",id=" + elementId
				+ ",index=" + index 
				+ ",width=" + width 
				+ ",height=" + height
				+ ",clickUrl=" + clickUrl
				+ ",bgImageUrl=" + bgImageUrl 
				+ ",viewType=" + viewType;
		return str;
	}
}
