/*
 * Decorates a chat message's text with medal icons by passing each medal entry on the message to a
 * parser chosen by its type. registerParsers must run first to map six type numbers to parser
 * classes; until then applyEntry returns the text unchanged. applyMedals walks the entries by
 * descending outer key and feeds the growing Spannable through each parser in turn. Before a tail
 * entry is parsed, its note is inserted after the sender's nickname. Only tail entries receive the
 * stored listener; the others get null.
 */
package com.yy.live.module.giftdanmu.medal;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.live.module.giftdanmu.medal.callback.UpdateCallback;
import com.yy.mobile.util.StringUtils;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalCenter;
import com.garvato.core.medal.MedalParserRegistry;
import com.garvato.core.medal.MedalTailEntry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MedalSpanBuilder {

    private MedalParserRegistry parsers;
    private UpdateCallback listener;

    /**
     * 注册自己的勋章解析器
     */
    public void registerParsers() {
        // Each number below is the value an entry's getParserType must return to reach that
        // parser; a new registry replaces any earlier one.
        parsers = new MedalParserRegistry();
        parsers.register(4, RoleMedalParser.class);
        parsers.register(2, TrueLoveMedalParser.class);
        parsers.register(5, MobTailLightParser.class);
        parsers.register(6, ActMedalParser.class);
        parsers.register(1, NobleMedalParser.class);
        parsers.register(7, TailLightParser.class);
    }

    /**
     * 设置监听
     */
    public void setListener(UpdateCallback callback) {
        listener = callback;
    }

    public Spannable applyMedals(Context context, ChannelMessage message, Spannable src) {
        // Clears the shared loading flag so that only parsers run for this message can set it;
        // ActMedalParser may set it again.
        MedalCenter.getInstance().setMedalLoading(false);

        Spannable spannable = src;
        if (message.medalEntryList != null && message.medalEntryList.size() > 0) {
            // Reverse-ordered keys mean the highest outer key is applied first, e.g. keys 1, 3, 2
            // are visited as 3, 2, 1; order inside each inner HashMap is unspecified.
            TreeMap<Integer, HashMap<Integer, MedalBaseEntry>> tree = new TreeMap<>(Collections.reverseOrder());
            // HashMap.clone is shallow, so the walk uses a snapshot of the outer map while the
            // inner maps stay shared with the message.
            tree.putAll((HashMap) message.medalEntryList.clone());

            for (Map.Entry<Integer, HashMap<Integer, MedalBaseEntry>> entry : tree.entrySet()) {
                for (Map.Entry<Integer, MedalBaseEntry> t : entry.getValue().entrySet()) {
                    MedalBaseEntry item = t.getValue();
                    if (item.isTail()) {
                        // The note is inserted before the parser runs, so the parser sees text
                        // that already holds it.
                        spannable = insertTailNote(message, spannable, (MedalTailEntry) item);
                        spannable = applyEntry(context, spannable, message, item, listener);
                    } else {
                        spannable = applyEntry(context, spannable, message, item, null);
                    }
                }
            }
        }
        return spannable;
    }

    private Spannable insertTailNote(ChannelMessage message, Spannable source, MedalTailEntry entry) {
        int maxTlpId = entry.getUserMedalWallMaxPriorityId();
        // Nothing is inserted when there is neither an activity-medal URL nor a positive wall
        // priority id.
        if ((entry.getActMedalInfo() == null || StringUtils.isEmpty(entry.getActMedalInfo().url))
                && maxTlpId <= 0) {
            return source;
        }
        // Returning early avoids a second copy when the text already contains the note.
        if (source.toString().contains(entry.getNote())) {
            return source;
        }
        SpannableStringBuilder note = new SpannableStringBuilder(entry.getNote());
        SpannableStringBuilder realSource = new SpannableStringBuilder(source);
        //将note插入到昵称后
        String nickName = message.nickname;
        // Only the first occurrence of the nickname counts, e.g. text "Tom: hi", nickname "Tom"
        // and note "[t]" give "Tom[t]: hi"; with no match, the copy comes back without the note,
        // and a null nickname throws NullPointerException.
        int start = source.toString().indexOf(nickName);
        if (start > -1) {
            realSource.insert(start + nickName.length(), note);
        }
        return realSource;
    }

    private Spannable applyEntry(Context context, Spannable source, ChannelMessage message,
                                 MedalBaseEntry entry, UpdateCallback callback) {
        if (parsers == null) {
            return source;
        }
        // The cast requires each registered class to extend BaseMedalParser; an unregistered type
        // gives null and the text passes through unchanged.
        final BaseMedalParser parser = (BaseMedalParser) parsers.getParser(entry.getParserType());
        if (parser != null) {
            // Context and listener, possibly null, are set before every parse, so values left from
            // an earlier entry are overwritten.
            parser.initialize(context);
            parser.setListener(callback);
            return parser.parse(message, source, entry);
        }
        return source;
    }

}
