/*
 * Closes the dialog it is attached to when the positive button is clicked.
 */
package com.heytap.yoli.push

import android.content.DialogInterface

internal object DismissPositiveListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
