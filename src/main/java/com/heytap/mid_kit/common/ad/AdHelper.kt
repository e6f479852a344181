/*
 * Converts ad beans from patch, article and interest-feed sources into AdEntity objects, opens an
 * ad when the user taps it, and reports ad shows, clicks, closes and landing-page opens through
 * ModelStat. A tap goes through onCommonAreaClicked, onButtonClicked or handleDeeplinkJump, which
 * choose an instant app, a deep link or an H5 page by AdEntity.type. Deep links go through
 * processDeepLink and getDeepLinkIntent on the disk-IO executor, and the result comes back through
 * a callback that opens H5 on failure and then sends the click stats. Each click path writes
 * enterId into the entity's shared advert object before AdvertStat.statAdvertClick;
 * onCommonAreaClicked and handleDeeplinkJump also write dplResult. Whichever path runs last
 * decides what that object holds. Every ModelStat builder here fires once, after all its fields
 * are added.
 */
package com.heytap.mid_kit.common.ad

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.text.TextUtils
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.ad.patch.PatchAdInfo
import com.heytap.mid_kit.common.ad.stat.AdvertStat
import com.heytap.mid_kit.common.ad.stat.ExposeUrlHandler
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdEntity
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdOwnerVideoInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdType
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType
import com.heytap.yoli.statistic_api.stat.ModelStat
import kotlin.jvm.JvmStatic
import java.util.Locale

/**
 * 广告打点统计工具类
 */
class AdHelper {

