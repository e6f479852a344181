package com.yy.mobile.ui.webviewutil;

import com.example.configcenter.DataParser;

import java.util.Map;

/**
 * Parser of the WebRedirectBaseConfig group: hands the "Web_Redirect_Config" value to
 * WebRedirectData's @BssValue method.
 */
public class WebRedirectBaseConfig$Parser implements DataParser<WebRedirectData> {

    @Override
    public WebRedirectData parse(Map<String, String> data) {
        WebRedirectData result = new WebRedirectData();
        String text = data.get("Web_Redirect_Config");
        if (text != null) {
            result.parse(text);
        }
        return result;
    }
}
