/*
 * A debug dialog that shows the logged-in uid, the device id, the hdid and the AuthSDK token, plus
 * an access code in one flavor. Long-pressing any of these rows copies its value to the clipboard,
 * shows a toast and closes the dialog. onCreateDialog styles the window, onCreateView inflates the
 * layout, and onViewCreated fills the rows and registers this fragment as their long-click
 * listener. onLongClick then reads each value again at press time rather than copying the shown
 * text.
 */
package com.yy.mobile.ui.setting

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.teldafen.mobile.heytap.api.OP2YYAuthAction
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.memoryrecycle.views.YYTextView
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.sdkwrapper.yylive.sdk.SdkAdapter
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.ClipboardUtil
import com.yy.udbauth.AuthSDK
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.StatisticApi

class DebugUserInfoDialogFragment : DialogFragment(), View.OnLongClickListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.apply {
                attributes.apply {
                    //设置窗口透明度
                    dimAmount = 0.6f
                    // The flag is OR-ed in so that flags already set on the window are kept.
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    // The edited LayoutParams are assigned back to the window so the dim amount
                    // and flag take effect.
                    window!!.attributes = this
                }
                //设置窗口大小
                setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }

            // 允许点击外部消失
            setCanceledOnTouchOutside(true)

        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with a null parent, so its root layout params are dropped and the
        // size comes from the WRAP_CONTENT set on the window.
        return inflater.inflate(R.layout.dialog_fragment_debug_user_info, null)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup uses !!, so a layout without one of these ids throws here.
        requireView().findViewById<YYTextView>(R.id.tv_uid)!!.apply {
            text = "uid: ${LoginUtil.getUid()}"
        }
        requireView().findViewById<YYTextView>(R.id.tv_device_id)!!.apply {
            text = "deviceId: ${HiidoSDK.instance().getDeviceId(activity)}"
        }
        requireView().findViewById<YYTextView>(R.id.tv_hdid)!!.apply {
            text = "hdid: ${CoreManagerBase.getCore(StatisticApi::class.java).hdid}"
        }
        requireView().findViewById<YYTextView>(R.id.tv_ticket)!!.apply {
            text = "ticket: ${AuthSDK.getToken(SdkAdapter.udbAppId)}"
        }


        requireView().findViewById<YYTextView>(R.id.tv_uid)!!.setOnLongClickListener(this)
        requireView().findViewById<YYTextView>(R.id.tv_device_id)!!.setOnLongClickListener(this)
        requireView().findViewById<YYTextView>(R.id.tv_hdid)!!.setOnLongClickListener(this)
        requireView().findViewById<YYTextView>(R.id.tv_ticket)!!.setOnLongClickListener(this)

        // The access-code row is made visible and given a listener only in this flavor; elsewhere
        // it keeps its layout visibility and ignores long presses.
        if (ServiceLocator.currentFlavor() is Flavor236Op) {
            requireView().findViewById<YYTextView>(R.id.tv_heytap_code)!!.apply {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
            }
            requireView().findViewById<YYTextView>(R.id.tv_heytap_code)!!.setOnLongClickListener(this)
            requireView().findViewById<YYTextView>(R.id.tv_heytap_code)!!.apply {
                // A missing OP2YYAuthAction API shows an empty code instead of "null".
                text = "accessCode: ${RepluginBridge.getApi(OP2YYAuthAction::class.java)?.getAccessCode() ?: ""}"
            }
        }
    }

    /**
     * dismissAllowingStateLoss is used so that closing after the state has been saved does not
     * throw.
     */
    private fun copyToClipboard(msg: String) {
        ClipboardUtil.setText(activity, msg)
        Toast.makeText(activity, "已拷贝", Toast.LENGTH_SHORT).show()
        dismissAllowingStateLoss()
    }

    override fun onLongClick(v: View?): Boolean {
        // A null view still consumes the long press, but nothing is copied.
        if (v == null) return true
        when (v.id) {
            // Values are fetched again here, so a uid or token that changed since display is
            // copied in its new form.
            R.id.tv_uid -> copyToClipboard(LoginUtil.getUid().toString())
            R.id.tv_device_id -> copyToClipboard(HiidoSDK.instance().getDeviceId(activity))
            R.id.tv_hdid -> copyToClipboard(CoreManagerBase.getCore(StatisticApi::class.java).hdid)
            R.id.tv_ticket -> copyToClipboard(AuthSDK.getToken(SdkAdapter.udbAppId))
            R.id.tv_heytap_code -> copyToClipboard(RepluginBridge.getApi(OP2YYAuthAction::class.java)?.getAccessCode() ?: "")
            else -> copyToClipboard("")
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
