/*
 * Shows a list of hotspot videos and lets the user open items or subscribe. onCreate wires the
 * title bar, list and refresh layout, reads id and title from the intent or from a URI in an
 * extra, and asks HotSpotViewModel for data. The result arrives through LiveData in onInfoReceive,
 * which fills the adapter and then scrolls to articleId. The subscribe button follows
 * GlobalConfigViewModel's subscribe state, which onResume refreshes each time. Stay time is
 * measured from onResume to onPause, and list exposure is reported through ExposureRecyclerHelper
 * with the exposure callback.
 */
package com.heytap.yoli.plugin.searchvideo

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.SystemFeature
import com.heytap.mid_kit.common.exposure.ExposureRecyclerHelper
import com.heytap.mid_kit.common.exposure.ExposureSlideWindow
import com.heytap.mid_kit.common.immersive.ImmersiveUtils
import com.heytap.mid_kit.common.network.viewmodel.GlobalConfigViewModel
import com.heytap.mid_kit.common.publish.pojo.LoadingState
import com.heytap.mid_kit.common.stat_impl.ContentStat
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.ClickUtils
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.PluginBridge
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.mid_kit.common.view.AndroidxPluginFragmentActivity
import com.heytap.mid_kit.common.view.RecycleViewFooter
import com.heytap.nearx.uikit.widget.dialog.AlertDialog
import com.heytap.struct.vm.HeytapViewModelProviders
import com.heytap.yoli.network_observer.NetworkUtils2
import com.heytap.yoli.plugin.searchvideo.adapter.HotSpotAdapter
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoActivityPluginDayOperatorBinding
import com.heytap.yoli.plugin.searchvideo.model.HotSpotData
import com.heytap.yoli.plugin.searchvideo.viewmodle.HotSpotViewModel
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType
import com.heytap.yoli.statistic_api.stat.cache.StyleCategory

@Route(path = "/search_video_yoli/hotspot")
class HotSpotActivity : AndroidxPluginFragmentActivity() {
    /**
     * Set in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var dataBinding: SearchVideoActivityPluginDayOperatorBinding
    private val adapter by lazy { HotSpotAdapter(this) }

    private val hotViewModel by lazy { ViewModelProviders.of(this).get(HotSpotViewModel::class.java) }

    /**
     * Looked up under a fixed key; hasSubscribe and subscribeStateLiveData are both used on this
     * same instance.
     */
    private val globalConfigViewModel by lazy {
        HeytapViewModelProviders.of(this).get("common_vm_GlobalConfigViewModel_KEY_SINGLETON", GlobalConfigViewModel::class.java)
    }

    /**
     * Comes from the "id" extra or the URI query; while null, nothing is requested, no stats are
     * sent and the buttons stay unwired.
     */
    var id: String? = null
    var title: String? = null
    var  openFrom:String? = null;
    private var listExposure: ExposureRecyclerHelper? = null
    /**
     * Set in onResume only when id is non-null, and read in onPause to compute the stay time.
     */
    private var mStayTime: Long = 0
    var subscribeUrl: String? = null
    /**
     * Set from each subscribe state update; while true, tapping subscribe shows the upgrade dialog
     * instead of opening subscribeUrl.
     */
    var isOld1_2_30 = false

    /**
     * Rebound duration in milliseconds.
     */
    private val mRefreshLayoutReboundDuration = 1 * 1000
    private val mRefreshLayoutHeaderMaxDragRate = 1.5f
    private val mRefreshLayoutFooterMaxDragRate = 3f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveUtils.enableImmersiveMode(this)

        dataBinding = DataBindingUtil.setContentView(this, R.layout.search_video_activity_plugin_day_operator)
        dataBinding.hotspotTitle.settingReturn.setOnClickListener {
            if(!onReturnBack()){
                finish()
            }
        }
        dataBinding.hotspotTitle.title.setText(R.string.search_video_hotspot_title)
        // 隐藏编辑历史按钮
        dataBinding.hotspotTitle.editHistory.visibility = View.GONE
        dataBinding.hotspotTitle.subscribe.setOnClickListener(SubscribeClickListener(dataBinding, this))

