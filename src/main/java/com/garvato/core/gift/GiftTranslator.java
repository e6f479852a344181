/*
 * Converts liveapi gift parameter objects into GiftProtocol broadcast packets, returned as
 * TypeRangeProvider. A list of paid-gift params becomes one PaidGiftBroadcastMerge holding one
 * PaidGiftBroadcastSingle per entry. A single combo params object becomes either a
 * ComboFloatEffectsBC or a ComboAllChannelNotifyBC. Each int field is wrapped in a new Uint32,
 * while strings and extend are assigned by reference. Null or empty input yields null instead of a
 * packet.
 */
package com.garvato.core.gift;

import com.yy.mobile.liveapi.gift.ComboGiftParams;
import com.yy.mobile.liveapi.gift.ComboNotifyParams;
import com.yy.mobile.liveapi.gift.GiftTranslateApi;
import com.yy.mobile.liveapi.gift.PaidGiftParams;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftProtocol.ComboAllChannelNotifyBC;
import com.garvato.core.gift.GiftProtocol.ComboFloatEffectsBC;
import com.garvato.core.gift.GiftProtocol.PaidGiftBroadcastMerge;
import com.garvato.core.gift.GiftProtocol.PaidGiftBroadcastSingle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns liveapi gift parameters into GiftProtocol packets. A null return means there is
 * nothing to build.
 */
public class GiftTranslator extends GiftTranslateApi {
    @Override
    public TypeRangeProvider translatePaid(List<PaidGiftParams> infoList, Map<String, String> extendInfo) {
        // A null list and an empty list both return null, so a merge packet never has zero
        // entries.
        if (infoList == null || infoList.size() == 0) {
            return null;
        }
        PaidGiftBroadcastMerge packet = new PaidGiftBroadcastMerge();
        List<PaidGiftBroadcastSingle> broadcastList = new ArrayList();
        // Entries keep input order, one per param; for example, three PaidGiftParams give a
        // broadcastArray of size three.
        for (PaidGiftParams info : infoList) {
            PaidGiftBroadcastSingle broadcastInfo = new PaidGiftBroadcastSingle();
            broadcastInfo.type = new Uint32(info.type);
            broadcastInfo.num = new Uint32(info.num);
            // Fields are not mapped name for name: fromId is filled from giftId.
            broadcastInfo.fromId = new Uint32(info.giftId);
            broadcastInfo.toId = new Uint32(info.toId);
            broadcastInfo.fromName = info.fromName;
            broadcastInfo.toName = info.toName;
            // extend is shared with the input object, so later changes to the input object's
            // extend can show up in the packet.
            broadcastInfo.extend = info.extend;
            broadcastList.add(broadcastInfo);
        }
        packet.broadcastArray = broadcastList;
        // The caller's map is stored as given, so a null extendInfo stays null in the packet.
        packet.extendInfo = extendInfo;
        return packet;
    }

    /**
     * Builds the same per-entry list as the overload above, but always attaches a new map.
     */
    @Override
    public TypeRangeProvider translatePaid(List<PaidGiftParams> infoList) {
        if (infoList == null || infoList.size() == 0) {
            return null;
        }
        PaidGiftBroadcastMerge packet = new PaidGiftBroadcastMerge();
        List<PaidGiftBroadcastSingle> broadcastList = new ArrayList();
        // This map is created empty and never filled, so the packet's extendInfo is non-null but
        // has no entries.
        Map<String, String> extendInfo = new HashMap();
        for (PaidGiftParams info : infoList) {
            PaidGiftBroadcastSingle broadcastInfo = new PaidGiftBroadcastSingle();
            broadcastInfo.type = new Uint32(info.type);
            broadcastInfo.num = new Uint32(info.num);
            broadcastInfo.fromId = new Uint32(info.giftId);
            broadcastInfo.toId = new Uint32(info.toId);
            broadcastInfo.fromName = info.fromName;
            broadcastInfo.toName = info.toName;
            broadcastInfo.extend = info.extend;
            broadcastList.add(broadcastInfo);
        }
        packet.broadcastArray = broadcastList;
        packet.extendInfo = extendInfo;
        return packet;
    }

    @Override
    public TypeRangeProvider translateCombo(ComboGiftParams info) {
        if (info == null) {
            return null;
        }
        ComboFloatEffectsBC packet = new ComboFloatEffectsBC();
        // Several fields are stored under other names: sendCount goes to topCh, sendTimes to
        // subCh, giftNumber to effectLv, comboLevel to showEffect, comboCount to nowCombo and
        // comboEndCount to nextCombo.
        packet.topCh = new Uint32(info.sendCount);
        packet.subCh = new Uint32(info.sendTimes);
        packet.fromId = new Uint32(info.giftId);
        packet.toId = new Uint32(info.toId);
        packet.fromNick = info.fromName;
        packet.toNick = info.toName;
        packet.type = new Uint32(info.type);
        packet.num = new Uint32(info.num);
        packet.effectLv = new Uint32(info.giftNumber);
        packet.showEffect = new Uint32(info.comboLevel);
        packet.nowCombo = new Uint32(info.comboCount);
        packet.nextCombo = new Uint32(info.comboEndCount);
        packet.extend = info.extend;
        return packet;
    }

    @Override
    public TypeRangeProvider translateComboNotifyAll(ComboNotifyParams info) {
        if (info == null) {
            return null;
        }
        ComboAllChannelNotifyBC packet = new ComboAllChannelNotifyBC();
        packet.fromId = new Uint32(info.giftId);
        packet.toId = new Uint32(info.toId);
        packet.fromNick = info.fromName;
        packet.toNick = info.toName;
        // notifyType is stored in shortCh and notifyLevel in comboNum, and fromId again takes
        // giftId.
        packet.shortCh = new Uint32(info.notifyType);
        packet.comboNum = new Uint32(info.notifyLevel);
        packet.type = new Uint32(info.type);
        packet.num = new Uint32(info.num);
        packet.extend = info.extend;
        return packet;
    }
}
