/*
 * Routes bus events to a NobleSeatController. bindEvent stores the target and sets the invoke flag
 * once. It subscribes mProjectConsumer to five event types on the default EventBus, and
 * mPluginConsumer to four types on the plugin bus looked up as "plugin_pluginunionlive". The two
 * consume methods drop every object while invoke is false. Otherwise they cast each object to its
 * matching type and forward it to the controller handler for that type.
 */
package com.yy.mobile.ui.nobleSeat;

import com.duowan.mobile.entlive.events.AudienceReadyEvent;
import com.duowan.mobile.entlive.events.Uint32ListEvent;
import com.duowan.mobile.entlive.events.NobleSeatListEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AudiencePage;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.OptListResult;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.ui.contribution.core.ContributionListEvent;

public class NobleSeatController$$EventBinder extends EventProxy<NobleSeatController> {

    @Override
    public void projectEventConsume(Object obj) {
        // Until bindEvent has set invoke, every object is ignored. The type checks are independent
        // ifs, not else-ifs, so an object that matched several listed types would reach each
        // matching handler.
        if(this.invoke.get()) {
            if (obj instanceof RequestProfileEvent) {
                this.target.onRequestProfile((RequestProfileEvent) obj);
            }
            if (obj instanceof OptListResult) {
                this.target.onQueryNobleInfoByUids((OptListResult) obj);
            }
            if (obj instanceof ChannelInfoLoadEvent) {
                this.target.onJoinChannelSuccess((ChannelInfoLoadEvent) obj);
            }
            if (obj instanceof AudiencePage) {
                this.target.onGetAudienceList((AudiencePage) obj);
            }
            if (obj instanceof UserInfoLoadResult) {
                this.target.onRequestDetailUserInfo((UserInfoLoadResult) obj);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object obj) {
        // Same invoke gate as the default-bus method, covering the four plugin-bus event types.
        if(this.invoke.get()) {
            if (obj instanceof AudienceReadyEvent) {
                this.target.onOnlineAudienceSuccessedNotify((AudienceReadyEvent) obj);
            }
            if (obj instanceof NobleSeatListEvent) {
                this.target.onNobleSeatInfoRsp((NobleSeatListEvent) obj);
            }
            if (obj instanceof Uint32ListEvent) {
                this.target.onNobleSeatInfoRemoveRsp((Uint32ListEvent) obj);
            }
            if (obj instanceof ContributionListEvent) {
                this.target.onRecieveContributionRankList((ContributionListEvent) obj);
            }
        }
    }

    @Override
    public void bindEvent(NobleSeatController target) {
        // compareAndSet lets only the first call store a target and subscribe; later calls keep
        // the first target and add nothing. Each subscription's disposable goes into
        // mSniperDisposableList, inherited from EventProxy.
        if(this.invoke.compareAndSet(false, true)) {
            this.target = target;
        	mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class, true).subscribe(this.mProjectConsumer));
        	mSniperDisposableList.add(EventBus.getDefault().register(OptListResult.class, true).subscribe(this.mProjectConsumer));
        	mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true).subscribe(this.mProjectConsumer));
        	mSniperDisposableList.add(EventBus.getDefault().register(AudiencePage.class, true).subscribe(this.mProjectConsumer));
        	mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(this.mProjectConsumer));
        	// A plugin subscription is made only when the lookup returns an EventBus instance.
        	// Otherwise that event type is never delivered to the controller. The lookup is
        	// repeated for every check and every registration.
        	if(EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        		mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(AudienceReadyEvent.class, true).subscribe(this.mPluginConsumer));
        	}
        	if(EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        		mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(NobleSeatListEvent.class, true).subscribe(this.mPluginConsumer));
        	}
        	if(EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        		mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(Uint32ListEvent.class, true).subscribe(this.mPluginConsumer));
        	}
        	if(EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        		// This is the only registration with a third argument. Its controller handler is
        		// also the only one declared with sync = true.
        		mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ContributionListEvent.class, true, true).subscribe(this.mPluginConsumer));
        	}
        }
    }

}
