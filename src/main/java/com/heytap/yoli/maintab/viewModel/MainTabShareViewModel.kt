/*
 * Android ViewModel holding one mutable field, the currently selected Channel, which stays null
 * until assigned.
 */
package com.heytap.yoli.maintab.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel

class MainTabShareViewModel(app: Application) : AndroidViewModel(app) {
    var currentSelectedChannel: Channel? = null
}
