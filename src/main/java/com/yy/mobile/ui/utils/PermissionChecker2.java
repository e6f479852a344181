/*
 * Reports whether microphone recording permission is granted, via the package manager.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * permissionChecker
 */
public class PermissionChecker2 {

	private static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

	/**
	 * 是否有麦克风权限
	 * @param activity
	 * @return
	 */
	public static boolean isRecord_Audio(Activity activity) {
		// Checks the hard-coded package name, not activity.getPackageName().
		return activity.getPackageManager().checkPermission(
				RECORD_AUDIO, "com.duowan.mobile") == PackageManager.PERMISSION_GRANTED;
	}
}
