package com.teldafen.mobile.heytap.config.data

/**
 * 配置项的标记接口
 */
interface ConfigItem
