/*
 * Null-tolerant string helpers: emptiness and blank tests, trimming, null/empty defaulting, number
 * parsing with fallbacks, CharSequence comparison and case-insensitive search, reading streams,
 * assets and files into strings, control-character escaping, chunking text to a callback,
 * stack-trace rendering, private-use filtering and query-string assembly. Many methods return
 * null, "", 0 or a caller's default instead of throwing on bad input. The escape Pattern is
 * compiled lazily once and shared under the class lock. getStackTrace switches to a bounded
 * recursive printer when a StackOverflowError appears anywhere in the cause chain.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串相关
 *
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNonEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /**
     * An empty string becomes null; anything else is returned as it is.
     */
    public static String nullIfEmpty(String text) {
        return isEmpty(text) ? null : text;
    }

    /**
     * Every element is checked without short-circuiting and the results are ANDed; an empty
     * argument list gives true, and any null or empty element gives false.
     */
    public static boolean isNonEmpty(CharSequence... allText) {
        boolean ret = true;
        for (CharSequence text : allText) {
            ret &= isNonEmpty(text);
        }
        return ret;
    }

    /**
     * Uses this class's isWhitespace, so a string made only of the extra character accepted there
     * also counts as blank.
     */
    public static boolean isBlank(CharSequence str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isWhitespace(char ch) {
        // 0xE412 is treated as whitespace as well
        if (ch == 58386) {
            return true;
        }
        return Character.isWhitespace(ch);
    }

    public static String toString(CharSequence text) {
        return text != null ? text.toString() : null;
    }

    public static String trim(String text) {
        String ret;
        if (text == null || text.length() == 0) {
            ret = null;
        } else {
            text = text.trim();
            int endLoc = text.length() - 1;
            int beginLoc = 0;
            while (beginLoc <= endLoc && isWhitespace(text.charAt(beginLoc))) {
                beginLoc++;
            }
            while (endLoc >= beginLoc && isWhitespace(text.charAt(endLoc))) {
                endLoc--;
            }
            if (beginLoc > endLoc) {
                ret = "";
            } else if (beginLoc == 0 && endLoc == text.length() - 1) {
                ret = text;
            } else {
                ret = text.substring(beginLoc, endLoc + 1);
            }
        }
        return ret;
    }

    public static String emptyToNull(String text) {
        if (isEmpty(text)) {
            return null;
        }
        return text;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String nullToFallback(String text, String fallback) {
        return text == null ? fallback : text;
    }

    /**
     * The bytes are decoded with the platform default charset; any failure, including a missing
     * asset, returns null, and the stream is closed in finally either way.
     */
    public static String getAssetString(Context context, String assetPath) {
        if (isEmpty(assetPath)) {
            return null;
        }
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        try {
            in = assetManager.open(assetPath);
            byte[] buff = readStream(in);

            return new String(buff);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The stream is neither opened nor closed here, so the caller keeps ownership of it; a read
     * error yields "" because readStream then returns an empty array.
     */
    public static String getString(InputStream in) {
        byte[] buff = readStream(in);
        if (buff != null) {
            return new String(buff);
        }
        return "";
    }

    /**
     * An empty path or any failure opening or reading the file gives "", never null.
     */
    public static String getString(String filePath) {
        if (isEmpty(filePath)) {
            return "";
        }

        File file = new File(filePath);
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buff = readStream(in);

            return new String(buff);
        } catch (Exception e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    ;
                }
            }
        }
    }

    /**
     * Reads to end of stream in 1 KB chunks; an IOException part-way through drops what was read
     * and returns an empty array. The stream is left open.
     */
    public static byte[] readStream(InputStream in) {
        byte[] buf = new byte[1024];
        int readBytes = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            while ((readBytes = in.read(buf)) != -1) {
                out.write(buf, 0, readBytes);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return "".getBytes();
        }
    }

    /**
     * A null separator becomes ","; a null or empty array gives "". isFirst really marks "first
     * already written", so {"a","b"} with a null separator gives "a,b". Null elements appear as
     * "null".
     */
    public static String join(String[] strings, String separator) {
        StringBuilder buffer = new StringBuilder("");
        if (separator == null) {
            separator = ",";
        }
        if (strings != null && strings.length > 0) {
            boolean isFirst = false;

            for (String str : strings) {
                if (isFirst) {
                    buffer.append(separator);
                } else {
                    isFirst = true;
                }
                buffer.append(str);
            }
        }
        return buffer.toString();
    }

    /**
     * The parse helpers share one rule: null, empty or malformed input returns the default.
     * Integer.parseInt does not trim, so " 1" also yields the default.
     */
    public static int parseInt(String s, int defaultValue) {
        if (isEmpty(s)) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(String s, int radix, int defaultValue) {
        if (isEmpty(s)) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(s, radix);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String s, long defaultValue) {
        if (isEmpty(s)) {
            return defaultValue;
        }

        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String s, int radix, long defaultValue) {
        if (isEmpty(s)) {
            return defaultValue;
        }

        try {
            return Long.parseLong(s, radix);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Unlike the integer variants, Double.parseDouble ignores leading and trailing whitespace, so
     * " 1.5 " parses to 1.5.
     */
    public static double parseDouble(String s, double defaultValue) {
        if (isEmpty(s)) {
            return defaultValue;
        }

        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Identity and length are checked first; two Strings use String.equals, while other
     * CharSequence types are compared char by char, so a StringBuilder holding "ab" equals the
     * String "ab".
     */
    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        final int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The char-by-char path folds only ASCII A–Z/a–z, whereas two Strings go through
     * String.equalsIgnoreCase, which folds other letters too; "É" and "é" as StringBuilders
     * therefore compare unequal.
     */
    public static boolean equalsIgnoreCase(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        final int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            return ((String) cs1).equalsIgnoreCase((String) cs2);
        }
        for (int i = 0; i < length; i++) {
            char ch1 = cs1.charAt(i);
            char ch2 = cs2.charAt(i);
            if (ch1 != ch2) {
                if (ch1 >= 'A' && ch1 <= 'Z' && ch1 + ('a' - 'A') == ch2) {
                    continue;
                }
                if (ch1 >= 'a' && ch1 <= 'z' && ch1 - ('a' - 'A') == ch2) {
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * The first index of searchStr in str, or -1 when either is null or there is no match.
     */
    public static int indexOf(String str, String searchStr) {
        if (str == null || searchStr == null) {
            return -1;
        }
        return str.indexOf(searchStr);
    }

    public static int indexOfIgnoreCase(CharSequence str, CharSequence searchStr) {
        return indexOfIgnoreCase(str, searchStr, 0);
    }

    /**
     * endLimit is one past the last start index that can still fit searchStr: for "abcd" and "cd"
     * it is 3, i runs 0..2 and matches at 2. A negative startPos is clamped to 0; an empty
     * searchStr returns startPos when it is at most endLimit, e.g. "abc" with start 3 gives 3 but
     * start 5 gives -1.
     */
    public static int indexOfIgnoreCase(final CharSequence str, final CharSequence searchStr,
                                        int startPos) {
        if (str == null || searchStr == null) {
            return -1;
        }
        if (startPos < 0) {
            startPos = 0;
        }
        final int endLimit = str.length() - searchStr.length() + 1;
        if (startPos > endLimit) {
            return -1;
        }
        if (searchStr.length() == 0) {
            return startPos;
        }
        for (int i = startPos; i < endLimit; i++) {
            if (regionMatches(str, true, i, searchStr, 0, searchStr.length())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Two Strings delegate to String.regionMatches; otherwise negative offsets or a region running
     * past either end return false instead of throwing. Case-insensitive mismatches are checked in
     * both upper and lower case.
     */
    public static boolean regionMatches(final CharSequence cs, final boolean ignoreCase,
                                        final int thisStart, final CharSequence substring, final int start, final int length) {
        if (cs instanceof String && substring instanceof String) {
            return ((String) cs).regionMatches(ignoreCase, thisStart, (String) substring, start, length);
        }
        int index1 = thisStart;
        int index2 = start;
        int tmpLen = length;
        int srcLen = cs.length() - thisStart;
        int otherLen = substring.length() - start;
        if (thisStart < 0 || start < 0 || length < 0) {
            return false;
        }
        if (srcLen < length || otherLen < length) {
            return false;
        }
        while (tmpLen-- > 0) {
            final char c1 = cs.charAt(index1++);
            final char c2 = substring.charAt(index2++);
            if (c1 == c2) {
                continue;
            }
            if (!ignoreCase) {
                return false;
            }
            // The same check as in String.regionMatches():
            if (Character.toUpperCase(c1) != Character.toUpperCase(c2)
                    && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches are counted without overlap, since the search resumes after each match: "aaaa" and
     * "aa" give 2.
     */
    public static int countMatches(final String str, final String sub) {
        if (isEmpty(str) || isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        int idx = 0;
        while ((idx = str.indexOf(sub, idx)) != -1) {
            count++;
            idx += sub.length();
        }
        return count;
    }

    /**
     * Slices the string into consecutive chunks of count chars and calls the listener once per
     * chunk with a 0-based index; "abcdefg" with 3 gives (0,"abc"), (1,"def"), (2,"g"). Escaping
     * is applied after slicing, so an escaped chunk can be longer than count. Null or empty input
     * makes no calls.
     */
    public static void stringCountBreak(String str, boolean isReplaceEscapedCharacters, int count, BreakLineListener listener) {
        if (str == null) {
            return;
        }
        int startIndex = 0;
        int endIndex = 0;
        int index = 0;
        int length = str.length();
        while (endIndex < length) {
            endIndex = Math.min(endIndex + count, length);
            String text = str.substring(startIndex, endIndex);
            if (isReplaceEscapedCharacters) {
                text = replaceEscapedCharacters(text);
            }
            listener.onBreakLine(index, text);
            index++;
            startIndex = endIndex;
        }
    }

    /**
     * Each newline, carriage return, tab or backspace becomes a backslash plus letter, so "a\nb"
     * becomes a, backslash, n, b. Text between matches is copied unchanged, and when nothing
     * matches the same instance is returned without building a copy.
     */
    public static String replaceEscapedCharacters(String str) {
        if (str == null) {
            return str;
        }

        int copyStartIdx = 0;
        char ch;
        StringBuilder outStr = null;
        final Pattern pattern;
        synchronized (StringUtils.class) {
            if (escapePattern == null) {
                escapePattern = Pattern.compile("(\n|\r|\b|\t)");
            }
            pattern = escapePattern;
        }
        final Matcher matcher = pattern.matcher(str);

        while (matcher.find()) {
            ch = matcher.group(1).charAt(0);
            if (outStr == null) {
                outStr = new StringBuilder();
            }
            outStr.append(str, copyStartIdx, matcher.start());

            switch (ch) {
                case '\n':
                    outStr.append("\\n");
                    break;
                case '\r':
                    outStr.append("\\r");
                    break;
                case '\t':
                    outStr.append("\\t");
                    break;
                case '\b':
                    outStr.append("\\b");
                    break;
                default:
                    throw new IllegalStateException();
            }

            copyStartIdx = matcher.end();
        }

        if (outStr == null) {
            return str;
        }

        return outStr.append(str, copyStartIdx, str.length()).toString();
    }

    /**
     * count is the 0-based chunk index, not a length.
     */
    public interface BreakLineListener {
        void onBreakLine(int count, String text);
    }

    /**
     * Only read or written inside the StringUtils.class lock in replaceEscapedCharacters.
     */
    private static Pattern escapePattern;

    /**
     * Per-throwable frame cap used by printStackTrace: with 1000 frames, start = 1000 − 200 = 800,
     * so only frames 800..999, the ones furthest from the throw point, are kept.
     */
    private static final int maxStackTraceLines = 200;

    private static boolean isEmojiCharacter(char codePoint) {
        return false;
    }

    /**
     * Checks the Basic Multilingual Plane private use range one char at a time, so
     * supplementary-plane private use characters, stored as surrogate pairs, are not matched.
     */
    private static boolean isPrivateUseCharacter(char codePoint) {
        return codePoint >= 0xE000 && codePoint <= 0xF8FF;
    }

    /**
     * 是否是字母或者数字
     */
    public static boolean isLetterOrNumeric(char codePoint) {
        return Character.isLetterOrDigit(codePoint);
    }

    /**
     * 是否是中文
     */
    public static final boolean isChinese(char c) {
        // Only the base CJK block, the compatibility block and Extension A are recognised;
        // ideographs outside the BMP cannot be tested through a single char.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return true;
        }

        return false;
    }

    /**
     * 获取exception的输出
     */
    public static String getStackTrace(Throwable th) {
        // With a StackOverflowError anywhere in the cause chain, the bounded printer writes at
        // most six throwables (levels 0 to 5) of up to 200 frames each; otherwise the standard
        // printStackTrace text is used. If that printing throws, null is returned.
        if (th == null) {
            return "";
        }
        String stackTrace = null;
        if (isStackOverFlow(th)) {
            final StringBuilder builder = new StringBuilder();
            final String indent = null;
            final int causeCount = 5;
            final int currentCause = 0;
            printStackTrace(builder, indent, th, causeCount, currentCause);

            stackTrace = builder.toString();
        } else {
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            try {
                th.printStackTrace(pw);

                stackTrace = sw.toString();
            } catch (Throwable e) {
            } finally {
                pw.close();
            }
        }
        return stackTrace;
    }

    private static void printStackTrace(final StringBuilder buf, final String indent, final Throwable th, final int causeCount,
                                        final int currentCause) {
        // Each level writes the message only, not the exception class, so a null message appears
        // as "null"; recursion stops when the cause is null or currentCause passes causeCount.
        if (th == null || currentCause > causeCount) {
            return;
        }
        if (isNonEmpty(indent)) {
            buf.append(indent);
        }
        buf.append(th.getMessage());
        buf.append("\n");

        final StackTraceElement[] ses = th.getStackTrace();
        if (ses != null && ses.length > 0) {
            final int length = ses.length;
            final int start = length - (ses.length <= maxStackTraceLines ? ses.length : maxStackTraceLines);
            for (int i = start; i < length; ++i) {
                buf.append("\tat ");
                buf.append(ses[i]);
                buf.append("\n");
            }
        }

        printStackTrace(buf, "Caused by: ", th.getCause(), causeCount, currentCause+1);
    }

    /**
     * Walks the cause chain recursively and answers true at the first StackOverflowError.
     */
    private static boolean isStackOverFlow(Throwable th) {
        if (th == null) {
            return false;
        }
        if (th instanceof StackOverflowError) {
            return true;
        }
        return isStackOverFlow(th.getCause());
    }

    /**
     * Encode the String value to ASCII Bytes.
     * @param value String to encode
     * @return ASCII encoded byte[]
     */
    public static byte[] getBytesUsAscii(final String value)
    {
        return getBytes(value, StandardCharsets.US_ASCII);
    }

    /**
     * Creates a new String using encoding US-ASCII.
     * @param buffer byte buffer containing data formatted US-ASCII
     * @return String decoded from US-ASCII
     */
    public static String newStringUsAscii(final byte[] buffer)
    {
        return new String(buffer, StandardCharsets.US_ASCII);
    }

    /**
     * Null input gives null rather than throwing.
     */
    private static byte[] getBytes(final String value, final Charset charset)
    {
        return value == null ? null : value.getBytes(charset);
    }

    /**
     * 过滤私有使用区字符和emoji
     * @see #isEmojiCharacter(char)
     * @see #isPrivateUseCharacter(char)
     */
    public static String filterEmoji(String text) {
        // A char is kept only when neither predicate rejects it. When every char is removed the
        // result is "", and when none is removed the original instance is returned; the builder is
        // created only once a char is kept.
        if (StringUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder buf = null;
        final int len = text.length();
        for (int i = 0; i < len; i++) {
            final char codePoint = text.charAt(i);
            if (!isPrivateUseCharacter(codePoint) && !isEmojiCharacter(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(len);
                }
                buf.append(codePoint);
            }
        }

        if (buf == null) {
            // 全部字符都被过滤
            return "";
        } else {
            if (buf.length() == len) {
                return text;
            } else {
                return buf.toString();
            }
        }

    }

    /**
     * 按行拆分字符串
     *
     * @param str 多行文本
     * @return 每一行的内容
     */
    public static String[] parseListByLine(String str) {
        // Lines end at \n or \r\n. "a\r\nb\n" gives ["a","b"]; split drops trailing empty strings,
        // so "\n\n" leaves no elements and null is returned, as it is for empty input.
        if (isEmpty(str)) {
            return null;
        }

        String[] split = str.split("\\r?\\n");
        if (split.length == 0) {
            return null;
        }
        return split;
    }

    /**
     * Values above 999 collapse to "999+" (1000 → "999+"); zero and negatives are printed
     * unchanged.
     */
    public static String parseNum(int num) {
        if (num > 999 ) {
            return "999+";
        }
        return String.valueOf(num);
    }

    public static boolean isNotSuitableUrl(String url)
    {
        boolean firstResult=false;

        int number = 0;
        for(int i=0;i<url.length();i++){
            if('/'==url.charAt(i)){
                number++;
            }
            if(number>2){
                break;
            }
        }
        if(number>2){
            return firstResult;
        }else {
            return true;
        }

    }


    /**
     * Appends "?k=v" pairs joined by "&" in HashMap iteration order, which is unspecified; keys
     * and values are written as they are, with no URL encoding, and a null value appears as
     * "null". An empty map returns url unchanged.
     */
    public static String getRequestUrl(String url, HashMap<String,String> map){
        StringBuilder buffer=new StringBuilder(url);
        if(map.size()>0){
            Iterator<String> iterator = map.keySet().iterator();
            boolean parameters = true;

            while (iterator.hasNext()) {
                if (parameters) {
                    parameters = false;
                    buffer.append("?");
                } else {
                    buffer.append("&");
                }
                String next = iterator.next();
                buffer.append(next);
                buffer.append("=");
                buffer.append(map.get(next));

            }
        }
        return buffer.toString();
    }
}
