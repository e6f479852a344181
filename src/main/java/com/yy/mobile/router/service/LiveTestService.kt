/*
 * Handles the /test/live/service route by opening a fixed development page titled 开发专用 through the
 * /Entrance/Fragment route, with the PageInfo serialized to JSON as page_info. It needs an
 * Activity context and otherwise only logs an error. jsonParser is lateinit and is set in init,
 * which must run before run.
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
class LiveTestService : BusinessService {

    private lateinit var jsonParser: SerializationService

    override fun run(uri: Uri?, context: Context?, extras: Bundle?) {
        val pageInfo = PageInfo("garvato://test/live", "开发专用", null)
        if (context is Activity) {
            ARouter.getInstance()
                .build(Uri.parse("garvato://Entrance/Fragment?" + "page_info=" + jsonParser.object2Json(pageInfo)))
                .navigation(context)
        } else {
            MLog.error("RedPacketService", "content is not Activity!")
        }
    }

    override fun init(context: Context?) {
        jsonParser = ARouter.getInstance().navigation(SerializationService::class.java)
    }

}
