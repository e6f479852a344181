package com.heytap.httpdns.allnetHttpDns

/**@Description
 * data class AllnetDnsConfig : 配置参数
 */
data class AllnetDnsConfig(
    val enable: Boolean,       // 是否启用
    val region: String,       // 地区
    val appId: String = "",    // (可选)appId
    val appSecret: String = "",// (可选)appSecret
    val extDnsCallback: AllnetHttpDnsCallback?= null,// (可选)对外回调接口
)
