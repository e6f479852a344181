package com.heytap.mid_kit.common.utils

import android.content.Context
import com.heytap.mid_kit.common.live.SpKeys
import com.heytap.yoli.sp.SharedPrefsManager
import com.tencent.mmkv.MMKV

object ProcessHelper {

    /**
     * Whether the main process is in the foreground, as the main process's App last stored it
     * under [SpKeys.AppState.MAIN_PROCESS_FOREGROUND_KEY] in the multi-process store; readable
     * from every process.
     */
    @JvmStatic
    fun isMainProcessForeground(context: Context): Boolean {
        return SharedPrefsManager.getSharedPreferences(SpKeys.AppState.MODULE, MMKV.MULTI_PROCESS_MODE)
            .getBoolean(SpKeys.AppState.MAIN_PROCESS_FOREGROUND_KEY, false)
    }
}
