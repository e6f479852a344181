package com.yy.mobile.http.qos

import com.example.configcenter.BaseConfig
import com.example.configcenter.DataParser
import com.example.configcenter.Publess
import com.example.configcenterannotation.BssConfig

/**
 * Http QoS sampling settings from the config center.
 */
@BssConfig(bssCode = "mobyy-base", name = "httpQos")
class QosConfigDataEntity {

    /**
     * Share of processes, 0 to 100, that report http quality.
     */
    var mQosPercentage: Int = 0

    /**
     * Parts of urls that are never reported.
     */
    var blackList: List<String> = emptyList()

    override fun toString(): String {
        return "QosConfigDataEntity(mQosPercentage=$mQosPercentage, blackList=$blackList)"
    }
}

/**
 * The "httpQos" config of the "mobyy-base" group: "percentage" holds a number, "blackList" a JSON
 * array of url parts. A missing or unreadable key keeps its default.
 */
class QosConfigDescriptor : BaseConfig<QosConfigDataEntity>() {

    override val name: String = "httpQos"

    override val bssCode: String = "mobyy-base"

    override fun defaultValue(): QosConfigDataEntity = QosConfigDataEntity()

    override fun dataParser(): DataParser<QosConfigDataEntity> = object : DataParser<QosConfigDataEntity> {
        override fun parse(keyValues: Map<String, String>): QosConfigDataEntity {
            val data = QosConfigDataEntity()
            keyValues["percentage"]?.trim()?.toIntOrNull()?.let { data.mQosPercentage = it }
            keyValues["blackList"]?.let {
                try {
                    Publess.gson().fromJson(it, Array<String>::class.java)?.let { list ->
                        data.blackList = list.toList()
                    }
                } catch (e: Exception) {
                    Publess.logger().e(e)
                }
            }
            return data
        }
    }
}
