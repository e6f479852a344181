/*
 * Feeds gift broadcasts from a replay into the stream-light queues inherited from
 * BaseStreamLightModel. Combo broadcasts become level-three items in bigGifts when their effect
 * level is above zero. For paid gift packs, non-big gifts are merged per sender and type in
 * smallGiftHashMap, big gifts become level-three items, and every accepted single also posts a
 * replay chat message. Shared collections are guarded by synchronized on this. The view reports
 * progress through runingStateChange and endStreamLight, and a seek on the replay bar clears the
 * queued gifts from other users.
 */
package com.yy.mobile.ui.streamlight.model;

import com.duowan.mobile.entlive.events.GiftListResultEvent;
import com.duowan.mobile.entlive.events.GiftPackListEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ChannelMessagesEvent;
import com.yy.mobile.plugin.main.events.TimeEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.RichTextUtils;
import com.yy.mobile.ui.actmedal.core.ActMedalCore;
import com.yy.mobile.ui.actmedal.core.ActMedalInfo;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftContainer;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.gift.GiftProtocol;
import com.garvato.core.CoreManagerBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 回看流光model类
 *
 */

public class RecordStreamLightModle extends BaseStreamLightModel implements EventCompat {

    private static final String TAG = "RecordStreamLightModle";
    private EventBinder eventBinder;

