/*
 * Drives fan-club prompts and dialogs for one live channel, for either an audience member or the
 * anchor. init stores the context, parent view and role and binds bus events.
 * dealWithFollowOperator then asks FansClubCore about the current top-mic anchor, and the reply
 * handler sets queryFansClubState. That shared state decides whether a delayed pop-window tip is
 * scheduled and which dialog createFansClubDialog returns. Other handlers react to open or renew
 * results, level-up notices, channel leave and logout. CommonPref flags keep each tip to one
 * showing per key, and onDestory must run to unbind and cancel pending callbacks.
 */
package com.yy.mobile.fansclub

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.fansclub.audience.AudienceFansClubDialog
import com.yy.mobile.fansclub.audience.LiveAudienceFansLevelUpDialog
import com.yy.mobile.fansclub.audience.NoneOpenedDialog
import com.yy.mobile.fansclub.common.FansClubPopWindow
import com.yy.mobile.fansclub.common.FansClubSuccessDialog
import com.yy.mobile.fansclub.common.SecondConfirmationDialog
import com.yy.mobile.fansclub.common.SecondConfirmationType
import com.yy.mobile.fansclub.core.AnchorFansClubDialogProvider
import com.yy.mobile.fansclub.core.FansClubCore
import com.yy.mobile.fansclub.event.FanClubRelatRspEvent
import com.yy.mobile.fansclub.event.FansClubBasicInfoEvent
import com.yy.mobile.fansclub.event.FansClubPageDialogCloseEvent
import com.yy.mobile.fansclub.event.FansClubUserLevelUpNotify
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.medal.core.MedalCore
import com.yy.mobile.pay.PayComponentDelegation
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.LogoutEvent
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.CoreManagerBase

import java.lang.ref.WeakReference

@Suppress("unused")
class FansClubMgr : EventCompat {
    companion object {
        const val TAG = "FansClubMgr"

        /**
         * 3 * 60 * 1000 = 180000 ms, the wait between a "not opened" query reply and delayRunnable
         * showing the audience tip.
         */
        const val POP_DELAY_MS = 3 * 60 * 1000L

        //主播推荐开启
        const val ANCHOR_ONLINE_TIP_TAG = "ANCHOR_FANSCLUB_ONLINE_TIP_TAG"
        //用户根据主播在麦状态推荐开启
        const val USER_ONLIVE_TIP_TAG = "USER_FANSCLUB_ONLIVE_TIP_TAG"

        //互动数据类型定义
        //每日送礼
        const val DAILY_GIFT = "dailyGift"
        //再次送礼
        const val DAILY_MORE_GIFT = "dailyMoreGift"
        //每日陪伴
        const val DAILY_COMPANY = "dailyCompany"
        //评论
        const val DAILY_COMMENT = "dailyComment"
        //转发
        const val DAILY_SHARE = "dailyShare"
        //直播间独占礼物
        const val EXCLUSIVE_GIFT = "exclusiveGift"

        //对于主播是否是粉丝团成员 的状态定义
        /** 查询状态未知 */
        const val STATE_UNKNOWN = 0
        /** 查询结果为粉丝团还没有开通 */
        const val STATE_NOT_FANS = 1
        /** 正在查询 */
        const val STATE_QUERYING = 2
        /**
         * When this key is in the map passed to createFansClubDialog, its value is cast to Boolean
         * and decides the opened state directly, bypassing queryFansClubState.
         */
        const val EXTEND_IS_KNOWN_STATE_KEY = "ExtendIsKonwTheStateKey"

        //传递进来的参数，有关主播信息的标记
        //主播id
        const val PARAM_ANCHOR_ID: String = "param_anchor_id"
        //字符串 主播姓名
        const val PARAM_ANCHOR_NAME: String = "param_anchor_name"
        //字符串 主播头像
        const val PARAM_ANCHOR_AVATAR: String = "param_anchor_avatar"
        //字符串 主播liveId
        const val PARAM_ANCHOR_LIVE_ID: String = "param_anchor_liveId"

        const val ARGS_FANS_CLUB_NAME = "ARGS_FANS_CLUB_NAME"

        const val LEVEL_MAX = 3

        const val TYPE_ONE = 1
        const val TYPE_ZERO = 0

        const val STATUS_FOUR = 4
        const val STATUS_FIVE = 5
        const val RESULT_ONE = 1
        const val RESULT_TWO = 2
        const val OPT_ONE = 1
        const val OPT_TWO = 2
        /**
         * CODE_ZERO to CODE_THREE are matched against event.status, and OPT_ONE and OPT_TWO
         * against event.opt, in onPMpOpenUpFanClubRspRecevier.
         */
        const val CODE_ZERO = 0
        const val CODE_ONE = 1
        const val CODE_TWO = 2
        const val CODE_THREE = 3
    }

