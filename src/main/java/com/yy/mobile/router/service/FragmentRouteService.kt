/*
 * Business service behind the /Entrance/Fragment route that opens RouteFragmentActivity with the
 * route's data. It copies every query parameter of the incoming uri into the bundle as strings. It
 * then requires an Activity context and a page_info value that the serialization service, set in
 * init, can parse into a PageInfo; each failed check is logged and ends the call. On success the
 * whole bundle, page_info included, becomes the new activity's extras. init must run before run,
 * since jsonParser is lateinit.
 */
package com.yy.mobile.router.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.android.arouter.facade.service.BusinessService
import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.ui.common.RouteFragmentActivity
import com.yy.mobile.ui.home.PageInfo
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.Try
import com.yy.mobile.util.log.DefaultLogger

@Route(path = "/Entrance/Fragment")
class FragmentRouteService : BusinessService {

    private lateinit var jsonParser: SerializationService

    override fun run(uri: Uri?, context: Context?, bundle: Bundle) {
        /* 将 url 中的参数放入 bundle */
        uri?.queryParameterNames?.forEach { bundle.putString(it, uri.getQueryParameter(it)) }

        // Read after the copy, so a page_info query parameter overwrites any page_info already in
        // the bundle.
        val pageInfo = bundle.getString("page_info")

        log { pageInfo }

        if (context !is Activity) {
            log(ContextNotActivityMessage(context))
            return
        }

        if (pageInfo == null) {
            log(PageInfoMissingMessage)
            return
        }

        // If parsing throws, the afterCatch lambda toasts the message, falling back to a fixed
        // text when it is null, and returns null; the check below then treats that as a parse
        // failure.
        val info = Try(afterCatch = { ToastUtil.showToast(it.message ?: "Json解析出错"); null }) {
            jsonParser.parseObject(pageInfo, PageInfo::class.java)
        }

        if (info == null) {
            log(PageInfoParseFailedMessage)
            return
        }

        // The parsed info serves only as a validity check; the activity receives the raw JSON
        // string in its extras.
        context.startActivity(Intent(context, RouteFragmentActivity::class.java).apply { putExtras(bundle) })
    }

    override fun init(context: Context?) {
        jsonParser = ARouter.getInstance().navigation(SerializationService::class.java)
    }

    private fun log(content: () -> Any?) = DefaultLogger.DEFAULT.e("FragmentRouteService", content)

    /**
     * The message classes implement () -> String so they can be passed straight to log.
     */
    private class ContextNotActivityMessage(private val context: Context?) : () -> String {
        override fun invoke(): String {
            return "context isn't an Activity, context=$context"
        }
    }

    private object PageInfoMissingMessage : () -> String {
        override fun invoke(): String {
            return "pageInfo is invalid, pageInfo is null"
        }
    }

    private object PageInfoParseFailedMessage : () -> String {
        override fun invoke(): String {
            return "pageInfo is invalid, pageInfo parse failed"
        }
    }

}
