/*
 * Immutable pair of client id and version string, compared by value as a data class.
 */
package com.teldafen.mobile.meipai.api

data class MPInfo(val clientId: String, val mpVersion: String)
