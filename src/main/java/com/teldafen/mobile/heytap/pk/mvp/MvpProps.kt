/*
 * Serializable holder for the offered props list and a cd value that defaults to 10.
 */
package com.teldafen.mobile.heytap.pk.mvp

import java.io.Serializable

class MvpProps: Serializable {

    companion object {
        const val TAG = "MvpProps"
    }

    var propsDatas = mutableListOf<PropsData>()
    var cd = 10L

    class PropsData {
        var propsUrl = ""
        var propsName = ""
        var propId = 0
    }
}
