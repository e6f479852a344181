package com.teldafen.mobile.magnet.core.init

/**
 * 标记为可选配置
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class Optional
