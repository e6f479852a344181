/*
 * Wraps the system notification service in static helpers that post a notification, cancel one, or
 * cancel all of them. Each helper gets the manager from getNotificationManager, which caches it in
 * a static field the first time a non-null context arrives. Helpers skip the call when the context
 * is null, log any exception as a warning instead of throwing, and then always write a debug line.
 */
package com.ixtavio.cmn.an.syssvc.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ixtavio.cmn.an.log.CmnLogger;

/**
 * 此类为系统NotificationManager的封装
 */
public final class NotificationTool {
    private static final String TAG = "NtfMgrTool";
    /**
     * Stays null until a call supplies a non-null context; after that, every call gets this same
     * instance whatever context it passes.
     */
    private static NotificationManager notificationManager = null;

    /**
     * 获取NotificationManager对象
     * @param context 上下文对象
     * @return NotificationManager对象
     */
    public static NotificationManager getNotificationManager(Context context) {
        // If nothing is cached yet and the context is null, this returns null.
        if (notificationManager == null && context != null) {
                notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * 显示通知
     * @param context  上下文对象
     * @param id       通知id
     * @param notification 通知栏对象
     */
    public static void notify(Context context, int id, Notification notification) {
        if(context != null && notification != null){
            try{
                getNotificationManager(context).notify(id,notification);
            }catch(Exception exp){
                CmnLogger.w(TAG,"",exp);
            }
        }
        // Logged even when the post was skipped or threw.
        CmnLogger.d(TAG,"notify id=" + id+",notification=" + (notification==null ? "null" : notification));
    }

    /**
     * 消除通知
     * @param context 上下文对象
     * @param id 通知id
     */
    public static void cancel(Context context, int id){
        if(context != null){
            try{
                getNotificationManager(context).cancel(id);
            }catch(Exception exp){
                CmnLogger.w(TAG,"",exp);
            }
        }
        CmnLogger.d(TAG,"cancel id=" + id);
    }

    /**
     * 消除所有通知
     * @param context 上下文对象
     */
    public static void cancelAll(Context context){
        if(context != null){
            try{
                getNotificationManager(context).cancelAll();
            }catch(Exception exp){
                CmnLogger.w(TAG,"",exp);
            }
        }
        CmnLogger.d(TAG,"cancelAll");
    }
}
