/*
 * Centered, fixed-size confirmation dialog with cancel and recharge buttons. The caller registers
 * a listener through clickCallBack before showing it; pressing the OK button invokes the listener
 * with true and dismisses, while cancel just dismisses. A shared preference flag is set true when
 * the view is inflated and false when it is destroyed, so other code can check whether the dialog
 * is on screen. Title and message fonts are restyled through a plugin font API when that API is
 * available.
 */
package com.yy.mobile.pay

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.teldafen.mobile.heytap.api.YY2OPFontAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.memoryrecycle.views.YYTextView
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.utils.DisplayUtils2
import com.yy.mobile.util.pref.CommonPref
import com.garvato.baseapi.R

class PayDialogCommond : BasePopupComponent() {
    private lateinit var rootView: View
    /**
     * Looked up once on first access; stays null when getApi returns null.
     */
    private val action by lazy { RepluginBridge.getApi(YY2OPFontAction::class.java) }
    /**
     * Must be set via clickCallBack before the OK button is pressed, otherwise the lateinit access
     * throws.
     */
    private lateinit var mCallBack: (Boolean) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Touches outside the dialog do not dismiss it.
            setCanceledOnTouchOutside(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawableResource(R.color.transparent)
            window!!.setGravity(Gravity.CENTER)
            // Width 320dp by height 161dp in pixels, e.g. 960 by 483 px at density 3.0.
            val layoutParams = DisplayUtils2.dip2px(BasicConfig.getInstance().appContext,320.0f)
            val height = DisplayUtils2.dip2px(BasicConfig.getInstance().appContext,161.0f)
            window!!.setLayout(layoutParams, height)

            val windowParams = window!!.attributes
            windowParams.dimAmount = 0.40f
            window!!.attributes = windowParams
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.layout_paydialog_common, container, false)
        // Marks the dialog as showing; onDestroyView clears the same key, which equals the
        // IsPayDialogCommondShow constant.
        CommonPref.getInstance().putBoolean("IsPayDialogCommondShow", true)
        return rootView
    }

    fun clickCallBack(callback: (Boolean) -> Unit) {
        mCallBack = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<YYTextView>(R.id.btn_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<YYTextView>(R.id.btn_cancel)
            .setBackgroundResource(R.drawable.dialog_btn_color_cancel_lb_corner_18)
        requireView().findViewById<YYTextView>(R.id.btn_ok)
            .setBackgroundResource(R.drawable.dialog_btn_color_cancel_rb_corner_18)
        // The OK label is set in code, replacing whatever the layout defines.
        requireView().findViewById<YYTextView>(R.id.btn_ok).text = "充值"

        if (action != null) {
            action?.setFont(requireView().findViewById<TextView>(R.id.title), true)
        }

        if (action != null) {
            action?.setFont(requireView().findViewById<TextView>(R.id.message), true)
        }

        requireView().findViewById<YYTextView>(R.id.btn_ok).setOnClickListener {
            mCallBack.invoke(true)
            dismissAllowingStateLoss()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared on view destruction, covering both button dismissals and any other teardown.
        CommonPref.getInstance().putBoolean("IsPayDialogCommondShow", false)
    }

    companion object {
        const val TAG = "PayDialogCommond"
        const val IsPayDialogCommondShow = "IsPayDialogCommondShow"

        @JvmStatic
        fun instance(): PayDialogCommond {
            val args = Bundle()
            val fragment = PayDialogCommond()
            fragment.arguments = args
            return fragment
        }
    }
}
