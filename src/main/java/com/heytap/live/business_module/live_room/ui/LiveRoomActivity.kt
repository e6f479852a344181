/*
 * Runs a live-stream room screen. It reads room parameters from a serialized list item or a URI
 * and starts video as soon as play URLs are known. It then requests room info and reacts to
 * LiveRoomViewModel LiveData to switch loading states, join the message group and resume playback.
 * In onCreate, getLiveData must run first because it fills anchorId and videoHashMap, which
 * loadData and the observers read. Comments go through an audit request, and its result either
 * sends them through LiveRoomImManager or adds them only to the local list. Orientation changes go
 * to the view model, whose return value becomes isFullScreen, and onDestroy releases the player,
 * comment list, timer and group session.
 */
package com.heytap.live.business_module.live_room.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.browser.player.ui.PlayerView
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.youth_mode.ui.BaseActivity
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business_module.home_list.state.LiveRoomConverter
import com.heytap.live.business_module.live_room.adapter.CommentListAdapter
import com.heytap.live.business_module.live_room.adapter.LiveRoomTopHeaderListAdapter
import com.heytap.live.business_module.live_room.model.RoomMessage
import com.heytap.live.business_module.live_room.operator.LiveInputLayoutOperator
import com.heytap.live.business_module.live_room.operator.LiveRoomImManager
import com.heytap.live.business_module.live_room.operator.LiveRoomMessageHelper
import com.heytap.live.business_module.live_room.operator.LiveRoomTimer
import com.heytap.live.business_module.live_room.viewmodel.LiveRoomViewModel
import com.heytap.live.business_module.login.business.LiveLogin
import com.heytap.live.business_module.modelstat.PlayerStat
import com.heytap.live.business_module.user_grade.viewmodel.UserGradeViewModel
import com.heytap.live.common_business.im.ResultCallback
import com.heytap.live.databinding.LiveActivityLiveRoomBinding
import com.heytap.live.utils.ImmersiveUtils
import com.heytap.live.utils.StatusBarUtils
import com.heytap.live.view.LoadingState
import com.heytap.live.youth_mode.base.KeyboardUtils
import com.heytap.livecommon.playback.VideoQuality2
import com.heytap.livecommon.playback.PlayerSettings2
import com.heytap.liveplayer.feature.tracker.PlayTracker
import com.heytap.liveplayer.utils.PlayerStateUtils
import com.heytap.login.UserInfo2
import com.heytap.login.LoginManager
import com.heytap.login.domain.AppLoginHelper
import java.util.regex.Pattern

/**
 * The router opens this screen by this path; room data then arrives either as the Bundle from
 * enterLiveRoomActivity or as a URI, and getLiveData handles both.
 */
@Route(path = "/live/lives_room")
class LiveRoomActivity : BaseActivity() {

    companion object {
        const val TAG = "LiveRoomActivity"
        /**
         * Stores the item under "key_livelistinfo", the key getLiveData checks before falling back
         * to a URI.
         */
        fun enterLiveRoomActivity(context: Context, listInfo: LiveListInfo) {
            val intent = Intent(context, LiveRoomActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("key_livelistinfo", listInfo)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }


    private lateinit var mBinding: LiveActivityLiveRoomBinding

    private lateinit var playerViewListener: PlayerView.PlayerViewListener

    /**
     * Holds the boolean returned by doLandChange or doPortChange, so it follows whatever layout
     * the view model last applied.
     */
    private var isFullScreen: Boolean = false

    private var listInfo: LiveListInfo? = null

    private lateinit var inputLayoutOperator: LiveInputLayoutOperator

    /**
     * Starts at 1 until the userGradeData observer parses a level; it goes into outgoing message
     * JSON and into locally added messages.
     */
    private var mineLevel: Int = 1
    /**
     * Set when the input is tapped while logged out; the userInfoBack listener reads and clears it
     * so the IM signature is refreshed only once after that login.
     */
    private var isLoginBack = false
    /**
     * Written by the ScaleBtnListener callback from the player view listener, and passed to
     * doPortChange when returning to portrait.
     */
    private var isShowScaleBtn = false

    /**
     * Shared by the comment RecyclerView and its scroll listener, so mCommentPos is read from the
     * same manager that lays out the list.
     */
    private val mCommentLinearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            AppContextHolder.getInstance().appContext
        )
    }

