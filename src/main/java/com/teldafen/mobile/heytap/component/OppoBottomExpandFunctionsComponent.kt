/*
 * Shows a bottom panel with a four-column grid of action buttons (private chat, report, feedback,
 * clear screen, customer service) that slides up and down over the channel screen. onCreate
 * fetches the cores. onCreateView inflates the layout, wires the views, builds both slide
 * animations and fills the grid once per view. The bus handlers, bound through the generated
 * binder in onViewCreated and unbound in onDestroyView, show or hide the panel, rebuild the grid
 * and toggle the private-chat red dot. The visibility of emptyBgView serves as the open/closed
 * state: VISIBLE means shown and INVISIBLE means hidden. IBasicFunctionCore.menuHidden mirrors it
 * and is read by onBackPressed.
 */
package com.teldafen.mobile.heytap.component

import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.duowan.mobile.entlive.events.LiveBridgeEvent
import com.duowan.mobile.entlive.events.PluginsLoadedEvent
import com.duowan.mobile.entlive.events.UnReadMessageCountEvent
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.eventargs.ShowBottomExpandEvent
import com.teldafen.mobile.heytap.report.OppoReportModule
import com.teldafen.mobile.heytap.utils.FontUtil
import com.teldafen.mobile.heytap.utils.PrivateChatLauncher
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.basicfunction.ActionConfig
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.main.model.ChannelLoginRolersEvent
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.yy.mobile.plugin.main.events.ShowNewLoginDialogEvent
import com.yy.mobile.ui.basicchanneltemplate.BasicChannelTemplate
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.basicfunction.ActionItem
import com.yy.mobile.ui.basicfunction.bench.ICompeteBenchBehavior
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore
import com.yy.mobile.ui.utils.anim.AnimationLogUtils
import com.yy.mobile.ui.utils.dialog.MobileLiveFeedback
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.ChannelApi
import com.garvato.core.livepush.LivePushCore
import com.garvato.core.statistic.StatisticApi
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Declared open, with open hide, private-chat and list-building hooks, so a subclass can change
 * which actions appear and how they behave.
 */
open class OppoBottomExpandFunctionsComponent : Component<MvpPresenter<MvpView>, MvpView>(), View.OnClickListener {

    /**
     * Action tags whose grid cell shows a red dot; bindFunctionViewHolder checks membership, and
     * updateUnReadMessageCount adds the private-chat tag at most once.
     */
    protected var showRedDotList: MutableList<String> = ArrayList()
    /**
     * Created lazily in onViewCreated and reused across view recreations; unbound in
     * onDestroyView.
     */
    private var mOppoBottomExpandFunctionsComponentSniperEventBinder: EventBinder<OppoBottomExpandFunctionsComponent>? = null
    var mBasicFunctionAdapter: FunctionAdapter? = null
    private var basicFunctionCore: IBasicFunctionCore? = null
    private var channelLinkCore: ChannelApi? = null
    private var mRootView: View? = null
    private var mFunctionOptionGrid: RecyclerView? = null
    private var emptyBgView: View? = null
    private var mShowAnimation: TranslateAnimation? = null
    private var mHideAnimation: TranslateAnimation? = null
    private var mLoginHide: Boolean = false
    private var iCompeteBenchBehavior: ICompeteBenchBehavior? = null
    /**
     * 功能按钮列表Item数据
     */
    protected var basicFunctionList: MutableList<ActionItem> = ArrayList()
    /**
     * Holds the delayed rebuild timers from onChannelCurrentLoginRolers; cleared in onDestroy so a
     * pending timer cannot rebuild the grid after the component is gone.
     */
    private val mDisposableList = CompositeDisposable()

