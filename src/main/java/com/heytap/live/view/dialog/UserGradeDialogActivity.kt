/*
 * A title-less activity that shows the user grade layout. Its knowit handler, shaped as an XML
 * onClick method, closes it and opens the grade web page.
 */
package com.heytap.live.view.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.Window

import com.heytap.live.R
import com.heytap.live.business_module.h5.H5Constants
import com.heytap.live.business_module.h5.ui.UserGradeHtmlActivity

class UserGradeDialogActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_activity_user_grade_dialog)
    }

    fun knowit(view: View) {
        finish()
        UserGradeHtmlActivity.launch(this, H5Constants.getUserGradeH5(), true)
    }

    override fun onPause() {
        // Passing 0, 0 turns off the transition animation when this activity leaves the screen.
        overridePendingTransition(0, 0)
        super.onPause()
    }
}
