/*
 * Owns the TalentScoutController for the module's second view and keeps it supplied with state.
 * The first init creates the controller and asks TalentScoutCore for the talent-scout state, and
 * each ChannelInfoLoadEvent asks again. Orientation changes and disposal are forwarded to the
 * controller, and event binding goes through TalentScoutModule$$EventBinder.
 */
package com.yy.live.module.talentscout;

import android.view.ViewGroup;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.talentscout.TalentScoutCore;

public class TalentScoutModule extends ELBasicModule implements EventCompat {

    private TalentScoutController controller;
    private EventBinder eventBinder;

    @Override
    public void init(ELModuleContext moduleContext, String appName) {
        super.init(moduleContext, appName);
        // Uses view index 1, while the other modules here use index 0.
        ViewGroup mRootView = (ViewGroup) moduleContext.getView(1);
        if (controller == null) {
            controller = new TalentScoutController();
            controller.attach(mContext);
            controller.create(moduleContext.getSaveInstance(), mRootView);

            CoreManagerBase.getCore(TalentScoutCore.class).requestTalentScoutState();

        }
    }

    @Override
    public void onOrientationChanges(boolean isPortraitScreen) {
        // There is no null check here, so this must not be called before init has created the
        // controller.
        controller.orientationChanged(isPortraitScreen);
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        event.getInfo();
        // Each channel load asks for the state again.
        CoreManagerBase.getCore(TalentScoutCore.class).requestTalentScoutState();
    }

    /**
     * 组件销毁时调用
     */
    @Override
    public void onDispose() {
        super.onDispose();
        if (controller != null) {
            controller.destroy();
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new TalentScoutModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
