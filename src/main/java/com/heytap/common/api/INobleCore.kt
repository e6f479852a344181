/*
 * Contract exposing an optional SSO id string.
 */
package com.heytap.common.api

interface INobleCore {
    fun getSsoId(): String?
}
