/*
 * Shows the follow guide after a gift-send event, using type 1 for the exposure statistic and for
 * the show and hide events. It has no timer of its own, so onResetCountDownTimer is empty, and it
 * binds its own gift binder on top of the base binder.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.gift.GiftDefaults;

/**
 *  主动送礼，操作行为关注引导实现
 *
 */
public class ActionFollowGuideHandler extends AbsFollowGuideHandler {

    public static final String TAG = "ActionFollowGuideHandler";

    @Override
    public void showFollowGuide() {
        // This login check applies only to direct showFollowGuide calls.
        if (!LoginUtil.isLogined()) {
            MLog.info(TAG, "showFollowGuide: not login, can not show follow guide");
            return;
        }
        super.showFollowGuide();
    }

    @Override
    protected void notifyShowFollowGuide() {
        MLog.debug(getTAG(),"finalNotifyShowFollowGuide:");
        PluginBus.INSTANCE.get().post(new ShowFollowGuideEventArgs(1,true));
    }

    @Override
    protected void notifyHideFollowGuide() {
        PluginBus.INSTANCE.get().post(new ShowFollowGuideEventArgs(1, false));
    }

    @Override
    protected void onResetCountDownTimer(){ }

    @Override
    public String getTAG() {
        return TAG;
    }


    @BusEvent(busName = "plugin_pluginunionlive",busType = 1)
    public void onSendGiftButtonClick(GiftDefaults giftEvent){
        MLog.info(TAG,"onSendGiftButtonClick:");
            //决策判断是否显示
        if ( LoginFollowGuideManager.instance().isAbleToShowFollowGuide()) {
            // Calls the base method directly, bypassing the login check in this class's override,
            // so a logged-out sender takes the base path that starts the countdown without a
            // follow query.
            super.showFollowGuide();
        }

    }

    @Override
    public int getType() {
        return 1;
    }

    private EventBinder sniperEventBinder3;
    @Override
    public void onEventBind() {
        // Base events are bound first, then the plugin-bus gift event.
        super.onEventBind();
        if (sniperEventBinder3 == null) {
            sniperEventBinder3 = new ActionFollowGuideHandler$$EventBinder();
        }
        sniperEventBinder3.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (sniperEventBinder3 != null) {
            sniperEventBinder3.unBindEvent();
        }
    }
}
