/*
 * Installs an apk file through a PackageInstaller session and reports the outcome to an
 * IPackageInstallObserver. useSessionInstall tells whether this path applies: API 21 or later,
 * with the install permission held. installViaPackageSession creates a session, copies the file
 * into it and registers a one-off receiver for that session's result broadcast. It then commits
 * with a PendingIntent aimed at that receiver, so the observer is called later on the main thread,
 * not before the method returns.
 */
package com.heytap.upgrade.install;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;

import com.heytap.upgrade.log.UpgradeLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs the downloaded apk through a PackageInstaller session, without asking the user. Only
 * an app that holds the install permission may do that.
 */
public class SessionInstaller {

    private static final String TAG = "upgrade_install";
    private static final String ACTION_INSTALL_RESULT = "com.heytap.upgrade.action.SESSION_INSTALL_RESULT";

    public static boolean useSessionInstall(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && context.checkCallingOrSelfPermission(Manifest.permission.INSTALL_PACKAGES)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Writes the apk into a new session and commits it. The observer hears the package name and
     * 1 on success, or the session's failure status (the generic failure is passed negated).
     *
     * @param flags the install flags: 16 keeps the app on internal storage, 8 on external storage
     */
    public static void installViaPackageSession(Context context, File apkFile,
                                                final IPackageInstallObserver observer, int flags) throws IOException {
        // The application context is used so the receiver and the PendingIntent are not tied to
        // the caller's activity.
        final Context appContext = context.getApplicationContext();
        PackageInstaller installer = appContext.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params =
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        // 16 is tested first, so flags with both bits, such as 24, install internally; with
        // neither bit set, the session's default location is kept.
        if ((flags & 16) != 0) {
            params.setInstallLocation(PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY);
        } else if ((flags & 8) != 0) {
            params.setInstallLocation(PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL);
        }
        final int sessionId = installer.createSession(params);
        try (PackageInstaller.Session session = installer.openSession(sessionId)) {
            try (InputStream in = new FileInputStream(apkFile);
                 OutputStream out = session.openWrite("base.apk", 0, apkFile.length())) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // fsync makes the written bytes durable in the session before the stream closes
                // and the session is committed.
                session.fsync(out);
            }
            // The session id in the action keeps the receivers of concurrent installs apart, so
            // each one hears only its own result.
            String action = ACTION_INSTALL_RESULT + "." + sessionId;
            appContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                    // Pending user action is not a final status, so the receiver stays registered
                    // to hear the later one.
                    if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                        return;
                    }
                    appContext.unregisterReceiver(this);
                    String packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
                    UpgradeLog.w(TAG, "session " + sessionId + " status : " + status);
                    try {
                        // With the platform codes, success 0 becomes 1 and the generic failure 1
                        // becomes -1; any other status, such as STATUS_FAILURE_INVALID 4, passes
                        // unchanged.
                        observer.packageInstalled(packageName, status == PackageInstaller.STATUS_SUCCESS ? 1
                                : status == PackageInstaller.STATUS_FAILURE ? -PackageInstaller.STATUS_FAILURE : status);
                    } catch (RemoteException e) {
                        UpgradeLog.w(TAG, "observer : " + e);
                    }
                }
            }, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
            Intent result = new Intent(action).setPackage(appContext.getPackageName());
            // Using the session id as the request code gives each session its own PendingIntent,
            // so FLAG_UPDATE_CURRENT does not replace another session's intent.
            PendingIntent sender = PendingIntent.getBroadcast(appContext, sessionId, result,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            session.commit(sender.getIntentSender());
        } catch (IOException e) {
            // The streams and the session are already closed here; abandoning discards the partly
            // written session before the error goes on to the caller.
            installer.abandonSession(sessionId);
            throw e;
        }
    }
}
