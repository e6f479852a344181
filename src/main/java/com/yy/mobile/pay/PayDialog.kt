/*
 * Bottom-sheet fragment that lets the user pay an existing order with Alipay or WeChat Pay.
 * instance() stores the order id in the arguments, onCreate reads it back, and onViewCreated wires
 * three rows: the two pay rows call toPay with a type code and the cancel row dismisses. toPay
 * hands the order, the type and a weak callback reference to the plugin-side recharge API. The
 * callback closes the dialog once a result arrives, whether the result is true or false.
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
import android.widget.LinearLayout
import com.teldafen.mobile.meipai.api.YY2MPRechargeAction
import com.yy.mobile.baseapi.YYRechargeCallBack
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.utils.DisplayUtils2
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.baseapi.R
import java.lang.ref.WeakReference

class PayDialog : BasePopupComponent() {

    private var rootView: View? = null
    /**
     * Empty until onCreate reads it; an empty id makes toPay do nothing.
     */
    private var orderId: String = ""

    // Held strongly here so the weak reference handed to the pay API stays valid
    private val callBack = object : YYRechargeCallBack {
        override fun onRechargeResult(result: Boolean) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Created once per fragment and passed on every toPay call.
     */
    private val callBackRef = WeakReference<YYRechargeCallBack>(callBack)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // Falls back to an empty string when the arguments or the key are missing.
        orderId = arguments?.getString(OrderIdKey, "") ?: ""
        MLog.info(TAG, "orderId = $orderId")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).let {
            it.setCanceledOnTouchOutside(true)
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window!!.setBackgroundDrawableResource(R.color.transparent)
            it.window!!.setGravity(Gravity.BOTTOM)
            val layoutParams = ViewGroup.LayoutParams.MATCH_PARENT
            // Fixed 180dp height converted to pixels, e.g. 540 px at a density of 3.0, with full
            // screen width.
            val height = DisplayUtils2.dip2px(BasicConfig.getInstance().appContext,180.0f)
            it.window!!.setLayout(layoutParams, height)

            val windowParams = it.window!!.attributes
            // Darkens the content behind to 55 percent; dimAmount only takes effect with the
            // FLAG_DIM_BEHIND added below.
            windowParams.dimAmount = 0.55f
            it.window!!.attributes = windowParams
            it.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(R.layout.meipai_pay_dialog_layout, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.alipay_item)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    toPay(AliPay)
                }
            })

        requireView().findViewById<LinearLayout>(R.id.wechatpay_item)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    toPay(WeChatPay)
                }
            })

        requireView().findViewById<LinearLayout>(R.id.cancel_item)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dismissAllowingStateLoss()
                }
            })
    }

    private fun toPay(type: Int) {
        if (!StringUtils.isEmpty(orderId)) {
            MLog.info(TAG, "type = $type")
            // Nothing happens if the API lookup returns null; context!! throws if the fragment is
            // no longer attached.
            RepluginBridge.getApi(YY2MPRechargeAction::class.java)?.toMPPay(context!!, orderId, type, callBackRef)
        }
    }

    companion object {
        const val TAG = "PayDialog"
        const val OrderIdKey = "OrderIdKey"

        /**
         * Payment type codes passed as the type argument of toMPPay.
         */
        const val AliPay = 1
        const val WeChatPay = 2

        /**
         * Use this factory rather than the constructor so the order id survives fragment
         * re-creation through the arguments bundle.
         */
        @JvmStatic
        fun instance(orderId: String): PayDialog {
            val args = Bundle()
            args.putString(OrderIdKey, orderId)
            val fragment = PayDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
