/*
 * Builds the intent for each live-module screen and starts it. Every method except
 * toTurnChairAttachActivity starts its screen through NavigationUtils' slide start; that one calls
 * Activity.startActivity directly. The replay entries carry replay id, uid, play and image URLs,
 * the optional title, the path and the replay type as extras.
 */
package com.yy.mobile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garvato.core.mobilelive.ReplayConstants;
import com.yy.mobile.baseapi.NavigationUtils;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity;
import com.yy.mobile.ui.mobilelive.replay.ReplayLeaveInfo;
import com.yy.mobile.ui.swivelChair.SwivelChairActivity;
import com.yy.mobile.ui.turntable.TurnTableAttachedActivity;

/**
 * Starts the live module's own screens: the replay, the replay leave page, the swivel chair and
 * the turntable. The replay extras are the keys that MobileLiveReplayActivity reads.
 */
public class LiveNavigationUtils {

    /**
     * Delegating to NavigationUtils gives every start in this class, apart from the swivel-chair
     * attach, the same slide start.
     */
    public static void slideStartActivity(Context context, Intent intent) {
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void slideStartLiveTemplateActivity(Context context, Intent intent) {
        NavigationUtils.slideStartLiveTemplateActivity(context, intent);
    }

    /**
     * A title-only entry that always passes replay type 0.
     */
    public static void toMobileLiveReplayWithTitle(Context context, String replayId, long uid, String playUrl,
                                                   String imgUrl, String title, int replayPath) {
        toMobileLiveReplayWithType(context, replayId, uid, playUrl, imgUrl, title, replayPath, 0);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, a replay screen already in the task is brought back, and the
     * screens above it close. Without the flag, a second copy would stack on top.
     */
    public static void toMobileLiveReplayWithType(Context context, String replayId, long uid, String playUrl,
                                                  String imgUrl, String title, int replayPath, int replayType) {
        Intent intent = new Intent(context, MobileLiveReplayActivity.class);
        intent.putExtra(ReplayConstants.REPLAY_ID_KEY, replayId);
        intent.putExtra(ReplayConstants.REPLAY_UID_KEY, uid);
        intent.putExtra(ReplayConstants.REPLAY_URL_KEY, playUrl);
        intent.putExtra(ReplayConstants.REPLAY_IMG_URL_KEY, imgUrl);
        // A null title puts no extra at all, so the reader sees the key as absent rather than
        // mapped to null.
        if (title != null) {
            intent.putExtra(ReplayConstants.REPLAY_TITLE_KEY, title);
        }
        intent.putExtra(ReplayConstants.REPLAY_PATH_KEY, replayPath);
        intent.putExtra(MobileLiveReplayActivity.DATA_REPLAY_TYPE, replayType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        slideStartActivity(context, intent);
    }

    public static void toMobileLiveReplayLeaveActivity(Context context, ReplayLeaveInfo info) {
        Intent intent = new Intent(context, MobileLiveReplayLeaveActivity.class);
        // This putExtra overload only accepts a Parcelable or Serializable value, so
        // ReplayLeaveInfo has to stay one of them.
        intent.putExtra(MobileLiveReplayLeaveActivity.MOBILE_LIVE_LEAVE_INFO_KEY, info);
        slideStartActivity(context, intent);
    }

    public static void toSwivelChairActivity(Context context) {
        slideStartActivity(context, new Intent(context, SwivelChairActivity.class));
    }

    /**
     * Despite its name, this opens SwivelChairActivity. It uses plain startActivity on the given
     * activity, without the slide start.
     */
    public static void toTurnChairAttachActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SwivelChairActivity.class));
    }

    public static void toTurnTableAttachedActivity(Context context) {
        slideStartActivity(context, new Intent(context, TurnTableAttachedActivity.class));
    }
}
