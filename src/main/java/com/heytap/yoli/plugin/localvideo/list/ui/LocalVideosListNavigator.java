/*
 * Opens the local video list activity from the given activity and records the enter stat, which
 * the hosted fragment skips when its back icon is shown.
 */
package com.heytap.yoli.plugin.localvideo.list.ui;

import android.app.Activity;
import android.content.Intent;

import com.heytap.yoli.plugin.localvideo.stat.LocalVideoStats;

public class LocalVideosListNavigator {

    public static void jumpToLocalVideosList(Activity activity) {
        Intent intent = new Intent(activity, LocalVideosListActivity.class);
        activity.startActivity(intent);
        LocalVideoStats.stateEnter(activity);
    }
}
