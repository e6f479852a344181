package com.yy.mobile.richtext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces the emoticons that the app can't show. A VIP (member) emoticon has the form of a smile
 * code ("/{" and two or three letters) but is not one of RichTextEngine's codes.
 */
public class EmoticonReplacer {
    private static final Pattern EMOTICON_CODE = Pattern.compile("/\\{[A-Za-z]{2,3}");

    /**
     * The text with each VIP emoticon replaced by replace; the engine's own smile codes stay.
     */
    public static String replaceVipEmoticonWithGivenStr(String text, String replace) {
        if (text == null || text.indexOf("/{") < 0) {
            return text;
        }
        RichTextEngine engine = RichTextEngine.getInstance();
        StringBuilder sb = new StringBuilder(text.length());
        Matcher m = EMOTICON_CODE.matcher(text);
        int i = 0;
        while (i < text.length()) {
            int smile = engine.smileLength(text, i);
            if (smile > 0) {
                sb.append(text, i, i + smile);
                i += smile;
            } else if (text.charAt(i) == '/' && m.region(i, text.length()).lookingAt()) {
                sb.append(replace);
                i = m.end();
            } else {
                sb.append(text.charAt(i));
                i++;
            }
        }
        return sb.toString();
    }
}