    private var context: Context? = null
    private var parentView: View? = null
    private var isFollowAnchor = false
    /**
     * A value of 2 is the only case that can show the tip directly in dealWithFollowOperator; any
     * other value starts a query when the state is still unknown.
     */
    private var followAction = 0
    /**
     * Takes STATE_UNKNOWN, STATE_NOT_FANS or STATE_QUERYING, or the literal 3, which the code
     * treats as opened. It is reset to STATE_UNKNOWN on channel leave and logout.
     */
    private var queryFansClubState = 0
    private var isAudience = true
    private var popWindow: FansClubPopWindow? = null

    private var mUserFansClubPopWindowTip = "喜欢Ta，就加入Ta的粉丝团"
    private var anchorPopTip = "点这里查看粉丝团"

    /**
     * Bound to the main looper; removeCallbacksAndMessages(null) on it cancels a pending
     * delayRunnable on destroy, on channel leave and before each new pop window.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private var eventBinder: EventBinder<FansClubMgr>? = null

    /**
     * It re-checks the state when it fires, so a change to 3 during the delay (for example after
     * opening) suppresses the tip.
     */
    private val delayRunnable = Runnable {
        if (queryFansClubState != 3) {
            showPopWindow(mUserFansClubPopWindowTip)
        }
    }

    /**
     * Must run before any path that uses context!! or parentView!!, since those assertions throw
     * while the fields are still null.
     */
    fun init(context: Context, parentView: View, isAudience: Boolean) {
        CoreManagerBase.getCore(FansClubCore::class.java)
        CoreManagerBase.getCore(MedalCore::class.java)
        onEventBind()
        this.context = context
        this.parentView = parentView
        this.isAudience = isAudience

        if (!isAudience) {
            //对于主播：展示"点这里查看粉丝团"弹框，每个主播账号仅展示一次
            val flag = "${ANCHOR_ONLINE_TIP_TAG}_${LoginUtil.getUid()}"
            val isShow = CommonPref.getInstance().getBoolean(flag, false)
            if (!isShow) {
                CommonPref.getInstance().putBoolean(flag, true)
                showPopWindow(anchorPopTip)
            }
        }
    }

    /**
     * Unbinds events, cancels the pending tip and dismisses any popup, then posts
     * FansClubPageDialogCloseEvent(true) for other subscribers.
     */
    fun onDestory() {
        this.onEventUnBind()
        mHandler.removeCallbacksAndMessages(null)
        popWindow?.dismiss()
        EventBus.getDefault().post(FansClubPageDialogCloseEvent(true))
    }

