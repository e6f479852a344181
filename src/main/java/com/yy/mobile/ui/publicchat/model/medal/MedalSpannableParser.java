/*
 * Walks every medal entry attached to a chat message and lets the model registered for that
 * entry's parser type rewrite the text, then applies common medals. initModelType must run before
 * parseSpannable, since commonModelParse reads the registry it builds. Each model's output builder
 * is the input for the next entry, so models see each other's edits in map iteration order.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.yy.mobile.ui.publicchat.model.medal.callback.MedalUpdateCallback;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalModelFactory;

import java.util.HashMap;
import java.util.Map;


public class MedalSpannableParser {

    protected MedalModelFactory medalModelRegistry;
    private MedalUpdateCallback updateListener;

    /**
     * Maps parser type ids to model classes; each entry's getParserType then selects which one
     * runs.
     */
    public void initModelType() {
        medalModelRegistry = new MedalModelFactory();
        medalModelRegistry.injectMedalModel(1, NobleMedalSpannableModel.class);
        medalModelRegistry.injectMedalModel(4, MedalRoleSpannableModel.class);
        medalModelRegistry.injectMedalModel(2, MedalTrueLoveSpannableModel.class);
        medalModelRegistry.injectMedalModel(5, MedalWallSpannableModel.class);
        medalModelRegistry.injectMedalModel(6, ActionSpannableModel.class);
        medalModelRegistry.injectMedalModel(7, MedalTailSpannableModel.class);
    }


    public void setCacheUpdateListener(MedalUpdateCallback listener) {
        updateListener = listener;
    }

    public SpannableStringBuilder parseSpannable(Context context, ChannelMessage chatMsg,
                                                 SpannableStringBuilder spannableString) {
        // medalEntryList is a map of maps; only the inner values are used and both key levels are
        // ignored.
        for (Map.Entry<Integer, HashMap<Integer, MedalBaseEntry>> map : chatMsg.medalEntryList.entrySet()) {
            for (Map.Entry<Integer, MedalBaseEntry> baseJsonClassBeanEntry : map.getValue().entrySet()) {
                MedalBaseEntry medalEntryBase = baseJsonClassBeanEntry.getValue();
                // Subclass hook applied before each model; here it returns the builder unchanged.
                SpannableStringBuilder reservedSpannable = applyBaseSpannable(spannableString, chatMsg, medalEntryBase);
                // Only tail medals get the cache update listener
                spannableString = commonModelParse(context, reservedSpannable, chatMsg, medalEntryBase,
                        medalEntryBase.isTail() ? updateListener : null);
            }
        }

        // Common medals are processed after all typed entries, on the already rewritten builder.
        if (!StringUtils2.empty(chatMsg.commonMedals)) {
            spannableString = ChatMedalSpanHelper.getSpannable(context, spannableString, chatMsg);
        }

        return spannableString;
    }


    private SpannableStringBuilder commonModelParse(Context context, SpannableStringBuilder spannableString,
                                                    ChannelMessage chanelMessage, MedalBaseEntry medalEntryBase,
                                                    MedalUpdateCallback listener) {
        // An unregistered parser type yields null, and the text is then returned as it is.
        MedalSpannableModel medalSpannableModel = (MedalSpannableModel) medalModelRegistry.getSpannableModelInstance(medalEntryBase.getParserType());
        if (medalSpannableModel != null) {
            // The instance gets the context and the listener, or null, again on every call, so
            // whatever an earlier entry set is overwritten.
            medalSpannableModel.initialize(context);
            medalSpannableModel.setIChatCacheUpdateListener(listener);
            return (SpannableStringBuilder) medalSpannableModel.getSpannable(chanelMessage, spannableString, medalEntryBase);
        }

        return spannableString;
    }

    protected SpannableStringBuilder applyBaseSpannable(SpannableStringBuilder spannableString,
                                                        ChannelMessage chanelMessage, MedalBaseEntry medalEntryBase) {
        return spannableString;
    }

}
