package com.heytap.baselib.cloudctrl.anotation

/**
 * Numbers an entity field: the converters fill it from and write it to the config column of
 * that index.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldIndex(val index: Int)
