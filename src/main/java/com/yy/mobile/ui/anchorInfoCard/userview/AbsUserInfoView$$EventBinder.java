/*
 * Connects AbsUserInfoView's handler methods to event buses. bindEvent stores the target view and
 * subscribes twelve event types on the default bus to mProjectConsumer. It also subscribes one
 * UserLevelInfo type on the plugin bus named plugin_pluginunionlive to mPluginConsumer, and keeps
 * every Disposable in mSniperDisposableList. The two consume methods hand each object they receive
 * to the target handler that matches its runtime type. The shared invoke flag gates both steps:
 * binding runs only when the flag flips from false to true, and delivery runs only while it is
 * true.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import com.duowan.mobile.entlive.events.UserLevelInfo;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.CountResult2;
import com.yy.mobile.plugin.main.events.FansNumEvent;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.ResultCidShortCid;
import com.yy.mobile.plugin.main.events.TextVoiceDisableEvent;
import com.yy.mobile.plugin.main.events.TopSubChannelResult;
import com.yy.mobile.plugin.main.events.TrueLoveAnchorResult;
import com.yy.mobile.plugin.main.events.UidStateResult;
import com.yy.mobile.plugin.main.events.UserAnchorPair;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

import io.reactivex.disposables.Disposable;

public class AbsUserInfoView$$EventBinder extends EventProxy<AbsUserInfoView> {
    @Override
    public void bindEvent(AbsUserInfoView target) {
        // compareAndSet lets only the first call register. Calls made while the flag is already
        // true do nothing, so the subscriptions are never doubled.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            Disposable disposable;
            // Each event whose handler is annotated sync = true is registered with the
            // three-argument form. UserInfoLoadResult and FansNumEvent, whose handlers lack sync =
            // true, use the two-argument form. Keep that pairing when adding an event.
            disposable = EventBus.getDefault().register(RequestProfileEvent.class, true, true).subscribe(mProjectConsumer);
            // Every subscription goes into mSniperDisposableList, so the list holds all
            // subscriptions this binder made.
            mSniperDisposableList.add(disposable);
            disposable = EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
            disposable = EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
            disposable = EventBus.getDefault().register(TextVoiceDisableEvent.class, true, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
            disposable = EventBus.getDefault().register(CountResult2.class, true, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
            disposable = EventBus.getDefault().register(FansNumEvent.class, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
            disposable = EventBus.getDefault().register(ResultCidShortCid.class, true, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
            disposable = EventBus.getDefault().register(UidStateResult.class, true, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
            disposable = EventBus.getDefault().register(TopSubChannelResult.class, true, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
            disposable = EventBus.getDefault().register(UserAnchorPair.class, true, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
            disposable = EventBus.getDefault().register(TrueLoveAnchorResult.class, true, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
            // Two UserLevelInfo types exist. This one is written fully qualified and goes to
            // onCavalierOtherInfo. The imported one is used only on the plugin bus below.
            disposable = EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UserLevelInfo.class, true, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(disposable);
            // If no plugin bus is found under that name, or it is not an EventBus, nothing is
            // subscribed there and onNobleV2TypeRsp is never called.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                disposable = ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(UserLevelInfo.class, true, true).subscribe(mPluginConsumer);
                mSniperDisposableList.add(disposable);
            }
        }
    }

    @Override
    public void projectEventConsume(Object o) {
        // Objects that arrive while the flag is false are dropped.
        if (invoke.get()) {
            // The type checks are independent ifs with no else, and each event type maps to one
            // handler on the target.
            if (o instanceof RequestProfileEvent) {
                target.onRequestProfile(((RequestProfileEvent) o));
            }
            if (o instanceof UserInfoLoadResult) {
                target.onRequestDetailUserInfo(((UserInfoLoadResult) o));
            }
            if (o instanceof UserIdEvent) {
                target.onLoginSucceed(((UserIdEvent) o));
            }
            if (o instanceof TextVoiceDisableEvent) {
                target.onRequestUserChatCtrl(((TextVoiceDisableEvent) o));
            }
            if (o instanceof CountResult2) {
                target.onUserFansNumRsp(((CountResult2) o));
            }
            if (o instanceof FansNumEvent) {
                target.onQueryFansNum(((FansNumEvent) o));
            }
            if (o instanceof ResultCidShortCid) {
                target.onGetChannelIdByUidRsp(((ResultCidShortCid) o));
            }
            if (o instanceof UidStateResult) {
                target.onPQuerySingerIsGoldSingerRsp(((UidStateResult) o));
            }
            if (o instanceof TopSubChannelResult) {
                target.onQueryLumMaiPushRsp(((TopSubChannelResult) o));
            }
            if (o instanceof UserAnchorPair) {
                target.onQueryMobPushRsp(((UserAnchorPair) o));
            }
            if (o instanceof TrueLoveAnchorResult) {
                target.onAllTloveAnchor(((TrueLoveAnchorResult) o));
            }
            if (o instanceof com.yy.mobile.plugin.main.events.UserLevelInfo) {
                target.onCavalierOtherInfo(((com.yy.mobile.plugin.main.events.UserLevelInfo) o));
            }
        }
    }

    @Override
    public void pluginEventConsume(Object o) {
        // Only the imported UserLevelInfo type is routed from the plugin bus, and it goes to
        // onNobleV2TypeRsp.
        if (invoke.get()) {
            if (o instanceof UserLevelInfo) {
                target.onNobleV2TypeRsp(((UserLevelInfo) o));
            }
        }
    }
}
