/*
 * StorageEnvironment implementation chosen on SDK versions below JELLY_BEAN_MR2. Every query first
 * calls update, which rereads the volume list through StorageApiReflector. It records a removable
 * volume's path as external and any other volume's path as internal, and states are then asked of
 * those recorded paths. OTG volumes are not tracked.
 */
package com.heytap.environment;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import java.io.File;
import java.util.List;

class LegacyStorageEnvironment extends StorageEnvironmentBase {

    @Override
    public boolean isInternalStorageMounted(Context context) {
        return StorageEnvironment.MEDIA_MOUNTED.equals(getInternalStorageState(context));
    }

    @Override
    public String getInternalStorageState(Context context) {
        update(context);
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // With no internal volume known, the state is an empty string, which never equals
        // MEDIA_MOUNTED, so isInternalStorageMounted gives false.
        if (internalPath == null)
            return "";
        return StorageApiReflector.getVolumeState(storageManager, internalPath);
    }

    @Override
    public String getInternalStoragePath(Context context) {
        update(context);
        return internalPath;
    }

    @Override
    public File getInternalStorageDirectory(Context context) {
        update(context);
        return (internalPath == null) ? null : new File(internalPath);
    }

    @Override
    public boolean isExternalStorageMounted(Context context) {
        return StorageEnvironment.MEDIA_MOUNTED.equals(getExternalStorageState(context));
    }

    @Override
    public String getExternalStorageState(Context context) {
        update(context);
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // Unlike the internal case, an unknown external volume yields null here, which
        // isExternalStorageMounted also reads as not mounted.
        return (externalPath == null) ? null : StorageApiReflector.getVolumeState(storageManager, externalPath);
    }

    @Override
    public String getExternalStoragePath(Context context) {
        update(context);
        return externalPath;
    }

    @Override
    public File getExternalStorageDirectory(Context context) {
        update(context);
        return (externalPath == null) ? null : new File(externalPath);
    }

    @Override
    public List<String> getOtgPathList(Context context) {
        // Always null, so StorageEnvironment.isOtgPath returns false and getPathVolumeType never
        // reports VOLUME_TYPE_OTG with this implementation.
        return null;
    }

    @Override
    public boolean isExternalStorageRemoved(Context context) {
        update(context);
        // Having no removable volume recorded counts as removed.
        if (externalPath == null)
            return true;

        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        return StorageEnvironment.MEDIA_REMOVED.equals(StorageApiReflector.getVolumeState(sm, externalPath));
    }

    /**
     * These are static, so all instances share them. update only overwrites them and never resets
     * them, so a path keeps its last value when a later scan no longer finds that kind of volume.
     */
    private static String internalPath;
    private static String externalPath;

    private static void update(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // Returning early keeps the paths from the previous successful scan.
        if (sm == null)
            return;

        StorageVolume[] volumes = StorageApiReflector.getVolumeList(sm);
        if (volumes == null)
            return;
        if (DEBUG) {
            Log.i("IEnvironment",
                    "the length of volumes[] is: " + volumes.length
                            + " ,expected is 1 or 2 !");
        }
        // When several volumes share a kind, the last one wins: for volumes {A internal, B
        // removable, C removable}, externalPath ends as C's path.
        for (int i = 0; i < volumes.length; ++i) {
            StorageVolume volume = volumes[i];
            if (StorageApiReflector.isRemovable(volume)) {
                externalPath = StorageApiReflector.getVolumePath(volume);
            } else {
                internalPath = StorageApiReflector.getVolumePath(volume);
            }
        }
    }
}
