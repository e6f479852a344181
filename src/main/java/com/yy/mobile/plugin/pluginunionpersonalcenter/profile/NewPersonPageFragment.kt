/*
 * Shows the profile page of one anchor uid: a header with nickname, avatar, signature, age badge,
 * noble and level icons, fan and follow counts, a follow button and a live-status button, above a
 * sticky tabbed pager. onViewCreated binds the event binder, reads the uid, fires the queries in
 * requestInfo and builds the views. The answers come back as bus events, which the binder routes
 * to the @BusEvent handlers, and each handler ignores events for any uid other than mAnchorUid.
 * Handlers and click listeners share state such as mFanNum, isFollowed, mNickName and mAnchorInfo,
 * so follow and unfollow results adjust the counts locally instead of re-querying. The handlers
 * call requireView(), so they rely on the binder being bound only between onViewCreated and
 * onDestroyView.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.trello.rxlifecycle2.android.FragmentEvent
import com.teldafen.mobile.flavor.SpdtProperty
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.CircleImageView
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader2
import com.yy.mobile.image.ImageConfigs
import com.yy.mobile.memoryrecycle.views.YYImageView
import com.yy.mobile.memoryrecycle.views.YYLinearLayout
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout
import com.yy.mobile.memoryrecycle.views.YYTextView
import com.yy.mobile.plugin.PluginHelper
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent
import com.yy.mobile.plugin.main.events.FansNumEvent
import com.yy.mobile.plugin.main.events.RequestProfileEvent
import com.yy.mobile.plugin.main.events.ResultCidShortCid
import com.yy.mobile.plugin.main.events.SubscribeNumEvent
import com.yy.mobile.plugin.main.events.SubscribeResult
import com.yy.mobile.plugin.main.events.SubscribeState
import com.yy.mobile.plugin.main.events.UserExtendsInfo
import com.yy.mobile.plugin.main.events.UserGradeInfo
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.yy.mobile.plugin.pluginunionpersonalcenter.R
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorWorksFragment
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.ArtistNameInfo
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.ArtistNameService
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme.PagerTabFactory
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme.PersonPageTheme
import com.yy.mobile.ui.BaseActivity
import com.yy.mobile.ui.BaseFragmentKt
import com.yy.live.helper.LevelDrawableHelper
import com.yy.mobile.ui.home.FaceHelperFactory
import com.yy.mobile.ui.home.HomeDrawableHelper
import com.yy.mobile.ui.pop.GuidePop
import com.yy.mobile.ui.utils.NobleIconUtil
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog
import com.yy.mobile.ui.utils.dialog.OkCancelListener
import com.yy.mobile.ui.widget.MarqueeTextView
import com.yy.mobile.ui.widget.PagerSlidingTabStrip
import com.yy.mobile.ui.widget.SimpleTitleBar
import com.yy.mobile.util.BirthdayUtils
import com.yy.mobile.util.ifTrue
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreError
import com.garvato.core.CoreManager
import com.garvato.core.CoreManagerBase
import com.garvato.core.Proxy.PluginProxy
import com.garvato.core.artist.ArtistTab
import com.garvato.core.authv.IAuthVCore
import com.garvato.core.event.args.UsersNoticeArgs
import com.garvato.core.live.LiveCore.JoinChannelIntent
import com.garvato.core.mobilelive.MobileLiveCore
import com.garvato.core.mobilelive.MobileLiveUiHelper
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.profile.ProfileCore
import com.garvato.core.subscribe.SubscribeApi
import com.garvato.core.subscribe.SubscribeNotifyPermissionManager
import com.garvato.core.user.Gender
import com.garvato.core.user.UserInfo
import com.garvato.core.utils.IConnectivityCore
import com.garvato.core.vip.VipController

import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList

import mobile.yy.com.nestedtouch.StickyNestedLayout

/**
 * Expects the argument extra_anchor_uid and optionally extra_tab_id. Without arguments, the uid is
 * restored from saved state instead.
 */
open class NewPersonPageFragment : BaseFragmentKt() {
    private var mUserInfo: UserInfo? = null
    private var mRootView: View? = null
    private var mPagerTab: PagerSlidingTabStrip? = null
    private var mViewPager: ViewPager? = null
    private var mAdapter: PagerAdapter? = null
    /**
     * Initial pager position taken from extra_tab_id. initView applies it only when it falls
     * inside the adapter's page count.
     */
    private var tabId: Int = 0
    /**
     * Whether the viewer follows the anchor. It is set by the follow-state query and by subscribe
     * and unsubscribe results, and it guards the local fan count so that a repeated success event
     * does not count twice.
     */
    private var isFollowed: Boolean = false
    /**
     * Gate checked by the noble, grade and profile handlers, which drop their events when it is
     * false.
     */
    private var shouldHandleData = true

    /**
     * Last follow count received. The follow label opens its list only when this is above 0 or the
     * page is the viewer's own.
     */
    private var mSubscribeNum: Long = 0
        /**
         * Display name chosen in onRequestDetailUserInfo. It is reused as the sticky title and
         * passed to the subscribe notify dialog.
         */
        private var mNickName = ""
    /**
     * Fan count, taken from FansNumEvent and then adjusted by plus or minus one on follow and
     * unfollow success.
     */
    private var mFanNum = 0
    /**
     * Artist name info from ArtistNameService. A non-empty artistName takes priority over the
     * user's own nickname.
     */
    private var mArtistNameInfo: ArtistNameInfo? = null

