/*
 * Shows a one-button notice dialog with a title and a message. instance stores both in the
 * fragment's arguments Bundle, onCreate reads them back into fields, and onViewCreated writes them
 * into the layout, styles the texts and makes the OK button dismiss the dialog.
 * IsOPDialogCommondShow is set true when the view is inflated and false when it is destroyed, so
 * other code can check whether a notice is showing.
 */
package com.teldafen.mobile.heytap.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.utils.DisplayUtils2

class OPDialogCommond : BasePopupComponent {
    constructor() {}

    private var title = ""
    private var message = ""
    private lateinit var rootView : View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        var bundle = arguments
        // Missing arguments or an empty Bundle leave both texts as empty strings. The keys read
        // here must match the ones written by instance.
        if (bundle != null && !bundle.isEmpty) {
            title = bundle.getString("title", "")
            message = bundle.getString("message", "")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // No-title is requested here, before the dialog gets its content view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setLayout(DisplayUtils2.dip2px(BasicConfig.getInstance().appContext,320f), ViewGroup.LayoutParams.WRAP_CONTENT)

        // The dim amount is set through the window attributes and only takes effect once
        // FLAG_DIM_BEHIND is added below.
        var lp : WindowManager.LayoutParams = dialog.window!!.attributes
        lp.dimAmount = 0.4f
        dialog.window!!.attributes = lp
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.op_common_notice_dialog, container, false)
        IsOPDialogCommondShow = true
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_message).text = message
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        OPFontUtils.setFont(requireView().findViewById<TextView>(R.id.tv_title), true)
        OPFontUtils.setFont(requireView().findViewById<TextView>(R.id.tv_message), true)
        requireView().findViewById<TextView>(R.id.ok_btn).setOnClickListener {
            // dismissAllowingStateLoss still closes the dialog after the host's state has been
            // saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        OPFontUtils.setFont(requireView().findViewById<TextView>(R.id.ok_btn), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IsOPDialogCommondShow = false
    }

    companion object {
        /**
         * 常量
         */
        const val TAG = "OPDialogCommond"
        /**
         * This flag is shared by every instance, so it reflects whichever onCreateView or
         * onDestroyView of any instance ran last.
         */
        var IsOPDialogCommondShow = false

        @JvmStatic
        fun instance(title: String, message: String) = OPDialogCommond().apply {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("message", message)
            arguments = bundle
        }
    }
}
