/*
 * Hosts a ViewPager whose first page is the live list and whose optional second page is the
 * subscribed-anchors page. It switches tabs and slides an indicator under the chosen tab. It shows
 * a subscribe tip bubble and a new-live red dot, and it opens a live room when reached by
 * deeplink. The SubscribeLivingViewModel LiveData, observed in observeDataValue, drives adding or
 * removing the second page (dealShowSubscribe) and showing or hiding the bubble and dot. onCreate
 * must read the arguments before onCreateView builds the views. The companion fields are static,
 * so every instance shares them.
 */
package com.heytap.yolilivetab.home_list.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.PathInterpolator
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.business_module.service.LiveJumper
import com.heytap.login.yoli.YoliLoginManager
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.base.BaseFragment
import com.heytap.mid_kit.common.utils.ScreenUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.cache.LivingPrefs
import com.heytap.yolilivetab.databinding.LivetabMainBinding
import com.heytap.yolilivetab.home_list.adapter.LiveTabAdapter
import com.heytap.yolilivetab.home_list.stat.LiveTabStat
import com.heytap.yolilivetab.home_list.viewmodel.SubscribeLivingViewModel
import com.heytap.yolilivetab.stat.StatLauncher
import com.heytap.yolilivetab.view.MenuBarPopWindow
import com.platform.usercenter.common.lib.utils.DisplayUtils
import kotlin.jvm.JvmField

class TabLiveFragment : BaseFragment() {
    /**
     * Read from the "come_from_channel" argument. When true, the view gets no status-bar padding
     * and the title bar is hidden. The tab indicator is not set up and living data is never
     * fetched.
     */
    private var mIsFromChannel = false
    private var mChannel: Channel? = null
    /**
     * Reused from childFragmentManager if one already belongs to this fragment, otherwise created
     * in initFragments. It is always page 0.
     */
    private var mTabLiveListFragment: TabLiveListFragment? = null
    /**
     * Created in every initFragments call but only put into the pager by dealShowSubscribe.
     */
    private var mTabLiveAttentionFragment: TabLiveAttentionFragment? = null
    private var mDataBinding: LivetabMainBinding? = null
    private var mGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The first visible change only clears this flag, so the subscribe-tag exposure stat fires
     * from the second show onward.
     */
    private var isFirstShow = true // 是否首次被显示
    /**
     * The same list is handed to LiveTabAdapter. Its size (1 or 2) is how dealShowSubscribe and
     * deleteAttentionFragment tell whether the attention page is present.
     */
    var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Becomes true once the bubble has been laid out. After that its width is known, so
     * showSubscribeTips can position it at once.
     */
    private var hasShowedTipBubble = false //是否已经展示过提醒冒泡
    private var mIsVisible = false //是否可见
    private var recData: LiveListInfo? = null
    private var isLogin = true

