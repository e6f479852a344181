/*
 * Shows a bottom confirmation dialog with a tip line, an OK button and a Cancel button, whose
 * texts depend on the SecondConfirmationType given to newInstance. onCreate reads the type back
 * from the arguments and sets the default language to "zh". onViewCreated looks up the views,
 * applies the font, fills in the texts for the type and wires both buttons to the callbacks stored
 * by setClicklistner. The callbacks live only in fields, so they must be set on each instance
 * before the user taps. Cancel always closes the dialog, while OK leaves closing to its callback.
 */
package com.yy.mobile.fansclub.common

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.yy.mobile.R
import com.yy.mobile.fansclub.bean.FansClubMedal
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.utils.LocaleUtils
import com.yy.mobile.utils.RSFontUtil

class SecondConfirmationDialog : BasePopupComponent() {
    companion object {
        const val TAG = "SecondConfirmationDialog"

        @JvmStatic
        fun newInstance(

            type: SecondConfirmationType
        ): SecondConfirmationDialog {
            return SecondConfirmationDialog().apply {
                val args = Bundle()
                // putSerializable needs the type value to be Serializable.
                args.putSerializable("type", type)
                arguments = args
            }
        }
    }

    /**
     * Null when the arguments or the "type" key are missing; then the `when` below takes the empty
     * else branch and only the cancel text is set.
     */
    private var type: SecondConfirmationType? = null
    /**
     * Set only through setClicklistner and not kept in the bundle; while they are null, taps run
     * no callback.
     */
    private var okCallBack: ((View) -> Unit)? = null
    private var cancelCallBack: ((View) -> Unit)? = null

    private var rootView: View? = null;
    private var pannelTip: TextView? = null;
    private var okTxt: TextView? = null;
    private var cancelTxt: TextView? = null;
    private var okBtn: View? = null;
    private var cancelBtn: View? = null;
    var bean: FansClubMedal? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // Casting to a nullable type turns a missing value into null rather than an exception.
        type = arguments?.getSerializable("type") as SecondConfirmationType?
        LocaleUtils.setdefaultLanguage(context!!, "zh");
    }

    override fun onStart() {
        super.onStart()
        // Full width and wrap-content height: the window is as tall as the inflated layout.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.rs_secondconfiremation_dialog_animation)
        // The attributes are changed on a local reference and then assigned back, so the window
        // picks up the dim amount and the size.
        var params = dialog.window!!.attributes;
        params.dimAmount = 0.4f
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.window!!.attributes = params
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in rootView so that onViewCreated can find the child views.
        rootView = LayoutInflater.from(context).inflate(R.layout.rs_live_second_confircomtion_ly, container)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If rootView is null every view field stays null, and the safe calls below do nothing.
        rootView?.let {
            pannelTip = it.findViewById(R.id.pannel_tip)
            okTxt = it.findViewById(R.id.okTxt)
            cancelTxt = it.findViewById(R.id.cancelTxt)
            okBtn = it.findViewById(R.id.ok_btn)
            cancelBtn = it.findViewById(R.id.cancel_btn)
        }
        setFont();
        when (type) {
            SecondConfirmationType.isJoinFansClub -> {
                pannelTip?.run {
                    // Visibility is only written when the tip is not already GONE; in the join
                    // case the OK button gets the plain OK text.
                    if (visibility != View.GONE) {
                        visibility = View.GONE
                    }
                }
                okTxt?.text = context?.resources?.getString(R.string.rs_ok_button_text)
            }
            SecondConfirmationType.notEnoughBlance -> {
                pannelTip?.text = context?.resources?.getString(R.string.rs_notenoughblance_dialog_tip_text)
                okTxt?.text = context?.resources?.getString(R.string.rs_isrecharge_text)
            }
            SecondConfirmationType.renewal -> {
                pannelTip?.text = context?.resources?.getString(R.string.rs_renewal_dialog_tip_text)
                okTxt?.text = context?.resources?.getString(R.string.rs_isok_renewal_text)
            }
            else -> {
            }
        }
        cancelTxt?.text = context?.resources?.getString(R.string.rs_cancel_button_text)
        // OK does not close the dialog; the callback has to call dismiss if that is wanted.
        okBtn?.setOnClickListener { okCallBack?.invoke(it) }
        // Cancel runs the callback first and then closes the dialog, allowing state loss.
        cancelBtn?.setOnClickListener {
            cancelCallBack?.invoke(it)
            this.dismissAllowingStateLoss()
        }
    }

    private fun setFont() {
        RSFontUtil.setFont(pannelTip, false);
        RSFontUtil.setFont(okTxt, false);
        RSFontUtil.setFont(cancelTxt, false);
    }

    /**
     * Replaces any callbacks set earlier; both are needed, and they take effect for taps made
     * after this call.
     */
    fun setClicklistner(okClick: (View) -> Unit, cancelClick: (View) -> Unit) {
        this.okCallBack = okClick
        this.cancelCallBack = cancelClick
    }
}
