/*
 * Shows a notice dialog with an optional title, message and up to two text buttons, configured
 * only through newInstance. newInstance copies its arguments into private fields. onCreateDialog
 * reads the button texts, canCancel and gravity to set back-key and outside-touch handling,
 * dimming, width and bottom offset. onViewCreated uses the texts and callbacks to fill or hide
 * four TextViews in op_fragment_notice_dialog. An empty string hides its view, so a dialog may
 * show no buttons at all.
 */
package com.teldafen.mobile.heytap.dialog

import android.app.Dialog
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
import com.yy.mobile.util.ScreenUtil

class OPNoticeDialogFragment : PopupComponent() {

    companion object {

        const val TAG = "VivoNoticeDialogFragment"

        private const val CENTER_MARGIN_PERCENT = 0.083333336f

        private const val BOTTOM_MARGIN_PERCENT = 0.044444446f

        /**
         * Every argument has a default, so callers pass only what they need by name.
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
            gravity: Int = Gravity.BOTTOM
        ): OPNoticeDialogFragment {
            return OPNoticeDialogFragment().apply {
                this.title = title
                this.message = message
                this.positiveButtonText = positiveButtonText
                this.negativeButtonText = negativeButtonText
                this.onPositiveButtonClick = onPositiveButtonClick
                this.onNegativeButtonClick = onNegativeButtonClick
                this.onDismissListener = onDismissListener
                this.canCancel = canCancel
                this.gravity = gravity
            }
        }
    }

    /**
     * These fields are set only by newInstance. An instance built any other way keeps the empty
     * defaults below.
     */
    private var title: String = ""

    private var message: String = ""

    private var positiveButtonText: String = ""

    private var negativeButtonText: String = ""

    private var onPositiveButtonClick: () -> Unit = {}

    private var onNegativeButtonClick: () -> Unit = {}

    private var canCancel: Boolean = true

    private var gravity: Int = Gravity.BOTTOM

    private var onDismissListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the style is already in place when onCreateDialog builds the dialog.
        setStyle(
            STYLE_NO_FRAME,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dialog with both buttons must be answered through one of them
        val cannotCancel = positiveButtonText.isNotEmpty() && negativeButtonText.isNotEmpty() || !canCancel

        // Returning true consumes the back key, so it does nothing while cannotCancel holds.
        // Because && binds before ||, canCancel true with only a positive text gives cannotCancel
        // false, and back cancels normally.
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK && cannotCancel
        }

        // Uses the same flag as the back key, so both ways of cancelling agree.
        dialog.setCanceledOnTouchOutside(!cannotCancel)

        dialog.setOnDismissListener {
            onDismissListener.invoke()
        }

        dialog.window?.run {
            setWindowAnimations(R.style.DialogAnimation)

            // A transparent window background leaves only the inflated layout visible.
            setBackgroundDrawableResource(R.color.transparent)

            // The mask equals the flag, so only FLAG_DIM_BEHIND is changed; setDimAmount then sets
            // how dark the dim is.
            setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )

            setDimAmount(0.55f)

            // Only an exact Gravity.BOTTOM takes the bottom margin. Any other value, including
            // combined flags such as BOTTOM or CENTER_HORIZONTAL, takes the center margin and gets
            // no y offset.
            val marginPercent = if (gravity == Gravity.BOTTOM) {
                BOTTOM_MARGIN_PERCENT
            } else {
                CENTER_MARGIN_PERCENT
            }

            setGravity(gravity)

            // The width fraction is what is left after one margin on each side. For bottom this is
            // 1 - 2 × 0.044444446 ≈ 0.911, and for center it is 1 - 2 × 0.083333336 ≈ 0.833,
            // passed to percentWidth.
            setLayout(
                ScreenUtil.getInstance().percentWidth(1 - (marginPercent * 2)),
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            if (gravity == Gravity.BOTTOM) {
                // With bottom gravity, the window's y attribute counts up from the bottom edge, so
                // this lifts the dialog off that edge by the margin amount.
                setAttributes(attributes.apply {
                    y = ScreenUtil.getInstance().percentWidth(marginPercent)
                })
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(
            R.layout.op_fragment_notice_dialog,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the view for an empty string and shows it with the text otherwise.
        val setTextIfNotEmpty: (TextView, String) -> Unit = { textView, textString ->
            textView.run {
                if (textString.isEmpty()) {
                    visibility = View.GONE
                } else {
                    text = textString
                    visibility = View.VISIBLE
                }
            }
        }
        val setTextWithClickIfNotEmpty: (TextView, String, () -> Unit) -> Unit = { textView, textString, onClick ->
            textView.run {
                if (textString.isEmpty()) {
                    visibility = View.GONE
                } else {
                    text = textString

                    // The callback runs before hide(), so it executes while the dialog is still
                    // showing.
                    setOnClickListener {
                        onClick.invoke()

                        hide()
                    }
                }
            }
        }

        // Each of the four ids must exist in the inflated layout for these lookups to find a view.
        requireView()
            .findViewById<TextView>(R.id.tv_title)
            .run {
                setTextIfNotEmpty(this, title)
            }

        requireView()
            .findViewById<TextView>(R.id.tv_message)
            .run {
                setTextIfNotEmpty(this, message)
            }

        requireView()
            .findViewById<TextView>(R.id.tv_negative)
            .run {
                setTextWithClickIfNotEmpty(this, negativeButtonText, onNegativeButtonClick)
            }

        requireView()
            .findViewById<TextView>(R.id.tv_positive)
            .run {
                setTextWithClickIfNotEmpty(this, positiveButtonText, onPositiveButtonClick)
            }
    }
}
