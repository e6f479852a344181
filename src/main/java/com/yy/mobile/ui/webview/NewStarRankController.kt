/*
 * Manages a small web page overlay that sits in a fixed-size RelativeLayout near the top-left of
 * the host's root view. init builds the container, which stays hidden until a page finishes
 * loading, then shows a web fragment whose query string carries the current top mic id, sub
 * channel id and top channel id. Bus events, delivered through NewStarRankControllerEventBinder,
 * rebuild the fragment when the top channel or top uid changes and remove it when the user leaves
 * the channel. The webViewShown flag pairs each show with one hide. init must run before any event
 * or orientation change, because those paths dereference selfContainer and fragmentManager with
 * !!.
 */
package com.yy.mobile.ui.webview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.web.WebViewEventAdapter
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.TopUidChangeEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.utils.DisplayUtils2
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi
import com.garvato.core.CoreManagerBase
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore

/**
 * 新星榜网页浮层控制器
 */
class NewStarRankController: EventCompat {

    /**
     * Created lazily on the first onEventBind and reused on later binds.
     */
    private var eventBinder: EventBinder<NewStarRankController>? = null

    /**
     * Holds the fragment; it gets the id R.id.newstarrank_webview_id so that fragment transactions
     * can target it.
     */
    private var selfContainer: RelativeLayout? = null
    private var fragmentManager : FragmentManager? = null
    private var webViewFragment:BaseLinkFragment<*,*>? = null

    /**
     * True from a committed show until the next hide, so repeated show calls cannot stack
     * fragments.
     */
    private var webViewShown = false

    /**
     * Top channel id that the current page was built for; TopUidChangeEvent handling compares
     * against it to detect a channel switch.
     */
    private var currentTopSid:Long = 0

    private var mContext : Context? = null

    companion object {
        val TAG = "NewStarRankController"
        private val baseUrl = "https://activity.example/egg/index?id=416&env=online&yy=1"
    }

    /**
     * dp values are converted to px once, at construction. Height is width plus 4dp: at density 2,
     * width is 128px and height is 136px.
     */
    private var webViewWidth:Int= DisplayUtils2.dip2px(BasicConfig.getInstance().appContext,64f)
    private var webViewHeight:Int = webViewWidth + DisplayUtils2.dip2px(BasicConfig.getInstance().appContext,4f)
    private var topMargin:Int = DisplayUtils2.dip2px(BasicConfig.getInstance().appContext,76f)
    private var marginLeft:Int = DisplayUtils2.dip2px(BasicConfig.getInstance().appContext,8f)

    fun init(mContext: Context, rootView : ViewGroup,fm : FragmentManager) {
        MLog.info(TAG, "------------->init")
        this.mContext = mContext
        this.fragmentManager = fm
        // The container must exist in the layout with its id before showNewStarRankWebView runs,
        // because the fragment is added into that id.
        selfContainer = RelativeLayout(mContext)
        selfContainer?.id = R.id.newstarrank_webview_id
        var param = RelativeLayout.LayoutParams(webViewWidth,webViewHeight)
        param.topMargin = topMargin
        param.leftMargin = marginLeft
        rootView.addView(selfContainer,param)
        // Starts hidden; onPageFinished in the listener makes it visible.
        selfContainer!!.visibility = View.INVISIBLE
        // Recorded before the first show so that later change events compare against this channel.
        currentTopSid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        showNewStarRankWebView()
        CoreManagerBase.addClient(this)
    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        MLog.info(TAG, "------------->onJoinChannelSuccess")
    }

    /**
     * Rebuilds only when changeTop is true. A changed top sid also updates currentTopSid.
     * Otherwise a changed top uid triggers the rebuild: same sid, old uid 1, new uid 2 takes the
     * second branch. With changeTop false nothing happens.
     */
    @BusEvent(sync = true)
    fun updateCurrentChannelMicQueue(busEventArgs: TopUidChangeEvent) {
        val oldTopUid = busEventArgs.getOldTopUid()
        val newTopUid = busEventArgs.getNewTopUid()
        val changeTop = busEventArgs.getChangeTop()
        val newtopSid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        if (currentTopSid != newtopSid && changeTop) {
            MLog.info(TAG, "joinchannelsuccess changetop = " + changeTop)
            currentTopSid = newtopSid
            // Hidden first so that the old page is not seen while the new one loads.
            selfContainer!!.visibility = View.INVISIBLE
            hideNewStarRankWebView()
            showNewStarRankWebView()
        } else if (oldTopUid != newTopUid && changeTop) {
            selfContainer!!.visibility = View.INVISIBLE
            hideNewStarRankWebView()
            showNewStarRankWebView()
        }
    }

