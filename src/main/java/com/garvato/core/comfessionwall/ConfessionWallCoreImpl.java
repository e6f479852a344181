/*
 * Sends the confession wall info request, picks the matching response out of the protocol event
 * stream, keeps the decoded wall data and republishes it on the plugin bus. The constructor
 * registers the instance as a client and registers the request and response protocol classes
 * before any request can be sent. Responses arrive only after onEventBind has subscribed the
 * generated binder. The loaded flag is set by callers through comfessionWallModeLoaded and read
 * back by isConfessionWallModeLoaded; nothing else here changes it.
 */
package com.garvato.core.comfessionwall;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

/**
 * 表白墙
 */
@DartsRegister(dependent = ConfessionWallCore.class)
public class ConfessionWallCoreImpl extends AbstractBaseCore implements EventCompat, ConfessionWallCore {

    public static final String TAG = "ConfessionWallCoreImpl";
    private EventBinder eventBinder;
    private boolean modeLoaded = false;

    private ConfessionWallBean wallBean;

    public ConfessionWallCoreImpl() {
        CoreManagerBase.addClient(this);
        ConfessionWallProtocols.registerProtocols();
    }

    @Override
    public void requestComfessionWallInfo(String extendJson) {
        // extendJson is only logged; the request goes out with its empty extension map.
        ConfessionWallProtocols.PRequestComfessionWallInfo req = new ConfessionWallProtocols.PRequestComfessionWallInfo();
        sendEntRequest(req);
        MLog.info(TAG, "requestComfessionWallInfo " + extendJson);
    }

    @Override
    public boolean isConfessionWallModeLoaded() {
        return modeLoaded;
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider decode = event.getProtocol();
        // Both the main type and sub type must match the response pair; every other protocol on
        // the shared stream is ignored.
        if (decode.getMaxType().equals(ConfessionWallProtocols.ConfessionWallMainType.mainType)
                && decode.getMinType().equals(ConfessionWallProtocols.ConfessionWallSubType.responseType)) {
            // The cast depends on this type pair having been decoded as
            // PResponseComfessionWallInfo.
            ConfessionWallProtocols.PResponseComfessionWallInfo response = (ConfessionWallProtocols.PResponseComfessionWallInfo) decode;
            if (response == null) {
                return;
            }

            MLog.info(TAG, response.toString());
            // Each response replaces the stored bean, and the same object is handed to plugin bus
            // subscribers.
            wallBean = response.wallInfo;
            PluginBus.INSTANCE.get().post(response.wallInfo);
        }
    }

    @Override
    public void comfessionWallModeLoaded(boolean isLoadSuccess) {
        modeLoaded = isLoadSuccess;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so a later rebind uses the same instance.
        if (eventBinder == null) {
            eventBinder = new ConfessionWallCoreImpl$$EventBinder();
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
