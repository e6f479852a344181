/*
 * Share result listener whose four methods default to no-ops; it is Serializable, so it can travel
 * in a Bundle.
 */
package com.teldafen.mobile.meipai.api

import java.io.Serializable

interface YYShareCallback :Serializable{
    fun onCancel(){}
    fun onFail(){}
    fun onReport(){}
    fun onSuccess(){}
}
