/*
 * Static registry mapping RichTextManager.Feature to BaseRichText filters, filled by init with the
 * channel-ticket, emoticon and noble GIF emotion filters and adjusted at runtime by the add and
 * remove methods. getSpannableString runs only the requested features, in list order, while
 * filterAll runs every registered filter. Both wrap plain text in a SpannableString so all spans
 * land on one object. init must run before any other method, because filterMap stays null until
 * then.
 */
package com.yy.live.module.giftdanmu;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.BaseRichText;
import com.yy.mobile.richtext.RichTextEngine;
import com.yy.mobile.richtext.RichTextManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichTextFilterManager {
    private static Map<RichTextManager.Feature, BaseRichText> filterMap;
    /**
     * Set once init has built the map, so later init calls keep filters added afterwards; because
     * it is public, setting it back to false lets init build a fresh map.
     */
    public static boolean flag = false;

    public static void init() {
        if(flag) {
            return;
        }
        filterMap = new HashMap<>();
        filterMap.put(RichTextManager.Feature.CHANNELAIRTICKET, new ChannelTicketFilter2(R.drawable.icon_plane20));
        filterMap.put(RichTextManager.Feature.EMOTICON, RichTextEngine.getInstance());
        filterMap.put(RichTextManager.Feature.NOBLEGIFEMOTION, new NobleEmotionFilter());
        flag = true;

    }

    public static void addFilterFeature(BaseRichText baseRichText) {
        // Stores the filter under NOBLEEMOTION, replacing any earlier one.
        filterMap.put(RichTextManager.Feature.NOBLEEMOTION, baseRichText);
    }

    public static BaseRichText getFilterFeature(RichTextManager.Feature feature) {
        return filterMap.get(feature);
    }

    public static void addGifFilterFeature(BaseRichText baseRichText) {
        // Replaces the NobleEmotionFilter placed by init; after removeGifFilterFeature the key is
        // gone and both processing paths skip that feature.
        filterMap.put(RichTextManager.Feature.NOBLEGIFEMOTION, baseRichText);
    }

    public static void removeGifFilterFeature() {
        filterMap.remove(RichTextManager.Feature.NOBLEGIFEMOTION);
    }

    public static Spannable getSpannableString(Context ctx, CharSequence text, List<RichTextManager.Feature> features) {
        return getSpannableString(ctx, text, features, Integer.MAX_VALUE);
    }


    /***
     * 对给定的字符序列进行处理。
     *
     * @param text      给定的字符序列
     * @param featureList   RichTextManager.Feature 的一个或者多个
     * @return Spannable 序列
     */
    public static Spannable getSpannableString(Context ctx, CharSequence text,
                                               List<RichTextManager.Feature> featureList, int group) {
        Spannable spannable;
        // Spannable input is changed in place and returned as the same object; any other text is
        // copied into a new SpannableString.
        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            spannable = new SpannableString(text);
        }
        BaseRichText baseRichText;
        for (RichTextManager.Feature feature : featureList) {
            baseRichText = filterMap.get(feature);
            // BitmapSpanFilter subclasses go through filterSpan, whose result becomes the
            // spannable for later features; other filters parse in place. A group of 0 or less
            // becomes Integer.MAX_VALUE, and features with no registered filter are skipped.
            if(baseRichText instanceof BitmapSpanFilter) {
                spannable = ((BitmapSpanFilter) baseRichText).filterSpan(ctx, spannable);
            }
            else if (baseRichText != null) {
                baseRichText.parseSpannable(ctx, spannable, group > 0 ? group : Integer.MAX_VALUE);
            }
        }
        return spannable;
    }
    /**
     * 全量处理
     */
    public static void filterAll(Context ctx, CharSequence text, int line) {
        filterAll(ctx, text, line, null);
    }

    /**
     * 对给定的字符序列进行处理。
     */
    public static void filterAll(Context ctx, CharSequence text, int line, Object holder) {
        Spannable spannable;
        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            spannable = new SpannableString(text);
        }
        // HashMap iteration order is unspecified, so filters run in no fixed order; each gets
        // line, with 0 or less turned into Integer.MAX_VALUE.
        for (Map.Entry<RichTextManager.Feature, BaseRichText> item : filterMap.entrySet()) {
            BaseRichText baseRichText = item.getValue();
            // A null holder selects the three-argument parseSpannable, otherwise the holder is
            // passed through to the four-argument form.
            if (holder == null) {
                baseRichText.parseSpannable(ctx, spannable, line > 0 ? line : Integer.MAX_VALUE);
            } else {
                baseRichText.parseSpannable(ctx, spannable, line > 0 ? line : Integer.MAX_VALUE, holder);
            }
        }
    }

}
