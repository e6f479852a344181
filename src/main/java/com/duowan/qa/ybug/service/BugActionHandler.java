/*
 * Turns SDK broadcasts into on-screen bug-reporting actions in the host app's current activity.
 * registerReceiver must run first: it stores the BugConfig that every handler reads, registers a
 * receiver for four actions and, from API 14, hooks activity lifecycle callbacks. Each resume
 * replaces a weak reference to the current activity, and every action does nothing while that
 * reference is empty or cleared. The actions open the configured activity with a type code, show a
 * confirm dialog, or take a screenshot, zip the log folder and broadcast the result back to this
 * package.
 */
package com.duowan.qa.ybug.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.duowan.qa.ybug.Agent;
import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.config.BugConfig;
import com.duowan.qa.ybug.config.SdkConfig;
import com.duowan.qa.ybug.bugInterface.LifecycleCallbackApi14;
import com.duowan.qa.ybug.bugInterface.ScreenCapture;
import com.duowan.qa.ybug.bugInterface.ScreenShotListener;
import com.duowan.qa.ybug.ui.YbugServiceLauncher;
import com.duowan.qa.ybug.util.YBugConfig;
import com.duowan.qa.ybug.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class BugActionHandler implements ScreenShotListener{
    private String TAG = getClass().getSimpleName();
    /**
     * Set only in hookOnActivityResumed, so it stays null until the first resume and always points
     * at the most recently resumed activity; being weak, it does not keep a finished activity
     * alive.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Assigned in registerReceiver; the handlers dereference it without a null check, so no action
     * may arrive before registration.
     */
    private BugConfig bugContext;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Non-null means the framework drives resume and pause tracking, and the public
     * onActivityResumed and onActivityPaused forwarders become no-ops.
     */
    private LifecycleCallbackApi14 lifecycleCallback;
    @Override
    public void ScreenShooter(ScreenCapture.ImageSavedListener listener) {
        // With no live activity the listener is still called, with null, so callers always get an
        // answer.
        if (activityWeakReference != null && activityWeakReference.get() != null)
            ScreenCapture.screenShooterActivity(activityWeakReference.get(), listener);
        else if (listener != null)
            listener.doImageFile(null);

    }

    public void registerReceiver(BugConfig app) {
        bugContext = app;
        // The receiver is an inner class, so it dispatches straight into this instance's private
        // action methods.
        broadcastReceiver = new ActionReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SdkConfig.getStringReport());
        intentFilter.addAction(SdkConfig.getStringPortal());
        intentFilter.addAction(SdkConfig.getStringRestartLog());
        intentFilter.addAction(SdkConfig.getStringCaptureImageWithTag());
        // From API 33 a context-registered receiver takes an export flag; RECEIVER_NOT_EXPORTED
        // stops other apps from sending it these actions.
        if (Build.VERSION.SDK_INT >= 33) {//TIRAMISU
            app.getApp().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.getApp().registerReceiver(broadcastReceiver, intentFilter);
        }
        // Registered after the receiver, so bugContext is already set when lifecycleCallback is
        // built.
        registerActivityLifecycleCallbacks();
    }

    private void registerActivityLifecycleCallbacks() {
        // Application lifecycle callbacks exist only from API 14; below that lifecycleCallback
        // stays null and the host must call onActivityResumed and onActivityPaused itself.
        if (Build.VERSION.SDK_INT >= 14) {//ICE_CREAM_SANDWICH
            lifecycleCallback = new ActivityLifecycleHook(this);
            bugContext.getApp().registerActivityLifecycleCallbacks(lifecycleCallback);
        }
    }

    private void captureImageWithTag() {
        if (activityWeakReference != null && activityWeakReference.get() != null) {
            final Activity activity = activityWeakReference.get();
            int ori = activity.getResources().getConfiguration().orientation;
            // The zip and broadcast run inside the screenshot callback, so the log archive is
            // built only after the image has been saved.
            ScreenCapture.screenShooterActivity(activity, new ScreenCapture.ImageSavedListener() {
                @Override
                public void doImageFile(String fileName) {
                    String packgename = activity.getPackageName();
                    String filename3 = bugContext.getLogDir();
                    // Both paths sit under external storage in a folder named after the package,
                    // for example <storage>/<package>/ziptemp/ziplog.zip.
                    String packDir = Environment.getExternalStorageDirectory() + "/" + packgename + "/" + "ziptemp/";
                    String zipFilename3 = Environment.getExternalStorageDirectory() + "/" + packgename + "/" + "ziptemp/" + "ziplog.zip";
                    File packDirFile = new File(packDir);
                    if (!packDirFile.exists()) {
                        packDirFile.mkdirs();
                    }
                    // An archive left by an earlier capture is deleted and recreated empty, so the
                    // zip below never holds old logs.
                    File zipFile = new File(zipFilename3);
                    if (zipFile.exists()) {
                        zipFile.delete();
                        try {
                            zipFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (packDirFile.exists()) {
                    }
                    try {
                        // Zips the whole log folder named by bugContext; if this throws, the path
                        // is blanked so no log_file extra is sent.
                        ZipUtils.zipFolder(filename3, zipFilename3);
                    } catch (Exception e) {
                        e.printStackTrace();
                        zipFilename3 = "";
                    }
                    // setPackage keeps the confirm broadcast inside this app; it always carries
                    // image_file, even when only the screenshot succeeded.
                    Intent intent = new Intent(SdkConfig.getStringConfirm());
                    intent.setPackage(bugContext.getApp().getPackageName());
                    intent.putExtra("image_file",fileName);
                    if(zipFilename3 != "")
                        intent.putExtra("log_file",zipFilename3);
                    bugContext.getApp().sendBroadcast(intent);
                }
            });

        }
    }

    private void actionReport(final String filepath){
        if (activityWeakReference != null && activityWeakReference.get() != null) {
            // The server config fetch runs on a separate thread and the activity opens straight
            // away without waiting for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    YBugConfig.singleton().getConfigFromServer(bugContext.getAppkey());
                }
            }).start();
            Activity activity = activityWeakReference.get();
            int ori = activity.getResources().getConfiguration().orientation;
            startActivity(activity, ori, filepath);
        }
    }

    private void startActivity(Activity activity, int ori, String file_path) {
        // Opens the activity class held by bugContext; type 100 with the screenshot path and
        // orientation selects the report screen there.
        Intent intent = new Intent(activityWeakReference.get(), bugContext.getActivity());
        intent.putExtra("type",100);
        intent.putExtra("file_path",file_path);
        intent.putExtra("ori", ori);
        activity.startActivity(intent);
    }

    private void actionRestartLog(){
        if (activityWeakReference != null && activityWeakReference.get() != null) {
            final Activity activity = activityWeakReference.get();
            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.BtgAlertDialog));
            builder.setMessage(R.string.btg_restart_log_title);
            // The confirm button cancels the dialog before clearing the recorded steps, so the
            // cancel listener below runs on confirm as well as on back, touch-outside or the
            // negative button.
            builder.setPositiveButton(R.string.btg_global_confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Agent.getAgent().clearSteps();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                // Re-checks the reference because the activity may have been replaced or collected
                // while the dialog was open.
                public void onCancel(DialogInterface dialog) {
                    if (activityWeakReference != null && activityWeakReference.get() != null) {
                        Activity activity = activityWeakReference.get();
                        YbugServiceLauncher.startService(activity, 5);
                        YbugServiceLauncher.startService(activity, 1);
                    }
                }
            }).setNegativeButton(R.string.btg_global_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }

            }).show().setCanceledOnTouchOutside(true);
            // Started as soon as the dialog is shown, before the user picks an option; the cancel
            // listener later starts codes 5 and then 1.
            YbugServiceLauncher.startService(activity, 4);
        }
    }

    private void actionUserLogo(){
        if (activityWeakReference != null && activityWeakReference.get() != null) {
            Activity act = activityWeakReference.get();
            Intent intent = new Intent(act, bugContext.getActivity());
            // Same target activity as a report, but type 300 and no file or orientation extras.
            intent.putExtra("type",300);
            act.startActivity(intent);
        }
    }

    private void logout(){
        if (activityWeakReference != null && activityWeakReference.get() != null) {
            final Activity activity = activityWeakReference.get();
            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.BtgAlertDialog));
            builder.setMessage(R.string.btg_logout_confirm);
            // Both buttons only cancel, so every way of leaving this dialog ends in
            // LogoutCancelListener.
            builder.setPositiveButton(R.string.btg_global_confirm, new ConfirmClickListener())
                    .setOnCancelListener(new LogoutCancelListener())
                    .setNegativeButton(R.string.btg_global_cancel, new CancelClickListener())
                    .show().setCanceledOnTouchOutside(true);
            YbugServiceLauncher.startService(activity, 4);
        }
    }

    /**
     * Public entry for hosts without lifecycle callbacks; ignored when the framework hook is
     * registered, so events are not handled twice.
     */
    public void onActivityPaused(Activity activity) {
        Log.d(TAG,"onActivityPaused");
        if(lifecycleCallback == null) hookOnActivityPaused(activity);
    }

    public void onActivityResumed(Activity activity) {
        Log.d(TAG,"onActivityResumed");
        if(lifecycleCallback == null) hookOnActivityResumed(activity);
    }

    /**
     * Pausing starts service code 2 but keeps the weak reference, so actions can still reach the
     * paused activity until another one resumes.
     */
    private void hookOnActivityPaused(Activity activity) {
        Log.d(TAG,"hookOnActivityPaused");
        if(activity != null)
            YbugServiceLauncher.startService(activity, 2);
    }

    private void hookOnActivityResumed(Activity activity) {
        Log.d(TAG,"hookOnActivityResumed");
        if(activity != null) {
            // Updated on every resume, which is how each later action finds the foreground
            // activity.
            activityWeakReference = new WeakReference<Activity>(activity);
            YbugServiceLauncher.startService(activity, 1);
        }
    }

    private void startService_with_value_i(int action_type_hide) {
        // Does nothing unless bugContext reports the app as running; otherwise it prefers the
        // current activity as Context and falls back to the Application.
        if (!bugContext.isappruning()) return;
        if (activityWeakReference != null && activityWeakReference.get() != null)
            YbugServiceLauncher.startService(activityWeakReference.get(), action_type_hide);
       else if (bugContext.getApp() != null)
            YbugServiceLauncher.startService(bugContext.getApp(), action_type_hide);
    }
    class ConfirmClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    }

    class LogoutCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                Activity activity = activityWeakReference.get();
                YbugServiceLauncher.startService(activity, 5);
                YbugServiceLauncher.startService(activity, 1);
            }

        }
    }

    class CancelClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }

    }

    /**
     * Forwards the framework's resume and pause events to the same hook methods the manual path
     * uses, so both paths track the activity the same way.
     */
    class ActivityLifecycleHook extends LifecycleCallbackApi14 {
        ActivityLifecycleHook(BugActionHandler outer) {
        }
        @Override
        public void onActivityResumed(Activity activity) {
            hookOnActivityResumed(activity);
        }
        @Override
        public void onActivityPaused(Activity activity) {
            hookOnActivityPaused(activity);
        }
    }
    class ActionReceiver extends BroadcastReceiver {
        ActionReceiver(BugActionHandler outer) {
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions outside the four registered ones, and a null intent, are ignored; only the
            // report action reads an extra, file_path.
            if (intent != null) {
                String action = intent.getAction();
                if (SdkConfig.getStringReport().equals(action)) {
                    actionReport(intent.getStringExtra("file_path"));
                } else if (SdkConfig.getStringPortal().equals(action)) {
                    actionUserLogo();
                } else if (SdkConfig.getStringRestartLog().equals(action)) {
                    actionRestartLog();
                }else if (SdkConfig.getStringCaptureImageWithTag().equals(action)) {
                    captureImageWithTag();
                }
            }
        }
    }
}
