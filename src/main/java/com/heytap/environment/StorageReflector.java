/*
 * Wraps hidden StorageManager, StorageVolume and UserHandle methods behind reflection, so callers
 * get a fallback value instead of an exception. Each helper looks the method up by name on every
 * call and logs any Throwable as a warning. It then returns a fixed default: an empty array,
 * "unknown", null, 0, false or an empty string.
 */
package com.heytap.environment;

import android.os.UserHandle;
import android.os.storage.StorageEventListener;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

class StorageReflector {
	/**
	 * Falls back to an empty array; a null returned by the invoked method itself is passed through
	 * unchanged.
	 */
	static String[] getVolumePaths(StorageManager storageManager) {
        String[] value;
        try {
            Method method = StorageManager.class.getMethod("getVolumePaths");
            value = (String[]) method.invoke(storageManager);
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageManager_getVolumePaths exception: %s", e.getMessage()));
            return new String[0];
        }
        return value;
    }

	/**
	 * Falls back to "unknown", so callers' comparisons with "mounted" or "removed" give false;
	 * isExternalStorageRemoved then reports false.
	 */
	static String getVolumeState(StorageManager storageManager, String mountPoint) {
        try {
            Class[] paramTypes = new Class[] {
                    String.class
            };
            Method method = StorageManager.class.getMethod("getVolumeState", paramTypes);
            return (String) method.invoke(storageManager, new Object[] { mountPoint });

        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageManager_getVolumeState exception: %s", e.getMessage()));
        }
        return "unknown";
    }

	/**
	 * Falls back to an empty array; MidStorageEnvironment in scan mode then ends with both paths
	 * null and an empty OTG list.
	 */
	static StorageVolume[] getVolumeList(StorageManager storageManager) {
        try {
            Method method = StorageManager.class.getMethod("getVolumeList");
            return (StorageVolume[]) method.invoke(storageManager);
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageManager_getVolumeList exception: %s", e.getMessage()));
        }
        return new StorageVolume[0];
    }

	/**
	 * Falls back to null, which ModernStorageEnvironment treats like an empty list, keeping its
	 * previous paths.
	 */
	static List<VolumeInfo> getVolumes(StorageManager storageManager) {
        try {
            Method method = StorageManager.class.getMethod("getVolumes");
            @SuppressWarnings("unchecked")
            List<VolumeInfo> list = (List<VolumeInfo>) method.invoke(storageManager);
            return list;
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageManager_getVolumes exception: %s", e.getMessage()));
        }
        return null;
    }

	/**
	 * Failures are only logged; the caller gets no signal that the listener was not registered.
	 */
	static void registerListener(StorageManager storageManager, StorageEventListener listener) {
        try {
            Class[] paramTypes = new Class[] {
                    StorageEventListener.class
            };
            Method method = StorageManager.class.getMethod("registerListener", paramTypes);
            method.invoke(storageManager, new Object[] { listener });

        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageManager_registerListener exception: %s", e.getMessage()));
        }
    }

	/**
	 * Falls back to user 0, so the emulated internal path then ends in /0.
	 */
	static int getMyUserId() {
        int value;
        try {
            Method method = UserHandle.class.getMethod("myUserId");
            value = (Integer) method.invoke(null);
        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("UserHandle_myUserId exception: %s", e.getMessage()));
            return 0;
        }
        return value;
    }

	/**
	 * Falls back to false, which makes MidStorageEnvironment treat the volume as internal storage.
	 */
	static boolean isRemovable(StorageVolume volume) {
        boolean value;
        try {
            Method method = StorageVolume.class.getMethod("isRemovable");
            value = (Boolean) method.invoke(volume);

        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageVolume_getPath exception: %s", e.getMessage()));
            return false;
        }
        return value;
	}

	/**
	 * Falls back to an empty string rather than null, so MidStorageEnvironment's null check does
	 * not filter such a volume out.
	 */
	static String getVolumePath(StorageVolume volume) {
        String value;
        try {
            Method method = StorageVolume.class.getMethod("getPath");
            value = (String) method.invoke(volume);

        } catch (Throwable e) {
            Log.w("IEnvironment", String.format("StorageVolume_getPath exception: %s", e.getMessage()));
            return "";
        }
        return value;
	}
}
