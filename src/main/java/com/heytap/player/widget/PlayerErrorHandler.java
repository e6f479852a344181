/*
 * Turns player error callbacks into confirm dialogs shown in the player view's custom container.
 * handleError routes by code: the no-network and mobile-network codes get their own dialogs, and
 * every other code gets a generic service-error dialog with the code appended. Each dialog has one
 * button that calls PlaybackHelper.play with the same video info and its stored continue position,
 * so playback resumes where it stopped rather than from zero. isShowError reports whether a dialog
 * is present in the container, and hideErrorTips dismisses it.
 */
package com.heytap.player.widget;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.ui.widget.DialogView;
import com.heytap.browser.player.ui.widget.DialogViewUtils;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.player.R;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

/**
 * <p>播放异常（包括网络异常）统一处理类。
 */
public class PlayerErrorHandler {

    /**
     * For the two network codes mArgs must be a Playable, since it is cast without a check; for
     * other codes it may be any object.
     */
    public static void handleError(int errorCode, String errorMsg, Object mArgs, final HeytapPlayerView playerView) {

        // 900000001: no network, 900000002: switched to mobile network
        if (900000001 == errorCode) {
            handleNoNet((Playable) mArgs, playerView);
        } else if (900000002 == errorCode) {
            handleMobileNet((Playable) mArgs, playerView);
        } else {
            // Every other value, including zero or negative codes, falls through to the generic
            // dialog.
            handleDefaultError(errorCode,mArgs,playerView);
        }
    }

    @SuppressLint("DefaultLocale")
    private static void handleDefaultError(int errorCode,Object mArguments, final HeytapPlayerView playerView){
        Resources resources = playerView.getResources();

        // The message is the service-error string followed directly by the code with no separator,
        // e.g. code 1002 gives the tip text ending in "1002"; the DefaultLocale suppression covers
        // formatting %d without an explicit Locale.
        DialogViewUtils.showConfirm(playerView.getCustomContainer(),
                String.format("%s%d", resources.getString(R.string.error_player_tip_service), errorCode),
                resources.getString(R.string.click_try),
                new DialogView.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {

                    }

                    @Override
                    public void onNegativeClick() {
                        // Retry only happens when the argument is a FeedsVideoInterestInfo; for
                        // any other object this button does nothing.
                        if (mArguments instanceof FeedsVideoInterestInfo) {
                            FeedsVideoInterestInfo feedsVideoInfo = (FeedsVideoInterestInfo) mArguments;
                            PlaybackHelper.play("", feedsVideoInfo, feedsVideoInfo.getmContinuePosition(), playerView);
                        }
                    }
                });
    }

    public static void hideErrorTips(HeytapPlayerView playerView) {
        DialogViewUtils.hideDialogView(playerView);
    }

    private static void handleNoNet(Playable playable, final HeytapPlayerView playerView) {
        Resources resources = playerView.getResources();
        // No instanceof check guards this cast, unlike handleMobileNet, so the playable must be a
        // FeedsVideoInterestInfo or a ClassCastException is thrown.
        final FeedsVideoInterestInfo videoInfo = (FeedsVideoInterestInfo) playable;
        DialogViewUtils.showConfirm(playerView.getCustomContainer(), resources.getString(R.string.no_network_click_setup), resources.getString(R.string.click_try),
                new DialogView.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                    }

                    @Override
                    public void onNegativeClick() {
                        // Retry restarts from the saved continue position of this same video.
                        PlaybackHelper.play("", videoInfo, videoInfo.getmContinuePosition(), playerView);
                    }
                });
    }


    private static void handleMobileNet(Playable playable, final HeytapPlayerView playerView) {
        // Playables that are not feed videos get no dialog at all and playback stays where it is.
        if (!(playable instanceof FeedsVideoInterestInfo)) {
            return;
        }
        final FeedsVideoInterestInfo videoInfo = (FeedsVideoInterestInfo) playable;
        Resources resources = playerView.getResources();
        // The dialog title is the video's byte size formatted by VideoFormatUtils, so the user
        // sees the data cost before choosing to continue on mobile data.
        DialogViewUtils.showDialogView(playerView.getCustomContainer(), VideoFormatUtils.videoSize(0, videoInfo.getVideoSizeByte()),
                resources.getString(R.string.network_tip_collect), resources.getString(R.string.continue_play), new DialogView.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // In this dialog the positive button resumes playback, whereas the other
                        // two dialogs resume from the negative button.
                        PlaybackHelper.play("", videoInfo, videoInfo.getmContinuePosition(), playerView);
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
    }

    /**
     * Checks the custom container, the same view the dialogs are added to.
     */
    public static boolean isShowError(HeytapPlayerView playerView) {
        return DialogViewUtils.isShowDialogView(playerView.getCustomContainer());
    }
}