    /**
     * The follow values are stored even for anchors, because showPopWindow logs them. Only
     * audience members continue, and only while a top mic exists (id not 0).
     */
    fun dealWithFollowOperator(isFollow: Boolean, followState: Int) {
        this.isFollowAnchor = isFollow
        this.followAction = followState

        if (!isAudience) {
            return
        }

        MLog.info(TAG, "isFollowAnchor = $isFollowAnchor, currentFollowAction = $followAction,isQueryFansClubState=$queryFansClubState")

        if (CoreManagerBase.getChannelLinkCore().currentTopMicId == 0L) {
            return
        }

        // Traces: state 0 with followAction 1 sets state 2 and queries. State 0 with followAction
        // 2 falls to the else branch and only logs. State 1 with followAction 2, following, and
        // the flag unset shows the tip at once.
        if (queryFansClubState == STATE_UNKNOWN && followAction != 2) {
            //尚未查询过开团状态时发起查询
            queryFansClubState = STATE_QUERYING
            CoreManagerBase.getCore(FansClubCore::class.java).onQueryFanClubRelatdReq(CoreManagerBase.getChannelLinkCore().currentTopMicId)
        } else if (followAction == 2) {
            //已查询为未开团时，每个频道仅提示一次
            if (queryFansClubState == STATE_NOT_FANS) {
                // For topSid 888 and uid 123 the key is "USER_FANSCLUB_ONLIVE_TIP_TAG_888_123".
                // This is the same key that showPopWindow sets and the query reply checks.
                val flag =
                    "${USER_ONLIVE_TIP_TAG}_${CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid}_${LoginUtil.getUid()}"
                val isShow = CommonPref.getInstance().getBoolean(flag, false)
                if (!isShow) {
                    if (isFollow) {
                        MLog.info(TAG, "isQueryFansClubState == QueriedResultNotFansClub=>showPopWindow")
                        showPopWindow(mUserFansClubPopWindowTip)
                    }
                }
            } else {
                MLog.info(TAG, "isQueryFansClubState != 1")
            }
        }
    }

    /**
     *粉丝团进房基础信息
     *@param event
     */
    @BusEvent
    fun onFansClubBasicInfoEvent(event: FansClubBasicInfoEvent) {
        // A nonzero status for the logged-in user, whose extend anchorId equals the current top
        // mic, marks the state 3. That suppresses the delayed tip and makes createFansClubDialog
        // pick AudienceFansClubDialog.
        if (event.status != 0) {
            if (event.uid == LoginUtil.getUid()) {
                if (event.extend.containsKey("anchorId")) {
                    val anchorId = StringUtils.safeParseLong(event.extend["anchorId"])
                    if (anchorId == CoreManagerBase.getChannelLinkCore().currentTopMicId) {
                        queryFansClubState = 3
                    }
                }
            }
        }
    }

