/*
 * A FrameLayout panel that inflates a rule-explanation layout with a title, a back icon and an
 * explanation icon, and hosts a web-view fragment in its container. Callers pass a FragmentManager
 * to loadWebUrl. The first call creates the fragment through the core API bridge and adds it under
 * TAG; later calls find it by that tag and only change its URL and pull settings. The container is
 * hidden on each load and shown again once the fragment's listener reports the page finished.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.FansClubBackgroundRes
import com.yy.mobile.liveapi.webview.WebViewEventListener
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog
import com.yy.mobile.utils.RSFontUtil
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi

class FansClubDialogWebView : FrameLayout {


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attri: AttributeSet) : super(context, attri) {
        init(context)
    }

    constructor(context: Context, attri: AttributeSet, deftype: Int) : super(context, attri, deftype) {
        init(context)
    }

    /**
     * Public so callers can reach the icon directly; init hides it and needImageBackIcon shows it
     * again.
     */
    var mImageBack: ImageView? = null
    private var mExplanationIv: ImageView? = null
    private var webUrl: String = ""
    private var mWVFragment: IWebViewFragmentInterface? = null
    /**
     * Written by loadWebUrl before createWebViewFragment reads it, so a new fragment gets the
     * current flag.
     */
    private var isPullEnable = false
    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.rs_fansclub_rule_explanation, this)
        mImageBack = view.findViewById(R.id.rule_image_back)
        mExplanationIv = view.findViewById(R.id.explanation_iv)
        mImageBack?.let {
            // The back icon starts hidden and appears only after needImageBackIcon is called.
            if (it.visibility != View.GONE) it.visibility = View.GONE
        }
        view.setBackgroundResource(FansClubBackgroundRes.fansClubBGResId(context))
        val title = view.findViewById<TextView>(R.id.rule_title)
        RSFontUtil.setFont(title,true)
        // Touches that reach the panel itself are consumed, so they do not fall through to views
        // behind it.
        setOnTouchListener(TouchConsumer.CONSUMER)
    }

    /**
     * 显示顶部返回按钮
     */
    fun needImageBackIcon(){
        mImageBack?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
    }

    /**
     * 设置解释按钮可点
     */
    fun setExplanationIconShow(title: String,
                               content: String) {
        mExplanationIv?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
        // Each call replaces the click listener, so a click shows the title and content from the
        // most recent call.
        mExplanationIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The popup is created on the first click and reused after that; setInfo refreshes
                // its text on every click.
                if (mFansClubPopWindow == null) {
                    mFansClubPopWindow = FansClubTipsPopupWindow(context)
                }
                mFansClubPopWindow?.setInfo(title, content)
                // The popup is anchored to the right and top of this panel, offset by 4dp and 52dp
                // converted to pixels.
                mFansClubPopWindow?.show(this@FansClubDialogWebView, Gravity.RIGHT or Gravity.TOP, DisplayUtils2.convertDpToPixel(4f,
                    BasicConfig.getInstance().appContext).toInt(), DisplayUtils2.convertDpToPixel(52f,
                    BasicConfig.getInstance().appContext).toInt())

            }
        })
    }

    /*--start ：解释内容相关数据--*/
    private var mFansClubPopWindow: FansClubTipsPopupWindow? = null
    /**
     * 隐藏解释按钮
     */
    fun hideExplanationIcon() {
        mExplanationIv?.let {
            if (it.visibility != View.GONE) it.visibility = View.GONE
        }
    }


    /**
     * url改变之后，重新装载webview
     * @param url web url
     */
    fun loadWebUrl(url: String, title: String, supportFragmentManager: FragmentManager, isPullEnable: Boolean) {
        // An empty URL returns before anything else, so the title, pull flag and fragment all stay
        // as they were.
        if (url.isEmpty()) {
            MLog.info(TAG, "url isempty")
            return
        }
        val fl_container = findViewById<FrameLayout>(R.id.fansclub_rule_web_container)
        // The container stays invisible until onPageFinished makes it visible, so a half-loaded
        // page is not shown.
        if (fl_container.visibility != View.INVISIBLE) {
            fl_container.visibility = View.INVISIBLE
        }

        val tvTitle: TextView = findViewById(R.id.rule_title)
        tvTitle.text=title
        // Must be set before createWebViewFragment below, which passes this field to the new
        // fragment.
        this.isPullEnable = isPullEnable
        //先找对应的fragment
        var fragment = supportFragmentManager.findFragmentByTag(TAG)
        if (fragment == null) {
            //没有对应fragment，新建一个
            val webViewFragment = createWebViewFragment(url)
            // The "as" cast throws a ClassCastException if the bridge returns a fragment that does
            // not implement the interface.
            mWVFragment = webViewFragment as IWebViewFragmentInterface
            mWVFragment?.setEnablePullRefresh(isPullEnable)
            mWVFragment?.setEnableLoadMore(isPullEnable)
            var transaction =  supportFragmentManager.beginTransaction()
            // A detached fragment is reattached and one that is not added is added. If it is
            // already added, the transaction is committed empty.
            if (webViewFragment.isDetached) {
                transaction.attach(webViewFragment)
            } else  if(!webViewFragment.isAdded){
                //没有处于detach或add的状态，说明还没有对应的关系，就add
                transaction.add(R.id.fansclub_rule_web_container, webViewFragment, TAG)
            }
            // Allows the commit even after the host has saved its state, at the cost of possibly
            // losing the change on restore.
            transaction.commitAllowingStateLoss()
        } else {
            //已有fragment，直接更新url
            (fragment as IWebViewFragmentInterface).setUrl(url, true)
            fragment.setEnablePullRefresh(isPullEnable)
            fragment.setEnableLoadMore(isPullEnable)
        }

    }

    private fun createWebViewFragment(url: String): BaseLinkFragment<*, *> {

        //页面加载完成后才显示容器
        return CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java)!!
            .createWebViewFragment(url, true,object : WebViewEventListener() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    MLog.info(TAG, " WebViewEventListener is  onPageFinished! $url")

                    // The container is looked up again on every finished page, so it is shown for
                    // each page, not only the first.
                    val fl_container = findViewById<FrameLayout>(R.id.fansclub_rule_web_container)
                    if (fl_container.visibility != View.VISIBLE) {
                        fl_container.visibility = View.VISIBLE
                    }
                }
            }, isPullEnable)

    }

    /*---end：解释内容相关数据---*/
    private class TouchConsumer private constructor() : OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            return true
        }

        companion object {
            /**
             * One stateless instance is shared by every panel.
             */
            val CONSUMER = TouchConsumer()
        }

    }

    companion object {
        /**
         * Serves both as the log tag and as the fragment tag that loadWebUrl searches for.
         */
        const val TAG = "FansClubDialogWebView"
    }
}
