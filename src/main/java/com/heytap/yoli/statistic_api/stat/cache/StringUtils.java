package com.heytap.yoli.statistic_api.stat.cache;

import java.nio.charset.StandardCharsets;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static string helpers. Most methods accept null, but each picks its own null result: null, "", 0
 * or a caller-given default.
 */
public class StringUtils {

    private static final int MAX_TRACE_LINES = 200;
    private static Pattern escapePattern;

    /**
     * isEmpty
     *
     * @param str str
     * @return boolean
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * isNonEmpty
     *
     * @param str str
     * @return boolean
     */
    public static boolean isNonEmpty(CharSequence str) {
        return str != null && str.length() > 0;
    }

    /**
     * isNonEmpty
     *
     * @param strings strings
     * @return boolean
     */
    public static boolean isNonEmpty(CharSequence... strings) {
        boolean isNonEmpty = true;
        for (CharSequence string : strings) {
            // Every element is checked even after an empty one is found. An empty varargs array
            // yields true.
            isNonEmpty &= isNonEmpty(string);
        }

        return isNonEmpty;
    }

    /**
     * isBlank
     *
     * @param str str
     * @return boolean
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        int len;
        if ((len = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param ch the {@code char} to be tested
     * @return true if it is whitespace, otherwise return false.
     */
    public static boolean isWhitespace(char ch) {
        // this private use character is also treated as whitespace
        if ('\ue412' == ch) {
            return true;
        }
        return Character.isWhitespace(ch);
    }

    /**
     * A more none exceptional call to toString()
     *
     * @param charSequence - nullable Object toString() will be called on
     * @return returns <code>null</code> if <code>charSequence</code> is null
     */
    public static String toString(CharSequence charSequence) {
        return charSequence != null ? charSequence.toString() : null;
    }

    /**
     * trim
     *
     * @param rawText rawText
     * @return the string
     */
    public static String trim(String rawText) {
        // Null and empty input return null, while a string of only whitespace returns "". Callers
        // see two different empty results.
        if (rawText == null || rawText.length() == 0) {
            return null;
        }
        rawText = rawText.trim();
        int start = 0;
        int end = rawText.length() - 1;
        while (start <= end && isWhitespace(rawText.charAt(start))) {
            start++;
        }
        while (end >= start && isWhitespace(rawText.charAt(end))) {
            end--;
        }
        if (start > end) {
            return "";
        }
        // Returns the trimmed instance itself when the loops stripped nothing more.
        if (start == 0 && end == rawText.length() - 1) {
            return rawText;
        }
        return rawText.substring(start, end + 1);
    }

    /**
     * 当字符串为空时，返回null
     *
     * @param str str
     * @return string
     */
    public static String emptyToNull(String str) {
        if (isEmpty(str)) {
            return null;
        }
        return str;
    }

    /**
     * 获取Asset文件中的字符
     *
     * @param context 上下文
     * @param name    资源地址
     * @return 字符串
     */
    public static String getAssetString(Context context, String name) {
        if (isEmpty(name)) {
            return null;
        }
        // context is used outside the try, so a null context throws instead of returning null.
        AssetManager assetManager = context.getAssets();
        //打开本地的asset文件
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(name);
            byte[] bytes = readStream(inputStream);
            // Bytes are decoded with the platform default charset. Any failure, including a
            // missing asset, returns null rather than "".
            return new String(bytes);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * getString
     *
     * @param inputStream inputStream
     * @return the string
     */
    public static String getString(InputStream inputStream) {
        // readStream returns an empty array on a read error, so both an empty stream and a failed
        // read give "".
        byte[] jsonStrByte = readStream(inputStream);
        String result = "";
        if (jsonStrByte != null) {
            result = new String(jsonStrByte);
        }
        return result;
    }

    /**
     * getString
     *
     * @param fileString fileString
     * @return the string
     */
    public static String getString(String fileString) {
        if (isEmpty(fileString)) {
            return "";
        }
        // Empty path, open failure and read failure all return "", so "" cannot tell a missing
        // file from an empty one.
        File file = new File(fileString);
        FileInputStream stream = null;
        String result;
        try {
            stream = new FileInputStream(file);
            byte[] jsonStrByte = StringUtils.readStream(stream);
            result = new String(jsonStrByte);
        } catch (Exception ignored) {
            return "";
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
            }
        }
        return result;
    }

