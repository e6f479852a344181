/*
 * Holds the rationale, granted and denied callbacks shared by the permission requests. Each setter
 * stores its callback and returns this, so the calls can be chained before start. Subclasses read
 * the fields directly when reporting results.
 */
package tv.athena.util.permissions.request

import android.content.Context
import tv.athena.util.permissions.helper.ActionCallback
import tv.athena.util.permissions.helper.RationaleCallback

/**
 * @des： 实现了 构造器模式的基类
 */
abstract class BaseRequest<T> : PermissionRequest<T> {
    var mRationale: RationaleCallback<T>? = null
    var mGranted: ActionCallback<T>? = null
    var mDenied: ActionCallback<T>? = null
    override fun rationale(rationale: RationaleCallback<T>): PermissionRequest<T> {
        mRationale = rationale
        return this
    }

    override fun onGranted(granted: ActionCallback<T>): PermissionRequest<T> {
        mGranted = granted
        return this
    }

    override fun onDenied(denied: ActionCallback<T>): PermissionRequest<T> {
        mDenied = denied
        return this
    }


    /**
     * 默认的 Rationale 实现
     */
    class DefaultRationale<T> : RationaleCallback<T> {
        /**
         * The default rationale shows nothing and proceeds straight to the request.
         */
        override fun showRationale(context: Context, o: T, executor: RationaleRequest) {
            executor.execute()
        }
    }

    fun getRationale(): RationaleCallback<T> {
        // The default is installed lazily, so later calls return the same instance unless
        // rationale replaces it.
        if (mRationale == null) {
            mRationale = DefaultRationale()
        }
        return mRationale!!
    }
}
