/*
 * Picks and shows the player's error dialogs in the player view's custom container through
 * DialogManager. showPlayerError sends two fixed error codes to a no-network dialog and a
 * data-size dialog, and every other code to a generic tip that shows the code. Each retry action
 * calls PlayerHelper.play2 with the item as a FeedsVideoInterestInfo and its continue position, so
 * playback restarts where it stopped. isDialogShowing checks the same custom container.
 */
package com.heytap.player.widget;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.ui.widget.DialogManager;
import com.heytap.browser.player.ui.widget.DialogView;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.player.R;
import com.heytap.player.util.PlayerHelper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

/**
 * 对于播放器的弹框相关逻辑
 */
public class PlayerDialogHelper {
	/**
	 * 根据ErrorCode展示不同弹框
	 *
	 * @param errorCode  错误码
	 * @param errorMsg   错误信息
	 * @param object  业务数据
	 * @param playerView 播放器控件，弹框放在其自定义容器中
	 */
	public static void showPlayerError(int errorCode, final String errorMsg, final Object object, final HeytapPlayerView playerView) {
		// For the two fixed codes, object is cast to Playable before dispatch, so it must be a
		// Playable or the cast throws.
		if (900000001 == errorCode) {
			showNoNetworkDialog((Playable) object, playerView);
		} else if (900000002 == errorCode) {
			showCollectDialog((Playable) object, playerView);
		} else {
			showErrorTipDialog(errorCode, object, playerView);
		}
	}


	/**
	 * 消失
	 */
	public static void dismissDialog(HeytapPlayerView playerView) {
		DialogManager.dismiss(playerView);
	}

	/**
	 * 展示无可用网络弹框
	 */
	private static void showNoNetworkDialog(final Playable object, final HeytapPlayerView playerView) {
		final Resources resources = playerView.getResources();
		// This cast has no type check, so for this code the object must be a
		// FeedsVideoInterestInfo or the cast throws.
		final FeedsVideoInterestInfo interestInfo = (FeedsVideoInterestInfo)object;
		DialogManager.show(playerView.getCustomContainer(), resources.getString(R.string.no_network_click_setup), resources.getString(R.string.click_try), new DialogView.DialogClickListener() {
			@Override
			public void onPositiveClick() {
				// Retry resumes at the item's stored continue position and passes an empty string
				// as the first argument.
				PlayerHelper.play2("",interestInfo,interestInfo.getmContinuePosition(), playerView);
			}

			@Override
			public void onNegativeClick() {
				//no op
			}
		});
	}

	/**
	 * 展示视频流量大小提示的弹框
	 */
	private static void showCollectDialog(final Playable object, final HeytapPlayerView playerView) {
		// Shows nothing at all when the item is not a FeedsVideoInterestInfo.
		if (!(object instanceof FeedsVideoInterestInfo)) {
			return;
		}
		final FeedsVideoInterestInfo interestInfo = (FeedsVideoInterestInfo)object;
		final Resources resources = playerView.getResources();

		// The formatted video size is the first argument here. Continuing playback is wired to
		// onNegativeClick, and onPositiveClick does nothing.
		DialogManager.show(playerView.getCustomContainer(),
				VideoFormatUtils.formatDataSize(0,interestInfo.getVideoSizeByte()),
				resources.getString(R.string.network_tip_collect),
				resources.getString(R.string.continue_play), new DialogView.DialogClickListener() {
					@Override
					public void onNegativeClick() {
						PlayerHelper.play2("",interestInfo,interestInfo.getmContinuePosition(), playerView);
					}

					@Override
					public void onPositiveClick() {
						//no op
					}
				});

	}

	/**
	 * 展示错误提示弹框，内容为错误提示和错误码
	 */
	@SuppressLint("DefaultLocale")
	private static void showErrorTipDialog(final int errorCode,final Object object,final HeytapPlayerView playerView) {
		final Resources resources = playerView.getResources();
		// The tip text is followed directly by the code, so 1001 shows the tip string with "1001"
		// appended.
		DialogManager.show(playerView.getCustomContainer(), String.format("%s%d", resources.getString(R.string
				.error_player_tip_service), errorCode), resources.getString(R.string.click_try), new
				DialogView.DialogClickListener() {
					@Override
					public void onPositiveClick() {
						// Only a FeedsVideoInterestInfo can be replayed; for any other object this
						// click does nothing here.
						if (object instanceof FeedsVideoInterestInfo) {
							final FeedsVideoInterestInfo interestInfo = (FeedsVideoInterestInfo)object;
							PlayerHelper.play2("",interestInfo,interestInfo.getmContinuePosition(), playerView);
						}
					}

					@Override
					public void onNegativeClick() {
						//no op
					}
				});
	}

	/**
	 * 当前是否正在展示dialog
	 */
	public static boolean isDialogShowing(final HeytapPlayerView playerView) {
		return DialogManager.isShowing(playerView.getCustomContainer());
	}


}
