/*
 * When NearManager reports theme2, the controller swaps in a dedicated loading layout and
 * stretches the dialog window to full width. Otherwise it keeps the base layout and window width.
 */
package com.heytap.nearx.uikit.widget.dialog

import android.content.Context
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.heytap.nearx.uikit.NearManager
import com.heytap.nearx.uikit.R

class LoadingAlertController
constructor(
    context: Context,
    di: AppCompatDialog,
    window: Window
) : AlertController(context, di, window) {

    override fun selectContentView(): Int {
        // The chosen id is also written back, so later reads of mAlertDialogLayout match what was
        // inflated.
        mAlertDialogLayout = if (NearManager.isTheme2()) R.layout.nx_alert_dialog_loading_theme2 else mAlertDialogLayout
        return mAlertDialogLayout
    }

    override fun installContent() {
        super.installContent()

        if (NearManager.isTheme2()) {
            val params = mWindow.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT

            mWindow.attributes = params
        }
    }
}
