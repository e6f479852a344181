/*
 * Source of a video playlist and its loading state, released through destroy.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo

interface QueueRepo {

    fun getList(): VideoCycle<SmallVideoInfo>

    fun currentState(): QueueRepoState

    fun destroy()
}
