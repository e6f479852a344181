/*
 * Holds the process Application in a lazily created singleton. Reading app before
 * ABTestManager.init sets it throws UninitializedPropertyAccessException.
 */
package com.heytap.abt.logicmanager

import android.app.Application

class AppHolder {
    @Volatile
    lateinit var app: Application

    companion object AppHolderCompanion {
        private val sInstance: AppHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppHolder()
        }

        fun getInstance(): AppHolder {
            return sInstance
        }
    }
}
