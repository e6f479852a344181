/*
 * Tags a class or file with a module id and version, which ModuleInfoReader reads reflectively.
 */
package com.heytap.baselib.cloudctrl.anotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Runtime retention lets getAnnotation see this at run time; the -1 default id is rejected there.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FILE)
annotation class Module(
    val moduleId: Long = -1, val version: Int = 0
)
