/*
 * Deprecated onCreate hook whose message points users to an init annotation.
 */
package tv.athena.core.activity

@Deprecated(message = "请使用athena组提供的 init注解,1.4.23之后的版本实现此接口类将不会在application中调用")
interface AppCreateCallback {

    fun onCreate()

}
