/*
 * Contract that supplies a business source string.
 */
package com.teldafen.mobile.heytap.api

interface YY2OPBussinessSourceAction {
    fun opBussinessSource(): String
}
