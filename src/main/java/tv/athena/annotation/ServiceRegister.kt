package tv.athena.annotation

import kotlin.reflect.KClass

/**
 * AxisService注册注解
 *
 * @param service 需要注册的类
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ServiceRegister(val service: KClass<*>)
