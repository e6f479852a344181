/*
 * Static helpers for ad setup that map the device brand to an ACS brand code and test whether a
 * launch came from the launcher.
 */
package com.heytap.mid_kit.common.ad.acs

import android.content.Intent
import android.os.Build
import com.ixtavio.acs.ACSManager
import java.util.Locale

/**
 * 品牌工具类。
 */
class BrandUtil {

    companion object {

        /** 按手机品牌返回 ACS 品牌代码 */
        @JvmStatic
        fun getBrandCode(): String {
            // Lower-casing lets a brand such as "OnePlus" match; any other brand falls back to
            // BRAND_OF_O.
            return when (Build.BRAND.lowercase(Locale.getDefault())) {
                "realme" -> ACSManager.BRAND_OF_R
                "oneplus" -> ACSManager.BRAND_OF_P
                else -> ACSManager.BRAND_OF_O
            }
        }

        @JvmStatic
        fun isLauncherIntent(isLauncherClass: Boolean, intent: Intent?): Boolean {
            // A launcher class with a null intent counts as a launcher launch; with an intent,
            // only ACTION_MAIN counts.
            return when {
                !isLauncherClass -> false
                intent != null -> Intent.ACTION_MAIN == intent.action
                else -> true
            }
        }
    }
}
