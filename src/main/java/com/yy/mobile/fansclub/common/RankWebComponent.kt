/*
 * Shows a web page in a bottom dialog with a fixed height of 496.33 dp. newInstance packs the URL,
 * title, icon flags and explanation into the arguments bundle, and onCreate reads them back into
 * fields, using defaults for missing keys. onCreateDialog and onStart set up the window, then
 * onViewCreated sets up the FansClubDialogWebView and loads the URL. The back key and the back
 * image both go through goback, which closes the dialog and posts a FansClubOpenDialogEvent. The
 * dialog also closes once the view model reports through mAnchorLiveIsEnd that the live has ended.
 */
package com.yy.mobile.fansclub.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.yy.mobile.EventBus
import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.fansclub.vm.AudienceFanclubInfoViewModel
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.DisplayUtils2

/**
 * "排名"
 */
class RankWebComponent: BasePopupComponent() {
    companion object {
        const val TAG = "RankWebComponent"
        const val UrlKey = "UrlKey"
        const val TitleKey = "TitleKey"
        const val NeedExplanationIconKey = "NeedExplanationIconKey"
        const val NeedBackButtonKey = "NeedBackButtonKey"
        const val ExplanationKey = "ExplanationKey"

        /**
         * Only these five values go into the bundle; explanationTitle is a public var the caller
         * sets on the instance before onViewCreated reads it.
         */
        @JvmStatic
        fun newInstance(
            url: String,
            titleString: String,
            needBackButton: Boolean,
            needExplanationIcon: Boolean,
            explanation: String
        ): RankWebComponent {
            return RankWebComponent().apply {
                val args = Bundle()
                args.putString(UrlKey, url)
                args.putString(TitleKey, titleString)
                args.putBoolean(NeedExplanationIconKey, needExplanationIcon)
                args.putBoolean(NeedBackButtonKey, needBackButton)
                args.putString(ExplanationKey, explanation)
                arguments = args
            }
        }
    }

    /**
     * Assigned in onCreate and first read by the observer in onViewCreated, so it must not be
     * touched before onCreate runs.
     */
    private lateinit var mViewModel: AudienceFanclubInfoViewModel
    private var needExplanationIcon: Boolean = false
    private var url: String = ""
    private var title: String = ""
    private var explanation: String = ""
    private var needBackBtn: Boolean = true
    /**
     * Because this is not kept in the arguments, it falls back to "" whenever the fragment is
     * built anew from its bundle.
     */
    var explanationTitle: String = ""

    /**
     * Converted to pixels once, with the app context, when the fragment is constructed; both
     * onCreateDialog and onStart use it as the window height.
     */
    private var height: Int = DisplayUtils2.convertDpToPixel(496.33f, BasicConfig.getInstance().getAppContext()).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        arguments?.let {
            // A missing key falls back to the default; a value of another type under the key would
            // fail the cast with ClassCastException.
            url = (it.get(UrlKey) ?: "") as String
            title = (it.get(TitleKey) ?: "") as String
            needExplanationIcon = (it.get(NeedExplanationIconKey) ?: false) as Boolean
            // Unlike the explanation icon, which defaults to false, the back button is shown
            // unless the caller says otherwise.
            needBackBtn = (it.get(NeedBackButtonKey) ?: true) as Boolean
            explanation = (it.get(ExplanationKey) ?: "") as String
        }
        mViewModel = ViewModelProviders.of(this).get(AudienceFanclubInfoViewModel::class.java)
    }

    /**
     * Sets up a transparent window at the bottom, full width and `height` tall, that dims what
     * lies behind it to 0.4 and closes on an outside touch.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        dialog.window!!.attributes.dimAmount = 0.4f
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Sets the same full width and fixed height again once the dialog starts, so the window
        // keeps the size chosen in onCreateDialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,  height)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.rs_fansclub_rank_component, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Either hides the icon, or shows it together with explanationTitle and explanation.
        if (!needExplanationIcon) {
            requireView().findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).hideExplanationIcon()
        } else {
            requireView().findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).setExplanationIconShow(explanationTitle, explanation)
        }

        if (needBackBtn) {
            requireView().findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).needImageBackIcon()
        }

        // The listener reacts to every event whose key code is BACK, without checking the action.
        // Because it returns false, the dialog's own back handling still runs after goback.
        dialog!!.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        goback()
                    }
                }
                return false
            }
        });

        // If mImageBack is null the safe call skips this, and no click handler is set.
        requireView().findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).mImageBack?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                goback()
            }
        })

        requireView().findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).loadWebUrl(url, title, childFragmentManager, false)
        // The fragment itself is the lifecycle owner. A true value closes the dialog, and `it!!`
        // throws if the LiveData holds null.
        mViewModel.mAnchorLiveIsEnd.observe(this, Observer<Boolean> {
            if (it!!) {
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Closes the dialog first, allowing state loss, and then posts an event carrying true and an
     * empty map for any subscriber on the default EventBus.
     */
    private fun goback() {
        this@RankWebComponent.dismissAllowingStateLoss()
        val backData = mutableMapOf<String, Any>()
        var webComponentBack : FansClubOpenDialogEvent = FansClubOpenDialogEvent(true, backData)
        EventBus.getDefault().post(webComponentBack)
    }
}
