package com.heytap.mid_kit.common.dpl

import com.heytap.login.yoli.YoliDomains
import com.heytap.yoli.app_instance.AppContextHolder

object LiveConstants {

    const val LEVEL_URL_TEST = "https://dhfs-test-cpc.wanyol.com/userfiles/cms/video_living/level.html"

    const val LEVEL_URL = "https://dhfs.heytapimage.com/userfiles/cms/video_living/level.html"

    const val CRYSTAL_URL_TEST = "https://dhfs-test-cpc.wanyol.com/userfiles/cms/video_living/crystal.html"

    const val CRYSTAL_URL = "https://dhfs.heytapimage.com/userfiles/cms/video_living/crystal.html"

    val ACCESSOR = Accessor()

    const val LIVE_PATH = "/live"

    const val BRIDGE_PATH = "/live/bridge"

    const val MAIN_LIST_PATH = "/live/main_list_live"

    const val SUBSCRIBE_PATH = "/live/subscribe"

    const val PAY_PATH = "/live/pay"

    const val USER_GRADE_PATH = "/live/user_grade"

    const val SID_KEY = "sid"

    const val SSID_KEY = "ssid"

    const val COVER_IMG_KEY = "coverImg"

    const val REPLAY_ID_KEY = "replayId"

    const val REPLAY_URL_KEY = "replayUrl"

    const val TITLE_KEY = "title"

    const val CP_UID_KEY = "cpUid"

    const val STREAM_INFO_KEY = "streamInfo"

    private const val H5_URL = "h5_url"

    private const val NEED_LOGIN_KEY = "need_login"

    private const val LIVE_TYPE_KEY = "live_type"

    private const val LIVE_ON_KEY = "live_on"

    private const val REPLAY_KEY = "replay"

    private val LIVE_ROOT_URL = "${ACCESSOR.liveBaseUrl}/live"

    val liveRoot: String
        get() {
            return LIVE_ROOT_URL
        }

    val needLoginKey: String
        get() {
            return NEED_LOGIN_KEY
        }

    val liveTypeKey: String
        get() {
            return LIVE_TYPE_KEY
        }

    val liveOnKey: String
        get() {
            return LIVE_ON_KEY
        }

    val replayKey: String
        get() {
            return REPLAY_KEY
        }

    class Accessor {
        val `package`: String
            get() {
                val packageName = AppContextHolder.getInstance().appContext.packageName
                // The package is read from the app context on every access. "com.coloros.yoli"
                // yields "com.heytap.yoli", and any other package name is returned unchanged.
                return if ("com.coloros.yoli" == packageName) "com.heytap.yoli"
                else packageName
            }

        val liveBaseUrl: String
            get() {
                return "live://${`package`}"
            }

        val liveRootUrl: String
            get() {
                // Returns the root cached at initialization, whereas liveBaseUrl is recomputed on
                // each read.
                return liveRoot
            }

        val h5UrlKey: String
            get() {
                return H5_URL
            }

        val needLoginKeyName: String
            get() {
                return needLoginKey
            }

        val liveTypeKeyName: String
            get() {
                return liveTypeKey
            }

        val liveOnKeyName: String
            get() {
                return liveOnKey
            }

        val replayKeyName: String
            get() {
                return replayKey
            }

        val crystalUrl: String
            get() {
                // Evaluated on every read, so an environment change at runtime changes the URL
                // returned.
                return if (YoliDomains.isRlsEnv()) {
                    CRYSTAL_URL
                } else {
                    CRYSTAL_URL_TEST
                }
            }

        val levelUrl: String
            get() {
                return if (YoliDomains.isRlsEnv()) {
                    LEVEL_URL
                } else {
                    LEVEL_URL_TEST
                }
            }
    }
}
