/*
 * Holds the log tag that PatchAdBusiness imports for its messages.
 */
package com.heytap.mid_kit.common.ad.patch

object PatchConstants {

    const val TAG = "PatchVideoBusiness"
}
