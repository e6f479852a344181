/*
 * Holds one pop-up tip decoded from a server string map.
 */
package com.yy.mobile.ui.commontip.core;

import com.yy.mobile.util.StringUtils;

import java.util.Map;

public class CommonTipInfo {

    public int level;
    public String text = "";  //tips文字
    public String url = "";  //跳转连接
    public boolean webView;  //该字段表示是否需要打开webview

    public CommonTipInfo() {
    }


    /**
     * @see CommonTipProtocol.PopUpsMsg
     */
    public CommonTipInfo(Map<String, String> map) {
        // A key is applied only when present, so missing keys leave level 0, empty text and url,
        // and webView false; webview is true only for the exact value "1".
        if (map.get("level") != null)
            level = StringUtils.safeParseInt(map.get("level"));
        if (map.get("txt") != null)
            text = map.get("txt");
        if (map.get("url") != null)
            url = map.get("url");
        if (map.get("webview") != null)
            webView = map.get("webview").equals("1") ? true : false; //webview == 1 表示需要打开webview
    }
}