    /**
     * Subscription that sets the VIP icon. It is disposed before being replaced and again in
     * onDestroy.
     */
    private var vipIconDisposable: Disposable? = null
    /**
     * Profile of the anchor, read by LiveStatusClickListener. It starts as an empty EntUserInfo,
     * so that listener's null check passes even before RequestProfileEvent arrives.
     */
    var mAnchorInfo: EntUserInfo? = EntUserInfo()
    var isLivingState: Boolean = false
    private var mIsMySelf: Boolean = false
    /**
     * Channel id from the getChannelIdByUidReq answer, or 0 when none is valid. It is the last
     * fallback in LiveStatusClickListener.
     */
    var mSignChLong: Long = 0
    /**
     * Theme delegate that supplies colours, button resources and the show flags for live status,
     * fans and follows.
     */
    private val resource: PersonPageTheme by SpdtProperty(PersonPageTheme::class.java)

    /**
     * Created once and reused, so a recreated view binds the same binder again.
     */
    private var mNewPersonPageFragmentSniperEventBinder: NewPersonPageFragmentEventBinder? = null

    /**
     * The root is kept in mRootView because initView looks up the pager tab and ViewPager through
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_new_person_page, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binder is bound before initUserInfo runs requestInfo, so the answers to those
        // queries are not missed.
        if (mNewPersonPageFragmentSniperEventBinder == null) {
            mNewPersonPageFragmentSniperEventBinder = NewPersonPageFragmentEventBinder()
        }
        mNewPersonPageFragmentSniperEventBinder!!.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
        // initUserInfo must run first, because initView uses mAnchorUid for the adapter, the title
        // bar buttons and the follow button visibility.
        initUserInfo(savedInstanceState)
        initView()
    }

    /**
     * Arguments win over saved state, and saved state is read only when there are no arguments at
     * all. A missing uid becomes 0, which matches no real event and skips the UsersNoticeArgs
     * dispatch in initView.
     */
    private fun initUserInfo(savedInstanceState: Bundle?) {
        val arguments = arguments
        if (arguments != null) {
            mAnchorUid = arguments.getLong("extra_anchor_uid", 0L)
            tabId = arguments.getInt("extra_tab_id", 0)
        } else {
            mAnchorUid = savedInstanceState?.getLong("extra_anchor_uid", 0L) ?: 0L
        }
        // Compares the raw uid only. Unlike isMyself, it does not check that a user is logged in.
        mIsMySelf = mAnchorUid == LoginUtil.getUid()
        // Fires the queries now; their results arrive later as bus events, after the cached user
        // info below has been read.
        requestInfo()

        mUserInfo = CoreManager.getUserCore().getCacheUserInfoByUid(mAnchorUid)

        // Disposes any earlier VIP icon subscription before a new one replaces it.
        vipIconDisposable?.dispose()
        vipIconDisposable = VipController.setVipIconWithUid(mAnchorUid, requireView().findViewById<View>(R.id.mVipIcon) as RecycleImageView)
    }

    /**
     * Re-renders the header from the cached user info on every resume, passing isLocalData true
     * and no error. If the cache has no entry, info is null and onRequestDetailUserInfo does
     * nothing.
     */
    override fun onResume() {
        super.onResume()
        mUserInfo = CoreManager.getUserCore().getCacheUserInfoByUid(mAnchorUid)
        var artistInfo = CoreManager.getCore(ArtistNameService::class.java).getArtistNameInfoMap(mAnchorUid);
        // mArtistNameInfo is replaced only when the service has an entry, so an earlier value
        // survives a null lookup.
        if (artistInfo != null) {
            mArtistNameInfo = CoreManager.getCore(ArtistNameService::class.java).getArtistNameInfoMap(mAnchorUid);
        }
        onRequestDetailUserInfo(mAnchorUid, mUserInfo, true, null)
    }


    /**
     * Uid of the shown anchor. Every event handler compares incoming uids against it.
     */
    private var mAnchorUid: Long = 0L

    /**
     * Saving the uid lets a recreated fragment without arguments restore the same page.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("extra_anchor_uid", mAnchorUid)
    }
    override fun onDestroy() {
        super.onDestroy()
        vipIconDisposable?.dispose()
    }

    /**
     * Re-runs requestInfo only on the transition from NetworkUnavailable to any other state. A
     * change between two non-unavailable states does not trigger it.
     */
    @BusEvent(sync = true)
    fun onConnectivityChange(busEventArgs: ConnectivityChangeEvent) {
        val previousState = busEventArgs.previousState
        val currentState = busEventArgs.currentState
        MLog.info(TAG, "onConnectivityChange previousState = " + previousState.name + ", currentState = " + currentState.name);
        if (previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable
                && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            requestInfo()
        }
    }

    /**
     * Unlike most handlers here, this one is not marked sync. It forwards to the private overload
     * that renders the header.
     */
    @BusEvent
    fun onRequestDetailUserInfo(busEventArgs: UserInfoLoadResult) {
        onRequestDetailUserInfo(busEventArgs.userId, busEventArgs.info, busEventArgs.isLocalData, busEventArgs.error)
    }

