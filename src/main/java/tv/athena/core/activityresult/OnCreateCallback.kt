/*
 * Deprecated hook with a single no-argument onCreate method.
 */
package tv.athena.core.activityresult

@Deprecated("请使用athena组提供的 init注解,1.4.23之后的版本实现此接口类将不会在application中调用")
interface OnCreateCallback {

    fun onCreate()
}
