/*
 * Persists live-tab state in three MMKV stores, which each accessor opens again by ID. One store
 * holds the day the nickname hint was last shown. One holds the recommend popup flags and bubble
 * time. One holds the cached live list text and its read flag. Missing keys fall back to the
 * getters' defaults: day 0, empty data, read true, popup not opened, new device true and bubble
 * time 0.
 */
package com.heytap.yolilivetab.cache

import com.tencent.mmkv.MMKV

object LivingPrefs {

        private const val LIVING_DATA_STORE_ID = "living_data"
        private const val RECOMMEND_POPUP_STORE_ID = "recommend_popup"
        private const val NICKNAME_STORE_ID = "nickname"

        private const val KEY_DATE_NICKNAME = "key_date_nickname"
        private const val KEY_IS_OPEN_POPUP = "key_is_open_popup"
        private const val KEY_NEW_DEVICE_POPUP = "key_new_device_popup"
        private const val KEY_DATE_POPUP = "key_date_popup"
        private const val KEY_LIVING_DATA = "key_living_data"
        private const val KEY_LIVING_READ = "key_living_read"


        /**
         * The object holds no MMKV handle, and each of the three helpers calls mmkvWithID again on
         * every use.
         */
        private fun nicknameMMkv(): MMKV = MMKV.mmkvWithID(
            NICKNAME_STORE_ID
        )

        private fun recommendPopupMMkv(): MMKV = MMKV.mmkvWithID(
            RECOMMEND_POPUP_STORE_ID
        )

        private fun livingDataMMkv(): MMKV = MMKV.mmkvWithID(
            LIVING_DATA_STORE_ID
        )

        /**
         * 存下提示文案显示的时间
         */
        fun putDate2Nickname(dayOfYear: Int) {
            nicknameMMkv().encode(KEY_DATE_NICKNAME, dayOfYear)
        }

        /**
         * Returns 0 when nothing was stored, and 0 is not a real day of year (1 to 366), so the
         * first daily check always counts as a new day.
         */
        fun getDate2Nickname() = nicknameMMkv().decodeInt(KEY_DATE_NICKNAME, 0)

        /**
         * 存一个是否展示过弹窗的标识
         */
        fun putIsOpenPopup(isNew: Boolean) {
            recommendPopupMMkv().encode(KEY_IS_OPEN_POPUP, isNew)
        }

        /**
         * 把直播数据存到本地，用于下次打开展示用
         */
        fun putLivingData(dataContent: String) {
            livingDataMMkv().encode(KEY_LIVING_DATA, dataContent)
        }

        fun putLivingRead(read: Boolean) {
            livingDataMMkv().encode(KEY_LIVING_READ, read)
        }

        /**
         * A null from decodeString becomes an empty string, so callers never receive null.
         */
        fun getLivingData(): String = livingDataMMkv().decodeString(
            KEY_LIVING_DATA, ""
        ) ?: ""

        /**
         * Defaults to true, so with nothing stored the data counts as already read.
         */
        fun getLivingRead() = livingDataMMkv().decodeBool(
            KEY_LIVING_READ, true
        )

        fun getIsOpenPopup() = recommendPopupMMkv().decodeBool(
            KEY_IS_OPEN_POPUP, false
        )

        /**
         * 存是否是新设备第一次进来的标识，同时更新是否展示过弹窗的标识
         */
        fun putIsNewDevicePopup(isNew: Boolean) {
            recommendPopupMMkv().encode(KEY_NEW_DEVICE_POPUP, isNew)
            putIsOpenPopup(isNew)
        }

        /**
         * Defaults to true, so a device that never wrote this key is treated as new.
         */
        fun getIsNewDevicePopup() = recommendPopupMMkv().decodeBool(
            KEY_NEW_DEVICE_POPUP, true
        )

        /**
         * 存气泡的时间
         */
        fun putDate2Popup(dayOfYear: Long) {
            // Stored as a Long; the adapter passes System.currentTimeMillis() here, not a day
            // number.
            recommendPopupMMkv().encode(KEY_DATE_POPUP, dayOfYear)
        }

        fun getDate2Popup() = recommendPopupMMkv().decodeLong(KEY_DATE_POPUP, 0L)


    }
