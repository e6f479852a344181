/*
 * Reports whether this app may post notifications, asking NotificationManagerCompat with the
 * application context from BasicConfig.
 */
package com.yy.mobile.ui.reminder;

import androidx.core.app.NotificationManagerCompat;

import com.yy.mobile.config.BasicConfig;

/**
 * 使用前建议先检测通知栏是否已打开。
 */
public class NotificationHelper {

	public static boolean isNotificationEnable() {
		NotificationManagerCompat notification = NotificationManagerCompat.from(BasicConfig.getInstance().getAppContext());
		boolean isOpened = notification.areNotificationsEnabled();
		return isOpened;
	}
}
