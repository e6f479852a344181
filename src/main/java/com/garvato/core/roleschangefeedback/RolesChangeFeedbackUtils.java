/*
 * Resolves the nickname for a uid set through setmAuthUid and posts it as a ChannelNameEvent.
 * setChannelRolesChangeFeedback checks the user cache first. On a miss it requests detail info,
 * registers an inner listener and arms a five-second timeout on a main-looper handler. Whichever
 * comes first, a matching load result or the timeout, posts the name ("TA" on timeout) and
 * detaches the listener. All paths share authUid.
 */
package com.garvato.core.roleschangefeedback;

import android.os.Looper;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelNameEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.user.UserInfo;

public class RolesChangeFeedbackUtils implements EventCompat {

    public static final String TAG = "RolesChangeFeedbackUtils";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile RolesChangeFeedbackUtils instance;
    private SafeDispatchHandler safeDispatchHandler;
    /**
     * Uid whose nickname is pending, where zero means no lookup is pending. Every path that posts
     * a name resets it to zero.
     */
    private long authUid;
    private boolean fromFeedBack;

    public static RolesChangeFeedbackUtils getInstance() {
        if (instance == null) {
            synchronized (RolesChangeFeedbackUtils.class) {
                if (instance == null) {
                    instance = new RolesChangeFeedbackUtils();
                }
            }
        }
        return instance;
    }

    private RolesChangeFeedbackUtils() {
        safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());
        fromFeedBack = false;
    }

    public void setmAuthUid(long authUid) {
        this.authUid = authUid;
    }

    public void setChannelRolesChangeFeedback() {
        if (authUid != 0) {
            MLog.info(TAG, "onChannelRolesChangeFeedback mAuthUid =" + authUid);
            UserInfo userInfo = CoreManagerBase.getUserCore().getCacheUserInfoByUid(authUid);
            if (userInfo != null) {
                // Cleared so that a timeout or listener still pending from an earlier call finds
                // zero and posts nothing more.
                authUid = 0;
                EventBus.getDefault().post(new ChannelNameEvent(userInfo.nickName));
                return;
            }
            CoreManagerBase.getUserCore().requestDetailUserInfo(authUid, false);
            CoreManagerBase.addClient(userInfoEventListener);
            // Removing first keeps only one timeout pending, so a repeated call restarts the 5 *
            // 1000 = 5000 ms window instead of stacking runnables.
            safeDispatchHandler.removeCallbacks(runnable);
            safeDispatchHandler.postDelayed(runnable, 5 * 1000);
        }
    }

    EventCompat userInfoEventListener = new UserInfoEventListener();

    /**
     * Timeout path: it always detaches the listener, but posts the fallback name only if no
     * matching load result has already reset authUid.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            CoreManagerBase.removeClient(userInfoEventListener);
            //超时，直接显示“TA”
            if (authUid != 0) {
                EventBus.getDefault().post(new ChannelNameEvent("TA"));
                authUid = 0;
            }
        }
    };

    class UserInfoEventListener implements EventCompat {
        @Override
        public void onEventBind() {
            // The binder is created lazily on the first bind and reused for later bind and unbind
            // calls.
            if (eventBinder == null)
                eventBinder = new RolesChangeFeedbackUtils$UserInfoEventListener$$EventBinder();
            eventBinder.bindEvent(this);
        }

        @Override
        public void onEventUnBind() {
            if (eventBinder != null)
                eventBinder.unBindEvent();
        }

        @BusEvent()
        public void onRequestDetailUserInfo(UserInfoLoadResult info) {
            long uid = info.getUserId();
            UserInfo localinfo = info.getInfo();
            info.getIsLocalData();
            info.getError();
            // Results for another uid, or results without user info, are ignored and the timeout
            // keeps running. For example, with authUid 42 a result for uid 7 changes nothing.
            if (localinfo != null &&
                    uid == authUid
                    && authUid != 0) {
                safeDispatchHandler.removeCallbacks(runnable);
                CoreManagerBase.removeClient(userInfoEventListener);
                authUid = 0;
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "onRequestDetailUserInfo userId=%d,info.uid=%d,mAnchorId=%d", uid, localinfo.userId, authUid);

                EventBus.getDefault().post(new ChannelNameEvent(localinfo.nickName));
            }
        }

        private EventBinder eventBinder;
    }

    public boolean isFromFeedBack() {
        return fromFeedBack;
    }

    public void setFromFeedBack(boolean fromFeedBack) {
        this.fromFeedBack = fromFeedBack;
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
