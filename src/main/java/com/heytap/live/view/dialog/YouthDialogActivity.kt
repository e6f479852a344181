package com.heytap.live.view.dialog

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.Window

import com.heytap.live.R

/**
 * Tells the user that youth mode blocks the paid action they tried; closing the notice closes
 * the activity.
 */
class YouthDialogActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        AlertDialog.Builder(this)
            .setTitle(R.string.live_youth_mode)
            .setMessage(R.string.live_youth_mode_is_enable)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    override fun onPause() {
        overridePendingTransition(0, 0)
        super.onPause()
    }
}
