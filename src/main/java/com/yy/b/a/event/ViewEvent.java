/*
 * Holds one recorded view interaction (screen, path, event, text, checked flag, full path) and
 * turns it into a flat JSON object whose string values are URL-encoded as UTF-8, to meet the
 * statistics library's JsonSerializable contract.
 */
package com.yy.b.a.event;

import com.yy.hiidostatis.defs.obj.JsonSerializable;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewEvent implements JsonSerializable {
	private String screen;
	private String path;
	private String event;
	private String fullPath;
	private String text;
	private boolean checked;

	public ViewEvent(String screen, String path, String event, String text, boolean checked, String fullPath) {
		this.screen = screen;
		this.path = path;
		this.event = event;
		// A null text is stored as an empty string; other null strings are kept as they are and
		// only replaced when serialised.
		this.text = text != null ? text : "";
		this.checked = checked;
		this.fullPath = fullPath;
	}

	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getFullpath() {
		return fullPath;
	}

	public void setFullpath(String fullPath) {
		this.fullPath = fullPath;
	}

	@Override
	public JSONObject toJson() {
		JSONObject object = new JSONObject();
		// URLEncoder.encode throws on null, hence notNull first; spaces become '+', so a text of
		// "a b" is stored as "a+b".
		try {
			object.put("screen", URLEncoder.encode(notNull(screen), "utf-8"));
			object.put("path", URLEncoder.encode(notNull(path), "utf-8"));
			object.put("event", URLEncoder.encode(notNull(event), "utf-8"));
			object.put("text", URLEncoder.encode(notNull(text), "utf-8"));
			// The flag is sent as the string "1" or "0", not as a JSON boolean.
			object.put("checked", checked ? "1" : "0");
			object.put("fullpath", URLEncoder.encode(notNull(fullPath), "utf-8"));
			return object;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Any failure is printed and yields null, so callers must handle a null result.
		return null;
	}

	private String notNull(String str) {
		return str == null ? "" : str;
	}
}
