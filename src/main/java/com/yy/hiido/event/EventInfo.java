/*
 * Holds one recorded interface event (screen, path, event name, text, checked flag and full path)
 * and turns it into a JSONObject for reporting. Every string value is URL-encoded as UTF-8 before
 * it is stored, so the JSON carries only encoded text. Null strings become empty, either here for
 * text or inside toJson for the rest, so no JSON value is null.
 */
package com.yy.hiido.event;

import com.yy.hiidostatis.defs.obj.JsonConvertible;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventInfo implements JsonConvertible {
    private String screen;
    private String path;
    private String event;
    private String text;
    private boolean checked;
    private String fullPath;

    public EventInfo(String screen, String path, String event, String text, boolean checked, String fullPath) {
        this.screen = screen;
        this.path = path;
        this.event = event;
        // Only text is normalised at construction; the other strings may stay null until toJson
        // maps them to empty.
        if (text == null) {
            text = "";
        }
        this.text = text;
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

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }


    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("screen", URLEncoder.encode(nullToEmpty(screen), "utf-8"));
            json.put("path", URLEncoder.encode(nullToEmpty(path), "utf-8"));
            json.put("event", URLEncoder.encode(nullToEmpty(event), "utf-8"));
            json.put("text", URLEncoder.encode(nullToEmpty(text), "utf-8"));
            // The flag is written as the string "1" or "0", not as a JSON boolean, and the full
            // path goes under the lowercase key "fullpath".
            json.put("checked", checked ? "1" : "0");
            json.put("fullpath", URLEncoder.encode(nullToEmpty(fullPath), "utf-8"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
