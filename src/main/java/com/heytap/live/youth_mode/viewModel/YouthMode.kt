/*
 * Forwards youth-mode preference reads and writes to a process-wide IYoliVideoManager held in the
 * companion object. Until setVideoManager receives a non-null manager, writes are silently dropped
 * and reads return false or 0L.
 */
package com.heytap.live.youth_mode.viewModel

import android.annotation.TargetApi
import android.os.Build
import com.heytap.live.app_instance.IYoliVideoManager

class YouthMode {

    companion object YouthModeViewModel {

        private const val TAG = "YouthUserSettingManager"

        private var mIYoliVideoManager: IYoliVideoManager? = null

        fun setVideoManager(manager: IYoliVideoManager?) {
            mIYoliVideoManager = manager
        }

        @JvmStatic
        fun putOpenYouthStatusToPref(userId: String, isOpenYouth: Boolean) {
            mIYoliVideoManager?.putOpenYouthStatusToPref(userId, isOpenYouth)
        }

        @JvmStatic
        fun getOpenYouthStatusFromPref(userId: String): Boolean {
            // Falls back to false when no manager is set, so callers cannot tell an absent manager
            // from a stored false.
            return mIYoliVideoManager?.getOpenYouthStatusFromPref(userId) ?: false
        }

        @JvmStatic
        fun putCloseYouthTodayStatusToPref(userId: String) {
            mIYoliVideoManager?.putCloseYouthTodayStatusToPref(userId)
        }

        @JvmStatic
        fun isCloseYouthToaday(userId: String): Boolean {
            return mIYoliVideoManager?.isCloseYouthToaday(userId) ?: false
        }

        @JvmStatic
        fun getYouthTimeStatusFromPref(userId: String): Long {
            return mIYoliVideoManager?.getYouthTimeStatusFromPref(userId) ?: 0L
        }

        @JvmStatic
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        fun putYouthTimeStatusToPref(userId: String, consumeTime: Long) {
            mIYoliVideoManager?.putYouthTimeStatusToPref(userId, consumeTime)
        }

        @JvmStatic
        fun checkIfShowPreventDrowningDialog(): Boolean {
            return mIYoliVideoManager?.checkIfShowPreventDrowningDialog() ?: false
        }

    }


}
