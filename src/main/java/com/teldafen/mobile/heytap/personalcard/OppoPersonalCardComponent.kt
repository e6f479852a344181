/*
 * Shows a bottom-anchored profile card for one target user. PersonalCardBuilder puts the uid,
 * icon, anchor flag, from type and replay flag into the arguments Bundle, and attaches the two
 * lambdas directly to the new instance. In onViewCreated the presenter receives the arguments, and
 * the layout is then chosen from the viewer's channel role and the target's anchor status. The
 * presenter sends data back through the OppoPersonalCardView callbacks. Each callback looks up its
 * views by id behind view?., so a callback that arrives after the view is gone changes nothing. A
 * popup menu offers chat, report and role-gated moderation actions, and each of its actions
 * dismisses the card first.
 */
package com.teldafen.mobile.heytap.personalcard

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.dialog.OppoNoticeDialogFragment
import com.teldafen.mobile.heytap.profile.OppoEntUserInfo
import com.teldafen.mobile.heytap.publicchat.privilege.widget.UserLevelMedal
import com.teldafen.mobile.heytap.utils.FontUtil
import com.teldafen.mobile.heytap.utils.PrivateChatLauncher
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.live.helper.ConfirmDialogHelper
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.mvp.MvpDialogFragment
import com.yy.mobile.sdkwrapper.yylive.ProtocolProcessorApi
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore
import com.yy.mobile.ui.utils.ActivityUtils
import com.yy.mobile.ui.utils.RxClickUtil
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.ClipboardUtil
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelState
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.user.Gender
import com.garvato.core.user.UserInfo

/**
 * The presenter property used throughout this class is of type OppoPersonalCardPresenter, the
 * class named in DelegateBind.
 */
