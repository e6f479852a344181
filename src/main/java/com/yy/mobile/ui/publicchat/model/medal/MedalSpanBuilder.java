/*
 * Drives medal rendering for one chat message. It maps parser type numbers to spannable model
 * classes, walks every medal entry in message.medalEntryList, and lets each model rewrite the
 * shared builder. Common medals are handled last. registerParsers must run before
 * buildMedalSpannable, because parserRegistry is only created there and applyParser reads it.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.yy.mobile.ui.publicchat.model.medal.listener.SpanUpdateListener;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.ParserRegistry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MedalSpanBuilder {

    protected ParserRegistry parserRegistry;

    private SpanUpdateListener listener;

    /**
     * Each call builds a fresh registry; type 3 has no model, so entries of that type leave the
     * text unchanged.
     */
    public void registerParsers() {
        parserRegistry = new ParserRegistry();
        parserRegistry.register(1, NobleSpannableModel.class);
        parserRegistry.register(4, RoleMedalSpannableModel.class);
        parserRegistry.register(2, TrueLoveSpannableModel.class);
        parserRegistry.register(5, MedalWallSpannableModel.class);
        parserRegistry.register(6, ActionSpannableModel.class);
        parserRegistry.register(7, TailLightSpannableModel.class);
    }

    public void setListener(SpanUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Each step receives the builder returned by the previous one, so later entries see text
     * already changed by earlier spans or removals; the inner maps are HashMaps, whose iteration
     * order is unspecified.
     */
    public SpannableStringBuilder buildMedalSpannable(Context context, ChannelMessage message, SpannableStringBuilder builder) {
        Iterator<Map.Entry<Integer, HashMap<Integer, MedalBaseEntry>>> iterator = message.medalEntryList.entrySet().iterator();
        while (iterator.hasNext()) {
            HashMap<Integer, MedalBaseEntry> map = iterator.next().getValue();
            for (Map.Entry<Integer, MedalBaseEntry> entryMap : map.entrySet()) {
                MedalBaseEntry entryBase = entryMap.getValue();
                builder = processEntry(builder, message, entryBase);
                // The update listener is passed only for tail entries; every other model receives
                // null.
                builder = applyParser(context, builder, message, entryBase, entryBase.isTail() ? listener : null);
            }
        }
        // Common medals run after all typed entries have been processed.
        if (!StringUtils2.empty(message.commonMedals)) {
            builder = CommonMedalSpanner.appendCommonMedals(context, builder, message);
        }
        return builder;
    }

    private SpannableStringBuilder applyParser(Context context, SpannableStringBuilder builder, ChannelMessage message, MedalBaseEntry entryBase, SpanUpdateListener listener) {
        // A null model means no class is registered for the entry's type, and the builder is
        // returned untouched.
        BaseSpannableModel model = (BaseSpannableModel) parserRegistry.get(entryBase.getParserType()); //获取相应的spannable处理器
        if (model == null) {
            return builder;
        }
        // The model gets its context before buildSpannable runs; the returned Spannable is cast
        // back to the builder type callers expect.
        model.initialize(context);
        model.setListener(listener);
        return (SpannableStringBuilder) model.buildSpannable(message, builder, entryBase);
    }

    /**
     * Hook for subclasses to alter the builder before each entry's model runs; here it returns the
     * builder unchanged.
     */
    protected SpannableStringBuilder processEntry(SpannableStringBuilder builder, ChannelMessage message, MedalBaseEntry entryBase) {
        return builder;
    }
}
