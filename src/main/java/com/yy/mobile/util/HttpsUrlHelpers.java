/*
 * Rewrites received private-message image links into the HTTPS download form.
 * translateToValidHttpsImDownUrl first checks the URL against the HTTPS download pattern and
 * returns matching links unchanged. Otherwise, if the URL starts with the plain-HTTP screenshot
 * host form, it rebuilds the link as a down_ss.php request on IM_SERVER_URL.
 */
package com.yy.mobile.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpsUrlHelpers {

    private static final String IM_SERVER_URL = "https://imss.chat-service.example";

    public static class UserUploadPath {
        private static final String IMAGE = "/user_upl.php";
        private static final String SMILE_PATH = "/user_sml.php";
        private static final String AUDIO_PATH = "/user_snd.php";
    }

    public enum ImMediaType {
        IMAGE(0),
        SMILE(1),
        AUDIO(2);

        private int number;

        private ImMediaType(int number) {
            this.number = number;
        }

        public int number() {
            return number;
        }
    }

    /**
     * 收到的私信图片（GIF及静态图片）https 下载链接正则表达式
     */
    private static final String SCREENSHOT_DOWN_URL_PATTERN = "(https:\\/\\/imss\\.chat-service\\.example\\/down_ss\\.php\\?target=" +
            "[0-9a-f]\\.((dx)|(wt))imscreenshot[0-9a-f]?\\.((static)|(legacy))\\.chat-service\\.example(:[0-9]+)?&uri=\\/)|" +
            "(https:\\/\\/outlinkfile\\.files\\.chat-service\\.example(:[0-9]+)?\\/)";
    /**
     * 收到的私信图片（GIF及静态图片）http 链接正则表达式
     */
    private static final String HTTP_SCREENSHOT_URL_PATTERN = "(http:\\/\\/[0-9a-f]\\.((dx)|(wt))imscreenshot[0-9a-f]?\\.((static)|" +
            "(legacy))\\.chat-service\\.example(:[0-9]+)?\\/)";

    public static String translateToValidHttpsImDownUrl(String url) {
        Matcher mc = Pattern.compile(SCREENSHOT_DOWN_URL_PATTERN).matcher(url);
        // find matches the HTTPS pattern anywhere in the URL, not only at its start.
        if (mc.find()) {             //如果匹配到https样式的，则返回原url
            return url;
        } else {
            mc = Pattern.compile(HTTP_SCREENSHOT_URL_PATTERN).matcher(url); //如果匹配到http样式的，转化成https的再返回
            if (mc.lookingAt()) {
                String newUrl = "";
                String temp =  url.substring(7);
                int end = temp.indexOf("/");
                newUrl = IM_SERVER_URL +"/down_ss.php?target=" + temp.substring(0, end) +"&uri=" + temp.substring(end);
                return newUrl;
            }
        }
        return url;
    }
}
