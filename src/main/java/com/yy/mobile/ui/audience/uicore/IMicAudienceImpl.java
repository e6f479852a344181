/*
 * Keeps the audience UI flags for the channel and relays audience actions onto event buses. The
 * constructor registers the instance as a core client, and onEventBind attaches the generated
 * binder. That binder feeds ToggleEvent2 from the plugin bus into onOnlineShowState, which updates
 * micListShowing. The two online flags are set and read only through their setters and getters,
 * with no validation. preLeaveChannel and addAudienceListView post events and touch no views
 * themselves.
 */
package com.yy.mobile.ui.audience.uicore;

import android.view.View;

import com.duowan.mobile.entlive.events.ToggleEvent2;
import com.duowan.mobile.entlive.events.ToggleStateEvent;
import com.duowan.mobile.entlive.events.ViewEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.LiveBusHolder;
import com.garvato.liveevent.channel.PreLeaveChannelEvent;

/**
 * <p> 连麦观众实现类 </p>
 */
@SuppressWarnings("unused")
@DartsRegister(dependent = IMicAudience.class)
public class IMicAudienceImpl extends AbstractBaseCore implements EventCompat, IMicAudience {

    private static final String TAG = "IMicAudienceImpl";

    private boolean audienceCreateSuccessed = false;
    private boolean componentShowing = false;
    private boolean micListShowing = false;
    private EventBinder eventBinder;

    public IMicAudienceImpl() {
        CoreManagerBase.addClient(this);
    }
    
    @Override
    public void showMicAudienceListFragment() {
        micListShowing = true;
    }

    @Override
    public boolean isOnlineAudienceCreateSuccessed() {
        return audienceCreateSuccessed;
    }

    @Override
    public void setOnlineAudienceCreateSuccessed(boolean audienceCreateSuccessed) {
        this.audienceCreateSuccessed = audienceCreateSuccessed;
    }

    @Override
    public void setOnlineComponentShowState(boolean componentShowing) {
        this.componentShowing = componentShowing;
    }

    @Override
    public boolean isOnlineComponentShowing() {
        return componentShowing;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so an unbind followed by a later bind goes
        // through the same instance.
        if (eventBinder == null) {
            eventBinder = new IMicAudienceImpl$$EventBinder();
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

    @Override
    public void preLeaveChannel() {
        MLog.info(TAG, "preLeaveChannel called");
        // Posting order is fixed: the plugin bus gets ToggleStateEvent(false) before the live bus
        // gets PreLeaveChannelEvent.
        PluginBus.INSTANCE.get().post(new ToggleStateEvent(false));
        LiveBusHolder.getInstance().post(new PreLeaveChannelEvent());
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onOnlineShowState(ToggleEvent2 event) {
        // micListShowing follows the flag of the latest ToggleEvent2, overriding a true set
        // earlier by showMicAudienceListFragment.
        micListShowing = event.flag;
    }

    @Override
    public void addAudienceListView(View view) {
        PluginBus.INSTANCE.get().post(new ViewEvent(view));
    }
}