    /**
     * Position the comment list should keep across orientation changes; it is the last index when
     * the user is at the bottom, otherwise the first visible index.
     */
    private var mCommentPos: Int = 0

    private var liveUserInfo: LiveLogin.UserInfoBackListener? = null


    private var anchorId: String = ""//大主播id
    private var groupID = "" // 群组ID
    /**
     * Only non-empty URLs are stored, under keys 0, 1 and 2; an empty map means getLiveData does
     * not start playback and waits for room data.
     */
    private var videoHashMap: HashMap<Int, String> =
        hashMapOf() // 互动视频播放地址  0 普清 1 高清 2 超清
    /**
     * 0 means not given; getLiveData turns 0 and unparseable values into 1 before storing it on
     * listInfo.
     */
    private var mLiveType = 0

    /**
     * Scoped to this activity through ViewModelProviders, and created lazily on first use, which
     * happens in getLiveData.
     */
    private val mLiveRoomViewModel: LiveRoomViewModel by lazy {
        ViewModelProviders.of(this)[LiveRoomViewModel::class.java]
    }

    private val mUserGradeViewModel: UserGradeViewModel by lazy {
        ViewModelProviders.of(this)[UserGradeViewModel::class.java]
    }

    private val mTopHeaderListAdapter: LiveRoomTopHeaderListAdapter by lazy {
        LiveRoomTopHeaderListAdapter()
    }

    private val mCommentListAdapter: CommentListAdapter by lazy {
        CommentListAdapter()
    }

    /**
     * One manager per activity: the liveRoomData observer logs it into the group, sendMsg sends
     * through it, and onDestroy quits the group.
     */
    private val mLiveTIMLoginAndMessageManager: LiveRoomImManager by lazy {
        LiveRoomImManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything else, because every later step reaches views
        // through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.live_activity_live_room)
        PlayerStat.reportPlayerOpen(this)
        // Must precede loadData, which sends the anchorId filled here; getLiveData may also call
        // finish when no usable data arrives.
        getLiveData()
        initData()
        initListener()
        //请求直播间基本信息，并且启动视频播放
        loadData()
        initView()
    }

