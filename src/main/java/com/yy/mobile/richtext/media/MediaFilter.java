/*
 * Shared helpers for rich-text filters that mark media with bracket tags in message text. A
 * subclass compiles its tags with compileDelimitedPattern, writes items with wrap or
 * wrapWithState, and reads them back with findMediaInfos. That method runs the matcher over the
 * source and turns each match into a MediaInfo holding its span, content, progress and order.
 * isUrl and URL_PATTERN test whether content is a web address.
 */
package com.yy.mobile.richtext.media;

import android.text.TextUtils;
import android.util.Pair;

import com.yy.mobile.richtext.BaseRichText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MediaFilter extends BaseRichText {

    protected static final String BRACKET_CONTENT_REGEX = "[^\\[\\]]+";

    public static final int PROGRESS_IDLE = 0;
    /**
     * Progress given to an item whose text carries no ";state=" part.
     */
    public static final int PROGRESS_DEFAULT = 101;
    public static final int PROGRESS_FAILED = -1;
    protected static final int MAX_BYTE_VALUE = 0xff;
    protected static final int MAX_SIZE = 0x28;
    protected static final String STATE_SEPARATOR = ";state=";
    protected static final String STATE_FORMAT = ";state=%d";
    public static final String URL_REGEX =
            "\\(?(http://|https://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|.]";

    public static final Pattern URL_PATTERN = Pattern.compile(
            URL_REGEX,
            Pattern.CASE_INSENSITIVE
    );

    protected static Pattern compileDelimitedPattern(String start, String end) {
        return Pattern.compile(escapeBrackets(start) + BRACKET_CONTENT_REGEX + escapeBrackets(end));
    }

    protected static String escapeBrackets(String value) {
        // Tags must hold no regex metacharacters other than square brackets, since only those are
        // escaped.
        return value.replace("[", "\\[").replace("]", "\\]");
    }

    protected static String wrap(String openTag, String closeTag, String content) {
        return openTag + content + closeTag;
    }

    protected static String wrapWithState(String openTag, String closeTag, String content, int state) {
        // For example, tags "[a]" and "[/a]" with content "pic" and state 50 give
        // "[a]pic;state=50[/a]".
        return openTag + content + String.format(STATE_FORMAT, state) + closeTag;
    }

    protected static String extractContent(String source, int start, int end, String openTag, String closeTag) {
        // Precondition: start and end bound a full tagged match, so stripping both tag lengths
        // leaves the inner text.
        return source.substring(start + openTag.length(), end - closeTag.length());
    }

    protected static Pair<String, Integer> parseStateRange(String source, int start, int end, String openTag, String closeTag) {
        String[] parts = extractContent(source, start, end, openTag, closeTag).split(STATE_SEPARATOR);
        for (String part : parts) {
        }

        // Following the example above, the inner text "pic;state=50" splits into "pic" and "50",
        // giving ("pic", 50). Without the separator the result is ("pic", 101), and a non-numeric
        // state makes parseInt throw NumberFormatException.
        int progress = parts.length > 1 ? Integer.parseInt(parts[1]) : PROGRESS_DEFAULT;
        return new Pair<String, Integer>(parts[0], progress);
    }

    protected static List<MediaInfo> findMediaInfos(String source, Matcher matcher, String openTag, String closeTag) {
        List<MediaInfo> result = new ArrayList<MediaInfo>();
        // index numbers the matches from 0 in the order they are found, and every item gets a null
        // tag. This call consumes the matcher, so it must be fresh or reset first.
        int index = 0;
        while (matcher.find()) {
            Pair<String, Integer> parsed = parseStateRange(source, matcher.start(), matcher.end(), openTag, closeTag);
            result.add(new MediaInfo(matcher.start(), matcher.end(), (String) parsed.first, (Integer) parsed.second, null, index));
            index++;
        }
        return result;
    }

    public static boolean isUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Matcher.matches needs the whole string to be a URL, not just a part of it.
        return URL_PATTERN.matcher(str).matches();
    }

    public static class MediaInfo implements Serializable {

        public int index;
        public int start;
        public int end;
        public String content;
        public Object tag;
        public int progress;

        public MediaInfo(int start, int end, String content, int progress) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.progress = progress;
        }

        public MediaInfo(int start, int end, String content, int progress, Object tag) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.progress = progress;
            this.tag = tag;
        }

        public MediaInfo(int start, int end, String content, int progress, Object tag, int index) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.progress = progress;
            this.tag = tag;
            this.index = index;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MediaInfo mediaInfo = (MediaInfo) o;
            // Two distinct instances are equal only when both tags are non-null and equal and
            // content and index also match. Items from findMediaInfos have null tags, so each
            // equals only itself.
            return tag != null && mediaInfo.tag != null && tag.equals(mediaInfo.tag) && content.equals(mediaInfo.content) && index == mediaInfo.index;
        }

        @Override
        public int hashCode() {
            // The hash uses content alone, which equal objects always share.
            int result = content.hashCode();
            return result;
        }

    }

}
