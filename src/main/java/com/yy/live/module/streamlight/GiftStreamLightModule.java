/*
 * Loads a stream-light fragment into the module's first view. init stores that view as the
 * container and calls loadStreamLightComponent, which turns on small-gift recording in GiftCore
 * and picks the game component or the standard one from the channel-link state. The orientation
 * and visibility callbacks do no layout work, and disposal unregisters the current business id
 * from LiveModuleManager.
 */
package com.yy.live.module.streamlight;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.yy.live.basic.ELAbsBehaviorComponent;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.giftchannel.LiveGiftHelper;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.streamlight.GameStreamLightComponent;
import com.yy.mobile.ui.streamlight.StreamLightComponent;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.Proxy.LiveModuleManager;
import com.garvato.core.gift.GiftCore;

public class GiftStreamLightModule extends ELAbsBehaviorComponent {

    private static final String TAG = "GiftStreamLightModule";
    /**
     * Set in init. loadStreamLightComponent uses its id as the fragment host and does nothing
     * while it is null.
     */
    protected RelativeLayout streamLightContainer;

    @Override
    public void init(ELModuleContext moduleContext, String appName) {
        super.init(moduleContext, appName);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "GiftMode onEntertaimentTemplateInit");
        }
        streamLightContainer = (RelativeLayout) moduleContext.getView(0);
        loadStreamLightComponent();
    }

    @Override
    public void onOrientationChanges(boolean isPortraitScreen) {

    }

    protected void loadStreamLightComponent() {
        MLog.info(TAG, "[loadStreamLightComponent]");
        if (streamLightContainer == null) {
            return;
        }
        CoreManagerBase.getCore(GiftCore.class).getGiftContainer().setSmallGiftsNeedRecord(true);
        final Bundle arguments = new Bundle();
        // These are the arguments passed to the fragment: env_key is fixed at 0, and
        // hasActivity_key copies LiveGiftHelper.pwEnabled at load time.
        arguments.putInt("env_key", 0);
        arguments.putBoolean("hasActivity_key", LiveGiftHelper.pwEnabled);

        // The game component, tagged "gamestream", is used only when a channel-link core exists
        // and reports a game template. A null core falls through to StreamLightComponent, tagged
        // "stream".
        if (null != CoreManagerBase.getChannelLinkCore() && CoreManagerBase.getChannelLinkCore().isGameTeplate()) {
            ViewUtils2.loadFragment(mContext, streamLightContainer.getId(), mComponent.getChildFragmentManager(), arguments, GameStreamLightComponent.class, "gamestream");
        } else {
            ViewUtils2.loadFragment(mContext, streamLightContainer.getId(), mComponent.getChildFragmentManager(), arguments, StreamLightComponent.class, "stream");
        }
    }

    @Override
    public void setComponentVisibility(int visibility, int componentType) {
        MLog.info(TAG, "setComponentVisibility " + componentType);
    }

    /**
     * 组件销毁时调用
     */
    @Override
    public void onDispose() {
        super.onDispose();
        LiveModuleManager.getInstance().unregisterLiveModule(BusinessIdHolder.getCurrentBussinessId());
    }
}
