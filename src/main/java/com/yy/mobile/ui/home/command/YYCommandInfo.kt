/*
 * Holds an H5 URL and a JSON payload, plus the Bundle keys that CommandBundle and the popup use
 * for them.
 */
package com.yy.mobile.ui.home.command

import com.facebook.stetho.json.annotation.JsonValue
import java.io.Serializable

data class YYCommandInfo(@JsonValue var h5Url: String, @JsonValue var jasonData: String) : Serializable {
    companion object {
        val H5_URL = "h5Url"
        val JSON = "jsonData"
    }
}
