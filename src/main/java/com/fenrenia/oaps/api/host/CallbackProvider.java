/*
 * A content provider whose only working entry point is call(), which lets callers keep, remove and
 * fire callback objects stored under a string key. call() first finds the caller's package and
 * rejects any caller that is not the host package or one of the listed store packages. It then
 * acts on the method name: "add" stores an IHostCallback, "delete" drops it, and "invoke" runs it.
 * Callbacks sit as weak references in a concurrent map that lasts across calls, and the standard
 * data methods do nothing.
 */
package com.fenrenia.oaps.api.host;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;

import com.fenrenia.oaps.api.host.callback.IHostCallback;
import com.fenrenia.oaps.AppInfo;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CallbackProvider extends ContentProvider {

    /**
     * Weak references let a registered callback be reclaimed once nothing else holds it, after
     * which "invoke" finds a cleared reference. ConcurrentHashMap rejects null keys, so every
     * request must carry a "ckey" extra.
     */
    private Map<String, WeakReference<IHostCallback>> mHostCallbacks = new ConcurrentHashMap();

    /**
     * Returns null on every path, so the caller learns nothing about whether a callback was
     * stored, removed or run.
     */
    public Bundle call(String method, String arg, Bundle extras) {
        String packagesName;
        int pid = Binder.getCallingPid();
        int uid = Binder.getCallingUid();
        // The pid and uid are read on the incoming binder call and are only used by the lookup for
        // API levels below 19.
        String preCallingPackages = getCallingPackages(getContext(), (long) pid, (long) uid);
        if (getContext() != null) {
            packagesName = getContext().getPackageName();
        } else {
            packagesName = null;
        }
        // Only the host app itself and the known store packages may talk to this provider
        if ((packagesName != null && packagesName.equals(preCallingPackages)) || AppInfo.getMarketPackageName().equals(preCallingPackages) || "com.heytap.market".equals(preCallingPackages) || "com.nearme.gamecenter".equals(preCallingPackages)) {
            // Null or empty extras end the call with no change to the map.
            if (extras != null && !extras.isEmpty()) {
                String key = extras.getString("ckey");
                // Only the host package itself may add, so the store packages can delete or invoke
                // but never register.
                if ("add".equals(method) && packagesName != null && packagesName.equals(preCallingPackages)) {
                    Serializable obj = extras.getSerializable("cb");
                    // A "cb" value that is not an IHostCallback is ignored without error.
                    if (obj instanceof IHostCallback) {
                        // An existing entry under the same key is replaced.
                        this.mHostCallbacks.put(key, new WeakReference((IHostCallback) obj));
                    }
                } else if ("delete".equals(method)) {
                    this.mHostCallbacks.remove(key);
                } else if ("invoke".equals(method)) {
                    WeakReference<IHostCallback> ref = this.mHostCallbacks.get(key);
                    // The entry may be gone or its reference already cleared, so a null here
                    // silently skips the invoke.
                    IHostCallback hostCallback = ref != null ? ref.get() : null;
                    if (hostCallback != null) {
                        // The callback receives the whole extras bundle, including "ckey".
                        hostCallback.callback(getContext(), extras);
                    }
                }
            }
            return null;
        }
        return null;
    }

    // Before API 19 the calling package is looked up among the running processes by pid and uid
    private String getCallingPackages(Context context, long pid, long uid) {
        // From API 19, ContentProvider.getCallingPackage() names the caller directly.
        if (Build.VERSION.SDK_INT >= 19) {
            return getCallingPackage();
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            if (info != null && info.pid == pid && info.uid == uid) {
                // A process can host several packages, and only the first entry of pkgList is
                // taken.
                return info.pkgList != null ? info.pkgList[0] : null;
            }
        }
        return null;
    }

    /**
     * No setup is needed because the map is created with the field.
     */
    public boolean onCreate() {
        return true;
    }

    /**
     * The data methods are inert: query and getType return null, insert returns null, and delete
     * and update report 0 rows.
     */
    public Cursor query(Uri uri, String[] arrStr, String s, String[] arrStr2, String s2) {
        return null;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues cv) {
        return null;
    }

    public int delete(Uri uri, String s, String[] arrStr) {
        return 0;
    }

    public int update(Uri uri, ContentValues cv, String s, String[] arrStr) {
        return 0;
    }
}
