/*
 * Tracks internal, SD-card and USB OTG volume paths from the platform's VolumeInfo list, read from
 * the mount service binder up to API 25 and through StorageReflector.getVolumes after that. The
 * first query triggers one-time setup in refreshVolumes. That setup does a first scan with
 * updateVolumes, then registers either a broadcast receiver for volume state changes, when
 * WRITE_MEDIA_STORAGE is granted, or a StorageEventListener through reflection. Later queries read
 * the cached fields, while the receiver rescans on mount or unmount and then notifies the
 * listeners held by BaseEnvironment.
 */
package com.heytap.environment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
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
class ModernStorageEnvironment extends BaseEnvironment {
	private StorageManager storageManager = null;
	private final String defaultInternalPath = "/storage/emulated/0";
	/**
	 * Set before any setup work, so a first scan that ends early is not retried by later queries.
	 */
	private boolean initialized = false;

	/**
	 * Starts at the default, so this path is still returned before a successful scan or when no
	 * emulated volume has a path.
	 */
	private String internalPath = defaultInternalPath;
	private String externalPath = null;
	/**
	 * Never null here, so getOtgPaths always returns a view, and that view follows each rescan.
	 */
	private List<String> otgPaths = new ArrayList<>();

	@Override
	public boolean isInternalStorageMounted(Context context) {
		return "mounted".equals(getInternalStorageState(context));
	}

	@Override
	public String getInternalStorageState(Context context) {
		refreshVolumes(context);
		return (internalPath == null ? null : StorageReflector.getVolumeState(storageManager, internalPath));
	}

	@Override
	public String getInternalStoragePath(Context context) {
		refreshVolumes(context);
		return internalPath;
	}

	@Override
	public File getInternalStorageFile(Context context) {
		refreshVolumes(context);
		return (internalPath == null ? null : new File(internalPath));
	}

	@Override
	public boolean isExternalStorageMounted(Context context) {
		return "mounted".equals(getExternalStorageState(context));
	}

	@Override
	public String getExternalStorageState(Context context) {
		refreshVolumes(context);
		return (externalPath == null ? null : StorageReflector.getVolumeState(storageManager, externalPath));
	}

	@Override
	public String getExternalStoragePath(Context context) {
		refreshVolumes(context);
		return externalPath;
	}

	@Override
	public File getExternalStorageFile(Context context) {
		refreshVolumes(context);
		return (externalPath == null ? null : new File(externalPath));
	}

	@Override
	public boolean isExternalStorageRemoved(Context context) {
		refreshVolumes(context);
		if (externalPath == null) return true;
		String state = StorageReflector.getVolumeState(storageManager, externalPath);
		// Unlike the other logs in this class, this one is written whether or not DEBUG is set.
		Log.i("IEnvironment", "isExternalStorageRemoved: the state of volume is: " + state);
		return "removed".equals(state);
	}

	@Override
	public List<String> getOtgPaths(Context context) {
		refreshVolumes(context);
		return (otgPaths != null ? Collections.unmodifiableList(otgPaths) : null);
	}

	private void refreshVolumes(Context context) {
		if (storageManager == null) {
			storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		}
		if (!initialized) {
			initialized = true;
			updateVolumes();
			Context appContext = context.getApplicationContext();
			boolean hasWriteMediaPerm = context.checkSelfPermission(
					"android.permission.WRITE_MEDIA_STORAGE") == PackageManager.PERMISSION_GRANTED;
			if (DEBUG) {
				Log.d("IEnvironment", String.format("update: hasPerm WRITE_MEDIA_STORAGE ? %b", hasWriteMediaPerm));
			}
			// Only one change source is set up. The receiver is used when an application context
			// exists and the permission is granted; otherwise the reflective listener is used, and
			// a failure there is only logged.
			if (appContext != null && hasWriteMediaPerm) {
				IntentFilter localIntentFilter = new IntentFilter();
				String ACTION_VOLUME_STATE_CHANGED = "android.os.storage.action.VOLUME_STATE_CHANGED";
				localIntentFilter.addAction(ACTION_VOLUME_STATE_CHANGED);
				// The receiver is registered on the application context, so it is not tied to the
				// Context passed to this call.
				appContext.registerReceiver(volumeStateReceiver, localIntentFilter);
				if (DEBUG) {
					Log.d("IEnvironment", "update: registerReceiver mVolumeStateReceiver");
				}
			} else {
				if (storageManager != null) {
					StorageReflector.registerListener(storageManager, this.storageEventListener);
					if (DEBUG) {
						Log.d("IEnvironment", "update: registerListener mStorageListener");
					}
				}
			}
		}
	}

