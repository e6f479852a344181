/*
 * Reads and writes voice chat messages laid out as duration, start tag, content, end tag and
 * trailer, for example "00:05[dyimg][dysnd]abc[/dysnd][/dyimg]tail". isImVoiceMessage gates
 * parseImVoiceRawMsg, which splits such text into a VoiceInfo, and createVoiceMsg rebuilds text
 * from one. requestVoiceCache hands the content to HttpManager as the download source, with the
 * cache file's path as the target.
 */
package com.yy.mobile.richtext.media;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImVoiceFilter extends MediaFilter {

    private static final String VOICE_START_TAG = "[dyimg][dysnd]";
    private static final String VOICE_END_TAG = "[/dysnd][/dyimg]";
    /**
     * Matches the start tag, one or more characters that are not square brackets, then the end
     * tag. Empty content or content holding a bracket therefore does not count as a voice message.
     */
    private static final Pattern VOICE_PATTERN = compileDelimitedPattern( "[dyimg][dysnd]", "[/dysnd][/dyimg]");
    private static final Pattern TIME_PATTERN = Pattern.compile("\\d{2}:\\d{2}");

    public static VoiceInfo parseImVoiceRawMsg(String rawMsg) {
        if (!isImVoiceMessage(rawMsg)) {
            return null;
        }

        VoiceInfo voiceInfo = null;

        Matcher matcher = VOICE_PATTERN.matcher(rawMsg);
        // If the tags occur more than once, each later match overwrites the VoiceInfo, so the last
        // one wins and its duration is read from all the text before it. The offsets 14 and 16 are
        // the lengths of the start and end tags; with the sample message, content is "abc",
        // durationSeconds is 5 and trailer is "tail".
        while (matcher.find()) {
            voiceInfo = new VoiceInfo();
            voiceInfo.rawText = rawMsg;
            voiceInfo.durationSeconds = parseTimeStr(rawMsg.substring(0, matcher.start()));
            voiceInfo.content = rawMsg.substring(matcher.start() + 14, matcher.end() - 16);
            voiceInfo.trailer = rawMsg.substring(matcher.end());
        }

        return voiceInfo;
    }

    public static int parseTimeStr(String timeStr) {
        if (StringUtils2.empty(timeStr)) {
            return 0;
        }
        // The pattern only checks that two digits, a colon and two digits appear somewhere, but
        // the split below works on the whole string. So "01:30" gives 90, while "x01:30" makes
        // parseInt throw and yields 0.
        Matcher matcher = TIME_PATTERN.matcher(timeStr);
        if (!matcher.find()) {
            return 0;
        }
        int min;
        int sec;
        try {
            min = Integer.parseInt(timeStr.split(":")[0]);
            sec = Integer.parseInt(timeStr.split(":")[1]);
        } catch (Exception e) {
            MLog.error("parseTimeStr", "parseTimeStr e = " + e);
            return 0;
        }
        int totalSec = min * 60 + sec;
        return totalSec;
    }

    public static String createVoiceMsg(VoiceInfo voiceInfo) {
        if (voiceInfo == null) {
            return null;
        }
        // rawText is not used. A duration over 60 is written as "00:60", so parsing the result
        // does not always give back the original seconds.
        String voiceMsg = voiceInfo.getTimeLengthStr()
                + VOICE_START_TAG
                + voiceInfo.content
                + VOICE_END_TAG
                + voiceInfo.trailer;
        return voiceMsg;
    }

    public static boolean isImVoiceMessage(String text) {
        if (StringUtils2.empty(text)) {
            return false;
        }
        return VOICE_PATTERN.matcher(text).find();
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int maxWidth) {

    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int maxWidth, Object selectId) {

    }

    public void requestVoiceCache(VoiceInfo voiceInfo, Context context, Spannable spannable, File cache) {

        HttpManager.instance().submitDownloadRequest(
                voiceInfo.content,
                cache.getPath(),
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(final String result) {
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(final RequestError error) {

                    }
                },
                new ProgressListener() {
                    @Override
                    public void onProgress(DownloadProgress progress) {

                    }
                },
                true, false
        );
    }

    public static class VoiceInfo {
        public int durationSeconds;
        public String content;
        public String trailer;
        public String rawText;

        VoiceInfo() {}

        public VoiceInfo(int seconds, String content, String trailer, String rawText) {
            this.durationSeconds = seconds;
            this.content = content;
            this.trailer = trailer;
            this.rawText = rawText;
        }

        /**
         * True only when the whole content matches MediaFilter.URL_PATTERN.
         */
        public boolean isHttpFormat() {
            if (StringUtils2.empty(content)) {
                return false;
            }
            return ImVoiceFilter.isUrl(content);
        }

        public String getTimeLengthStr() {
            // Minutes are always written as "00". Values 0 to 9 get a leading zero, 10 to 60 are
            // written as they are, and anything above is capped, so 75 gives "00:60".
            if (durationSeconds < 10) {
                return "00:0" + String.valueOf(durationSeconds);
            } else if (durationSeconds <= 60) {
                return "00:" + String.valueOf(durationSeconds);
            } else {
                return "00:60";
            }
        }
    }
}
