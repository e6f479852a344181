package com.yy.live.basic

import android.os.Bundle

/**
 * @Description:
 * 组件的生命周期回调
 */
interface ComponentLifecycle {
    /**
     * 组件激活
     */
    fun onCreateView()
    /**
     * 暂停
     */
    fun onPause()

    /**
     * 恢复
     */
    fun onResume()



    /**
     * 保存状态
     */
    fun onSaveInstanceState(outState: Bundle?)

    /**
     * 销毁
     */
    fun onDispose()

}