    /**
     * Both animators are fields reused by every disappearTips call, which is why that method
     * strips their old listeners first.
     */
    private val newLiveAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)

    private val tipsAnimator: ValueAnimator = ValueAnimator.ofFloat(100f, 0f)

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without an attached activity there is no view to build.
        activity ?: return null
        mLayoutInflater = LayoutInflater.from(context)
        mDataBinding = DataBindingUtil.inflate(mLayoutInflater!!, R.layout.livetab_main, container, false)
        // Must run before the adapter is made because it fills fragments. It reads
        // mDataBinding.vpFragments, so it must also follow the inflate.
        initFragments()
        mDataBinding?.vpFragments!!.adapter = LiveTabAdapter(childFragmentManager, fragments)
        mDataBinding?.let {
            if (!mIsFromChannel) {
                // Outside a channel the layout sits under the status bar, so the top padding
                // equals the status bar height.
                it.root.setPaddingRelative(0, ScreenUtils.getStatusBarHeight(context), 0, 0)
            }

            val listMoreImage = it.root.findViewById<View>(R.id.livetab_list_more) as ImageView
            listMoreImage.setOnClickListener {
                // Each tap builds a new popup anchored to the tapped image.
                val menuBarPopWindow = MenuBarPopWindow(activity!!)
                menuBarPopWindow.showPopupWindow(listMoreImage)
            }

            val liveMoreImage = it.root.findViewById<View>(R.id.livetab_live_more) as ImageView
            liveMoreImage.setOnClickListener {
                val menuBarPopWindow = MenuBarPopWindow(activity!!)
                menuBarPopWindow.showPopupWindow(liveMoreImage)
            }

            it.tvTabLive.setOnClickListener { _ ->
                it.vpFragments.currentItem = 0
            }

            it.rlTabSubscribe.setOnClickListener { _ ->
                it.vpFragments.currentItem = 1
            }

            it.vpFragments.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // If the attention page is selected while logged in, it refreshes only when the
                // read flag was false, then sets the flag. Posting false to hasLivingData, with
                // the flag now true, makes its observer hide the dot and bubble.
                override fun onPageSelected(position: Int) {
                    CURRENT_INDEX = position
                    chooseTab(position)
                    if (position == 1 && YoliLoginManager.getInstance().checkLogin()) {
                        if (!LivingPrefs.getLivingRead()) {
                            mTabLiveAttentionFragment!!.refreshLivingData()
                        }
                        LivingPrefs.putLivingRead(true)
                        mListViewModel.hasLivingData.postValue(false)
                        LiveTabStat.clickSubscribeTag(context!!)
                        mListViewModel.clearLastContentStr() //清空文案缓存
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

        mDataBinding!!.isFromChannel = mIsFromChannel
        if (!mIsFromChannel) {
            // One-shot listener: once vTabTips has a layout, it places the indicator under the
            // first tab. Removing itself keeps it from running on every later layout.
            mGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    moveTabTips(0)
                    mDataBinding!!.vTabTips.viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
                }
            }
            mDataBinding!!.vTabTips.viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
        }
        observeDataValue()
        if (!mIsFromChannel) {
            // The returned code decides, through dealShowSubscribe, whether the attention page
            // appears.
            mListViewModel.getLivingData()
        } else {
            mDataBinding!!.rlTitleTotal.visibility = View.GONE
        }

        // The dot shows while the stored read flag is false. INVISIBLE keeps its space in the
        // layout.
        if (!LivingPrefs.getLivingRead()) {
            mDataBinding!!.vNewLive.visibility = View.VISIBLE
        } else {
            mDataBinding!!.vNewLive.visibility = View.INVISIBLE
        }

        requestUserTask()
        return mDataBinding!!.root
    }

    private fun requestUserTask() {
        val requestIntent = Bundle()
        // The service_flag string tells the stat service which request to run.
        requestIntent.putString("service_flag", "flag_request_user_task")
        StatLauncher.startServiceForStat(requestIntent)
    }

    /**
     * Public entry that starts the deeplink flow in gotoLiveRoom.
     */
    fun canGotoLiveRoom() {
        gotoLiveRoom()
    }

    private fun initFragments() {
        // After recreation the child manager may already hold a list fragment. The identity check
        // takes it only if this fragment is its parent.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is TabLiveListFragment) {
                if (fragment.parentFragment != null && fragment.parentFragment === this) {
                    mTabLiveListFragment = fragment
                    break
                }
            }
        }
        if (mTabLiveListFragment == null) {
            mTabLiveListFragment = TabLiveListFragment()
        }
        mTabLiveListFragment!!.setInitData(mIsFromChannel, mChannel, mLocation)
        mTabLiveListFragment!!.setRefreshListener(object : TabLiveListFragment.RefreshListener {
            // A refresh in the list page refetches living data, except inside a channel.
            override fun onRefreshData() {
                if (!mIsFromChannel) {
                    mListViewModel.getLivingData()
                }
            }
        })
        mTabLiveListFragment!!.setDetachListener(object : TabDetachListener {
            override fun onTabLiveListDetach() {
                // When the list page detaches, code stops being observed through the current view
                // owner, if there is one, so dealShowSubscribe no longer runs.
                viewLifecycleOwnerLiveData.value?.let { mListViewModel.code.removeObservers(it) }
            }
        })
        mTabLiveAttentionFragment = TabLiveAttentionFragment()
        mTabLiveAttentionFragment!!.setNoLoginListener(object : TabLiveAttentionFragment.NoLoginListener {
            override fun noLogin() {
                // Runs 200 ms later on the main thread. If the attention page is still selected
                // then, it returns the pager to page 0.
                AppExecutors.runOnMainThread(object : NamedTask("check_liveattention_nologin") {
                    override fun execute() {
                        if (mDataBinding?.vpFragments!!.currentItem == 1) {
                            mDataBinding?.vpFragments!!.currentItem = 0
                        }
                    }
                }, 200L)
            }
        })
        // With any arguments present, the list page gets the channel data, and its location is
        // always "channel" rather than mLocation.
        if (arguments != null) {
            val bundle = Bundle()
            bundle.putBoolean("come_from_channel", mIsFromChannel)
            bundle.putSerializable("channel", mChannel)
            bundle.putString("location", "channel")
            mTabLiveListFragment!!.arguments = bundle
        }
        mTabLiveListFragment!!.setMViewPager(mDataBinding?.vpFragments)
        fragments.add(mTabLiveListFragment!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mListViewModel.code.removeObservers(this)
    }

    /**
     * @param isVisible true 可见 false 不可见
     */
    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        // Visibility is passed on as the user-visible hint of whichever page is current.
        mIsVisible = isVisible
        val adapter = mDataBinding?.vpFragments?.adapter as? LiveTabAdapter
        val fragment = adapter?.getItem(mDataBinding?.vpFragments!!.currentItem) as? BaseFragment
        fragment?.setUserVisibleHint(mIsVisible)
        if (mIsVisible) {
            // Example: with living open, the first show only clears isFirstShow, and the second
            // show logs exposure. While living is closed, the else branch runs instead.
            if (!IS_CLOSE_LIVING && !isFirstShow) {
                if (!mIsFromChannel && context != null) {
                    LiveTabStat.exposureSubscribeTag(context!!)
                }
            } else {
                isFirstShow = false
            }
            // The attention page needs login. If it is current while logged out, the pager moves
            // back to page 0.
            if (mDataBinding != null && mDataBinding!!.vpFragments.currentItem == TAB_ATTENTION_INDEX && !YoliLoginManager.getInstance().checkLogin()) {
                mDataBinding!!.vpFragments.currentItem = 0
            }
        } else {
            // On hide, the attention page drops its LiveDataBus observers.
            mTabLiveAttentionFragment?.removeLiveDataBus()
        }
    }

    private fun dealShowSubscribe() {
        if (!IS_CLOSE_LIVING) {
            // The size check makes repeat code emissions no-ops once the page is added. The list
            // page is told to hide its own living block, and the title bar is swapped for the
            // two-tab one.
            if (fragments.size == 1) {
                fragments.add(mTabLiveAttentionFragment!!)
                mTabLiveListFragment!!.setShowLiving(false)
                mDataBinding!!.rlTitleOri.visibility = View.GONE
                mDataBinding!!.rlTitle.visibility = View.VISIBLE
                mDataBinding!!.vTabTips.visibility = View.VISIBLE
                mDataBinding?.vpFragments!!.adapter!!.notifyDataSetChanged()
                LiveTabStat.exposureSubscribeTag(context!!)
            }
        } else {
            // Closed living removes the second page and restores the single title. The list page
            // then shows living itself.
            deleteAttentionFragment()
            mDataBinding!!.rlTitleOri.visibility = View.VISIBLE
            mDataBinding!!.vTabTips.visibility = View.GONE
            mDataBinding!!.rlTitle.visibility = View.GONE
            mTabLiveListFragment!!.setShowLiving(true)
        }
    }

    private fun deleteAttentionFragment() {
        if (fragments.size == 2) {
            // Moving to page 0 before removal keeps the pager from pointing at an index that is
            // about to vanish.
            if (mDataBinding?.vpFragments!!.currentItem == 1) {
                mDataBinding?.vpFragments!!.currentItem = 0
            }
            fragments.remove(mTabLiveAttentionFragment!!)
            mDataBinding?.vpFragments!!.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * A single runnable instance lets removeCallbacks cancel the pending hide.
     */
    private val mTabSubscribeRunnable: Runnable = Runnable { disappearTips() }

    /**
     * 前提subscribeListData
     * 必定不为null
     */
    private fun showSubscribeTips(subscribeListData: SubscribeListData) {
        // The binding renders the bubble text from this data.
        mDataBinding!!.tipsData = subscribeListData
        if (!hasShowedTipBubble) {
            // The first time, the bubble's width is unknown until layout. It stays INVISIBLE,
            // which still measures it, and is placed in the listener.
            mDataBinding!!.rlTabTips.visibility = View.INVISIBLE
            mDataBinding!!.rlTabTips.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    hasShowedTipBubble = true
                    moveSubscribeTips()
                    mDataBinding!!.rlTabTips.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        } else {
            moveSubscribeTips()
        }
    }

    private fun moveSubscribeTips() {
        mDataBinding!!.rlTabTips.alpha = 1f
        mDataBinding!!.rlTabTips.scaleX = 1f
        mDataBinding!!.rlTabTips.scaleY = 1f
        val actionLocation = IntArray(2)
        mDataBinding!!.tvTabSubscribe.getLocationInWindow(actionLocation)
        // Centres the bubble over the subscribe tab. Example: tab at x 300, tab width 60, bubble
        // width 160 gives 300 − (160 − 60)/2 = 250.
        val i = actionLocation[0] - (mDataBinding!!.rlTabTips.width - mDataBinding!!.tvTabSubscribe.width) / 2
        mDataBinding!!.rlTabTips.translationX = i.toFloat()
        mDataBinding!!.rlTabTips.visibility = View.VISIBLE
        hideSubscribeTips()
    }

    /**
     * 订阅主播提醒气泡展示后 延迟5s消失
     */
    private fun hideSubscribeTips() {
        // Each call posts another hide after 5000 ms on the subscribe tab's handler.
        mDataBinding!!.tvTabSubscribe.postDelayed(mTabSubscribeRunnable, 5000L)
    }

    /**
     * 订阅主播提醒气泡消失 且 红点消失
     */
    private fun disappearTips() {
        // The animators are reused, so a running one is cancelled and old update listeners are
        // removed. Otherwise listeners from earlier calls would pile up.
        tipsAnimator.cancel()
        newLiveAnimator.cancel()
        tipsAnimator.removeAllUpdateListeners()
        newLiveAnimator.removeAllUpdateListeners()

        tipsAnimator.duration = 250
        // x falls from 100 to 0 over 250 ms, so the scale shrinks from 1 to 0.
        tipsAnimator.addUpdateListener { animation ->
            val x = animation.animatedValue as Float
            val alpha = 0xff * (1f - x / 100f * 0.4f)
            mDataBinding!!.rlTabTips.alpha = alpha
            mDataBinding!!.rlTabTips.scaleX = x / 100
            mDataBinding!!.rlTabTips.scaleY = x / 100
        }
        tipsAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Once fully shrunk the bubble is GONE. Its listeners are removed so the next call
                // does not add a second set.
                mDataBinding!!.rlTabTips.visibility = View.GONE
                tipsAnimator.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        tipsAnimator.interpolator = PathInterpolator(0.3f, 0f, 0.2f, 1f)

        newLiveAnimator.duration = 333
        newLiveAnimator.addUpdateListener { animation ->
            val x = animation.animatedValue as Float
            val s = x / 100f
            mDataBinding!!.vNewLive.scaleX = s
            mDataBinding!!.vNewLive.scaleY = s
        }
        newLiveAnimator.addListener(object : Animator.AnimatorListener {
            // The dot starts at zero scale, becomes visible, and grows to full size over 333 ms as
            // x rises to 100.
            override fun onAnimationStart(animation: Animator) {
                mDataBinding!!.vNewLive.scaleX = 0f
                mDataBinding!!.vNewLive.scaleY = 0f
                mDataBinding!!.vNewLive.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                newLiveAnimator.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        newLiveAnimator.interpolator = PathInterpolator(0.3f, 0f, 0.2f, 1f)

        // The dot's pop-in and the bubble's shrink run together.
        newLiveAnimator.start()
        tipsAnimator.start()
    }

    /**
     * Callback the list page calls when it detaches; the implementation is in initFragments.
     */
    interface TabDetachListener {
        fun onTabLiveListDetach()
    }

    private fun observeDataValue() {
        mListViewModel.subscribeLivingList.observe(viewLifecycleOwner, Observer { subscribeListData ->
            if (mDataBinding?.vpFragments!!.currentItem == 0 && !IS_CLOSE_LIVING) {
                LivingPrefs.putLivingRead(false)
                showSubscribeTips(subscribeListData[0])
            }
        })

        mListViewModel.code.observe(viewLifecycleOwner, Observer { code ->
            isLogin = code == null || code != -1
            IS_CLOSE_LIVING = code != null && code == 16017 // 直播已关闭提示
            dealShowSubscribe()
        })

        mListViewModel.hasLivingData.observe(viewLifecycleOwner, Observer { hasLiving ->
            if (!hasLiving && LivingPrefs.getLivingRead()) {
                mDataBinding!!.tvTabSubscribe.removeCallbacks(mTabSubscribeRunnable)
                mDataBinding!!.vNewLive.visibility = View.INVISIBLE
                mDataBinding!!.rlTabTips.visibility = View.GONE
            }
        })

        // JUMP_TO_LIVE_LIST is static, so any code can post true to return this pager from page 1
        // to page 0.
        JUMP_TO_LIVE_LIST.observe(viewLifecycleOwner, Observer { needRefresh ->
            if (needRefresh) {
                if (mDataBinding?.vpFragments!!.currentItem == 1) {
                    mDataBinding?.vpFragments!!.currentItem = 0
                }
            }
        })

        mListViewModel.sameWithLastTime.observe(viewLifecycleOwner, { time ->
            if (mDataBinding!!.vNewLive.visibility == View.VISIBLE) {
                mDataBinding!!.tvTabSubscribe.removeCallbacks(mTabSubscribeRunnable)
                mDataBinding!!.vNewLive.visibility = View.INVISIBLE
                mDataBinding!!.rlTabTips.visibility = View.GONE
            }
        })

        LiveDataBus.get().with("main_back_updata_item").observe(viewLifecycleOwner, {
            // Only on the attention page: the list page is taken out of the adapter and the
            // attention content is refreshed. After 200 ms both pages are put back through the
            // adapter.
            if (mDataBinding?.vpFragments!!.currentItem == 1) {
                (mDataBinding?.vpFragments!!.adapter!! as LiveTabAdapter).deleteFragment(mTabLiveListFragment!!)
                mTabLiveAttentionFragment!!.refreshTabContent()
                mDataBinding?.vpFragments!!.postDelayed({
                    (mDataBinding?.vpFragments!!.adapter!! as LiveTabAdapter).addFragment(mTabLiveListFragment!!, mTabLiveAttentionFragment!!)
                }, 200)
            }
        })
    }

    private fun initTabMovePos() {
        val countLocation = IntArray(2)
        val actionLocation = IntArray(2)
        mDataBinding!!.tvTabLive.getLocationInWindow(countLocation)
        mDataBinding!!.rlTabSubscribe.getLocationInWindow(actionLocation)
        // Each target is the tab's left x in the window plus 22 dp. Example: at density 3, 22 dp
        // is 66 px, so a tab at x 40 gives 106.
        startPos = countLocation[0] + DisplayUtils.dip2px(context!!, 22f)
        endPos = actionLocation[0] + DisplayUtils.dip2px(context!!, 22f)
    }

    private fun moveTabTips(start2end: Int) {
        // Cancelling the previous run stops two animations from fighting over translationX.
        mValueAnim?.cancel()
        if (context != null) {
            // A value of 0 means the positions were never measured, so they are measured once here
            // and cached.
            if (startPos == 0) {
                initTabMovePos()
            }
            // Direction 0 slides back to the first tab, any other value to the second. Example:
            // start 106, end 406 and moveTabTips(1) go from 106 to 406 in 200 ms.
            mValueAnim = if (start2end == 0) {
                ValueAnimator.ofFloat(endPos.toFloat(), startPos.toFloat())
            } else {
                ValueAnimator.ofFloat(startPos.toFloat(), endPos.toFloat())
            }
            mValueAnim!!.duration = 200
            mValueAnim!!.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation -> mDataBinding!!.vTabTips.translationX = animation!!.animatedValue as Float })
            mValueAnim!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            mValueAnim!!.start()
        }
    }

    private fun gotoLiveRoom() {
        CommonLog.i("TabLiveFragment", "deeplink跳转直播间进入时间:" + System.currentTimeMillis())
        // The observer removes itself on its first value, so only one answer to the request below
        // is handled. If data is null, the jump waits for the list page's next living data, unless
        // recData got set, and that listener is cleared after one use.
        mListViewModel.noRecData.observe(this, Observer { data ->
            mListViewModel.noRecData.removeObservers(this)
            CommonLog.i("TabLiveFragment", "deeplink跳转直播间获取推介信息:" + System.currentTimeMillis())
            if (data == null) {
                mTabLiveListFragment!!.setUpdateLivingDataListener(object : TabLiveListFragment.UpdateLivingDataListener {
                    override fun updateLivingData(liveListInfo: LiveListInfo) {
                        CommonLog.i("TabLiveFragment", "deeplink跳转直播间获取直播列表信息:" + System.currentTimeMillis())
                        if (recData == null) {
                            linkGotoLiveRoom(liveListInfo)
                        }
                        mTabLiveListFragment!!.setUpdateLivingDataListener(null)
                    }
                })
            } else {
                recData = data
                if (context != null) {
                    linkGotoLiveRoom(recData!!)
                }
            }
        })
        mListViewModel.getGotoLiveRoomData()
    }

    private fun linkGotoLiveRoom(data: LiveListInfo) {
        // Only liveType 1 with both sid and ssid set opens a live room; anything else is ignored.
        if (data.liveType != 1 || data.sid.isNullOrEmpty() || data.ssid.isNullOrEmpty()) {
            return
        }
        CommonLog.i("TabLiveFragment", "deeplink跳转直播间执行跳转方法:" + System.currentTimeMillis())
        // toLong throws NumberFormatException if sid or ssid is not a decimal number.
        val sid = data.sid!!.toLong()
        val ssid = data.ssid!!.toLong()
        val coverImg = data.coverImg
        val streamInfo = data.streamInfo
        // Needs the context to be an Activity to reach the application passed to LiveJumper.
        val app = (context!! as Activity).application
        LiveJumper.jumpToLive(sid, ssid, coverImg, streamInfo, app, "10001")
    }

    private fun chooseTab(pos: Int) {
        // Page 0 highlights and bolds the live tab; any other index does the same for the
        // subscribe tab.
        if (pos == 0) {
            mDataBinding!!.tvTabLive.setTextColor(resources.getColor(R.color.livetab_follow_bg_color))
            mDataBinding!!.tvTabLive.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            mDataBinding!!.tvTabSubscribe.setTextColor(resources.getColor(R.color.livetab_black))
            mDataBinding!!.tvTabSubscribe.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        } else {
            mDataBinding!!.tvTabLive.setTextColor(resources.getColor(R.color.livetab_black))
            mDataBinding!!.tvTabLive.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            mDataBinding!!.tvTabSubscribe.setTextColor(resources.getColor(R.color.livetab_follow_bg_color))
            mDataBinding!!.tvTabSubscribe.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        // The page index doubles as the indicator direction: 0 slides to the first tab, 1 to the
        // second.
        moveTabTips(pos)
    }

    private var mChannelV = ""
    private var mLocation = "tab"

    private var mLayoutInflater: LayoutInflater? = null
    /**
     * Pixel x targets for the indicator; both stay 0 until initTabMovePos first runs.
     */
    var startPos = 0
    var endPos = 0
    /**
     * The running indicator animation, kept so the next move can cancel it.
     */
    var mValueAnim: ValueAnimator? = null

    /**
     * Created on first access and scoped to this fragment, so observers and requests share one
     * instance.
     */
    private val mListViewModel: SubscribeLivingViewModel by lazy {
        ViewModelProviders.of(this).get(SubscribeLivingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView reads these fields. Without arguments they keep false, null and
        // "tab".
        arguments?.run {
            mIsFromChannel = getBoolean("come_from_channel", false)
            mChannel = getSerializable("channel") as Channel?
            mLocation = getString("location", "tab")
            mChannelV = if (mChannel == null) "" else mChannel!!.channelId
        }
    }

    companion object {
        @JvmField
        var JUMP_TO_LIVE_LIST = MutableLiveData<Boolean>()
        /**
         * Static: the code observer writes it, and the page logic, the bubble and
         * dealShowSubscribe read it.
         */
        var IS_CLOSE_LIVING = false //直播是否已结束
        /**
         * Updated on every page selection.
         */
        var CURRENT_INDEX = 0 //刷新页面记录，0 推荐 和1 ：我关注的
        var TAB_ATTENTION_INDEX = 1 //我关注的
    }
}
