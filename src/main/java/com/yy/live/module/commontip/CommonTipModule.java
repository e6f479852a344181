/*
 * Shows common tips: init builds a CommonTipController in the module's first view, then replays
 * any tip cached by CommonTipCore. Orientation changes and disposal are forwarded to the
 * controller.
 */
package com.yy.live.module.commontip;

import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.CommonTipEvent;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.commontip.CommonTipController;
import com.yy.mobile.ui.commontip.core.CommonTipCore;
import com.yy.mobile.ui.commontip.core.CommonTipInfo;
import com.garvato.core.CoreManagerBase;

public class CommonTipModule extends ELBasicModule {


    private CommonTipController commonTipController;

    @Override
    public void init(ELModuleContext modudleContext, String channelId) {
        super.init(modudleContext, channelId);
        ViewGroup viewGroup = modudleContext.getView(0);
        commonTipController = new CommonTipController(mContext);
        commonTipController.attach(mContext);
        commonTipController.create(null, viewGroup);
        // The cached tip is posted only after the controller has been created, so a tip cached
        // earlier is sent out again as a CommonTipEvent; nothing is posted when the cache is
        // empty.
        CommonTipInfo cacheCommonTipInfo = CoreManagerBase.getCore(CommonTipCore.class).getCacheCommonTipInfo();
        if (null != cacheCommonTipInfo) {
            PluginBus.INSTANCE.get().post(new CommonTipEvent(cacheCommonTipInfo));
        }
    }

    @Override
    public void onOrientationChanges(boolean isPortrait) {
        if (null != commonTipController){
            commonTipController.orientationChanged(isPortrait);
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (null != commonTipController){
            commonTipController.destroy();
        }
    }
}
