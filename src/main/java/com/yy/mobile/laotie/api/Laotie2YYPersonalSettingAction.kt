package com.yy.mobile.laotie.api

/**
 * Opens the user's personal settings page.
 */
interface Laotie2YYPersonalSettingAction {

    fun enterPersonalSetting()
}
