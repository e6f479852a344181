/*
 * Opens a fixed page through the router when run from an Activity. run wraps a PageInfo, turns it
 * into JSON with the serializer that init fetched, and appends that JSON to an entrance URI as the
 * page_info query parameter. init must be called first, because the serializer field is assigned
 * only there.
 */
package com.yy.mobile.router.service

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.android.arouter.facade.service.BusinessService
import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.ui.home.PageInfo
import com.yy.mobile.util.log.MLog

@Route(path = "/test/live/service")
class TestLiveService : BusinessService {
    /**
     * Read by run; reading it before init has assigned it throws.
     */
    private lateinit var jsonParser: SerializationService
    override fun run(uri: Uri?, context: Context?, bundle: Bundle?) {
        val tabInfo = PageInfo("garvato://test/live", "开发专用", null)
        when (context) {
            is Activity -> {
                ARouter
                        .getInstance()
                        .build(Uri.parse("garvato://Entrance/Fragment?" + "page_info=" +
                                jsonParser.object2Json(tabInfo)))
                        .navigation(context)
            }
            else -> {
                // A null context also lands in this branch.
                MLog.error("RedPacketService", "content is not Activity!")
            }
        }
    }

    override fun init(context: Context?) {
        jsonParser = ARouter.getInstance().navigation(SerializationService::class.java)
    }
}
