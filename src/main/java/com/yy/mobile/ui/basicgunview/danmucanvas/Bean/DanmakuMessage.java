/*
 * Carries one danmaku's styled and plain text with its colors, line, timestamp and replay data,
 * and sorts messages by priority, highest first.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

public class DanmakuMessage implements Comparable<DanmakuMessage> {

    public Spannable styledText;
    public String pureText = "";
    public int lineNum;
    public long timestamp;
    public int mDuration = 5000;
    public int textColor = Color.rgb(240, 202, 3);
    public int textSize = 16;
    public int priority = 0;
    public int strokeColor = 0xcc252525;
    public boolean isReplay = false;
    public boolean isPaused = false;
    public boolean isHighlighted = false;
    public Drawable background;
    public String replayKey;
    public int type;

    /**
     * Only this constructor sets replayKey and strokeColor; the others keep the field defaults.
     */
    public DanmakuMessage(Spannable styledText, String pureText, int priority, int textColor, int lineNum, long timestamp,
                          boolean isReplay, String replayKey, int strokeColor) {
        this.styledText = styledText;
        this.priority = priority;
        this.textColor = textColor;
        this.lineNum = lineNum;
        this.timestamp = timestamp;
        this.isReplay = isReplay;
        this.replayKey = replayKey;
        this.strokeColor = strokeColor;
        this.pureText = pureText;
    }

    /**
     * Watch argument order across overloads: here lineNum and timestamp precede priority and
     * textColor, while the last public overload takes priority and textColor first.
     */
    public DanmakuMessage(Spannable styledText, String pureText, int lineNum, long timestamp, int priority, int textColor) {
        this.styledText = styledText;
        this.lineNum = lineNum;
        this.timestamp = timestamp;
        this.priority = priority;
        this.textColor = textColor;
        this.pureText = pureText;
    }

    public DanmakuMessage(Spannable styledText, String pureText, int lineNum, long timestamp, boolean isReplay) {
        this.styledText = styledText;
        this.lineNum = lineNum;
        this.timestamp = timestamp;
        this.isReplay = isReplay;
        this.pureText = pureText;
    }

    public DanmakuMessage(Spannable styledText, String pureText, int priority, int textColor, int lineNum, long timestamp) {
        this.styledText = styledText;
        this.lineNum = lineNum;
        this.timestamp = timestamp;
        this.priority = priority;
        this.textColor = textColor;
        this.pureText = pureText;
    }

    /**
     * Leaves every field at its default, with styledText null.
     */
    protected DanmakuMessage() {

    }

    /**
     * Returns the other's priority minus this one's, so higher priority sorts first: this 5
     * against 2 gives -3. A null argument returns this priority, so its sign alone decides, and 0
     * counts as equal.
     */
    @Override
    public int compareTo(DanmakuMessage o) {
        if (o == null) {
            return this.priority;
        } else {
            return o.priority - this.priority;
        }
    }
}
