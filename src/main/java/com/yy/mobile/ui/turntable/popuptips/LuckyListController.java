/*
 * Builds and shows the turntable lucky-list popup from three bus events. onExecute records each
 * queued lottery's sender by treasure id and dismisses any open popup. onQueryTurnTableGrabChest
 * stores the current treasure id and the user's own red-diamond amount. onQueryTrunTableLuckyList
 * then fills the shared LuckyListInfo, but only when its treasure id matches the stored one, and
 * shows the popup. The grab-chest event must therefore arrive before the lucky-list event for the
 * same treasure.
 */
package com.yy.mobile.ui.turntable.popuptips;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.duowan.mobile.entlive.events.UiQueueEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ExtendInfoEventK;
import com.yy.mobile.plugin.main.events.TurnTableLuckyListEvent;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.turntable.info.TurnTableLottoryInfo;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.userinterfaceQueue.QueueMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuckyListController implements EventCompat {
    private static final String TAG = "LuckyListController";
    private Context mContext;
    private Component mComponent;
    private String treasureId = "";
    private static final String LUCKY_LIST_POPUP_COMPONENT = "LuckyListPopupComponent";

    private String sender = "";

    /**
     * One instance is reused and overwritten on every matching lucky-list event.
     */
    private LuckyListInfo luckyListInfo = new LuckyListInfo();

    /**
     * Treasure id to sender name, filled by onExecute; entries are never removed here.
     */
    private Map<String, String> senderByTreasure = new HashMap<>();
    private int giftNum;
    private String uid = "";
    private String nickName = "";

    public LuckyListController(Context context, Component component) {
        CoreManager.addClient(this);
        this.mContext = context;
        this.mComponent = component;
        // uid and nickName are read once at construction; if no user is cached then, both stay "".
        if (CoreManager.getUserCore().getCacheLoginUserInfo() != null) {
            uid = String.valueOf(LoginUtil.getUid());
            nickName = CoreManager.getUserCore().getCacheLoginUserInfo().nickName;
        }
    }

    @BusEvent(sync = true)
    public void onQueryTurnTableGrabChest(ExtendInfoEventK data) {
        long result = data.getResult();
        Map<String, String> extendInfo = data.getExtendInfo();
        List otherList = data.getOtherList();
        if (extendInfo == null) return;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "------[onQueryTurnTableGrabChest],result==" + result + ",redDiamond==" + extendInfo.get("RED_DIAMOND"));
        }
        treasureId = extendInfo.get("treasure_id");
        // Any nonzero result resets the user's amount to 0, which the ranking below treats as "won
        // nothing".
        if (result == 0) {
            giftNum = StringUtils.safeParseInt(extendInfo.get("RED_DIAMOND"));
        } else {
            giftNum = 0;
        }
    }

    @BusEvent(sync = true)
    public void onQueryTrunTableLuckyList(TurnTableLuckyListEvent data) {

        long result = data.getResult();
        Map<String, String> extendInfo = data.getExtendInfo();
        List otherList = data.getOtherList();
        // Both a null extendInfo and a null otherList drop the event.
        if (extendInfo == null || otherList == null) return;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "------[onQueryTrunTableLuckyList],result==" + result + ",mem_count==" + extendInfo.get("mem_count"));
        }
        if (result == 0L) {
            // A null stored id never matches, and neither does an id from an earlier treasure, so
            // no popup is shown for either.
            if (treasureId != null && treasureId.equals(extendInfo.get("treasure_id"))) {
                // The sender is null when no queue message has been seen for this treasure.
                luckyListInfo.sender = senderByTreasure.get(treasureId);
                luckyListInfo.personNum = extendInfo.get("mem_count");
                luckyListInfo.giftId = extendInfo.get("gift_id");
                luckyListInfo.giftType = extendInfo.get("gift_type");
                // For fewer than three entries this new list is replaced by otherList itself, so
                // the info holds that same list object.
                luckyListInfo.luckylistItemInfo = new ArrayList<>();
                if (otherList.size() < 3) {
                    //小于三人：luckyListItemInfo放全部中奖信息；
                    luckyListInfo.luckylistItemInfo = otherList;
                } else {
                    //不少于三人
                    int third = StringUtils.safeParseInt(((Map<String, String>) otherList.get(2)).get("grab_val"));
                    // Example: if the third entry's grab_val is 50 and giftNum is 60, the full
                    // otherList is kept. If giftNum is 20, the list becomes self plus the first
                    // three entries. If giftNum is 0, the full otherList is kept.
                    if (third <= giftNum) {
                        // 第三人的钻石不大于当前用户抽中的钻石数量：luckyListItemInfo放前三人的中奖信息；
                        luckyListInfo.luckylistItemInfo = otherList;
                    } else {
                        if (giftNum <= 0) {
                            // 当前用户未抽中钻石：同样放前三人的中奖信息；
                            luckyListInfo.luckylistItemInfo = otherList;
                        } else {
                            // 第三人的钻石大于当前用户抽中的钻石数量：luckyListItemInfo放前四个：一个自己在第一，前三人顺延；
                            Map<String, String> myItem = new HashMap<>();
                            // The user's own row uses the same keys as the server rows, so the
                            // item views can read every row the same way.
                            myItem.put("uid", uid);
                            myItem.put("grab_val", giftNum + "");
                            myItem.put("nick_name", nickName);
                            luckyListInfo.luckylistItemInfo.add(0, myItem);
                            ((List) luckyListInfo.luckylistItemInfo).add(1, otherList.get(0));
                            ((List) luckyListInfo.luckylistItemInfo).add(2, otherList.get(1));
                            ((List) luckyListInfo.luckylistItemInfo).add(3, otherList.get(2));
                        }
                    }
                }

                // The popup receives the info object and the user's uid under fixed keys.
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", luckyListInfo);
                bundle.putString("uid", uid);
                ViewUtils2.showPopupComponent(mComponent.getActivity(),
                        mComponent.getFragmentManager(), bundle, LuckyListPopupComponent.class, LUCKY_LIST_POPUP_COMPONENT);
            }
        }
    }

    /**
     * Also fires for queue messages that carry no lottery info; the open-popup dismissal below
     * runs for every event.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onExecute(UiQueueEvent event) {
        QueueMessage queueMessage = event.queue;
        if (queueMessage != null && queueMessage.object instanceof TurnTableLottoryInfo) {
            TurnTableLottoryInfo info = (TurnTableLottoryInfo) queueMessage.object;
            // A repeated treasure id overwrites the earlier sender.
            senderByTreasure.put(info.treasureId, info.fromName);
        }
        if (mComponent != null) {
            // The tag is the one used when the popup is shown, so this finds only that popup.
            Fragment fragment = mComponent.getFragmentManager().findFragmentByTag(LUCKY_LIST_POPUP_COMPONENT);
            if (fragment != null) {
                ((LuckyListPopupComponent) fragment).alphaDismiss();
            }
        }

    }


    /**
     * Drops the core-client registration and the component and context references; the event
     * binding is undone separately by onEventUnBind.
     */
    public void onDestroy() {
        CoreManager.removeClient(this);
        mComponent = null;
        mContext = null;
    }


    private EventBinder eventBinder;
    /**
     * The binder is created lazily once and reused, and its own flag blocks double registration.
     */
    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new LuckyListController$$EventBinder();
        }
        eventBinder.bindEvent(this);

    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }


}
