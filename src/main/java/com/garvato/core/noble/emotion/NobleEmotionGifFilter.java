/*
 * Scans rich text for emotion shortcuts of the form # followed by two digits, looks each up in the
 * chat emotion list from NobleEmotionParser, and passes the GIF URL plus the match's start and end
 * offsets to a GifInterruptListener. The filter never changes the text itself; what replaces a
 * shortcut is left to the listener, and with none set the scan only logs.
 */
package com.garvato.core.noble.emotion;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.richtext.BaseRichText;
import com.yy.mobile.util.log.MLog;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NobleEmotionGifFilter extends BaseRichText {
    private Pattern mPattern;

    GifInterruptListener gifListener;

    public NobleEmotionGifFilter() {
        mPattern = Pattern.compile("#\\d{2}");
    }

    @Override
    public void parseSpannable(Context context, Spannable text, int startIndex) {
        parseSpannable(context, text, startIndex, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable text, int startIndex, Object changeFlag) {
        strToEmotion(text);
    }
    /**
     * Each match is looked up on its own, so a shortcut with no entry still reaches the listener
     * with an empty URL rather than being skipped.
     */
    public void strToEmotion(Spannable text) {
        Matcher m = mPattern.matcher(text);
        while (m.find()) {
            final String gifUrl = getGifByNobleEmotion(NobleEmotionParser.getInstance().getChatEmotions(), m.group());
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(this, "matcher.group()===" + m.group());
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(this, "uri=%s" + gifUrl);
            }
            if (gifListener != null) {
                gifListener.interrupt(gifUrl, text, m.start(), m.end());
            }
        }
    }


    public void setGifListener(GifInterruptListener gifListener) {
        this.gifListener = gifListener;
    }

    /**
     * Compares shortcuts case-insensitively while holding the list's monitor and keeps scanning
     * after a hit, so the last matching entry wins; a null or empty list or null key returns an
     * empty string.
     */
    private String getGifByNobleEmotion(List<ChatEmotion> fullList, String findString) {
        String gif = "";
        if (fullList != null && fullList.size() > 0 && findString != null) {
            synchronized (fullList) {
                Iterator<ChatEmotion> it = fullList.iterator();
                ChatEmotion emotion = null;
                while (it.hasNext()) {
                    emotion = it.next();
                    if (findString.equalsIgnoreCase(emotion.getShortcut())) {
                        gif = emotion.getUrlGifMob();
                    }
                }
            }
        }
        return gif;
    }

    public interface GifInterruptListener {
        void interrupt(String url, Spannable spannable, int start, int end);
    }
}