        dataBinding.hotspotRecycler.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        dataBinding.hotspotRecycler.setAdapter(adapter)
        with(dataBinding.refreshLayout) {
            setEnableOverScrollDrag(true)
            setReboundDuration(mRefreshLayoutReboundDuration)
            setHeaderMaxDragRate(mRefreshLayoutHeaderMaxDragRate)
            setFooterMaxDragRate(mRefreshLayoutFooterMaxDragRate)

            // Refresh and load-more are both off, so the layout only gives an overscroll bounce
            // even though a footer is installed.
            setEnableRefresh(false)
            setRefreshFooter(RecycleViewFooter(context))
            // The footer dimension is read in pixels, converted to dp, then passed as a float.
            setFooterHeight(DisplayUtils2.px2dp(context, this.resources.getDimension(R.dimen.recycler_footer_height).toInt()).toFloat())
            setEnableLoadMore(false)
        }
        adapter.setOnItemClickListener(object : HotSpotAdapter.OnItemClickListener2 {
            override fun onItemClick(videoData: FeedsVideoInterestInfo, position: Int) {
                // Taps closer together than 500 ms are dropped.
                if (ClickUtils.isFastClick(500)) return
                if (!NetworkUtils2.isNetworkAvailable(this@HotSpotActivity)) {
                    ToastCompat2.makeText(this@HotSpotActivity, R.string.no_network_unified).show()
                    return
                }
                // Only the clicked position varies here; the other fields are fixed.
                var sourcePageInfo = SourcePageInfo("", -1, "-1", position, 0)
                ActivityJumpUtils.jumpToNormalDetailActivity(this@HotSpotActivity, videoData, ComeFromType.COME_FROM_TYPE_HOTSPOT, false, sourcePageInfo)

                ContentStat.clickVideo(applicationContext, videoData.title,
                    videoData.articleId, id, StyleCategory.getCategoryByStyleType(videoData.styleType),
                    videoData.source)
            }
        })

        // Both observers are registered before requestServiceData runs, so the first result or
        // error is handled.
        hotViewModel.hotSpotInfo.observe(this, { info: HotSpotData ->
            onInfoReceive(info)
        })
        // On failure the exception message is toasted and the state shows an error while keeping
        // hasNetwork true.
        hotViewModel.throwable.observe(this, { e ->
            ToastCompat2.makeText(this@HotSpotActivity, e.message.toString()).show()
            dataBinding.state = LoadingState(false, true, hasNetwork = true)
        })
        id = intent.getStringExtra("id")
        title = intent.getStringExtra("title")


        // The URI extra is read only when the plain "id" extra is missing, and it then overwrites
        // title too, setting it to null if the URI has no title parameter.
        if (id == null) {
            resolveExtrasFromIntent(intent);
        }


        title?.run { dataBinding.hotspotTitle.title.text = this }
        id?.let {
            requestServiceData(it)

            // This reads the id field when tapped, so an id replaced later by onNewIntent is the
            // one requested.
            dataBinding.networkButton.setOnClickListener {
                id?.let { requestServiceData(it) }
            }
            dataBinding.retryButton.setOnClickListener {
                ActivityJumpUtils.jumpMainTabActivity(this)
            }

            ContentStat.stateEnter(applicationContext, it)

        }
        // Only "1" counts as subscribed; every other value shows the unsubscribed label.
        globalConfigViewModel.subscribeStateLiveData.observe(this, { subscribeState ->
            onSubscribeStateChanged("1" == subscribeState)
            isOld1_2_30 = "400009" == subscribeState
        })

