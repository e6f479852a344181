/*
 * Wraps framework calls on StorageManager, StorageVolume, UserHandle and DebugUtils in reflection,
 * so that no exception reaches the caller. Each method looks its target up by name on every call
 * and invokes it. On any Throwable it logs a warning and returns a fixed fallback, and the storage
 * environment classes rely on those fallbacks.
 */
package com.heytap.environment;

import android.os.UserHandle;
import android.os.storage.StorageEventListener;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;
import android.util.DebugUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

class StorageApiReflector {
    StorageApiReflector() {
    }

    /**
     * Returns an empty array rather than null on failure.
     */
    static String[] getVolumePaths(StorageManager storageManager) {
        try {
            Method method = StorageManager.class.getMethod("getVolumePaths", new Class[0]);
            return (String[]) method.invoke(storageManager, new Object[0]);
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageManager_getVolumePaths exception: %s", e.getMessage()));
            return new String[0];
        }
    }

    /**
     * The "unknown" fallback equals neither "mounted" nor "removed", so callers read it as neither
     * mounted nor removed.
     */
    static String getVolumeState(StorageManager storageManager, String path) {
        try {
            Method method = StorageManager.class.getMethod("getVolumeState", String.class);
            return (String) method.invoke(storageManager, path);
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageManager_getVolumeState exception: %s", e.getMessage()));
            return "unknown";
        }
    }

    /**
     * The empty-array fallback lets XmlStorageEnvironment loop over no volumes instead of failing.
     */
    static StorageVolume[] getVolumeList(StorageManager storageManager) {
        try {
            Method method = StorageManager.class.getMethod("getVolumeList", new Class[0]);
            return (StorageVolume[]) method.invoke(storageManager, new Object[0]);
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageManager_getVolumeList exception: %s", e.getMessage()));
            return new StorageVolume[0];
        }
    }

    /**
     * Unlike the array wrappers, this returns null on failure; MountStorageEnvironment then skips
     * its rescan and keeps its cached paths.
     */
    static List<VolumeInfo> getVolumes(StorageManager storageManager) {
        try {
            Method method = StorageManager.class.getMethod("getVolumes", new Class[0]);
            return (List) method.invoke(storageManager, new Object[0]);
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageManager_getVolumes exception: %s", e.getMessage()));
            return null;
        }
    }

    /**
     * A failure is only logged. The caller still counts as initialized, so its cached paths then
     * change only through later scans.
     */
    static void registerStorageListener(StorageManager storageManager, StorageEventListener listener) {
        try {
            Method method = StorageManager.class.getMethod("registerListener", StorageEventListener.class);
            method.invoke(storageManager, listener);
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageManager_registerListener exception: %s", e.getMessage()));
        }
    }

    /**
     * Only builds debug log text; the target is invoked with a null receiver as a static method,
     * and failure gives an empty string.
     */
    static String formatStateName(Class<?> cls, String str, int i) {
        try {
            Method method = DebugUtils.class.getMethod("valueToString", Class.class, String.class, int.class);
            return (String) method.invoke(null, cls, str, Integer.valueOf(i));
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("DebugUtils_valueToString exception: %s", e.getMessage()));
            return "";
        }
    }

    /**
     * Falls back to user 0, so the internal path built from it then ends in /0.
     */
    static int getCurrentUserId() {
        try {
            Method method = UserHandle.class.getMethod("myUserId", new Class[0]);
            return ((Integer) method.invoke(null, new Object[0])).intValue();
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("UserHandle_myUserId exception: %s", e.getMessage()));
            return 0;
        }
    }

    /**
     * The false fallback makes XmlStorageEnvironment treat the volume as non-removable, that is,
     * as internal storage.
     */
    static boolean isRemovable(StorageVolume volume) {
        try {
            Method method = StorageVolume.class.getMethod("isRemovable", new Class[0]);
            return ((Boolean) method.invoke(volume, new Object[0])).booleanValue();
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageVolume_getPath exception: %s", e.getMessage()));
            return false;
        }
    }

    /**
     * Gives an empty string rather than null on failure, so such a volume passes callers' null
     * checks and is compared as an empty path.
     */
    static String getVolumePath(StorageVolume volume) {
        try {
            Method method = StorageVolume.class.getMethod("getPath", new Class[0]);
            return (String) method.invoke(volume, new Object[0]);
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageVolume_getPath exception: %s", e.getMessage()));
            return "";
        }
    }
}
