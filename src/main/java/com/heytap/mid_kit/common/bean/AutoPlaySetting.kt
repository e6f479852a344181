/*
 * Holds the user's auto-play choice (all networks, Wi-Fi only, or closed) as one shared instance.
 * It saves that choice in private shared preferences and uses the latest network type to decide
 * whether playback may start. Construction loads the saved choice, reads the active network type,
 * registers for network and server-config callbacks, then loads the auto-play percentage.
 * onNetworkChanged keeps currentNetType up to date for canAutoPlay, and onConfigChanged reloads
 * autoPlayPercent when its key changes. onTypeChange writes a new choice to memory and preferences
 * together.
 */
package com.heytap.mid_kit.common.bean

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import com.heytap.browser.video.common.R
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.network_observer.NetworkObserver
import com.heytap.yoli.network_observer.NetworkUtils2
import com.heytap.yoli.sp.SharedPrefsManager
import kotlin.ReplaceWith

class AutoPlaySetting
private constructor() : ServerConfigManager.ConfigChangedListener, NetworkObserver.NetworkChangeListener {
    companion object {
        const val NET_ALL_STATE = 0
        const val NET_WIFI_STATE = NET_ALL_STATE + 1
        const val TYPE_UNKNOWN = -1
        const val TYPE_ALL_NET = 0
        const val TYPE_ONLY_WIFI = 1
        const val PERCENTAGE_KEY = "autoPlayPercentage"
        const val DEFAULT_PERCENT = 40

        const val CLOSE = 2
        private const val KEY_TYPE = "type"
        private const val SP_NAME = "auto_play"

        /**
         * 提示气泡消失时间
         */
        private var TIP_DURATION = 5

        @JvmStatic
        val instance: AutoPlaySetting by lazy {
            AutoPlaySetting()
        }

        @JvmStatic
        fun getTIP_DURATION(): Int {
            return TIP_DURATION
        }
    }

    private val mPrefs: SharedPreferences

    private var typeDescs: Array<String>? = null

    /**
     * 当前网络
     */
    private var currentNetType: Int = -99

    var autoPlayType: Int = TYPE_ALL_NET
        private set

    var autoPlayPercent: Int = DEFAULT_PERCENT
        private set


    // mPrefs must be assigned before the saved type is read; when no type has been saved, the type
    // falls back to TYPE_ALL_NET.
    init {
        mPrefs = SharedPrefsManager.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        autoPlayType = mPrefs.getInt(KEY_TYPE, TYPE_ALL_NET)
        val networkInfo = NetworkUtils2.getActiveNetworkInfo(AppContextHolder.getInstance().getAppContext())
        if (networkInfo != null) {
            currentNetType = networkInfo.type
        }
        NetworkObserver.getInstance().registerBackgroundObserver(this)
        ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext()).registerConfigChangedListener(this)
        updateAutoPlayPercent()
    }

    val isOpenAutoPlay: Boolean
        get() = autoPlayType != CLOSE

    // Memory changes at once, while apply() writes to disk in the background; the next
    // construction reads the value back.
    fun onTypeChange(type: Int) {
        autoPlayType = type
        mPrefs.edit().putInt(KEY_TYPE, type).apply()
    }

    fun getTypeDescArr(context: Context): Array<String> {
        if (typeDescs == null) {
            typeDescs = arrayOf(context.getString(R.string.auto_play_all_net),
                    context.getString(R.string.auto_play_only_wifi),
                    context.getString(R.string.auto_play_close))
        }
        return typeDescs!!
    }

    fun getTypeDesc(context: Context): String {
        if (typeDescs == null) {
            getTypeDescArr(context)
        }
        // The array index follows the type constants: 0 all networks, 1 Wi-Fi only, 2 (CLOSE)
        // closed.
        return typeDescs!![autoPlayType]
    }

    val stateValue: Int
        get() {
            return autoPlayType
        }

    fun canAutoPlay(): Boolean {
        return canAutoPlayByNet(currentNetType)
    }

    @Deprecated("use canAutoPlay() instead", ReplaceWith("canAutoPlay()"))
    val autoPlay: Boolean
        get() = canAutoPlay()

    // Closed always refuses. All-network mode accepts any type except TYPE_UNKNOWN, and Wi-Fi-only
    // accepts only TYPE_WIFI. For a mobile type (0), Wi-Fi-only returns false while all-network
    // returns true.
    private fun canAutoPlayByNet(netType: Int): Boolean {
        return if (autoPlayType == CLOSE) {
            false
        } else {
            if (autoPlayType == TYPE_ALL_NET) {
                netType != TYPE_UNKNOWN
            } else {
                netType == ConnectivityManager.TYPE_WIFI
            }
        }
    }

    private fun updateAutoPlayPercent() {
        autoPlayPercent = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext())
                .getIntValue(PERCENTAGE_KEY, DEFAULT_PERCENT)
    }

    override fun onNetworkChanged(connected: Boolean, lastType: Int, currType: Int, foreground: Boolean) {
        currentNetType = currType
    }

    // A reload happens only when the key list is non-empty and contains PERCENTAGE_KEY. It rereads
    // the singleton manager rather than the config passed in.
    override fun onConfigChanged(changedKeys: List<String?>?, config: ServerConfigManager?) {
        if (!changedKeys.isNullOrEmpty() && null != config) {
            if (changedKeys.contains(PERCENTAGE_KEY)) {
                updateAutoPlayPercent()
            }
        }
    }
}