	private final Object mLock = new Object();

	private BroadcastReceiver volumeStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// mLock keeps concurrent broadcasts from running updateVolumes at the same time.
			synchronized (mLock) {
				String action = intent.getAction();
				// A missing state extra gives -1, which matches neither state, so no rescan runs,
				// but listeners are still notified below.
				int volumeState = intent.getIntExtra(VolumeInfo.EXTRA_VOLUME_STATE, -1);
				String id = intent.getStringExtra(VolumeInfo.EXTRA_VOLUME_ID);
				if (DEBUG) {
					Log.d("IEnvironment", String.format("onReceive: action: %s, state: %d, id: %s", action, volumeState, id));
				}
				if (volumeState == VolumeInfo.STATE_MOUNTED || volumeState == VolumeInfo.STATE_UNMOUNTED) {
					updateVolumes();
				}
			}
			// Notification happens after any rescan and outside mLock.
			ModernStorageEnvironment.this.notifyEnvironmentChanged();
		}
	};
	private StorageEventListener storageEventListener = new StorageEventListener() {
	};

	private void updateVolumes() {
		// A RemoteException from the binder call is swallowed before any field is reset, so the
		// earlier paths stay as they were.
		try {
			VolumeInfo[] volumes;
			// N_MR1 is API 25. A null or empty list from the reflective call returns early and
			// leaves all paths untouched.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
				IBinder b = ServiceManager.getService("mount");
				IMountService mIMountService = IMountService.Stub.asInterface(b);
				if (mIMountService == null) {
					Log.e("IEnvironment", "getVolumes: mMountService is null!!!");
					return;
				}
				volumes = mIMountService.getVolumes(0);
			} else {
				@SuppressWarnings("unchecked")
				List<VolumeInfo> volList = (List<VolumeInfo>) StorageReflector.getVolumes(storageManager);
				if (volList == null || volList.isEmpty()) return;
				volumes = volList.toArray(new VolumeInfo[0]);
			}
			// The external path and OTG list are reset on each scan, but internalPath is not, so
			// it keeps its earlier or default value when no emulated volume has a path.
			externalPath = null;
			otgPaths.clear();
			for (VolumeInfo vol : volumes) {
				String path = vol.path;
				if (vol.type == VolumeInfo.TYPE_EMULATED) {
					int userId = StorageReflector.getMyUserId();
					if (path != null) {
						// Emulated storage is per user: a volume path of /storage/emulated with
						// user 0 gives /storage/emulated/0.
						internalPath = path.concat("/").concat(Integer.toString(userId));
						if (DEBUG) {
							Log.d("IEnvironment", "getVolumes: mInternalSdDir" + internalPath);
						}
					}
				} else {
					DiskInfo disk = vol.getDisk();
					if (disk != null) {
						// The SD and USB checks are independent; if several SD volumes exist, the
						// last one wins, and the contains check keeps OTG paths unique.
						if (disk.isSd() && path != null) {
							externalPath = path;
							if (DEBUG) {
								Log.d("IEnvironment", "getVolumes: mExternalSdDir=" + externalPath);
							}
						}
						if (disk.isUsb() && path != null && !otgPaths.contains(path)) {
							otgPaths.add(path);
							if (DEBUG) {
								Log.d("IEnvironment", "getVolumes: otgPathList.add=" + path);
							}
						}
					}
				}
			}
		} catch (RemoteException localRemoteException) {

		}
	}
}