@DelegateBind(presenter = OppoPersonalCardPresenter::class)
class OppoPersonalCardComponent : MvpDialogFragment<OppoPersonalCardPresenter, OppoPersonalCardView>(),
        OppoPersonalCardView {

    /**
     * Taken first from the cached user info in initView. updateUserInfoDetail fills it only while
     * it is still empty, so the first non-empty stage name stays and later updates do not replace
     * it.
     */
    private var stageName: String? = null
    /**
     * Called from onDismiss before the superclass handles the dismissal. It is set either by the
     * builder or by setOnDismissListener, and the later of the two wins.
     */
    private var mOnDismiss: () -> Unit = {}
    private var mRecentSpeaks: () -> List<String> = { emptyList() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame and a fullscreen theme, so the only visible framing is what onCreateDialog sets
        // on the window.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching the dimmed area outside the card cancels it, which leads to onDismiss and then
        // mOnDismiss.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            setWindowAnimations(R.style.DialogAnimation)
            setBackgroundDrawableResource(R.color.transparent)
            // Dims the screen behind the card to 55%. The card sits at the bottom, uses the full
            // width and is as tall as its content. If the dialog has no window, none of these
            // settings are applied.
            setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.55f)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.op_fragment_personal_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must receive the arguments before the queries below, which ask it for the
        // target uid, roles and from type.
        presenter.initArguments(arguments)
        // On the viewer's own card the more menu is hidden. INVISIBLE, unlike GONE, keeps its
        // space in the header.
        if (LoginUtil.isLogined() && presenter.getTargetUid() == LoginUtil.getUid()) {
            view.findViewById<ImageView>(R.id.iv_more_menu).visibility = View.INVISIBLE
        }
        // There are four layouts. An owner viewing an anchor or from type 3 sees the anchor block
        // and sex icon with no button. An owner viewing anyone else sees weekly contribution and a
        // private-chat button. A non-owner viewing an anchor or from type 3 sees the anchor block,
        // sex icon and subscribe button. A non-owner viewing anyone else sees weekly contribution
        // and a blank spacer in place of the button.
        if (presenter.isChannelOwner()) {
            if (presenter.isAnchor() || presenter.getFromType() == 3) {
                view.findViewById<RelativeLayout>(R.id.rl_anchor_middle).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_user_sex).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_subscribe_or_chat).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.tv_weekly_contribution).visibility = View.VISIBLE
                initPrivateChatButton()
            }
        } else {
            if (presenter.isAnchor() || presenter.getFromType() == 3) {
                view.findViewById<RelativeLayout>(R.id.rl_anchor_middle).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_user_sex).visibility = View.VISIBLE
                initSubscribeButton()
            } else {
                view.findViewById<TextView>(R.id.tv_weekly_contribution).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_subscribe_or_chat).visibility = View.GONE
                view.findViewById<View>(R.id.v_blank).visibility = View.VISIBLE
            }
        }
        FontUtil.setFont(view.findViewById<TextView>(R.id.tv_user_name), true)
        FontUtil.setFont(view.findViewById<TextView>(R.id.tv_fans_count), false)
        FontUtil.setFont(view.findViewById<TextView>(R.id.tv_signature), false)
        FontUtil.setFont(view.findViewById<TextView>(R.id.tv_subscribe_or_chat), true)
    }

    override fun initView(entUserInfo: EntUserInfo, icon: String) {
        // Basic info comes only from the user core's cache. If it is null here, gender falls back
        // to entUserInfo, and the stage name can still arrive later through updateUserInfoDetail.
        val basicUserInfo = CoreManagerBase.getUserCore().getCachedUserInfo(presenter.getTargetUid())
        stageName = basicUserInfo?.reserve1
        if (entUserInfo is OppoEntUserInfo) {
            var logo = entUserInfo.logo
            // a non-anchor with the default logo falls back to the placeholder portrait
            if (Regex("10001.jpg").containsMatchIn(logo) && !presenter.isAnchor()) {
                logo = ""
            }
            // The menu click handler is attached only here and only for OppoEntUserInfo. Until
            // initView has run with that type, tapping the icon does nothing. A new popup is built
            // on every tap, so its items reflect roles and lists at tap time.
            view?.findViewById<ImageView>(R.id.iv_more_menu)?.setOnClickListener { v ->
                context?.let {
                    val popup = MoreMenuPopup(it)
                    popup.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    // Right-aligns the popup under the icon. With a popup 300px wide and an icon
                    // 48px wide, offx is -252, so the right edges line up. The vertical gap of 10
                    // uses the system density; at density 3 it becomes 30px.
                    val offx = -popup.contentView.measuredWidth + v.width
                    popup.showAsDropDown(v, offx, (10 * Resources.getSystem().displayMetrics.density).toInt())
                }
            }
            val portraitImageView = view?.findViewById<CircleCompatImageView>(R.id.cciv_user_portrait)
            MLog.info(TAG, "portraitUrl: icon = $icon, logo = $logo")
            if (portraitImageView != null) {
                // A non-empty icon argument takes priority over the profile logo. The default
                // portrait is both the placeholder and the error image.
                Glide.with(portraitImageView)
                        .load(if (TextUtils.isEmpty(icon)) logo else icon)
                        .apply(RequestOptions().placeholder(R.drawable.ic_default_portrait).error(R.drawable.ic_default_portrait))
                        .into(portraitImageView)
            }
            view?.apply {
                // Name priority is stage name, then nick, then the default user-name string.
                findViewById<TextView>(R.id.tv_user_name).text = if (!stageName.isNullOrEmpty()) {
                    stageName
                } else {
                    if (entUserInfo.nick.isNotEmpty()) entUserInfo.nick else getString(R.string.op_default_user_name)
                }
                // Only anchors get a signature, and only a non-empty one. Otherwise the text from
                // the layout stays.
                if (presenter.isAnchor()) {
                    if (entUserInfo.sign.isNotEmpty()) {
                        findViewById<TextView>(R.id.tv_signature).text = entUserInfo.sign
                    }
                }
            }
        }
        // Cached gender is mapped so that Female gives 0 and every other value gives 1. Without a
        // cache entry, the integer from entUserInfo is passed through unchanged.
        if (basicUserInfo != null) {
            setUserGender(if (basicUserInfo.gender == Gender.Female) 0 else 1)
        } else {
            setUserGender(entUserInfo.gender)
        }
        view?.findViewById<TextView>(R.id.tv_user_id)?.apply {
            // The uid row appears only when the OPPO_SHOW_USER_ID preference is true. A long press
            // copies the uid and shows a toast, and returning true consumes the long click.
            if (CommonPref.getInstance().getBoolean(OPPO_SHOW_USER_ID, false)) {
                text = String.format("uid: %s", presenter.getTargetUid().toString())
                visibility = View.VISIBLE
                setOnLongClickListener {
                    ClipboardUtil.copyText(context, "${presenter.getTargetUid()}")
                    toast("已复制")
                    true
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initSubscribeButton() {
        view?.findViewById<TextView>(R.id.tv_subscribe_or_chat)?.apply {
            text = getString(R.string.op_subscribe)
            // The Disposable returned by subscribe is not kept, which is why CheckResult is
            // suppressed. If checkStatus reports a blocking condition, the card simply closes.
            RxClickUtil.clicks(this, true).subscribe { _ ->
                if (checkStatus()) {
                    dismissAllowingStateLoss()
                    return@subscribe
                }
                // A subscribed state leads to an unsubscribe confirmation. The success toast is
                // passed as the callback to presenter.unsubscribe. The label itself changes only
                // when the presenter calls updateSubscribeStatus.
                if (presenter.isSubscribed()) {
                    val fgm = fragmentManager
                    // With no fragment manager, nothing is shown and the tap has no effect.
                    fgm?.also {
                        val title = getString(R.string.op_confirm_no_longer_subscribe)
                        val positiveText = getString(R.string.op_no_longer_subscribe)
                        val negativeText = "取消"
                        OppoNoticeDialogFragment.create(title = title,
                                                        positiveText = positiveText,
                                                        negativeText = negativeText,
                                                        positiveAction = { presenter.unsubscribe { toast(R.string.str_unsubscribe_succ) } }
                        ).show(it, "VivoNoticeDialogFragment")
                    }
                } else {
                    presenter.subscribe()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initPrivateChatButton() {
        view?.findViewById<TextView>(R.id.tv_subscribe_or_chat)?.apply {
            text = getString(R.string.op_private_chat)
            // The card closes before checkStatus runs. If the check fails, the user is left with
            // neither the card nor a chat.
            setOnClickListener { _ ->
                dismissAllowingStateLoss()
                if (checkStatus()) return@setOnClickListener
                PrivateChatLauncher.showPrivateChat(fragmentManager, presenter.getTargetUid())
            }
        }
    }

    /**
     * The stage name is filled only if initView did not find one. Gender is refreshed every time
     * using the same Female to 0, other to 1 mapping.
     */
    override fun updateUserInfoDetail(uid: Long, userInfo: UserInfo) {
        if (TextUtils.isEmpty(stageName)) {
            stageName = userInfo.reserve1
            if (!TextUtils.isEmpty(stageName)) {
                view?.findViewById<TextView>(R.id.tv_user_name)?.text = stageName
            }
        }
        setUserGender(if (userInfo.gender == Gender.Female) 0 else 1)
    }

    /**
     * 0 selects the female icon and any other value the male icon. Nothing happens for
     * non-anchors, whose layouts never show iv_user_sex.
     */
    private fun setUserGender(sex: Int) {
        if (presenter.isAnchor()) {
            view?.findViewById<ImageView>(R.id.iv_user_sex)?.setImageResource(if (sex == 0) R.drawable.ic_sex_female else R.drawable.ic_sex_male)
        }
    }

    override fun setFansCount(fansCount: Int) {
        if (presenter.isAnchor()) {
            // Fans count is shown only for anchors. For everyone else the text from the layout is
            // left as it is.
            view?.findViewById<TextView>(R.id.tv_fans_count)?.text = String.format(getString(R.string.op_fans_number_format), fansCount)
        }
    }

    override fun setUserRank(level: Int) {
        context?.let {
            view?.findViewById<ImageView>(R.id.iv_user_privilege)?.apply {
                // The medal drawable comes from UserLevelMedal for the given level, and the icon
                // is made visible. Nothing happens if the fragment has no context.
                this.setImageDrawable(UserLevelMedal(it).getMedalDrawable(1, level))
                view?.findViewById<ImageView>(R.id.iv_user_privilege)?.visibility = View.VISIBLE
            }
        }
    }

    override fun setWeeklyContribution(count: Long) {
        // From 10000 up, the count is first truncated to whole hundreds and then divided by 10000.
        // For example, 123456 becomes 123400 and then 12.34 in the unit format. Below 10000 the
        // raw count is formatted, for example 9999.
        view?.findViewById<TextView>(R.id.tv_weekly_contribution)?.text = if (count >= 10000) {
            String.format(getString(R.string.op_weekly_attribution_with_unit_format),
                          (count - count % 100) / 10000F)
        } else {
            String.format(getString(R.string.op_weekly_attribution_format), count)
        }
    }

    /**
     * Switches the text, text colour and background together, so the button always matches one of
     * the two states.
     */
    override fun updateSubscribeStatus(hasSubscribed: Boolean) {
        view?.findViewById<TextView>(R.id.tv_subscribe_or_chat)?.apply {
            if (hasSubscribed) {
                text = getString(R.string.op_has_subscribed)
                setTextColor(resources.getColor(R.color.op_has_subscribed))
                setBackgroundResource(R.drawable.op_shape_has_subscribed_button_bg)
            } else {
                text = getString(R.string.op_subscribe)
                setTextColor(resources.getColor(R.color.white))
                setBackgroundResource(R.drawable.op_shape_subscribe_button_bg)
            }
        }
    }

    override fun toast(stringResId: Int) {
        ToastUtil.showToastById(stringResId)
    }

    override fun toast(message: String) {
        ToastUtil.showToast(message)
    }

    override fun getRecentSpeaks(): List<String> {
       return mRecentSpeaks.invoke()
    }

    /**
     * Replaces whatever dismiss action the builder set, because both write mOnDismiss.
     */
    fun setOnDismissListener(onDismiss: () -> Unit) {
        mOnDismiss = onDismiss
    }

    /**
     * Shows the no-network toast whenever the strict check fails, then returns the result.
     */
    private fun checkNetwork(): Boolean {
        val isNetworkAvailable = NetworkUtils2.isNetworkStrictlyAvailable(activity)
        if (!isNetworkAvailable) {
            toast(R.string.str_network_not_capable)
        }
        return isNetworkAvailable
    }

    /**
     * Returns true when something blocks the action, so callers stop on true. The checks run in
     * order and stop at the first failure: activity validity, then network (with a toast), then
     * login. The login check runs only if the network is available.
     */
    internal fun checkStatus(): Boolean {
        return !ActivityUtils.isActivityValid(activity) || !checkNetwork() || !LoginUtil.checkLoginStatus(activity)
    }


    /**
     * Defaults are uid 0, empty icon, from -1, both flags false and no-op lambdas. Every with
     * method returns the builder so calls can be chained.
     */
    class PersonalCardBuilder {
        private var uid: Long = 0
        private var icon = ""
        private var isAnchor: Boolean = false
        private var from = -1
        private var isReplay: Boolean = false
        private var recentSpeaksProvider: () -> List<String> = { listOf() }
        private var onDismissAction: () -> Unit = {}

        fun withUid(_uid: Long): PersonalCardBuilder {
            this.uid = _uid
            return this
        }

        fun withIcon(_icon: String): PersonalCardBuilder {
            this.icon = _icon
            return this
        }

        fun withAnchor(_isAnchor: Boolean): PersonalCardBuilder {
            this.isAnchor = _isAnchor
            return this
        }

        fun withFrom(_from: Int): PersonalCardBuilder {
            this.from = _from
            return this
        }

        fun withReplay(_isReplay: Boolean): PersonalCardBuilder {
            this.isReplay = _isReplay
            return this
        }

        fun withRecentSpeaks(_recentSpeaks: () -> List<String>): PersonalCardBuilder {
            this.recentSpeaksProvider = _recentSpeaks
            return this
        }

        fun withOnDismiss(_onDismiss: () -> Unit): PersonalCardBuilder {
            this.onDismissAction = _onDismiss
            return this
        }

        fun build(): OppoPersonalCardComponent {
            val fragment = OppoPersonalCardComponent()
            MLog.info(TAG, "uid = $uid, isAnchor = $isAnchor, fromType = $from")
            // Five values go into the arguments under fixed string keys, and these are what
            // presenter.initArguments receives in onViewCreated.
            Bundle().apply {
                putLong("personal_card_uid", uid)
                putString("personal_card_icon", icon)
                putBoolean("personal_card_is_anchor", isAnchor)
                putInt("personal_card_from_type", from)
                putBoolean("personal_card_is_replay", isReplay)
            }.also {
                // The two lambdas are stored as fields, not in the arguments Bundle, so they exist
                // only on instances made by build(). Any other instance keeps the empty default
                // in mRecentSpeaks, and getRecentSpeaks returns an empty list.
                fragment.mRecentSpeaks = recentSpeaksProvider
                fragment.mOnDismiss = onDismissAction
                fragment.arguments = it
            }
            return fragment
        }
    }

    /**
     * The callback runs before the superclass dismissal, so it sees the fragment still attached.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        mOnDismiss()
        super.onDismiss(dialog)
    }

    /**
     * An IllegalStateException from showing, such as one after the host has saved its state, is
     * logged and swallowed. In that case the card is not shown and no error reaches the caller.
     */
    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            MLog.error(TAG, "error = ${e.message}")
        }
    }

    /**
     * An inner class, so its handlers use the outer presenter, view and dismissAllowingStateLoss.
     * The focusable setting, the transparent background and outside touchability together let taps
     * outside close the popup.
     */
    inner class MoreMenuPopup(context: Context) : PopupWindow() {

        private val channelCore = CoreManagerBase.getChannelCore()

        init {
                contentView = View.inflate(context, R.layout.op_popup_window_more_menu, null)
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                isFocusable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                isOutsideTouchable = true
                isTouchable = true
            contentView.apply {
                val privateChatMenuItem = findViewById<TextView>(R.id.tv_private_chat)
                // The private-chat item is hidden in replay, for from type 3, and for non-anchor
                // targets. When shown, it checks status and then the mute flag. A null listener
                // counts as not muted.
                if (presenter.isReplay()
                        || (presenter.getFromType() == 3)
                        || !presenter.isAnchor()) {
                    privateChatMenuItem.visibility = View.GONE
                } else {
                    privateChatMenuItem.setOnClickListener {
                        MLog.info(TAG, "private chat operation, uid = ${presenter.getTargetUid()}")
                        dismissAllowingStateLoss()
                        if (checkStatus()) return@setOnClickListener
                        val privateChatCore = CoreManagerBase.getCore(PrivateChatCore::class.java)
                        if (privateChatCore.listener?.isMuted() == true) return@setOnClickListener
                        PrivateChatLauncher.showPrivateChat(fragmentManager, presenter.getTargetUid())
                    }
                }
                val reportMenuItem = findViewById<TextView>(R.id.tv_report)
                // Report is offered in every case. The card closes before the presenter receives
                // the activity.
                reportMenuItem.setOnClickListener {
                    MLog.info(TAG, "report operation, uid = ${presenter.getTargetUid()}")
                    dismissAllowingStateLoss()
                    presenter.report(activity)
                }
                // Ban-talk and kick-out appear only for channel managers, and not for from types 3
                // or 4.
                if (presenter.isChannelManager()) {
                    if (presenter.getFromType() != 3 && presenter.getFromType() != 4) {
                        val banTalkMenuItem = findViewById<TextView>(R.id.tv_ban_talk).apply {
                            visibility = View.VISIBLE
                        }
                        // isBan is read once when the popup is built. It selects the label and the
                        // confirm text, and !isBan is the flag sent. The success toast follows the
                        // send without waiting for any result.
                        val isBan = channelCore.onlineUidList.contains(presenter.getTargetUid())
                        banTalkMenuItem.apply {
                            text = getString(if (isBan) R.string.op_allow_talk else R.string.op_ban_talk)
                            setOnClickListener {
                                MLog.info(TAG, "ban talk operation, uid = ${presenter.getTargetUid()}")
                                dismissAllowingStateLoss()
                                ConfirmDialogHelper(context).showOkCancelDialog(if (isBan) "确定取消禁言吗？" else "确定要将该用户禁言吗？", "确定", "取消", true, object : ConfirmDialogHelper.OkCancelListener {
                                    override fun onOk() {
                                        channelCore.sendBinaryData(channelCore.channelInfo.topSid,
                                                            channelCore.channelInfo.subSid,
                                                            !isBan,
                                                            presenter.getTargetUid(),
                                                            null)
                                        toast(if (isBan) "TA已被允许公屏发言" else "TA已被禁止公屏发言")
                                    }

                                    override fun onCancel() {}
                                }) }
                        }

                        val kickOutMenuItem = findViewById<TextView>(R.id.tv_kick_out).apply {
                            visibility = View.VISIBLE
                        }
                        kickOutMenuItem.setOnClickListener {
                            MLog.info(TAG, "kick out operation, uid = ${presenter.getTargetUid()}")
                            dismissAllowingStateLoss()
                            // Outside the In_Channel state, kick-out only closes the card, with no
                            // request and no toast.
                            if (channelCore.channelState == ChannelState.In_Channel) {
                                ProtocolProcessorApi.getInstance()
                                        .reqKickOff(channelCore.channelInfo.topSid,
                                                    channelCore.channelInfo.subSid,
                                                    presenter.getTargetUid(),
                                                    1800, ByteArray(0))
                                toast("TA已被踢出频道")
                            }
                        }
                    }
                }
                // The admin item appears only for the channel owner, and not for from types 3 or
                // 4. The admin list is read once at popup creation and decides between the revoke
                // and set actions.
                if (presenter.isChannelOwner()) {
                    if (presenter.getFromType() != 3 && presenter.getFromType() != 4) {
                        val managerMenuItem = findViewById<TextView>(R.id.tv_invoke_manager).apply {
                            visibility = View.VISIBLE
                        }
                        val managerList = channelCore.channelAdminList.channelAdminList
                        if (managerList.contains(presenter.getTargetUid())) {
                            managerMenuItem.apply {
                                text = "撤销管理员"
                                setOnClickListener {
                                    MLog.info(TAG, "revoke manager, uid = ${presenter.getTargetUid()}")
                                    dismissAllowingStateLoss()
                                    ConfirmDialogHelper(context).showOkCancelDialog("确定撤销该用户管理员身份吗？", "确定撤销", "暂不", true, object : ConfirmDialogHelper.OkCancelListener {
                                        override fun onOk() {
                                            // Revoking passes 230 and 25, the same two values that
                                            // setting an admin passes in reverse order.
                                            channelCore.updateMicState(channelCore.channelInfo.topSid,
                                                    channelCore.channelInfo.subSid,
                                                    presenter.getTargetUid(),
                                                    230,
                                                    25
                                            )
                                        }

                                        override fun onCancel() {}
                                    })
                                }
                            }
                        } else {
                            managerMenuItem.apply {
                                text = "设为管理员"
                                setOnClickListener {
                                    MLog.info(TAG, "set up manager, uid = ${presenter.getTargetUid()}")
                                    dismissAllowingStateLoss()
                                    // The limit toast appears only when the list already has more
                                    // than 10 entries. With exactly 10, the confirm dialog still
                                    // opens.
                                    if (managerList.size > 10) {
                                        ToastUtil.showToast("当前管理员数量已达上限")
                                    } else {
                                        ConfirmDialogHelper(context).showOkCancelDialog("确定设置该用户为管理员吗？", "确定设置", "暂不", true, object : ConfirmDialogHelper.OkCancelListener {
                                            override fun onOk() {
                                                channelCore.updateMicState(channelCore.channelInfo.topSid,
                                                        channelCore.channelInfo.subSid,
                                                        presenter.getTargetUid(),
                                                        25,
                                                        230
                                                )
                                            }

                                            override fun onCancel() {}
                                        })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * TAG labels every log line here. OPPO_SHOW_USER_ID is the preference key that initView checks
     * before showing the uid row.
     */
    companion object {
        const val TAG = "OppoPersonalCardComponent"
        const val OPPO_SHOW_USER_ID = "oppo_show_user_id"
    }
}
