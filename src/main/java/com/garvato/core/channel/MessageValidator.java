/*
 * Screens message text tied to a user id. isSendable rejects blank text and passes ticket messages
 * and text under the logged-in user's uid. It then rejects rich text, URLs, email addresses, phone
 * numbers and blocked substrings, and finally applies a length cap. The regex checks, punctuation
 * stripping and similarity scoring are static helpers that also work alone. recordRepeat keeps
 * per-uid state in two static maps shared by all calls, comparing long messages with a stored one
 * and counting near copies.
 */
package com.garvato.core.channel;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.RichTextUtil;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageValidator {
    // 重复发送超过REPEAT_LIMIT次之后判定为重复
    private static final int REPEAT_LIMIT = 10;
    // 最短重复字符串
    private static final int MIN_REPEAT_LENGTH = 20;
    private static final String TAG = "MsgValidator";
    private static final double SIMILARITY_THRESHOLD = 0.9; // 相似度阈值
    public static final int DEFAULT_MAX_LENGTH = 100;
    public static final int LONG_MESSAGE_LENGTH = 500;
    // 统计重复次数的map
    private static Map<Long, AtomicInteger> repeatCounts = new HashMap<>();
    /**
     * Holds the first message of at least MIN_REPEAT_LENGTH characters seen for each uid;
     * recordRepeat compares later messages against it and never replaces it.
     */
    private static Map<Long, String> lastMessages = new HashMap<>();

    private static MessageValidator instance = new MessageValidator();

    /**
     * Entries are matched anywhere in the message by containsSubstring, not only at its start;
     * addBlockedPrefix appends to this shared list.
     */
    private static List<String> blockedPrefixes = new ArrayList<String>() {
        {
            add("<?xml");
            add("yy://");
        }
    };

    // 邮箱正则表达式
    public static Pattern EMAIL_PATTERN = Pattern.compile("\\w+(\\.\\w+)*@\\w+(\\.\\w+)+");

    // 手机号正则表达式
    public static Pattern PHONE_PATTERN = Pattern.compile("((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}");

    // 网址正则表达式
    public static Pattern URL_PATTERN = Pattern.compile(
            "(http://|ftp://|https://|www|rtsp://|igmp://|file://|rtspt://|rtspu://)?[^\u4e00-\u9fbb\\s]*?\\.(com|net|cn|me|tw|fr|htm|html|php|jpg|png|asp|css|bmp|ico|js|xml|swf)[^\u4e00-\u9fbb\\s]*");

    private MessageValidator() {
    }

    public static MessageValidator getInstance() {
        return instance;
    }

    /**
     * 记录重复
     *
     * @return 是否达到阈值
     */
    private boolean recordRepeat(Long uid, String message) {
        AtomicInteger t = repeatCounts.get(uid);
        // Returns true only once the count already exceeds REPEAT_LIMIT, that is after 11 near
        // copies. The call that makes the eleventh increment still returns false, and the count
        // never goes down.
        if (t != null && t.intValue() > REPEAT_LIMIT) {
            return true;
        }

        // Short messages are neither stored nor compared, but a uid already over the limit is
        // caught above regardless of length.
        if (message.length() < MIN_REPEAT_LENGTH) {
            return false;
        }
        String lastMsg = lastMessages.get(uid);
        if (lastMsg == null) {
            lastMessages.put(uid, message);
            return false;
        }
        double similarity = similarity(message, lastMsg);
        if (similarity >= SIMILARITY_THRESHOLD) {
            if (t == null) {
                t = new AtomicInteger(0);
                repeatCounts.put(uid, t);
            }

            t.incrementAndGet();
        }

        return false;
    }

    public boolean isSendable(Long uid, String msg, int maxLength) {
        // 不能发送空消息
        if (StringUtils2.empty(msg) || StringUtils2.empty(msg.trim())) {
            return false;
        }

        // 票据消息不做以下判断
        if (ChannelTicketFilter.isChannelTicketMessage(msg) || YGroupTicketFilter.isYGroupTicketMessage(msg)) {
            return true;
        }


        // 如果是进入频道中自己发的消息, 不做以下判断
        if (LoginUtil.isLogined() && LoginUtil.getUid() == uid.longValue()) {
            return true;
        }

        // 如果消息命中富文本过滤, 或者长度超过设置, 丢弃
        // 如果消息中包含邮箱, 电话 网址都丢弃

        if (RichTextUtil.containsRichText(msg)) {
            return false;
        }

        if (containsUrl(msg)) {
            return false;
        }

        if (containsEmail(msg)) {
            return false;
        }

        if (containsPhone(msg)) {
            return false;
        }

        for (String s : blockedPrefixes) {
            if (containsSubstring(msg, s)) {
                return false;
            }
        }

        int maxLen = maxLength;
        // A maxLength of zero or below falls back to DEFAULT_MAX_LENGTH: with maxLength 0, a
        // 150-character message is rejected and a 100-character one passes.
        if (maxLength <= 0) {
            maxLen = DEFAULT_MAX_LENGTH;
        }
        if (msg.length() > maxLen) {
            return false;
        }

        return true;
    }

    public static boolean containsEmail(String msg) {
        Matcher matcher = EMAIL_PATTERN.matcher(msg);
        return matcher.find();
    }

    /**
     * find() matches any 11-digit run that starts with 13 and any digit, 15 and a digit other than
     * 4, or 18 and 0 or 5 to 9, followed by eight digits, even inside a longer number.
     */
    public static boolean containsPhone(String msg) {
        Matcher matcher = PHONE_PATTERN.matcher(msg);
        return matcher.find();
    }

    public static boolean containsUrl(String msg) {
        Matcher matcher = URL_PATTERN.matcher(msg);
        if (matcher.find()) {
            return true;
        }

        return false;

    }

    /**
     * 去除符号
     *
     * @param msg 需要处理的字符串
     * @return 去除符号后的字符串
     */
    public static String stripPunctuation(String msg) {
        // Removes every Unicode punctuation, separator (spaces included), symbol, mark and
        // other-category character, leaving letters and digits, so "a, b!" becomes "ab".
        return msg.replaceAll("[\\pP\\pZ\\pS\\pM\\pC]", "");
    }

    public static double similarity(String s1, String s2) {
        String new_s1 = stripPunctuation(s1);
        String new_s2 = stripPunctuation(s2);
        // The distance is taken on the stripped strings but divided by the unstripped length.
        // "hello, world" and "hello world!" strip to the same text, so their distance is that of
        // two equal strings. With both inputs empty, maxLength is 0 and the double division yields
        // NaN or infinity rather than throwing.
        int maxLength = Math.max(s1.length(), s2.length());
        int distance = StringUtils.editDistance(new_s1, new_s2);
        double similarity = 1.0 - (double) distance / maxLength;
        return similarity;
    }

    /**
     * Check if msg contains specified substring
     */
    public static boolean containsSubstring(String msg, String substring) {
        return msg.contains(substring);
    }

    public static void addBlockedPrefix(String prefix) {
        blockedPrefixes.add(prefix);
    }
}
