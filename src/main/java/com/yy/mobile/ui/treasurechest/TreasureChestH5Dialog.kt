package com.yy.mobile.ui.treasurechest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi

/**
 * The treasure chest's H5 page ("H5_URL") in a dialog. While a roll runs the dialog is
 * intercepted: back and taps outside do not close it until the roll's reply clears the flag.
 */
class TreasureChestH5Dialog : DialogFragment() {

    var intercepted: Boolean = false
        set(value) {
            field = value
            isCancelable = !value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString(KEY_URL) ?: return
        val api = CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java) ?: return
        if (childFragmentManager.findFragmentById(view.id) == null) {
            childFragmentManager.beginTransaction()
                .add(view.id, api.createWebViewFragment(url, false, null, false))
                .commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "TreasureChestH5Dialog"
        private const val KEY_URL = "H5_URL"

        /** Shows the page in the dialog chain's activity, replacing one already open. */
        fun show(bundle: Bundle, linkDialogManager: DialogLinkManager?): Fragment? {
            val activity = linkDialogManager?.mContext?.get() as? FragmentActivity ?: return null
            if (activity.isFinishing) return null
            val manager = activity.supportFragmentManager
            (manager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
            val dialog = TreasureChestH5Dialog()
            dialog.arguments = bundle
            dialog.show(manager, TAG)
            return dialog
        }
    }
}
