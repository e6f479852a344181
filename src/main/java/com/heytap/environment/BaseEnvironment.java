/*
 * Declares the abstract storage-environment API: queries for internal, external and OTG storage
 * paths, files and states, each taking a Context. It also holds a listener registry that every
 * subclass shares. Subclasses call notifyEnvironmentChanged when they learn the volume layout
 * changed, and registered listeners are then called in the order they were added.
 */
package com.heytap.environment;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class BaseEnvironment {
	/**
	 * One static switch shared by every subclass; when true, registration, notification and volume
	 * lookups write debug logs.
	 */
	static boolean DEBUG = false;

	abstract boolean isExternalStorageRemoved(Context context);
	abstract List<String> getOtgPaths(Context context);

	abstract boolean isInternalStorageMounted(Context context);
	abstract String getInternalStorageState(Context context);
	abstract String getInternalStoragePath(Context context);
	abstract File getInternalStorageFile(Context context);
	abstract boolean isExternalStorageMounted(Context context);
	abstract String getExternalStorageState(Context context);
	abstract String getExternalStoragePath(Context context);
	abstract File getExternalStorageFile(Context context);

	/**
	 * Guarded by its own monitor in all three methods below; null and duplicate listeners are
	 * never stored, so each listener is called at most once per notification.
	 */
	private final List<EnvironmentListener> mListeners = new ArrayList<>();

	void addListener(EnvironmentListener listener) {
		if (DEBUG) {
			Log.d("IEnvironment", "registerListener: " + (listener != null ? listener.getClass().getName() : null));
		}
		synchronized (mListeners) {
			if (listener != null && !mListeners.contains(listener)) {
				mListeners.add(listener);
			}
		}
	}

	void removeListener(EnvironmentListener listener) {
		if (DEBUG) {
			Log.d("IEnvironment", "unregisterListener: " + (listener != null ? listener.getClass().getName() : null));
		}
		synchronized (mListeners){
			if (listener != null && mListeners.contains(listener)) {
				mListeners.remove(listener);
			}
		}
	}

	void notifyEnvironmentChanged() {
		if (DEBUG) {
			Log.d("IEnvironment", "performEnvironmentChanged: " + Arrays.toString(mListeners.toArray(new EnvironmentListener[0])));
		}
		// Callbacks run on the caller's thread while the list lock is held, so another thread
		// calling addListener or removeListener waits until every callback has returned.
		synchronized (mListeners) {
			for (EnvironmentListener listener : mListeners) {
				listener.onEnvironmentChanged();
			}
		}
	}
}
