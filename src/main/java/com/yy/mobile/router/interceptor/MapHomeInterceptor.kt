/*
 * Redirects selected fragment routes into tabs of the main activity entrance. A fragment postcard
 * whose extra has bit 2 set becomes a child of the /TinyVideo/Home tab. One whose path is exactly
 * /YY5LiveIndex/Home goes to the live home tab, carrying an optional childTab over. Any other
 * postcard, fragment or not, continues. Both redirects first interrupt the original route, then
 * build a new route with no transition animation and navigate from the current activity when one
 * exists. A null postcard interrupts the chain.
 */
package com.yy.mobile.router.interceptor

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.yy.mobile.android.arouter.facade.Postcard
import com.yy.mobile.android.arouter.facade.annotation.Interceptor
import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType
import com.yy.mobile.android.arouter.facade.callback.InterceptorCallback
import com.yy.mobile.android.arouter.facade.template.IInterceptor
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.util.log.MLog

/**
 * Desc: 将Fragment路由到主页对应的Tab中
 */
@Interceptor(priority = 2)
class MapHomeInterceptor : IInterceptor {

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        MLog.info(TAG, "$postcard")
        postcard?.let {
            when (it.type) {
                RouteType.FRAGMENT -> {
                    when {
                        // Bit 2 is checked before the live-home path, so a postcard matching both
                        // goes to the tiny video tab.
                        isJumpToSmallViewSubTab(it.extra) -> {
                            val subtab = "/TinyVideo/Home"
                            mapPostcard(it, subtab, callback)
                        }
                        isJumpToLiveHomeSubTab(it) -> {
                            mapPostcardToLiveHome(it, callback)
                        }
                        else -> callback?.onContinue(it)
                    }
                }
                else -> callback?.onContinue(it)
            }
        } ?: callback?.onInterrupt(RuntimeException("postcard == null"))
    }

    /*handle fragment route to LiveHome*/
    private fun mapPostcardToLiveHome(postcard: Postcard, callback: InterceptorCallback?) {
        callback?.onInterrupt(RuntimeException("MapHomeInterceptor [mapPostcardToLiveHome] fragment --> activity"))
        // A null postcard uri or missing parameter yields null here, and nothing is appended
        // below.
        val childTab: String? = postcard.uri?.getQueryParameter("childTab")
        val uri = Uri.parse("garvato://Entrance/MainActivity").buildUpon()
            .appendQueryParameter("tag_fragment", "/YY5LiveIndex/Home")
        // TextUtils.isEmpty treats null and "" alike, so childTab is added only when it has
        // characters.
        if (!TextUtils.isEmpty(childTab)) {
            uri.appendQueryParameter("childTab", childTab)
        }
        MLog.info(TAG, "[mapPostcardToLiveHome] map uri: $uri")
        val targetPostcard = ARouter.getInstance().build(uri.build())
            .withTransition(0, 0)
        // With no current activity the new route is dropped, while the original has already been
        // interrupted.
        if (GlobalActivityManager.getCurrentActivity() != null) {
            targetPostcard.navigation(GlobalActivityManager.getCurrentActivity())
        }
    }

    private fun isJumpToLiveHomeSubTab(postcard: Postcard): Boolean {
        MLog.debug(
            TAG,
            "[isJumpToLiveHomeSubTab] postcard.path = ${postcard.path}, SchemeURL.LIVE_TAB_NAME = /YY5LiveIndex/Home"
        )
        // Exact string match, so a path with a trailing slash or extra segment is not mapped.
        return postcard.path == "/YY5LiveIndex/Home"
    }

    private fun isJumpToSmallViewSubTab(extra: Int): Boolean {
        // e.g. extra 6 gives 6 and 2 = 2, true; extra 8 gives 0, false.
        return extra and 2 == 2
    }

    private fun mapPostcard(postcard: Postcard, subTab: String, callback: InterceptorCallback?) {
        callback?.onInterrupt(
            RuntimeException(
                "MapHomeInterceptor [mapPostcard] fragment " +
                        "--> activity"
            )
        )
        // The target carries the tab as tag_fragment, the original path as tag_child_fragment and
        // the full original uri string under row_url_123asdf.
        val uri = Uri.parse("garvato://Entrance/MainActivity").buildUpon().appendQueryParameter(
            "tag_fragment", subTab
        )
            .appendQueryParameter("tag_child_fragment", postcard.path)
            .appendQueryParameter("row_url_123asdf", postcard.uri.toString()).build()
        MLog.info(TAG, "raw uri: $uri")
        val targetPostcard = ARouter.getInstance().build(uri)
            .withTransition(0, 0)
        if (GlobalActivityManager.getCurrentActivity() != null) {
            targetPostcard.navigation(GlobalActivityManager.getCurrentActivity())
        }
    }

    private fun getYYUriPath(uri: Uri): String {
        return if (uri.scheme == null || uri.scheme == "") {
            uri.path.toString()
        } else "/" + uri.host + uri.path
    }

    override fun init(context: Context?) {
        MLog.debug(TAG, "[init]")
    }

    companion object {
        const val TAG = "MapHomeInterceptor"

    }

}
