/*
 * Turns the medal entries of a channel message into decorations on its danmu text.
 * initDanMuModelType must be called first: it registers one parser class per numeric type in a
 * MedalModelFactory, and until it runs every entry is skipped and the text comes back unchanged.
 * parseDanMuSpannable walks the message's medal map from the highest outer key down and, for each
 * entry, lets the parser registered for its parser type rewrite the text, feeding each result into
 * the next parser. Tail entries also get their knight note inserted after the nickname and are the
 * only ones that receive the append listener.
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
import com.garvato.core.medal.MedalModelFactory;
import com.garvato.core.medal.MedalTailEntry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支持扩展，规则：
 * 目前每一类均只有一个模型类，并装入registry
 * 每个类都可以实现获取样式，并且知道自己的类型及插入规则
 */
public class DanMuSpannableParser {

    //注册medal的模型，model的类型是编号，用于区分不同的样式，再根据编号获取对应的类，获得实例
    private MedalModelFactory medalModelRegistry;
    /**
     * Passed only to parsers handling tail entries; other parsers receive null.
     */
    private UpdateCallback appendDanMuListener;


    /**
     * 每个Parser都含有自己的getSpannable方法，并且知道自己的类型，知道自己如何插入
     */
    public void initDanMuModelType() {
        // Each call builds a new factory, so the registrations of the last call are the ones used.
        medalModelRegistry = new MedalModelFactory();
        // These numbers must equal what MedalBaseEntry.getParserType returns; an entry whose type
        // has no registration is left out of the text.
        medalModelRegistry.injectMedalModel(4, RoleSpanParser.class);
        medalModelRegistry.injectMedalModel(2, TrueLoveMedalSpanner.class);
        medalModelRegistry.injectMedalModel(5, MedalTailSpanParser.class);
        medalModelRegistry.injectMedalModel(6, ActMedalSpanParser.class);
        medalModelRegistry.injectMedalModel(1, NobleSpanParser.class);
        medalModelRegistry.injectMedalModel(7, TailLightSpanParser.class); //尾灯
    }

    /**
     * 智能扩展的接口，特殊情况可以使用他
     */
    public void setIAppendDanMuListener(UpdateCallback appendDanMuListener) {
        this.appendDanMuListener = appendDanMuListener;
    }


    public Spannable parseDanMuSpannable(Context context, ChannelMessage message, Spannable sourceSpannable) {
        // Reset per message so a pending activity medal from an earlier message does not carry
        // over; ActMedalSpanParser may set it again during this pass.
        MedalCenter.getInstance().setActMedal(false);
        if(message.medalEntryList != null && message.medalEntryList.size() > 0){
            //先解析大梯子，然后根据type到hash里根据优先级拿到有的medal进行解析
            TreeMap<Integer, HashMap<Integer, MedalBaseEntry>> tempMap = new TreeMap<>(Collections.<Integer>reverseOrder());//反向排序
            //不要直接改了
            tempMap.putAll((HashMap<Integer, HashMap<Integer, MedalBaseEntry>>) message.medalEntryList.clone());
            for (Map.Entry<Integer, HashMap<Integer, MedalBaseEntry>> valueMap : tempMap.entrySet()) {
                for (Map.Entry<Integer, MedalBaseEntry> subMap : valueMap.getValue().entrySet()) {
                    MedalBaseEntry baseEntry = subMap.getValue();
                    // The knight note is inserted before the tail parser runs, so that parser
                    // already sees the note in the text.
                    if (baseEntry.isTail()) {
                        sourceSpannable = setKnightCode(message, sourceSpannable, (MedalTailEntry) baseEntry);
                        sourceSpannable = commonDanMuModelParse(context, sourceSpannable, message, baseEntry, appendDanMuListener);
                    } else {
                        // Null is passed explicitly so a parser does not keep a listener set while
                        // handling an earlier tail entry.
                        sourceSpannable = commonDanMuModelParse(context, sourceSpannable, message, baseEntry, null);
                    }
                }
            }
        }
        return sourceSpannable;
    }



    /**
     * 给TailMedal里加骑士
     *
     * @param message 信息
     * @param sourceSpannable 待处理的
     * @param medalTailEntry 实体类
     * @return 骑士spannable
     */
    private Spannable setKnightCode(ChannelMessage message, Spannable sourceSpannable, MedalTailEntry medalTailEntry) {
        int userMedalWallMaxPriorityId = medalTailEntry.getUserMedalWallMaxPriorityId();
        //加骑士
        if ((medalTailEntry.getActMedalInfo() == null || StringUtils.isEmpty(medalTailEntry.getActMedalInfo().url)) && userMedalWallMaxPriorityId <= 0) return sourceSpannable;
        // If the note is already in the text, it is not inserted a second time when the same text
        // is parsed again.
        if (sourceSpannable.toString().contains(medalTailEntry.getNote())) return sourceSpannable;
        SpannableStringBuilder knightCode = new SpannableStringBuilder(medalTailEntry.getNote());
        SpannableStringBuilder knightSpannable = new SpannableStringBuilder(sourceSpannable);
        String nickname = message.nickname;
        // Only the first occurrence of the nickname is used: with nickname "Tom" and note "[k]",
        // "Tom: hi" becomes "Tom[k]: hi". If the nickname is absent, an unchanged copy is
        // returned.
        int nicknameIndex = sourceSpannable.toString().indexOf(nickname);
        if (nicknameIndex > -1) {
            //插在昵称后面
            knightSpannable.insert(nicknameIndex + nickname.length(), knightCode);
        }
        sourceSpannable = knightSpannable;
        return sourceSpannable;
    }








    /**
     * 通用list遍历调用的
     */
    private Spannable commonDanMuModelParse(final Context context, final Spannable sourceSpannable, ChannelMessage message,
                                            MedalBaseEntry baseEntry, UpdateCallback updateCallback) {
        if (medalModelRegistry != null) {
            // The factory returns an instance for the entry's parser type, or null when that type
            // was never registered.
            final BaseMedalSpanParser danMuSpannableModel = (BaseMedalSpanParser) medalModelRegistry.getSpannableModelInstance(baseEntry.getParserType());
            if (danMuSpannableModel != null) {
                // The parser is given the current context before use, since its spans are sized
                // from it.
                danMuSpannableModel.initialize(context);
                danMuSpannableModel.setAppendDanMuListener(updateCallback);
                return danMuSpannableModel.getSpannable(message, sourceSpannable, baseEntry);
            }
        }
        return sourceSpannable;
    }



}
