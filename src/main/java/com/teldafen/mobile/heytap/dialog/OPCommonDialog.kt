/*
 * Shows a confirm dialog with a title, a message and up to two buttons, each hidden when its text
 * is empty. newInstance copies the caller's texts, callbacks, cancel rule and gravity into private
 * fields. onCreateDialog then uses canCancel and gravity to shape the window, and onViewCreated
 * binds the texts and click callbacks to the inflated layout. onDismissListener is wired to the
 * dialog's own dismiss event.
 */
package com.teldafen.mobile.heytap.dialog

import android.app.Dialog
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent

class OPCommonDialog : PopupComponent() {
    companion object {
        const val TAG = "OPCommonDialog"
        /**
         * The fields below are assigned only here, so build instances through this
         * factory.
         */
        fun newInstance(
            title: String = "",
            message: String = "",
            positiveButtonText: String = "",
            negativeButtonText: String = "",
            onPositiveButtonClick: () -> Unit = {},
            onNegativeButtonClick: () -> Unit = {},
            onDismissListener: () -> Unit = {},
            canCancel: Boolean = true,
            gravity: Int = Gravity.CENTER
        ) = OPCommonDialog().apply {
            this.title = title
            this.message = message
            this.positiveButtonText = positiveButtonText
            this.negativeButtonText = negativeButtonText
            this.onPositiveButtonClick = onPositiveButtonClick
            this.onNegativeButtonClick = onNegativeButtonClick
            this.onDismissListener = onDismissListener
            this.canCancel = canCancel
            // The factory's default gravity is CENTER, so it replaces the field's BOTTOM default
            // unless a caller passes another value.
            this.gravity = gravity
        }
    }

    private var title: String = ""
    private var message: String = ""
    private var positiveButtonText: String = ""
    private var negativeButtonText: String = ""
    private var onPositiveButtonClick: () -> Unit = {}
    private var onNegativeButtonClick: () -> Unit = {}
    private var onDismissListener: () -> Unit = {}
    private var canCancel = true
    private var gravity = Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate so the no-title style is already set when onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Returning true consumes the back key, so with canCancel false back presses never cancel
        // the dialog; every other key returns false and keeps its default handling. The event's
        // action isn't checked, so both the down and the up of back are consumed.
        dialog.setOnKeyListener { p0, p1, p2 ->
            if (p1 == KeyEvent.KEYCODE_BACK && !canCancel) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        dialog.setCanceledOnTouchOutside(canCancel)
        dialog.setOnDismissListener {
            onDismissListener()
        }
        dialog.window?.apply {
            // A transparent window background leaves only the layout's own background visible.
            // FLAG_DIM_BEHIND with a dim amount of 0.4 darkens what lies behind, on a scale where
            // 0 is no dim and 1 is black.
            setBackgroundDrawableResource(R.color.transparent)
            setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.4F)
            setGravity(gravity)
            // The width is 320 dp in pixels from the system display density, truncated; for
            // example, density 2.75 gives 880 px. The height wraps the content.
            val dm = Resources.getSystem().displayMetrics
            val w = (320 * dm.density).toInt()
            setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(R.layout.op_common_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the text, or hides the view when the text is empty
        val setTextOnly = { textView: TextView, text: String ->
            if (text.isEmpty()) {
                textView.visibility = View.GONE
            } else {
                textView.text = text
            }
        }
        // Shows the button text and closes the dialog after the click, or hides the button when the text is empty
        val setTextWithClick = { textView: TextView, text: String, onClick: () -> Unit ->
            if (text.isEmpty()) {
                textView.visibility = View.GONE
            } else {
                textView.text = text
                textView.setOnClickListener {
                    onClick()
                    hide()
                }
            }
        }
        val tvPositive = requireView().findViewById<TextView>(R.id.tv_positive)
        val tvNegative = requireView().findViewById<TextView>(R.id.tv_negative)
        val tvMessage = requireView().findViewById<TextView>(R.id.tv_message)
        val tvTitle = requireView().findViewById<TextView>(R.id.tv_title)
        val divider = requireView().findViewById<View>(R.id.v_divider)
        // This only applies from API 29, where isForceDarkAllowed exists. In night mode the
        // divider is opted out of force dark so the system doesn't recolour it, and a null context
        // counts as not dark.
        if (divider != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val isDarkMode = divider.context?.let {
                (it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            } ?: false
            if (isDarkMode) {
                divider.isForceDarkAllowed = false
            }
        }
        // With newInstance's defaults, all four texts are empty, so every one of these views is
        // hidden.
        setTextOnly(tvTitle, title)
        setTextOnly(tvMessage, message)
        setTextWithClick(tvNegative, negativeButtonText, onNegativeButtonClick)
        setTextWithClick(tvPositive, positiveButtonText, onPositiveButtonClick)
    }
}
