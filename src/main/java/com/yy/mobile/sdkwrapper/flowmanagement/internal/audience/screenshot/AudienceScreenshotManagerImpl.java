/*
 * Produces a screenshot bitmap of the audience video for a logical index by asking the live
 * players held in PlayerListHolder. getVideoScreenshot reads AudienceVideoPlayerControl's mixture
 * flag to choose a path. In mixed mode, the first player that has a screenshot supplies it.
 * Otherwise, a player carrying a live info whose micNo equals the index supplies it. Every path
 * may return null.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.screenshot;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoPlayerControl;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.screenshot.VideoScreenshotProvider;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.PlayerListHolder;
import com.yy.mobile.util.exception.ExceptionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;

import java.util.List;

/**
 * 观众截图管理类
 *
 * @see VideoScreenshotProvider
 */
public class AudienceScreenshotManagerImpl implements VideoScreenshotProvider {
  private static final String TAG = "AudienceScreenshotManagerImpl";

  @Override
  @Nullable
  public Bitmap getVideoScreenshot(int logicIndex) {
    Bitmap bitmap = null;
    Boolean isNeedMixture = AudienceVideoPlayerControl.getInstance().isVideoMixture();
    // The flag is a boxed Boolean. A null value is reported through ExceptionUtil instead of being
    // unboxed, which would throw, and bitmap stays null.
    if (isNeedMixture == null) {
      ExceptionUtil.throwOrWriteLog(TAG, "isNeedMixture is null, unable to get bitmap");
    } else if (isNeedMixture) {
      bitmap = getMixVideoScreenshot(logicIndex);
    } else {
      bitmap = getOriginalVideoScreenshot(logicIndex);
    }

    return bitmap;
  }

  @Nullable
  private Bitmap getOriginalVideoScreenshot(int logicIndex) {
    Bitmap bitmap = getOriginalLivePlayerScreenshot(logicIndex);
    MLog.info(
        TAG,
        "getOriginalVideoScreenshot called with: videoIndex = [" + logicIndex + "], bitmap: %s",
        bitmap);
    return bitmap;
  }

  @Nullable
  private Bitmap getOriginalLivePlayerScreenshot(int logicIndex) {
    Bitmap bitmap = null;
    // Compares logicIndex with LiveInfo.micNo for every live info of every player; with no match
    // the result is null.
    for (LivePlayer livePlayer : PlayerListHolder.getInstance().getPlayers()) {
      for (LiveInfo liveInfo : livePlayer.getAllLiveInfo()) {
        if (liveInfo.micNo == logicIndex) {
          bitmap = livePlayer.getVideoScreenShot();
          break;
        }
      }
    }
    MLog.info(
        TAG, "getOriginalLivePlayerScreenshot called with: videoIndex = [" + logicIndex + "]");
    return bitmap;
  }

  @Nullable
  private Bitmap getMixVideoScreenshot(int logicIndex) {
    Bitmap bitmap = null;
    List<LivePlayer> players = PlayerListHolder.getInstance().getPlayers();
    // logicIndex is only logged here: the first player in list order with a non-null screenshot
    // wins, and an empty player list yields null.
    for (LivePlayer livePlayer : players) {
      if (livePlayer.getVideoScreenShot() != null) {
        bitmap = livePlayer.getVideoScreenShot();
        break;
      }
    }
    MLog.info(
        TAG,
        "getMixVideoScreenshot called with: videoIndex = [" + logicIndex + "], players: %s, bitmap: %s",
        players,
        bitmap);
    return bitmap;
  }

  private static class InstanceHolder {
    private static final AudienceScreenshotManagerImpl instance =
        new AudienceScreenshotManagerImpl();
  }

  public static AudienceScreenshotManagerImpl getInstance() {
    return AudienceScreenshotManagerImpl.InstanceHolder.instance;
  }

  private AudienceScreenshotManagerImpl() {}
}
