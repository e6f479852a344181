/*
 * Carries a page address, a title, an integer wait interval and a second address under "hb" on top
 * of the base parameters.
 */
package com.fenrenia.oaps.params;

import android.net.Uri;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class WebLinkParams extends BaseParams {
    //表示要加载的地址
    private static final String URL = "u";
    //传递标题
    private static final String TITLE = "t";

    private static final String waitIntervalKey = "wtic";
    private static final String HB_URL = "hb";

    protected WebLinkParams(Map<String, Object> extra) {
        super(extra);
    }

    public static WebLinkParams create12(Map<String, Object> extra) {
        return new WebLinkParams(extra);
    }

    /**
     * The address is stored Uri-encoded and decoded again by getUrl, so the map holds the escaped
     * form; for example "a b" is kept as "a%20b" and read back as "a b".
     */
    public WebLinkParams setUrl(String url) {
        return (WebLinkParams) set(URL, Uri.encode(url));
    }

    public String getUrl() {
        try {
            return Uri.decode((String) get(URL));
        } catch (ParamException ignore) {
            return "";

        }
    }

    public WebLinkParams setTitle(String title) {
        return (WebLinkParams) set(TITLE, title);
    }

    public String getTitle() {
        try {
            return (String) get(TITLE);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public WebLinkParams setWaitInterval(int waitInterval) {
        return (WebLinkParams) set(waitIntervalKey, waitInterval);
    }

    /**
     * Returns 0 when the lookup throws ParamException, the same as an explicit zero wait.
     */
    public int getWaitInterval() {
        try {
            return getInt(waitIntervalKey);
        } catch (ParamException ignore) {
            return 0;
        }
    }

  public WebLinkParams setHbUrl(String hbUrl) {
    // Encoded on write and decoded on read the same way as the main address.
    return (WebLinkParams) set(HB_URL, Uri.encode(hbUrl));
  }

  public String getHbUrl() {
    try {
      return Uri.decode((String) get(HB_URL));
    } catch (ParamException ignore) {
      return "";
    }
  }

}
