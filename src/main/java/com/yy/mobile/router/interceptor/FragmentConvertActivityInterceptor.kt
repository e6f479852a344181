/*
 * Turns any route that resolves to a fragment into a launch of the generic fragment-hosting
 * entrance route. The fragment's path and title are packed into a PageInfo, serialized to JSON
 * with Gson, URI-encoded into the page_info query parameter and navigated from the current
 * foreground activity. The original route is interrupted first, and non-fragment postcards
 * continue down the interceptor chain.
 */
package com.yy.mobile.router.interceptor

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.yy.mobile.android.arouter.facade.Postcard
import com.yy.mobile.android.arouter.facade.annotation.Interceptor
import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType
import com.yy.mobile.android.arouter.facade.callback.InterceptorCallback
import com.yy.mobile.android.arouter.facade.template.IInterceptor
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.home.PageInfo
import com.yy.mobile.util.log.MLog

/**
 * 将Fragment变成独立Activity承载的页面
 */
@Interceptor(name = "将Fragment变成独立Activity承载的页面", priority = 10)
class FragmentConvertActivityInterceptor : IInterceptor {

    private val gson = Gson()

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        MLog.info(TAG, "[process] postcard = $postcard")
        if (postcard != null && postcard.type == RouteType.FRAGMENT) {
            // The chain is interrupted before the replacement navigation, so the original fragment
            // route stops even when no activity is available below.
            callback?.onInterrupt(Exception("FragmentConvertActivityInterceptor"))
            val info = PageInfo("garvato:/" + postcard.path, getTitle(postcard), null)
            val content = GlobalActivityManager.getCurrentActivity()
            if (content is Activity) {
                // Uri.encode keeps the JSON intact as one query value inside the entrance URI.
                ARouter.getInstance().build(Uri.parse("garvato://Entrance/Fragment?page_info=" + Uri.encode(gson.toJson(info))))
                    .navigation(content)
            } else {
                MLog.error(TAG, "content is null or not Activity!")
            }
        } else {
            callback?.onContinue(postcard)
        }
    }

    private fun getTitle(postcard: Postcard): String {
        // Title order: the title query parameter of the postcard uri, then the postcard name, then
        // a fixed placeholder text that is also logged as an error.
        return postcard.uri?.getQueryParameter(TITLE) ?: postcard.name ?: {
            MLog.error(TAG, "标题失落在火星")
            "标题失落在火星"
        }.invoke()
    }

    override fun init(context: Context?) {
        MLog.info(TAG, "init")
    }

    companion object {
        const val TAG = "init"
        const val TITLE = "title"
    }
}
