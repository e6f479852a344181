/*
 * Closes the dialog it is attached to when the negative button is clicked.
 */
package com.heytap.yoli.push

import android.content.DialogInterface

internal object DismissNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
