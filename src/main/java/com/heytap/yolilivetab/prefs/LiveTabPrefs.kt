/*
 * Persists live-tab nickname and recommendation-popup state in two MMKV stores, with typed getters
 * and setters per key. Each call looks the store up again by its id instead of keeping a
 * reference. Setting the new-device popup flag also overwrites the open-popup flag, so whichever
 * of those setters runs last decides the open-popup value.
 */
package com.heytap.yolilivetab.prefs

import com.tencent.mmkv.MMKV

class LiveTabPrefs {

    companion object STORE {

        private const val NICKNAME_STORE_ID = "nickname"
        private const val POPUP_STORE_ID = "recommend_popup"
        private const val KEY_IS_OPEN_POPUP = "key_is_open_popup"
        private const val KEY_NEW_DEVICE_POPUP = "key_new_device_popup"
        /**
         * These key strings and the store ids are what gets persisted; renaming one leaves earlier
         * values behind under the old name.
         */
        private const val KEY_DATE_NICKNAME = "key_date_nickname"
        private const val KEY_DATE_POPUP = "key_date_popup"
        private const val KEY_SAVED_DAY = "key_saved_day"

        private fun nicknameStore(): MMKV {
            return MMKV.mmkvWithID(NICKNAME_STORE_ID)
        }
        private fun popupStore(): MMKV {
            return MMKV.mmkvWithID(POPUP_STORE_ID)
        }

        fun setNicknameDate(value: Int) {
            nicknameStore().encode(KEY_DATE_NICKNAME, value)
        }
        fun getNicknameDate(): Int {
            return nicknameStore().decodeInt(KEY_DATE_NICKNAME, 0)
        }

        fun setOpenPopup(value: Boolean) {
            popupStore().encode(KEY_IS_OPEN_POPUP, value)
        }
        fun isOpenPopup(): Boolean {
            return popupStore().decodeBool(KEY_IS_OPEN_POPUP, false)
        }

        fun setNewDevicePopup(value: Boolean) {
            popupStore().encode(KEY_NEW_DEVICE_POPUP, value)
            setOpenPopup(value)
        }
        fun isNewDevicePopup(): Boolean {
            // Defaults to true, so a device with nothing saved counts as new, while isOpenPopup
            // defaults to false.
            return popupStore().decodeBool(KEY_NEW_DEVICE_POPUP, true)
        }

        fun setDatePopup(value: Long) {
            popupStore().encode(KEY_DATE_POPUP, value)
        }
        fun getDatePopup(): Long {
            return popupStore().decodeLong(KEY_DATE_POPUP, 0)
        }

        /**
         * Day of year that the home list last counted as a new day; 0 until one is saved.
         */
        fun getSavedDay(): Int {
            return popupStore().decodeInt(KEY_SAVED_DAY, 0)
        }

        fun saveDay(day: Int) {
            popupStore().encode(KEY_SAVED_DAY, day)
        }
    }

}
