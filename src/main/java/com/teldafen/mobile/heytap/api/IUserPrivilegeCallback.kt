/*
 * Callback that receives a privilege request's result as nullable success data or nullable error
 * text.
 */
package com.teldafen.mobile.heytap.api

interface IUserPrivilegeCallback {
    fun onSuccess(data: String?)

    fun onFail(error: String?)
}
