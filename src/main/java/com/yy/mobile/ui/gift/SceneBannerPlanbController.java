/*
 * Shows, hides or removes a scene packet web banner, using the banner string and scene type cached
 * in the scene packet core and whether a PK is showing. queryScenePacketInfo renders cached data
 * when there is any, and otherwise asks the core to query. Open and close events update sceneType
 * and the banner, and reach this controller only after onEventBind has attached the binder.
 */
package com.yy.mobile.ui.gift;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.scenepacket.IScenePacketCore;
import com.garvato.core.scenepacket.ScenePacketCloseNotifyEventArgs;
import com.garvato.core.scenepacket.ScenePacketOpenNotifyEventArgs;

public class SceneBannerPlanbController extends SceneBannerController {

    private static final String TAG = "SceneBannerPlanbController";

    private EventBinder eventBinder18;

    @Override
    protected void queryScenePacketInfo() {
        sceneType = CoreManagerBase.getCore(IScenePacketCore.class).getWillShownSceneType();
        String packetBanner = CoreFactory.getCore(IScenePacketCore.class).getpacketBanner();
        // A query is issued only when the scene type is -1 and the banner string is empty; any
        // cached value is rendered directly instead.
        if (sceneType == -1 && StringUtils2.empty(packetBanner)) {
            CoreManagerBase.getCore(IScenePacketCore.class).queryScenePacketInfo();
        } else {
            MLog.debug(TAG, "post cache sceneType :"+sceneType);
            refreshBanner();
        }
    }

    @Override
    protected void refreshBanner() {
        String packetBanner = CoreFactory.getCore(IScenePacketCore.class).getpacketBanner();
        // An empty banner string removes the web view. During a PK the banner is hidden rather
        // than removed.
        if (StringUtils2.empty(packetBanner)) {
            removeWebBanner();
        } else if (!CoreFactory.getCore(PkLiveController.class).isPkShow()) {
            showBanner();
            addWebBannerIfNotExist(packetBanner);
        } else {
            hideBanner();
        }
    }

    @BusEvent(sync = true)
    public void onScenePacketOpenNotify(ScenePacketOpenNotifyEventArgs event) {
        sceneType = event.getType();
        refreshBanner();
    }

    @BusEvent(sync = true)
    public void onScenePacketCloseNotify(ScenePacketCloseNotifyEventArgs event) {
        MLog.info(TAG, "onScenePacketCloseNotify" + sceneType + " " + event.getType());
        // A close applies when it matches the current scene type or its type is 0; for example,
        // current 3 and event 5 is ignored. Clearing the core's banner makes a later refreshBanner
        // remove the view instead of re-adding it.
        if (sceneType == event.getType() || event.getType() == 0) {
            sceneType = 0;
            removeWebBanner();
            CoreFactory.getCore(IScenePacketCore.class).setpacketBanner(null);
        }

    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused on later bind calls.
        if (eventBinder18 == null) {
            eventBinder18 = new SceneBannerPlanbController$$EventBinder();
        }
        eventBinder18.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder18 != null) {
            eventBinder18.unBindEvent();
        }
    }

}
