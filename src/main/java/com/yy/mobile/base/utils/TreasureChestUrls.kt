/*
 * Returns the production or test endpoint for each treasure chest request depending on the current
 * environment setting. The setting is read on every call, so a switch applies to the next URL
 * requested.
 */
package com.yy.mobile.base.utils

import com.garvato.core.EnvUriSetting

object TreasureChestUrls {
    private const val H5_DIALOG_URL = "https://h5.example/treasure_chest_sy201903/index.html"
    private const val TEST_H5_DIALOG_URL = "https://h5-test.example/treasure_chest_sy201903/index.html"

    /**
     * The init and do_roll URLs end with "?", so callers append their query string directly; the
     * dialog and pre-init URLs do not.
     */
    private const val INIT_URL = "https://activity.example/act/181201/init?"
    private const val TEST_INIT_URL = "https://activity-test.example/act/181201/init?"

    private const val DO_ROLL_URL = "https://activity.example/act/181201/do_roll?"
    private const val TEST_DO_ROLL_URL = "https://activity-test.example/act/181201/do_roll?"

    private const val PRE_INIT_URL = "https://activity.example/material/mat_boxseting/44"
    private const val TEST_PRE_INIT_URL = "https://activity-test.example/material/mat_boxsetting/44"

    fun getTreasureChestInitUrl(): String {
        // Only the Test setting selects test endpoints; every other environment value falls back
        // to production, and the getters below follow the same rule.
        when (EnvUriSetting.getUriSetting()) {
            EnvUriSetting.Test -> return TEST_INIT_URL
            else -> return INIT_URL
        }
    }

    fun getTreasureChestPreInitUrl(): String {
        when (EnvUriSetting.getUriSetting()) {
            EnvUriSetting.Test -> return TEST_PRE_INIT_URL
            else -> return PRE_INIT_URL
        }
    }

    fun getTreasureChestDoroll(): String {
        when (EnvUriSetting.getUriSetting()) {
            EnvUriSetting.Test -> return TEST_DO_ROLL_URL
            else -> return DO_ROLL_URL
        }
    }

    fun getTreasureChestH5Dialog(): String {
        when (EnvUriSetting.getUriSetting()) {
            EnvUriSetting.Test -> return TEST_H5_DIALOG_URL
            else -> return H5_DIALOG_URL
        }
    }
}
