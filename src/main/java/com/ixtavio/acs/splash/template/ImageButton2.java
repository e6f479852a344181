/*
 * Image button element: adds an image source and a click-to-ad flag on top of ViewElement's common
 * fields, and reads both from the template and again from the delivery data.
 */
package com.ixtavio.acs.splash.template;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ImageButton2 extends ViewElement {

	public boolean clickToAd;// 是否点击图片触发跳转，默认为false,即不跳转。
	public String src;// 图片地址

	public ImageButton2() {
		super();
	}

	/**
	 * Runs the base parse first; a missing or null key leaves the field unchanged, so clickToAd
	 * stays false unless some JSON sets it.
	 */
	@Override
	public void parseJson(JSONObject jsonObj) throws JSONException {
		super.parseJson(jsonObj);
		if (jsonObj == null)
			return;

		if (jsonObj.has(TemplateKeys.KEY_SRC) && !jsonObj.isNull(TemplateKeys.KEY_SRC))
			src = jsonObj.getString(TemplateKeys.KEY_SRC);
		if (jsonObj.has(TemplateKeys.KEY_CLICK_TO_AD) && !jsonObj.isNull(TemplateKeys.KEY_CLICK_TO_AD))
			clickToAd = jsonObj.getBoolean(TemplateKeys.KEY_CLICK_TO_AD);
	}

	/**
	 * Reads the same two keys as parseJson, so delivery data can replace the template's src and
	 * clickToAd.
	 */
	@Override
	public void parseDataJson(JSONObject jsonObj) throws JSONException {
		super.parseDataJson(jsonObj);
		if (jsonObj == null)
			return;

		if (jsonObj.has(TemplateKeys.KEY_SRC) && !jsonObj.isNull(TemplateKeys.KEY_SRC))
			src = jsonObj.getString(TemplateKeys.KEY_SRC);
		if (jsonObj.has(TemplateKeys.KEY_CLICK_TO_AD) && !jsonObj.isNull(TemplateKeys.KEY_CLICK_TO_AD))
			clickToAd = jsonObj.getBoolean(TemplateKeys.KEY_CLICK_TO_AD);
	}
	
	@Override
	public String toString() {
		return super.toString() + ",clickToAd=" + clickToAd + ",src=" + src;
	}

}
