package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set of rich text filters keyed by feature: init registers the channel ticket (tapping one
 * tells the given listener), group ticket and emoticon filters; addFilterFeature sets the noble
 * emotion filter. Features without a filter are skipped.
 */
public class RichTextHelper {
    protected final Map<RichTextManager.Feature, BaseRichText> filters = new ConcurrentHashMap<>();

    public void init(AirTicketFilter.AirSpanClickListener listener) {
        ChannelTicketFilter channelTicket = new ChannelTicketFilter(R.drawable.icon_plane20);
        channelTicket.setAirSpanClickListener(listener);
        filters.put(RichTextManager.Feature.CHANNELAIRTICKET, channelTicket);
        filters.put(RichTextManager.Feature.GROUPTICKET, new YGroupTicketFilter(R.drawable.icon_plane20));
        filters.put(RichTextManager.Feature.EMOTICON, RichTextEngine.getInstance());
    }

    /**
     * Sets the noble emotion filter, in place of an earlier one.
     */
    public void addFilterFeature(BaseRichText filter) {
        if (filter != null) {
            filters.put(RichTextManager.Feature.NOBLEEMOTION, filter);
        }
    }

    /**
     * Runs the filters of the features, in list order, over the text: a Spannable (such as the
     * input box's text) is changed in place, and the result is a SpannableStringBuilder, the text
     * itself when it is one, else a copy holding its spans.
     */
    public SpannableStringBuilder getSpannableString(Context context, CharSequence text, List<RichTextManager.Feature> features) {
        if (text instanceof Spannable) {
            applyFeatures(context, (Spannable) text, features);
            return text instanceof SpannableStringBuilder ? (SpannableStringBuilder) text : new SpannableStringBuilder(text);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        applyFeatures(context, builder, features);
        return builder;
    }

    public void applyFeatures(Context context, Spannable spannable, List<RichTextManager.Feature> features) {
        if (spannable == null || features == null) {
            return;
        }
        for (RichTextManager.Feature feature : features) {
            BaseRichText filter = feature == null ? null : filters.get(feature);
            if (filter != null) {
                filter.parseSpannable(context, spannable, Integer.MAX_VALUE);
            }
        }
    }

    public void dispose() {
        filters.clear();
    }
}
