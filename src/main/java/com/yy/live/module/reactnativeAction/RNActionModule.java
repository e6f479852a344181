/*
 * Opens a personal info card for the user whose uid arrives as an RnActionParam through the store
 * processor registered in init. The processor records the uid in mWaitingUid, then either uses the
 * cached profile at once or asks ProfileCore to fetch it. A fetched profile comes back as a
 * RequestProfileEvent through the event binder. onRequestProfile shows the card only when the
 * profile's uid matches the waiting uid, then clears it. onEventBind must therefore have run for
 * fetched profiles to be shown.
 */
package com.yy.live.module.reactnativeAction;

import androidx.annotation.Nullable;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.reactnative.RnActionParam;

public class RNActionModule extends ELBasicModule {

    private static final String TAG = "RNActionModule";

    /**
     * Uid still awaiting a profile, where 0 means none is pending. Repeat actions for the same uid
     * are ignored until a matching profile sets this back to 0.
     */
    long mWaitingUid = 0;


    ReactNativeAction actionProcessor;

    @Override
    public void init(ELModuleContext modudleContext, String componentId) {
        super.init(modudleContext, componentId);
        registerAction();
    }

    private void registerAction() {
        if (actionProcessor == null) {
            actionProcessor = new ReactNativeAction() {
                @Nullable
                @Override
                public Boolean process(RnActionParam actionParam) {
                    // Returns false for uid 0 or when no ProfileCore is available; every other
                    // action returns true, including one for a uid that is already pending.
                    if (actionParam.getUid() == 0 || CoreManagerBase.getCore(ProfileCore.class)==null) {
                        return false;
                    }
                    // A second action for uid 42 while 42 is still pending neither logs nor
                    // refetches; an action for uid 7 replaces 42 as the waiting uid.
                    if (mWaitingUid != actionParam.getUid()) {
                        mWaitingUid = actionParam.getUid();
                        MLog.info(TAG, "registerAction: " + actionParam.getUid());
                            // On a cache hit the card is shown synchronously, and mWaitingUid is
                            // reset to 0 before process returns.
                            if(CoreManagerBase.getCore(ProfileCore.class).getCachedProfileInfo(actionParam.getUid())!=null){
                                onRequestProfile(CoreManagerBase.getCore(ProfileCore.class).getCachedProfileInfo(actionParam.getUid()));
                            }else{
                                CoreManagerBase.getCore(ProfileCore.class).requestProfile(actionParam.getUid());
                            }
                    }
                    return true;
                }
            };

            YYStore.INSTANCE.registerProcessor(actionProcessor);
        }
    }


    @Override
    public void onDispose() {
        super.onDispose();
        // Unregistering stops the store from routing further actions to this disposed module.
        if (actionProcessor != null) {
            YYStore.INSTANCE.unregisterProcessor(actionProcessor);
        }
    }


    @Override
    public void onOrientationChanges(boolean landscape) {
    }


    @BusEvent(sync = true)
    public void onRequestProfile(RequestProfileEvent requestProfileEvent) {
        onRequestProfile(requestProfileEvent.getInfo());
    }

    public void onRequestProfile(EntUserInfo info) {
        // Without a context the profile is ignored and mWaitingUid stays pending.
        if(mContext==null){return;}
        // Null info, nothing pending, or a profile for another user are all dropped; for example,
        // waiting on 42 and receiving info.uid 7 leaves 42 pending.
        if (info != null && mWaitingUid > 0 && mWaitingUid == info.uid) {
            MLog.info(TAG, "registerAction: " + info);

            mWaitingUid = 0;
            new PersonalInfoCardBuilder(info.uid)
                    .setIsSignAnchor(info.userType == 1).setHasDimBehind(true)
                    .show();
        }
    }

    /* -------------------start of components life cycle ------------------*/

    private com.yy.android.sniper.api.event.EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across rebinds.
        if (eventBinder == null) {
            eventBinder = new RNActionModule$$EventBinder();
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

    /* -------------------end of components life cycle ------------------*/


}