    companion object {
        /** Java callers reach the companion as AdHelper.COMPANION as well as AdHelper.Companion. */
        @JvmField
        val COMPANION: Companion = this

        private const val TRUE = "TRUE"
        private const val FALSE = "FALSE"

        /**
         * Of these open types, DEEP_LINK_TYPE and INSTANT_LINK_TYPE are passed by the click
         * handlers below as adClickType to statAdvertClickByAdEntity, next to H5_CLICK_TYPE.
         */
        const val DEEP_LINK_TYPE = "deepLink"//广告打开方式的类型:DeepLink
        const val PACKAGE_TYPE = "package"//广告打开方式的类型:打开App
        const val PACKAGE_PAUSE_TYPE = "packagePause"//广告打开方式的类型:下载暂停
        const val PACKAGE_CONTINUE_TYPE = "packageContinue"//广告打开方式的类型:下载继续
        const val PACKAGE_DEEP_LINK_TYPE = "packageDeepLink"//广告打开方式的类型:packageDeepLink
        const val INSTANT_LINK_TYPE = "instantLink"//广告打开方式的类型:instantLink
        const val VIDEO_DETAIL_TYPE = "videoDetail"
        const val LAUNCH_SCREEN_TYPE = "launchScreen"
        /**
         * Location values end up in the adLocation stat field. statAdvertClick and
         * statPatchAdCloseClicked substitute HORIZONTAL_FEED_LOCATION when a null adLocation is
         * passed.
         */
        const val HORIZONTAL_FEED_LOCATION = "horizontalFeed"//信息流中的广告位置
        const val DETAIL_PAGE_LOCATION = "detailPage"//详情页中的广告位置
        const val POST_ROLL_TYPE = "post-roll"
        const val PRE_ROLL_TYPE = "pre-roll"
        const val VERTICAL_FEED_LOCATION = "verticalFeed"//竖播页信息流中的广告位置
        /**
         * toAdType returns only these four values. BIG_PICTURE_TYPE is also the default adType of
         * statAdvertClick and statPatchAdCloseClicked.
         */
        const val BIG_PICTURE_TYPE = "bigPicture"//广告类型：大图
        const val SMALL_PICTURE_TYPE = "smallPicture"//广告类型：小图
        const val VIDEO_TYPE = "video"//广告类型：视频
        const val SMALL_BURST_TYPE = "smallBurst"//广告类型：小爆
        const val PRE_ROLL_PREFIX = "Pre-roll "
        /**
         * Used as the adType value in statPatchAdRequestFailed, with its leading space kept in the
         * reported string.
         */
        const val POST_ROLL_SUFFIX = " Post-roll"
        const val STAT_CODE_1 = "1"
        const val STAT_CODE_2 = "2"
        const val STAT_CODE_3 = "3"
        /**
         * After a deep-link attempt, onCommonAreaClicked and handleDeeplinkJump write one of these
         * two values into advert.dplResult: 8 when startActivity went through, 9 otherwise.
         */
        const val DPL_RESULT_SUCCESS = 8 //DPL 结果：成功
        const val DPL_RESULT_FAILURE = 9 //DPL 结果：失败

        private const val TAG = "AdHelper"
        private const val BUTTON_CLICK_TYPE = "button"
        private const val NON_BUTTON_CLICK_TYPE = "nonButton"
        /**
         * CATEGORY_AD is the category of every ad stat built in this class. CATEGORY_ACS is used
         * only by statAcsShow and statAcsClick.
         */
        const val CATEGORY_AD = "10008"
        private const val CATEGORY_ACS = "10011"
        /**
         * Reported as the click type whenever a click ends on the H5 landing page. This includes
         * the fallback after a failed deep link or instant-app launch.
         */
        const val H5_CLICK_TYPE = "h5"
        /**
         * Shared mutable value that starts at STAT_CODE_2. Nothing in this class writes it, so any
         * read sees whatever a caller stored last.
         */
        var CURRENT_AD_CODE = STAT_CODE_2


        /**
         * 根据样式类型返回广告类型
         */
        @JvmStatic
        fun toAdType(styleType: Int): String {
            // Starts at BIG_PICTURE_TYPE, so a style type that matches none of the four branches
            // still yields "bigPicture". For example, a styleType equal to
            // IStyleServerType.AD_TOPIC_IMAGE.styleType yields "smallBurst".
            var adType = BIG_PICTURE_TYPE
            if (styleType == IStyleServerType.AD_BIG_IMAGE.styleType) {
                adType = BIG_PICTURE_TYPE
            } else if (styleType == IStyleServerType.AD_SMALL_IMAGE.styleType) {
                adType = SMALL_PICTURE_TYPE
            } else if (styleType == IStyleServerType.AD_VIDEO_BIG_IMAGE.styleType) {
                adType = VIDEO_TYPE
            } else if (styleType == IStyleServerType.AD_TOPIC_IMAGE.styleType) {
                adType = SMALL_BURST_TYPE
            }
            return adType
        }

        /**
         * 将贴片广告信息转化成广告EntityBean
         */
        @JvmStatic
        fun convertToAdEntity(info: PatchAdInfo, position: Int, hasVideoAd: Boolean,
                              statValue: String?,
                              adType: String,
                              posId: String, dayNums: Int, detailPage: Boolean): AdEntity {
            // Patch ads carry no instant-app link or media number, so both are passed as "". Null
            // target and deep-link URLs become "". hasVideoAd is stored as buttonClicked, and
            // pagePositionInfo is left null. The advert is built from the same position, dayNums,
            // posId and statValue, so the entity and its advert agree.
            return AdEntity(info.targetUrl ?: "", "", info.dplUrl
                    ?: "", AdEntity.toAdType(info.typeCode), info.pkg, info
                    .brandName, info.fromId, info.id, position, posId, statValue, dayNums,
                    AdvertStat.convertToAdvert(info, position, dayNums, posId, statValue),
                    detailPage = detailPage, buttonClicked = hasVideoAd, pagePositionInfo = null,
                    adType = adType, source = info.adSource, mediaNo = "", advertiser = info.brandName ?: "",
                    traceId = info.traceId, tkCon = info.tkCon, tkRef = info.tkRef)
        }

        /**
         * 将{@param info}转化成广告EntityBean
         */
        @JvmStatic
        fun convertToAdEntity(info: ArticleInfo, position: Int, buttonClicked: Boolean,
                              posId: String, statValue: String?, fromId: String?, dayNums: Int): AdEntity {
            // Article ads always get detailPage = true. fromId comes from the parameter, not from
            // info. The entity type comes from adTypeCode through AdEntity.toAdType, while adType
            // comes from styleType through this class's toAdType.
            return AdEntity(info.url, info.instantAppLink, info.deeplink,
                    AdEntity.toAdType(info.adTypeCode), info.pkgName,
                    info.title, fromId, info.id, position,
                    advert = AdvertStat.convertToAdvert(info, position, dayNums, posId, statValue),
                    detailPage = true, buttonClicked = buttonClicked, adType = toAdType(info.styleType),
                    source = info.localSource, mediaNo = info.mediaNo,
                    advertiser = info.sourceName)
        }

        /**
         * 将{@param info}转化成广告EntityBean
         */
        @JvmStatic
        fun convertToAdEntity(info: FeedsVideoInterestInfo, position: Int,
                              buttonClicked: Boolean, posId: String, statValue: String?, dayNums: Int): AdEntity {
            // If realTimeData is missing, the refresh count is null and the list position is 0.
            // statAdvertClickByAdEntity later reads this PagePositionInfo to fill refreshTime,
            // listPosition and issuedReason in click stats.
            val pagePositionInfo = PagePositionInfo(info.realTimeData?.refreshTimes,
                    info.realTimeData?.position ?: 0, info.issuedReason)
            // formId becomes the entity's fromId, which later serves as the page id of click
            // stats. The URL is also handed to convertToAdvert as an extra argument.
            return AdEntity(info.url, info.instantAppLink,
                    info.deeplink, AdEntity.toAdType(info.adTypeCode),
                    info.pkgName,
                    info.title, info.formId, info.articleId, position,
                    advert = AdvertStat.convertToAdvert(info, position, dayNums, posId, statValue, info.url),
                    buttonClicked = buttonClicked, pagePositionInfo = pagePositionInfo, adType = toAdType(info.styleType),
                    source = info.source, mediaNo = info.mediaNo, advertiser = info.sourceName,
                    traceId = info.traceId, tkCon = info.tkCon, tkRef = info.tkRef)
        }

        /**
         * 广告点击事件
         */
        fun onCommonAreaClicked(context: Context, adEntity: AdEntity?,
                                adLocation: String?,
                                adOwner: AdOwnerVideoInfo?
        ) {
            // Logs before the null check, so a null entity is logged as "null" and then ignored.
            CommonLog.v(TAG, "onCommonAreaClicked:$adEntity")
            adEntity?.let {
                // The when has no else branch. An entity whose type is not INSTANT_APP, APP or
                // LINK opens nothing and sends no stat.
                when (it.type) {
                    AdType.INSTANT_APP -> {
                        // Tries the instant-app link and reports the outcome through this
                        // callback. On success, the advert stat gets enterId OPEN_INSTANT_APP and
                        // the entity click is reported with type instantLink.
                        InstantAppOpenHelper(context, it.instantAppLink, object : InstantAppOpenHelper.OpenStatCallback {
                            override fun onOpenInstantAppSuccess(helper: InstantAppOpenHelper) {
                                //拉起快应用成功
                                it.advert?.let { advert ->
                                    advert.posId = advert.posId
                                    advert.statValue = advert.statValue
                                    advert.enterId = EnterId.OPEN_INSTANT_APP.enterId
                                    advert.dayNums = advert.dayNums
                                    AdvertStat.statAdvertClick(context, advert)
                                }
                                statAdvertClickByAdEntity(adEntity, INSTANT_LINK_TYPE, adLocation, adOwner)
                            }

                            // Ignores model updates and supplies no ModelStat, so the helper
                            // receives nothing from this callback for its own stats.
                            override fun onUpdateModelStat(helper: InstantAppOpenHelper, model: ModelStat, isDetail: Boolean) {}

                            override fun createModelStat(helper: InstantAppOpenHelper): ModelStat? {
                                return null
                            }

                            // On failure, falls back to H5: opens the target URL, records the
                            // advert click with enterId IFLOW_LIST through statOpenUrl, and
                            // reports click type h5.
                            override fun onOpenInstantAppFailure(helper: InstantAppOpenHelper) {
                                //拉起失败后，打开H5
                                openHtml(context, it.targetUrl, it)
                                statOpenUrl(context, adEntity)
                                statAdvertClickByAdEntity(adEntity, H5_CLICK_TYPE, adLocation, adOwner)
                            }
                        }).checkOpen(getInstantAppScene(it))
                    }
                    // APP entities are opened as their H5 target URL, with the same three steps as
                    // the instant-app fallback.
                    AdType.APP -> {
                        openHtml(context, it.targetUrl, it)
                        statOpenUrl(context, adEntity)
                        statAdvertClickByAdEntity(adEntity, H5_CLICK_TYPE, adLocation, adOwner)
                    }
                    AdType.LINK -> {
                        // A non-empty deep link is tried first. The result arrives later through
                        // the callback on the IO executor thread, so this method returns before
                        // any page opens or any stat is sent.
                        if (StringUtils.isNonEmpty(it.deepLinkUrl))
                            // A failure opens H5 before the stats are sent, and both outcomes
                            // record the advert click. Success writes enterId DEEP_LINK and
                            // dplResult 8; failure writes IFLOW_LIST and 9.
                            processDeepLink(it.deepLinkUrl, context) { _, success, _ ->
                                //DPL打开失败则打开H5
                                if (!success) {
                                    openHtml(context, it.targetUrl, it)
                                }
                                it.advert?.let { advert ->
                                    advert.posId = advert.posId
                                    advert.statValue = advert.statValue
                                    advert.enterId = (if (success) EnterId.DEEP_LINK else EnterId.IFLOW_LIST).enterId
                                    advert.dayNums = advert.dayNums
                                    advert.dplResult = if (success) DPL_RESULT_SUCCESS else DPL_RESULT_FAILURE
                                    AdvertStat.statAdvertClick(context, advert)
                                }
                                // The click type follows the same outcome: deepLink on success, h5
                                // after the H5 fallback.
                                statAdvertClickByAdEntity(adEntity, if (success) DEEP_LINK_TYPE else H5_CLICK_TYPE, adLocation, adOwner)
                            }
                        else {
                            // Without a deep link, the entity goes straight to H5, exactly as in
                            // the APP branch.
                            openHtml(context, it.targetUrl, it)
                            statOpenUrl(context, adEntity)
                            statAdvertClickByAdEntity(adEntity, H5_CLICK_TYPE, adLocation, adOwner)
                        }
                    }
                }
            }
        }

        /**
         * 通过DeepLink直接打开三方应用
         */
        fun handleDeeplinkJump(context: Context, adEntity: AdEntity?,
                               adLocation: String?,
                               adOwnerVideoInfo: AdOwnerVideoInfo?,
                               failureCallback: InstantAppOpenHelper.FailureCallback?) {
            // Acts only for LINK entities with a non-empty deep link. Other types and empty links
            // do nothing here: no stat and no failure callback.
            adEntity?.let {
                if (it.type == AdType.LINK) {
                    if (StringUtils.isNonEmpty(it.deepLinkUrl))
                        processDeepLink(it.deepLinkUrl, context) { _, success, _ ->
                            if (!success) {
                                // This method never opens H5 itself, so failureCallback is the
                                // only fallback. It runs on the IO executor thread, before the
                                // stats are sent.
                                failureCallback?.onFailure()
                            }
                            it.advert?.let { advert ->
                                advert.posId = advert.posId
                                advert.statValue = advert.statValue
                                advert.enterId = (if (success) EnterId.DEEP_LINK else EnterId.IFLOW_LIST).enterId
                                advert.dayNums = advert.dayNums
                                advert.dplResult = if (success) DPL_RESULT_SUCCESS else DPL_RESULT_FAILURE
                                AdvertStat.statAdvertClick(context, advert)
                            }
                            // The click is still reported on failure, as type h5, even though this
                            // method opens no page itself.
                            statAdvertClickByAdEntity(adEntity, if (success) DEEP_LINK_TYPE else H5_CLICK_TYPE, adLocation, adOwnerVideoInfo)
                        }

                }
            }
        }

        /**
         * 广告按钮点击事件
         */
        fun onButtonClicked(context: Context, adEntity: AdEntity?,
                            openH5WhenFailed: Boolean = true,
                            adLocation: String?,
                            failedCallback: (() -> Unit)? = null,
                            adOwner: AdOwnerVideoInfo?) {
            // Same three paths as onCommonAreaClicked. When openH5WhenFailed is false, every H5
            // fallback is replaced by failedCallback, and that path sends no stats.
            CommonLog.v(TAG, "onButtonClicked:$adEntity")
            adEntity?.let {
                when (it.type) {
                    AdType.INSTANT_APP -> {
                        InstantAppOpenHelper(context, it.instantAppLink, object : InstantAppOpenHelper.OpenStatCallback {
                            override fun onOpenInstantAppSuccess(helper: InstantAppOpenHelper) {
                                //拉起快应用成功
                                it.advert?.let { advert ->
                                    advert.posId = advert.posId
                                    advert.statValue = advert.statValue
                                    advert.enterId = EnterId.OPEN_INSTANT_APP.enterId
                                    advert.dayNums = advert.dayNums
                                    AdvertStat.statAdvertClick(context, advert)
                                }
                                statAdvertClickByAdEntity(adEntity, INSTANT_LINK_TYPE, adLocation, adOwner)
                            }

                            override fun onUpdateModelStat(helper: InstantAppOpenHelper, model: ModelStat, isDetail: Boolean) {}

                            override fun createModelStat(helper: InstantAppOpenHelper): ModelStat? {
                                return null
                            }

                            override fun onOpenInstantAppFailure(helper: InstantAppOpenHelper) {
                                //拉起失败后，打开H5
                                if (!openH5WhenFailed) {
                                    failedCallback?.invoke()
                                    return
                                }
                                openHtml(context, it.targetUrl, it)
                                statOpenUrl(context, adEntity)
                                statAdvertClickByAdEntity(adEntity, H5_CLICK_TYPE, adLocation, adOwner)
                            }
                        }).checkOpen(getInstantAppScene(it))
                    }
                    AdType.APP -> {
                        openHtml(context, it.targetUrl, it)
                        statOpenUrl(context, adEntity)
                        statAdvertClickByAdEntity(adEntity, H5_CLICK_TYPE, adLocation, adOwner)
                    }
                    AdType.LINK -> {
                        if (StringUtils.isNonEmpty(it.deepLinkUrl))
                            processDeepLink(it.deepLinkUrl, context) { _, success, _ ->
                                //DPL打开失败则打开H5
                                if (!success) {
                                    if (!openH5WhenFailed) {
                                        failedCallback?.invoke()
                                        // Leaves only the deep-link callback, which skips both the
                                        // advert click stat and the entity click stat for this
                                        // failure.
                                        return@processDeepLink
                                    }
                                    openHtml(context, it.targetUrl, it)
                                }
                                it.advert?.let { advert ->
                                    advert.posId = advert.posId
                                    advert.statValue = advert.statValue
                                    // This path does not write dplResult, so the advert keeps
                                    // whatever value it already held.
                                    advert.enterId = if (success) EnterId.DEEP_LINK.enterId else EnterId.IFLOW_LIST.enterId
                                    advert.dayNums = advert.dayNums
                                    AdvertStat.statAdvertClick(context, advert)
                                }
                                statAdvertClickByAdEntity(adEntity, if (success) DEEP_LINK_TYPE else H5_CLICK_TYPE, adLocation, adOwner)
                            }
                        else {
                            // No deep link and no H5 allowed: failedCallback runs, and because let
                            // is inlined, this return leaves onButtonClicked itself.
                            if (!openH5WhenFailed) {
                                failedCallback?.invoke()
                                return
                            }
                            openHtml(context, it.targetUrl, it)
                            statOpenUrl(context, adEntity)
                            statAdvertClickByAdEntity(adEntity, H5_CLICK_TYPE, adLocation, adOwner)
                        }
                    }
                }
            }
        }

        /**
         * The scene is DETAIL only when the entity has an advert and that advert is marked as a
         * detail page. A null advert gives LIST.
         */
        private fun getInstantAppScene(it: AdEntity): InstantAppOpenHelper.Scene {
            return if (it.advert != null && it.advert!!.isDetailPage) {
                InstantAppOpenHelper.Scene.DETAIL
            } else {
                InstantAppOpenHelper.Scene.LIST
            }
        }

        /**
         * Writes enterId IFLOW_LIST into the advert held by the entity before sending. The value
         * stays on that object for later stats that do not overwrite it.
         */
        fun statOpenUrl(context: Context, adEntity: AdEntity?) {
            adEntity?.let {
                it.advert?.let { advert ->
                    advert.posId = advert.posId
                    advert.statValue = advert.statValue
                    advert.enterId = EnterId.IFLOW_LIST.enterId
                    advert.dayNums = advert.dayNums
                    AdvertStat.statAdvertClick(context, advert)
                }
            }
        }

        /**
         * Differs from statOpenUrl only in the enterId it writes, OPEN_APP_MAIN.
         */
        fun statOpenApp(context: Context, adEntity: AdEntity?) {
            adEntity?.let {
                it.advert?.let { advert ->
                    advert.posId = advert.posId
                    advert.statValue = advert.statValue
                    advert.enterId = EnterId.OPEN_APP_MAIN.enterId
                    advert.dayNums = advert.dayNums
                    AdvertStat.statAdvertClick(context, advert)
                }
            }
        }

        /**
         * 在IO线程中处理DeepLink，打开结果通过回调返回
         */
        fun processDeepLink(url: String, context: Context, executeCallback: (url: String, success: Boolean, packageName: String) -> Unit) {
            // Resolving and starting the activity run inside a NamedTask on the disk-IO executor.
            // executeCallback runs on that same thread, not on the caller's.
            AppExecutors.runOnDiskIO(object : NamedTask("processDeepLink", arrayOf<Any>()) {
                override fun execute() {
                    // A null intent reports failure with an empty package name. This covers
                    // http(s) links, unparsable URIs, unresolved URIs and chooser-only matches.
                    val deepLinkIntent = getDeepLinkIntent(url, context)
                    if (deepLinkIntent != null) {
                        try {
                            // An exception from startActivity is caught and reported as failure.
                            // On success, the package name is the one getDeepLinkIntent pinned, or
                            // "" if none is set.
                            context.startActivity(deepLinkIntent)
                            executeCallback(url, true, deepLinkIntent.getPackage() ?: "")
                        } catch (e: Exception) {
                            executeCallback(url, false, "")
                        }

                    } else {
                        executeCallback(url, false, "")
                    }

                }
            })
        }

        fun getDeepLinkIntent(deepLink: String, context: Context): Intent? {
            val stripUri = StringUtils.emptyToNull(deepLink)
            if (stripUri != null
                    && !stripUri.startsWith("https://")
                    && !stripUri.startsWith("http://")) {
                try {
                    // URI_INTENT_SCHEME lets an intent: URI carry its own action, package and
                    // extras, as well as plain scheme data.
                    val intent = Intent.parseUri(stripUri, Intent.URI_INTENT_SCHEME)
                    if (intent != null) {
                        // The BROWSABLE category restricts matches to activities that declare it.
                        // Clearing component and selector stops the URI from naming an explicit
                        // target, so resolution goes only through intent filters.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        val resolveInfo = context.packageManager.resolveActivity(intent, 0)
                        // Returning null for no match or for the system chooser makes the caller
                        // report failure instead of showing a picker.
                        if (resolveInfo == null || shouldIgnoreActivityInfo(resolveInfo))
                            return null
                        // Pins the package to the app that was just resolved, so startActivity
                        // reaches the same app that passed the checks above.
                        intent.`package` = resolveInfo.activityInfo.packageName
                        // Assignment replaces any flags parsed from the URI with NEW_TASK alone.
                        // NEW_TASK is needed when the start comes from a non-Activity context.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        return intent
                    }
                    return null
                } catch (ex: Exception) {
                    // Parse errors are logged only in debug builds, quoting the original deep-link
                    // string. The null result is returned either way.
                    if (CommonBuildConfig.DEBUG) {
                        CommonLog.w(TAG, String.format(Locale.US, "getDeepLinkIntent:'%s', Intent.PraseUri", deepLink))
                    }
                    return null
                }

            } else
                return null
        }

        /**
         * 解析到系统或选择器界面时不作为DeepLink目标
         */
        private fun shouldIgnoreActivityInfo(resolveInfo: ResolveInfo): Boolean {
            // shouldIgnore starts as true, so a missing activityInfo or any empty name keeps the
            // match ignored.
            var packageName: String? = null
            var className: String? = null
            var shouldIgnore = true

            val activityInfo = resolveInfo.activityInfo
            if (activityInfo != null) {
                packageName = activityInfo.packageName
                className = activityInfo.name

                // Accepts the match only if both names are non-empty, the package is not
                // "android", and the class is not ResolverActivity, the system chooser that
                // resolveActivity returns when several apps match.
                if (!TextUtils.isEmpty(packageName)
                        && packageName != "android"

                        && !TextUtils.isEmpty(className)
                        && className != "com.android.internal.app.ResolverActivity") {
                    shouldIgnore = false
                }
            }

            return shouldIgnore
        }

        /**
         * 打开广告落地H5
         *
         * @param adEntity
         */
        fun openHtml(context: Context, url: String, adEntity: AdEntity?) {
            // A null entity gives id "" and title "" with detailPage false. isAd is always true on
            // this path.
            openHtml(context, url, adEntity?.docId
                    ?: "", adEntity?.title ?: "", true, if (adEntity != null) adEntity.detailPage else false)
        }

        fun openHtml(context: Context, url: String, id: String?, title: String?, isAd: Boolean, detailPage: Boolean) {
            // Jumps to the H5 page and then sends the open stat right away. The stat therefore
            // does not wait for the page to load; load success is reported separately by
            // statAdH5OpenLoadSuccess.
            ActivityJumpUtils.jumpToHtmlDetailActivity(context, url, id, title, isAd)
            statAdH5Open(id, url, title, context, detailPage)
        }

        /**
         * 视频贴片广告有效播放打点
         */
        @JvmStatic
        fun statVideoAdvertPlay(adEntity: AdEntity?, eventValue: Long) {
            // enterId 107 is written into the shared advert object before forwarding, so it stays
            // on the object for later stats that do not reset it.
            val advertStat = AdvertStat
            adEntity?.advert?.let {
                // 视频播放的入口ID
                it.enterId = 107
                advertStat.statVideoAdvertPlay(it, eventValue)
            }
        }

        /**
         * 广告展示打点
         */
        fun statAdvertShow(pageId: String?, position: Int, id: String?, url: String?, title: String?,
                           advertiser: String?,
                           detailPage: Boolean,
                           pagePositionInfo: PagePositionInfo?,
                           adType: String?,
                           adSource: String?,
                           adLocation: String?,
                           adLinkH5: String?,
                           adLinkDeepLink: String?,
                           adLinkPackage: String?,
                           adLinkInstantLink: String?,
                           adOwner: AdOwnerVideoInfo?) {
            // Takes the application context from AppContextHolder, so callers need no Activity.
            val context = AppContextHolder.getInstance().appContext
            // On a detail page, the fixed page id "6001" and 3 replace pageId. Otherwise pageId is
            // used, with "" for null, and -1. For example, detailPage false with pageId null gives
            // "" and -1.
            val modelStat = ModelStat.newStat(context, if (detailPage) "6001" else pageId
                    ?: "",
                    if (detailPage) 3 else -1,
                    "1002", position)
                    .category(CATEGORY_AD)
                    .with("adId", id)
                    .with("adSource", adSource)
                    .with("adTitle", title)
                    .with("advertiser", advertiser)
                    .with("adType", adType)
                    .with("adLocation", adLocation)
                    .with("adLinkH5", adLinkH5)
                    .with("adLinkDeepLink", adLinkDeepLink)
                    .with("adLinkPackage", adLinkPackage)
                    .with("adLinkInstantLink", adLinkInstantLink)
                    .with("timestamp", System.currentTimeMillis())
                    .statId("20180007")
            // Refresh and position fields are added only when pagePositionInfo exists, and they
            // must be added before fire below.
            pagePositionInfo?.let {
                modelStat.with("refreshTime", it.refreshTime)
                        .with("listPosition", it.listPosition)
                        .with("issuedReason", it.issuedReason)
            }

            // Owner-video fields are added only when adOwner is non-null, so stats for ads outside
            // a video leave them out.
            adOwner?.let {
                modelStat.with("vidDocID", it.vidDocID)
                modelStat.with("vidSource", it.vidSource)
                modelStat.with("vidDevID", it.vidDevID)
            }

            // Fires once, after every optional field has been attached.
            modelStat.fire()
        }

        /**
         * 广告点击打点
         */
        fun statAdvertClick(pageId: String?, title: String?,
                            advertiser: String?,
                            docId: String?, position: Int,
                            adClickType: String? = "",
                            url: String? = "", detailPage: Boolean = false,
                            pagePositionInfo: PagePositionInfo? = null,
                            adType: String? = BIG_PICTURE_TYPE,
                            adSource: String?,
                            adLocation: String?,
                            adLinkDeepLink: String?,
                            adLinkPackage: String?,
                            adLinkInstantLink: String?,
                            adOwner: AdOwnerVideoInfo?) {
            val context = AppContextHolder.getInstance().appContext
            // Uses the same page-id rule as statAdvertShow. It also adds adClickType, records url
            // as adLinkH5, and defaults a null adLocation to horizontalFeed.
            val modelStat = ModelStat.newStat(context, if (detailPage) "6001" else pageId
                    ?: "",
                    if (detailPage) 3 else -1,
                    "1002",
                    position)
                    .category(CATEGORY_AD)
                    .with("adId", docId)
                    .with("adSource", adSource)
                    .with("adTitle", title)
                    .with("advertiser", advertiser)
                    .with("adLocation", if (adLocation == null) HORIZONTAL_FEED_LOCATION else adLocation)
                    .with("adType", adType)
                    .with("adLinkH5", url)
                    .with("adLinkDeepLink", adLinkDeepLink)
                    .with("adLinkPackage", adLinkPackage)
                    .with("adLinkInstantLink", adLinkInstantLink)
                    .with("adClickType", adClickType)
                    .with("timestamp", System.currentTimeMillis())
                    .statId("20180006")
            // Optional fields follow the same rule as in statAdvertShow: present only when their
            // source is non-null.
            pagePositionInfo?.let {
                modelStat.with("refreshTime", it.refreshTime)
                        .with("listPosition", it.listPosition)
                        .with("issuedReason", it.issuedReason)
            }

            adOwner?.let {
                modelStat.with("vidDocID", it.vidDocID)
                modelStat.with("vidSource", it.vidSource)
                modelStat.with("vidDevID", it.vidDevID)
            }

            // Fires once, after every optional field has been attached.
            modelStat.fire()
        }

        fun statPatchAdCloseClicked(pageId: String?, id: String?, title: String?, advertiser: String?,
                                    url: String?,
                                    detailPage: Boolean, adSource: String?, adLocation: String?,
                                    adType: String? = BIG_PICTURE_TYPE,
                                    adLinkDeepLink: String?,
                                    adLinkPackage: String?,
                                    adLinkInstantLink: String?,
                                    adOwner: AdOwnerVideoInfo?,
                                    adSkipTime: Long) {
            val context = AppContextHolder.getInstance().appContext
            // Position is fixed at -1. This stat records adSkipTime and, unlike show and click, no
            // timestamp.
            val modelStat = ModelStat.newStat(context, if (detailPage) "6001" else pageId
                    ?: "",
                    if (detailPage) 3 else -1,
                    "1002", -1).category(CATEGORY_AD)
                    .with("adId", id)
                    .with("adSource", adSource)
                    .with("adTitle", title)
                    .with("advertiser", advertiser)
                    .with("adLocation", if (adLocation == null) HORIZONTAL_FEED_LOCATION else adLocation)
                    .with("adType", adType)
                    .with("adLinkH5", url)
                    .with("adLinkDeepLink", adLinkDeepLink)
                    .with("adLinkPackage", adLinkPackage)
                    .with("adLinkInstantLink", adLinkInstantLink)
                    .with("adSkipTime", adSkipTime).statId("20180088")

            // Owner-video fields are added only for non-null adOwner, before fire.
            adOwner?.let {
                modelStat.with("vidDocID", it.vidDocID)
                modelStat.with("vidSource", it.vidSource)
                modelStat.with("vidDevID", it.vidDevID)
            }

            modelStat.fire()
        }

        fun statAdvertClickByAdEntity(adEntity: AdEntity, adClickType: String,
                                      adLocation: String?,
                                      adOwner: AdOwnerVideoInfo?) {
            // Uses the entity's fromId as the page id. pagePositionInfo comes from the entity, and
            // among the converters here only the interest-feed one sets it.
            statAdvertClick(adEntity.fromId, adEntity.title, adEntity.advertiser, adEntity.docId, adEntity.position, adClickType,
                    adEntity.targetUrl, adEntity.detailPage, adEntity.pagePositionInfo, adEntity.adType, adEntity.source, adLocation,
                    adEntity.deepLinkUrl, adEntity.pkgName, adEntity.instantAppLink, adOwner)
        }

        fun statAdvertClickByInterestInfo(info: FeedsVideoInterestInfo, position: Int, adClickType: String,
                                          detailPage: Boolean, adType: String?, adLocation: String?) {
            // formId serves as the page id. No pagePositionInfo is passed, so refreshTime,
            // listPosition and issuedReason are absent, and adOwner is null.
            statAdvertClick(info.formId, info.title, info.sourceName, info.articleId,
                    position, adClickType, info.url, detailPage, adType = adType, adSource = info.source,
                    adLocation = adLocation, adLinkDeepLink = info.deeplink, adLinkPackage = info.pkgName,
                    adLinkInstantLink = info.instantAppLink, adOwner = null)
        }

        /**
         * Forwards the click URL to the ExposeUrlHandler singleton for reporting.
         */
        private fun requestClickUrls(clickUrl: String) {
            ExposeUrlHandler.getInstance().doStat(clickUrl)
        }


        /**
         * 广告落地页打开打点
         */
        private fun statAdH5Open(id: String?, url: String?, title: String?,
                                 context: Context, detailPage: Boolean) {
            // The context parameter is not used; the application context is. Off a detail page,
            // the page id is the ad id itself, or "" when it is null. The title key here is
            // "adtTitle".
            val appContext = AppContextHolder.getInstance().appContext
            ModelStat.newStat(appContext, if (detailPage) "6001" else id
                    ?: "",
                    if (detailPage) 3 else -1,
                    "1002", -1).category(CATEGORY_AD)
                    .with("adId", id)
                    .with("adUrl", url)
                    .with("adtTitle", title)
                    .statId("20180090").fire()
        }

        /**
         * 广告H5落地页加载成功打点
         */
        fun statAdH5OpenLoadSuccess(id: String?, url: String?, title: String?,
                                    context: Context) {
            // Uses the fixed page id "8001" and the context passed in, not the application
            // context.
            ModelStat.newStat(context, "8001", -1,
                    "1002",
                    -1).category(CATEGORY_AD)
                    .with("adId", id)
                    .with("adUrl", url)
                    .with("adTitle", title)
                    .statId("20180091").fire()
        }

        /**
         * ACS广告位曝光上报
         */
        fun statAcsShow(id: String?, url: String?, title: String?, context: Context) {
            // Reports the ACS exposure with the same stat id as statAdvertShow, but under
            // CATEGORY_ACS and with the advertisement* field names.
            ModelStat.newStat(context, "8002", -1,
                    "1002",
                    -1).category(CATEGORY_ACS)
                    .with("category", "H5")
                    .with("advertisementId", id)
                    .with("advertisementUrl", url)
                    .with("advertisementTitle", title)
                    .with("timestamp", System.currentTimeMillis())
                    .statId("20180007").fire()
        }

        /**
         * ACS广告位点击上报
         */
        fun statAcsClick(id: String?, url: String?, title: String?, context: Context) {
            // Identical to statAcsShow except for the stat id, which matches statAdvertClick's.
            ModelStat.newStat(context, "8002", -1,
                    "1002",
                    -1).category(CATEGORY_ACS)
                    .with("category", "H5")
                    .with("advertisementId", id)
                    .with("advertisementUrl", url)
                    .with("advertisementTitle", title)
                    .with("timestamp", System.currentTimeMillis())
                    .statId("20180006").fire()
        }

        fun statPatchAdRequestFailed(context: Context, code: String?, msg: String?) {
            val appContext = AppContextHolder.getInstance().appContext
            // The context parameter is not used; the application context is. The page id is "-1",
            // adType is POST_ROLL_SUFFIX with its leading space, and the stat id is shared with
            // statAdH5OpenLoadSuccess.
            ModelStat.newStat(appContext, "-1", -1,
                    "1002",
                    -1)
                    .category(CATEGORY_AD)
                    .with("AdvertisementFail", code)
                    .with("adType", POST_ROLL_SUFFIX)
                    .statId("20180091").fire()

        }
    }
}
