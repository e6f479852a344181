/*
 * Opens the small-video container page. It parses the single-video JSON into a SmallVideoInfo,
 * then routes to the page with that object and the raw list JSON.
 */
package com.yy.yyapi

import android.content.Context
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.miapi.MI2YYSmallVideoAction
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.live.basedata.mGson

/**
 * 小视频相关的接口接入
 */
internal object SmallVideoActionImpl : MI2YYSmallVideoAction {
    private const val TAG = "MI2YYSmallVideoAction"
    private val gson = mGson

    override fun toSmallVideoPage(context: Context, videoInfoJson: String, videoInfoListJson: String?) {
        val smallVideoInfo: SmallVideoInfo?
        try {
            smallVideoInfo = gson.fromJson(videoInfoJson, SmallVideoInfo::class.java)
        } catch (e: Exception) {
            ToastUtil.showToast("小视频信息有误")
            MLog.error(TAG, videoInfoJson, e)
            return
        }

        // The list JSON is passed on unparsed and may be null.
        ARouter.getInstance().build("/TinyVideo/Container")
                .withParcelable("SmallVideoInfo", smallVideoInfo)
                .withString("SmallVideoInfoList", videoInfoListJson)
                .navigation(context)
    }
}
