/*
 * Maps an advertised app's download status to the look of its download button, and turns clicks on
 * that button into download, pause, open or market-jump actions. updateButtonText and
 * updateInstallDownloadButtonUI each read an ApkDownInfo and redraw a button, sharing setLevel to
 * turn a percentage into progress and text. handleClick checks the network, then either drives
 * MarketDownloadManager inline or hands off to jumpToMarket, and finally reports the click with a
 * type chosen along the way. On a mobile connection, downloads wait for confirmation in one shared
 * warning dialog, and stateAd reports later status changes.
 */
package com.heytap.yoli.detail.ui.ad.market

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import com.facebook.common.internal.Preconditions
import com.heytap.browser.tools.util.AppInfoUtils
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.browser.video.common.R
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.ad.EnterId
import com.heytap.mid_kit.common.ad.market.ApkDownInfo
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress
import com.heytap.mid_kit.common.ad.market.DownStatus
import com.heytap.mid_kit.common.ad.market.DownloadProgressView
import com.heytap.mid_kit.common.ad.market.MarketJumper
import com.heytap.mid_kit.common.ad.stat.AdvertStat
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.nearx.uikit.widget.dialog.AlertDialog
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdEntity
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdOwnerVideoInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.Advert
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

class DownloadHelper {
    companion object {
        private const val TAG = "Market-DownloadHelper"

        /**
         * The one warning dialog on screen, if any. It is replaced on each new prompt and cleared
         * by that dialog's own dismiss listener.
         */
        private var currentDialog: AlertDialog? = null

        /**
         * Shared formatter that setLevel resets to 0–2 fraction digits before each use. It follows
         * the default locale, so the decimal separator can differ from the Locale.US pattern it is
         * wrapped in.
         */
        private val percentFormat = NumberFormat.getNumberInstance()

        /**
         * Redraws the simple progress button from the status alone: progress level first, then a
         * label. The label is left as the percentage only while RUNNING.
         */
        fun updateButtonText(info: ApkDownInfo?, v: DownloadProgressView) {
            CommonLog.v(TAG, "updateButtonText.info.$info")
            val appContext = AppContextHolder.getInstance().appContext
            when (info?.status) {
                // A missing info and the not-yet-started states all reset the bar to zero with the
                // plain download label.
                null,
                DownStatus.CANCEL,
                DownStatus.UNINITIALIZED,
                -> {
                    // With 0 and no loading flag, setLevel leaves the text alone, so the label set
                    // next is what shows.
                    setLevel(v, 0f, false)
                    v.setText(appContext.getString(R.string.advert_app_download))
                }

                //暂停 失败都显示"继续下载"按钮
                DownStatus.FAILED,
                DownStatus.PAUSED,
                -> {
                    // The bar keeps the saved percentage, but setLevel writes a percent label
                    // first, which the resume label then replaces.
                    setLevel(v, info.currentPercent, false)
                    v.setText(appContext.getString(R.string.advert_app_resume))
                }

                DownStatus.RUNNING -> {
                    // No label is set here, so the formatted percentage from setLevel, for example
                    // "37.5%", stays as the button text.
                    setLevel(v, info.currentPercent, true)
                }

                DownStatus.FINISHED -> {
                    setLevel(v, 100f, false)
                    v.setText(appContext.getString(R.string.advert_app_install))
                }

                DownStatus.INSTALLING -> {
                    setLevel(v, 100f, false)
                    v.setText(appContext.getString(R.string.advert_app_installing))
                }

                DownStatus.INSTALLED -> {
                    // INSTALLED is checked against the installed packages. If the package is no
                    // longer found, the button falls back to the download label instead of open.
                    if (AppInfoUtils.isApkInstalled(appContext, info.pkgName)) {
                        setLevel(v, 0f, false)
                        v.setText(appContext.getString(R.string.advert_app_open))
                    } else {
                        setLevel(v, 0f, false)
                        v.setText(appContext.getString(R.string.advert_app_download))
                    }
                }

                // PREPARE changes nothing, so the button keeps whatever progress and text it
                // showed before.
                DownStatus.PREPARE -> {

                }

                else -> {
                    setLevel(v, 0f, false)
                    v.setText(appContext.getString(R.string.advert_app_download))
                }
            }
        }

        /**
         * Redraws the install-style button, choosing backgrounds and text colours from the
         * resource ids passed in. A null info or an unlisted status falls into the empty branch,
         * and the view is only invalidated.
         */
        fun updateInstallDownloadButtonUI(
                info: ApkDownInfo?, progress: BrowserInstallLoadProgress,
                installDownloadBgNormalRes: Int, installDownloadBtnBgNormalRes: Int,
                installDownloadBtnBgPressedRes: Int, installDownloadProgressBgRes: Int,
                defaultTextColor: Int, progressTextColor: Int
        ) {
            val context = progress.context
            when (info?.status) {
                DownStatus.CANCEL, DownStatus.UNINITIALIZED -> {
                    setDownloadButtonDefaultUI(progress, context.getString(R.string.advert_app_download), installDownloadBgNormalRes, installDownloadBtnBgNormalRes, progressTextColor, progressTextColor)
                }
                //暂停 失败都显示"继续下载"按钮
                DownStatus.FAILED, DownStatus.PAUSED -> {
                    setDownloadButtonRunningUI(progress, installDownloadBtnBgPressedRes, installDownloadProgressBgRes, progressTextColor, defaultTextColor)
                    // The float percent is truncated to a whole number before scaling to the
                    // view's 0–10000 range: 42.7 gives 4200.
                    progress.setProgress(info.currentPercent.toInt() * 100)
                    progress.setState(1)
                    progress.text = progress.context.getString(R.string.advert_app_resume)
                }
                DownStatus.RUNNING -> {
                    setDownloadButtonRunningUI(progress, installDownloadBtnBgPressedRes, installDownloadProgressBgRes, progressTextColor, defaultTextColor)
                    // BrowserInstallLoadProgress is passed where a DownloadProgressView is
                    // expected, so it shares setLevel's percent text and progress scaling.
                    setLevel(progress, info.currentPercent, true)
                }
                DownStatus.FINISHED -> {
                    setDownloadButtonDefaultUI(progress, context.getString(R.string.advert_app_install), installDownloadBgNormalRes, installDownloadBtnBgNormalRes, progressTextColor, progressTextColor)
                }
                DownStatus.INSTALLING -> {
                    setDownloadButtonDefaultUI(progress, context.getString(R.string.advert_app_installing), installDownloadBgNormalRes, installDownloadBtnBgNormalRes, progressTextColor, progressTextColor)
                }
                DownStatus.INSTALLED -> {
                    if (AppInfoUtils.isApkInstalled(progress.context, info.pkgName)) {
                        setDownloadButtonDefaultUI(progress, context.getString(R.string.advert_app_open), installDownloadBgNormalRes, installDownloadBtnBgNormalRes, progressTextColor, progressTextColor)
                    } else {
                        setDownloadButtonDefaultUI(progress, context.getString(R.string.advert_app_download), installDownloadBgNormalRes, installDownloadBtnBgNormalRes, progressTextColor, progressTextColor)
                    }
                }
                else -> {
                }
            }
            // Invalidates on every path, including the empty branch, so the view redraws after any
            // attribute change above.
            progress.invalidate()
        }

        /**
         * Applies the idle look: label, text colour resource, background and both text colours.
         * Unlike the running look, it sets no progress background.
         */
        fun setDownloadButtonDefaultUI(
                progress: BrowserInstallLoadProgress, text: String,
                defaultTextColorResId: Int, defaultBgResId: Int,
                progressTextColor: Int, textColor: Int
        ) {
            progress.text = text
            progress.setInstallDownloadTextColor(defaultTextColorResId)
            progress.setInstallDownloadBg(defaultBgResId)
            progress.setDefaultTextColor(textColor)
            progress.setProgressTextColor(progressTextColor)
        }

        /**
         * Applies the in-progress look: background, progress-fill background and both text
         * colours. It leaves the text and progress value to the caller.
         */
        fun setDownloadButtonRunningUI(
                progress: BrowserInstallLoadProgress, runningBgResId: Int, runningProgressBgResId: Int,
                progressTextColor: Int, textColor: Int
        ) {
            progress.setInstallDownloadBg(runningBgResId)
            progress.setInstallDownloadProgressBg(runningProgressBgResId)
            progress.setDefaultTextColor(textColor)
            progress.setProgressTextColor(progressTextColor)
        }

        /**
         * Scales percent (0–100) by 100 into the view's progress value, so 37.5 becomes 3750. The
         * text becomes a percentage only when loading or above zero: 37.5 shows "37.5%" and 40
         * shows "40%". At 0 and not loading, the existing text is kept.
         */
        private fun setLevel(
                progressView: DownloadProgressView, percent: Float, loading: Boolean
        ) {
            progressView.setProgress((percent * 100).roundToInt())
            if (loading || percent > 0) {
                percentFormat.maximumFractionDigits = 2
                percentFormat.minimumFractionDigits = 0
                progressView.setState(1)
                progressView.setText(String.format(
                        Locale.US, "%s%%", percentFormat.format(percent.toDouble())
                ))
            }
        }

        /**
         * Entry point for a click on the download button. It throws IllegalArgumentException when
         * pkgName is null or empty. Without a network it shows a toast and returns before any
         * click is reported.
         */
        fun handleClick(
                pkgName: String?, status: DownStatus?, v: View, entity: AdEntity?,
                adLocation: String, adOwner: AdOwnerVideoInfo?
        ) {
            Preconditions.checkArgument(!TextUtils.isEmpty(pkgName), "param can not be null")
            val context = v.context
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                ToastCompat2.makeText(context, R.string.no_network_unified).show()
                return
            }
            // reported click type; the dialog callbacks run after the click is reported
            var adClickType = "package"
            // When inline download is supported, the action depends on the status. A view that is
            // not a DownloadProgressView does nothing here but is still reported below as a
            // "package" click.
            if (MarketApiHolder.isApkDownInlineSupport()) {
                (v as? DownloadProgressView)?.let { progressView ->
                    when (status) {
                        DownStatus.UNINITIALIZED -> {
                            // On mobile data the download waits for the warning dialog, and
                            // cancelling there starts nothing.
                            if (NetworkUtils2.isMobileAvailable(context)) {
                                showOverMobileDownloadDialog(context) {
                                    MarketDownloadManager.download(
                                        pkgName,
                                        traceId = entity?.traceId,
                                        tkCon = entity?.tkCon,
                                        tkRef = entity?.tkRef
                                    )
                                    // In this branch the click and download-start stats (code 0)
                                    // are sent only after the download call, inside the confirmed
                                    // path.
                                    entity?.advert?.let { advert ->
                                        advert.posId = advert.posId
                                        advert.statValue = advert.statValue
                                        advert.enterId = EnterId.IFLOW_LIST.enterId
                                        advert.dayNums = advert.dayNums
                                        AdvertStat.statAdvertClick(context, advert)
                                        AdvertStat.statAdvertDownload(context, advert, 0)
                                    }
                                }
                            } else {
                                MarketDownloadManager.download(
                                    pkgName,
                                    traceId = entity?.traceId,
                                    tkCon = entity?.tkCon,
                                    tkRef = entity?.tkRef
                                )
                                entity?.advert?.let { advert ->
                                    advert.posId = advert.posId
                                    advert.statValue = advert.statValue
                                    advert.enterId = EnterId.IFLOW_LIST.enterId
                                    advert.dayNums = advert.dayNums
                                    AdvertStat.statAdvertClick(context, advert)
                                    AdvertStat.statAdvertDownload(context, advert, 0)
                                }
                            }
                        }

                        // The click type is set before the dialog opens, so a resume attempt on
                        // mobile is reported as "packageContinue" even if the user later cancels.
                        DownStatus.CANCEL, DownStatus.PAUSED, DownStatus.FAILED -> {
                            if (NetworkUtils2.isMobileAvailable(context)) {
                                adClickType = "packageContinue"
                                showOverMobileDownloadDialog(context) {
                                    MarketDownloadManager.download(
                                        pkgName,
                                        traceId = entity?.traceId,
                                        tkCon = entity?.tkCon,
                                        tkRef = entity?.tkRef
                                    )
                                }
                            } else {
                                MarketDownloadManager.download(
                                    pkgName,
                                    traceId = entity?.traceId,
                                    tkCon = entity?.tkCon,
                                    tkRef = entity?.tkRef
                                )
                                adClickType = "packageContinue"
                            }
                        }

                        DownStatus.RUNNING -> {
                            // A running download is paused, not cancelled; a later click on the
                            // PAUSED state resumes it through download().
                            MarketDownloadManager.pause(pkgName)
                            adClickType = "packagePause"
                        }

                        DownStatus.INSTALLED -> {
                            val appContext = AppContextHolder.getInstance().appContext
                            // If the app is present it is opened and reported as a deep-link
                            // click. If not, the download starts again, on mobile only after
                            // confirmation, and the click type stays "package".
                            if (AppInfoUtils.isApkInstalled(appContext, pkgName)) {
                                AppInfoUtils.openApp(
                                    AppContextHolder.getInstance().appContext,
                                    pkgName
                                )
                                AdHelper.statOpenApp(context, entity)
                                adClickType = "packageDeepLink"
                            } else {
                                if (NetworkUtils2.isMobileAvailable(context)) {
                                    showOverMobileDownloadDialog(context) {
                                        MarketDownloadManager.download(
                                            pkgName,
                                            traceId = entity?.traceId,
                                            tkCon = entity?.tkCon,
                                            tkRef = entity?.tkRef
                                        )
                                    }
                                } else {
                                    MarketDownloadManager.download(
                                        pkgName,
                                        traceId = entity?.traceId,
                                        tkCon = entity?.tkCon,
                                        tkRef = entity?.tkRef
                                    )
                                }
                            }
                        }

                        DownStatus.ERROR -> {
                            // The error text is set first. The following setLevel with 0 and no
                            // loading flag only resets the bar, so that text stays.
                            progressView.setText(v.context
                                    .getString(R.string.advert_app_download_error))
                            setLevel(progressView, 0f, false)
                        }

                        else -> {
                            CommonLog.i(TAG, "ignore.state click:$status")
                        }
                    }
                }
            } else {
                // Without inline support the market or a web page takes over, and no
                // status-specific click type is chosen.
                jumpToMarket(pkgName, context, entity)
            }
            // Runs after every branch, including the ones waiting on a dialog, so the report never
            // depends on the user's choice.
            entity?.let {
                AdHelper.statAdvertClickByAdEntity(
                    entity, adClickType, adLocation, adOwner
                )
            }
        }

