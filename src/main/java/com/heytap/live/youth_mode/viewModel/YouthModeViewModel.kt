/*
 * Static facade for youth-mode data, where each call is forwarded to the live video manager
 * obtained from an injected IYoliVideoManagerOp. setIYoliVideoManager must run first. Until then,
 * writes are silently dropped and reads return false or 0L. The same fallbacks apply when
 * getLiveYoliVideoManager returns null. Apart from the injected reference, this class keeps no
 * state.
 */
package com.heytap.live.youth_mode.viewModel

import android.annotation.TargetApi
import android.os.Build
import com.heytap.live.app_instance.videomanager.IYoliVideoManagerOp

class YouthModeViewModel {
    companion object {
        /**
         * A single shared reference, so a later setIYoliVideoManager call replaces it for every
         * caller.
         */
        private var mIYoliVideoManagerOp: IYoliVideoManagerOp? = null
        fun setIYoliVideoManager(iYoliVideoManagerOp: IYoliVideoManagerOp) {
            mIYoliVideoManagerOp = iYoliVideoManagerOp
        }

        @JvmStatic
        fun putOpenYouthStatusToPref(userId: String, isOpenYouth: Boolean) {
            mIYoliVideoManagerOp?.getLiveYoliVideoManager()
                ?.putOpenYouthStatusToPref(userId, isOpenYouth)
        }

        @JvmStatic
        fun getOpenYouthStatusFromPref(userId: String): Boolean {
            // Defaults to false, so without a manager youth mode reads as not open.
            return mIYoliVideoManagerOp?.getLiveYoliVideoManager()?.getOpenYouthStatusFromPref(userId) ?: false
        }

        /**
         * 当前用户是否处于黑名单年龄用户里
         */
        @JvmStatic
        fun isInBlackListStatus(userId: String): Boolean {
            // Without a manager this reports that the user is not in the blacklist.
            return mIYoliVideoManagerOp?.getLiveYoliVideoManager()?.isInBlackList(userId) ?: false
        }

        @JvmStatic
        fun putCloseYouthTodayStatusToPref(userId: String) {
            mIYoliVideoManagerOp?.getLiveYoliVideoManager()?.putCloseYouthTodayStatusToPref(userId)
        }

        /**
         * 判断用户是否在今天关闭过青少年模式
         */
        @JvmStatic
        fun isCloseYouthToaday(userId: String): Boolean {
            return mIYoliVideoManagerOp?.getLiveYoliVideoManager()?.isCloseYouthToaday(userId) ?: false
        }

        @JvmStatic
        fun getYouthTimeStatusFromPref(userId: String): Long {
            // Returns 0L when no manager is available, which cannot be told apart from a stored
            // value of zero.
            return mIYoliVideoManagerOp?.getLiveYoliVideoManager()?.getYouthTimeStatusFromPref(userId) ?: 0L
        }

        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @JvmStatic
        fun putYouthTimeStatusToPref(userId: String, consumeTime: Long) {
            mIYoliVideoManagerOp?.getLiveYoliVideoManager()
                ?.putYouthTimeStatusToPref(userId, consumeTime)
        }

        /**
         * 判断是否需要弹出防沉迷弹窗
         */
        @JvmStatic
        fun checkIfShowPreventDrowningDialog(): Boolean {
            // A missing manager yields false, so no anti-addiction dialog is requested.
            return mIYoliVideoManagerOp?.getLiveYoliVideoManager()?.checkIfShowPreventDrowningDialog() ?: false
        }
    }
}
