/*
 * Keeps one process-wide IYoliVideoManager reference in a singleton that a nested holder object
 * creates lazily. It hands the reference out either raw or only while its binder is alive. Callers
 * store it with putIYoliVideoManager and drop it with clear.
 */
package com.heytap.live.app_instance.videomanager

import com.heytap.live.app_instance.IYoliVideoManager

class VideoManagerHolder private constructor() : IYoliVideoManagerOp {

    private var videoManager:IYoliVideoManager?=null

    private object SingletonHolder {
        val holder = VideoManagerHolder()
    }


    fun putIYoliVideoManager(iYoliVideoManager: IYoliVideoManager){
        videoManager = iYoliVideoManager
    }

    /**
     * 获取IYoliVideoManager,Binder已失效时返回null
     */
    override fun getLiveYoliVideoManager():IYoliVideoManager?{
        videoManager?.let {
            // A dead binder yields null, but the stale reference stays stored until put or clear
            // replaces it.
            if(it.asBinder().isBinderAlive){
                return videoManager
            }
            return null
        }
        return null
    }

    /**
     * 获取原始的YoliVideoManager,
     */
    fun getOriginYoliVideoManager():IYoliVideoManager?{
        return videoManager
    }

    fun clear(){
        videoManager = null
    }

    companion object {
        val instance = SingletonHolder.holder
    }
}
