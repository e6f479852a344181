/*
 * Allows an ACS splash only on an Activity's first onCreate, and only for an ACTION_MAIN intent
 * when an intent is given.
 */
package com.heytap.mid_kit.common.ad.acs.helper

import android.content.Intent

class AcsSplashPolicy {
    companion object {
        /**
         * 使用此API判断acs开屏时机
         * @param isFirstCreate Activity是否是第一次执行onCreate
         * @param intent 传递进Activity的intent
         */
        @JvmStatic
        fun shouldAllowACSSplash(isFirstCreate: Boolean, intent: Intent?): Boolean {
            if (!isFirstCreate) {
                return false
            }
            if (intent != null) {
                return Intent.ACTION_MAIN == intent.action
            }
            // A null intent is allowed.
            return true
        }
    }
}
