package com.yy.mobile.http.qos

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

/**
 * Found by name when Publess.of(QosConfigDataEntity) is first asked.
 */
class `QosConfigDataEntity$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[QosConfigDataEntity::class.java] = QosConfigDescriptor()
    }
}
