/*
 * Drives an app-download ad button. It turns a download status into the button's progress and
 * label. It turns a tap into a download, pause, resume or app launch, and sends ad statistics
 * along the way. When market interception is active, taps go through MarketDownloadManager, with a
 * warning dialog first on mobile data; otherwise downloadPackage hands off to the app market or
 * the ad's web page. All state lives in the companion: one shared number format and at most one
 * warning dialog.
 */
package com.heytap.yoli.detail.ui.ad.market

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.facebook.common.internal.Preconditions
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.AppUtils
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.browser.video.common.R
import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.ad.EnterId
import com.heytap.mid_kit.common.ad.market.ApkDownInfo
import com.heytap.mid_kit.common.ad.market.DownStatus
import com.heytap.mid_kit.common.ad.market.DownloadView
import com.heytap.mid_kit.common.ad.market.OapsMarketHelper
import com.heytap.mid_kit.common.ad.stat.AdvertStat
import com.heytap.mid_kit.common.utils.CustomToast
import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdEntity
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdOwnerVideoInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.Advert
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

class MarketDownloadHelper {
    companion object {
        private const val TAG = "Market-DownloadHelper";
        /**
         * The warning dialog currently held, or null; showWarningDialog replaces it and its
         * dismiss listener clears it.
         */
        private var dialog: AlertDialog? = null;
        /**
         * Shared and reconfigured on each updateProgress call; it was created for the default
         * locale, so digits and the decimal separator follow the device while String.format only
         * adds the percent sign.
         */
        private val format: NumberFormat = NumberFormat.getNumberInstance();


        /**
         * Sets the bar to round(100 * val). When `is` is true or val is positive, it also switches
         * the view to state 1 and shows val as a percent with zero to two decimals, e.g. 5.0 gives
         * "5%" and 12.3456 gives "12.35%". With `is` false and val zero, only the bar is reset and
         * the label is left to the caller.
         */
        private fun updateProgress(view: DownloadView, `val`: Float, `is`: Boolean) {
            val progress = (100 * `val`).roundToInt();
            view.setProgress(progress)
            if (`is` || `val` > 0) {
                format.apply {
                    this.maximumFractionDigits = 2
                    this.minimumFractionDigits = 0
                }

                view.setState(1)
                view.setText(String.format(Locale.US, "%s%%", format.format(`val`)))
            }
        }


        /**
         * Maps a status to bar and label. Every branch except PREPARE and RUNNING sets a fixed
         * label after updateProgress, replacing any percent text it wrote, so only RUNNING shows a
         * percentage. A null info falls to the else branch, and PREPARE leaves the view untouched.
         */
        fun updateButtonText(info: ApkDownInfo?, v: DownloadView) {
            com.heytap.browser.common.log.CommonLog.v(TAG, "updateButtonText.info.$info");
            val context = AppContextHolder.getInstance().appContext;
            when (info?.status) {
                DownStatus.PREPARE -> {
                }
                DownStatus.RUNNING -> {
                    updateProgress(v, info.currentPercent, true)
                }
                DownStatus.CANCEL, DownStatus.UNINITIALIZED -> {
                    updateProgress(v, 0f, false)
                    v.setText(context.getString(R.string.advert_app_download))
                }
                DownStatus.PAUSED, DownStatus.FAILED -> {
                    updateProgress(v, info.currentPercent, false)
                    v.setText(context.getString(R.string.advert_app_resume))
                }
                DownStatus.FINISHED -> {
                    updateProgress(v, 100f, false)
                    v.setText(context.getString(R.string.advert_app_install))
                }
                DownStatus.INSTALLING -> {
                    updateProgress(v, 100f, false)
                    v.setText(context.getString(R.string.advert_app_installing))
                }
                DownStatus.INSTALLED -> {
                    // INSTALLED is rechecked against the device, so an app removed since then
                    // shows the download label again.
                    if (AppUtils.isPackageInstalled(context, info.pkgName)) {
                        updateProgress(v, 0f, false)
                        v.setText(context.getString(R.string.advert_app_open))
                    } else {
                        updateProgress(v, 0f, false)
                        v.setText(context.getString(R.string.advert_app_download))
                    }
                }
                else -> {
                    updateProgress(v, 0f, false)
                    v.setText(context.getString(R.string.advert_app_download))
                }
            }
        }

        /**
         * Handles a tap on the ad button, where status is the button's current state and
         * adLocation and videoInfo only feed the click statistic sent at the end. A null or empty
         * pkgName fails the argument check.
         */
        fun handleClick(pkgName: String?, status: DownStatus?, v: View, entity: AdEntity?, adLocation: String, videoInfo: AdOwnerVideoInfo?) {
            Preconditions.checkArgument(!TextUtils.isEmpty(pkgName), "param can not be null")
            val context = v.context;
            // Offline taps only show a toast and return, so no click statistic is sent.
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                CustomToast.makeTextFromResource(context, R.string.no_network_unified).show()
                return;
            }
            // Reported below right away, before any dialog is answered.
            var specifiedButtonClick = "package"
            // With interception on, the view must be a DownloadView, or the tap does nothing
            // beyond the final statistic.
            if (MarketHelper.isMarketInterceptActive) {
                val downView = v as? DownloadView
                if (downView != null) {
                    when (status) {
                        // On mobile data, the download and its click and download-start (0)
                        // statistics wait for the dialog's positive button, and cancelling sends
                        // neither. On other networks they run at once.
                        DownStatus.UNINITIALIZED -> {
                            if (NetworkUtils2.isMobileAvailable(context)) {
                                showWarningDialog(context) {
                                    MarketDownloadManager.download(pkgName, traceId = entity?.traceId)
                                    entity?.advert?.let {
                                        it.posId = it.posId
                                        it.statValue = it.statValue
                                        it.enterId = EnterId.IFLOW_LIST.enterId
                                        it.dayNums = it.dayNums
                                        AdvertStat.statAdvertClick(context, it)
                                        AdvertStat.statAdvertDownload(context, it, 0)
                                    }
                                }
                            } else {
                                MarketDownloadManager.download(pkgName, traceId = entity?.traceId)
                                entity?.advert?.let {
                                    it.posId = it.posId
                                    it.statValue = it.statValue
                                    it.enterId = EnterId.IFLOW_LIST.enterId
                                    it.dayNums = it.dayNums
                                    AdvertStat.statAdvertClick(context, it)
                                    AdvertStat.statAdvertDownload(context, it, 0)
                                }
                            }
                        }
                        // Pauses the running download; this method does not change the label.
                        DownStatus.RUNNING -> {
                            specifiedButtonClick = "packagePause"
                            MarketDownloadManager.pause(pkgName)
                        }
                        // Resumes under the same mobile-data confirmation as a first download, but
                        // without the advert statistics.
                        DownStatus.CANCEL, DownStatus.PAUSED, DownStatus.FAILED -> {
                            specifiedButtonClick = "packageContinue"
                            if (NetworkUtils2.isMobileAvailable(context)) {
                                showWarningDialog(context) {
                                    MarketDownloadManager.download(pkgName, traceId = entity?.traceId)
                                }
                            } else {
                                MarketDownloadManager.download(pkgName, traceId = entity?.traceId)
                                specifiedButtonClick = "packageContinue"
                            }
                        }
                        DownStatus.INSTALLED -> {
                            // Launches the app only if it is still installed; otherwise it is
                            // downloaded again under the same mobile-data rule.
                            if (AppUtils.isPackageInstalled(AppContextHolder.getInstance().appContext, pkgName)) {
                                AppUtils.launchApp(AppContextHolder.getInstance().appContext, pkgName)
                                AdHelper.statOpenApp(context, entity)
                                specifiedButtonClick = "packageDeepLink"
                            } else {
                                if (NetworkUtils2.isMobileAvailable(context)) {
                                    showWarningDialog(context) {
                                        MarketDownloadManager.download(pkgName, traceId = entity?.traceId)
                                    }
                                } else {
                                    MarketDownloadManager.download(pkgName, traceId = entity?.traceId)
                                }
                            }
                        }
                        // Starts nothing. It sets the error label, then resets the bar, and the
                        // label stays because updateProgress with 0 and false writes no text.
                        DownStatus.ERROR -> {
                            downView.setText(v.context.getString(R.string.advert_app_download_error))
                            updateProgress(downView, 0f, false)
                        }
                        else -> {
                            CommonLog.i(TAG, "ignore.state click:" + status)
                        }
                    }
                }
            } else {
                // Without interception, the tap goes to the app market or the ad page.
                downloadPackage(pkgName, context, entity);
            }
            // Sent once per tap that gets past the network check, with the label picked above,
            // e.g. "packagePause" for a RUNNING tap.
            if (entity != null) {
                AdHelper.statAdvertClickByAdEntity(entity, specifiedButtonClick, adLocation, videoInfo);
            }
        }