        /**
         * Opens the app's market detail page when a market is available, tagging the advert with
         * the market-download enter id. Otherwise it opens the ad's target page. A null pkgName
         * returns before any stat is sent.
         */
        private fun jumpToMarket(pkgName: String?, context: Context, entity: AdEntity?) {
            if (MarketJumper.canJumpToMarket(context)) {
                MarketJumper.jumpMarketDetail(
                    context, pkgName ?: return,
                    "s-download-", false
                )
                entity?.advert?.let { advert ->
                    advert.posId = advert.posId
                    advert.statValue = advert.statValue
                    advert.enterId = EnterId.MARKET_DOWNLOAD.enterId
                    advert.dayNums = advert.dayNums
                    AdvertStat.statAdvertClick(context, advert)
                }
            } else {
                entity?.let {
                    AdHelper.openHtml(
                        context, it.targetUrl,
                        it.docId, it.title, true, it.detailPage
                    )
                }
            }
        }

        /**
         * Reports status changes of an ongoing download: INSTALLING, FAILED and CANCEL pass
         * download codes 1, 2 and 3, and INSTALLED reports an install. Other statuses and a null
         * advert send nothing.
         */
        fun stateAd(status: DownStatus, context: Context, advert: Advert?) {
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
         * Keeps at most one warning dialog: an open one is dismissed before the new one is built.
         * The callback runs only from the positive button, before that dialog is dismissed.
         */
        private fun showOverMobileDownloadDialog(context: Context, callback: (() -> Unit)) {
            if (currentDialog?.isShowing == true) {
                currentDialog?.dismiss()
            }
            currentDialog = AlertDialog.Builder(context)
                    .setTitle(R.string.advert_download_warning)
                    .setPositiveButton(R.string.download_continu_download) { dialog, _ ->
                        callback()
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }.create()
            // The identity check matters because the earlier dialog's dismiss can be delivered
            // after currentDialog already points to the new one. Without it, that late callback
            // would null out the dialog now on screen.
            currentDialog?.setOnDismissListener { d ->
                if (currentDialog === d) {
                    currentDialog = null
                }
            }
            currentDialog?.show()
            // Both buttons get the same red colour after show(), from the dialog's own context
            // resources.
            currentDialog?.apply {
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.resources.getColor(R.color.red_default))
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.red_default))
            }
        }
    }

}
