/*
 * Text button element: adds a label, a text size and a text color, and scales the size along with
 * the layout.
 */
package com.ixtavio.acs.splash.template;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class TextButton extends ViewElement {

	public String text;
	public int textSize;
	public String textColor;

	public TextButton() {
		super();
	}

	/**
	 * Scales the font by xZoom only and truncates, e.g. textSize 30 with xZoom 0.5625 gives
	 * 16.875, stored as 16; calling it twice scales twice.
	 */
	@Override
	public void applyZoom() {
		super.applyZoom();
		textSize = (int) (textSize * xZoom);
	}

	@Override
	public void parseJson(JSONObject jsonObj) throws JSONException {
		super.parseJson(jsonObj);
		if (jsonObj == null)
			return;

		if (jsonObj.has(TemplateKeys.KEY_TEXT_SIZE)
				&& !jsonObj.isNull(TemplateKeys.KEY_TEXT_SIZE))
			textSize = jsonObj.getInt(TemplateKeys.KEY_TEXT_SIZE);
		if (jsonObj.has(TemplateKeys.KEY_TEXT_COLOR)
				&& !jsonObj.isNull(TemplateKeys.KEY_TEXT_COLOR))
			textColor = jsonObj.getString(TemplateKeys.KEY_TEXT_COLOR);
		if (jsonObj.has(TemplateKeys.KEY_TEXT)
				&& !jsonObj.isNull(TemplateKeys.KEY_TEXT))
			text = jsonObj.getString(TemplateKeys.KEY_TEXT);
	}

	/**
	 * Only the label comes from the delivery data; size and color stay as the template set them.
	 */
	@Override
	public void parseDataJson(JSONObject jsonObj) throws JSONException {
		super.parseDataJson(jsonObj);
		if(jsonObj == null)
			return;
		
		if (jsonObj.has(TemplateKeys.KEY_TEXT)
				&& !jsonObj.isNull(TemplateKeys.KEY_TEXT))
			text = jsonObj.getString(TemplateKeys.KEY_TEXT);
	}

	@Override
	public String toString() {
		return super.toString() + ",text=" + text + ",textSize=" + textSize
				+ ",textColor=" + textColor;
	}

}
