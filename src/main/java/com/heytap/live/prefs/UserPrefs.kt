/*
 * Stores date stamps and flags for the nickname prompt, the new-device popup and a daily new-day
 * check in two MMKV stores with fixed IDs. Each call opens its store by ID through mmkvWithID
 * instead of caching a handle. Keys that were never written fall back to defaults: the nickname
 * and popup flags read true, the new-day flag reads false and the dates read 0.
 */
package com.heytap.live.prefs

import com.tencent.mmkv.MMKV

/**
 * MMKV-backed flags for the nickname and recommend popups.
 */
class UserPrefs {
    companion object {
        private const val nicknameStoreId = "nickname"
        private const val recommendPopupStoreId = "recommend_popup"

        // key for nickname
        private const val dailyFirstNicknameKey = "key_is_daily_first_nickname"
        private const val nicknameDateKey = "key_date_nickname"

        // key for new device popup
        private const val newDevicePopupKey = "key_is_new_device_popup"
        private const val newDevicePopupDateKey = "key_date_new_device_popup"

        // keys for the home list's new-day check
        private const val lastCheckDayKey = "key_last_check_day"
        private const val newDayFlagKey = "key_new_day_flag"

        /**
         * Looked up on every read and write; the nickname keys live here, and the popup and
         * new-day keys live in the recommend_popup store.
         */
        private fun nicknameStore(): MMKV {
            return MMKV.mmkvWithID(nicknameStoreId)
        }

        private fun recommendPopupStore(): MMKV {
            return MMKV.mmkvWithID(recommendPopupStoreId)
        }

        fun setDailyFirstNickname(value: Boolean) {
            nicknameStore().encode(dailyFirstNicknameKey, value)
        }

        /**
         * Reads true when never written, so the first check on a fresh store counts as the first
         * of the day.
         */
        fun isDailyFirstNickname(): Boolean {
            return nicknameStore().decodeBool(dailyFirstNicknameKey, true)
        }

        /**
         * Stored as an Int, while the new-device popup date is a Long, so each must be read back
         * with its matching decode type.
         */
        fun setNicknameDate(date: Int) {
            nicknameStore().encode(nicknameDateKey, date)
        }

        fun getNicknameDate(): Int {
            return nicknameStore().decodeInt(nicknameDateKey, 0)
        }

        fun setNewDevicePopup(value: Boolean) {
            recommendPopupStore().encode(newDevicePopupKey, value)
        }

        fun isNewDevicePopup(): Boolean {
            return recommendPopupStore().decodeBool(newDevicePopupKey, true)
        }

        fun setNewDevicePopupDate(date: Long) {
            recommendPopupStore().encode(newDevicePopupDateKey, date)
        }

        fun getNewDevicePopupDate(): Long {
            return recommendPopupStore().decodeLong(newDevicePopupDateKey, 0L)
        }

        /**
         * Day of year of the last new-day check; 0 until one is stored.
         */
        fun getLastCheckDay(): Int {
            return recommendPopupStore().decodeInt(lastCheckDayKey, 0)
        }

        fun setLastCheckDay(day: Int) {
            recommendPopupStore().encode(lastCheckDayKey, day)
        }

        /**
         * Reads false until setNewDayFlag(true) is stored, unlike the other flags here, which
         * default to true.
         */
        fun isNewDayFlag(): Boolean {
            return recommendPopupStore().decodeBool(newDayFlagKey, false)
        }

        fun setNewDayFlag(value: Boolean) {
            recommendPopupStore().encode(newDayFlagKey, value)
        }
    }
}
