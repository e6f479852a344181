/*
 * Statistics constants: an app id, category and event codes, and step numbers 0 to 4.
 */
package com.heytap.baselib.cloudctrl.stat

object StatConstants {
    const val APP_ID = 0
    const val CATEGORY_STAT = "10010"
    const val EVENT_STAT = "10011"

    const val STEP_DOWNLOAD = 0
    const val STEP_VERIFY = 1
    const val STEP_UNZIP = 2
    const val STEP_READ = 3
    const val STEP_DONE = 4

}
