/*
 * Describes the mobile service app and derives its numeric app id from the current flavor and
 * environment. Both settings are mutable, so appId is recomputed on every read and changes when
 * register updates them. Cores are keyed by that id. YY has separate ids for Dev, Test and
 * Product, while VIVO and HEYTAP share one id for Dev and Test.
 */
package com.garvato.core.ent.v2

import com.garvato.core.BaseEnv

internal class MobileServiceApp : EntV2Api {

    override val appName: String
        get() = "MOBILE_SRV"

    override var currentEnvironment: BaseEnv.SvcSetting = BaseEnv.SvcSetting.Product

    override var currentFlavor: BaseEnv.SvcFlavorSetting = BaseEnv.SvcFlavorSetting.YY

    /**
     * For example, flavor VIVO with environment Dev yields VIVO_TEST_APP_ID, 60422. The defaults,
     * YY with Product, yield 15013.
     */
    override val appId: Int
        get() = when(currentFlavor) {
            BaseEnv.SvcFlavorSetting.VIVO -> when(currentEnvironment) {
                BaseEnv.SvcSetting.Dev,
                BaseEnv.SvcSetting.Test -> VIVO_TEST_APP_ID
                BaseEnv.SvcSetting.Product -> VIVO_PRODUCT_APP_ID
            }
            BaseEnv.SvcFlavorSetting.HEYTAP -> when(currentEnvironment) {
                BaseEnv.SvcSetting.Dev,
                BaseEnv.SvcSetting.Test -> HEYTAP_TEST_APP_ID
                BaseEnv.SvcSetting.Product -> HEYTAP_PRODUCT_APP_ID
            }
            BaseEnv.SvcFlavorSetting.YY -> when(currentEnvironment) {
                BaseEnv.SvcSetting.Dev -> YY_DEV_APP_ID
                BaseEnv.SvcSetting.Test -> YY_TEST_APP_ID
                BaseEnv.SvcSetting.Product -> YY_PRODUCT_APP_ID
            }
        }

    companion object {

        const val YY_DEV_APP_ID = 60005

        const val YY_TEST_APP_ID = 60035

        const val YY_PRODUCT_APP_ID = 15013

        const val VIVO_TEST_APP_ID = 60422

        const val VIVO_PRODUCT_APP_ID = 15048

        const val HEYTAP_TEST_APP_ID = 60428

        const val HEYTAP_PRODUCT_APP_ID = 15054
    }
}
