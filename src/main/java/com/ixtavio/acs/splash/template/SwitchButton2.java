/*
 * Two-state switch element that holds an image for each state and the initial state. The template
 * and the delivery data can each set all three fields; the data pass runs second, so its values
 * win.
 */
package com.ixtavio.acs.splash.template;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class SwitchButton2 extends ViewElement {

	public String onSrc;
	public String offSrc;
	public boolean switchOn;

	public SwitchButton2() {
		super();
	}

	/**
	 * Each key is read only when present and non-null, so an absent switchOn keeps the default
	 * false.
	 */
	@Override
	public void parseJson(JSONObject jsonObj) throws JSONException {
		super.parseJson(jsonObj);
		if (jsonObj == null)
			return;

		if (jsonObj.has(TemplateKeys.KEY_ON_SRC)
				&& !jsonObj.isNull(TemplateKeys.KEY_ON_SRC)) {
			onSrc = jsonObj.getString(TemplateKeys.KEY_ON_SRC);
		}

		if (jsonObj.has(TemplateKeys.KEY_OFF_SRC)
				&& !jsonObj.isNull(TemplateKeys.KEY_OFF_SRC)) {
			offSrc = jsonObj.getString(TemplateKeys.KEY_OFF_SRC);
		}

		if (jsonObj.has(TemplateKeys.KEY_SWITCH_ON)
				&& !jsonObj.isNull(TemplateKeys.KEY_SWITCH_ON)) {
			switchOn = jsonObj.getBoolean(TemplateKeys.KEY_SWITCH_ON);
		}
	}

	/**
	 * Reads the same three keys as parseJson; parseTemplate calls it after parseJson, so values
	 * present here override the template's.
	 */
	@Override
	public void parseDataJson(JSONObject jsonObj) throws JSONException {
		super.parseDataJson(jsonObj);
		if(jsonObj == null)
			return;
		
		if (jsonObj.has(TemplateKeys.KEY_ON_SRC)
				&& !jsonObj.isNull(TemplateKeys.KEY_ON_SRC)) {
			onSrc = jsonObj.getString(TemplateKeys.KEY_ON_SRC);
		}

		if (jsonObj.has(TemplateKeys.KEY_OFF_SRC)
				&& !jsonObj.isNull(TemplateKeys.KEY_OFF_SRC)) {
			offSrc = jsonObj.getString(TemplateKeys.KEY_OFF_SRC);
		}

		if (jsonObj.has(TemplateKeys.KEY_SWITCH_ON)
				&& !jsonObj.isNull(TemplateKeys.KEY_SWITCH_ON)) {
			switchOn = jsonObj.getBoolean(TemplateKeys.KEY_SWITCH_ON);
		}
	}

	/**
	 * Builds the text itself instead of calling super.toString(), so it also prints bgColor and
	 * clickType, which the base version leaves out.
	 */
	@Override
	public String toString() {
		return "AdSwitchButton{onSrc='" + onSrc + '\'' +
                ", offSrc='" + offSrc + '\'' +
                ", switchOn=" + switchOn +
                ", id='" + elementId + '\'' +
                ", index=" + index +
                ", x=" + posX +
                ", y=" + posY +
                ", width=" + width +
                ", height=" + height +
                ", bgColor='" + bgColor + '\'' +
                ", viewType=" + viewType +
                ", clickType=" + clickType +
                ", clickUrl='" + clickUrl + '\'' +
                ", bgImageUrl='" + bgImageUrl + '\'' +
                '}';
	}
}
