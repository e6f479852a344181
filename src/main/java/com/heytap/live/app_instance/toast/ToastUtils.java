/*
 * Shows a CustomToast from any thread: a null context is ignored, true for shortOrLong selects
 * LENGTH_LONG and false selects LENGTH_SHORT, and calls made off the main thread are first posted
 * with AppExecutors.runOnMainThread as a NamedTask.
 */
package com.heytap.live.app_instance.toast;

import android.content.Context;

import com.heytap.browser.tools.NamedTask;
import com.heytap.struct.webservice.executor.AppExecutors;

public class ToastUtils {

    private static final String DEBUG_ONLY_NOTICE = "[以下信息只在debug版本可见]";

    public static void showToast(Context context, int resId, boolean shortOrLong) {
        if (context == null) return;
        // The catch covers only work done on the calling thread, such as an unknown resource id on
        // the main-thread path; exceptions thrown inside a posted execute() are not caught here.
        try {
            if (AppExecutors.isMainThread()) {
                if (shortOrLong) {
                    CustomToast.makeText(context, resId, CustomToast.LENGTH_LONG).show();
                } else {
                    CustomToast.makeText(context, resId, CustomToast.LENGTH_SHORT).show();
                }
            } else {
                // The string resource is resolved inside the posted task when CustomToast.makeText
                // runs, not at the time of this call.
                AppExecutors.runOnMainThread(new NamedTask("ToastUtils_show") {
                    protected void execute() {
                        if (shortOrLong) {
                            CustomToast.makeText(context, resId, CustomToast.LENGTH_LONG).show();
                        } else {
                            CustomToast.makeText(context, resId, CustomToast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String text, boolean shortOrLong) {
        if (context == null) return;
        try {
            if (AppExecutors.isMainThread()) {
                if (shortOrLong) {
                    CustomToast.makeText(context, text, CustomToast.LENGTH_LONG).show();
                } else {
                    CustomToast.makeText(context, text, CustomToast.LENGTH_SHORT).show();
                }
            } else {
                AppExecutors.runOnMainThread(new NamedTask("showToast_") {
                    @Override
                    public void execute() {
                        if (shortOrLong) {
                            CustomToast.makeText(context, text, CustomToast.LENGTH_LONG).show();
                        } else {
                            CustomToast.makeText(context, text, CustomToast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastInDebug(Context context, int resId) {
    }

}
