/*
 * Splits a URL at '?' into its base and query, and reads the integer values of the "w" and "h"
 * query parameters into a UrlConfig; a field whose parameter is absent keeps its default 0.
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.util.StringUtils;

import java.util.regex.Pattern;

/**
 * 解析url中指定的参数
 */
public class UrlConfigParser2 {

    private static String reg;
    static {
        // Matches a parameter made of non-space characters around at least one '='.
        reg = "[^\\s]*=[^\\s]*";
    }

    public static UrlConfig parserUrlConfig(String url) {
        Pattern pattern = Pattern.compile(reg);
        //抽取URL的数据
        UrlConfig urlConfig = new UrlConfig();
        // E.g. "img.jpg?w=100&h=50" gives url "img.jpg", width 100 and height 50; text after a
        // second '?' is ignored.
        String[] urlArray = url.split("[?]");
        if (urlArray == null || urlArray.length <= 0) {
            return urlConfig;
        }
        urlConfig.url = urlArray[0];
        if (1 < urlArray.length) {
            String[] params = urlArray[1].split("&");
            for (String param : params) {
                if(pattern.matcher(param).matches()){
                    // Only the first two parts are used, so "w=1=2" reads "1".
                    String[] paramItems = param.split("=");
                    // 形如 "w=" 的参数没有值
                    if(paramItems.length < 2){
                        continue;
                    }
                    if(paramItems[0].equals("w")){
                        urlConfig.width = StringUtils.safeParseInt(paramItems[1]);
                    }else if(paramItems[0].equals("h")){
                        urlConfig.height = StringUtils.safeParseInt(paramItems[1]);
                    }
                }
            }
        }
        return urlConfig;
    }

    public static class UrlConfig {
        public String url;
        public int width;
        public int height;
    }

}
