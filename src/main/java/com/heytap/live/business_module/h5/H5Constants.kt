/*
 * Holds the web page addresses and the message names shared between the app and its H5 pages. Each
 * getter returns the release or the test address, chosen by LiveDomains.isRlsEnv() at the moment
 * of the call. The bridge classes pass the string keys to the page, either as the object name or
 * as the type argument of livingDataCallBack, so the page has to use exactly the same text.
 */
package com.heytap.live.business_module.h5

import com.heytap.login.domain.LiveDomains

class H5Constants {
  companion object {
    const val LEVEL_URL_RELEASE =
      "https://assets.media-cdn.example/userfiles/cms/video_living/level.html"

    const val PAY_TIP_URL_TEST =
      "https://assets-stage.staging-cdn.example/userfiles/uploads/video_living_crystal_rule.html"

    const val PAY_TIP_URL_RELEASE =
      "https://assets.media-cdn.example//userfiles/uploads/video_living_crystal_rule.html"

    const val CHARGE_PROTOCOL_URL_TEST =
      "https://assets-stage.staging-cdn.example/userfiles/uploads/jslib/video_recharge_rule.html"

    const val CHARGE_PROTOCOL_URL_RELEASE =
      "https://assets.media-cdn.example/userfiles/uploads/jslib/video_recharge_rule.html"

    const val KEY_URL = "KeyUrl"

    const val SCHEME_FILE = "file"

    /**
     * These values are returned as liveType by the bridge subclasses and become the object name in
     * the generated javascript: call, for example PayLiveVideo.livingDataCallBack(...).
     */
    const val LOGIN_LIVE_VIDEO = "LoginLiveVideo"
    const val PAY_LIVE_VIDEO = "PayLiveVideo"
    const val USER_GRADE_LIVE_VIDEO = "UserGradeLiveVideo"
    const val CREDIT_LIVE_VIDEO = "CreditLiveVideo"

    const val VERSION = "version"
    /**
     * The bridges send these strings unchanged as the first argument of livingDataCallBack, and
     * the page matches on that exact spelling, so changing the text ("crystallCount", "reacharge")
     * stops the page from recognising the message.
     */
    const val CRYSTAL_COUNT = "crystallCount"
    const val BILL_LIST = "billList"
    const val RECHARGE = "reacharge"
    const val USER_GRADE = "userGrade"
    const val MODIFY_NAME = "modifyName"
    /**
     * emptyToDefault falls back to this when a payload is null or empty, and a successful recharge
     * sends it as its payload, so the page always gets JSON text.
     */
    const val EMPTY_JSON = "{}"
    const val PAGE_LOAD_FAILED_MSG = "网页无法打开"
    const val ABOUT_BLANK = "about:blank"
    const val IS_SHOW_GUIDE = "isShowGuide"
    const val SUPPORT_DARK = "support_dark"
    const val SUPPORT_WEBEXT = "support_webext"
    const val MODIFY_MEDAL = "modifyMedal"
    const val RECEIVE_CREDIT = "receiveCredit"

    const val CRYSTAL_H5_TEST =
      "https://assets-stage.staging-cdn.example/userfiles/cms/video_living/crystal.html"
    const val CRYSTAL_H5_RELEASE =
      "https://assets.media-cdn.example/userfiles/cms/video_living/crystal.html"

    const val LEVEL_H5_TEST =
      "https://assets-stage.staging-cdn.example/userfiles/cms/video_living/level.html"

    /**
     * The four getters work the same way: in the release environment they return the
     * media-cdn.example page, otherwise the staging-cdn.example page, with nothing cached, so the
     * check runs again on every call.
     */
    fun getUserGradeH5():String{
      return if (LiveDomains.isRlsEnv()) {
        LEVEL_URL_RELEASE
      } else {
        LEVEL_H5_TEST
      }
    }
    fun getPayTipH5():String{
      return if (LiveDomains.isRlsEnv()) {
        PAY_TIP_URL_RELEASE
      } else {
        PAY_TIP_URL_TEST
      }
    }
    fun getChargeProtocolH5():String{
      return if (LiveDomains.isRlsEnv()) {
        CHARGE_PROTOCOL_URL_RELEASE
      } else {
        CHARGE_PROTOCOL_URL_TEST
      }
    }
    fun getRechageH5():String{
      return if (LiveDomains.isRlsEnv()) {
        CRYSTAL_H5_RELEASE
      } else {
        CRYSTAL_H5_TEST
      }
    }

  }
}