    /**
     * Shows noble badges from the type and level. Types 1 to 999 show only the icon. Types above
     * 1000 show both the icon and a level badge. Types below 1 and exactly 1000 hide the whole
     * noble layout. For example, type 1002 with level 3 (and a type tag of 1000) loads
     * icon_noble_qi_57 and noble_3. The handler returns early for other uids, when the fragment is
     * hidden, or when shouldHandleData is false.
     */
    @BusEvent(sync = true)
    fun onNNobleInfoNotify(busEventArgs: UserExtendsInfo) {
        busEventArgs.uid;
        if (busEventArgs.uid.toLong() != mAnchorUid) {
            return
        }
        var type:Int = busEventArgs.type;
        var level:Int = busEventArgs.level;
        busEventArgs.extendsInfo;
        if (isHidden) {
            return
        }
        if (shouldHandleData == false) {
            return
        }

        if (1 > type || 999 < type) {
            if (type > 1000) {
                requireView().findViewById<YYRelativeLayout>(R.id.mNobleLayout).setVisibility(View.VISIBLE)
                requireView().findViewById<RecycleImageView>(R.id.mHeaderNobleIcon).setVisibility(View.VISIBLE)
                requireView().findViewById<RecycleImageView>(R.id.mHeaderNobleLevel).setVisibility(View.VISIBLE)
                ImageLoader2.loadImageResource(vulgarResId(type) , requireView().findViewById<RecycleImageView>(R.id.mHeaderNobleIcon), ImageConfigs.defaultImageConfig())
                ImageLoader2.loadImageResource(vulgarLevel(level) , requireView().findViewById<RecycleImageView>(R.id.mHeaderNobleLevel), ImageConfigs.defaultImageConfig())
            } else {
                requireView().findViewById<RecycleImageView>(R.id.mHeaderNobleIcon).setVisibility(View.GONE)
                requireView().findViewById<RecycleImageView>(R.id.mHeaderNobleLevel).setVisibility(View.GONE)
                requireView().findViewById<YYRelativeLayout>(R.id.mNobleLayout).setVisibility(View.GONE)
            }
        } else {
            requireView().findViewById<YYRelativeLayout>(R.id.mNobleLayout).setVisibility(View.VISIBLE)
            requireView().findViewById<RecycleImageView>(R.id.mHeaderNobleIcon).setVisibility(View.VISIBLE)
            requireView().findViewById<RecycleImageView>(R.id.mHeaderNobleLevel).setVisibility(View.GONE)
            ImageLoader2.loadImageResource(vulgarResId(type) , requireView().findViewById<RecycleImageView>(R.id.mHeaderNobleIcon), ImageConfigs.defaultImageConfig())
        }
    }
    /**
     * Maps levels 1 to 4 to their noble drawables. Any other level falls back to noble_1.
     */
    private fun vulgarLevel(level: Int) : Int {
        return when (level) {
            1 -> R.drawable.noble_1
            2 -> R.drawable.noble_2
            3 -> R.drawable.noble_3
            4 -> R.drawable.noble_4
            else -> R.drawable.noble_1
        }
    }
    /**
     * Reads the type tag by sending cmdGetVulgarTag to PluginProxy and parsing the answer. It uses
     * 1000 when the proxy is absent or the parsed value is 0.
     */
    private fun getTypeTag(): Int {
        return if (CoreManagerBase.getCore(PluginProxy::class.java) != null) {
            val tag = StringUtils.safeParseInt(CoreManagerBase.getCore(PluginProxy::class.java).object2string("cmdGetVulgarTag"))
            if (tag != 0) tag else 1000
        } else 1000
    }

    /**
     * With a type tag of 1000, type 1001 gives icon_noble_fu_57 and 1002 gives icon_noble_qi_57. A
     * type below the tag, such as 5, gives NobleIconUtil.getIconResId(5, 120). Anything else, such
     * as 1003, gives 0.
     */
    private fun vulgarResId(level: Int): Int {
        val typeTag: Int = getTypeTag();
        return when (level.toString()) {
            (typeTag + 1).toString() -> R.drawable.icon_noble_fu_57
            (typeTag + 2).toString() -> R.drawable.icon_noble_qi_57
            else -> if (level < typeTag) NobleIconUtil.getIconResId(level, 120) else 0
        }
    }

    /**
     * Of the grade event's fields, only grade is rendered, as the anchor level icon through
     * LevelDrawableHelper. totalExp is only logged.
     */
    @BusEvent(sync = true)
    fun onQueryUserInfoSucceed(busEventArgs: UserGradeInfo) {

        busEventArgs.uid;
        if (busEventArgs.uid.toLong() != mAnchorUid) {
            return
        }
        busEventArgs.ballot;
        busEventArgs.quota;
        var grade:Int = busEventArgs.grade;
        busEventArgs.experience;
        busEventArgs.expToUpgrade;
        var totalExp:Int = busEventArgs.totalExp;

        if (shouldHandleData == false) {
            return
        }

        MLog.info(TAG, "shobal onQueryUserInfoSucceed zhubolevel=$grade,totalExp=$totalExp")
        requireView().findViewById<RecycleImageView>(R.id.mAnchorLevel).setVisibility(View.VISIBLE)
        ImageLoader2.loadImageResource(LevelDrawableHelper.getZhuBoDrawable(grade) , requireView().findViewById<RecycleImageView>(R.id.mAnchorLevel), ImageConfigs.defaultImageConfig())
    }