        // exposure and policy are declared lower down, but their initializers run at construction,
        // so both are set here.
        listExposure = ExposureRecyclerHelper(dataBinding.hotspotRecycler.recyclerView, exposure, policy)
        // The first exposure pass runs once, 1000 ms after onCreate, on the looper of the thread
        // that created the Handler.
        Handler().postDelayed({
            listExposure?.firstIn()
        }, 1000)
    }

    /**
     * A single shared instance, DISMISS, only closes the dialog.
     */
    internal class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        companion object {
            val DISMISS: DialogInterface.OnClickListener = DismissClickListener()
        }
    }

    /**
     * context must not be null because of the !! call; the positive button is recolored only after
     * show().
     */
    internal fun createUpgradeErrorDialog(context: Context?, title: String?, hint: String?) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setCustomBackgroundColor(context!!.resources.getColor(R.color.search_video_search_notice_bg))
            .setMessage(hint)
            .setPositiveButton(R.string.hotspot_subscribed_know, DismissClickListener.DISMISS)
        val dialog = builder.create()
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }

    /**
     * The list already loaded is searched for the new articleId; id and title are replaced, but no
     * new request is made and the title view is not updated.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        resolveExtrasFromIntent(intent);
        scrollToPosition()
    }

    /**
     * If the extra is absent, the fields stay unchanged; if present, id, title, openFrom and
     * articleId are all overwritten, and missing parameters become null.
     */
    private fun resolveExtrasFromIntent(intent: Intent?) {
        if (intent != null) {
            var url = intent.getStringExtra("NTeRQWvye18AkPd6G");

            url?.let {
                val uri = Uri.parse(url);
                id = uri.getQueryParameter("id");
                title = uri.getQueryParameter("title");
                openFrom = uri.getQueryParameter("openFrom");
                articleId = uri.getQueryParameter("articleId");

                // Case-insensitive match on the marker also checked by onReturnBack and onDestroy,
                // and a stat is sent when it matches.
                openFrom?.let{
                    if(it.toLowerCase().contentEquals("breeno")){
                        ContentStat.hotspotFromBreenoView(applicationContext, "fuyiping_hotvideolist")
                    }
                }
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // The subscribe state is refreshed on every resume, so a subscription made in the web page
        // opened by SubscribeClickListener shows up on return.
        globalConfigViewModel.hasSubscribe()
        id?.let {
            mStayTime = System.currentTimeMillis()
            ContentStat.explore(applicationContext, this.id)
        }
    }

    override fun onPause() {
        super.onPause()
        // The elapsed time is sent as milliseconds in a string; for example, resume at 10000 and
        // pause at 25000 send "15000".
        id?.let {
            val stayTime = (System.currentTimeMillis() - mStayTime)
            ContentStat.stayTime(applicationContext, stayTime.toString(), this.id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exposure tracking is reset, and the openFrom marker is cleared.
        listExposure?.reset()
        openFrom?.let{
            if(it.toLowerCase().contentEquals("breeno")){
                openFrom = null;
            }
        }
    }

    /**
     * With network, the state shows loading and the view model fetches; without it, a toast
     * appears and the state records no network, which the network button can retry.
     */
    private fun requestServiceData(id: String) {
        if (NetworkUtils2.isNetworkAvailable(this)) {
            dataBinding.state = LoadingState(true, false, hasNetwork = true)
            hotViewModel.requestHotSpotInfo(id)
        } else {
            ToastCompat2.makeText(this, R.string.no_network_unified).show();
            dataBinding.state = LoadingState(false, false, hasNetwork = false)
        }
    }

    private fun onInfoReceive(info: HotSpotData) {

        subscribeUrl = info.subscribeUrl;

        dataBinding.state = LoadingState(false, false, hasNetwork = true)
        // Below version code 9 the subscribe button is always hidden; otherwise getVisibility
        // decides from the URL.
        if (SystemFeature.getCoOSVersionCode(this) < 9) {
            dataBinding.hotspotTitle.subscribe.visibility = View.GONE
        } else {
            dataBinding.hotspotTitle.subscribe.visibility = getVisibility(subscribeUrl)
        }
        // The subscribe-exposure stat is sent only for a non-empty URL.
        if (!info.subscribeUrl.isNullOrEmpty()) {
            ContentStat.exploreSubscribe(applicationContext, id, subscribeUrl, title)
        }
        adapter.setHotspotPic(info.picUrl)
        // A null list ends in the error state after the picture and subscribe button are already
        // updated.
        if (info.hotSpotList == null) {
            dataBinding.state = LoadingState(isLoading = false, hasError = true, hasNetwork = true)
            return
        } else if (info.hotSpotList != null) {
            adapter.setDataList(info.hotSpotList)
            // The scroll is posted to the RecyclerView so it runs after the current message, once
            // setDataList has been handled.
            dataBinding.hotspotRecycler.recyclerView.post(::scrollToPosition);
        }

    }

    private fun onSubscribeStateChanged(subscribed: Boolean) {
        val subscribeInfo = if (subscribed) R.string.hotspot_subscribed else R.string.hotspot_subscribe
        CommonLog.i("BreenoHotSpot","onSubscribeStateChanged:"+subscribed)
        dataBinding.hotspotTitle.subscribe.apply {
            isChecked = subscribed
            setText(subscribeInfo)
        }
    }

    // 只有地址为空字符串时隐藏订阅按钮
    private fun getVisibility(url: String?): Int {
        // INVISIBLE keeps the button's space; a null URL leaves it visible, but a tap then does
        // nothing because subscribeUrl?.let skips it.
        return if (url != null && url.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only when onReturnBack handles it; otherwise the default key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onReturnBack()) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * For the marker openFrom, the marker is cleared, the task is moved to the background and the
     * activity finishes; true tells callers not to finish again.
     */
    private fun onReturnBack(): Boolean {
        if(openFrom?.toLowerCase()?.contentEquals("breeno") == true){
            openFrom = null
            moveTaskToBack(true)
            finish()
            return true
        }
        return false
    }

    private val exposure = object : ExposureSlideWindow.ExposureCallback {
        override fun onExposureFinish(position: Int) {
            // Only items of view type 2 are reported as seen videos; other types are ignored.
            if (adapter.getItemViewType(position) == 2) {
                adapter.getData(position)?.let { videoData ->
                    ContentStat.exploreVideo(applicationContext, videoData.title, videoData.articleId, id, StyleCategory.getCategoryByStyleType(videoData.styleType), videoData.source)
                }
            }
        }
    }
    internal var policy: ExposureSlideWindow.ExposureItemProvider = ExposureRecyclerHelper.getDefaultPolicy()

    /**
     * Target item for scrollToPosition; it is set only from the URI extra.
     */
    var articleId:String? = null;

    class SubscribeClickListener(private val binding: SearchVideoActivityPluginDayOperatorBinding, private val activity: HotSpotActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // isOld1_2_30 is checked first, so an empty or null subscribeUrl never matters in that
            // case.
            if (activity.isOld1_2_30) {
                val title = activity.getString(R.string.hotspot_subscribed_fail)
                val hint = activity.getString(R.string.hotspot_subscribed_old)
                activity.createUpgradeErrorDialog(activity,title,hint)
            } else {
                activity.subscribeUrl?.let { url ->
                    PluginBridge.requestRoute(activity, "yoli://yoli.com/yoli/h5?url=${url}", true, true)
                    // Sends 1 or 0 from the button's checked state as read inside this handler.
                    ContentStat.clickSubscribe(
                        activity.applicationContext,
                        activity.id, url, activity.title, if (binding.hotspotTitle.subscribe.isChecked) 1 else 0
                    )
                }
            }
        }
    }

    private fun scrollToPosition() {
       // Positions 1 through itemCount-2 are scanned, skipping the first and last; for example, 5
       // items check 1, 2 and 3, and fewer than 3 items check none.
       for(position in 1..adapter.itemCount - 2){
           if (adapter.getData(position)?.id == articleId) {
               val linearSmoothScroller = PositionSmoothScroller(this).apply {
                   targetPosition = position
               }
               dataBinding.hotspotRecycler.recyclerView.layoutManager?.apply {
                   startSmoothScroll(linearSmoothScroller)

               }
               // Only the first matching position is scrolled to.
               return
           }
       }
    }

    /**
     * A smooth scroller that snaps the target item to the top or left edge, not just into view.
     */
    private class PositionSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return LinearSmoothScroller.SNAP_TO_START
        }

        override fun getHorizontalSnapPreference(): Int {
            return LinearSmoothScroller.SNAP_TO_START
        }
    }

}