    /**
     * 离开当前频道
     *
     * @param eventArgs
     */
    @BusEvent
    fun onLeaveCurrentChannel(eventArgs: ChannelInfoEvent) {
        // 清除查询记录
        queryFansClubState = STATE_UNKNOWN
        // Clearing the state makes the next follow change in a new channel query again; removing
        // callbacks drops a tip still pending for the old channel.
        if (popWindow != null) {
            popWindow!!.dismiss()
        }
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 用户登出
     *
     * @param busEventArgs
     */
    @BusEvent(sync = true)
    fun onLogout(busEventArgs: LogoutEvent) {
        // Only the query state is reset; context, role and any popup are left as they are.
        queryFansClubState = STATE_UNKNOWN
    }

    /**
     * For an audience member whose state is unknown or querying, with no known-state key, it fires
     * a fresh query and returns null, leaving the caller nothing to show. Otherwise the anchor id
     * must be a Long or String, and name, avatar and liveId Strings, or the later casts throw.
     */
    fun createFansClubDialog(mutableExtendInfoMap: Map<String, Any?>): BasePopupComponent? {
        var anchorId = mutableExtendInfoMap[PARAM_ANCHOR_ID] ?: 0L
        // A String id is parsed with safeParseLong; an absent id defaults to 0L.
        if (anchorId is String) {
            anchorId = StringUtils.safeParseLong(anchorId)
        }
        val anchorName = mutableExtendInfoMap[PARAM_ANCHOR_NAME] ?: ""
        val avatar = mutableExtendInfoMap[PARAM_ANCHOR_AVATAR] ?: ""
        var liveId: Any = ""
        MLog.info(TAG, "isQueryFansClubState = $queryFansClubState")
        if (isAudience) {
            //查询之前可能是未知状态，也可能是查询中进入此流程
            if (!mutableExtendInfoMap.containsKey(EXTEND_IS_KNOWN_STATE_KEY)) {
                if (queryFansClubState == STATE_UNKNOWN ||
                    queryFansClubState == STATE_QUERYING) {
                    CoreManagerBase.getCore(FansClubCore::class.java).onQueryFanClubRelatdReq(CoreManagerBase.getChannelLinkCore().currentTopMicId)
                    return null
                }
            }
            liveId = mutableExtendInfoMap[PARAM_ANCHOR_LIVE_ID] ?: ""
            // Example: without the key, state 1 gives false and NoneOpenedDialog, while state 3
            // gives true and AudienceFansClubDialog.
            val isOpenedFansClub = if (mutableExtendInfoMap.containsKey(EXTEND_IS_KNOWN_STATE_KEY)) mutableExtendInfoMap[EXTEND_IS_KNOWN_STATE_KEY] as Boolean else queryFansClubState == 3
            MLog.info(TAG, "isOpenedFansclub = $isOpenedFansClub")
            return fansclubDilaog(isOpenedFansClub, anchorId as Long, anchorName as String, avatar as String, liveId as String)
        } else {
            return CoreManagerBase.getCore(AnchorFansClubDialogProvider::class.java).getAnchorFansClubDialog()
        }
    }

    private fun fansclubDilaog(isOpenedFansClub: Boolean, anchor_uid: Long, anchor_name: String, avatar: String, liveId: String): BasePopupComponent? {
        return if (isOpenedFansClub) {
            AudienceFansClubDialog.newInstance(anchor_uid, anchor_name, avatar, liveId)
        } else {
            NoneOpenedDialog.newInstance(anchor_uid, anchor_name, avatar, liveId)
        }
    }

    /**
     * For audience members it reads and sets the per-channel, per-user flag, so each key shows at
     * most once; anchors skip this check and rely on init's own flag. Clearing handler callbacks
     * stops a pending delayRunnable from popping a second window.
     */
    private fun showPopWindow(text: String) {
        popWindow?.dismiss()
        MLog.info(TAG, "showPopWindow $isFollowAnchor , followaction = $followAction")
        if (isAudience) {
            val flag =
                "${USER_ONLIVE_TIP_TAG}_${CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid}_${LoginUtil.getUid()}"
            MLog.info(TAG, "showPopWindow flag = $flag")
            if (CommonPref.getInstance().getBoolean(flag, false)) {
                return
            } else {
                CommonPref.getInstance().putBoolean(flag, true)
            }
        }
        mHandler.removeCallbacksAndMessages(null)
        popWindow = FansClubPopWindow(context!!, text)
        popWindow?.pop(parentView!!, false)
    }

    /**
     * 跳转充值页面
     */
    private fun toRecharge() {
        // Assumes context is a FragmentActivity. The confirm lambda reaches the activity through a
        // weak reference, opens the pay dialog and dismisses the confirmation; the cancel lambda
        // does nothing.
        val weakReference = WeakReference<FragmentActivity>(context as FragmentActivity)
        val dialog = SecondConfirmationDialog.newInstance(SecondConfirmationType.notEnoughBlance)
        dialog.setClicklistner(
            {
                PayComponentDelegation.instances.showPayDialog(
                    weakReference.get() as Context,
                    "", false
                )
                dialog.dismissAllowingStateLoss()
            }, {})
        dialog.show((context as FragmentActivity).supportFragmentManager, "SecondConfirmationDialog")
    }

    /**
     *粉丝团等级提升通知
     *@param event
     */
    @BusEvent
    fun onPMobUserLevelUpNotifyRecevier(event: FansClubUserLevelUpNotify) {
        // Reads the "anchorid" key and ignores level-up notices for any anchor other than the
        // current top mic.
        val anchorId = StringUtils.safeParseLong(event.extend["anchorid"])
        if (anchorId != CoreManagerBase.getChannelLinkCore().currentTopMicId) {
            return
        }
        LiveAudienceFansLevelUpDialog(context!!, event.level.toString()).show()
    }

    /**
     *查询是否开通粉丝团返回
     *@param event
     */
    @BusEvent
    fun onMPQryFanClubRelatRspRecevier(event: FanClubRelatRspEvent) {
        // Replies for other anchors are dropped. Status 0 is handled as not opened:
        // STATE_NOT_FANS, plus a tip scheduled POP_DELAY_MS later if the user follows and the flag
        // is unset. Any other status sets 3.
        val anchorId = event.anchorId
        if (anchorId != CoreManagerBase.getChannelLinkCore().currentTopMicId) {
            return
        }
        val isOpenFansClub = event.status == 0
        if (isOpenFansClub) { // 没有粉丝团
            queryFansClubState = STATE_NOT_FANS
            if (isFollowAnchor) {
                val flag =
                    "${USER_ONLIVE_TIP_TAG}_${CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid}_${LoginUtil.getUid()}"
                val isShow = CommonPref.getInstance().getBoolean(flag, false)
                if (isShow) {
                } else {
                    MLog.info(TAG, "it.status == USER_NOT_OPEN_FANCLUB $isFollowAnchor")
                    mHandler.postDelayed(delayRunnable, POP_DELAY_MS)
                }
            }
        } else {
            queryFansClubState = 3
        }
    }

    /**
     *开启粉丝团返回
     *@param event
     */
    @BusEvent
    fun onPMpOpenUpFanClubRspRecevier(event: FansClubUserOpenEvent) {
        // Only when result is 0 is status dispatched. Status 0 for the current anchor shows the
        // success dialog, with opt 1 also setting state 3 and opt 2 adding a renewal toast. Status
        // 1 asks to recharge, status 2 toasts retMsg or a fallback, and status 3 toasts progress.
        // Other status values do nothing.
        if (event.result == 0) {
            val status = event.status
            when (status) {
                CODE_ZERO -> if (event.extend.containsKey("anchorId")) {
                    if (StringUtils.safeParseLong(event.extend["anchorId"]) == CoreManagerBase.getChannelLinkCore().currentTopMicId) {
                        val opt = event.opt
                        when (opt) {
                            OPT_ONE -> {
                                FansClubSuccessDialog(context as FragmentActivity).Builder(
                                    context as FragmentActivity,
                                    opt
                                ).setSureBtnUrl(event.url)
                                    .build(context as FragmentActivity).show()
                                queryFansClubState = 3
                            }
                            OPT_TWO -> {
                                ToastCompat.makeText(context!!, "续费成功", Toast.LENGTH_SHORT).show()
                                FansClubSuccessDialog(context as FragmentActivity).Builder(
                                    context as FragmentActivity,
                                    opt
                                ).setSureBtnUrl(event.url).build(context as FragmentActivity).show()
                            }
                        }
                    }
                }
                CODE_ONE -> {
                    toRecharge()
                }
                CODE_TWO -> {
                    ToastCompat.makeText(
                        context!!,
                        if (event.retMsg.isNotEmpty()) event.retMsg else "购买失败，请稍后再试",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                CODE_THREE -> ToastCompat.makeText(context!!, "开通中", Toast.LENGTH_SHORT).show()
            }
        } else {
            ToastCompat.makeText(context!!, event.retMsg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The binder is created once and reused across later bind calls.
     */
    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = FansClubMgrEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

}