    /**
     * readStream
     *
     * @param inStream inStream
     * @return the byte[]
     */
    public static byte[] readStream(InputStream inStream) {
        // Reads 1024-byte chunks until end of stream. The stream is left open; the caller owns it.
        // On IOException the bytes read so far are dropped and an empty array is returned.
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            while ((len = inStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            return "".getBytes();
        }
        return outputStream.toByteArray();
    }

    /**
     * join
     *
     * @param piece     字符串数组
     * @param separator 分隔符
     * @return 组合后的字符串
     */
    public static String join(String[] piece, String separator) {
        StringBuilder local = new StringBuilder("");
        if (separator == null) {
            separator = ",";
        }
        if (piece != null && piece.length > 0) {
            // The flag turns true once a piece has been written, so the separator goes only
            // between pieces. {"a","b"} with a null separator gives "a,b". Null elements append as
            // "null". A null or empty array gives "".
            boolean isFirstPiece = false;
            for (String s : piece) {
                if (isFirstPiece) {
                    local.append(separator);
                }
                isFirstPiece = true;
                local.append(s);
            }
        }
        return local.toString();
    }

    /**
     * Falls back to i for null, empty or unparsable text, including values outside int range such
     * as "2147483648".
     */
    public static int parseInt(String str, int i) {
        if (isEmpty(str)) {
            return i;
        } else {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                return i;
            }
        }
    }

