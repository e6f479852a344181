/*
 * Reacts to app foreground and background events. It tells the login processor, the YYStore, and
 * the media core (when present) about the new state, and sends or clears launch statistics. Events
 * arrive through SdkBackgroundCoreImpl$$EventBinder once onEventBind has run, and the constructor
 * registers the object with CoreManager.
 */
package com.garvato.core.forebackground;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent;
import com.yy.mobile.plugin.main.events.AppToForegroundEvent;
import com.yy.mobile.sdkwrapper.login.LoginProcessor.LoginProcessorFactory;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.event.args.ForegroundArgs;
import com.garvato.core.i.LaunchStatistic;

/**
 * 后台管理
 */
@DartsRegister(dependent = BackgroundSwitcher.class)
public class SdkBackgroundCoreImpl extends AbstractBaseCore implements EventCompat, BackgroundSwitcher {

    private static String TAG = "SdkBackgroundCore";

    /**
     * True until the first background event. onBack2foreground passes its negation, so a
     * foreground event before any background one reports false and every later one reports true.
     */
    private boolean isFirst = true;

    @BusEvent(sync = true)
    public void onBack2foreground(AppToForegroundEvent backEvent) {

        changeToForeground();
        LaunchStatistic.sendIHiidoStatistic(!isFirst);
    }

    @BusEvent(sync = true)
    public void onFore2background(AppToBackgroundEvent foreEvent) {

        // Cleared before changeToBackground runs, so the next foreground event already counts as a
        // return.
        isFirst = false;
        changeToBackground();
        LaunchStatistic.clearFromType();
    }

    public SdkBackgroundCoreImpl() {
        CoreManager.addClient(this);
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();

        if (eventBinder == null) {
            eventBinder = new SdkBackgroundCoreImpl$$EventBinder();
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

    /**
     * 切换到前台
     */
    @Override
    public void changeToForeground() {

        MLog.info(TAG, "changeToForeground");
        LoginProcessorFactory.get().appStatusChange(true);

        YYStore.INSTANCE.dispatch(new ForegroundArgs(true));
        if (CoreManager.getMediaCore() != null) {
            // The media core takes a background flag, so it is the inverse here:
            // changeToForeground passes false and changeToBackground passes true.
            CoreManager.getMediaCore().onAppBackground(false);
        }
    }

    /**
     * 切换到后台
     */
    @Override
    public void changeToBackground() {
        MLog.info(TAG, "changeToBackground");
        LoginProcessorFactory.get().appStatusChange(false);

        YYStore.INSTANCE.dispatch(new ForegroundArgs(false));
        if(CoreManager.getMediaCore() != null) {
            CoreManager.getMediaCore().onAppBackground(true);
        }
    }
}
