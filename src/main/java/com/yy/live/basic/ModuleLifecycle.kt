/*
 * Lifecycle callbacks for a module, from view setup through disposal, and the saved-state Bundle
 * may be null.
 */
package com.yy.live.basic

import android.os.Bundle

/**
 * 模块生命周期
 */
interface ModuleLifecycle {
    /**
     * 设置View
     */
    fun onCreateView()

    fun onResume()

    fun onPause()

    fun onDispose()

    fun onSaveInstanceState(outState: Bundle?)
}
