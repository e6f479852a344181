/*
 * Container configuration for the entertainment template that wraps a trunk config and adds
 * lifecycle side effects. When it gets container args, it notifies the live reward core and
 * publishes the template id to the shared live-room store. On uninit it resets that id to an empty
 * string. After init it tells the follow-guide manager that the scene is ready.
 */
package com.yy.mobile.ui.basicchanneltemplate.container;

import android.os.Bundle;

import com.duowan.mobile.basemedia.factory.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.datacenter.LiveRoomDataStore;
import com.yy.datacenter.action.CurrentTemplateIdAction;
import com.yy.mobile.ui.basefunction.followguide.LoginFollowGuideManager;
import com.yy.mobile.ui.basicchanneltemplate.presenter.EntertainmentComponentPresenter;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.redpacket.newuserpacket.LiveRewardCore;

public class EntertainmentContainerConfig extends DelegatingContainerConfig {

    public EntertainmentContainerConfig(TrunkContainerConfig trunkConfig) {
        super(trunkConfig);
    }

    /**
     * Both flags on. SocialChannelTemplate sets the same keys to false.
     */
    public static Bundle setupInteractiveExpand() {
        // 设置动效项目区是否显示项链和鼓励礼物
        Bundle bundle = new Bundle();
        // A fresh Bundle is built on each call, so one caller's changes do not reach another's.
        bundle.putBoolean("enableNecklace", true);
        bundle.putBoolean("enableEncourageGift", true);
        return bundle;
    }

    @Override
    protected void onContainerArgs(Bundle args) {
        // The reward core is notified before the id is published; onUnInit undoes only the id, not
        // this reward call.
        CoreManagerBase.getCore(LiveRewardCore.class).onEntertaimentTemplateInit();
        LiveRoomDataStore.sharedStore.dispatch(new CurrentTemplateIdAction("entertainment"));
    }

    @Override
    protected void onUnInit() {
        LiveRoomDataStore.sharedStore.dispatch(new CurrentTemplateIdAction(""));
    }

    @Override
    protected void onAfterInitDone() {
        MLog.debug("EntertainmentContainerConfig", "onInitDone: LoginFollowGuideManager.instance().sceneInitDone");
        LoginFollowGuideManager.instance().sceneInitDone();
    }

    @Override
    public ComponentFactory getDLContainerPresenter() {
        // Supplies the entertainment component presenter's factory in place of the trunk config's.
        return EntertainmentComponentPresenter.FACTORY;
    }
}
