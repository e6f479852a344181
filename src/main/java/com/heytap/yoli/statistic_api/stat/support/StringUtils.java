/*
 * Null-tolerant text helpers. They read whole streams, assets or files into strings with the
 * platform default charset, and parse numbers leniently, falling back to a caller default. They
 * compare and search CharSequence contents case-sensitively or not, and escape control characters
 * or split text into chunks for output. Stack traces are rendered as text, switching to a bounded
 * hand-built form when the cause chain holds a StackOverflowError. The only shared mutable state
 * is the lazily compiled control-character pattern, created under the class lock.
 */
package com.heytap.yoli.statistic_api.stat.support;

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

public class StringUtils {
    /**
     * Receives each piece from forEachChunk together with its zero-based sequence number.
     */
    public interface LineConsumer {
        void accept(int id, String s);
    }

    /**
     * appendCauseChain keeps the last 200 elements of getStackTrace() per throwable. These are the
     * frames nearest the thread's entry point; the repeated frames at the top of the stack are
     * dropped.
     */
    private static final int MAX_TRACE_FRAMES = 200;//避免堆栈过深

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return s != null && s.length() > 0;
    }

    /**
     * Does not short-circuit: every argument is checked, and an empty argument list returns true.
     */
    public static boolean areAllNotEmpty(CharSequence... strs) {
        boolean ok = true;
        for (CharSequence str : strs) {
            ok &= isNotEmpty(str);
        }
        return ok;
    }

    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }

        int length = s.length();
        if (length == 0) {
            return true;
        }

        for (int i = 0; i < length; i++) {
            if (!isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isWhitespace(char c) {
        // This one extra char counts as whitespace besides those Character.isWhitespace accepts;
        // isBlank and trim both use this rule.
        char sp = '\ue412';
        if (c != sp) {
            return Character.isWhitespace(c);
        }
        return true;
    }

    public static String toStringOrNull(CharSequence s) {
        return s != null ? s.toString() : null;
    }

    public static String trim(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        str = str.trim();
        int len = str.length() - 1;
        int start = 0;

        while ((start <= len) && isWhitespace(str.charAt(start))) {
            start++;
        }

        while ((len >= start) && isWhitespace(str.charAt(len))) {
            len--;
        }

        if (start > len) {
            return "";
        }

        // When nothing was stripped by the loops, the trimmed string instance itself is returned.
        if (start == 0 && len == str.length() - 1) {
            return str;
        } else {
            String result = str.substring(start, len + 1);
            return result;
        }
    }

    public static String emptyToNull(String str) {
        return isEmpty(str) ? null : str;
    }

    public static String readAsset(Context context, String file) {
        if (isEmpty(file)) {
            return null;
        }
        // Any failure, including a missing asset, becomes null. The bytes are decoded with the
        // platform default charset, and the stream is closed in finally on every path.
        AssetManager am = context.getAssets();
        InputStream in = null;
        try {
            in = am.open(file);
            String s = new String(readBytes(in));
            return s;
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

    public static String readStreamToString(InputStream in) {
        byte[] buffer = readBytes(in);
        String s = "";
        if (buffer != null) {
            // Decodes with the platform default charset; when no bytes come back the result stays
            // "".
            s = new String(buffer);

        }
        return s;
    }

    public static byte[] readBytes(InputStream in) {
        // Reads in 1 KB chunks until read returns -1. The stream is left open, so closing it
        // belongs to the caller.
        byte[] buffer = new byte[1024];
        int bytesInStream;
        ByteArrayOutputStream dos = new ByteArrayOutputStream();
        try {
            while ((bytesInStream = in.read(buffer)) != -1) {
                dos.write(buffer, 0, bytesInStream);
            }
            buffer = dos.toByteArray();
        } catch (IOException e) {
            // An IOException discards anything already read and yields an empty array rather than
            // a partial one.
            return "".getBytes();
        }
        return buffer;
    }

    public static String getString(String path) {
        if (isEmpty(path)) {
            // Both an empty path and any read failure return "", so they cannot be told apart from
            // an empty file.
            return "";
        }
        File file = new File(path);
        String s = "";
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = readBytes(in);
            s = new String(bytes);
        } catch (Exception e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return s;
    }

    public static String join(String[] array, String separator) {
        // A null separator defaults to ",". Null elements are appended as "null", and a null or
        // empty array gives "". For example, {"a","b"} with "-" gives "a-b".
        StringBuilder str = new StringBuilder("");
        if (separator == null) {
            separator = ",";
        }
        if (array != null && array.length > 0) {
            // Despite its name, this flag becomes true after the first element, and from then on a
            // separator is written before each later element.
            boolean first = false;
            for (String a : array) {
                if (first) {
                    str.append(separator);
                } else {
                    first = true;
                }
                str.append(a);
            }
        }
        return str.toString();
    }

    public static int parseInt(String num, int defaultValue) {
        // Null or empty input returns the default without throwing; overflow such as "2147483648"
        // or stray characters also fall back to it.
        if (isEmpty(num)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseIntWithRadix(String num, int radix, int defaultValue) {
        if (isEmpty(num)) {
            return defaultValue;
        }
        try {
            // An invalid radix also makes Integer.parseInt throw NumberFormatException, so it too
            // returns the default.
            return Integer.parseInt(num, radix);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String num, long defaultValue) {
        if (isEmpty(num)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(num);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
    public static long parseLongWithRadix(String num, int radix, long defaultValue) {
        if (isEmpty(num)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(num, radix);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String num, double defaultValue) {
        if (isEmpty(num)) {
            return defaultValue;
        }
        // Double.parseDouble trims surrounding whitespace and accepts forms such as "NaN" and
        // "Infinity", so those do not fall back to the default.
        try {
            return Double.parseDouble(num);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }

        if (cs1 == null || cs2 == null) {
            return false;
        }

        int i1 = cs1.length();
        int i2 = cs2.length();

        if (i1 != i2) {
            return  false;
        }

        // Two Strings go through String.equals. Any other pair is compared char by char, so a
        // String and a StringBuilder holding the same text count as equal.
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }

        for (int i = 0; i < i1; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    public static boolean equalsIgnoreCase4(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }

        int i1 = cs1.length();
        int i2 = cs2.length();

        if (i1 != i2) {
            return false;
        }

        if (cs1 instanceof String && cs2 instanceof String) {
            // Two Strings use the full per-char case folding of String.equalsIgnoreCase. The loop
            // below folds only ASCII letters by ±32, so "É" and "é" match as Strings but not when
            // one is a StringBuilder.
            return ((String) cs1).equalsIgnoreCase((String) cs2);
        }

        for (int i = 0; i < i2; i++) {
            char c1 = cs1.charAt(i);
            char c2 = cs2.charAt(i);
            if (c1 == c2) {
                continue;
            }

            if (c1 >= 'A' && c1 <= 'Z' && (c1 + 32) == c2) {
                continue;
            }

            if (c1 >= 'a' && c1 <= 'z' && (c1 - 32) == c2) {
                continue;
            }

            return false;
        }

        return true;
    }

    public static int countOccurrences(String text, String str) {
        if (isEmpty(text) || isEmpty(str)) {
            return 0;
        }
        int count = 0, pos = 0, idx = 0;
        while ((idx = text.indexOf(str, pos)) != -1) {
            ++count;
            // Searching resumes after the whole match, so matches never overlap: "aaaa" with "aa"
            // counts 2.
            pos = idx + str.length();
        }
        return count;
    }

    public static void forEachChunk(String s, boolean escapeControl, int size, LineConsumer consumer) {
        if (s == null) {
            return;
        }

        int index = 0;
        int id = 0;
        final int len = s.length();

        // Each chunk holds at most size chars and the last may be shorter: 5 chars with size 2
        // give ids 0, 1, 2 with lengths 2, 2, 1. Escaping runs after splitting, so an escaped
        // chunk can be longer than size.
        while (index < len) {
            int endIndex = Math.min(index + size, len);
            String subS = s.substring(index, endIndex);
            if (escapeControl) {
                subS = StringUtils.escapeControlChars(subS);
            }
            consumer.accept(id++, subS);
            index = endIndex;
        }
    }

    /**
     * 转义换行、回车、退格和制表字符
     */
    private static Pattern controlCharPattern;

    public static String escapeControlChars(String input) {
        if (input == null) {
            return input;
        }

        Matcher matcher;
        // The lock guards only the lazy compile; each call gets its own Matcher, so matching
        // itself is done outside the lock.
        synchronized (StringUtils.class) {
            if (controlCharPattern == null) {
                controlCharPattern = Pattern.compile("(\n|\r|\b|\t)");
            }
            matcher = controlCharPattern.matcher(input);
        }

        StringBuilder sb = null;
        int fromIndex = 0;
        final int len = input.length();
        while (matcher.find()) {
            char c = matcher.group(1).charAt(0);
            // The builder is created only on the first match, so text without control characters
            // is returned as the same instance.
            if (sb == null) {
                sb = new StringBuilder();
            }
            sb.append(input, fromIndex, matcher.start());
            switch (c) {
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    // Not reachable, since the pattern matches only the four characters handled
                    // above.
                    throw new IllegalStateException();
            }
            fromIndex = matcher.end();
        }

        if (sb == null) {
            return input;
        }

        // Copies the text after the last match.
        sb.append(input, fromIndex, len);

        return sb.toString();
    }

    public static boolean isLetterOrDigit(char c) {
        return Character.isLetterOrDigit(c);
    }

    public static final boolean isChineseChar(final char codePoint) {
        // Looks at a single UTF-16 unit, so ideographs outside the Basic Multilingual Plane arrive
        // as surrogates and return false.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }

        String trace = null;

        // printStackTrace would write every frame of a deep overflow. For a StackOverflowError,
        // the hand-built form caps each throwable at 200 frames and follows the cause chain up to
        // six levels (0 through 5).
        if (!hasStackOverflow(throwable)) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            try {
                throwable.printStackTrace(pw);
                trace = sw.toString();
            } catch (Throwable e) {//NOSONAR
                //do nothing
            } finally {
                pw.close();
            }
        } else {
            StringBuilder sb = new StringBuilder();
            StringUtils.appendCauseChain(sb, null, throwable, 5, 0);
            trace = sb.toString();
        }

        return trace;
    }

    private static void appendCauseChain(final StringBuilder sb, final String cause, final Throwable e,
                                         final int maxNestCauseLevel, final int currentLevel) {
        if (e == null) {
            return;
        }

        // Levels run from 0 to maxNestCauseLevel inclusive. A null message is appended as the text
        // "null".
        if (currentLevel > maxNestCauseLevel) {
            return;
        }

        if (isNotEmpty(cause)) {
            sb.append(cause);
        }
        sb.append(e.getMessage());
        sb.append("\n");

        // 堆栈打印
        final StackTraceElement[] ste_array = e.getStackTrace();
        if (ste_array != null && ste_array.length > 0) {
            final int length = ste_array.length;
            final int traceNum = ste_array.length <= MAX_TRACE_FRAMES ? ste_array.length : MAX_TRACE_FRAMES;
            for (int i = length - traceNum; i < length; ++i) {
                sb.append("\tat ").append(ste_array[i]).append("\n");
            }
        }
        appendCauseChain(sb, "Caused by: ", e.getCause(), maxNestCauseLevel, currentLevel + 1);
    }

    private static boolean hasStackOverflow(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        // Walks getCause() recursively, so an overflow anywhere in the chain switches
        // getStackTrace to the bounded form.
        if (throwable instanceof StackOverflowError) {
            return true;
        }
        return hasStackOverflow(throwable.getCause());
    }

    public static byte[] toAsciiBytes(String text) {
        // Encoding with US-ASCII replaces each unmappable character with '?'. Null text gives
        // null.
        return encodeBytes(text, StandardCharsets.US_ASCII);
    }

    public static String fromAsciiBytes(byte[] bytes) {
        // Bytes 0x80 and above decode to the replacement character U+FFFD.
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    private static byte[] encodeBytes(String text, Charset charset) {
        if (text == null) {
            return null;
        }

        return text.getBytes(charset);
    }

    /**
     * 是否为emoji Character
     *
     * @param cp The codePoint
     */
    private static boolean isEmojiCharacter(char cp) {
        return false;
    }

    /**
     * 是否为私有使用区
     *
     * @param cp The codePoint
     */
    private static boolean isPrivateUseChar(char cp) {
        // The Basic Multilingual Plane private use area, U+E000 to U+F8FF inclusive.
        return cp >= '\uE000' && cp <= '\uF8FF';
    }

    /**
     * 去除emoji(私有使用区)字符
     */
    public static String removeEmoji(String source) {
        if (isEmpty(source)) {
            return source;
        }

        StringBuilder result = null;
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // A char is dropped when either predicate accepts it. If every char is dropped the
            // result is ""; if none is, the original instance is returned.
            if (isPrivateUseChar(codePoint) || isEmojiCharacter(codePoint)) {
                continue;
            }

            if (result == null) {
                result = new StringBuilder(len);
            }
            result.append(codePoint);
        }

        if (result == null) {
            return "";
        }

        if (result.length() == len) {
            return source;
        }

        return result.toString();
    }

    /**
     * 查找字符片段
     *
     * @param source     待查数据源
     * @param target     待查找字符片段
     * @return 第一次出现的索引
     */
    public static int indexOf(CharSequence source, CharSequence target) {
        return indexOfFrom(source, target, 0);
    }

    /**
     * 查找字符片段
     *
     * @param source     待查数据源
     * @param target     待查找字符片段
     * @param fromIndex  起始索引
     * @return 第一次出现的索引
     */
    public static int indexOfFrom(CharSequence source, CharSequence target, int fromIndex) {
        if (source == null || target == null) {
            return -1;
        }

        // Matching is always case-insensitive because regionMatches4 is called with ignoreCase
        // true: indexOf("Hello", "LL") returns 2. There max is 5 − 2 + 1 = 4, so start positions 0
        // to 3 are tried.
        fromIndex = fromIndex < 0 ? 0 : fromIndex;
        int max = source.length() - target.length() + 1;

        // fromIndex equal to max passes this check, so an empty target returns fromIndex even at
        // the very end: "abc" with "" from 3 gives 3.
        if (fromIndex > max) {
            return -1;
        }

        if (target.length() == 0) {
            return fromIndex;
        }

        for (int i = fromIndex; i < max; i++) {
            if (regionMatches4(source, true, i, target, 0, target.length())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 比较字符区域
     */
    public static boolean regionMatches4(CharSequence cs, boolean ignoreCase, int thisStart, CharSequence substring, int start, int length) {
        if ((cs instanceof String) && (substring instanceof String)) {
            return ((String) cs).regionMatches(ignoreCase, thisStart, (String) substring, start, length);
        }

        // For CharSequences that are not both Strings, this repeats String.regionMatches: bounds
        // are checked first, then each char is compared.
        int lenCs = cs.length() - thisStart;
        int lenSubstring = substring.length() - start;

        if (thisStart < 0 || start < 0 || length < 0 || lenCs < length || lenSubstring < length) {
            return false;
        }

        // length-- in the condition makes the loop run exactly the original length times. With
        // ignoreCase, both the upper-case and the lower-case forms are compared, as
        // String.regionMatches does.
        for (int i = 0; i < length--; ) {
            char c1 = cs.charAt(thisStart++);
            char c2 = substring.charAt(start++);
            if (c1 == c2) {
                continue;
            }
            if (!ignoreCase) {
                return false;
            } else {
                if (Character.toUpperCase(c1) != Character.toUpperCase(c2) && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 按行分割字符串为数组
     *
     * @return 行内容数组
     */
    public static String[] splitLines(String content) {
        if (content == null || content.length() == 0) {
            return null;
        }

        // The pattern splits on both "\n" and "\r\n", and String.split drops trailing empty
        // strings: "a\n\n" gives ["a"], and "\n" gives an empty array, which returns null.
        String[] result = content.split("\\r?\\n");
        if (result.length == 0) {
            return null;
        }

        return result;
    }

    /**
     * 数字格式化为字符串
     *
     * @param count 数字
     * @return 格式化后的字符串
     */
    public static String formatCount(int count) {
        //超过规定的上限，数字需显示为'999+'
        final int COUNT_THRESHLD = 999;
        // 1000 and above print "999+"; 999 and any negative count print as the plain number.
        return count > COUNT_THRESHLD ? "999+" : String.valueOf(count);
    }

    /**
     * 判断字符串中'/'是否不超过两个
     */
    public static boolean hasAtMostTwoSlashes(String str) {
        int number = 0;
        boolean rc = false;
        // Counting stops at the third slash: "a/b/c" gives true, "/a/b/c" gives false.
        for (int i = 0; i < str.length(); i++) {
            if ('/' == str.charAt(i)) {
                number++;
            }
            if (number > 2) {
                break;
            }
        }

        if (number <= 2) {
            rc = true;
        }
        return rc;
    }

    //如果为null,则返回默认值,否则返回原字符串
    public static String defaultIfNull(String str, String defaultValueIfNull) {
        return str == null ? defaultValueIfNull : str;
    }

    /**
     * 如果字符串为null，则返回空字符串，其他情况返回字符串本身。
     *
     * @param src 字符串
     * @return 空字符串或字符串本身
     */
    public static String emptyIfNull(String src) {
        return src == null ? "" : src;
    }
}
