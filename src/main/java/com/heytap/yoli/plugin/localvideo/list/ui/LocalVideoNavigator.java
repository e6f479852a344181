/*
 * Opens the local videos list screen from the given activity, then reports a statistics event for
 * that visit.
 */
package com.heytap.yoli.plugin.localvideo.list.ui;

import android.app.Activity;
import android.content.Intent;

import com.heytap.yoli.plugin.localvideo.statistics.VideoStatistics;

public class LocalVideoNavigator {

    public static void open(final Activity activity) {
        Intent intent = new Intent(activity, LocalVideosListActivity.class);
        activity.startActivity(intent);
        VideoStatistics.reportEvent20180111(activity);
    }

}
