/*
 * Shows the turntable page as a full-width dialog anchored at the bottom, hosting a web view
 * fragment that loads UriProvider.OpDialIndexUrl. onCreateDialog sizes and styles the window;
 * onViewCreated sizes the content container from the screen width and adds the web fragment into
 * it. The flag canOutSizeCancel, driven by TurntableComponentStateEvent, decides whether a tap on
 * the outside area closes the dialog and whether the back key is swallowed, while
 * TurntableComponentCloseEvent dismisses it. Events arrive through a TurntableComponentEventBinder
 * created once in onEventBind.
 */
package com.teldafen.mobile.heytap.turntable

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.turntable.core.TurntableComponentCloseEvent
import com.teldafen.mobile.heytap.turntable.core.TurntableComponentStateEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.webview.WebViewEventListener
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi
import com.garvato.core.UriProvider

class TurntableComponent : BasePopupComponent() {

    companion object {
        const val TAG = "TurntableComponent"
        @JvmStatic
        fun newInstance() = TurntableComponent()
    }

    private var mWVFragment: IWebViewFragmentInterface? = null
    private var rootView: View? = null

    private var mTurntableComponentSniperEventBinder: EventBinder<TurntableComponent>? = null
    /**
     * True while no draw is running; changed only by onTurntableComponentState.
     */
    private var canOutSizeCancel = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps are handled by the outsize_container click listener instead, which checks
        // canOutSizeCancel.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.DialogAnimation)

        val density = context?.resources?.displayMetrics?.density!!
        // The window leaves a 25 dp gap at the top: with density 3.0 the gap is 75 px, so a 2340
        // px tall screen gives a 2265 px window.
        val dialogportion = Math.ceil(25 * density.toDouble())
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,DisplayUtils2.getScreenHeight(BasicConfig.getInstance().appContext)-dialogportion.toInt())
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener{
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // While a draw runs, back key events with repeat count 0 are consumed so the
                // dialog stays open; returning false leaves the key to default dialog handling.
                if (!canOutSizeCancel && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event != null) {
                        return event.repeatCount == 0
                    }
                }
                return false
            }
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.op_dialog_turntable_layout, container)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.outsize_container).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Dismisses with state loss allowed; during a draw it only shows a toast.
                if (canOutSizeCancel) {
                    dismissAllowingStateLoss()
                } else {
                    ToastCompat.makeText(context!!, "正在抽奖中", Toast.LENGTH_SHORT).show()
                }
            }
        })

        //设置容器size，高度按屏幕宽度等比缩放
        val screenWidth: Int = DisplayUtils2.getScreenWidth(BasicConfig.getInstance().appContext)
        // Height follows width: a 1080 px wide screen gives 1080 / 0.71022725 ≈ 1520.6, truncated
        // to 1520, plus 1 = 1521 px.
        val containerHeight = (screenWidth / 0.71022725f).toInt() + 1
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,containerHeight)
        // Pinned to the bottom of its RelativeLayout parent.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        requireView().findViewById<RelativeLayout>(R.id.turntable_container).layoutParams = params
        requireView().findViewById<RelativeLayout>(R.id.turntable_container).requestLayout()

        val dialUrl = UriProvider.OpDialIndexUrl
        // Null when WebViewFragmentApi is not registered, and then no page is shown.
        val wv : BaseLinkFragment<*,*>? = createWebViewFragment(dialUrl)
        if (wv != null) {
            mWVFragment = wv as IWebViewFragmentInterface
            // The fragment is committed only while this dialog is attached and its view has been
            // inflated; otherwise a warning is logged.
            if (!isDetached && rootView != null) {
                val transaction = childFragmentManager.beginTransaction()
                // A detached instance is reattached; a fresh one is added into turntable_container
                // under TAG in this dialog's child manager; one that is already added is left
                // alone.
                if (wv.isDetached) {
                    transaction.attach(wv)
                } else {
                    if (!wv.isAdded) {
                        transaction.add(R.id.turntable_container, wv, TAG)
                    }
                }
                // Allowing state loss lets the commit run after state was saved instead of
                // throwing.
                transaction.commitAllowingStateLoss()
            } else {
                MLog.warn(TAG, "[initView],Can't not show mWVFragment")
            }
        }
    }

    /**
     * Each fragment gets a new TurntableWebListener, which only logs page start and finish.
     */
    private fun createWebViewFragment(url: String): BaseLinkFragment<out MvpPresenter<*>, *>? {
        var fragment: BaseLinkFragment<out MvpPresenter<*>, *>? = null
        val listener: TurntableWebListener = TurntableWebListener()
        if (null != CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java)) {
            fragment = (CoreApiManager.getInstance()
                .getApi(WebViewFragmentApi::class.java)!!)
                .createWebViewFragment(url, true, listener, false)
        }
        return fragment
    }

    @BusEvent
    fun onCloseComponent(event: TurntableComponentCloseEvent) {
        // Only isClose true dismisses; state loss is allowed so this still works after the state
        // was saved.
        if (event.isClose) {
            dismissAllowingStateLoss()
        }
    }

    // 抽奖中不可点击外部关闭
    @BusEvent
    fun onTurntableComponentState(event: TurntableComponentStateEvent) {
        // A running draw blocks outside-tap dismissal and swallows back; any other state
        // re-enables both.
        canOutSizeCancel = !event.isRunningTurntable
    }

    // 与web页面交互
    class TurntableWebListener : WebViewEventListener() {
        override fun onPageStarted(view: WebView?, url: String?, favIcon: Bitmap?) {
            super.onPageStarted(view, url, favIcon)
            MLog.info(TAG, "onPageStarted $url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            MLog.info(TAG, "onPageFinished $url")
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused across bind cycles; unbind does nothing if it was
        // never created.
        if (mTurntableComponentSniperEventBinder == null) {
            mTurntableComponentSniperEventBinder = TurntableComponentEventBinder()
        }
        mTurntableComponentSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mTurntableComponentSniperEventBinder?.unBindEvent()
    }
}
