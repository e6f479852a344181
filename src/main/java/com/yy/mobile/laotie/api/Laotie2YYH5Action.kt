package com.yy.mobile.laotie.api

/**
 * Opens a web page of the union host inside the app.
 */
interface Laotie2YYH5Action {

    fun openH5(url: String)
}
