package com.yy.mobile.ui.webview.webviewclient;

/**
 * Filter settings for one web view client: the scheme or host it matches and the client type ids
 * (CommonWebViewClient.ClientType values) to install. Parsed from JS JSON or built from URL
 * query parameters, so the field names are the JSON keys.
 */
public class ClientParams {
    public String scheme;
    public String host;
    public int[] filterIdList;
}