    @BusEvent(sync = true)
    fun onLeaveCurrentChannel(eventArgs: ChannelInfoEvent) {
        // Removes only the fragment; the container keeps its current visibility.
        hideNewStarRankWebView()

    }

    fun onDestory() {
        // Only deregisters from CoreManagerBase; the fragment and container stay in place.
        CoreManagerBase.removeClient(this)
    }

    fun onResume() {

    }

    fun onPause() {

    }

    fun onOrientationChange(isLanscape: Boolean) {
        // Portrait sets the container VISIBLE even if the page has not finished loading.
        if (isLanscape) {
            selfContainer!!.visibility = View.GONE
        } else {
            selfContainer!!.visibility = View.VISIBLE
        }
    }

    private fun hideNewStarRankWebView() {
        // No-op when there is no fragment or it is not shown. commitAllowingStateLoss lets the
        // removal proceed after the host has saved its state.
        webViewFragment?.let {
            if (webViewShown) {
                webViewShown = false
                val trans = fragmentManager!!.beginTransaction()
                trans.remove(it)
                trans.commitAllowingStateLoss()
            }
        }
    }

    private fun showNewStarRankWebView() {
        // Official programs never get the overlay. A new fragment is created on every show, so its
        // URL reflects the current channel.
        if (isChannelOfficial()) return

        if (webViewShown) return
        createWebViewFragment()

        try {
            val trans = fragmentManager!!.beginTransaction()
            webViewFragment!!.also {
                // A freshly created fragment is neither detached nor added, so it takes the add
                // path.
                if (it.isDetached()) {
                    trans.attach(it)
                } else if (!it.isAdded()) {
                    val containerId = R.id.newstarrank_webview_id
                    trans.add(containerId, it, TAG)
                }
            }
            trans.commitAllowingStateLoss()
            // Set only after the commit succeeds. If anything throws, it stays false and a later
            // show tries again.
            webViewShown = true
        } catch (e :  Exception){
            MLog.info(TAG,e.toString())
        }
    }

    private fun createWebViewFragment() {
        // Callbacks from the web fragment; only onPageFinished changes state, by revealing the
        // container.
        val listener =   object : WebViewEventAdapter() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                MLog.info(TAG, "onPageFinished " + url)
                selfContainer!!.let {
                    it.visibility = View.VISIBLE
                }
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                MLog.info(TAG, "onPageFinished " + failingUrl + ", errorCode = " + errorCode)
            }

            override fun onViewCreated(view: View?) {
                super.onViewCreated(view)
                MLog.info(TAG, "onViewCreated")
            }

        } as IWebViewEventListener
        // When no WebViewFragmentApi is available, webViewFragment keeps its previous value.
        if (CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java) != null) {
            webViewFragment = CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java)
                .createWebViewFragment(createUrlMethod(), true, listener, false)
        }

        webViewFragment?.let {
            // Pull-to-refresh is disabled only when the fragment implements
            // IWebViewFragmentInterface.
            if (it is IWebViewFragmentInterface){
                it.setEnablePullRefresh(false)
            }
        }
    }


    /**
     * Appends ids to baseUrl. For example, zuid 100, lid 200 and sid 300 give baseUrl followed by
     * "&zuid=100&lid=200&sid=300".
     */
    private fun createUrlMethod(): String {
        val zuid = CoreManagerBase.getChannelLinkCore().currentTopMicId
        val lid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.subSid
        val sid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        return "$baseUrl&zuid=$zuid&lid=$lid&sid=$sid"
    }

    private fun isChannelOfficial(): Boolean {
        // Reads the live top sid at call time, not the cached currentTopSid.
        val channelCore = CoreManagerBase.getCore<ChannelOfficialInfoCore>(ChannelOfficialInfoCore::class.java)
        val topSid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        return channelCore.isOfficialProgram(topSid)
    }

    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = NewStarRankControllerEventBinder()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        // The binder instance is kept so that a later onEventBind can rebind it.
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }




}