    private fun initView() {
        StatusBarUtils.initStatusBar(this)
        // Sensor portrait allows either portrait direction; landscape is entered only through
        // doOrientationChange or the view model.
        this.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // Tapping the content area hides the keyboard, but only while the input layout is visible.
        mBinding.rlAllContent.setOnClickListener {
            val inputLayout = mBinding.inputLayout
            if (inputLayout.visibility == View.VISIBLE) {
                KeyboardUtils.hideKeyboard(this, mBinding.input.windowToken)
            }
        }

        mBinding.bottom.commentListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Records the position only once scrolling stops; with 20 items and last visible
                // index 19, mCommentPos becomes 19, while last visible 15 and first visible 8
                // gives 8.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mCommentPos = if (mCommentLinearLayoutManager.findLastVisibleItemPosition() ==
                        mCommentListAdapter.itemCount - 1
                    ) {
                        mCommentListAdapter.itemCount - 1
                    } else {
                        mCommentLinearLayoutManager.findFirstVisibleItemPosition()
                    }
                }
            }
        })
    }

    /**
     * 获取直播间传值
     */
    private fun getLiveData() {
        // Turns on the mobile-network play choice for this room; onDestroy turns it back off.
        PlayerSettings2.putMoblePlayChoice(true)
        PlayTracker.get().setIsOPPOLiveRoom(true)
        // The network flag defaults to 1; Wi-Fi keeps 1, while mobile-only data shows a warning
        // toast and sets 0.
        VideoQuality2.setCurrentNet(1)
        if (NetworkUtils2.isWifiAvailable(this)) {
            VideoQuality2.setCurrentNet(1)
        } else if (NetworkUtils2.isMobileAvailable(this)) {
            ToastUtils.showToast(
                this,
                R.string.live_mobile_network_check, false
            )
            VideoQuality2.setCurrentNet(0)
        }
        // The serialized list item is the first source; the URI branch below runs only when it is
        // absent.
        listInfo = intent.extras?.getSerializable("key_livelistinfo") as LiveListInfo?
        if (listInfo == null) {
            LogFacade.i(TAG, "intent.data?=" + intent.data)
            // The URI comes from intent data, else from the "uri_data" string extra; if both are
            // missing, it shows a toast, finishes, and the return leaves getLiveData.
            val uri: Uri? = intent.data ?: if (intent.getStringExtra("uri_data") == null) {
                ToastUtils.showToast(this, "获取数据失败", false)
                finish()
                return
            } else {
                Uri.parse(intent.getStringExtra("uri_data"))
            }

            // Missing query parameters become empty strings, so the isEmpty checks below handle
            // them the same as blank values.
            anchorId = uri?.getQueryParameter("anchorId") ?: ""
            val smoothUrl = uri?.getQueryParameter("video_url_smooth") ?: ""
            val hdUrl = uri?.getQueryParameter("video_url_hd") ?: ""
            val uhdUrl = uri?.getQueryParameter("video_url_uhd") ?: ""
            val strLiveType = uri?.getQueryParameter("video_room_livetype") ?: ""

            // Without an anchor id there is nothing to request, so the screen shows a toast and
            // closes.
            if (TextUtils.isEmpty(anchorId)) {
                ToastUtils.showToast(this, "获取数据失败", false)
                finish()
                return
            }
            LogFacade.i(TAG, "smoothUrl=$smoothUrl\nhdUrl=$hdUrl\nuhdUrl=$uhdUrl")

            // For example, a URI with only video_url_hd yields {1: hdUrl}, size 1, so playback
            // still starts below.
            if (!TextUtils.isEmpty(smoothUrl)) {
                videoHashMap[0] = smoothUrl
            }
            if (!TextUtils.isEmpty(hdUrl)) {
                videoHashMap[1] = hdUrl
            }
            if (!TextUtils.isEmpty(uhdUrl)) {
                videoHashMap[2] = uhdUrl
            }
            // "3" gives 3, "abc" gives 1 through the catch, and an absent parameter stays 0 until
            // it is forced to 1 below.
            if (!TextUtils.isEmpty(strLiveType)) {
                try {
                    mLiveType = strLiveType.toInt()
                } catch (ex: NumberFormatException) {
                    mLiveType = 1
                }
            }
        } else {
            // The list-item path takes the anchor id and URL map as they are; videoPlayUrls must
            // be non-null and a HashMap for the !! and the cast.
            anchorId = listInfo!!.cpUid
            videoHashMap = listInfo!!.videoPlayUrls!! as HashMap<Int, String>
        }
        // Both paths end with a fresh LiveListInfo holding only the URL map and live type; the
        // full descriptor is built later in the liveRoomData observer.
        listInfo = null
        listInfo = LiveListInfo()
        listInfo!!.videoPlayUrls = videoHashMap
        listInfo!!.realPlayUrls = videoHashMap
        if (mLiveType == 0) {
            mLiveType = 1
        }
        listInfo!!.liveType = mLiveType
        // Playback starts right away only when at least one URL is known.
        if (videoHashMap.size > 0) {
            mLiveRoomViewModel.startPlay(listInfo!!, mBinding.center.textureView)
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        LogFacade.i(
            TAG,
            "userName: " + LoginManager.getInstance().getUserInfoFromMem()?.username.toString() +
                "   ;  uId: " + LoginManager.getInstance().uid
        )
        // The third argument is false here for portrait; onConfigurationChanged passes true in
        // landscape.
        PlayTracker.get().setCurrentActivity(
            this, true, false
        )
        mLiveRoomViewModel.initBarView(this, mBinding)

        inputLayoutOperator = LiveInputLayoutOperator(this, mBinding.inputLayout, mBinding.bottom.commentLayout)

        // -1 sets the initial view state before any room data has arrived.
        mLiveRoomViewModel.updateViewByLiveState(mBinding, -1)
        // The listener built by the view model reports scale-button visibility through this
        // callback, and the stored value is used when switching back to portrait.
        playerViewListener = mLiveRoomViewModel.getPlayerViewListener(
            this,
            mBinding,
            mLiveRoomViewModel,
            object : LiveRoomMessageHelper.ScaleBtnListener {
                override fun updateShowScaleBtn(showScaleBtn: Boolean) {
                    this@LiveRoomActivity.isShowScaleBtn = showScaleBtn
                }
            }) as PlayerView.PlayerViewListener
        mBinding.center.textureView.setPlayerViewListener(playerViewListener)
        mBinding.center.textureView.setmControlView(mBinding.header.controlView as View)

        //主播列表
        mBinding.header.headerListView.adapter = mTopHeaderListAdapter
        mBinding.header.headerListView.layoutManager =
            LinearLayoutManager(
                AppContextHolder.getInstance().appContext,
                RecyclerView.HORIZONTAL, false
            )
        //评论
        mBinding.bottom.commentListView.adapter = mCommentListAdapter
        // The chained calls set the comment list's buffer time, bind the new-message hint, binding
        // and header adapter, and call setUp last.
        mBinding.bottom.commentListView.setLayoutManager(mCommentLinearLayoutManager)
        //设置缓存时间
        mBinding.bottom.commentListView.setBufferTime(50)
            //设置新消息提示view
            .bindNewHintView(mBinding.bottom.newMessageHint)
            .bindActivityLiveRoomBinding(mBinding)
            .bindTopHeaderAdapter(mTopHeaderListAdapter)
            .setUp()

        mBinding.stateView.noContent.text =
            AppContextHolder.getInstance().appContext.getString(R.string.live_no_content)
        mBinding.stateView.noContentHint.setTextColor(resources.getColor(R.color.live_30_white))
        // Retry requests room info again and, if a descriptor exists, restarts playback with it.
        mBinding.stateView.retryView.setOnClickListener {
            loadData()
            listInfo?.let { i ->
                mLiveRoomViewModel.startPlay(i, mBinding.center.textureView)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {


        // An empty groupId means the room cannot be joined: it shows the error state and stops
        // playback. Otherwise every status reaches setLiveRoomData at the end.
        mLiveRoomViewModel.liveRoomData.observe(this, Observer { aLiveRoomInfo ->
            val groupId = aLiveRoomInfo.groupId
            if (groupId.isNullOrEmpty()) {
                mBinding.center.ivLoadingHeader.visibility = View.GONE
                mBinding.viewModel = LoadingState(false, false, false, true, false)
                mLiveRoomViewModel.stopPlay(mBinding.center.textureView)
                return@Observer
            }
            groupID = aLiveRoomInfo.groupId
            // The group login is skipped only when liveStatus is 2, and playback runs only when it
            // is 1; any other status shows the default LoadingState and stops the player.
            if (aLiveRoomInfo.liveStatus != 2) {
                mLiveTIMLoginAndMessageManager.loginTIM(aLiveRoomInfo.groupId, true)
            }
            if (aLiveRoomInfo.liveStatus != 1) {
                mBinding.viewModel = LoadingState()
                mLiveRoomViewModel.stopPlay(mBinding.center.textureView)
            } else {

                // The converter rebuilds the descriptor, but anchorId and any launch URLs are kept
                // and replace the converter's URLs.
                listInfo = LiveRoomConverter().toLiveListInfo(aLiveRoomInfo)
                listInfo!!.cpUid = anchorId

                if (videoHashMap.size > 0) {
                    listInfo!!.videoPlayUrls = videoHashMap
                    listInfo!!.realPlayUrls = videoHashMap
                }
                //拉视频流，进入直播间
                PlayTracker.get()
                    .setPlaySource("10002", "", listInfo!!.fromId, listInfo!!.trackParam)

                initLoadView()

                // Playback may already have started in getLiveData, so startPlay is called only
                // when the player is not playing.
                if (!PlayerStateUtils.isPlaying(mBinding.center.textureView.player)) {
                    mLiveRoomViewModel.startPlay(listInfo!!, mBinding.center.textureView)
                }
            }
            mLiveRoomViewModel.setLiveRoomData(
                this, mBinding,
                mTopHeaderListAdapter, mCommentListAdapter, aLiveRoomInfo
            )
        })
        // An empty room hides the loading header and shows the content area.
        mLiveRoomViewModel.liveRoomEmpty.observe(this, Observer {
            mBinding.center.ivLoadingHeader.visibility = View.GONE
            mBinding.rlAllContent.visibility = View.VISIBLE
        })
        mLiveRoomViewModel.liveRoomError.observe(this, Observer {
            mBinding.center.ivLoadingHeader.visibility = View.GONE
            mBinding.viewModel = LoadingState(false, false, false, true, false)
            mLiveRoomViewModel.stopPlay(mBinding.center.textureView)
        })
        mUserGradeViewModel.userGradeData.observe(this, Observer { aUserGradeData ->
            if (aUserGradeData.isNullOrEmpty()) {
                return@Observer
            }

            // Empty data or a null parsed level leaves the previous mineLevel in place.
            val level =
                LiveRoomMessageHelper.instance.pauseUserGrade(aUserGradeData)
                    ?: return@Observer
            LogFacade.i(TAG, "mineLevel: $level")
            mineLevel = level
        })

        // Result of requestContentAudit: allowed text is sent through the IM manager, anything
        // else is shown only in the local comment list.
        mLiveRoomViewModel.mMsgCanSend.observe(this, Observer {
            if (it.canSend) {
                sendMsg(it.msgContent)
            } else {
                addFakeMsgToCommentList(it.msgContent)
            }
        })


        // The Enter action on the input runs the same path as tapping send.
        mBinding.input.setOnEditorActionListener(
            LiveRoomMessageHelper.instance.getEnterListener {
                clickSend(mBinding.sendBtn)
            })


        mBinding.input.addTextChangedListener(
            LiveRoomMessageHelper.instance.getTextChangeListener(mBinding.sendBtn)
        )


        LiveRoomMessageHelper.instance.addLiveMessageListener(
            this,
            mBinding,
            mLiveRoomViewModel,
            mCommentListAdapter, mLiveTIMLoginAndMessageManager)

        // Registered with the LiveLogin singleton; it acts only after a logged-out tap set
        // isLoginBack, a group is known and userCenterState is 3, then clears the flag and
        // requests a new IM signature.
        liveUserInfo = object : LiveLogin.UserInfoBackListener {
            override fun userInfoBack(userInfo: UserInfo2?) {
                if (userInfo != null && isLoginBack && !TextUtils.isEmpty(groupID) &&
                    userInfo.userCenterState == 3
                ) {
                    isLoginBack = false
                    mLiveTIMLoginAndMessageManager.getNewImUserSig(groupID, true, null)
                }
            }
        }
        val liveLogin = LiveLogin.getInstance()
        liveLogin.addUserInfoBackListener(liveUserInfo!!)
    }

    /**
     * 加载网络数据
     */
    private fun loadData() {
        // When offline it shows the network-error state and a toast and skips the request; the
        // retry button calls loadData again.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            mBinding.viewModel = LoadingState(false, true, false, false, false)
            mBinding.center.ivLoadingHeader.visibility = View.GONE
            ToastUtils.showToast(
                AppContextHolder.getInstance().appContext,
                R.string.live_person_no_network_check, false
            )
            return
        }
        initLoadView()
        mLiveRoomViewModel.requestLiveRoomData(anchorId, true)
    }

    /**
     * 初始化加载页面
     */
    private fun initLoadView() {
        // The blurred loading background needs an avatar, so it is skipped until listInfo carries
        // one.
        if (listInfo != null && !listInfo!!.avatar.isNullOrEmpty()) {
            mLiveRoomViewModel.setLoadingBlurImage(
                mBinding.center.ivLoadingHeader, listInfo!!.avatar!!
            )
        }
    }


    /**
     * 设置沉浸式状态栏
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied on every focus change so the status-bar colour stays inverted.
        ImmersiveUtils.invertStatusBarColor(window.decorView, true)
    }

    /**
     * 系统方向相应的回调
     *
     * @param newConfig newConfig
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogFacade.i(TAG, "onConfigurationChanged ---isShowScaleBtn: $isShowScaleBtn")
        // System rotation updates the tracker's landscape flag and lets the view model re-layout,
        // passing mCommentPos so the comment list keeps its place.
        isFullScreen = if (newConfig.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
        ) { // 横屏
            PlayTracker.get()
                .setCurrentActivity(this, true, true)
            mLiveRoomViewModel.doLandChange(this, mBinding, mCommentPos)
        } else { //竖屏
            PlayTracker.get().setCurrentActivity(
                this, true, false
            )
            mLiveRoomViewModel.doPortChange(this, mBinding, isShowScaleBtn, mCommentPos)
        }
    }

    /**
     * 缩放横竖屏
     */
    fun doOrientationChange(view: View) {
        // The button picks the opposite of the current orientation; the tracker is not updated
        // here, only in onConfigurationChanged.
        isFullScreen = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLiveRoomViewModel.doPortChange(this, mBinding, isShowScaleBtn, mCommentPos)
        } else {
            mLiveRoomViewModel.doLandChange(this, mBinding, mCommentPos)
        }
    }

    /**
     * Does nothing in portrait; in landscape it switches to the partial portrait layout.
     */
    fun changeToPartScreen() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE // 横屏
        ) {
            mLiveRoomViewModel.doPortChange(this, mBinding, isShowScaleBtn, mCommentPos)
        }
    }

    /**
     * In landscape onBackPressed only rotates, but stopPlay and finish still run, so this button
     * always leaves the room.
     */
    fun closeClick(view: View) {
        onBackPressed()
        mLiveRoomViewModel.stopPlay(mBinding.center.textureView)
        finish()
    }

    /**
     * 输入框layout
     *
     * @param view view
     */

    fun clickInputView(view: View) {

    }

    /**
     * A logged-out tap hides the keyboard and sets isLoginBack. A logged-in tap loads the grade so
     * mineLevel is current, swaps the comment bar for the input layout, and focuses the input with
     * the keyboard shown.
     */
    fun clickInputLayout(view: View) {
        if (!AppLoginHelper.checkLogin()) {
            KeyboardUtils.hideKeyboard(this, mBinding.input.windowToken)
            isLoginBack = true
            return
        }
        mUserGradeViewModel.loadUserGrade()
        mBinding.inputLayout.visibility = View.VISIBLE
        mBinding.bottom.commentLayout.visibility = View.INVISIBLE
        mBinding.input.requestFocus()
        KeyboardUtils.setShowSoftInput(this, mBinding.input, true)
    }

    /**
     * 检测内容是否合法
     *
     * @param content content
     * @return boolean
     */
    private fun isContentlegitimate(content: String): Boolean {
        val regex =
            "\\b(([\\w-]+://?|www[.])[^\\s()<>]+(?:[\\w\\d]+|([^[:punct:]\\s]|/)))*"
        val m = Pattern.compile(regex).matcher(content)
        while (m.find()) {
            if (m.end() > m.start()) {
                return false
            }
        }
        val regex2 =
            "(https?|MMS|ed2k|Flashget|thunder)://[^\\s]*"
        val m2 = Pattern.compile(regex2).matcher(content)
        return !m2.find()
    }

    /**
     * 发送.
     *
     * @param view view.
     */

    fun clickSend(view: View) {
        //取输入框文本内容
        if (mBinding.input.text.trim().isEmpty()) {
            // Blank or whitespace-only input is ignored.
            return
        }
        val content = mBinding.input.text.trim().toString()
        //清空输入框
        mBinding.input.setText("")
        val replace = content.replace(" ", "")
        if (!isContentlegitimate(replace)) {
            ToastUtils.showToast(
                this,
                getString(R.string.live_im_url_error), false
            )
            KeyboardUtils.hideKeyboard(
                this, mBinding.input
                    .windowToken
            )
            return
        }
        // The audit result arrives through the mMsgCanSend observer, which calls sendMsg or
        // addFakeMsgToCommentList.
        mLiveRoomViewModel.requestContentAudit(content)

        KeyboardUtils.hideKeyboard(this, mBinding.input.windowToken)
    }

    /**
     * Builds a RoomMessage of type 1001 from the logged-in user's data and adds it only to this
     * client's comment list; userId falls back to an empty string when no sig key exists.
     */
    private fun addFakeMsgToCommentList(content: String) {
        val roomMessage = RoomMessage()
        roomMessage.commentMessageType = 1001
        val userSigKey = LiveRoomMessageHelper.instance.getUserSigKey(true)
        roomMessage.userId = if (userSigKey.isNullOrEmpty()) "" else userSigKey

        roomMessage.anchorId = LoginManager.getInstance().uid
        roomMessage.avatar = LoginManager.getInstance().avatar
        val content1 = RoomMessage.MessageContent()
        content1.text = content
        roomMessage.content = content1
        roomMessage.commentText = content
        roomMessage.timestamp = System.currentTimeMillis()
        roomMessage.level = mineLevel
        roomMessage.nickName = LoginManager.getInstance().nickname
        mCommentListAdapter.addCustomMessage(roomMessage, true)
    }

    /**
     * 发送消息.
     *
     * @param content 消息内容
     */
    private fun sendMsg(content: String) {
        // The JSON carries the current mineLevel, so a grade loaded in clickInputLayout is
        // included if it arrived first.
        val s = LiveRoomMessageHelper.instance.getSendTextJson(content, mineLevel)

        mLiveTIMLoginAndMessageManager.sendMessage(s, object : ResultCallback {

            override fun onSuccess(data: Any) {
                mBinding.input.setText("")
                LogFacade.i(TAG, "sendMessage ---------onSuccess--------")
                // The sent JSON bytes are parsed as a received custom message and rendered through
                // the same path as group messages.
                val customMessage = LiveRoomMessageHelper.instance.getCustomMessage(s.toByteArray())
                LiveRoomMessageHelper.instance
                    .parseGroupCustomMessage(customMessage, mBinding, mCommentListAdapter)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                LogFacade.e(TAG, "sendMessage ---------onError--------errCode ： $errCode , errMsg :  $errMsg ")
                //把发送失败的内容放回输入框，让用户编辑后再次发送
                mBinding.input.setText(content)
                mBinding.input.setSelection(content.length)
                // Both 6208 and 6014 show the kick-out text, but 6014 does so only while still
                // logged in; any other code shows the generic send-failure toast.
                if (errCode == 6208) {
                    ToastUtils.showToast(
                        this@LiveRoomActivity,
                        getString(R.string.live_im_kickout), false
                    )
                } else if (errCode == 6014) {
                    if (AppLoginHelper.checkLogin()) {
                        ToastUtils.showToast(
                            this@LiveRoomActivity,
                            getString(R.string.live_im_kickout), false
                        )
                    }
                } else {
                    ToastUtils.showToast(
                        this@LiveRoomActivity, getString(R.string.live_room_send_fail), false
                    )
                }
            }
        })

    }


    /**
     * In landscape, Back returns to portrait and keeps the room open; only in portrait does it
     * close the screen.
     */
    override fun onBackPressed() {
        if (resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
        ) { // 横屏
            isFullScreen = mLiveRoomViewModel.doPortChange(
                this, mBinding,
                isShowScaleBtn, mCommentPos
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * destroy()回调
     */
    override fun onDestroy() {
        // Teardown runs in order: input operator, mobile play choice reset, comment list, player,
        // timer, then leaving the group, with super.onDestroy last.
        LogFacade.i(TAG, "onDestroy-----------------")

        if (inputLayoutOperator != null) {
            inputLayoutOperator.onDestroy()
        }
        PlayerSettings2.putMoblePlayChoice(false)
        mBinding.bottom.commentListView.release()
        mLiveRoomViewModel.releasePlay()
        LiveRoomTimer.timerStop()

        mLiveTIMLoginAndMessageManager.quitGroupAndLoginOut()

        super.onDestroy()
    }


}
