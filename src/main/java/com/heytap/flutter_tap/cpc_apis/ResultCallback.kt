/*
 * Typed callback through which handlers answer a channel call with a value or an error.
 */
package com.heytap.flutter_tap.cpc_apis

import androidx.annotation.Nullable
import androidx.annotation.UiThread

interface ResultCallback<T> {
    @UiThread
    fun success(@Nullable result: T?)
    @UiThread
    fun error(errorCode: String?, @Nullable errorMessage: String?, @Nullable errorDetails: Any?)
}
