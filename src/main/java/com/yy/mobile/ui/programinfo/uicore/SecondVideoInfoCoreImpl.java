/*
 * Keeps the second video's orientation, layout params and name-display flag for the current
 * channel. setSecondVideoMeasureUILocation stores orientation and params together and posts them
 * to plugins. Leaving the channel, delivered through the generated binder after onEventBind,
 * restores the starting values.
 */
package com.yy.mobile.ui.programinfo.uicore;

import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.LayoutParamsEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.garvato.core.AbstractBaseCore;

@DartsRegister(dependent = SecondVideoInfoCore.class)
public class SecondVideoInfoCoreImpl extends AbstractBaseCore implements EventCompat, SecondVideoInfoCore {
    /**
     * Starting values are portrait, no layout params and name shown; leaveCurrentChannel restores
     * exactly these.
     */
    private boolean isLandscape = false;
    private RelativeLayout.LayoutParams layoutParams;
    private boolean secondVideoUidNameShow = true;
    private EventBinder eventBinder;

    @Override
    public void setSecondVideoMeasureUILocation(boolean isLandscape, RelativeLayout.LayoutParams layoutParams) {
        this.isLandscape = isLandscape;
        this.layoutParams = layoutParams;
        // Both values travel in one event, so plugins get a matching orientation and layout pair.
        PluginBus.INSTANCE.get().post(new LayoutParamsEvent(isLandscape, layoutParams));
    }

    @Override
    public boolean isSecondVideoUidNameShow() {
        return secondVideoUidNameShow;
    }

    @Override
    public void setSecondVideoUidNameShow(boolean secondVideoUidNameShow) {
        this.secondVideoUidNameShow = secondVideoUidNameShow;
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        isLandscape = false;
        layoutParams = null;
        secondVideoUidNameShow = true;
    }

    @Override
    public boolean isLandscape() {
        return isLandscape;
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        // Null until the first setSecondVideoMeasureUILocation call and after leaving a channel.
        return layoutParams;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is reused across bind cycles; its compareAndSet prevents duplicate
        // subscriptions.
        if (eventBinder == null) {
            eventBinder = new SecondVideoInfoCoreImpl$$EventBinder();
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
