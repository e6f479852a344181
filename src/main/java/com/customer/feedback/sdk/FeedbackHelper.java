package com.customer.feedback.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import com.customer.feedback.sdk.config.ServerConfig;
import com.customer.feedback.sdk.log.LogRecord;
import com.customer.feedback.sdk.log.LogWriter;
import com.customer.feedback.sdk.util.Logger2;
import com.customer.feedback.sdk.util.UploadListener;

/**
 * The feedback SDK's entry: keeps the app's log lines for a later upload, the user's account and
 * region, and opens the feedback page.
 */
public class FeedbackHelper {

    private static final String TAG = "FeedbackHelper";

    /** Regions the feedback data may be kept in; CloudCtrl maps them to cloud areas. */
    public enum FbAreaCode {
        CN, IN, VN, SG, FR
    }

    public static FbAreaCode mAreaCode = FbAreaCode.CN;

    private static volatile FeedbackHelper sInstance;
    private static Context sAppContext;
    private static boolean sNetworkUserAgree = false;
    private static final FeedbackUserBundle sUserBundle = new FeedbackUserBundle();

    private boolean mNotifyEnabled = false;

    private FeedbackHelper(Context context) {
        sAppContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // The same folder NetLogService and LogExporter read the logs from.
        LogWriter.getInstance().setPath(sAppContext.getCacheDir().getAbsolutePath() + "/logs/");
    }

    public static FeedbackHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FeedbackHelper.class) {
                if (sInstance == null) {
                    sInstance = new FeedbackHelper(context);
                }
            }
        }
        return sInstance;
    }

    public static void setNetworkUserAgree(boolean agree) {
        sNetworkUserAgree = agree;
    }

    public static void setDataSavedCountry(FbAreaCode areaCode) {
        if (areaCode != null) {
            mAreaCode = areaCode;
        }
    }

    public static void setUserAccountName(String name) {
        sUserBundle.setUname(name);
    }

    public static void setUserAccountID(String id) {
        sUserBundle.setUid(id);
    }

    /** The app's version name, or "" before getInstance or when it can't be read. */
    public static String getAppVersion() {
        if (sAppContext == null) {
            return "";
        }
        try {
            PackageInfo info = sAppContext.getPackageManager().getPackageInfo(sAppContext.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Moves the log folder into the given directory ("logs" under it). */
    public void setLogPath(String path) {
        LogWriter.getInstance().setPath(path + "/logs/");
    }

    public void enableNotify(boolean enable) {
        mNotifyEnabled = enable;
    }

    /**
     * Opens the feedback page. Without the user's consent to network use nothing is opened.
     */
    public void openFeedBackUpLog(Context context, UploadListener listener) {
        if (!sNetworkUserAgree) {
            Logger2.logDebug(TAG, "openFeedBackUpLog: network use not agreed");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ServerConfig.getFeedbackIndexUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.logDebug(TAG, "no activity for the feedback page");
        }
    }

    public void FbLogV(String msg) {
        write(Log.VERBOSE, msg);
    }

    public void FbLogD(String msg) {
        write(Log.DEBUG, msg);
    }

    public void FbLogI(String msg) {
        write(Log.INFO, msg);
    }

    public void FbLogW(String msg) {
        write(Log.WARN, msg);
    }

    public void FbLogE(String msg) {
        write(Log.ERROR, msg);
    }

    private void write(int level, String msg) {
        LogWriter.getInstance().enqueue(new LogRecord(System.currentTimeMillis(), level, msg));
    }
}
