/*
 * Serves a bound IQueryService interface that lets client apps read a stored new-reply count and
 * ask to be told about new replies. A client first registers an IGetReplyCallback under an app
 * key. enableNotify then asks NotificationHelper to query for new replies if the network reminder
 * preference is on. The listener calls the callback for the reported app when the flag is true,
 * then drops that app's entry either way. The callback map is synchronized because binder calls
 * arrive on binder threads and the listener may run on another thread. onDestroy cancels timer if
 * one is set.
 */
package com.customer.feedback.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.customer.feedback.sdk.aidl.IGetReplyCallback;
import com.customer.feedback.sdk.aidl.IQueryService;
import com.customer.feedback.sdk.util.DeviceUtils;
import com.customer.feedback.sdk.util.Logger2;
import com.customer.feedback.sdk.util.NotificationHelper;
import com.customer.feedback.sdk.util.ReplyCountStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class QueryService extends Service {

    private Timer timer;
    private NotificationHelper mNotificationHelper;
    private String TAG = "QueryService";
    /**
     * Holds at most one callback per app key, so a second registration for the same app replaces
     * the first.
     */
    private Map<String, IGetReplyCallback> mCallbackMap = Collections.synchronizedMap(new HashMap<String, IGetReplyCallback>());

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationHelper = new NotificationHelper(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        return Service.START_STICKY;
    }


    private IQueryService.Stub mBinder = new IQueryService.Stub() {
        @Override
        public int getNewReplyCount(String app) throws RemoteException {
            return ReplyCountStore.getCountForKey(QueryService.this, app);
        }

        @Override
        public void enableNotify(String app) throws RemoteException {
            Logger2.logInfo(TAG, "enableNotify CALL!");
            // When the preference is off (it defaults to on), no query is made and registered
            // callbacks stay in the map.
            if (!DeviceUtils.isNetworkReminderEnabled(QueryService.this)) {
                return;
            }
            mNotificationHelper.queryNewReply(new NotificationHelper.NewReplyListener() {
                @Override
                public void onNewReply(String s, int replyCount, boolean b) {
                    // With no callbacks registered, the query result is dropped.
                    if (mCallbackMap == null || mCallbackMap.size() == 0) {
                        return;
                    }
                    if (b) {
                        try {
                            Logger2.logDebug(TAG, "onNewRelpycallback, mCallbackMap.size=" + mCallbackMap.size() + ", num = " + replyCount +", app="+ s);
                            IGetReplyCallback callback = mCallbackMap.get(s);
                            if (callback != null)
                                callback.onReplyCallback(replyCount);
                        } catch (RemoteException e) {
                        }
                    }
                    // The entry is removed even when the flag is false or the remote call fails.
                    // Each registration therefore gets at most one notification and must be made
                    // again for the next.
                    mCallbackMap.remove(s);
                }
            });
        }

        @Override
        public void registerGetReplyCallback(IGetReplyCallback callback, String app) {
            if (mCallbackMap != null) {
                mCallbackMap.put(app, callback);
            }
        }

        @Override
        public void unregisterGetReplyCallback(String app) {
            if (mCallbackMap != null && mCallbackMap.size() != 0) {
                try {
                    mCallbackMap.remove(app);
                } catch (UnsupportedOperationException e) {
                }
            }

        }
    };
}
