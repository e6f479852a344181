/*
 * Colours a character range with a foreground span, either on a caller's builder, returned for
 * chaining, or on a new builder made from a channel message's text.
 */
package com.yy.mobile.ui.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.garvato.core.channel.ChannelMessage;

/**
 * 设置Android字体颜色的封装类
 */
public class ColorSpans {


    public static SpannableStringBuilder setColorSpan(SpannableStringBuilder builder, int color, int start, int end){
        // Exclusive on both ends, so text later inserted at either edge stays uncoloured.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder setNewInstanceColorSpan(ChannelMessage userText, int color, int start, int end){
        SpannableStringBuilder builder = new SpannableStringBuilder(userText.text);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
