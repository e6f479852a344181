/*
 * Tracks the mount paths of internal storage, the SD card and USB OTG volumes, and answers path,
 * directory and state queries about them. Every public query first calls update, which fetches the
 * StorageManager and, on its first run only, scans all volumes through getVolumes and subscribes
 * to later changes. Changes then arrive either through volumeStateReceiver, which rescans under
 * mLock, or through storageEventListener, which patches the cached paths from the old and new
 * state of one volume. Both change paths end by calling notifyListeners. State strings are read
 * live through StorageApiReflector, while the paths are cached in fields.
 */
package com.heytap.environment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.storage.DiskInfo;
import android.os.storage.IMountService;
import android.os.storage.StorageEventListener;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@TargetApi(23)
class MountStorageEnvironment extends StorageEnvironmentBase {
    private final String defaultInternalPath = "/storage/emulated/0";
    private StorageEventListener storageEventListener;
    private StorageManager storageManager;
    /**
     * Set on the first update call, before scanning, so scanning and listener registration happen
     * at most once per instance.
     */
    private boolean initialized = false;
    /**
     * Keeps this starting value until a scan meets a volume of type 2 with a non-null path;
     * nothing resets it to null.
     */
    private String internalSdPath = "/storage/emulated/0";
    /**
     * Null means no SD volume is recorded; the external getters then return null and
     * isExternalStorageRemoved reports true.
     */
    private String externalSdPath = null;
    /**
     * Holds distinct USB volume paths; each scan clears and refills it, and the event listener
     * edits it in place.
     */
    private List<String> otgPathList = new ArrayList<>();
    private final Object mLock = new Object();
    /**
     * Receiver used when an application context exists and WRITE_MEDIA_STORAGE is granted. A state
     * extra of 2 or 0 triggers a full rescan, while a missing extra reads as -1 and skips it.
     */
    private BroadcastReceiver volumeStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (MountStorageEnvironment.this.mLock) {
                String action = intent.getAction();
                int newState = intent.getIntExtra("android.os.storage.extra.VOLUME_STATE", -1);
                String id = intent.getStringExtra("android.os.storage.extra.VOLUME_ID");
                if (StorageEnvironmentBase.DEBUG) {
                    Log.d("IEnvironment", String.format("onReceive: action: %s, state: %d, id: %s", action, Integer.valueOf(newState), id));
                }
                if (newState == 2 || newState == 0) {
                    MountStorageEnvironment.this.getVolumes();
                }
            }
            // Runs after the lock is released, on every broadcast, whether or not a rescan ran.
            MountStorageEnvironment.this.notifyListeners();
        }
    };

    MountStorageEnvironment() {
        // Instead of rescanning, this listener patches the cached fields for the single volume
        // whose state changed.
        this.storageEventListener = new StorageEventListener() {
            @Override // android.os.storage.StorageEventListener
            public void onVolumeStateChanged(VolumeInfo vol, int oldState, int newState) {
                DiskInfo disk = vol.getDisk();
                if (disk == null) {
                    return;
                }
                String path = vol.path;
                // The else branch handles a volume entering state 2 from another state, and the
                // inner branch handles one leaving state 2. A change between two other states
                // edits nothing but still notifies. E.g. old 0, new 2 on an SD disk records its
                // path.
                if (oldState == 2 || newState != 2) {
                    if (newState != 2 && oldState == 2) {
                        if (disk.isSd()) {
                            // Clears the SD path without comparing it to this volume's path, so
                            // any SD disk leaving state 2 drops the recorded card.
                            MountStorageEnvironment.this.externalSdPath = null;
                            if (StorageEnvironmentBase.DEBUG) {
                                Log.d("IEnvironment", "onVolumeStateChanged: sd unmounted.");
                            }
                        }
                        if (disk.isUsb() && path != null && MountStorageEnvironment.this.otgPathList.contains(path)) {
                            MountStorageEnvironment.this.otgPathList.remove(path);
                            if (StorageEnvironmentBase.DEBUG) {
                                Log.d("IEnvironment", "onVolumeStateChanged: otgPathList.remove=" + path);
                            }
                        }
                    }
                } else {
                    // The SD and USB checks are independent, so a disk reporting both flags is
                    // recorded in both places.
                    if (disk.isSd() && path != null) {
                        MountStorageEnvironment.this.externalSdPath = path;
                        if (StorageEnvironmentBase.DEBUG) {
                            Log.d("IEnvironment", String.format("onVolumeStateChanged sd mount. mExternalSdDir: %s, oldState: %s, newState: %s", MountStorageEnvironment.this.externalSdPath, StorageApiReflector.formatStateName(VolumeInfo.class, "STATE_", oldState), StorageApiReflector.formatStateName(VolumeInfo.class, "STATE_", newState)));
                        }
                    }
                    if (disk.isUsb() && path != null && !MountStorageEnvironment.this.otgPathList.contains(path)) {
                        MountStorageEnvironment.this.otgPathList.add(path);
                        if (StorageEnvironmentBase.DEBUG) {
                            Log.d("IEnvironment", String.format("onVolumeStateChanged otgPathList: %s, oldState: %s, newState: %s", MountStorageEnvironment.this.externalSdPath, StorageApiReflector.formatStateName(VolumeInfo.class, "STATE_", oldState), StorageApiReflector.formatStateName(VolumeInfo.class, "STATE_", newState)));
                        }
                    }
                }
                MountStorageEnvironment.this.notifyListeners();
            }
        };
    }

    @Override // com.heytap.environment.StorageEnvironmentBase
    public boolean isInternalStorageMounted(Context context) {
        // Compares with the literal "mounted", so a null path and an "unknown" reflection result
        // both count as not mounted.
        return "mounted".equals(getInternalStorageState(context));
    }

    @Override // com.heytap.environment.StorageEnvironmentBase
    public String getInternalStorageState(Context context) {
        update(context);
        return this.internalSdPath == null ? null : StorageApiReflector.getVolumeState(this.storageManager, this.internalSdPath);
    }

    @Override // com.heytap.environment.StorageEnvironmentBase
    public String getInternalStoragePath(Context context) {
        update(context);
        return this.internalSdPath;
    }

    @Override // com.heytap.environment.StorageEnvironmentBase
    public File getInternalStorageDirectory(Context context) {
        update(context);
        if (this.internalSdPath == null) {
            return null;
        }
        return new File(this.internalSdPath);
    }

    @Override // com.heytap.environment.StorageEnvironmentBase
    public boolean isExternalStorageMounted(Context context) {
        return "mounted".equals(getExternalStorageState(context));
    }

    @Override // com.heytap.environment.StorageEnvironmentBase
    public String getExternalStorageState(Context context) {
        update(context);
        return this.externalSdPath == null ? null : StorageApiReflector.getVolumeState(this.storageManager, this.externalSdPath);
    }

    @Override // com.heytap.environment.StorageEnvironmentBase
    public String getExternalStoragePath(Context context) {
        update(context);
        return this.externalSdPath;
    }

    @Override // com.heytap.environment.StorageEnvironmentBase
    public File getExternalStorageDirectory(Context context) {
        update(context);
        if (this.externalSdPath == null) {
            return null;
        }
        return new File(this.externalSdPath);
    }

    @Override // com.heytap.environment.StorageEnvironmentBase
    public boolean isExternalStorageRemoved(Context context) {
        update(context);
        // Only the exact state "removed" counts once a path exists, so an "unknown" lookup result
        // reports false.
        if (this.externalSdPath == null) {
            return true;
        }
        String state = StorageApiReflector.getVolumeState(this.storageManager, this.externalSdPath);
        Log.i("IEnvironment", "isExternalStorageRemoved: the state of volume is: " + state);
        return "removed".equals(state);
    }

    @Override // com.heytap.environment.StorageEnvironmentBase
    public List<String> getOtgPathList(Context context) {
        update(context);
        if (this.otgPathList == null) {
            return null;
        }
        // Returns a read-only view, not a copy, so callers see later scans and events but cannot
        // modify the list.
        return Collections.unmodifiableList(this.otgPathList);
    }

    /**
     * Lazily fetches the StorageManager, then, on the first call only, scans volumes and registers
     * at most one change channel. It uses the broadcast when an application context exists and the
     * permission check returns 0; otherwise it uses the reflective listener, provided the manager
     * is non-null.
     */
    private void update(Context context) {
        boolean hasPerm;
        if (this.storageManager == null) {
            this.storageManager = (StorageManager) context.getSystemService("storage");
        }
        if (!this.initialized) {
            this.initialized = true;
            // Runs after storageManager is assigned, because the newer-SDK branch of getVolumes
            // passes it to StorageApiReflector.
            getVolumes();
            Context appContext = context.getApplicationContext();
            if (context.checkSelfPermission("android.permission.WRITE_MEDIA_STORAGE") == 0) {
                hasPerm = true;
            } else {
                hasPerm = false;
            }
            if (StorageEnvironmentBase.DEBUG) {
                Log.d("IEnvironment", String.format("update: hasPerm WRITE_MEDIA_STORAGE ? %b", Boolean.valueOf(hasPerm)));
            }
            if (appContext == null || !hasPerm) {
                StorageManager manager = this.storageManager;
                if (manager != null) {
                    StorageApiReflector.registerStorageListener(manager, this.storageEventListener);
                    if (StorageEnvironmentBase.DEBUG) {
                        Log.d("IEnvironment", "update: registerListener mStorageListener");
                    }
                }
            } else {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.os.storage.action.VOLUME_STATE_CHANGED");
                appContext.registerReceiver(this.volumeStateReceiver, filter);
                if (StorageEnvironmentBase.DEBUG) {
                    Log.d("IEnvironment", "update: registerReceiver mVolumeStateReceiver");
                }
            }
        }
    }

    /**
     * Rebuilds the cache from a full volume listing: through the mount service binder up to SDK
     * 25, and through reflection on StorageManager after that. A missing service, a null or empty
     * listing, or a RemoteException returns before any field is reset, so the previous paths stay.
     */
    private void getVolumes() {
        VolumeInfo[] volumeInfoArr;
        try {
            if (Build.VERSION.SDK_INT <= 25) {
                IMountService mountService = IMountService.Stub.asInterface(ServiceManager.getService("mount"));
                if (mountService == null) {
                    Log.e("IEnvironment", "getVolumes: mMountService is null!!!");
                    return;
                }
                volumeInfoArr = mountService.getVolumes(0);
            } else {
                List<VolumeInfo> volumeList = StorageApiReflector.getVolumes(this.storageManager);
                if (volumeList == null || volumeList.isEmpty()) {
                    return;
                }
                volumeInfoArr = (VolumeInfo[]) volumeList.toArray(new VolumeInfo[0]);
            }
            // Only the SD and OTG state is reset; internalSdPath keeps its value unless a type 2
            // volume supplies one.
            this.externalSdPath = null;
            this.otgPathList.clear();
            for (VolumeInfo vol : volumeInfoArr) {
                String path = vol.path;
                if (vol.type == 2) {
                    int userId = StorageApiReflector.getCurrentUserId();
                    if (path != null) {
                        // Appends the current user id as a directory: path /storage/emulated with
                        // user 10 gives /storage/emulated/10. A failed user lookup yields 0.
                        this.internalSdPath = path.concat("/").concat(Integer.toString(userId));
                        if (StorageEnvironmentBase.DEBUG) {
                            Log.d("IEnvironment", "getVolumes: mInternalSdDir" + this.internalSdPath);
                        }
                    }
                } else {
                    DiskInfo disk = vol.getDisk();
                    if (disk != null) {
                        if (disk.isSd() && path != null) {
                            // When several SD volumes are listed, the last one wins.
                            this.externalSdPath = path;
                            if (StorageEnvironmentBase.DEBUG) {
                                Log.d("IEnvironment", "getVolumes: mExternalSdDir=" + this.externalSdPath);
                            }
                        }
                        if (disk.isUsb() && path != null && !this.otgPathList.contains(path)) {
                            this.otgPathList.add(path);
                            if (StorageEnvironmentBase.DEBUG) {
                                Log.d("IEnvironment", "getVolumes: otgPathList.add=" + path);
                            }
                        }
                    }
                }
            }
        } catch (RemoteException e) {
        }
    }
}
