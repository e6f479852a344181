/*
 * A bottom-anchored dialog fragment that shows a user's personal card: portrait, name, gender, fan
 * and fan-group counts, rank medal, weekly contribution, and a subscribe or private-chat button.
 * ComponentBuilder packs the target uid and flags into the arguments bundle. onViewCreated hands
 * that bundle to presenter.initData, then reads the presenter's mySelfOw, isAnchor, fromType and
 * isReplay flags to decide which widgets are shown. The presenter later pushes data back through
 * the PersonalCardView callbacks (initView, setFansCount, updateSubscribeStatus and so on). Each
 * user action first passes checkStatus. The "more" popup then offers private chat, report, mute,
 * kick and admin changes, depending on the same presenter flags.
 */
package com.teldafen.mobile.heytap.personalcard

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.api.YY2OPPersonalPageAction
import com.teldafen.mobile.heytap.dialog.OPNoticeDialogFragment
import com.teldafen.mobile.heytap.profile.OPEntUserInfo
import com.teldafen.mobile.heytap.publicchat.privilege.widget.UserLevelMedal
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.teldafen.mobile.heytap.utils.PrivateChatComponentUtils
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.live.helper.DialogFactory
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.medal.core.MedalInfo
import com.yy.mobile.mvp.MvpDialogFragment
import com.yy.mobile.sdkwrapper.yylive.LiveProtocol
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore
import com.yy.mobile.ui.utils.ActivityUtils
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.ui.utils.clicks
import com.yy.mobile.util.ClipboardUtil
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.CoreManager
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.basechannel.imAnchor
import com.garvato.core.channel.ChannelState
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.user.Gender
import com.garvato.core.user.UserInfo

/**
 * The presenter instance comes from the DelegateBind annotation, so code here reads presenter
 * fields only after the base class has bound it; onViewCreated is the earliest place this file
 * uses it.
 */
