/*
 * Holds the device manufacturer, lowercased once when the object is first used, alongside fixed
 * manufacturer names and a MIUI property key to compare it against.
 */
package tv.athena.util.permissions.helper

import android.os.Build

internal object ManufacturerInfo {
    val MANUFACTURER: String
    val HUAWEI = "huawei"
    val XIAOMI = "xiaomi"
    val OPPO = "oppo"
    val VIVO = "vivo"
    val MEIZU = "meizu"
    val MIUI_VERSION_NAME = "ro.miui.ui.version.name"

    init {
        MANUFACTURER = Build.MANUFACTURER.toLowerCase()
    }
}
