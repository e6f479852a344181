package com.heytap.mid_kit.common.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.heytap.mid_kit.common.LiveDataBus;

/**
 * Tells the user that an app downloaded from an ad finished installing. The download status task
 * posts the installed package name on the "com.heytap.mid_kit.common.view.AcrossFireR" channel;
 * while the activity given to AcrossFireR.build is alive, each name is shown as an
 * AppInstallSuccessToast whose click opens that app.
 */
public class AppInstallToast {

    public static final String CHANNEL = "com.heytap.mid_kit.common.view.AcrossFireR";

    public static class AcrossFireR {

        public static void build(FragmentActivity activity) {
            LiveDataBus.get().with(CHANNEL).observe(activity, value -> {
                if (value instanceof String && !TextUtils.isEmpty((String) value)) {
                    show(activity, (String) value);
                }
            });
        }

        private static void show(Context context, String pkgName) {
            PackageManager pm = context.getPackageManager();
            String label = pkgName;
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
                label = String.valueOf(pm.getApplicationLabel(info));
            } catch (PackageManager.NameNotFoundException e) {
                // the package is gone again: nothing to open
                return;
            }
            AppInstallSuccessToast toast = new AppInstallSuccessToast(context);
            toast.setMessage(label);
            toast.setOnClickListener(view -> {
                Intent launch = pm.getLaunchIntentForPackage(pkgName);
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launch);
                }
            });
            toast.show();
        }
    }
}