    /**
     * Accepts only result 0 with a non-negative count for this uid. The stored mFanNum is the base
     * that the follow and unfollow results adjust.
     */
    @BusEvent(sync = true)
    @SuppressLint("SetTextI18n")
    fun onQueryFansNum(busEventArgs: FansNumEvent) {
        val errCode = busEventArgs.result
        val anchorId = busEventArgs.anchorUid
        val num = busEventArgs.count
        if (mAnchorUid == anchorId && errCode == 0 && num >= 0) {
            mFanNum = num
            requireView().findViewById<TextView>(R.id.mTxtFansNum).text = "粉丝：" + num
        }
    }

    /**
     * Unlike the fan count, there is no error code to check here; only the uid match and a
     * non-negative count decide.
     */
    @BusEvent(sync = true)
    @SuppressLint("SetTextI18n")
    fun onQuerySubscribeNumResult(eventArgs: SubscribeNumEvent) {
        val anchorId: Long = eventArgs.getUid()
        val num: Long = eventArgs.getCount()
        if (mAnchorUid == anchorId && num >= 0) {
            mSubscribeNum = num
            requireView().findViewById<TextView>(R.id.mTxtFocusNum).text = "关注：" + num
        }
    }

    /**
     * Stores the anchor profile, replacing its nickname with the user's reserve1 when that is
     * non-empty. It switches the live status on only when isLiving is 1; nothing here switches it
     * off.
     */
    @BusEvent(sync = true)
    fun onRequestProfile(busEventArgs: RequestProfileEvent) {
        val anchorInfo = busEventArgs.info
        if (shouldHandleData == false) {
            return
        }

        if (anchorInfo == null) {
            return
        }

        if (mAnchorUid == anchorInfo.uid) {
            this.mAnchorInfo = anchorInfo;
            if (mUserInfo != null && mAnchorInfo != null) {
                mAnchorInfo!!.nickName = if (TextUtils.isEmpty(mUserInfo!!.reserve1)) anchorInfo.nickName else mUserInfo!!.reserve1
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "liveStatusTv " + mAnchorInfo?.isLiving + ",直播间：" + mAnchorInfo?.roomId)
            }
            if (mAnchorInfo != null && mAnchorInfo!!.isLiving == 1) {
                setLiveShowStatus(true);
            }
        }
    }

    /**
     * Returns early without touching mSignChLong while mUserInfo is null. Otherwise it keeps the
     * cid only when result is 0, the cached user matches mAnchorUid and cid is above 0; every
     * other case resets it to 0.
     */
    @BusEvent(sync = true)
    fun onGetChannelIdByUidRsp(busEventArgs: ResultCidShortCid) {

        if (mUserInfo == null) {
            return
        }

        var result: Int = busEventArgs.result;
        var sid: Long = busEventArgs.cid;
        busEventArgs.shortCid;
        if (result == 0) {
            val anchorId = mAnchorUid
            if (mUserInfo != null && anchorId == mUserInfo!!.userId) {
                if (sid > 0) {
                    mSignChLong = sid
                    return
                }
            }
        }
        mSignChLong = 0
    }

    /**
     * Builds the pager and the title bar, then wires the show or hide flags and click listeners of
     * the header views.
     */
    private fun initView() {
        mPagerTab = mRootView?.findViewById(R.id.mStickyNavView)
        mPagerTab?.setUnderlineColorResource(resource.mainBgColor())
        mViewPager = mRootView?.findViewById(R.id.mStickyContentView)
        // The adapter comes from the tabProvider factory, built on the child fragment manager for
        // this uid.
        mAdapter = tabProvider.create(this.childFragmentManager, mAnchorUid)
        // Keeps two pages on each side of the current one alive while swiping.
        mViewPager?.offscreenPageLimit = 2
        mViewPager?.adapter = mAdapter
        mPagerTab?.setViewPager(mViewPager)
        mPagerTab?.setOnPageChangeListener(object : PagerSlidingTabStrip.OnPageChangeListener {
            override fun onPageSelected(oldPage: Int, newPage: Int) {// 只改变新的位置
                mPagerTab?.showOrHideRed(newPage, false)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })
        // Out-of-range tab ids are ignored. For example, tabId 3 with 2 tabs stays on page 0.
        val count = mAdapter?.count ?: 0
        if (tabId >= 0 && count > tabId) {
            mViewPager?.currentItem = tabId
        }
        // Dispatches a UsersNoticeArgs for a single uid only when the uid is positive.
        if (mAnchorUid > 0) {
            var uids = ArrayList<Long>();
            uids.add(mAnchorUid)
            YYStore.INSTANCE.dispatch(UsersNoticeArgs(uids));
        }
        requireView().findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).setLeftBtn(R.drawable.icon_nav_back, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                activity?.finish()
            }
        })
        // The edit-profile button appears only on the logged-in viewer's own page, and only if the
        // theme supplies a resource for it.
        if (LoginUtil.isLogined() && mAnchorUid == LoginUtil.getUid()) {
            val rightRes = resource.rightBtnRes()
            if (rightRes != null) {
                requireView().findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).setRightBtn(rightRes, object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        ARouter.getInstance()
                                .build("/User/EditProfile")
                                .navigation(activity)
                    }
                })
            }

        }

        val titleBar = requireView().findViewById<SimpleTitleBar>(R.id.mStickyTitleBar);
        // Runs once after the first layout, when heights are known, and then removes itself.
        // stickyHeight is the header height minus the title bar height. For example, with a 600px
        // header and a 150px bar, the bar turns white and shows the title once the scroll offset t
        // reaches 450.
        titleBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                (titleBar).viewTreeObserver.removeGlobalOnLayoutListener(this)
                requireView().findViewById<StickyNestedLayout>(R.id.mStickyNestedLayout).setStickyOffsetHeight(requireView().findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).height)
                val stickyHeight: Float = (requireView().findViewById<StickyNestedLayout>(R.id.mStickyNestedLayout).headViewHeight - requireView().findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).height).toFloat()
                requireView().findViewById<StickyNestedLayout>(R.id.mStickyNestedLayout).addOnScrollListener(object : StickyNestedLayout.OnScrollListener {
                    override fun onScroll(layout: StickyNestedLayout, l: Int, t: Int) {
                        // Skips scroll callbacks while the fragment is not attached, since
                        // resources and requireView would throw then.
                        if (!isAdded) return
                        if (t >= stickyHeight) {
                            requireView().findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).setBackgroundColor(resources.getColor(android.R.color.white))
                            requireView().findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).getCenterTitleTextView().setVisibility(View.VISIBLE)
                            // mNickName is read at scroll time, so the title shows the latest
                            // chosen name.
                            requireView().findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).setTitlte(mNickName)
                        } else {
                            requireView().findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).setBackgroundColor(resources.getColor(android.R.color.transparent))
                            requireView().findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).getCenterTitleTextView().setVisibility(View.GONE)
                        }
                    }
                })
            }
        });

        val liveStatusLayout: View = requireView().findViewById<YYLinearLayout>(R.id.mLiveStatusLayout)
        // The block returns the non-null view, so a null result from ifTrue means the flag was
        // false. In that case the layout is hidden unless it is already GONE. The fans and follow
        // labels below use the same pattern.
        if (resource.showLiveStatus().ifTrue {
                    if (liveStatusLayout.visibility != View.VISIBLE) {
                        liveStatusLayout.visibility = View.VISIBLE
                    }
                    liveStatusLayout
                } == null && liveStatusLayout.visibility != View.GONE) {
            liveStatusLayout.visibility = View.GONE
        }
        requireView().findViewById<YYLinearLayout>(R.id.mLiveStatusLayout).setOnClickListener(LiveStatusClickListener(this))

        // Needs the network first. When already following, it asks for confirmation; when logged
        // out, it shows the login dialog; otherwise it subscribes, and the result arrives as a
        // SubscribeResult event.
        requireView().findViewById<TextView>(R.id.mFollowStatus).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (!isNetworkAvailable()) {
                    toast("网络不可用")
                    return
                }
                if (isFollowed) {
                    showUnSubscribeConfirmDialog()
                } else {
                    if (LoginUtil.isLogined()) {
                        CoreManager.getCore(SubscribeApi::class.java).subscribe(mAnchorUid)
                    } else {
                        showLoginDialog()
                    }
                }
            }
        })
        // INVISIBLE hides the button on the viewer's own page but keeps its space in the layout.
        requireView().findViewById<TextView>(R.id.mFollowStatus).visibility = if (isMyself(mAnchorUid)) View.INVISIBLE else View.VISIBLE

        val fansNumView: View = requireView().findViewById<TextView>(R.id.mTxtFansNum)
        if (resource.showFansBtn().ifTrue {
                    if (fansNumView.visibility != View.VISIBLE) {
                        fansNumView.visibility = View.VISIBLE
                    }
                    fansNumView
                } == null && fansNumView.visibility != View.GONE) {
            fansNumView.visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.mTxtFansNum).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val activity = activity
                // Opens the fan list for the viewer's own page, or for others only when the known
                // fan count is above 0.
                if (activity != null && (isMyself(mAnchorUid) || mFanNum > 0)) {
                    ARouter.getInstance()
                            .build("/PersonalCenter/MyFans")
                            .withLong("uid", mAnchorUid)
                            .navigation(activity)
                }
            }
        })
        val focusNumView: View = requireView().findViewById<TextView>(R.id.mTxtFocusNum)
        if (resource.showFocusBtn().ifTrue {
                    if (focusNumView.visibility != View.VISIBLE) {
                        focusNumView.visibility = View.VISIBLE
                    }
                    focusNumView
                } == null && focusNumView.visibility != View.GONE) {
            focusNumView.visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.mTxtFocusNum).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val activity = activity
                if (activity != null && (isMyself(mAnchorUid) || mSubscribeNum > 0)) {
                    ARouter.getInstance()
                            .build("/PersonalCenter/UserCare")
                            .withLong("uid", mAnchorUid)
                            .navigation(activity)
                }
            }
        })
    }

    /**
     * On OK, it unsubscribes; the result arrives as a SubscribeState event. The OK colour falls
     * back to 0 when there is no context.
     */
    private fun showUnSubscribeConfirmDialog() {
        DialogLinkManager(context).showDialog(
                OkCancelColorDialog(
                        "确定不再关注吗？", "确定", if (context != null) ContextCompat.getColor(context!!, R.color.main_bg_color) else 0, "取消", 0, true, true,
                        object : OkCancelListener {
                            override fun onOk() {
                                CoreManager.getCore(SubscribeApi::class.java).unSubscribe(mAnchorUid)
                            }

                            override fun onCancel() {

                            }
                        }))
    }

    @BusEvent
    fun onSubscribeResult(eventArgs: SubscribeResult) {
        val anchorId: Long = eventArgs.getAnchorUid()
        val success: Boolean = eventArgs.getSuccess()
        val errorMsg: String = eventArgs.getErrorMsg()
        onSubscribeResult(anchorId, success, errorMsg)
    }

    @BusEvent(sync = true)
    fun onUnSubscribeResult(eventArgs: SubscribeState) {
        onUnSubscribeResult(eventArgs.getAnchorUid(), eventArgs.getSuccess())
    }

    /**
     * On success, it decrements mFanNum only if isFollowed was true. For example, 10 fans while
     * following becomes 9, and a second success event leaves it at 9. Toasts appear only while the
     * fragment is resumed.
     */
    @SuppressLint("SetTextI18n")
    fun onUnSubscribeResult(anchorId: Long, success: Boolean) {
        if (mAnchorUid == anchorId) {
            if (success) {
                requireView().findViewById<TextView>(R.id.mFollowStatus).text = "关注"
                if (isFollowed) {
                    mFanNum--
                }
                isFollowed = false
                requireView().findViewById<TextView>(R.id.mTxtFansNum).text = "粉丝：" + mFanNum
                SubscribeNotifyPermissionManager.unSubscribeAnchor(anchorId)
                if (isResumed) {
                    toast("取消关注成功")
                }
            } else {
                if (isResumed) {
                    toast("取消关注失败")
                }
            }

        }
    }

    /**
     * Inner class, so getItem can read mAnchorUid and showTab can drive the outer mViewPager.
     * Pages are created from each ArtistTab's id and titled with its tabName.
     */
    inner class TabPagerAdapter(fm: FragmentManager, data: ArrayList<ArtistTab>) : FragmentStatePagerAdapter(fm) {

        private var mData: ArrayList<ArtistTab> = data

        override fun getCount(): Int {
            return mData.size
        }

        /**
         * Tab ids other than 1 and 2 have no page and throw.
         */
        override fun getItem(position: Int): Fragment {
            var fragment: Fragment? = null
            when (mData.get(position).id) {
                1 -> {
                    fragment = AnchorWorksFragment.newInstance(mAnchorUid)
                }
                2 -> {
                    fragment = AnchorDocumentFragment.newInstance(mAnchorUid)
                }
            }
            return fragment!!
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mData.get(position).tabName
        }

        /**
         * Treats tabId as a page position. It does nothing for empty data or an out-of-range
         * position.
         */
        fun showTab(tabId: Int) {
            if (StringUtils2.empty(mData)) {
                return
            }

            if (tabId >= 0 && tabId < mData.size) {
                mViewPager?.setCurrentItem(tabId)
            }
        }


    }

    /**
     * On success, it increments mFanNum only if the viewer was not already following, then shows
     * the notify-permission dialog with the current nickname. On failure, it toasts the error
     * message, but only while resumed.
     */
    @SuppressLint("SetTextI18n")
    private fun onSubscribeResult(anchorUid: Long, success: Boolean, errorMsg: String) {
        if (mAnchorUid == anchorUid) {
            if (success) {
                MLog.info(TAG, "onSubscribeResult: $isFollowed")
                requireView().findViewById<TextView>(R.id.mFollowStatus).text = "取消关注"
                if (!isFollowed) {
                    mFanNum++
                }
                requireView().findViewById<TextView>(R.id.mTxtFansNum).text = "粉丝：" + mFanNum
                isFollowed = true
                SubscribeNotifyPermissionManager.showSubscribedNotifyDialog(this, anchorUid, mNickName, GuidePop.fromSource.FROM_FOLLOW)
                if (isResumed) {
                    toast("关注成功")
                }

            } else {
                if (isResumed) {
                    toast(errorMsg)
                }
            }

        }
    }

    /**
     * The mIvAudioStream drawable must be an AnimationDrawable, or the cast throws. True applies
     * the theme selector, the living arrow, 6dp of left padding and starts the animation. False
     * hides the icon, stops the animation and uses grey text.
     */
    private fun setLiveShowStatus(isLiveShowStatus: Boolean) {
        MLog.info(TAG, "isLiveShowStatus = " + isLiveShowStatus)
        requireView().findViewById<YYImageView>(R.id.mIvAudioStream).visibility = View.VISIBLE
        val animationDrawable = ((requireView().findViewById<View>(R.id.mIvAudioStream) as YYImageView).drawable as AnimationDrawable)
        isLivingState = isLiveShowStatus
        if (isLivingState) {
            requireView().findViewById<YYLinearLayout>(R.id.mLiveStatusLayout).setBackgroundResource(resource.personPageSelector())
            val drawable = resources.getDrawable(R.drawable.mn_page_icon_live_arrow_living)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            requireView().findViewById<YYImageView>(R.id.mIvAudioStream).visibility = View.VISIBLE
            requireView().findViewById<YYTextView>(R.id.mLiveStatus).setCompoundDrawables(null, null, drawable, null)
            requireView().findViewById<YYTextView>(R.id.mLiveStatus).setPadding(DisplayUtils2.convertDpToPixel(6f, context).toInt(), 0, 0, 0)
            requireView().findViewById<YYTextView>(R.id.mLiveStatus).text = getString(R.string.str_living)
            requireView().findViewById<YYTextView>(R.id.mLiveStatus).setTextColor(resources.getColor(resource.personPageTextColor()))
            animationDrawable.start()
        } else {
            if (requireView().findViewById<YYImageView>(R.id.mIvAudioStream).visibility != View.GONE) {
                requireView().findViewById<YYImageView>(R.id.mIvAudioStream).visibility = View.GONE
            }
            animationDrawable.stop()
            requireView().findViewById<YYLinearLayout>(R.id.mLiveStatusLayout).setBackgroundResource(R.drawable.mn_btn_person_page_living_selector)
            val drawable = resources.getDrawable(R.drawable.mn_page_icon_live_arrow_not_living)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            requireView().findViewById<YYTextView>(R.id.mLiveStatus).setCompoundDrawables(null, null, drawable, null)
            requireView().findViewById<YYTextView>(R.id.mLiveStatus).text = getString(R.string.str_live_room)
            requireView().findViewById<YYTextView>(R.id.mLiveStatus).setPadding(0, 0, 0, 0)
            // 0xffdddddd is above Int.MAX_VALUE, so it is written as a Long and converted to the
            // equivalent negative ARGB Int.
            requireView().findViewById<YYTextView>(R.id.mLiveStatus).setTextColor(0xffddddddL.toInt())
        }
    }


    /**
     * Fires every profile query for mAnchorUid. Most answers arrive as bus events, while the
     * follow state comes back through an Rx Single. The fan and follow counts are queried only
     * when the theme shows them.
     */
    private fun requestInfo() {
        CoreManager.getCore(IAuthVCore::class.java).querySingerAuthVInfo(mAnchorUid, null);
        if (resource.showFansBtn()) {
            CoreManager.getCore(ProfileCore::class.java).queryFansNum(mAnchorUid);
        }
        if (resource.showFocusBtn()) {
            CoreManager.getCore(SubscribeApi::class.java).querySubscribeNum(mAnchorUid)
        }
        CoreManager.getUserCore().requestDetailUserInfo(mAnchorUid, false);
        CoreManager.getCore(ProfileCore::class.java).requestProfile(mAnchorUid)
        if (CoreManagerBase.getCore(PluginProxy::class.java) != null) {
            CoreManagerBase.getCore(PluginProxy::class.java).operatorByCmd("cmdQueryUserNobleInfo", mAnchorUid)
        }
        if (CoreManagerBase.getCore(MobileLiveUiHelper::class.java) != null) {
            CoreManagerBase.getCore(MobileLiveUiHelper::class.java).queryUserInfo(mAnchorUid)
        }
        if (!isMyself(mAnchorUid)) {
            // Bound until DESTROY_VIEW and observed on the main thread, so the callback does not
            // touch the view after it is destroyed. The follow state is not queried on the
            // viewer's own page.
            CoreManager.getCore(SubscribeApi::class.java).querySubscribeObservable(mAnchorUid)
                    ?.compose(bindUntilEvent<Boolean>(FragmentEvent.DESTROY_VIEW) as SingleTransformer<Boolean, Boolean>)
                    ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ aBoolean ->
                        isFollowed = aBoolean
                        requireView().findViewById<TextView>(R.id.mFollowStatus)?.let {
                            requireView().findViewById<TextView>(R.id.mFollowStatus).text = if (isFollowed) "取消关注" else "关注"
                        }
                    }, ErrorLogConsumer.errorLogConsumer)
        }
               // Requests artist names again when none is cached for this uid or its name is
               // empty.
               mArtistNameInfo = CoreManager.getCore(ArtistNameService::class.java).getArtistNameInfoMap(mAnchorUid);
        if (mArtistNameInfo == null || StringUtils2.empty(mArtistNameInfo!!.artistName)) {
            CoreManager.getCore(ArtistNameService::class.java).queryUserArtistNameInfo(null);
        }

        if (CoreManager.getCore(MobileLiveCore::class.java) != null) {
            CoreManager.getCore(MobileLiveCore::class.java).getChannelIdByUidReq(mAnchorUid)
        }

    }

    /**
     * Picks the name in this order: artist name, then reserve1, then nickName. If all are empty,
     * mNickName keeps its previous value. A blank signature shows a placeholder. The avatar loads
     * the 100x100 icon, and a click opens the 640x640 URL on the photo display route.
     */
    private fun onRequestDetailUserInfo(userId: Long, info: UserInfo?, isLocalData: Boolean, error: CoreError?) {
        if (mAnchorUid == userId && info != null) {
            mUserInfo = info
            showAge()
            if (mArtistNameInfo != null
                    && !TextUtils.isEmpty(mArtistNameInfo!!.artistName)) {
                mNickName = mArtistNameInfo!!.artistName ?: ""

            } else if (!TextUtils.isEmpty(info.nickName)
                    || !TextUtils.isEmpty(info.reserve1)) {
                mNickName = if (!TextUtils.isEmpty(info.reserve1)) info.reserve1 else info.nickName ?: ""
            }
            MLog.info(TAG, "mNickName\'value is $mNickName");
            setNickName()

            requireView().findViewById<TextView>(R.id.mTxtPersonalSignature).text = if (info.signature.isNullOrBlank()) "还没填写任何签名..." else info.signature
            MLog.info(TAG, "info description\'s value is ${info.signature}");

            HomeDrawableHelper.loadFace(info.iconUrl_100_100, info.iconIndex,
                    FaceHelperFactory.FaceType.FriendFace,
                    requireView().findViewById<CircleImageView>(R.id.mIconHead),
                    ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
            requireView().findViewById<CircleImageView>(R.id.mIconHead).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val photoUrl: String = HomeDrawableHelper.getFriendHeadUrl(info.iconUrl_640_640, info.iconIndex)
                    ARouter.getInstance()
                            .build("/common/PhotoDisplayActivity")
                            .withString("photoUrl", photoUrl)
                            .navigation(activity)
                }
            })
        }
    }

    private fun setNickName() {
        requireView().findViewById<MarqueeTextView>(R.id.mNickNameV).text = mNickName
    }

    /**
     * The badge background follows gender, and the badge is hidden for any other gender. The text
     * comes from BirthdayUtils.formatIntAge of the birthday.
     */
    private fun showAge() {
        if (mUserInfo != null) {
            val userInfo = mUserInfo as UserInfo
            if (userInfo.gender == Gender.Male) {
                requireView().findViewById<YYTextView>(R.id.mUserAge).visibility = View.VISIBLE
                requireView().findViewById<YYTextView>(R.id.mUserAge).setBackgroundResource(R.drawable.bg_personal_page_male)
            } else if (mUserInfo?.gender == Gender.Female) {
                requireView().findViewById<YYTextView>(R.id.mUserAge).visibility = View.VISIBLE
                requireView().findViewById<YYTextView>(R.id.mUserAge).setBackgroundResource(R.drawable.bg_personal_page_female)
            } else {
                requireView().findViewById<YYTextView>(R.id.mUserAge).visibility = View.GONE
                requireView().findViewById<YYTextView>(R.id.mUserAge).text = ""
            }
            requireView().findViewById<YYTextView>(R.id.mUserAge).text = BirthdayUtils.formatIntAge(userInfo.birthday)
        }
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws.
     */
    private fun showLoginDialog() {
        activity?.let {
            (it as BaseActivity).showLoginDialog()
        }
    }

    /**
     * Unbinding here stops the handlers, which all call requireView, from running once the view is
     * gone. The binder object itself is kept for reuse.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mNewPersonPageFragmentSniperEventBinder?.unBindEvent()
    }

    /**
     * Unlike mIsMySelf, this also requires a logged-in user, so a logged-out viewer never counts
     * as the owner.
     */
    private fun isMyself(uid: Long): Boolean {
        return isLogined() && com.yy.mobile.bizmodel.login.LoginUtil.getUid() == uid
    }

    companion object {
        const val KEY_1 = "key1"
        const val TAG = "NewPersonPageFragment"
        // tab default id
        const val TAB_WORK = 0x0
        // 文档tab ID
        const val TAB_DOCUMENT = 0x1
    }

    /**
     * Factory that builds the pager adapter used by initView.
     */
    private val tabProvider: PagerTabFactory by SpdtProperty(PagerTabFactory::class.java)

    /**
     * Logs any Throwable under TAG. The shared instance serves as the error callback of the
     * follow-state query.
     */
    class ErrorLogConsumer<T> : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            MLog.error(TAG, e)
        }

        companion object {
            val errorLogConsumer = ErrorLogConsumer<Any>()
        }
    }

    /**
     * Picks a (sid, cid) pair to join, after a network check. While living, or while in the living
     * state with a positive topId, it uses (topId, subId). When not living, it falls back in turn
     * to roomIdLong, the parsed signChLong, then mSignChLong, each used as both sid and cid. For
     * example, not living with roomIdLong 0 and signChLong "123" gives (123, 123). If none
     * applies, nothing happens.
     */
    class LiveStatusClickListener internal constructor(private val fragment: NewPersonPageFragment) : View.OnClickListener {

        override fun onClick(v: View) {
            val anchorInfo = fragment.mAnchorInfo
            if (anchorInfo == null || !fragment.checkNetToast()) {
                return
            }

            MLog.info(NewPersonPageFragment.TAG, "onClick anchorInfo " + anchorInfo)
            var channel: Pair<Long, Long>? = null
            if (anchorInfo.isLiving == 1 || (fragment.isLivingState && anchorInfo.topId > 0)) {
                channel = anchorInfo.topId to anchorInfo.subId
            } else if (anchorInfo.roomIdLong > 0 && !fragment.isLivingState) {
                channel = anchorInfo.roomIdLong to anchorInfo.roomIdLong

            } else if (StringUtils.safeParseLong(anchorInfo.signChLong) > 0 && !fragment.isLivingState) {
                channel = StringUtils.safeParseLong(anchorInfo.signChLong) to StringUtils.safeParseLong(anchorInfo.signChLong)

            } else if (fragment.mSignChLong > 0 && !fragment.isLivingState) {
                channel = fragment.mSignChLong to fragment.mSignChLong

            }

            // 跳转到直播间
            if (channel != null) {
                val (finalSid, finalCid) = channel
                // The fragment's context must be an Activity, because the live plugin is started
                // from it.
                PluginHelper.gotoLivePlugin(fragment.context as Activity
                ) {
                    JoinChannelIntent.instance(finalSid, finalCid).src("12004").build().joinChannel(fragment.context)
                }
            }
        }
    }

}
