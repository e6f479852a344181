/*
 * Contract for fetching every config item of one class as a single asynchronous result.
 */
package com.teldafen.mobile.heytap.config

import com.teldafen.mobile.heytap.config.data.ConfigItem

import io.reactivex.Single

interface ConfigRepo2 {

    fun <Config : ConfigItem> requestConfigs(cls: Class<Config>): Single<List<Config>>

}