    /**
     * Registering as a core client is separate from bus delivery, which starts only after
     * onEventBind.
     */
    public RecordStreamLightModle() {
        CoreManagerBase.addClient(this);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void updateReplayCurrentComboFloat(GiftListResultEvent event) {
        final int result = event.result;
        final List<GiftProtocol.ComboFloatEffectsBC> giftList = event.giftList;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "dev 录播流光 updateReplayCurrentComboFloat");
        }
        // A null list is ignored, and an empty list queues nothing.
        if (giftList == null) {
            return;
        }
        // Sorting groups entries by sender and gift type, and orders each group by ascending
        // nowCombo, so lower combos are queued first.
        if (giftList.size() > 1) {
            // The event's own list is sorted in place.
            sort(giftList);
        }
        for (GiftProtocol.ComboFloatEffectsBC cb : giftList) {
            // Gift types that are missing from the gift config are skipped completely.
            if (isNotInGiftConfig(cb.type.intValue())) {
                continue;
            }
            int noble = StringUtils.safeParseInt((String) cb.extend.get("noble"));
            int actNobletype = StringUtils.safeParseInt((String) cb.extend.get("actNobleType"));
            int nobleV2 = StringUtils.safeParseInt((String) cb.extend.get("nobleV2"));
            String actId = cb.extend.get("actId");
            String headUrl = cb.extend.get("headUrl");
            String medalUrl = cb.extend.get("medalUrl");
            String medalId = cb.extend.get("medalId");
            // A missing imageUri or sex becomes an empty string before queueing.
            String imageUri = cb.extend.get("imageUri") != null ? cb.extend.get("imageUri") : "";
            String sex = cb.extend.get("sex") != null ? cb.extend.get("sex") : "";

            // A big gift when phoneType is 2 is skipped, and later entries in this list are still
            // queued.
            if (((cb.extend.containsKey("isbiggift") && "1".equals(cb.extend.get("isbiggift"))) || GiftConfigParser.getInstance().getBigGiftInfos().containsKey(cb.type.intValue()))
                && BasicConfig.getInstance().phoneType == 2) {
                continue;
            }
            // effectLv is passed as the grade, so an entry with effectLv 0 is dropped in
            // putGiftInQueueIfNeeded. The item is marked as paid unless extend has an isprepaid
            // key.
            putGiftInQueueIfNeeded(medalUrl, cb.fromId.longValue(), headUrl, cb.fromNick, cb.toId.longValue(), cb.toNick, (int) cb.num.intValue(), cb.type.intValue(), "", cb.nowCombo.intValue(), noble, nobleV2, actNobletype, (int) cb.effectLv.intValue(), imageUri, sex, cb.extend.containsKey("isprepaid") ? false : true);

        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void updateReplayCurrentGiftFloat(GiftPackListEvent event) {
        final int result = event.result;
        final List<GiftProtocol.PaidGiftBroadcastMerge> mAllBroadcastMerges = event.giftList;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "dev 录播流光 updateReplayCurrentGiftFloat");
        }
        if (mAllBroadcastMerges == null) {
            return;
        }
        for (GiftProtocol.PaidGiftBroadcastMerge temp : mAllBroadcastMerges) {
            for (GiftProtocol.PaidGiftBroadcastSingle broadcastSingle : temp.broadcastArray) {
                // Singles without a fromId are skipped before any of their ids are read.
                if (broadcastSingle.fromId == null) {
                    continue;
                }
                if (isNotInGiftConfig(broadcastSingle.type.intValue())) {
                    continue;
                }
                String headUrl = broadcastSingle.extend.get("headUrl");
                String medalUrl = broadcastSingle.extend.get("medalUrl");
                // A missing noble or nobleV2 defaults to "0" before parsing.
                String nobe = (broadcastSingle.extend.get("noble") == null) ? "0" : (String) broadcastSingle.extend.get("noble");
                String nobleV2 = (broadcastSingle.extend.get("nobleV2") == null) ? "0" : (String) broadcastSingle.extend.get("nobleV2");
                String imageUri = broadcastSingle.extend.get("imageUri") != null ? broadcastSingle.extend.get("imageUri") : "";
                String sex = broadcastSingle.extend.get("sex") != null ? broadcastSingle.extend.get("sex") : "";
                int actNobleType = StringUtils.safeParseInt((String) broadcastSingle.extend.get("actNobleType"));
                // The gift counts as a fast send whenever the PBUY_KEY_PRODUCTINFO key is present.
                boolean isFastsend = broadcastSingle.extend.get("PBUY_KEY_PRODUCTINFO") != null;
                // A gift is big if the config lists its type among big gifts or if extend sets
                // isbiggift to "1".
                boolean isBig = (GiftConfigParser.getInstance().getBigGiftInfos().containsKey(broadcastSingle.type.intValue()) || (broadcastSingle.extend.containsKey("isbiggift") && "1".equals(broadcastSingle.extend.get("isbiggift"))));
                // 大礼物在phoneType为2时不进入流光队列
                if (!isBig || BasicConfig.getInstance().phoneType != 2) {
                    // Non-big gifts go to the small-gift map whatever the phoneType. Big gifts are
                    // queued as level three with combo 1 and grade 6.
                    if (!isBig) {
                        putSmallGiftInQueueIfNeed(medalUrl, broadcastSingle.fromId.longValue(), broadcastSingle.fromName, broadcastSingle.toId.longValue(), broadcastSingle.toName, broadcastSingle.num.intValue(), broadcastSingle.type.intValue(), "", headUrl, isFastsend, StringUtils.safeParseInt(nobe), true);
                    } else if (BasicConfig.getInstance().phoneType != 2) {
                        putGiftInQueueIfNeeded(medalUrl, broadcastSingle.fromId.longValue(), headUrl, broadcastSingle.fromName, broadcastSingle.toId.longValue(), broadcastSingle.toName, broadcastSingle.num.intValue(), broadcastSingle.type.intValue(), "", 1, StringUtils.safeParseInt(nobe), StringUtils.safeParseInt(nobleV2), actNobleType, 6, imageUri, sex, true);
                    }
                }

                // 主播粉丝团 增加扩展字段处理
                int userMedalWallKey = StringUtils.safeParseInt((String) broadcastSingle.extend.get("UserMedalWallKey"));
                // 主播守护 增加扩展字段处理
                String englevelValue = broadcastSingle.extend.get("knightLevel");
                // A missing knightLevel is read as 0.
                int knightLevel = englevelValue == null ? 0 : StringUtils.safeParseInt(englevelValue);
                // 主播点歌尾巴 增加扩展字段
                boolean songchooseTail = StringUtils.safeParseBoolean((String) broadcastSingle.extend.get("songchooseTail"));
                // 主播真爱团 增加扩展字段
                int trueloveLevel = 0;
                if (broadcastSingle.extend != null) {
                    trueloveLevel = StringUtils.safeParseInt((String) broadcastSingle.extend.get("treasureFansLevel"));
                }

                // 收到广播里的勋章信息，设置缓存
                ActMedalInfo actMedalInfo = CoreManagerBase.getCore(ActMedalCore.class).getActMedalInfoByGiftExtend(broadcastSingle.extend);
                if (actMedalInfo != null) {
                    CoreManagerBase.getCore(ActMedalCore.class).setActMedalInfoByUid(broadcastSingle.fromId.longValue(), actMedalInfo);
                }
                // The chat message is posted for every single that passed the fromId and config
                // checks, including big gifts left out of the queue. actMedalType is passed as 0.
                sendPaidGiftText(result, broadcastSingle.extend.get("medalUrl"), broadcastSingle.fromName, broadcastSingle.fromId.longValue(), broadcastSingle.type.intValue(), broadcastSingle.num.intValue(), StringUtils.safeParseInt(nobe), StringUtils.safeParseInt(nobleV2), actNobleType,
                    broadcastSingle.extend.get("treasureGroupMedalName"), knightLevel, 0, songchooseTail, trueloveLevel, actMedalInfo, broadcastSingle.extend.get("treasureGroupMedalType"), userMedalWallKey);
            }
        }
    }

    /**
     * Only gifts whose grade from the container is 0 are queued here, so every stored item has
     * grade 0. For example, a type and count that grade to 2 add nothing.
     */
    public void putSmallGiftInQueueIfNeed(String medalUrl, long uid, String nickname, long toUid, String toNickName, int num, int giftTypeId, String msg, String fromAvatarUrl, boolean isFastSend, int fromNoble, boolean isPaidGift) {
        GiftContainer giftContainer = CoreManagerBase.getCore(GiftCore.class).getGiftContainer();
        int komi = 0;
        if ((komi = giftContainer.getGradeByType(giftTypeId, num)) == 0) {
            GiftContainer.GiftItem item = new GiftContainer.GiftItem();
            item.fromUid = uid;
            item.fromName = nickname;
            item.toUid = toUid;
            item.toName = toNickName;
            item.num = num;
            item.type = giftTypeId;
            item.giftName = msg;
            item.grade = komi;
            item.medalUrl = medalUrl;
            item.headUrl = fromAvatarUrl;
            item.isFastSend = isFastSend;
            item.fromNoble = fromNoble;
            item.isPaid = isPaidGift;
            item.flashLevel = GiftContainer.GiftFlashLevel.LEVEL_FOUR;
            addSmallGiftHashMap(item);
        }
    }

    /**
     * Items are queued only when grade > 0, and then as level three. A grade of 0 or less builds
     * an item and drops it.
     */
    public void putGiftInQueueIfNeeded(String medalUrl, long uid, String headUrl, String nickname, long toUid, String toNickName, int num, int type, String giftName, int combo, int fromNoble,
                                       int vulgarLevel, int actNobleType, int grade, String imageUri, String sex, boolean isPaidGift) {
        GiftContainer.GiftItem item = new GiftContainer.GiftItem();
        item.fromUid = uid;
        item.fromName = nickname;
        item.toUid = toUid;
        item.toName = toNickName;
        item.num = num;
        item.type = type;
        item.giftName = giftName;
        item.grade = grade;
        item.combo = combo;
        item.fromNoble = fromNoble;
        item.vulgarLevel = vulgarLevel;
        item.actNobleType = actNobleType;
        item.medalUrl = medalUrl;
        item.imageUri = imageUri;
        item.fromSex = sex;
        item.headUrl = headUrl;
        item.isPaid = isPaidGift;
        if (item.grade > 0) {
            item.flashLevel = GiftContainer.GiftFlashLevel.LEVEL_THREE;
            addLevelThreeGift(item);
        }
    }

    /**
     * A seek drops queued gifts from other users in smallGiftHashMap and bigGifts, so stale replay
     * gifts are not shown after the jump.
     */
    @BusEvent(sync = true)
    public void onReplaySeekbarChanged(TimeEvent timeEvent) {
        timeEvent.getTime();
        clearData();
    }

    /**
     * The empty-to-one check runs before onFlashDataChange, so the first item triggers
     * onFlashHasData first.
     */
    protected synchronized void addLevelThreeGift(GiftContainer.GiftItem giftIem) {
        bigGifts.add(giftIem);

        isNeedNotifyFlashToShowSmallGift();
        if (onSmallGiftChangeListener != null) {
            onSmallGiftChangeListener.onFlashDataChange(GiftContainer.GiftFlashLevel.LEVEL_THREE);
        }
    }

    /**
     * Adds to myBigGifts and reports a level-one change after the same empty-to-one check.
     */
    protected synchronized void addLevelOneGift(GiftContainer.GiftItem giftIem) {
        myBigGifts.add(giftIem);
        isNeedNotifyFlashToShowSmallGift();
        if (onSmallGiftChangeListener != null) {
            onSmallGiftChangeListener.onFlashDataChange(GiftContainer.GiftFlashLevel.LEVEL_ONE);
        }
    }

    /**
     * 普通低等级礼物判断重复的条件，前面是用户id，后面是礼物类型id，用”_“分来
     */
    private synchronized void addSmallGiftHashMap(GiftContainer.GiftItem item) {
        // Example key: uid 1001 with type 20 gives "1001_20". A repeat replaces num with the
        // latest count and increments comboTimes. numHistory records the new count under that
        // comboTimes value only when the count changed.
        String key = item.fromUid + "_" + item.type;
        if (smallGiftHashMap.containsKey(key)) {
            final int formerNum = smallGiftHashMap.get(key).num;
            smallGiftHashMap.get(key).num = item.num;
            smallGiftHashMap.get(key).comboTimes++;
            if (formerNum != item.num) {
                int i = smallGiftHashMap.get(key).comboTimes;
                smallGiftHashMap.get(key).numHistory.put(i, item.num);
            }
        } else {
            // The passed item itself is stored, and initialNum keeps the count of its first
            // arrival.
            smallGiftHashMap.put(key, item);

            if (smallGiftHashMap.get(key) != null) {
                smallGiftHashMap.get(key).initialNum = item.num;
            }
        }

        isNeedNotifyFlashToShowSmallGift();
    }

    /**
     * Works like addSmallGiftHashMap for the self map, but also reports a level-two change when a
     * key is new.
     */
    private synchronized void addSmallGiftSelfHashMap(GiftContainer.GiftItem item) {
        String key = item.fromUid + "_" + item.type;
        if (smallGiftSelfHashMap.containsKey(key)) {
            final int formerNum = smallGiftSelfHashMap.get(key).num;
            smallGiftSelfHashMap.get(key).num = item.num;
            smallGiftSelfHashMap.get(key).comboTimes++;
            if (formerNum != item.num) {
                int i = smallGiftSelfHashMap.get(key).comboTimes;
                smallGiftSelfHashMap.get(key).numHistory.put(i, item.num);
            }
        } else {
            smallGiftSelfHashMap.put(key, item);
            smallGiftSelfHashMap.get(key).initialNum = item.num;
            if (onSmallGiftChangeListener != null) {
                onSmallGiftChangeListener.onFlashDataChange(GiftContainer.GiftFlashLevel.LEVEL_TWO);
            }

        }

        isNeedNotifyFlashToShowSmallGift();
    }

    private void isNeedNotifyFlashToShowSmallGift() {
        // Fires only when the four collections together hold exactly one entry. Adding a first
        // entry fires, and a second does not. A merge into the single existing key keeps the total
        // at 1, so it fires again.
        if (smallGiftHashMap.size() + smallGiftSelfHashMap.size() + bigGifts.size() + myBigGifts.size() == 1) {
            if (onSmallGiftChangeListener != null) {
                onSmallGiftChangeListener.onFlashHasData();
            }
        }
    }

    /**
     * Self gifts in smallGiftSelfHashMap and myBigGifts are left untouched.
     */
    public void clearData() {
        synchronized (this) {
            smallGiftHashMap.clear();
            bigGifts.clear();
        }
    }

    /**
     * A key that is no longer present is ignored, so a late state report for a cleared or ended
     * gift does nothing.
     */
    @Override
    public void runingStateChange(String key, boolean isSelf, boolean isRunning) {
        if (isSelf) {
            synchronized (this) {
                if (smallGiftSelfHashMap.get(key) != null) {
                    smallGiftSelfHashMap.get(key).isRunning = isRunning;
                }
            }
        } else {
            synchronized (this) {
                if (smallGiftHashMap.get(key) != null) {
                    smallGiftHashMap.get(key).isRunning = isRunning;
                }
            }
        }
    }

    /**
     * After removal, a new gift with the same sender and type starts a fresh entry with its own
     * initialNum.
     */
    @Override
    public void endStreamLight(String key, boolean isSelf) {
        if (isSelf) {
            synchronized (this) {
                smallGiftSelfHashMap.remove(key);
            }
        } else {
            synchronized (this) {
                smallGiftHashMap.remove(key);
            }
        }
    }

    /**
     * Only removes the core client, and bus unbinding goes through onEventUnBind.
     */
    @Override
    public void destory() {
        CoreManagerBase.removeClient(this);
    }

    /**
     * Returns true when the config has no item for the type.
     */
    private boolean isNotInGiftConfig(int giftId) {
        GiftConfigItemBase gift = GiftConfigParser.getInstance().getGiftConfigItemByType(giftId);
        return gift == null;
    }

    /**
     * Example: (uid 5, type 2, combo 3), (uid 5, type 2, combo 1) and (uid 4, type 9, combo 1)
     * sort as uid 4 first, then uid 5 with combo 1 followed by combo 3.
     */
    private void sort(List<GiftProtocol.ComboFloatEffectsBC> list) {
        Collections.sort(list, new Comparator<GiftProtocol.ComboFloatEffectsBC>() {
            @Override
            public int compare(GiftProtocol.ComboFloatEffectsBC o1, GiftProtocol.ComboFloatEffectsBC o2) {
                // Pairs from different senders or types are ordered by sender, then type, and
                // same-sender, same-type entries by nowCombo.
                if (o1.fromId.longValue() == o2.fromId.longValue() && o1.type.intValue() == o2.type.intValue()) {
                    if (o1.nowCombo.intValue() > o2.nowCombo.intValue()) {
                        return 1;
                    } else if (o1.nowCombo.intValue() < o2.nowCombo.intValue()) {
                        return -1;
                    }
                    return 0;
                } else if (o1.fromId.longValue() != o2.fromId.longValue()) {
                    return o1.fromId.longValue() < o2.fromId.longValue() ? -1 : 1;
                } else {
                    return o1.type.intValue() < o2.type.intValue() ? -1 : 1;
                }
            }
        });
    }

    /**
     * Builds one replay chat message for a paid gift and posts it on the default bus with the
     * broadcast result. The gift name comes from the config, or is empty when the type is unknown.
     */
    private void sendPaidGiftText(int result, String medalUrl, String nickname, long uid, int giftTypeId, int giftNum, int noble, int vulgarLevel, int nobleType, String name, int knightLevel,
                                  int actMedalType, boolean songchooseTail, int trueLoveLevel, ActMedalInfo actMedalInfo, String treasureGroupMedalType, int inferPlate) {
        GiftConfigItemBase gift = GiftConfigParser.getInstance().getGiftConfigItemByType(giftTypeId);
        String giftName = "";
        if (gift != null) {
            giftName = gift.name;
        }
        // When phoneType is below 2, the short format with count and name is used. Otherwise the
        // format also takes the type id.
        String text = BasicConfig.getInstance().phoneType < 2 ? BasicConfig.getInstance().getAppContext().getResources().getString(R.string.new_str_send_gift_text_format_low, giftNum, giftName) : BasicConfig.getInstance().getAppContext().getResources().getString(R.string.new_str_send_gift_text_format, giftNum, giftName, giftTypeId);
        if (!StringUtils.isEmpty(medalUrl)) {
            MLog.info(TAG, "sendPaidGiftText, medalUrl=" + medalUrl);
        }
        GiftChannelMessage msg = new GiftChannelMessage(GiftChannelMessage.GiftType.PaidGift, medalUrl);
        msg.giftTypeId = giftTypeId;
        msg.giftName = giftName;
        msg.nickname = nickname;
        msg.uid = uid;
        msg.text = text;
        // A positive noble level wins, and otherwise the activity noble type is shown.
        msg.nobleLevel = noble > 0 ? noble : nobleType;
        msg.vulgarLevel = vulgarLevel;
        msg.isReplay = true;
        // 主播点歌尾巴 增加扩展字段
        if (songchooseTail)
            msg.tailMap.put("songchooseTail", "true");
        // 主播粉丝团 增加扩展字段处理
        if (inferPlate > 0) {
            msg.tailMap.put("UserMedalWallKey", String.valueOf(inferPlate));
        }

        // 增加主播守护扩展字段
        msg.knightLevel = knightLevel;
        msg.trueloveMedal = name != null ? name : "";
        msg.trueLoveLevel = trueLoveLevel;
        // 设置新版粉丝团信息
        msg.actMedalInfo = actMedalInfo;
        // An explicit treasureGroupMedalType decides the CBA flag, equal to "1". When it is
        // absent, the flag is inferred from the medal name.
        msg.isCBA = treasureGroupMedalType == null ? RichTextUtils.isCBATreasure(name) : "1".equals(treasureGroupMedalType);

        List<ChannelMessage> messages = new ArrayList<>();
        messages.add(msg);
        EventBus.getDefault().post(new ChannelMessagesEvent(result, messages));
    }

    /**
     * The binder is created once and reused for later bind calls.
     */
    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new RecordStreamLightModle$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Unbinding before any bind does nothing.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
