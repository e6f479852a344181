/*
 * Builder contract for permission requests: callers set the rationale, granted and denied
 * callbacks, each of which returns the request for chaining, and then call start to run it.
 */
package tv.athena.util.permissions.request

import tv.athena.util.permissions.helper.ActionCallback
import tv.athena.util.permissions.helper.RationaleCallback

/**
 * @des： 规定权限请求的 抽象 工具
 */
interface PermissionRequest<T> {
    /**
     * 触发请求事件
     */
    fun start()

    fun rationale(
        rationale: RationaleCallback<T>
    ): PermissionRequest<T>

    fun onGranted(
        granted: ActionCallback<T>
    ): PermissionRequest<T>

    fun onDenied(
        denied: ActionCallback<T>
    ): PermissionRequest<T>

}
