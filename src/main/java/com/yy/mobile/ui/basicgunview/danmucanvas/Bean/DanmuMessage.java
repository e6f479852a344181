/*
 * Data for one comment message: styled and plain text, display time, line, colours, size,
 * priority, replay data and the time it was added, with defaults for colour, size, duration and
 * shadow. Each constructor fills a different subset of these fields. Messages compare by priority,
 * so the highest priority sorts first.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

public class DanmuMessage implements Comparable {
    public Spannable spannable;//内容
    public int mDuration = 5000;//显示时间
    public int lineNum;//弹幕显示在第几行上
    public int textColor = Color.rgb(240, 202, 3);//文字颜色
    public int textSize = 16;
    public int type;//弹幕类型
    public int priority = 0;//优先级
    public int shadowColor = 0xCC252525;
    public boolean isReplay = false;
    public String replayTag;
    public Drawable background;
    public boolean isSelected = false;
    public boolean isBold = false;
    public long timestamp;//加进去的时间
    public String pureText = "";//纯文本内容

    protected DanmuMessage() {

    }

    /**
     * Takes the same types as the next constructor, but here priority and textColor come before
     * col and timestamp, so callers must match the order.
     */
    public DanmuMessage(Spannable spannable, String charSequence, int priority, int textColor, int col, long timestamp) {
        this.spannable = spannable;//内容
        this.lineNum = col;
        this.timestamp = timestamp;
        this.priority = priority;
        this.textColor = textColor;
        this.pureText = charSequence;
    }

    public DanmuMessage(Spannable spannable, String charSequence, int col, long timestamp, int priority, int color) {
        this.spannable = spannable;//内容
        this.lineNum = col;
        this.timestamp = timestamp;
        this.priority = priority;
        this.textColor = color;
        this.pureText = charSequence;
    }

    /**
     * Leaves priority at 0 and textColor at its default.
     */
    public DanmuMessage(Spannable spannable, String charSequence, int col, long timestamp, boolean isReplay) {
        this.spannable = spannable;//内容
        this.lineNum = col;
        this.timestamp = timestamp;
        this.isReplay = isReplay;
        this.pureText = charSequence;
    }

    /**
     * The only constructor that sets replayTag and shadowColor.
     */
    public DanmuMessage(Spannable spannable, String charSequence, int priority, int textColor, int col, long timestamp, boolean isReplay, String replayTag, int shadowColor) {
        this.spannable = spannable;//内容
        this.priority = priority;
        this.textColor = textColor;
        this.lineNum = col;
        this.timestamp = timestamp;
        this.isReplay = isReplay;
        this.replayTag = replayTag;
        this.shadowColor = shadowColor;
        this.pureText = charSequence;
    }

    public int comparePriority(DanmuMessage other) {
        // With no other message the result is this message's own priority rather than a
        // difference.
        if (other == null)
            return priority;
        // Reversed difference so that higher priority sorts earlier: this at 5 against other at 2
        // gives -3.
        return other.priority - this.priority;
    }

    @Override
    public int compareTo(Object another) {
        // A non-DanmuMessage argument throws ClassCastException.
        DanmuMessage anotherDanmu = (DanmuMessage) another;
        return comparePriority(anotherDanmu);
    }
}
