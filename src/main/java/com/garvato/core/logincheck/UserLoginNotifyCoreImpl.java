/*
 * Starts a repeating main-thread timer once the service connection is ready and the user is logged
 * in. onSvcConnectChange marks readiness on STATE_READY and calls requestUid. requestUid starts
 * requestTimeRunnable only when both conditions hold. The runnable reschedules itself with the
 * delay from getTime and then calls reqUpdateCurrentUid, which is empty here.
 */
package com.garvato.core.logincheck;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ConnectStateWrapper;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.CoreManager;

@DartsRegister(dependent = UserLoginNotifyCore.class)
public class UserLoginNotifyCoreImpl extends AbstractBaseCore implements EventCompat,UserLoginNotifyCore {
    private static final String TAG = "UserLoginNotifyCoreImpl";
    /**
     * 服务连接是否已就绪
     */
    private boolean svcReady = false;

    public UserLoginNotifyCoreImpl() {
        CoreManager.addClient(this);
        UserLoginNotifyProtocol.registerProtocols();
        // Bound to the main looper, so the runnable runs on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    private EventBinder eventBinder;


    @Override
    public void reqUpdateCurrentUid(Context context) {
    }

    @Override
    public void requestUid(){
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "zs---requestUid-- " + LoginUtil.isLogined() + "isState " + svcReady);
        }
        // Both checks must pass. If the user is not logged in, no timer starts until requestUid is
        // called again.
        if (svcReady&&LoginUtil.isLogined()) {
            requestTimeRunnable();
        }
    }

    @BusEvent(sync = true)
    public void onSvcConnectChange(ConnectStateWrapper msg) {
        IEntClient.SvcConnectState state = msg.getState();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "zs---onSvcConnectChange-- "  + state);
        }
        // Other connection states are ignored and leave svcReady unchanged.
        if (state == IEntClient.SvcConnectState.STATE_READY ) {
            svcReady = true;
            requestUid();
        }
    }

    private Handler mHandler;
    private Runnable timeRunnable;

    public void requestTimeRunnable(){

        // Any pending callback is removed first, so repeated calls keep a single chain of timed
        // runs.
        if (timeRunnable != null) {
            if (mHandler != null) {
                mHandler.removeCallbacks(timeRunnable);
            }
            timeRunnable = null;
        }

        if (timeRunnable == null) {
            timeRunnable = new Runnable() {
                @Override
                public void run() {
                    // The next run is scheduled before the request is made, so the chain continues
                    // from this run onward.
                    mHandler.postDelayed(timeRunnable, getTime());
                    reqUpdateCurrentUid(getContext());
                }
            };
        }

        // The first run happens at once; later runs follow the getTime delay.
        if (mHandler != null && timeRunnable != null)
            mHandler.post(timeRunnable);
    }

    // 距离次日凌晨1点的毫秒数
    public long getTime() {
        long currentTime = System.currentTimeMillis();
        int hour = TimeUtils.getHourOf24HClock(currentTime);
        int min = TimeUtils.getMinute(currentTime);
        int sec = TimeUtils.getSecond(currentTime);

        // At 14:30:15 this gives 25h − 14h − 30m − 15s = 10h29m45s, which is 37,785,000 ms, ending
        // at 01:00. Before 01:00 the delay exceeds a day: at 00:30:00 it is 24h30m. Milliseconds
        // of the current time are not subtracted.
        long countdownTime = TimeUtils.HOURS.toMillis(25) - TimeUtils.HOURS.toMillis(hour) - TimeUtils.MINUTES.toMillis(min) - TimeUtils.SECONDS.toMillis(sec);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "zs------getTime()" + countdownTime);
        }
        return countdownTime;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // Created once and reused on later binds.
        if (eventBinder == null) {
            eventBinder = new UserLoginNotifyCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Skipped if bind never ran.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
