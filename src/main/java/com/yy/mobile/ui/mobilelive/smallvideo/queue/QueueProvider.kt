/*
 * Router-registered factory creating a QueueRepo from a starting video and an initial list; init
 * does nothing by default.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import android.content.Context

import com.yy.mobile.android.arouter.facade.template.IProvider
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo

interface QueueProvider : IProvider {

    override fun init(context: Context) {
        // do nothing.
    }

    fun newRepo(videoInfo: SmallVideoInfo, videoInfoList: List<SmallVideoInfo>): QueueRepo
}
