/*
 * Static helpers for null-tolerant string checks, parsing with defaults, stream and file reading,
 * case-insensitive search, control-character escaping and stack-trace rendering. Most methods
 * accept null and return a fixed fallback (null, "", 0 or a caller default) instead of throwing.
 * Reading goes through readStreamBytes, which readAssetText, readStreamToString and getString
 * share; each decodes the bytes with the platform default charset. Search runs indexOf, then
 * indexOfFrom, then regionMatches2. getStackTrace switches to the depth-limited appendThrowable
 * when hasStackOverflow finds a StackOverflowError in the cause chain. The only shared state is
 * the lazily compiled escape pattern, guarded by the class lock.
 */
package com.heytap.live.statistic_api.stat.support;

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
     * Frame cap matching the per-throwable limit that appendThrowable applies.
     */
    private static final int MAX_STACK_TRACE_LINES = 200;
    /**
     * Compiled on first use by escapeControlChars, under the class lock.
     */
    private static Pattern escapePattern = null;

    public static boolean isEmpty(CharSequence cs) {
    return cs == null || cs.length() == 0;
  }
    public static boolean isNotEmpty(CharSequence cs) {
    return cs != null && cs.length() > 0;
  }

    /**
     * Checks every argument without stopping early and returns true for zero arguments; a null
     * array itself throws NullPointerException.
     */
    public static boolean allNotEmpty(CharSequence... css) {
    boolean result = true;

    for (CharSequence cs : css) {
      result &= isNotEmpty(cs);
    }

    return result;
  }

    /**
     * Null, empty, or made only of characters that isWhitespace accepts all count as blank, so
     * null and "   " both give true.
     */
    public static boolean isBlank(CharSequence cs) {
    int strLen;
    if (cs != null && (strLen = cs.length()) != 0) {
      for (int i = 0; i < strLen; ++i) {
        if (!isWhitespace(cs.charAt(i))) {
          return false;
        }
      }

      return true;
    } else {
      return true;
    }
  }

    /**
     * Character.isWhitespace, plus one extra character constant that is always treated as
     * whitespace.
     */
    public static boolean isWhitespace(char chr) {
    return chr != '\ue412' ? Character.isWhitespace(chr) : true;
  }

    public static String toStringOrNull(CharSequence s) {
    return s != null ? s.toString() : null;
  }
    /**
     * String.trim first removes chars up to U+0020 from both ends; the two scans then strip any
     * further characters that isWhitespace accepts. Null or empty input returns null, and input
     * made only of whitespace returns "".
     */
    public static String trim(String s) {
    if (s != null && s.length() != 0) {
      String str = s.trim();
      int len = str.length();
      int st = 0;

      int off;
      for (off = len - 1; st <= off && isWhitespace(str.charAt(st)); ++st) {
        ;
      }

      while (off >= st && isWhitespace(str.charAt(off))) {
        --off;
      }

      // st passes off only when every remaining character was whitespace.
      if (st > off) {
        return "";
      } else {
        // Reuses the trimmed string when neither scan moved.
        return st == 0 && off == len - 1 ? str : str.substring(st, off + 1);
      }
    } else {
      return null;
    }
  }

    public static String nullIfEmpty(String s) {
    return isEmpty(s) ? null : s;
  }
    /**
     * Returns null for an empty path or for any failure opening or reading the asset.
     */
    public static String readAssetText(Context context, String filePath) {
    if (isEmpty(filePath)) {
      return null;
    } else {
      AssetManager assetManager = context.getAssets();
      InputStream inputStream = null;

      String text;
      try {
        inputStream = assetManager.open(filePath);
        text = new String(readStreamBytes(inputStream));
      } catch (Exception e) {
        return null;
      } finally {
        // The stream is closed on every path, including the early null return from the catch.
        try {
          if (inputStream != null) {
            inputStream.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }

      }

      return text;
    }
  }

    public static String readStreamToString(InputStream is) {
    byte[] temp = readStreamBytes(is);
    return temp != null ? new String(temp) : "";
  }
    /**
     * Copies the stream in 1 KB reads until end of stream. An IOException mid-read discards what
     * was read and yields an empty array. The stream is not closed here, so callers close it.
     */
    public static byte[] readStreamBytes(InputStream is) {
    byte[] buf = new byte[1024];
    int len = -1;
    ByteArrayOutputStream outf = new ByteArrayOutputStream();

    try {
      while((len = is.read(buf)) != -1) {
        outf.write(buf, 0, len);
      }
    } catch (IOException e) {
      return "".getBytes();
    }

    return outf.toByteArray();
  }

    /**
     * Reads a whole file into a string with the default charset; an empty path, a missing file or
     * any read failure gives "".
     */
    public static String getString(String s_path) {
    if (isEmpty(s_path)) {
      return "";
    } else {
      File file = new File(s_path);
      FileInputStream in = null;

      String content;
      try {
        in = new FileInputStream(file);
        byte[] buf = readStreamBytes(in);
        content = new String(buf);
      } catch (Exception e) {
        return "";
      } finally {
        try {
          if (null != in) {
            in.close();
          }
        } catch (IOException ignored) {
          ;
        }

      }

      return content;
    }
  }

    /**
     * A null splitter becomes ","; null or empty texts give "". Null elements are appended as the
     * text "null", so {"a", null} joins to "a,null".
     */
    public static String join(String[] texts, String splitter) {
    StringBuilder result = new StringBuilder("");
    if (splitter == null) {
      splitter = ",";
    }

    if (texts != null && texts.length > 0) {
      for(int i = 0; i < texts.length; ++i) {
        if (i != 0) {
          result.append(splitter);
        }

        result.append(texts[i]);
      }
    }

    return result.toString();
  }
    /**
     * Returns def for null, empty, malformed or out-of-range input, since Integer.parseInt reports
     * overflow as NumberFormatException; "2147483648" gives def.
     */
    public static int parseInt(String str, int def) {
    if (isEmpty(str)) {
      return def;
    } else {
      try {
        return Integer.parseInt(str);
      } catch (NumberFormatException e) {
        return def;
      }
    }
  }
    /**
     * parseIntWithRadix("ff", 16, 0) gives 255. A radix outside Character.MIN_RADIX to MAX_RADIX
     * also throws NumberFormatException and so gives def.
     */
    public static int parseIntWithRadix(String str, int radix, int def) {
    if (isEmpty(str)) {
      return def;
    } else {
      try {
        return Integer.parseInt(str, radix);
      } catch (NumberFormatException e) {
        return def;
      }
    }
  }
    public static long parseLong(String str, long def) {
    if (isEmpty(str)) {
      return def;
    } else {
      try {
        return Long.parseLong(str);
      } catch (NumberFormatException e) {
        return def;
      }
    }
  }
    public static long parseLongWithRadix(String str, int radix, long def) {
    if (isEmpty(str)) {
      return def;
    } else {
      try {
        return Long.parseLong(str, radix);
      } catch (NumberFormatException e) {
        return def;
      }
    }
  }
    /**
     * Double.parseDouble accepts leading and trailing whitespace, so " 1.5 " parses. Only
     * NumberFormatException is caught.
     */
    public static double parseDouble(String str, double def) {
    if (isEmpty(str)) {
      return def;
    } else {
      try {
        return Double.parseDouble(str);
      } catch (NumberFormatException e) {
        return def;
      }
    }
  }
    /**
     * The same reference, including both null, is equal, while one null is not. Two Strings use
     * String.equals; other CharSequence pairs compare char by char after a length check.
     */
    public static boolean equals(CharSequence cs1, CharSequence cs2) {
    if (cs1 == cs2) {
      return true;
    } else if (cs1 != null && cs2 != null) {
      int length = cs1.length();
      if (length != cs2.length()) {
        return false;
      } else if (cs1 instanceof String && cs2 instanceof String) {
        return cs1.equals(cs2);
      } else {
        for(int i = 0; i < length; ++i) {
          if (cs1.charAt(i) != cs2.charAt(i)) {
            return false;
          }
        }

        return true;
      }
    } else {
      return false;
    }
  }

    /**
     * Strings use String.equalsIgnoreCase. Other CharSequence pairs fold only ASCII letters,
     * shifting cs1's char by 32 to the other case before comparing it with cs2's char. So a
     * StringBuilder "Ab" matches "aB", but non-ASCII letters must match exactly.
     */
    public static boolean equalsIgnoreCase2(CharSequence cs1, CharSequence cs2) {
    if (cs1 == cs2) {
      return true;
    } else if (cs1 != null && cs2 != null) {
      int length = cs1.length();
      if (length != cs2.length()) {
        return false;
      } else if (cs1 instanceof String && cs2 instanceof String) {
        return ((String)cs1).equalsIgnoreCase((String)cs2);
      } else {
        for(int i = 0; i < length; ++i) {
          int u1 = cs1.charAt(i);
          char u2 = cs2.charAt(i);
          if (u1 != u2) {
            if (u1 >= 'A' && u1 <= 'Z') {
              u1 += 32;
              if (u1 == u2) {
                continue;
              }
              return false;
            }

            if (u1 >= 'a' && u1 <= 'z') {
              u1 -= 32;
              if (u1 == u2) {
                continue;
              }
              return false;
            }

            return false;
          }
        }

        return true;
      }
    } else {
      return false;
    }
  }
    /**
     * Counts non-overlapping matches by jumping past each hit: "aaaa" with "aa" gives 2. Null or
     * empty text or sub gives 0.
     */
    public static int countOccurrences(String text, String sub) {
    if (!isEmpty(text) && !isEmpty(sub)) {
      int count = 0;

      for(int idx = 0; (idx = text.indexOf(sub, idx)) != -1; idx += sub.length()) {
        ++count;
      }

      return count;
    } else {
      return 0;
    }
  }
    /**
     * Cuts text into chunkSize pieces and passes each one, with its zero-based index, to callback.
     * Length 10 with chunkSize 4 gives indices 0, 1 and 2, of lengths 4, 4 and 2. chunkSize must
     * be positive, because with zero the cursor never advances. Null text makes no calls.
     */
    public static void splitChunks(String text, boolean escapeSpecialChar, int chunkSize, LineCallback callback) {
    if (text != null) {
      int length = text.length();
      int idx = 0;

      for(int cursor = 0; cursor < length; ++idx) {
        int endIndex = Math.min(cursor + chunkSize, length);
        String line = text.substring(cursor, endIndex);
        if (escapeSpecialChar) {
          line = escapeControlChars(line);
        }

        callback.onLine(idx, line);
        cursor = endIndex;
      }

    }
  }

    /**
     * Replaces newline, carriage return, backspace and tab with two-character escapes, so "a\tb"
     * becomes a, backslash, t, b. The builder is created only on the first match, and input with
     * no matches is returned as the same instance.
     */
    public static String escapeControlChars(String text) {
    if (text == null) {
      return text;
    } else {
      Pattern p;
      // The lock makes the lazy compile happen once across threads; the Matcher is created fresh
      // for each call.
      synchronized(StringUtils.class) {
        if (escapePattern == null) {
          escapePattern = Pattern.compile("(\n|\r|\b|\t)");
        }

        p = escapePattern;
      }

      Matcher matcher = p.matcher(text);
      StringBuilder stringBuilder = null;

      int lastEnd;
      for(lastEnd = 0; matcher.find(); lastEnd = matcher.end()) {
        char findChar = matcher.group(1).charAt(0);
        if (stringBuilder == null) {
          stringBuilder = new StringBuilder();
        }

        // Copies the unmatched text between the previous match and this one, before the escape.
        stringBuilder.append(text, lastEnd, matcher.start());
        switch(findChar) {
          case '\b':
            stringBuilder.append("\\b");
            break;
          case '\t':
            stringBuilder.append("\\t");
            break;
          case '\n':
            stringBuilder.append("\\n");
            break;
          case '\r':
            stringBuilder.append("\\r");
            break;
          default:
            throw new IllegalStateException();
        }
      }

      // Appends the tail after the last match.
      return stringBuilder == null ? text : stringBuilder.append(text, lastEnd, text.length()).toString();
    }
  }

    public static boolean isLetterOrDigit(char ch) {
    return Character.isLetterOrDigit(ch);
  }

    /**
     * True only for the three CJK ideograph blocks tested; other CJK blocks give false.
     */
    public static final boolean isChineseChar(char c) {
    Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
    return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
  }
    /**
     * Searches case-insensitively, because indexOfFrom always asks regionMatches2 to ignore case.
     */
    public static int indexOf(CharSequence cs, CharSequence searchChar) {
    return indexOfFrom(cs, searchChar, 0);
  }

    /**
     * A negative start is clamped to 0. max is the first index where the search text no longer
     * fits: "Hello" and "LL" give max 4, so i runs from 0 to 3 and 2 is returned. An empty search
     * text returns the clamped start if it is not past max. A null argument gives -1.
     */
    public static int indexOfFrom(CharSequence cs, CharSequence searchChar, int start) {
    if (cs != null && searchChar != null) {
      if (start < 0) {
        start = 0;
      }

      int max = cs.length() - searchChar.length() + 1;
      if (start > max) {
        return -1;
      } else if (searchChar.length() == 0) {
        return start;
      } else {
        for(int i = start; i < max; ++i) {
          if (regionMatches2(cs, true, i, searchChar, 0, searchChar.length())) {
            return i;
          }
        }

        return -1;
      }
    } else {
      return -1;
    }
  }
    /**
     * Two Strings defer to String.regionMatches. Otherwise, negative offsets or length, or a
     * region running past either end, give false before any char is read. With ignoreCase, a pair
     * of chars matches if they are equal in upper case or in lower case.
     */
    public static boolean regionMatches2(CharSequence cs, boolean ignoreCase, int thisStart, CharSequence substring, int start, int length) {
    if (!(cs instanceof String) || !(substring instanceof String)) {
      int index1 = thisStart;
      int index2 = start;
      int tmpLen = length;
      int srcLen = cs.length() - thisStart;
      int subLen = substring.length() - start;
      if (thisStart >= 0 && start >= 0 && length >= 0) {
        if (srcLen >= length && subLen >= length) {
          while(tmpLen-- > 0) {
            char c1 = cs.charAt(index1++);
            char c2 = substring.charAt(index2++);
            if (c1 != c2) {
              if (!ignoreCase) {
                return false;
              }

              if (Character.toUpperCase(c1) != Character.toUpperCase(c2) && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                return false;
              }
            }
          }

          return true;
        } else {
          return false;
        }
      } else {
        return false;
      }
    } else {
      return ((String)cs).regionMatches(ignoreCase, thisStart, (String)substring, start, length);
    }
  }

    /**
     * Splits on LF or CRLF. String.split drops trailing empty strings, so "a\n\n" gives {"a"}, and
     * "\n" alone gives no elements, which is returned as null like null or empty input.
     */
    public static String[] splitLines(String lineText) {
    if (lineText != null && lineText.length() != 0) {
      String[] lines = lineText.split("\\r?\\n");
      return lines.length == 0 ? null : lines;
    } else {
      return null;
    }
  }

    /**
     * Caps the display at 999, so 1000 gives "999+"; negative counts print as they are.
     */
    public static String formatCount(int count) {
    return count > 999 ? "999+" : String.valueOf(count);
  }

    public static String nullToDefault(String strOri, String strDef) {
    return strOri == null ? strDef : strOri;
  }
    public static String nullToEmpty(String str) {
    return str == null ? "" : str;
  }

    /**
     * Counts '/' and stops at the third; true for at most two. Null input throws
     * NullPointerException.
     */
    public static boolean hasFewSlashes(String str) {
    int count = 0;

    int i;
    for(i = 0; i < str.length(); ++i) {
      if ('/' == str.charAt(i)) {
        ++count;
      }

      if (count > 2) {
        break;
      }
    }

    return count <= 2;
  }
    /**
     * Returns "" for null. If printStackTrace itself throws, the result stays null.
     */
    public static String getStackTrace(Throwable paramThrowable) {
    String stackTrace = null;
    if (paramThrowable == null) {
      return "";
    } else {
      // With a StackOverflowError in the cause chain, build a depth-limited trace by hand.
      if (hasStackOverflow(paramThrowable)) {
        StringBuilder sb = new StringBuilder();
        appendThrowable(sb, (String)null, paramThrowable, 5, 0);
        stackTrace = sb.toString();
      } else {
        StringWriter localStringWriter = new StringWriter();
        PrintWriter localPrintWriter = new PrintWriter(localStringWriter);

        try {
          paramThrowable.printStackTrace(localPrintWriter);
          stackTrace = localStringWriter.toString();
        } catch (Throwable t) {
          ;
        } finally {
          localPrintWriter.close();
        }
      }

      return stackTrace;
    }
  }

    /**
     * Writes the message (not the class name), then at most the last 200 frames, then recurses
     * into the cause with a "Caused by: " prefix. Depth runs from 0 to maxDublicateDepth
     * inclusive, so with 5 at most six throwables are written.
     */
    private static void appendThrowable(StringBuilder sb, String prefix, Throwable throwable, int maxDublicateDepth, int curDublicateDepth) {
    if (throwable != null && curDublicateDepth <= maxDublicateDepth) {
      if (isNotEmpty(prefix)) {
        sb.append(prefix);
      }

      sb.append(throwable.getMessage());
      sb.append("\n");
      StackTraceElement[] items = throwable.getStackTrace();
      if (items != null && items.length > 0) {
        int endIndex = items.length;
        // Keeps the tail of the array: with 350 frames, startIndex is 150 and frames 150 to 349
        // are written.
        int startIndex = endIndex - (items.length <= 200 ? items.length : 200);

        for(int i = startIndex; i < endIndex; ++i) {
          sb.append("\tat ");
          sb.append(items[i]);
          sb.append("\n");
        }
      }

      appendThrowable(sb, "Caused by: ", throwable.getCause(), maxDublicateDepth, curDublicateDepth + 1);
    }
  }
    /**
     * Walks the cause chain recursively and stops at the first StackOverflowError.
     */
    private static boolean hasStackOverflow(Throwable paramThrowable) {
    if (paramThrowable == null) {
      return false;
    } else {
      return paramThrowable instanceof StackOverflowError ? true : hasStackOverflow(paramThrowable.getCause());
    }
  }
    /**
     * Encodes with US-ASCII, so characters outside it become the charset's replacement byte. Null
     * gives null.
     */
    public static byte[] toAsciiBytes(String s) {
    return encodeBytes(s, java.nio.charset.StandardCharsets.US_ASCII);
  }

    /**
     * Null data throws NullPointerException from the String constructor.
     */
    public static String fromAsciiBytes(byte[] data) {
    return new String(data, java.nio.charset.StandardCharsets.US_ASCII);
  }
    private static byte[] encodeBytes(String s, Charset charset) {
    if (s == null) {
      return null;
    } else {
      byte[] data = s.getBytes(charset);
      return data;
    }
  }
    /**
     * Drops every char in the Private Use Area U+E000 to U+F8FF, and any char that
     * isEmojiCharacter accepts. Returns the same instance when nothing is removed and "" when
     * everything is.
     */
    public static String removeEmoji(String text) {
    if (isEmpty(text)) {
      return text;
    } else {
      StringBuilder buildText = null;
      int len = text.length();

      for(int i = 0; i < len; ++i) {
        char codePoint = text.charAt(i);
        if (!isPrivateUseChar(codePoint) && !isEmojiCharacter(codePoint)) {
          if (buildText == null) {
            buildText = new StringBuilder(len);
          }

          buildText.append(codePoint);
        }
      }

      return buildText == null ? "" : (buildText.length() == len ? text : buildText.toString());
    }
  }

    private static boolean isPrivateUseChar(char codePoint) {
    return codePoint >= '\ue000' && codePoint <= '\uf8ff';
  }

    private static boolean isEmojiCharacter(char codePoint) {
    return false;
  }
    /**
     * Receives each chunk from splitChunks in order, with its zero-based index.
     */
    public interface LineCallback {
    void onLine(int index, String line);
  }
}
