/*
 * Finds channel image emoticons, [Image]...[/Image] blocks in chat text, and rewrites them.
 * EMOTICON_PATTERN is compiled once when the class loads. replaceChannelImageEmoticonWithGivenStr
 * checks with isEmojiMessage first and returns a message with no block as it came.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import com.yy.mobile.util.log.MLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 去除频道图片表情
 */
public class ChannelImageEmoticonFilter extends BaseRichText {
    public static final String IMAGE_TAG_OPEN = "[Image]";
    public static final String IMAGE_TAG_CLOSE = "[/Image]";
    public static final String IMAGE_TAG_LOCALIZED = "[图片]";

    protected static final String ANY_CHARS_REG = ".*?";
    /**
     * The pattern compiles to \[Image\].*?\[/Image\]. The reluctant .*? ends each block at the
     * nearest close tag, so two blocks in one message give two matches rather than one that spans
     * both.
     */
    public static final Pattern EMOTICON_PATTERN = getEmoticonPattern();

    /**
     * Only square brackets are escaped, so a tag's brackets match literally.
     */
    private static String convertTagToReg(String imageTag) {
        return imageTag.replace("[", "\\[").replace("]", "\\]");
    }

    private static Pattern getEmoticonPattern() {
        String regex =
                convertTagToReg(ChannelImageEmoticonFilter.IMAGE_TAG_OPEN) +
                        convertTagToReg(ChannelImageEmoticonFilter.ANY_CHARS_REG) +
                        convertTagToReg(ChannelImageEmoticonFilter.IMAGE_TAG_CLOSE);
        return Pattern.compile(regex);
    }

    /**
     * @return true 代表是表情，false 代表不是表情
     */
    public static boolean isEmojiMessage(String msg) {
        Matcher m = EMOTICON_PATTERN.matcher(msg);
        // find, not matches: a block anywhere in the message counts.
        return m.find();
    }

    /**
     * 自定义表情替换，处理后的字符串首尾不会有空白
     */
    public static String replaceChannelImageEmoticonWithGivenStr(String originMsg, String replace) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("ChannelImageEmoticonFilter start ", " message = " + originMsg);
        }
        if (!isEmojiMessage(originMsg)) {
            return originMsg;
        }
        String replaceAll = EMOTICON_PATTERN.matcher(originMsg).replaceAll(replace);
        // Every copy of replace is stripped and the rest trimmed, so only the surrounding text is
        // kept. For example, with [图片], "[Image]a[/Image] hi" becomes "[图片] hi" and then "hi".
        String messageReplce = replaceAll.trim().replaceAll(convertTagToReg(replace), "").trim();
        // A message made only of blocks ends up empty, so replace alone is returned:
        // "[Image]a[/Image]" gives "[图片]".
        if (TextUtils.isEmpty(messageReplce)) {
            messageReplce = replace;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("ChannelImageEmoticonFilter end", " messageReplce = " + messageReplce);
        }
        return messageReplce;
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int selectedBackground) {
        parseSpannable(context, spannable, selectedBackground, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int selectedBackground, Object obj) {
        // do nothing
    }

}
