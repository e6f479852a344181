/*
 * Contract that returns an MPInfo object on request and takes no arguments.
 */
package com.teldafen.mobile.meipai.api

interface YY2MPInfoAction {

    fun getMPInfo(): MPInfo
}
