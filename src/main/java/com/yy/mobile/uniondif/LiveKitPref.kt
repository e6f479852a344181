/*
 * Wraps the private SharedPreferences file named by PREF_NAME in a PrefBase. The private
 * constructor leaves the lazy instance as the only way in, built on first access from
 * BasicConfig's app context.
 */
package com.yy.mobile.uniondif

import android.content.Context
import android.content.SharedPreferences
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.pref2.PrefHelper
import com.yy.mobile.util.pref.PrefBase

class LiveKitPref private constructor(pref: SharedPreferences) : PrefBase(pref) {

    companion object {
        private const val PREF_NAME = "LivekitPref"

        val instance: LiveKitPref by lazy {
            val ctx = BasicConfig.getInstance().appContext
            LiveKitPref(PrefHelper.getSharedPreferences(ctx, PREF_NAME, Context.MODE_PRIVATE))
        }
    }
}
