/*
 * Holds fixed string values for the H5 web-page feature: a URL key, a file scheme, an empty JSON
 * object, a blank page, an error text, and names for live-video and account pages. Three getters
 * pick the production or test host for the crystal, level and crystal-rule pages. Each getter asks
 * LiveDomains.isReleaseEnvironment() and returns the release URL when it is true.
 */
package com.heytap.live.business_module.h5

import com.heytap.login.live.LiveDomains

class H5Urls {
  companion object {

    const val KEY_URL = "KeyUrl"
    const val SCHEME_FILE = "file"
    const val EMPTY_JSON = "{}"
    const val BLANK_PAGE = "about:blank"
    const val PAGE_LOAD_ERROR_TEXT = "网页无法打开"

    const val LOGIN_LIVE_VIDEO = "LoginLiveVideo"
    const val PAY_LIVE_VIDEO = "PayLiveVideo"
    const val USER_GRADE_LIVE_VIDEO = "UserGradeLiveVideo"

    /**
     * These values are used exactly as spelled, so correcting reacharge or crystallCount changes
     * the string any matching code sees.
     */
    const val RECHARGE = "reacharge"
    const val CRYSTAL_COUNT = "crystallCount"
    const val USER_GRADE = "userGrade"
    const val BILL_LIST = "billList"

    const val TEST_CRYSTAL_URL = "https://files-test.staging.example/userfiles/cms/video_living/crystal.html"
    const val CRYSTAL_URL = "https://files.media.example/userfiles/cms/video_living/crystal.html"

    const val TEST_CRYSTAL_RULE_URL = "https://files-test.staging.example/userfiles/uploads/video_living_crystal_rule.html"
    const val CRYSTAL_RULE_URL = "https://files.media.example//userfiles/uploads/video_living_crystal_rule.html"

    const val TEST_LEVEL_URL = "https://files-test.staging.example/userfiles/cms/video_living/level.html"
    const val LEVEL_URL = "https://files.media.example/userfiles/cms/video_living/level.html"

    /**
     * The environment is checked on every call rather than stored, so a later environment switch
     * takes effect on the next request.
     */
    fun getCrystalUrl(): String = if (LiveDomains.isReleaseEnvironment()) CRYSTAL_URL else TEST_CRYSTAL_URL

    fun getLevelUrl(): String = if (LiveDomains.isReleaseEnvironment()) LEVEL_URL else TEST_LEVEL_URL

    fun getCrystalRuleUrl(): String = if (LiveDomains.isReleaseEnvironment()) CRYSTAL_RULE_URL else TEST_CRYSTAL_RULE_URL
  }
}