    /**
     * Once-per-view guard for building the grid: reset to false in onCreateView and onDestroyView,
     * and claimed with compareAndSet so repeated bus events after the first build do nothing.
     */
    val hasInitBasicFunctionListView = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both cores are fetched once here; later handlers dereference them with !!, so login
        // events and item clicks depend on onCreate having run first.
        basicFunctionCore = CoreManagerBase.getCore(IBasicFunctionCore::class.java)
        channelLinkCore = CoreManagerBase.getCore(ChannelApi::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; show and hide animate mRootView.parent, so both do nothing
        // until the host has attached this view.
        mRootView = inflater.inflate(R.layout.op_bottom_expand_function_component, null)
        // Cleared so the build below runs for this new view even if an earlier view left the flag
        // set.
        hasInitBasicFunctionListView.set(false)

        MLog.debug(TAG, "onCreateView：start")
        assignViews()
        initSwipeAnim()
        // Must run after assignViews, because it attaches the decoration, layout manager and
        // adapter to mFunctionOptionGrid.
        initBasicFunctionListView()
        MLog.debug(TAG, "onCreateView：end")
        return mRootView
    }

    private fun initBasicFunctionListView() {
        // Only the first caller after a reset builds; later calls from onGetPlugs,
        // onCurrentChannelOneChat, leaveCurrentChannel and the timer leave the existing list and
        // adapter untouched.
        if (hasInitBasicFunctionListView.compareAndSet(false, true)) {
            buildBasicFunctionDataList()
            mBasicFunctionAdapter = FunctionAdapter()
            val gridLayoutManager = GridLayoutManager(context, 4)
            // Adds a 1dp top gap to every cell from the second row down, so rows are separated but
            // the first row sits flush.
            mFunctionOptionGrid?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect?,
                    view: View?,
                    parent: RecyclerView?,
                    state: RecyclerView.State?
                ) {
                    if (outRect == null || view == null || parent == null) {
                        return
                    }
                    // The cast relies on the GridLayoutManager set just below; offsets are only
                    // queried during layout, after that call.
                    val layoutManager = parent.layoutManager as GridLayoutManager
                    val position =
                        layoutManager.getPosition(view) //得到当前item是第几个,以此来修改顶部偏移值

                    if (position >= 4) {//这里假设一行有4个元素
                        // Uses the system display density, not the context's. For example, at
                        // density 3.0, position 4 gets outRect.top = 3px, while positions 0–3 get
                        // 0.
                        val metrics = Resources.getSystem().displayMetrics
                        outRect.top = (1 * metrics.density).toInt()
                    }
                }
            })

            mFunctionOptionGrid?.setLayoutManager(gridLayoutManager)
            mFunctionOptionGrid?.setAdapter(mBasicFunctionAdapter)
        }
    }

    private fun assignViews() {
        // The !! calls rely on mRootView having just been inflated in onCreateView, which is the
        // only caller.
        emptyBgView = mRootView!!.findViewById(R.id.disappear_empty_view)
        emptyBgView!!.setOnClickListener(this)
        mFunctionOptionGrid = mRootView!!.findViewById(R.id.vv_function_menus_list)
        val cancelView: View? = mRootView!!.findViewById(R.id.tv_cancel);
        cancelView?.setOnClickListener {
            onHideFunctionsComponent()
        }
        FontUtil.setFont(mRootView!!.findViewById<TextView>(R.id.tv_cancel), false)
    }

    /**
     * Both animations measure against the view's own height: hide moves from 0 to 100% down, and
     * show moves from 100% back to 0, each in 300ms. For a 600px panel, show starts 600px below
     * its resting place.
     */
    private fun initSwipeAnim() {
        mHideAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        )
        mHideAnimation?.setDuration(300)
        mShowAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        mShowAnimation?.setDuration(300)
    }


    @BusEvent
    fun showNewLoginDialog(busEventArgs: ShowNewLoginDialogEvent) {
        // Acts only for logged-out users: it shows the login dialog if the BaseFragmentApi is
        // available, then hides any held bench popup once and drops the reference so a repeat
        // event skips it.
        if (!LoginUtil.isLogined()) {
            if (CoreApiManager.getInstance() != null &&
                CoreApiManager.getInstance()
                    .getApi(BaseFragmentApi::class.java) != null
            ) {
                (CoreApiManager.getInstance()
                    .getApi(BaseFragmentApi::class.java) as BaseFragmentApi)
                    .showLoginDialog(activity)
            }
            if (iCompeteBenchBehavior != null) {
                mLoginHide = true
                iCompeteBenchBehavior!!.hideBenchPopupComponent()
                iCompeteBenchBehavior = null
            }
        }
    }

    @BusEvent(sync = true)
    fun onShowBottomExpandFunctionsComponent(eventArgs: ShowBottomExpandEvent) {
        onShowBottomExpandFunctionsComponent()
    }

    private fun onShowBottomExpandFunctionsComponent() {
        // Opens only when the view is attached and the panel is currently hidden (emptyBgView
        // INVISIBLE), so a second show event while it is open is ignored.
        if (mRootView?.parent != null && emptyBgView != null && emptyBgView!!.visibility == View.INVISIBLE) {
            CoreManagerBase
                .getCore(IBasicFunctionCore::class.java).menuHidden = true
            MLog.debug(TAG, "onShowBottomExpandFunctionsComponent")
            val mFunctionsComponentViewGroup = mRootView!!.parent as ViewGroup
            // The listener is reassigned on every show and only logs the start and end of the
            // animation.
            mShowAnimation.let {
                it!!.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        AnimationLogUtils.logStart(
                            "lsm",
                            mFunctionsComponentViewGroup
                        )
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        AnimationLogUtils.logEnd("lsm")
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
            }

            // Visibility is set right after the animation starts; the slide plays over a view that
            // is already VISIBLE.
            mFunctionsComponentViewGroup.startAnimation(mShowAnimation)
            mFunctionsComponentViewGroup.visibility = View.VISIBLE
            // Live push info is queried with the current uid only when logged in; a guest opening
            // the panel triggers no query.
            if (LoginUtil.isLogined()) {
                CoreManagerBase.getCore(
                    LivePushCore::class.java
                ).queryLivePushInfo(LoginUtil.getUid(), 0, 0)
            }
            // Marks the panel as open; the next show is then rejected and hide is allowed.
            emptyBgView?.visibility = View.VISIBLE
        }
    }

    protected open fun onHideFunctionsComponent() {
        // The mirror of the show guard: it acts only while the panel is attached and open, so
        // repeated hide calls from item clicks, cancel and back are harmless.
        if (mRootView?.parent != null && emptyBgView != null && emptyBgView!!.visibility == View.VISIBLE) {
            MLog.info(TAG, "onHideFunctionsComponent")
            val mFunctionsComponentViewGroup = mRootView!!.parent as ViewGroup
            mFunctionsComponentViewGroup.startAnimation(mHideAnimation)
            mFunctionsComponentViewGroup.visibility = View.GONE
            emptyBgView!!.visibility = View.INVISIBLE
            // Resets the flag that onBackPressed uses to decide whether back closes the panel.
            CoreManagerBase.getCore(IBasicFunctionCore::class.java).menuHidden = false
        }
    }

    override fun onClick(v: View) {
        when (v) {
            // Only the background view closes the panel here; the cancel view has its own lambda
            // in assignViews.
            emptyBgView -> onHideFunctionsComponent()
        }
    }

    private fun isSupportedTemplate(): Boolean {
        return "entertainment" == BasicChannelTemplate.getTemplateId()
    }
    /**
     * 私聊按钮处理
     */
    protected open fun privateChat() {
        // Picks the chat peer from the current message by taking the side that is not the
        // logged-in user. With uid 100, a message from 100 to 200 gives 200, and a message from
        // 300 gives 300. In the entertainment template the current top-mic uid overrides this
        // choice. Logged-out users only get the login dialog, and only when the activity is valid.
        if (isLogined()) {
            val privateChatCore = CoreManagerBase.getCore(
                PrivateChatCore::class.java
            )
            // Stays 0 when there is no current message or both sides equal the logged-in user,
            // unless the template override below applies.
            var currentUid: Long = 0
            val privateChatMessage = privateChatCore!!.currentMessage
            if (privateChatMessage != null) {
                if (privateChatMessage!!.formUid != LoginUtil.getUid()) {
                    currentUid = privateChatMessage!!.formUid
                } else if (privateChatMessage!!.toUid != LoginUtil.getUid()) {
                    currentUid = privateChatMessage!!.toUid
                }
            }
            // 娱乐模板全部都是发给主播
            if (isSupportedTemplate()) {
                MLog.info(TAG, "privateChat: current is In Entertainment")
                currentUid =
                    CoreManagerBase.getBaseChannelCore().currentTopMicId
            }
            PrivateChatLauncher.showPrivateChat(fragmentManager, currentUid)
            CoreManagerBase
                .getCore(StatisticApi::class.java)
                .reportLegacyEvent(LoginUtil.getUid(), "51032", "0010")
        } else if (checkActivityValid() && CoreApiManager.getInstance() != null &&
            CoreApiManager.getInstance()
                .getApi(BaseFragmentApi::class.java) != null
        ) {
            (CoreApiManager.getInstance()
                .getApi(BaseFragmentApi::class.java) as BaseFragmentApi)
                .showLoginDialog(activity)
        }
    }

    /**
     * 构建功能列表
     */
    protected open fun buildBasicFunctionDataList() {
        // Cleared first so a rebuild does not duplicate items. The order of the adds below fixes
        // each grid position: the first four fill row one, and customer service sits alone in row
        // two with the 1dp top gap.
        basicFunctionList.clear()

        var item = ActionItem()
        item.actionTag = ActionConfig.ActionTag.PRIVATECHAT.getTagName()
        item.actionId = R.drawable.ic_bottom_expand_private_chat
        item.actionName = "私聊"
        // Hides the panel and zeroes the unread count before opening the chat, so the red dot
        // state is reset even if the chat fails to open.
        item.clickListener = object : ActionItem.ActionClickListener {
            override fun onClick() {
                onHideFunctionsComponent()
                CoreManagerBase.getCore(PrivateChatCore::class.java).resetUnreadCount()
                privateChat()
            }
        }
        basicFunctionList.add(item)
        item = ActionItem()

        item.actionTag = ActionConfig.ActionTag.REPORT.getTagName()
        item.actionId = R.drawable.ic_bottom_expand_report
        item.actionName = "举报"
        item.clickListener = object : ActionItem.ActionClickListener {
            override fun onClick() {
                // The panel is hidden at once, before the channel-info request returns. On success
                // the top-mic uid is passed to the report module; errors go to
                // AnchorUidErrorConsumer.
                CoreManagerBase.getBaseChannelCore().requestChannelInfoSingle()
                    .subscribe(Consumer<Long> { topMicId ->
                        val link =
                            OppoReportModule(activity, 1)
                        link.reportSpeech(topMicId)
                    }, AnchorUidErrorConsumer.instance)
                onHideFunctionsComponent()
            }
        }
        basicFunctionList.add(item)
        item = ActionItem()

        item.actionTag = ActionConfig.ActionTag.FEEDBACK.getTagName()
        item.actionId = R.drawable.ic_bottom_expand_feedback
        item.actionName = "反馈"
        item.clickListener = object : ActionItem.ActionClickListener {
            override fun onClick() {
                // Hides before the login check, so the panel closes even when the user is not
                // logged in and navigation is skipped.
                onHideFunctionsComponent()
                if (!LoginUtil.checkLoginStatus(context)) {
                    return
                }
                ARouter.getInstance()
                    .build(Uri.parse("/PersonalCenter/Feed_Back"))
                    .navigation(context)
            }
        }
        basicFunctionList.add(item)

        // 清屏
        item = ActionItem()
        item.actionTag = ActionConfig.ActionTag.HIDE_ELEMENTS.getTagName()
        item.actionId = R.drawable.ic_bottom_expand_clear
        item.actionName = "清屏"
        item.clickListener = object : ActionItem.ActionClickListener {
            // Reports the statistic, closes the panel and then asks the core to hide the screen
            // elements; basicFunctionCore must have been set in onCreate.
            override fun onClick() {
                CoreManagerBase.getCore(StatisticApi::class.java)
                    .reportOEvent(LoginUtil.getUid(), "51001", "0057")
                onHideFunctionsComponent()
                basicFunctionCore!!.notifyHidePanel()
            }
        }
        basicFunctionList.add(item)

        // 在线客服
        item = ActionItem()
        item.actionTag = ActionConfig.ActionTag.CUSTOMER_SERVICE.getTagName()
        item.actionId = R.drawable.ic_bottom_expand_service
        item.actionName = "在线客服"
        item.clickListener = object : ActionItem.ActionClickListener {
            override fun onClick() {
                // Unlike feedback, the login check comes first here, so a logged-out tap leaves
                // the panel open.
                if (!LoginUtil.checkLoginStatus(context)) {
                    return
                }
                MobileLiveFeedback.showFeedback(activity, 2, -1)
                onHideFunctionsComponent()
            }
        }
        basicFunctionList.add(item)
    }

    /**
     * Delivered through the binder's plugin-bus subscription; it only builds the grid if it has
     * not been built yet for this view.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onGetPlugs(busEventArgs: PluginsLoadedEvent) {
        initBasicFunctionListView()
    }


    @BusEvent(sync = true)
    fun onLoginSucceed(busEventArgs: UserIdEvent) {
        onLoginSucceed(busEventArgs.uid)
    }

    private fun onLoginSucceed(uid: Long) {
        // A collapsed-menu flag still set at login time means the user was sent to log in from the
        // chat entry; the chat activity opens with the current channel's top and sub sid, and the
        // flag is cleared so it opens only once.
        if (basicFunctionCore!!.isMenuCollapsed) {
            (CoreApiManager.getInstance()
                .getApi(BasicFunctionApi::class.java) as BasicFunctionApi).toMyChatActivity(
                activity, true, channelLinkCore!!.getChannelInfo().topASid,
                channelLinkCore!!.getChannelInfo().subSid
            )
            basicFunctionCore!!.setMenuCollapsed(false)
        }
    }

    @BusEvent(sync = true)
    fun onLoginFail(busEventArgs: LoginFailEvent) {
        // Clearing the flag on failure keeps a later successful login from opening the chat
        // activity unexpectedly.
        basicFunctionCore!!.setMenuCollapsed(false)
    }

    @BusEvent(sync = true)
    fun onCurrentChannelOneChat(busEventArgs: LiveBridgeEvent) {
        MLog.info(TAG, "[onCurrentChannelOneChat] et = " + busEventArgs.getBridge()!!)
        if (LoginUtil.isLogined()) {
            initBasicFunctionListView()
        }
    }

    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        MLog.debug(TAG, "[leaveCurrentChannel]")
        // Logged-out users skip both the unread reset and the rebuild.
        if (LoginUtil.isLogined()) {
            CoreManagerBase.getCore(PrivateChatCore::class.java).resetUnreadCount()
            initBasicFunctionListView()
        }
    }

    override fun onBackPressed(): Boolean {
        // Consumes back only while the activity is valid and menuHidden is true (the panel is
        // open); it then tells the core to clear the menu and closes the panel. Returning false
        // lets the host handle back normally.
        if (checkActivityValid() && CoreManagerBase.getCore(IBasicFunctionCore::class.java)!!
                .menuHidden
        ) {
            CoreManagerBase.getCore(IBasicFunctionCore::class.java).notifyFunctionMenuClear()
            onHideFunctionsComponent()
            return true
        }
        return false
    }

    @BusEvent(sync = true)
    fun onChannelCurrentLoginRolers(busEventArgs: ChannelLoginRolersEvent) {
        MLog.info(TAG, "onChannelCurrentLoginRolers")
        // Waits 1s on the main thread before trying the build; because of the once-per-view guard,
        // this only builds if no build has happened since the last reset.
        val disposable = Flowable.timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Long> { initBasicFunctionListView() },
                RxUtils.logErrorConsumerWithTag(TAG, "mLaterToBuildDisposable error")
            )
        mDisposableList.add(disposable)
    }

    /**
     * 收到新的消息，刷新数据
     */
    @BusEvent
    fun updateUnReadMessageCount(event: UnReadMessageCountEvent) {
        // A positive count adds the private-chat tag once and sets the slide-menu red dot. A count
        // of zero or less removes both. For example, count 3 shows the dot, and a later count 0
        // clears it.
        if (event.count > 0) {
            if (!showRedDotList.contains(ActionConfig.ActionTag.PRIVATECHAT.getTagName()))
                showRedDotList.add(ActionConfig.ActionTag.PRIVATECHAT.getTagName())
        } else {
            showRedDotList.remove(ActionConfig.ActionTag.PRIVATECHAT.getTagName())
            CoreManagerBase.getCore(IBasicFunctionCore::class.java)
                .removeSlideMenuRedDot(ActionConfig.ActionTag.PRIVATECHAT.getTagName())
        }
        if (event.count > 0) {
            CoreManagerBase.getCore(IBasicFunctionCore::class.java)
                .addSlideMenuRedDot(ActionConfig.ActionTag.PRIVATECHAT.getTagName())
        }
        // The refresh is posted to the UI thread and is skipped when detached from an activity;
        // the adapter is null until the grid has been built.
        if (getActivity() != null) {
            getActivity()!!.runOnUiThread { mBasicFunctionAdapter?.notifyDataSetChanged() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the flag makes the next onCreateView build a fresh adapter for the new grid.
        hasInitBasicFunctionListView.set(false)
        if (mShowAnimation != null) {
            if (!mShowAnimation!!.hasEnded()) {
                mShowAnimation!!.cancel()
            }
            mShowAnimation = null
        }
        if (mHideAnimation != null) {
            if (!mHideAnimation!!.hasEnded()) {
                mHideAnimation!!.cancel()
            }
            mHideAnimation = null
        }
        // Core data is cleared and bus handlers are unbound together with the view, so no event
        // handler runs against the destroyed views.
        basicFunctionCore?.clearData()
        mOppoBottomExpandFunctionsComponentSniperEventBinder?.unBindEvent()
    }

    override fun onDestroy() {
        // Disposes any pending delayed rebuild before the component itself is destroyed.
        mDisposableList.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binder is created once and bound on every onViewCreated, before super.
        if (mOppoBottomExpandFunctionsComponentSniperEventBinder == null) {
            mOppoBottomExpandFunctionsComponentSniperEventBinder =
                OppoBottomExpandFunctionsComponentEventBinder()
        }
        mOppoBottomExpandFunctionsComponentSniperEventBinder!!.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Reads the outer basicFunctionList and showRedDotList directly, so any change to them needs
     * notifyDataSetChanged to appear.
     */
    inner class FunctionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createFunctionViewHolder(parent, viewType)
        }

        open fun createFunctionViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FunctionViewHolder {
            var view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.op_item_bottom_expand_function_view,
                    parent,
                    false
                )
            return FunctionViewHolder(view)
        }

        override fun getItemCount(): Int {
            return basicFunctionList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindFunctionViewHolder(holder as FunctionViewHolder, position)
        }

        open fun bindFunctionViewHolder(holder: FunctionViewHolder, position: Int) {
            // Holders are recycled, so the title, click listener and red dot are cleared first.
            // The red dot is then shown only when the item's tag is listed and otherwise stays
            // INVISIBLE from the reset.
            holder.reset()
            FontUtil.setFont(holder.title, false)
            val item: ActionItem = basicFunctionList.get(position)
            holder.title?.text = item.actionName;
            holder.icon?.setImageResource(item.actionId);
            holder.itemView.setOnClickListener(BasicFunctionClickListener(item))
            if (showRedDotList.contains(item.actionTag)) {
                holder.redDot?.visibility = View.VISIBLE
            }
        }

        /**
         * Forwards a cell tap to the item's own ActionClickListener, so each action's behaviour
         * lives in buildBasicFunctionDataList.
         */
        private inner class BasicFunctionClickListener(private val actionItem: ActionItem) :
            View.OnClickListener {
            override fun onClick(v: View) {
                actionItem.clickListener.onClick()
            }
        }

        inner class FunctionViewHolder(itemView: View?) :
            RecyclerView.ViewHolder(itemView!!) {
            var icon: ImageView? = null
            var title: TextView? = null
            var redDot: ImageView? = null

            /**
             * Views are looked up once per holder and reused on every rebind.
             */
            init {
                icon = itemView?.findViewById(R.id.bottom_expand_function_icon)
                title = itemView?.findViewById(R.id.bottom_expand_function_title)
                redDot = itemView?.findViewById(R.id.bottom_expand_function_red_dot)
            }


            fun reset() {
                title?.setText("");
                itemView.setOnClickListener(null);
                redDot?.setVisibility(View.INVISIBLE);
            }
        }
    }

    companion object {
        const val TAG: String = "OppoBottomExpandFunctionsComponent"
    }
}
