/*
 * Shows a fan-club rule web page in a bottom popup of fixed height. newInstance packs url, title
 * and a pull flag into the arguments, and onCreate reads them back, falling back to an empty
 * string or false. onCreateView hands them to FansClubDialogWebView. Unlike the medal popup, this
 * one clears FLAG_DIM_BEHIND, so the screen behind stays undimmed.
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
import androidx.fragment.app.DialogFragment
import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.DisplayUtils2

/**
 * 粉丝团-规则
 */
class FansclubRuleWebComponent : BasePopupComponent() {

    /**
     * Assigned in onCreate from the arguments, which runs before onCreateView loads this url.
     */
    private var url = ""
    private var title = ""
    private var isPullEnable = false
    /**
     * Same 496.33 dp height as the medal popup, applied in onCreateDialog and again in onStart.
     */
    private val height = DisplayUtils2.convertDpToPixel(496.33f, BasicConfig.getInstance().appContext).toInt()

    companion object {
        const val TAG = "FansclubRuleWebComponent"
        @JvmStatic
        fun newInstance(url: String, title: String, isPullEnable: Boolean): FansclubRuleWebComponent =
            FansclubRuleWebComponent().also {
                it.arguments = Bundle().apply {
                    putString("url", url)
                    putString("title", title)
                    putBoolean("isPullEnable", isPullEnable)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        // The getString default covers a missing key, and the elvis covers a null arguments
        // bundle.
        url = arguments?.getString("url", "") ?: ""
        isPullEnable = arguments?.getBoolean("isPullEnable", false) ?: false
        title = arguments?.getString("title", "") ?: ""
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawableResource(R.color.transparent)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setWindowAnimations(R.style.DialogAnimation)
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            // Removes dimming, so what lies behind the popup keeps full brightness.
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Loads the page right after inflation with the values read in onCreate. The child
        // fragment manager is passed so the web view can add fragments owned by this popup.
        val view = inflater.inflate(R.layout.rs_live_fansclub_ruleweb_ly, container)
        (view.findViewById(R.id.fansclub_rule_explanation) as FansClubDialogWebView).loadWebUrl(url,title,childFragmentManager,isPullEnable)
        return view
    }

}
