/*
 * Shows a web page in a bottom-anchored dialog whose height comes from the query parameters of the
 * routed url. ARouter creates the dialog by route path. In onCreate, url is injected and parsed
 * into entiry by HalfWindowDialogMgr. onCreateDialog then reads entiry.h for the window height,
 * and onViewCreated builds a web fragment through WebViewFragmentApi and adds it to the inflated
 * layout. The page can close the dialog with module "ui" and action "closeHalfWindow", which hides
 * it on the main thread and answers the page's callback.
 */
package com.yy.mobile.ui.common.halfwindow

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.util.commonweb.CommonWebClient
import com.yy.mobile.util.javascript.ResultData
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseApi
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi

/**
 * This path is how HalfWindowDialogMgr.openHalfWindow builds the dialog through ARouter.
 */
@Route(path = HalfWindowDialogMgr.ROUTE_PATH)
class HalfWindowDialog : PopupComponent() {

    /**
     * Empty until ARouter.inject in onCreate fills it from the route's "url" extra.
     */
    @Autowired
    var url: String = ""

    private var mWVFragment: IWebViewFragmentInterface? = null

    /**
     * Set in onCreate and never null afterwards, since parserUrlConfig always returns an entity;
     * its h sets the window height.
     */
    private var entiry: UrlEntity? = null

    private var rootView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        // Width fills the parent and height is entiry.h in pixels; if the url had no h parameter,
        // h stays 0 and that is the height passed.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, entiry?.h ?: 0)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog, for the style to reach the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // Injection must come first, because the next line parses the url it fills in.
        ARouter.getInstance().inject(this);
        entiry = HalfWindowDialogMgr.instance.parserUrlConfig(url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a non-null container the layout is attached to it and that root is returned; with
        // null the inflated layout itself is returned.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.half_web_dialog, container)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        entiry?.let {
            // A new fragment is created on every call; it is null when no WebViewFragmentApi is
            // registered, and then nothing is shown.
            val fragment = createWebViewFragment(it.url)
            if (fragment != null) {
                // The cast throws if the created fragment does not implement
                // IWebViewFragmentInterface.
                mWVFragment = fragment as IWebViewFragmentInterface
                if (isDetached || rootView == null) {
                    MLog.warn(TAG, "[initView],Can't not show mWVFragment")
                } else {
                    childFragmentManager.beginTransaction().run {
                        // A freshly created fragment is normally neither detached nor added, so
                        // the add branch is usually taken.
                        if (fragment.isDetached) {
                            attach(fragment as Fragment)
                        } else {
                            if (!fragment.isAdded) {
                                add(
                                    R.id.half_window_container,
                                    fragment as Fragment,
                                    TAG
                                )
                            }
                        }
                        // Unlike commit, this does not throw when the activity state is already
                        // saved, but the change may be lost on restore.
                        commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Returns null when CoreApiManager has no WebViewFragmentApi. The listener only logs page
     * start and finish and handles one bridge call.
     */
    private fun createWebViewFragment(url: String): BaseLinkFragment<*, *>? {
        val listener = object : CommonWebClient() {
            override fun onPageStarted(view: WebView?, url: String?, favIcon: Bitmap?) {
                super.onPageStarted(view, url, favIcon)
                MLog.info(TAG, "onPageStarted $url")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                MLog.info(TAG, "onPageFinished $url")
            }

            override fun invokeFromWebPage(
                module: String?,
                action: String?,
                callbackId: String?,
                apiCallback: IApiModule.ApiCallback?,
                context: Context?
            ): String {
                MLog.info(TAG, "$module,$action,$callbackId")
                // Only this module and action pair is handled; every other call returns an empty
                // string.
                if (module == "ui" && action == "closeHalfWindow") {
                    val resultData = ResultData()
                    // Hiding and the callback are posted, so this method returns its JSON before
                    // the dialog is hidden.
                    YYTaskExecutor.postToMainThread(object : Runnable{
                        override fun run() {
                            this@HalfWindowDialog.hide()
                            if (apiCallback != null) {
                                // The page receives the same JSON that is returned below, wrapped
                                // in single quotes.
                                apiCallback.invokeCallback("\'" + JsonParser.toJson(resultData) + "\'")
                            }
                        }
                    })
                    return JsonParser.toJson(resultData)
                }

                return ""
            }
        }

        var fragment: BaseLinkFragment<*, *>? = null
        if (CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java) != null) {
            val api: BaseApi? = CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java)
            // The cast to IWebViewEventListener throws if the CommonWebClient subclass does not
            // implement it.
            fragment = (api!! as WebViewFragmentApi).createWebViewFragment(
                url,
                true,
                listener as IWebViewEventListener,
                false
            )
        }
        return fragment
    }

    companion object {
        /**
         * Also serves as the child fragment tag and as the dialog tag in openHalfWindow.
         */
        const val TAG = "HalfWindowDialog"
    }
}