        /**
         * Uses the app market when its version supports the download call, tagging the advert with
         * the MARKET_DOWNLOAD enter id; otherwise it opens the ad's targetUrl as a page. A null
         * pkg stops the market path with no statistic, and a null entity skips the page path.
         */
        private fun downloadPackage(pkg: String?, context: Context, entity: AdEntity?) {
            if (OapsMarketHelper.isVersionSupported(context)) {
                if (pkg == null) return;
                OapsMarketHelper.launchDownload(context, pkg, "s-download-", false)
                entity?.advert?.let {
                    it.posId = it.posId
                    it.statValue = it.statValue
                    it.enterId = EnterId.MARKET_DOWNLOAD.enterId
                    it.dayNums = it.dayNums
                    AdvertStat.statAdvertClick(context, it)
                }
            } else {
                entity?.let {
                    AdHelper.openHtml(context, it.targetUrl, entity.docId, entity.title, true, entity.detailPage)
                }
            }
        }

        /**
         * Maps status changes to advert statistics: download result 1 for INSTALLING, 2 for FAILED
         * and 3 for CANCEL, and install result 1 for INSTALLED. These go alongside the 0 that
         * handleClick sends when a download starts. Other statuses and a null advert send nothing.
         */
        fun reportStatus(status: DownStatus, context: Context, advert: Advert?) {
            advert ?: return
            when (status) {
                DownStatus.INSTALLING -> AdvertStat.statAdvertDownload(context, advert, 1)
                DownStatus.INSTALLED -> AdvertStat.statAdvertAppInstall(context, advert, 1)
                DownStatus.FAILED -> AdvertStat.statAdvertDownload(context, advert, 2)
                DownStatus.CANCEL -> AdvertStat.statAdvertDownload(context, advert, 3)
                else -> {
                }
            }
        }

        /**
         * Asks before downloading over mobile data; function runs only from the positive button,
         * and the negative button just closes the dialog.
         */
        private fun showWarningDialog(context: Context, function: () -> Unit) {
            // Keeps a single warning dialog open by dismissing an earlier one first.
            if (dialog?.isShowing() == true) {
                dialog?.dismiss();
            }
            // The dismiss listener clears the field only while it still holds this dialog, so a
            // late dismissal of an older dialog cannot drop the newer one.
            dialog = AlertDialog.Builder(context)
                    .setTitle(R.string.advert_download_warning)
                    .setPositiveButton(R.string.download_continu_download, { _, _ -> function() })
                    .setNegativeButton(R.string.cancel, null)
                    .setOnDismissListener { if (dialog === it) dialog = null }
                    .create()

            dialog?.show()
            dialog?.let {
                it.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.resources.getColor(R.color.red_default))
                it.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.red_default))
            }
        }
    }
}
