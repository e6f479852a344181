/*
 * Registers an identity callback with KKBrowserIdentity whose only real answer is the instant-app
 * version, taken from the iv argument. Every other field returns an empty string, null, false or
 * 0.0, and no custom values are added. Because iv is captured when the callback is created,
 * supplying a new value means calling setIvToKKUA again to register a new callback.
 */
package com.heytap.login.yoli.kkua

import android.content.Context
import com.heytap.browser.tools.KKBrowserIdentity
import com.heytap.browser.tools.util.FieldCodec

class KKUAIdentityHelper {

    companion object {

        // iv 通过 getInstantAppVersion 提供给 KKUA
        @JvmStatic
        fun setIvToKKUA(iv: String){
            // The anonymous callback closes over iv, so each registration returns the value given
            // to that call.
            KKBrowserIdentity.getInstance().setIdentityCallback(
                object : KKBrowserIdentity.IdentityCallback {

                    override fun getCity(context: Context?): String {
                        return ""
                    }

                    override fun getFakeSystemLanguage(context: Context): String? {
                        return null
                    }

                    override fun getInstantAppVersion(context: Context): String {
                        return iv
                    }

                    override fun getGitVersion(context: Context): String? {
                        return null
                    }

                    override fun getNewsSource(context: Context): String? {
                        return null
                    }

                    override fun isPersonRecommendDisable(context: Context?): Boolean {
                        return false
                    }

                    override fun isNoImageMode(context: Context): Boolean {
                        return false
                    }

                    override fun isNightMode(context: Context): Boolean {
                        return false
                    }

                    // Latitude and longitude are both reported as 0.0, not left unset.
                    override fun getLatitude(context: Context): Double {
                        return 0.0
                    }

                    override fun getLongitude(context: Context): Double {
                        return 0.0
                    }

                    override fun getOpAccountName(context: Context): String? {
                        return null
                    }

                    // Leaves the supplied map unchanged.
                    override fun onCustomValues(map: MutableMap<FieldCodec.Key2, String>) {

                    }
                })
        }
    }

}
