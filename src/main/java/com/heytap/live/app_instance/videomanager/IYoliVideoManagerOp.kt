package com.heytap.live.app_instance.videomanager

import com.heytap.live.app_instance.IYoliVideoManager

/**
 * Hands out the main process's video manager while its binder is alive (null otherwise).
 */
interface IYoliVideoManagerOp {
    fun getLiveYoliVideoManager(): IYoliVideoManager?
}
