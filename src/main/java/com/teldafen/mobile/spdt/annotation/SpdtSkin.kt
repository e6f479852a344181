package com.teldafen.mobile.spdt.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 换肤注解。
 *
 * 标注在 Activity 类上，表示该界面需要资源换肤。
 * 全局换肤模式下所有 Activity 都会换肤，无需标注。
 *
 * 用法：
 * ```
 * @SpdtSkin
 * class MainActivity : AppCompatActivity()
 * ```
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SpdtSkin
