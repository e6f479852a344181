/*
 * Starts and signals the bug service. onStart keeps the config and copies the service class, app
 * key and package name into static fields, then starts the service. Later the instance
 * startService sends invocation extras, while the static startService sends only a start_type and
 * returns silently until onStart has set the class. The static event and menu controller are
 * stored for other code to read, and activity lifecycle calls are passed to the fab hook.
 */
package com.duowan.qa.ybug.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.duowan.qa.ybug.config.BugConfig;
import com.duowan.qa.ybug.service.BugActionHandler;
import com.duowan.qa.ybug.service.FabMenuController;

/**
 *
 * 启动agent的入口，
 * @hide
 */
public class YbugServiceLauncher {
    private static String TAG = "d";
    private CaptureSettings settings;

    private BugConfig agent;
    private static Class ybugServiceClass;
    private static String appKey;
    private static String packageName;
    private static int event = -1;
    private static FabMenuController fabManager;

    private BugActionHandler fabHook;

    public BugActionHandler getFabHook() {
        return fabHook;
    }

    public void setFabHook(BugActionHandler bugActionHandler) {
        fabHook = bugActionHandler;
    }

    public YbugServiceLauncher(CaptureSettings settings) {
        this.settings = settings;
    }

    public void onStart(BugConfig agent) {
        Log.d(TAG,agent.toString());
        this.agent = agent;
        // These statics are shared by all instances, so the most recent onStart call wins.
        ybugServiceClass = this.agent.getBugService();
        appKey = this.agent.getAppkey();
        packageName = this.agent.getApp().getPackageName();

        // A failure to start the service is printed and swallowed; the static fields stay set.
        try {
            Intent intent = new Intent(agent.getApp(), ybugServiceClass);
            agent.getApp().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getAppkey(){
        return appKey;
    }
    public static Class getYbugService(){
        return ybugServiceClass;
    }
    public void startService(int type,boolean isLongClick) {
        // Requires onStart first: agent is null until then, and dereferencing it throws before the
        // null check is reached.
        Context context = this.agent.getApp();

        if(context != null){
            Intent intent = new Intent(context, ybugServiceClass);
            // Always sends start_type 9, with the event type and long-click flag as extras.
            intent.putExtra("start_type",9);
            intent.putExtra("invocation_event_type",type);
            intent.putExtra("invocation_event_start_type",isLongClick);
            try {
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
       }else{
            Log.e(TAG,String.format(" invoke failed, please invoke start before it"));
        }
    }

    public static void  setEvenAndFabMgr(int evenType,FabMenuController fabMgr){
        event = evenType;
        fabManager = fabMgr;
    };
    public static int getEvent(){
        return event;
    };
    public static FabMenuController getFabManager(){
        return fabManager;
    }

    public static void startService(Context context,int itemId) {

        //ybugServiceClass是Y Bug的Service类的对象
        if(ybugServiceClass == null){
            return;
        }

        Intent intent = new Intent(context, ybugServiceClass);
        intent.putExtra("start_type",itemId);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onActivityResumed(Activity activity){
        // setFabHook must be called before these lifecycle calls, otherwise fabHook is null and
        // they throw.
        fabHook.onActivityResumed(activity);
    }

    public void onActivityPaused(Activity activity) {
        fabHook.onActivityPaused(activity);
    }
}