@DelegateBind(presenter = OPPersonalCardPresenter::class)
class OPPersonalCardComponent : MvpDialogFragment<OPPersonalCardPresenter, PersonalCardView>(),
        View.OnTouchListener, PersonalCardView {
    companion object {
        const val TAG = "OPPersonalCardComponent"
        /**
         * CommonPref boolean key. When it is true, initView shows the raw uid under the name and
         * lets a long press copy it.
         */
        const val OPPO_SHOW_USER_ID = "oppo_show_user_id"
    }

    /**
     * Set only by ComponentBuilder.build(). A component created any other way keeps the empty
     * default here, and getRecentSpeaks() returns an empty list.
     */
    private var mRecentSpeaks: () -> List<String> = { emptyList() }
    /**
     * Display-name override taken from the cached or fetched UserInfo.reserve1. Once it is
     * non-empty, updateUserInfoDetail no longer replaces it.
     */
    private var stageName: String? = null
    /**
     * Set by ComponentBuilder or setOnDismissListener. It runs from onDismiss before the base
     * class handles the dismissal.
     */
    private var mOnDismiss: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar, and theme 0 keeps the default dialog theme; the window styling is applied
        // in onCreateDialog.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window gets an animation style, a transparent background, a 0.55 dim and bottom
        // gravity; onResume then stretches it to full width so the card sits along the bottom
        // edge.
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            window?.apply {
                setWindowAnimations(R.style.DialogAnimation)
                setBackgroundDrawableResource(R.color.transparent)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                //背景变暗的程度。1为全暗，0为全不暗。
                setDimAmount(0.55f)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // With showsDialog switched off during the super call, the base class skips its own dialog
        // setup. The lines below then set the content view, owner activity and saved dialog state
        // by hand, and afterwards the real showsDialog value is restored.
        val currentShowsDialog = showsDialog
        showsDialog = false
        super.onActivityCreated(savedInstanceState)
        showsDialog = currentShowsDialog

        view?.also {
            // A view that already has a parent cannot also be the dialog's content view, so this
            // case is rejected up front.
            if (it.parent != null) {
                throw IllegalStateException("DialogFragment can not be attached to a container view")
            }
            dialog!!.setContentView(it)
        }
        activity?.also {
            dialog!!.setOwnerActivity(it)
        }
        // Built-in cancelling is turned off, which also disables the outside-touch cancel set in
        // onCreateDialog. Dismissal instead goes through the key listener below, the decor-view
        // touch listener, and the explicit dismiss calls in the click handlers.
        dialog!!.setCancelable(false)
        dialog!!.window?.decorView?.setOnTouchListener(this)
        // Back or Escape dismisses with state loss allowed and consumes the event. Any other key
        // returns false and is handled normally.
        dialog!!.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                dismissAllowingStateLoss()
                return@setOnKeyListener true
            }
            false
        }
        // Same bundle key the base class would have used; it restores the dialog's own view state
        // after recreation.
        if (savedInstanceState != null) {
            savedInstanceState.getBundle("android:savedDialogState")?.also {
                dialog!!.onRestoreInstanceState(it)
            }
        }
    }

    /**
     * Installed on the decor view in onActivityCreated. It receives only touches that no child
     * consumed (cl_root swallows taps on the card), so a touch on the dimmed area dismisses a
     * showing dialog. Otherwise it returns false.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (dialog?.isShowing == true) {
            dismissAllowingStateLoss()
            return true
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.op_fragment_personal_card, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On Android Q and later in night mode, the system's forced dark rendering is switched off
        // for this one TextView.
        this.view?.findViewById<TextView>(R.id.tv_index)?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (it.context?.resources?.configuration?.uiMode
                            ?: 0) and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                it.isForceDarkAllowed = false
            }
        }
        // Must run before the checks below, since they read the presenter's mUid, mySelfOw,
        // isAnchor, fromType and isReplay.
        presenter.initData(arguments)

        // INVISIBLE rather than GONE keeps the icon's space in the layout. It is hidden when a
        // logged-in user opens their own card, or when the uid is anonymous.
        if (((LoginUtil.isLogined() && presenter.mUid == LoginUtil.getUid()) || LoginUtil.isAnonymous(presenter.mUid))) {
            this.view?.findViewById<ImageView>(R.id.iv_more_menu)?.visibility = View.INVISIBLE
        }

        // Four layouts follow. When mySelfOw and the target is an anchor (or fromType is 3), the
        // anchor section is shown without the action button. When mySelfOw and the target is not
        // an anchor, the contribution line and private-chat button are shown. When not mySelfOw
        // and the target is an anchor, the anchor section and subscribe button are shown.
        // Otherwise only the contribution line and a blank spacer are shown.
        if (presenter.mySelfOw) {
            if (presenter.isAnchor || presenter.fromType == 3) {
                // 自己看自己且是主播，显示下面的抽屉
                // 隐藏抽屉下方的关注按钮与私聊消息按钮
                this.view?.findViewById<RelativeLayout>(R.id.rl_anchor_middle)?.visibility = View.VISIBLE
                this.view?.findViewById<ImageView>(R.id.iv_user_sex)?.visibility = View.VISIBLE
                this.view?.findViewById<TextView>(R.id.tv_subscribe_or_chat)?.visibility = View.GONE
                this.view?.findViewById<TextView>(R.id.tv_index)?.visibility = View.GONE
                // In this branch the fan-group row appears only when fromType is 0.
                if (presenter.fromType == 0) {
                    this.view?.findViewById<RelativeLayout>(R.id.rl_fens)?.visibility = View.VISIBLE
                }
            } else {
                // 自己看自己且是观众
                // 显示抽屉下方的私聊消息按钮，隐藏关注按钮
                this.view?.findViewById<TextView>(R.id.tv_weekly_contribution)?.visibility = View.VISIBLE
                initPrivateChatButton()
                this.view?.findViewById<TextView>(R.id.tv_index)?.visibility = View.GONE
                this.view?.findViewById<RelativeLayout>(R.id.rl_fens)?.visibility = View.GONE
            }
        } else {
            if (presenter.isAnchor || presenter.fromType == 3) {
                // 自己看其他主播，显示抽屉下方的关注按钮，隐藏私聊消息按钮
                this.view?.findViewById<RelativeLayout>(R.id.rl_anchor_middle)?.visibility = View.VISIBLE
                this.view?.findViewById<ImageView>(R.id.iv_user_sex)?.visibility = View.VISIBLE
                // Here the fan-group row needs fromType 0 and a live (non-replay) card.
                if (presenter.fromType == 0 && !presenter.isReplay) {
                    this.view?.findViewById<RelativeLayout>(R.id.rl_fens)?.visibility = View.VISIBLE
                }
                this.view?.findViewById<TextView>(R.id.tv_index)?.visibility = View.VISIBLE
                initSubscribeButton()
            } else {
                // 自己看其他观众，隐藏抽屉下方的关注按钮与私聊消息按钮
                // 隐藏排名,粉丝团数目的显示
                this.view?.findViewById<TextView>(R.id.tv_weekly_contribution)?.visibility = View.VISIBLE
                this.view?.findViewById<TextView>(R.id.tv_subscribe_or_chat)?.visibility = View.GONE
                this.view?.findViewById<TextView>(R.id.tv_index)?.visibility = View.GONE
                this.view?.findViewById<RelativeLayout>(R.id.rl_fens)?.visibility = View.GONE
                this.view?.findViewById<View>(R.id.v_blank)?.visibility = View.VISIBLE
            }
        }
        // The card is dismissed before the fan-group dialog opens, so the two dialogs never stack.
        this.view?.findViewById<RelativeLayout>(R.id.rl_fens)?.clicks(true)?.subscribe {
            dismissAllowingStateLoss()
            presenter.openFansGroupDialog()
        }


        // If checkStatus reports a blocking condition, the card just closes. Otherwise a fresh
        // MoreMenuPopup is built each time, so its entries reflect current channel state.
        view?.findViewById<ImageView>(R.id.iv_more_menu)?.setOnClickListener { anchor ->
            if (checkStatus()) {
                dismissAllowingStateLoss()
                return@setOnClickListener
            }
            // 点击“...”图标
            context?.let { ctx -> MoreMenuPopup(ctx).apply {
                // Measuring first gives the popup's width before it is shown. The x offset of
                // anchor.width minus contentWidth lines up the right edges; for example, a 300px
                // popup under a 48px icon is shifted by -252px. The y offset is 10dp, which is
                // 30px at density 3.
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                showAsDropDown(anchor, -1 * contentView.measuredWidth + anchor.width,
                        (10* Resources.getSystem().displayMetrics.density).toInt())
            }}
        }

        // Dismisses first, then returns early if checkStatus blocks. A replay passes presenter.sid
        // as both the top and sub channel id; a live card uses the current channel's topSid and
        // subSid.
        view?.findViewById<TextView>(R.id.tv_index)?.setOnClickListener {
            activity?.also {
                dismissAllowingStateLoss()
                if (checkStatus()) {
                    return@setOnClickListener
                }
                // getApi can return null when no implementation is registered. In that case the
                // jump is skipped and only an error is logged.
                RepluginBridge.getApi(YY2OPPersonalPageAction::class.java)?.apply {
                    jumpPersonalPage(it, presenter.mUid,
                            if (presenter.isReplay) presenter.sid else CoreManager.getChannelLinkCore().currentChannelInfo.topSid,
                            if (presenter.isReplay) presenter.sid else CoreManager.getChannelLinkCore().currentChannelInfo.subSid)
                } ?: run {
                    MLog.error(TAG, "The interface YY2OPPersonalPageAction has not been implemented.")
                }
            }
        }

        // Being clickable, the root consumes taps inside the card, so they never reach the decor
        // view's dismiss-on-touch listener.
        view?.findViewById<ConstraintLayout>(R.id.cl_root)?.setOnClickListener {
            // ignore this click event while user had clicked dialog.
        }

        // The second argument to setFont is true for the name, button, index and fan-group name,
        // and false for the fan count and signature.
        view?.findViewById<TextView>(R.id.tv_user_name)?.also {
            OPFontUtils.setFont(it, true)
        }
        view?.findViewById<TextView>(R.id.tv_fans_count)?.also {
            OPFontUtils.setFont(it, false)
        }
        view?.findViewById<TextView>(R.id.tv_signature)?.also {
            OPFontUtils.setFont(it, false)
        }
        view?.findViewById<TextView>(R.id.tv_subscribe_or_chat)?.also {
            OPFontUtils.setFont(it, true)
        }
        view?.findViewById<TextView>(R.id.tv_index)?.also {
            OPFontUtils.setFont(it, true)
        }
        view?.findViewById<TextView>(R.id.tv_fens_name)?.also {
            OPFontUtils.setFont(it, true)
        }
    }

    /**
     * initialize this dialog's view.
     * @param entUserInfo
     * @param icon
     */
    override fun initView(entUserInfo: EntUserInfo, icon: String) {
        // The cached UserInfo can be null. Its reserve1 becomes stageName, which takes priority
        // over the nick below.
        val cacheUserInfo = CoreManager.getUserCore().getCacheUserInfoByUid(presenter.mUid)
        stageName = cacheUserInfo?.reserve1
        if (entUserInfo is OPEntUserInfo) {
            var logo = entUserInfo.logo
            // For a non-anchor, a logo URL matching this pattern is replaced by an empty string.
            // Note that in this regex the dot matches any character.
            if (logo.contains(Regex("10001.jpg")) && !presenter.isAnchor) {
                logo = ""
            }
            view?.findViewById<CircleCompatImageView>(R.id.cciv_user_portrait)?.let {
                MLog.info(TAG, "portraitUrl: icon = $icon, logo = $logo")
                // Both caches are skipped, so the portrait is fetched again on every display. The
                // default portrait shows while loading and on failure.
                Glide.with(it).load(logo)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ic_default_portrait)
                        .error(R.drawable.ic_default_portrait)
                        .into(it)
            }
            // Name priority: non-empty stageName, then non-empty nick, then the anonymous-user
            // string for anonymous uids, else the default-user string.
            view?.findViewById<TextView>(R.id.tv_user_name)?.text = if (!stageName.isNullOrEmpty()) {
                stageName
            } else {
                if (entUserInfo.nick.isNotEmpty()) {
                    entUserInfo.nick
                } else {
                    if (LoginUtil.isAnonymous(presenter.mUid)) {
                        getString(R.string.op_anonymous_user_name)
                    } else {
                        getString(R.string.op_default_user_name)
                    }
                }
            }
            // The signature is only filled for anchors with a non-empty sign. Otherwise the
            // layout's own text stays.
            if (presenter.isAnchor && entUserInfo.sign.isNotEmpty()) {
                view?.findViewById<TextView>(R.id.tv_signature)?.text = entUserInfo.sign
            }
        }
        // Cached user info wins for gender: Female maps to 0 and every other value to 1. Without a
        // cache entry, entUserInfo.gender is passed through unchanged.
        if (cacheUserInfo != null) {
            setUserGender(if (cacheUserInfo.gender == Gender.Female) 0 else 1)
        } else {
            setUserGender(entUserInfo.gender)
        }
        view?.findViewById<TextView>(R.id.tv_user_id)?.apply {
            // Off by default. When enabled, the uid row shows "uid: <id>" and a long press copies
            // the id and confirms with a toast.
            if (CommonPref.getInstance().getBoolean(OPPO_SHOW_USER_ID, false)) {
                text = String.format("uid: %s", presenter.mUid.toString())
                visibility = View.VISIBLE
                setOnLongClickListener {
                    ClipboardUtil.setText(context, presenter.mUid.toString())
                    toast("已复制")
                    return@setOnLongClickListener true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Applied on every resume because the dialog window defaults to wrap-content width. This
        // keeps the bottom card full width after onCreateDialog set its gravity.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    @SuppressLint("CheckResult")
    private fun initSubscribeButton() {
        val subscribeButton = view?.findViewById<TextView>(R.id.tv_subscribe_or_chat)
        // The button starts in the not-subscribed state until the presenter calls
        // updateSubscribeStatus.
        subscribeButton?.text = getString(R.string.op_subscribe) // initialize display default as not subscribed.
        subscribeButton?.clicks(true)?.subscribe {
            if (checkStatus()) {
                dismissAllowingStateLoss()
                return@subscribe
            }
            // If already subscribed, a confirmation dialog opens, and the success toast appears
            // only from presenter.unSubscribe's callback. If not subscribed, the subscription is
            // sent right away with no confirmation.
            if (presenter.hasSubscribe) {
                fragmentManager?.also {
                    OPNoticeDialogFragment.newInstance(getString(R.string.op_confirm_no_longer_subscribe), "",
                            getString(R.string.op_no_longer_subscribe), "取消", {
                        presenter.unSubscribe {
                            // 成功弹toast
                            toast(R.string.str_unsubscribe_succ)
                        }
                    }, {}, {}, false, 0)
                            .show(it, "VivoNoticeDialogFragment")
                }
            } else {
                presenter.subscribe()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initPrivateChatButton() {
        // This reuses the same TextView as the subscribe button; only one of the two initializers
        // runs for a given card. The card is dismissed before checkStatus runs.
        view?.findViewById<TextView>(R.id.tv_subscribe_or_chat)?.apply {
            this.text = getString(R.string.op_private_chat)
            this.setOnClickListener {
                dismissAllowingStateLoss()
                if (checkStatus()) {
                    return@setOnClickListener
                }
                PrivateChatComponentUtils.showPrivateChatComponent(fragmentManager, presenter.mUid)
            }
        }
    }

    override fun updateUserInfoDetail(uid: Long, userInfo: UserInfo) {
        // Only fills stageName when it is still empty, so a name already shown from the cache is
        // kept. Gender is updated on every call.
        if (TextUtils.isEmpty(stageName)) {
            stageName = userInfo.reserve1
            if (!TextUtils.isEmpty(stageName)) {
                view?.findViewById<TextView>(R.id.tv_user_name)?.text = stageName
            }
        }
        setUserGender(if (userInfo.gender == Gender.Female) 0 else 1) // 0 FEMALE，1 MALE
    }

    /**
     * Only anchors get a sex icon. 0 selects the female drawable and any other value the male one.
     */
    private fun setUserGender(userGender: Int) {
        if (presenter.isAnchor) {
            // 0：Female <- 0
            // 1：Male   <- (other)
            val sexResource = if (userGender == 0) R.drawable.ic_sex_female else R.drawable.ic_sex_male
            view?.findViewById<ImageView>(R.id.iv_user_sex)?.setImageResource(sexResource)
        }
    }

    /**
     * 粉丝数更新
     */
    override fun setFansCount(fansCount: Int) {
        // Non-anchor cards keep the layout's own fan-count text.
        if (presenter.isAnchor) {
            view?.findViewById<TextView>(R.id.tv_fans_count)?.text = String.format(getString(R.string.op_fans_number_format), fansCount)
        }
    }

    /**
     * 粉丝团人数更新
     */
    override fun setFansGroup(opened: Boolean, fansGroupCount: Int, fansGroupName: String) {
        view?.findViewById<TextView>(R.id.tv_fans_group_count)?.text = String.format(getString(R.string.op_fans_group_number_format), fansGroupCount)
        view?.findViewById<TextView>(R.id.tv_fens_name)?.text = fansGroupName
        // The label is "join" only when the fan group is not opened and the current user is not
        // the channel anchor. Every other case shows the "look" label.
        view?.findViewById<TextView>(R.id.iv_fans_op)?.text = if (!opened) {
            if (CoreManager.getChannelLinkCore().imAnchor()) {
                // 未开通且有主播权限
                getString(R.string.op_look_fans)
            } else {
                // 未开通无主播权限
                getString(R.string.op_join_fans)
            }
        } else {
            // 已开通
            getString(R.string.op_look_fans)
        }
    }

    /**
     * 粉丝等级更新
     */
    override fun setUserRank(level: Int) {
        context?.also {
            // Builds the medal drawable from the level and makes the privilege icon visible.
            // Nothing happens when the fragment has no context.
            val drawable = UserLevelMedal(it).getMedalDrawable(1, level)
            view?.findViewById<ImageView>(R.id.iv_user_privilege)?.setImageDrawable(drawable)
            view?.findViewById<ImageView>(R.id.iv_user_privilege)?.visibility = View.VISIBLE
        }
    }

    override fun setWeeklyContribution(count: Long) {
        // From 10000 up, the last two digits are dropped and the count is divided by 10000 as a
        // float. For example, 123456 becomes 123400 / 10000 = 12.34 and goes into the with-unit
        // format. Smaller counts go into the plain format unchanged.
        val text = when {
            count >= 10000 -> {
                val avgW = (count - count % 100) * 1.0f / 10000
                String.format(getString(R.string.op_weekly_attribution_with_unit_format), avgW)
            }
            else -> {
                String.format(getString(R.string.op_weekly_attribution_format), count)
            }
        }
        view?.findViewById<TextView>(R.id.tv_weekly_contribution)?.text = text
    }

    override fun updateSubscribeStatus(hasSubscribed: Boolean) {
        view?.findViewById<TextView>(R.id.tv_subscribe_or_chat)?.also {
            // Both branches set the text, color and background together, so the button can flip
            // between states repeatedly.
            if (hasSubscribed) {
                it.text = getString(R.string.op_has_subscribed)
                it.setTextColor(it.resources.getColor(R.color.op_has_subscribed))
                it.setBackgroundResource(R.drawable.op_shape_has_subscribed_button_bg)
            } else {
                it.text = getString(R.string.op_subscribe)
                it.setTextColor(it.resources.getColor(R.color.white))
                it.setBackgroundResource(R.drawable.op_shape_subscribe_button_bg)
            }
        }
    }

    override fun toast(stringResId: Int) {
        ToastUtil.showToast(stringResId)
    }

    override fun toast(message: String) {
        ToastUtil.showToast(message)
    }

    /**
     * Evaluated on every call, so the presenter gets the builder-supplied list as it is at that
     * moment.
     */
    override fun getRecentSpeaks(): List<String> {
        return mRecentSpeaks()
    }

    override fun setCuteNewMedal(medal: MedalInfo) {
        view?.findViewById<ImageView>(R.id.iv_cute_new)?.visibility = View.VISIBLE
        Glide.with(this).load(medal.logo)
                .placeholder(R.drawable.op_default_cute_new_medal_card)
                .error(R.drawable.op_default_cute_new_medal_card)
                .into(view!!.findViewById<ImageView>(R.id.iv_cute_new))
    }

    /**
     * Replaces any callback set by ComponentBuilder.onDismiss.
     */
    fun setOnDismissListener(onDismiss: () -> Unit) {
        mOnDismiss = onDismiss
    }

    /**
     * Shows the network toast as a side effect whenever the network is unavailable.
     */
    private fun checkNetwork(): Boolean {
        val result = NetworkUtils2.isNetworkStrictlyAvailable(activity)
        if (!result) {
            toast(R.string.str_network_not_capable)
        }
        return result
    }

    internal fun checkStatus(): Boolean {
        // Returns true when an action must stop. The checks run in order and short-circuit: an
        // invalid activity stops first, then an unavailable network (with its toast), then a
        // failed login check. Each later check runs only if the earlier ones passed.
        return !ActivityUtils.isActivityValid(activity) || !checkNetwork() || !LoginUtil.checkLoginStatus(activity)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // An IllegalStateException from showing, such as after the host's state has been saved, is
        // logged and the card is not shown.
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            MLog.error(TAG, "error = ${e.message}")
            // ignore it
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The user callback runs before the base class tears the dialog down.
        mOnDismiss()
        super.onDismiss(dialog)
    }

    /**
     * An inner class, so it reads the outer fragment's presenter and can dismiss the card. Every
     * entry dismisses both the popup and the card before acting.
     */
    internal inner class MoreMenuPopup(context: Context) : PopupWindow() {
        private val channelCore: BaseChannelCore = CoreManager.getChannelLinkCore()

        init {
            contentView = View.inflate(context, R.layout.op_popup_window_more_menu, null)
            // In night mode the menu container swaps to the night background drawable.
            if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                contentView.findViewById<LinearLayout>(R.id.ll_container).setBackgroundResource(R.drawable.op_shape_personal_card_more_menu_bg_night)
            }

            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A focusable, outside-touchable popup with a non-null transparent background is
            // closed by a tap outside it.
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(0x00000000))
            isOutsideTouchable = true
            isTouchable = true

            contentView.findViewById<TextView>(R.id.tv_private_chat).apply {
                // Private chat is offered only on a live card for an anchor target with fromType
                // other than 3. Otherwise the entry is removed.
                if (!presenter.isReplay && presenter.fromType != 3 && presenter.isAnchor) {
                    setOnClickListener {
                        MLog.info(TAG, "private chat operation, uid = ${presenter.mUid}")
                        dismiss()
                        dismissAllowingStateLoss()
                        if (checkStatus()) {
                            return@setOnClickListener
                        }
                        val chatClickListener = CoreManager.getCore(PrivateChatCore::class.java).chatClickListener
                        // If a registered chat click listener returns true, it has handled the
                        // click and the chat component is not opened.
                        if (chatClickListener?.onPrivateChatClick() == true) { // 拦截私聊操作提醒框
                            return@setOnClickListener
                        }
                        PrivateChatComponentUtils.showPrivateChatComponent(fragmentManager, presenter.mUid)
                    }
                } else {
                    visibility = View.GONE
                }
            }
            contentView.findViewById<TextView>(R.id.tv_report).apply {
                setOnClickListener {
                    MLog.info(TAG, "report operation, uid = ${presenter.mUid}")
                    // Reports with the activity before dismissing the popup and card.
                    presenter.report(activity)
                    dismiss()
                    dismissAllowingStateLoss()
                }
            }
            // The mute and kick entries appear only for admins, and only when fromType is neither
            // 3 nor 4.
            if (presenter.isAdmin && presenter.fromType != 4 && presenter.fromType != 3) {
                contentView.findViewById<TextView>(R.id.tv_ban_talk).apply {
                    visibility = View.VISIBLE
                    // Read once when the popup is built. The entry label, the confirmation text,
                    // the requested state and the toast all use this captured value.
                    val forbidden = channelCore.forbiddenTextUserIdList.contains(presenter.mUid)
                    text = getString(if (forbidden) R.string.op_allow_talk else R.string.op_ban_talk)
                    setOnClickListener {
                        MLog.info(TAG, "ban talk operation, uid = ${presenter.mUid}")
                        dismiss()
                        dismissAllowingStateLoss()
                        DialogFactory(context).showOkCancelDialog(if (forbidden) "确定取消禁言吗？" else "确定要将该用户禁言吗？",
                                "确定", "取消", true, object : DialogFactory.ConfirmCallback {
                            override fun onOk() {
                                // Passing !forbidden flips the mute state: a muted user is
                                // unmuted, otherwise muted. The toast appears right after the
                                // request, without waiting for a result.
                                channelCore.forbidUserComment(
                                        channelCore.currentChannelInfo.topSid,
                                        channelCore.currentChannelInfo.subSid,
                                        !forbidden, presenter.mUid, null)
                                // The toast is skipped when mySelfOw is true.
                                if (!presenter.mySelfOw) { // 只针对管理员，提示用户已被禁言
                                    toast(if (forbidden) "TA已被允许公屏发言" else "TA已被禁止公屏发言")
                                }
                            }

                            override fun onCancel() {

                            }
                        })
                    }
                }
                contentView.findViewById<TextView>(R.id.tv_kick_out).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        MLog.info(TAG, "kick out operation, uid = ${presenter.mUid}")
                        dismiss()
                        dismissAllowingStateLoss()
                        // The kick request and its toast happen only while the channel state is
                        // In_Channel. Otherwise the tap just closes the menus.
                        if (channelCore.channelState == ChannelState.In_Channel) {
                            //then kick user
                            LiveProtocol.LiveProtocolProvider.get().reqKickOff(
                                    channelCore.currentChannelInfo.topSid,
                                    channelCore.currentChannelInfo.subSid,
                                    presenter.mUid, 1800, ByteArray(0)
                            )
                            toast("TA已被踢出频道")
                        }
                    }
                }
            }

            // 主播与频道拥有者可以将房间内访问者设置为管理员
            if (presenter.mySelfOw && presenter.fromType != 4 && presenter.fromType != 3) {
                contentView.findViewById<TextView>(R.id.tv_invoke_manager).apply {
                    visibility = View.VISIBLE
                    // The admin list is read when the popup is built, so both the revoke-or-set
                    // choice and the size check use that snapshot.
                    val adminUidList = channelCore.currentChannelAdminListInfo.channelAdminList
                    val isAdmin = adminUidList.contains(presenter.mUid)
                    // Revoke and set call setUserChannelRoler with the same two role values in
                    // opposite order.
                    if (isAdmin) {
                        text = "撤销管理员"
                        setOnClickListener {
                            MLog.info(TAG, "revoke manager, uid = ${presenter.mUid}")
                            dismiss()
                            dismissAllowingStateLoss()
                            DialogFactory(context).showOkCancelDialog("确定撤销该用户管理员身份吗？",
                                    "确定撤销", "暂不", true, object : DialogFactory.ConfirmCallback {
                                override fun onOk() {
                                    channelCore.setUserChannelRoler(
                                            channelCore.currentChannelInfo.topSid,
                                            channelCore.currentChannelInfo.subSid,
                                            presenter.mUid, 230, 25)
                                }

                                override fun onCancel() {

                                }
                            })
                        }
                    } else {
                        text = "设为管理员"
                        setOnClickListener {
                            MLog.info(TAG, "set up manager, uid = ${presenter.mUid}")
                            dismiss()
                            dismissAllowingStateLoss()
                            // With more than 10 uids already in the list, only a limit toast is
                            // shown and no dialog opens.
                            if (adminUidList.size > 10) {
                                ToastUtil.showToast("当前管理员数量已达上限")
                            } else {
                                DialogFactory(context).showOkCancelDialog("确定设置该用户为管理员吗？",
                                        "确定设置", "暂不", true, object : DialogFactory.ConfirmCallback {
                                    override fun onOk() {
                                        // Runs only after confirmation. It uses the current
                                        // channel's topSid and subSid when the OK callback fires.
                                        channelCore.setUserChannelRoler(
                                                channelCore.currentChannelInfo.topSid,
                                                channelCore.currentChannelInfo.subSid,
                                                presenter.mUid, 25, 230)
                                    }

                                    override fun onCancel() {

                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Setters return the builder, so calls can be chained. Values not set keep the defaults below:
     * uid 0, sid 0, empty icon, false flags, from -1 and no-op lambdas.
     */
    class ComponentBuilder {
        private var uid: Long = 0
        private var sid: Long = 0
        private var icon: String = ""

        private var isAnchor = false

        private var from = -1

        private var isReplay = false

        private var recentSpeaks: () -> List<String> = { emptyList() }

        private var dismissCallback: () -> Unit = { }

        fun sid(sid: Long) = apply {
            this.sid = sid
        }

        fun uid(uid: Long) = apply {
            this.uid = uid
        }

        fun icon(_icon: String) = apply {
            this.icon = _icon
        }

        fun isAnchor(isAnchor: Boolean) = apply {
            this.isAnchor = isAnchor
        }

        fun from(from: Int) = apply {
            this.from = from
        }

        fun isReplay(isReplay: Boolean) = apply {
            this.isReplay = isReplay
        }

        fun setRecentSpeaks(_recentSpeaks: () -> List<String>) = apply {
            this.recentSpeaks = _recentSpeaks
        }

        fun onDismiss(_onDismiss: () -> Unit) = apply {
            this.dismissCallback = _onDismiss
        }

        /**
         * Scalar values travel in the arguments bundle under fixed keys, which onViewCreated hands
         * to presenter.initData. The two lambdas are assigned directly to the new instance's
         * fields instead.
         */
        fun build(): OPPersonalCardComponent {
            val component = OPPersonalCardComponent()
            MLog.info(TAG, "uid = $uid, isAnchor = $isAnchor, fromType = $from")
            val bundle = Bundle()
            bundle.putLong("personal_card_uid", uid)
            bundle.putString("personal_card_icon", icon)
            bundle.putBoolean("personal_card_is_anchor", isAnchor)
            bundle.putInt("personal_card_from_type", from)
            bundle.putBoolean("personal_card_is_replay", isReplay)
            bundle.putLong("personal_card_sid", sid)
            component.mRecentSpeaks = recentSpeaks
            component.mOnDismiss = dismissCallback
            component.arguments = bundle

            return component
        }
    }
}
