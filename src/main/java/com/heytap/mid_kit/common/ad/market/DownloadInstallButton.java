/*
 * A download/install button for an ad. It keeps its colors and backgrounds as resource IDs and
 * passes them to DownloadHelper's companion methods whenever download info arrives. Setters return
 * this, so callers can chain them. A value set later takes effect on the next onUpdate or
 * refreshState call. onUpdate redraws the button and also reports the status with the button's
 * advert, while refreshState only redraws.
 */
package com.heytap.mid_kit.common.ad.market;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.heytap.browser.video.common.R;
import com.heytap.yoli.detail.ui.ad.market.DownloadHelper;

import org.jetbrains.annotations.NotNull;

public class DownloadInstallButton extends BrowserInstallLoadProgress {

    private static final String TAG = "DownloadInstallButton";

    /**
     * Text color passed to updateInstallDownloadButtonUI as the default-state color.
     */
    @ColorRes
    private int defaultTextColorResId = R.color.white;

    /**
     * Background passed to updateInstallDownloadButtonUI as the default-state background.
     */
    @DrawableRes
    private int defaultBgResId = R.drawable.selector_check_detail_button_opacity;

    /**
     * Used by both helper calls in onUpdate, and by the single call in refreshState.
     */
    @DrawableRes
    private int runningBgResId = R.drawable.selector_download_info_download_button_big;

    @DrawableRes
    private int runningProgressBgResId = R.drawable.shape_download_info_download_button_big;

    @ColorRes
    private int progressTextColorResId = R.color.browser_video_color_tint_selector;

    @ColorRes
    private int textColorResId = R.color.install_progress_tint_selector;

    public DownloadInstallButton(Context context) {
        super(context);
    }

    public DownloadInstallButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadInstallButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each setter only stores the ID and redraws nothing; the value is read at the next update.
     */
    public DownloadInstallButton setDefaultTextColorResId(int defaultTextColorResId) {
        this.defaultTextColorResId = defaultTextColorResId;
        return this;
    }

    public DownloadInstallButton setDefaultBgResId(int defaultBgResId) {
        this.defaultBgResId = defaultBgResId;
        return this;
    }

    public DownloadInstallButton setRunningBgResId(int runningBgResId) {
        this.runningBgResId = runningBgResId;
        return this;
    }

    public DownloadInstallButton setRunningProgressBgResId(int runningProgressBgResId) {
        this.runningProgressBgResId = runningProgressBgResId;
        return this;
    }

    public DownloadInstallButton setProgressTextColorResId(int progressTextColorResId) {
        this.progressTextColorResId = progressTextColorResId;
        return this;
    }

    public DownloadInstallButton setTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
        return this;
    }

    @Override
    public void onUpdate(@NotNull ApkDownInfo apkInfo) {
        // Called on every update whatever the status, before the status-driven update below.
        DownloadHelper.Companion.setDownloadButtonRunningUI(this, runningBgResId, runningProgressBgResId, progressTextColorResId, textColorResId);
        DownloadHelper.Companion.updateInstallDownloadButtonUI(apkInfo, this, defaultTextColorResId, defaultBgResId, runningBgResId, runningProgressBgResId, progressTextColorResId, textColorResId);
        // Reports the new status with getAdvert(). refreshState skips this step, so a refresh
        // never reports.
        DownloadHelper.Companion.stateAd(apkInfo.getStatus(), getContext(), getAdvert());
    }

    @Override
    public void refreshState(@NotNull ApkDownInfo apkDownInfo) {
        // Redraws from the given info without calling setDownloadButtonRunningUI or stateAd.
        DownloadHelper.Companion.updateInstallDownloadButtonUI(apkDownInfo, this, defaultTextColorResId, defaultBgResId, runningBgResId, runningProgressBgResId, progressTextColorResId, textColorResId);
    }

}
