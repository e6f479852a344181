/*
 * Defines a single source that supplies an optional CloudConfig instance.
 */
package com.heytap.okhttp.extension.config

import com.heytap.baselib.cloudctrl.CloudConfig

interface CloudConfigFactory {

    fun getCloudConfig(): CloudConfig?
}
