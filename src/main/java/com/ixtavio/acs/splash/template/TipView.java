/*
 * Tip element with a title line and a content line, each with its own size and color, plus a gap
 * between them. The template sets all of these, and the delivery data can replace only the two
 * texts. Text sizes are scaled with the layout after parsing.
 */
package com.ixtavio.acs.splash.template;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引导图
 * **/
@SuppressWarnings("unused")
public class TipView extends ViewElement {

	public int titleTextSize;// 主标题文字大小
	public int contentTextSize;// 副标题文字大小
	public String titleTextColor;// 主标题文字颜色
	public String contentTextColor;// 副标题文字颜色
	public int titleMarginContent;// 主标题与副标题之间的间隔

	public String titleText;// 主标题
	public String contentText;// 子标题

	public TipView() {
		super();
	}

	/**
	 * Both text sizes are scaled by the horizontal factor and truncated, e.g. 28 * 1.5 = 42;
	 * titleMarginContent is left as parsed, in template units.
	 */
	@Override
	public void applyZoom() {
		super.applyZoom();
		titleTextSize = (int) (titleTextSize * xZoom);
		contentTextSize = (int) (contentTextSize * xZoom);
	}

	/**
	 * Reads the style and text keys after the base fields; a key that is absent or null keeps its
	 * previous value, so ints default to 0 and strings to null.
	 */
	@Override
	public void parseJson(JSONObject jsonObj) throws JSONException {
		super.parseJson(jsonObj);
		if (jsonObj == null)
			return;

		if (jsonObj.has(TemplateKeys.KEY_TITLE_TEXT_SIZE)
				&& !jsonObj.isNull(TemplateKeys.KEY_TITLE_TEXT_SIZE))
			titleTextSize = jsonObj.getInt(TemplateKeys.KEY_TITLE_TEXT_SIZE);
		if (jsonObj.has(TemplateKeys.KEY_CONTENT_TEXT_SIZE)
				&& !jsonObj.isNull(TemplateKeys.KEY_CONTENT_TEXT_SIZE))
			contentTextSize = jsonObj
					.getInt(TemplateKeys.KEY_CONTENT_TEXT_SIZE);
		if (jsonObj.has(TemplateKeys.KEY_TITLE_TEXT_COLOR)
				&& !jsonObj.isNull(TemplateKeys.KEY_TITLE_TEXT_COLOR))
			titleTextColor = jsonObj.getString(TemplateKeys.KEY_TITLE_TEXT_COLOR);
		if (jsonObj.has(TemplateKeys.KEY_CONTENT_TEXT_COLOR)
				&& !jsonObj.isNull(TemplateKeys.KEY_CONTENT_TEXT_COLOR))
			contentTextColor = jsonObj.getString(TemplateKeys.KEY_CONTENT_TEXT_COLOR);
		if (jsonObj.has(TemplateKeys.KEY_TITLE_MARGIN_CONTENT)
				&& !jsonObj.isNull(TemplateKeys.KEY_TITLE_MARGIN_CONTENT))
			titleMarginContent = jsonObj.getInt(TemplateKeys.KEY_TITLE_MARGIN_CONTENT);
		if (jsonObj.has(TemplateKeys.KEY_TITLE_TEXT)
				&& !jsonObj.isNull(TemplateKeys.KEY_TITLE_TEXT))
			titleText = jsonObj.getString(TemplateKeys.KEY_TITLE_TEXT);
		if (jsonObj.has(TemplateKeys.KEY_CONTENT_TEXT)
				&& !jsonObj.isNull(TemplateKeys.KEY_CONTENT_TEXT))
			contentText = jsonObj.getString(TemplateKeys.KEY_CONTENT_TEXT);
	}

	/**
	 * Runs after parseJson, so a titleText or contentText present here replaces the template's,
	 * and an absent one keeps it.
	 */
	@Override
	public void parseDataJson(JSONObject jsonObj) throws JSONException {
		super.parseDataJson(jsonObj);
		if(jsonObj == null)
			return;
		
		if (jsonObj.has(TemplateKeys.KEY_TITLE_TEXT)
				&& !jsonObj.isNull(TemplateKeys.KEY_TITLE_TEXT))
			titleText = jsonObj.getString(TemplateKeys.KEY_TITLE_TEXT);
		if (jsonObj.has(TemplateKeys.KEY_CONTENT_TEXT)
				&& !jsonObj.isNull(TemplateKeys.KEY_CONTENT_TEXT))
			contentText = jsonObj.getString(TemplateKeys.KEY_CONTENT_TEXT);
	}

	@Override
	public String toString() {
		return super.toString() + ",titleText=" + titleText + ",contentText="
				+ contentText + ",titleTextSize=" + titleTextSize
				+ ",contentTextSize=" + contentTextSize + ",titleTextColor="
				+ titleTextColor + ",contentTextColor=" + contentTextColor
				+ ",titleMarginContent=" + titleMarginContent;
	}

}
