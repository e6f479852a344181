package com.teldafen.mobile.magnet.core.init

/**
 * 标记为必传的属性
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class Must
