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

/**
 * Desc: 大厅
 */
@Route(path = "/More/RedPacketHome")
class RedPacketHomeService : BusinessService {

    private lateinit var jsonParser: SerializationService

    override fun run(uri: Uri?, context: Context?, extras: Bundle?) {
        // This always opens the fixed RedPacketHome page titled 大厅 through /Entrance/Fragment. The
        // incoming uri and extras are ignored.
        val pageInfo = PageInfo("garvato://Discovery/RedPacketHome", "大厅", null)
        val content = context
        // Non-Activity contexts only log, and no page opens.
        if (content is Activity) {
            ARouter.getInstance()
                .build(Uri.parse("garvato://Entrance/Fragment?" + "page_info=" + jsonParser.object2Json(pageInfo)))
                .navigation(context)
        } else {
            MLog.error(TAG, "content is not Activity!")
        }
    }

    override fun init(context: Context?) {
        // run serializes with this parser, so init must come first.
        jsonParser = ARouter.getInstance().navigation(SerializationService::class.java)
    }

    companion object {
        const val TAG = "RedPacketService"
    }

}
