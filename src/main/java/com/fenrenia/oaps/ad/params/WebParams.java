/*
 * Stores web page settings in the wrapped map: url and hybrid text are percent-encoded with
 * Uri.encode on write and decoded on read, while the title is kept as given and the title icon
 * colour is kept as an int. Failed reads fall back to an empty string, or to 0 for the colour.
 */
package com.fenrenia.oaps.ad.params;

import android.net.Uri;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class WebParams extends BaseParams {

    private static final String WEB_TITLE_ICON_COLOR_KEY = "wtic";

    protected WebParams(Map<String, Object> params) {
        super(params);
    }

    public static WebParams wrapper(Map<String, Object> params) {
        return new WebParams(params);
    }

    public WebParams setUrl(String url) {
        // Encoding on write pairs with decoding in getUrl, so "a b" is stored as "a%20b" and read
        // back as "a b".
        return (WebParams) set("u", Uri.encode(url));
    }

    public String getUrl() {
        try {
            return Uri.decode((String) get("u"));
        } catch (ParamException e) {
            return "";
        }
    }

    public WebParams setTitle(String title) {
        return (WebParams) set("t", title);
    }

    public String getTitle() {
        try {
            return (String) get("t");
        } catch (ParamException e) {
            return "";
        }
    }

    public WebParams setWebTitleIconColor(int color) {
        return (WebParams) set(WEB_TITLE_ICON_COLOR_KEY, color);
    }

    public int getWebTitleIconColor() {
        try {
            return getInt(WEB_TITLE_ICON_COLOR_KEY);
        } catch (ParamException e) {
            return 0;
        }
    }

    public WebParams setHybrid(String hybrid) {
        return (WebParams) set("hb", Uri.encode(hybrid));
    }

    public String getHybrid() {
        try {
            return Uri.decode((String) get("hb"));
        } catch (ParamException e) {
            return "";
        }
    }

}