    public static int parseInt(String str, int radix, int defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        } else {
            try {
                return Integer.parseInt(str, radix);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    public static long parseLong(String str, long defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        } else {
            try {
                return Long.parseLong(str);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    public static long parseLong(String str, int radix, long defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        } else {
            try {
                return Long.parseLong(str, radix);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    /**
     * Double.parseDouble itself allows surrounding whitespace and accepts "NaN" and "Infinity".
     */
    public static double parseDouble(String str, double defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        } else {
            try {
                return Double.parseDouble(str);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    /**
     * Compares two CharSequences, returning {@code true} if they represent
     * equal sequences of characters.
     *
     * <p>{@code null}s are handled without exceptions. Two {@code null}
     * references are considered to be equal. The comparison is case sensitive.</p>
     *
     * <pre>
     *   StringUtils.equals(null, null)   = true
     *   StringUtils.equals(null, "abc")  = false
     *   StringUtils.equals("abc", null)  = false
     *   StringUtils.equals("abc", "abc") = true
     *   StringUtils.equals("abc", "ABC") = false
     * </pre>
     *
     * @see Object#equals(Object)
     * @param cs1  the first CharSequence, may be {@code null}
     * @param cs2  the second CharSequence, may be {@code null}
     * @return {@code true} if the CharSequences are equal (case-sensitive), or both {@code null}
     */
    public static boolean equals(final CharSequence cs1, final CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        // Comparing lengths first lets the loop below index both sequences with the same i.
        if (cs1.length() != cs2.length()) {
            return false;
        }
        // Two Strings use String.equals. Other types, such as StringBuilder, are compared char by
        // char, so a String and a StringBuilder holding the same text are equal.
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        // Step-wise comparison
        final int length = cs1.length();
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares two CharSequences, returning {@code true} if they represent
     * equal sequences of characters, ignoring case.
     *
     * <p>{@code null}s are handled without exceptions. Two {@code null}
     * references are considered equal. The comparison is case insensitive;
     * for sequences that are not both Strings only ASCII letters are folded.</p>
     *
     * <pre>
     *   StringUtils.equalsIgnoreCase(null, null)   = true
     *   StringUtils.equalsIgnoreCase(null, "abc")  = false
     *   StringUtils.equalsIgnoreCase("abc", null)  = false
     *   StringUtils.equalsIgnoreCase("abc", "abc") = true
     *   StringUtils.equalsIgnoreCase("abc", "ABC") = true
     * </pre>
     *
     * @see String#equalsIgnoreCase(String)
     * @param cs1  the first CharSequence, may be {@code null}
     * @param cs2  the second CharSequence, may be {@code null}
     * @return {@code true} if the CharSequences are equal (case-insensitive), or both {@code null}
     */
    public static boolean equalsIgnoreCase(final CharSequence cs1, final CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        if (cs1.length() != cs2.length()) {
            return false;
        }
        // Two Strings get full Unicode case folding. Mixed or non-String pairs fold only ASCII
        // letters, so "É" and "é" match as Strings but not as StringBuilders.
        if (cs1 instanceof String && cs2 instanceof String) {
            return ((String) cs1).equalsIgnoreCase((String) cs2);
        }
        // Step-wise comparison
        final int length = cs1.length();
        for (int i = 0; i < length; i++) {
            final char c1 = cs1.charAt(i);
            final char c2 = cs2.charAt(i);
            if (c1 != c2) {
                // 32 is the gap between an ASCII capital and its lower-case form, e.g. 'A' (65)
                // and 'a' (97).
                final boolean upperToLower = c1 >= 'A' && c1 <= 'Z' && c1 + 32 == c2;
                final boolean lowerToUpper = c1 >= 'a' && c1 <= 'z' && c1 - 32 == c2;
                if (!upperToLower && !lowerToUpper) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * <p>
     * Counts how many times the substring appears in the larger string.
     * </p>
     *
     * <p>
     * A {@code null} or empty ("") String input returns {@code 0}.
     * </p>
     *
     * <pre>
     * StringUtils.countMatches(null, *)       = 0
     * StringUtils.countMatches("", *)         = 0
     * StringUtils.countMatches("abba", null)  = 0
     * StringUtils.countMatches("abba", "")    = 0
     * StringUtils.countMatches("abba", "a")   = 2
     * StringUtils.countMatches("abba", "ab")  = 1
     * StringUtils.countMatches("abba", "xxx") = 0
     * </pre>
     *
     * @param str
     *            the CharSequence to check, may be null
     * @param sub
     *            the substring to count, may be null
     * @return the number of occurrences, 0 if either CharSequence is
     *         {@code null}
     */
    public static int countMatches(final String str, final String sub) {
        if (isEmpty(str) || isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        int idx = 0;
        while ((idx = str.indexOf(sub, idx)) != -1) {
            count++;
            // Skipping the whole match keeps counts from overlapping: "aaaa" with "aa" counts 2,
            // not 3.
            idx += sub.length();
        }
        return count;
    }

    /**
     * StringCountBreak
     *
     * @param str str
     * @param needHandleSlash needHandleSlash
     * @param lineCount    lineCount
     * @param callback    callback
     */
    public static void stringCountBreak(String str, boolean needHandleSlash, int lineCount, LineBreakCallback callback) {
        if (str == null) {
            return;
        }
        int count = str.length();
        String nowLineText;
        // Cuts str into chunks of lineCount chars, numbered from 0, with a shorter last chunk. 10
        // chars with lineCount 4 give chunks of 4, 4 and 2. lineCount must be positive. Escaping
        // runs after the cut, so a chunk sent to the callback can be longer than lineCount.
        for (int i = 0, line = 0; i < count; i += lineCount, line++) {
            int end = Math.min(i + lineCount, count);
            nowLineText = str.substring(i, end);
            if (needHandleSlash) {
                nowLineText = replaceEscapedCharacters(nowLineText);
            }
            callback.onBreakLine(line, nowLineText);
        }
    }

    /**
     * replaceEscapedCharacters
     *
     * @param str str
     * @return the string
     */
    public static String replaceEscapedCharacters(String str) {
        if (str == null) {
            return str;
        }
        Pattern escapePattern;
        // The pattern is compiled once and shared, and the lock covers its first creation and the
        // read. Each call still builds its own Matcher.
        synchronized (StringUtils.class) {
            if (StringUtils.escapePattern == null) {
                // The string holds the actual control chars (newline, carriage return, backspace,
                // tab), not regex escapes, so each one matches itself.
                StringUtils.escapePattern = Pattern.compile("(\n|\r|\b|\t)");
            }
            escapePattern = StringUtils.escapePattern;
        }
        Matcher matcher = escapePattern.matcher(str);
        // The builder is made only on the first match. With no match the input instance is
        // returned unchanged.
        StringBuilder result = null;
        int result_offset = 0;
        char ch;
        while (matcher.find()) {
            // Each match is one control char, replaced by a backslash and a letter. "a<tab>b"
            // becomes "a\tb" as four visible chars.
            ch = matcher.group(1).charAt(0);
            if (result == null) {
                result = new StringBuilder();
            }
            result.append(str, result_offset, matcher.start());
            result_offset = matcher.end();
            switch (ch) {
                case '\n':
                    result.append("\\n");
                    continue;
                case '\r':
                    result.append("\\r");
                    continue;
                case '\b':
                    result.append("\\b");
                    continue;
                case '\t':
                    result.append("\\t");
                    continue;
                default:
                    // Reached only if the pattern matches a char with no case here. Any char added
                    // to the pattern needs a matching case.
                    throw new IllegalStateException();
            }
        }
        if (result == null) {
            return str;
        }
        // Appends the text after the last match.
        result.append(str, result_offset, str.length());
        return result.toString();
    }

    /**
     * 是否为字母或数字
     *
     * @param ch ch
     * @return boolean boolean
     */
    public static boolean isLetterOrNumeric(char ch) {
        return Character.isLetterOrDigit(ch);
    }

    /**
     * 是否为中文字符
     *
     * @param c c
     * @return boolean boolean
     */
    public static final boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Takes a single UTF-16 char, so ideographs outside the Basic Multilingual Plane, in the
        // later extension blocks, are never reported.
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    /**
     * getStackTrace
     *
     * @param throwable throwable
     * @return the string
     */
    public static String getStackTrace(final Throwable throwable) {
        if (throwable == null) {
            return "";
        }

        String stackTrace = null;
        // A StackOverflowError anywhere in the cause chain switches to the bounded printer. It
        // keeps the last MAX_TRACE_LINES frames of each throwable and at most six throwables.
        if (isStackOverFlow(throwable)) {
            final StringBuilder stringBuilder = new StringBuilder();
            printStackTrace(stringBuilder, null, throwable, 5, 0);
            stackTrace = stringBuilder.toString();
        } else {
            final StringWriter stringWriter = new StringWriter();
            final PrintWriter writer = new PrintWriter(stringWriter);
            try {
                // If printing throws, stackTrace stays null, so this method can return null for a
                // non-null throwable.
                throwable.printStackTrace(writer);
                stackTrace = stringWriter.toString();
            } catch (final Throwable ignored) {
            } finally {
                writer.close();
            }
        }
        return stackTrace;
    }

    /**
     * printStackTrace
     *
     * @param sb sb
     * @param prefix prefix
     * @param throwable throwable
     * @param limit limit
     * @param currentCount      currentCount
     */
    private static void printStackTrace(final StringBuilder sb, final String prefix,
                                        final Throwable throwable, final int limit, final int currentCount) {
        // currentCount starts at 0, so limit 5 prints the top throwable and up to five causes.
        if (throwable == null || currentCount > limit) {
            return;
        }

        if (isNonEmpty(prefix)) {
            sb.append(prefix);
        }

        final String stackMessage = throwable.getMessage();
        // Writes only the message, not the exception class name. A null message appears as "null".
        sb.append(stackMessage);
        sb.append("\n");

        final StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            // Keeps the bottom MAX_TRACE_LINES frames and drops the top of the stack. With 1024
            // frames, total is 824, so frames 824..1023 are printed.
            final int total = stackTraceElements.length - MAX_TRACE_LINES;
            final int thisRoot = total > 0 ? total : 0;
            for (int i = thisRoot; i < stackTraceElements.length; i++) {
                sb.append("\tat ").append(stackTraceElements[i]);
                sb.append("\n");
            }
        }

        printStackTrace(sb, "Caused by: ", throwable.getCause(), limit, currentCount + 1);
    }

    /**
     * isStackOverFlow
     *
     * @param throwable throwable
     * @return boolean
     */
    private static boolean isStackOverFlow(final Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        if (throwable instanceof StackOverflowError) {
            return true;
        }

        return isStackOverFlow(throwable.getCause());
    }

    /**
     * getBytesUsAscii
     *
     * @param string string
     * @return the byte[]
     */
    public static byte[] getBytesUsAscii(final String string) {
        // A null string gives null, not an empty array.
        return getBytes(string, StandardCharsets.US_ASCII);
    }

    /**
     * newStringUsAscii
     *
     * @param bytes bytes
     * @return the string
     */
    public static String newStringUsAscii(final byte[] bytes) {
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    /**
     * getBytes
     *
     * @param string  string
     * @param charset charset
     * @return the byte[]
     */
    private static byte[] getBytes(final String string, final Charset charset) {
        if (string == null) {
            return null;
        } else {
            return string.getBytes(charset);
        }
    }

    /**
     * filterEmoji
     *
     * @param source 原字符串
     * @return 过滤掉表情符号后的字符串
     */
    public static String filterEmoji(final String source) {
        if (isEmpty(source)) {
            return source;
        }

        StringBuilder buf = null;
        final int length = source.length();
        for (int i = 0; i < length; i++) {
            // Works on UTF-16 units, so each half of a surrogate pair is tested on its own. Every
            // char in U+E000..U+F8FF is dropped.
            final char codePoint = source.charAt(i);

            // skip private use characters
            if (isPrivateUseCharacter(codePoint)) {
                continue;
            }

            if (!isEmojiCharacter(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(length);
                }

                buf.append(codePoint);
            }
        }

        // buf stays null only when every char was dropped, which gives "". If nothing was dropped,
        // the original instance is returned.
        if (buf == null) {
            return "";
        } else if (buf.length() == length) {
            return source;
        } else {
            return buf.toString();
        }
    }

    /**
     * isEmojiCharacter
     *
     * @param codePoint codePoint
     * @return boolean boolean
     */
    private static boolean isEmojiCharacter(final char codePoint) {
        return false;
    }

    /**
     * Returns the index within <code>text</code> of the first occurrence of
     * <code>search</code>, ignoring case. All whitespace, punctuation,
     * and accent marks are considered in the search.
     * <code>String.equalsIgnoreCase()</code>.
     *
     * @param text Text to search
     * @param search Text to search for
     * @return Index of search or -1 where not found
     */
    public static int indexOfIgnoreCase(CharSequence text, CharSequence search) {
        return indexOfIgnoreCase(text, search, 0);
    }

    /**
     * Returns the index within <code>text</code> of the first occurrence of
     * <code>search</code>, ignoring case. All whitespace, punctuation,
     * and accent marks are considered in the search.
     * <code>String.equalsIgnoreCase()</code>.
     *
     * @param text Text to search
     * @param search Text to search for
     * @param from Point on text to begin searching
     * @return Index of search or -1 where not found
     */
    public static int indexOfIgnoreCase(CharSequence text, CharSequence search, int from) {
        if (text == null || search == null) {
            return -1;
        }
        if (from < 0) {
            from = 0;
        }
        int searchLength = search.length();
        // One past the last start index where search still fits. With text length 5 and search
        // length 2, this is 4, so i runs 0..3.
        int maxSearchIndex = text.length() - searchLength + 1;
        if (from > maxSearchIndex) {
            return -1;
        }
        if (searchLength == 0) {
            return from;
        }
        for (int i = from; i < maxSearchIndex; i++) {
            if (regionMatches(text, true, i, search, 0, searchLength)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean regionMatches(CharSequence text,
                                        boolean ignoreCase,
                                        int tlStart,
                                        CharSequence oText,
                                        int oStart,
                                        int oLength) {
        // Two Strings use String.regionMatches. Other types take the manual path, which checks the
        // same bounds before reading any char.
        if (text instanceof String && oText instanceof String) {
            return ((String) text).regionMatches(ignoreCase, tlStart, (String) oText, oStart, oLength);
        }
        int tlLength = text.length() - tlStart;
        int oLengtharr = oText.length() - oStart;
        if (tlStart < 0 || oStart < 0 || oLength < 0 || tlLength < oLength || oLengtharr < oLength) {
            return false;
        }
        while(oLength-- > 0){
            char c1 = text.charAt(tlStart++);
            char c2 = oText.charAt(oStart++);
            if (c1 != c2) {
                if (!ignoreCase) {
                    return false;
                }
                // Compares both upper- and lower-case forms, as String.regionMatches does, since
                // some case mappings agree in only one direction.
                if (Character.toUpperCase(c1) != Character.toUpperCase(c2)
                        && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断是否为私有usecharacter
     *
     * @param codePoint codePoint
     * @return boolean boolean
     */
    private static boolean isPrivateUseCharacter(final char codePoint) {
        return codePoint >= 0xE000 && codePoint <= 0xF8FF;
    }

    /**
     * 分割 String 数据
     *
     * @param content content
     * @return the string []
     */
    public static String[] parseListByLine(String content) {
        if (content == null || content.length() == 0) {
            return null;
        }
        // Splits on LF or CRLF; a lone CR stays inside its line. String.split drops trailing empty
        // strings, so "a\n\n" gives {"a"}, and content of only newlines gives an empty array,
        // which the next check catches.
        String[] allList = content.split("\\r?\\n");
        if (allList.length == 0) {
            return null;
        }
        return allList;
    }

    public static String nullToEmpty(String string) {
        return (string == null) ? "" : string;
    }

    public static String nullToFallback(String string, String fallback) {
        return string == null ? fallback : string;
    }

    public interface LineBreakCallback {
        /**
         * onBreakLine
         *
         * @param line line
         * @param text text
         */
        void onBreakLine(int line, String text);
    }

    /**
     * parseNum
     *
     * @param num num
     * @return the string
     */
    public static String parseNum(int num) {
        // Only values above 999 collapse to "999+". 999 and below, including negatives, print as
        // they are.
        return num > 999 ? "999+" : String.valueOf(num);
    }

    /**
     * isNotSuitableUrl
     *
     * @param url url
     * @return the boolean
     */
    public static boolean isNotSuitableUrl(String url) {
        int count = 0;
        for (int i = 0; i < url.length(); i++) {
            if ('/' == (url.charAt(i))) {
                count++;
            }
            if (count > 2) {
                break;
            }
        }
        return count <= 2;
    }
}
