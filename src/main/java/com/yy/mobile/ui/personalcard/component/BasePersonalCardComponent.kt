/*
 * Builds the base personal info card dialog: a factory chooses the concrete card subclass, and the
 * shared setup wires buttons, the user info header and the noble decoration to a presenter that
 * decides visibility and runs follow, chat, profile and channel management actions. In
 * onViewCreated, events are bound first, then views are looked up, then the header is built, then
 * the split line is adjusted. Clicks go through a network check, and some go through a login
 * check. Then an InterceptHolder or the builder's listener may consume them before the presenter
 * acts. The presenter reports results back through the PersonalCardView callbacks, which update
 * text, toasts and the follow button's enabled state.
 */
package com.yy.mobile.ui.personalcard.component

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.teldafen.mobile.flavor.AppHelper
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams
import com.yy.mobile.mvp.MvpDialogFragment
import com.yy.mobile.plugin.main.events.AddRevenueBusinessViewEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.anchorInfoCard.UserInfoViewFactory
import com.yy.mobile.ui.anchorInfoCard.userview.AnchorUserInfoView
import com.yy.mobile.ui.basicfunction.BasicFunctionUtils
import com.yy.mobile.ui.dialog.DialogLinkManagerCore
import com.yy.mobile.ui.personalcard.presenter.BasePersonalCardPresenter
import com.yy.mobile.ui.pop.GuidePop
import com.yy.mobile.ui.utils.ActivityUtils
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.ui.utils.dialog.DialogLayout
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog
import com.yy.mobile.ui.utils.dialog.OkCancelListener
import com.yy.mobile.ui.widget.dialog.PopupDialogButton
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.ui.ylink.TemplateSelector
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.MobileLiveCore
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.role.RoleModuleUtil
import com.garvato.core.statistic.StatisticReporter2
import com.garvato.core.subscribe.SubscribeNotifyPermissionManager
import com.garvato.core.vip.dressup.DressupController
import com.garvato.intercept.InterceptHolder
import com.garvato.viewholder.ViewGroupHolder
import com.garvato.viewholder.ViewGroupMarker
import java.util.ArrayList

/**
 * 个人信息卡片基类
 */
abstract class BasePersonalCardComponent<P : BasePersonalCardPresenter<V>, V : PersonalCardView> : MvpDialogFragment<P, V>(), PersonalCardView {
    protected var mUserInfoView: AnchorUserInfoView? = null
    protected lateinit var mFollowLayout: View
    protected lateinit var mManageView: View
    protected var mPrivateChatTip: TextView? = null
    protected lateinit var mPrivateChatView: View
    protected lateinit var mProfileView: View
    protected lateinit var mCenterViewContainer: ViewGroup
    protected lateinit var mBottomBtnsContainer: LinearLayout
    protected lateinit var mFollowTextView: TextView
    protected lateinit var mNobleTypeBgView: ImageView
    protected lateinit var mNoblePicTagView: ImageView
    protected var mPersonalCardListener: PersonalInfoCardBuilder.PersonalInfoCardListener? = null
    protected var mInterceptArgs: InterceptHolder? = null
    private var mBasePersonalCardComponentSniperEventBinder: BasePersonalCardComponentEventBinder? = null

    companion object {
        val TAG: String = this::class.java.simpleName ?: "BasePersonalCardComponent"
        const val PARAMS = "personalcard_params"

        /**
         * Builds the card but does not show it. The self card and the card of a user who is not a
         * signed anchor both use NormalPersonalCardComponent, and only another user's
         * signed-anchor card uses AnchorPersonalCardComponent. onPrePersonalCardShow runs before
         * the subclass is chosen.
         */
        fun createPersonalCard(builder: PersonalInfoCardBuilder): DialogFragment {
            var personalinfoCard: BasePersonalCardComponent<*, *>
            val personalInfoCardListener = builder.personalInfoCardListener
            if (personalInfoCardListener != null) {
                personalInfoCardListener.onPrePersonalCardShow(builder)
            }
            if (builder.isSelf()) {
                personalinfoCard = NormalPersonalCardComponent()
            } else {
                if (builder.isSignAnchor()) {
                    personalinfoCard = AnchorPersonalCardComponent()
                } else {
                    personalinfoCard = NormalPersonalCardComponent()
                }
            }
            val args = Bundle()
            // The params travel in the arguments Bundle under PARAMS, which getViewArguments
            // exposes, while the listener is kept only in a field outside the Bundle.
            args.putSerializable(PARAMS, builder.getParams())
            personalinfoCard.mPersonalCardListener = builder.personalInfoCardListener
            personalinfoCard.arguments = args
            return personalinfoCard
        }
    }


    abstract fun reportClickStatistic()
    abstract fun onFollowClickStatistic()
    abstract fun privateClickStatistic()
    abstract fun onHeadClickStatistic()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (mBasePersonalCardComponentSniperEventBinder == null) {
            mBasePersonalCardComponentSniperEventBinder = BasePersonalCardComponentEventBinder()
        }
        // The binder is created once per fragment instance and reused when the view is recreated.
        // It is bound before any view lookup, so the bus handlers below are registered for the
        // whole view lifetime until onDestroyView unbinds them.
        mBasePersonalCardComponentSniperEventBinder!!.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initUserInfoView()
        updateBottomBtnLayout(view)
        // The marker is posted only after initView has set up mCenterViewContainer and
        // mBottomBtnsContainer, which are the containers the bus handlers add into.
        EventBus.getDefault().post(ViewGroupMarker())
    }

    protected open fun initView(rootView: View) {
        mFollowLayout = rootView.findViewById<View>(R.id.personal_info_follow_layout) as View
        mFollowTextView = rootView.findViewById<View>(R.id.personal_info_follow) as TextView


        mManageView = rootView.findViewById<View>(R.id.personal_info_forbid) as View
        mPrivateChatView = rootView.findViewById<View>(R.id.tv_personal_info_chat_layout) as View
        val tips_personal_chat = rootView.findViewById<View>(R.id.tv_personal_chat_tips)
        if (tips_personal_chat is TextView) {
            mPrivateChatTip = tips_personal_chat as TextView
        }
        mProfileView = rootView.findViewById<View>(R.id.tv_personal_info_archives) as View
        mCenterViewContainer = rootView.findViewById<View>(R.id.revenue_business_layout) as ViewGroup
        mBottomBtnsContainer = rootView.findViewById<View>(R.id.personal_btns_layout) as LinearLayout
        mNobleTypeBgView = rootView.findViewById<View>(R.id.noble_type_bg) as ImageView
        mNoblePicTagView = rootView.findViewById<View>(R.id.noble_pic_tag) as ImageView
        // For a logged-in user the follow button starts disabled. setIsFollowed re-enables it once
        // the presenter reports the follow state.
        if (LoginUtil.isLogined()) {
            mFollowLayout.isEnabled = false
        }

        if (presenter.canShowManageView()) {
            mManageView.visibility = View.VISIBLE
        } else {
            mManageView.visibility = View.GONE
        }


        mPrivateChatView.visibility = presenter.getPrivateChatVisibility()

        if (presenter.canShowProfile()) {
            mProfileView.visibility = View.VISIBLE
        } else {
            mProfileView.visibility = View.GONE
        }

        if (presenter.isSelf()) {
            mFollowLayout.visibility = View.GONE
        } else {
            // For another user, follow visibility comes from the presenter's initial-visibility
            // rule for the Follow button. For the user's own card, follow is always hidden.
            mFollowLayout.visibility = presenter.getViewInitVisibility(PersonalInfoCardParams.OrignBtn.Follow)
        }



        initClickListener(rootView)
    }

    private fun initClickListener(v: View) {
        (v.findViewById<View>(R.id.personal_info_close) as View).setOnClickListener { onCloseClick() }
        (v.findViewById<View>(R.id.tv_personal_info_archives) as View).setOnClickListener { onPersonalInfoClick() }
        mFollowLayout.setOnClickListener { onFollowClick() }
        mPrivateChatView.setOnClickListener { onPrivateClick() }
        mManageView.setOnClickListener { onManageClick() }
    }

    protected open fun initUserInfoView() {
        // The header is built only when none exists. onDestroyView nulls it, so each new view gets
        // a fresh one, while the settings below are applied on every call.
        mUserInfoView ?: let {
            mUserInfoView = UserInfoViewFactory.INSTANCE.build(
                activity,
                object : AnchorUserInfoView.HeadClickListener {
                    // The InterceptHolder gets the first chance to consume a head click and the
                    // card listener gets the second. Returning true means one of them consumed it.
                    // The statistic is reported before either is asked.
                    override fun onClick(view: View): Boolean {
                        onHeadClickStatistic()
                        if (mInterceptArgs?.intercept?.onHeadClick(presenter.uid) == true) {
                            return true
                        }
                        if (mPersonalCardListener?.onHeadClick(presenter.uid) == true) {
                            return true
                        }
                        return false
                    }
                }
            )
        }
        mUserInfoView?.showTreasureLove(presenter.params?.showTrasureLove == true)
        mUserInfoView?.isNeedContribution(presenter.params?.showContribution == true)
        mUserInfoView?.isNeedNobleOpenButton(presenter.params?.showNobel == true)

        // The treasure-anchor variant applies only when this uid is the current top mic and
        // showTrasureLove is set.
        if (presenter.uid == CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()) {
            if (presenter.params?.showTrasureLove == true) {
                mUserInfoView?.setTreasureAnchorCard()
            }
        }

        // A missing icon URL is passed on as an empty string rather than null.
        mUserInfoView?.updateView(presenter.uid, presenter.params?.userIconUrl ?: "")

        mUserInfoView?.dressUpView?.let {
            val activity = activity
            if (ActivityUtils.isActivityValid(activity)) {
                DressupController.setHeadDrawable(activity!!, presenter.uid,
                    it, this)
            }
        }

        val view = mUserInfoView?.rootView
        // The header is added only when it has no parent, because ViewGroup.addView throws for a
        // child that is already attached elsewhere.
        if (view != null && view.parent == null) {
            mCenterViewContainer.addView(view)
        }
    }

    /**
     * Hides the horizontal split line when no bottom button is visible. An empty container gives
     * the range 0..-1, so the loop never runs and the line is hidden. INVISIBLE keeps the line's
     * space in the layout.
     */
    private fun updateBottomBtnLayout(v: View) {
        val childCount: Int = mBottomBtnsContainer.childCount
        var hasBtnShow = false
        for (i in 0..childCount - 1) {
            val childAt: View = mBottomBtnsContainer.getChildAt(i)
            if (childAt.visibility == View.VISIBLE) {
                hasBtnShow = true
                break
            }
        }
        if (!hasBtnShow) {
            val line = v.findViewById<View>(R.id.personal_info_horizon_split_line)
            line?.visibility = View.INVISIBLE
        }
    }

    override fun getViewActivity(): Activity? {
        return activity
    }

    override fun getViewArguments(): Bundle? {
        return arguments
    }

    override fun onResume() {
        super.onResume()
    }

    fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    open fun onPersonalInfoClick() {
        // The statistic runs before interception, so a profile click is counted even when the
        // intercept or the listener consumes it. Without a network, nothing runs and a toast is
        // shown.
        if (!checkNetToast()) return
        onPersonalInfoClickStatistic()

        if (mInterceptArgs?.intercept?.onProfileClick(presenter.uid) == true) {
            return
        }
        if (mPersonalCardListener?.onProfileClick(presenter.uid) == true) {
            return
        }
        presenter.toProfile()
    }

    /**
     * Reports only when a current channel exists, the card shows the logged-in user's own uid, and
     * that user is mobile-live. The channel's topSid is sent as the key1 property.
     */
    open fun onPersonalInfoClickStatistic() {
        //计算跳转档案人次添加统计
        val channelLinkCore = CoreManagerBase.getChannelLinkCore()
        if (channelLinkCore != null) {
            val currentChannelInfo = channelLinkCore.getCurrentChannelInfo()
            if (currentChannelInfo != null
                && LoginUtil.getUid() == presenter.uid) {
                val mobileLiveCore = CoreManagerBase.getCore(MobileLiveCore::class.java)
                if (mobileLiveCore.isLoginUserMobileLive()) {
                    val annotation = Property()
                    annotation.putString("key1", currentChannelInfo.topSid.toString())
                    val pluginStatics = CoreManagerBase.getCore(StatisticReporter2::class.java)
                    pluginStatics?.sendEventStatistic("51001", "0033", annotation)
                }
            }
        }
    }

    fun onFollowClick() {
        // isLogined is evaluated only when the network check passes. When the user is not logged
        // in, it also opens the login dialog.
        if (!checkNetToast() || !isLogined()) {
            return
        }
        if (mPersonalCardListener?.dispatchBtnsClick(presenter.uid, PersonalInfoCardParams.OrignBtn.Follow, mFollowLayout) == true) {
            return
        }
        // A followed user gets a confirmation dialog before unsubscribing. Otherwise the button is
        // disabled, the subscribe request is sent, and the statistic is recorded after the
        // request.
        if (presenter.isFollowed) {
            showUnFollowDialog()
        } else {
            // The disabled state marks a request started from this card. setSubscribeResult shows
            // toasts only while the button is disabled, and then re-enables it.
            mFollowLayout.isEnabled = false
            presenter.subscribeUser()
            onFollowClickStatistic()
        }
    }

    protected fun showUnFollowDialog() {
        // Falls back to black when the fragment has no context.
        val okColor = context?.let { AppHelper.getColor(it, R.color.confirm_btn_color) } ?: Color.BLACK
        showDialog(OkCancelColorDialog("确定不再关注吗？",
            "不再关注",
            okColor,
            "取消",
            0,
            true, true,
            object : OkCancelListener {
                override fun onOk() {
                    mFollowLayout.isEnabled = false
                    presenter.unSubscribeUser()
                }

                override fun onCancel() {
                }
            }))
    }

    /**
     * Called by the presenter with the current follow state. It re-enables the button and sets the
     * label and color to match.
     */
    override fun setIsFollowed(isFollowed: Boolean) {
        mFollowLayout.isEnabled = true
        if (isFollowed) {
            mFollowTextView.text = "取消关注"
            mFollowTextView.setTextColor(BasicConfig.getInstance().getAppContext().resources.getColor(R.color.txt_color_three))
        } else {
            mFollowTextView.setText(R.string.str_gallery_no_guanzhu)
            mFollowTextView.setTextColor(BasicConfig.getInstance().getAppContext().resources.getColor(R.color.txt_color_one))
        }
    }

    /**
     * Example: after onFollowClick the button is disabled, so on success the success toast
     * appears. If the uid is the top mic or the secondary video stream uid, the notify-permission
     * dialog follows. On failure, an empty errorMsg shows the generic failure string and a
     * non-empty one is shown as is. When the button was already enabled, no toast appears but the
     * header and the button are still updated.
     */
    override fun setSubscribeResult(isSuccess: Boolean, errorMsg: String?) {
        if (!mFollowLayout.isEnabled()) {
            if (isSuccess) {
                ToastUtil.showToast(R.string.str_subscribe_succed)
                val userId = presenter.uid
                val currentTopMicId = CoreManagerBase.getChannelLinkCore()?.getCurrentTopMicId()
                if (userId == currentTopMicId || presenter.uid == CoreManagerBase.getMediaCore()?.getVideoStreamSecUid()) {
                    SubscribeNotifyPermissionManager.showSubscribedNotifyDialog(this@BasePersonalCardComponent, presenter.uid, mUserInfoView?.nikeName ?: "", GuidePop.FROM_FOLLOW)
                }

            } else if (TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showToast(R.string.str_subscribe_failed)
            } else {
                ToastUtil.showToast(errorMsg)
            }
        }
        if (isSuccess) {
            mUserInfoView?.addSubscribe()
        }
        mFollowLayout.setEnabled(true)
    }

    /**
     * Mirrors setSubscribeResult. For the top mic or the secondary stream uid, a successful
     * unfollow also revokes the anchor's notify subscription through
     * SubscribeNotifyPermissionManager.
     */
    override fun setUnSubscibeResult(isSuccess: Boolean) {
        if (!mFollowLayout.isEnabled) {
            if (isSuccess) {
                ToastUtil.showToast(R.string.str_unsubscribe_succ)
                val userId = presenter.uid
                val currentTopMicId = CoreManagerBase.getChannelLinkCore()?.getCurrentTopMicId()
                if (userId == currentTopMicId || presenter.uid == CoreManagerBase.getMediaCore().getVideoStreamSecUid()) {
                    SubscribeNotifyPermissionManager.unSubscribeAnchor(presenter.uid)
                }
            } else {
                ToastUtil.showToast(R.string.str_unsubscribe_fail)
            }
        }

        if (isSuccess) {
            mUserInfoView?.cencelSubscribe()
        }

        mFollowLayout.setEnabled(true)
    }

    fun onPrivateClick() {
        if (!ActivityUtils.isActivityValid(activity)) return
        if (!checkNetToast() || !isLogined()) {
            return
        }
        // Unlike follow, the private-chat statistic is recorded before the listener can consume
        // the click.
        privateClickStatistic()
        if (mPersonalCardListener?.dispatchBtnsClick(presenter.uid, PersonalInfoCardParams.OrignBtn.PrivateChat, mPrivateChatView) == true) {
            return
        }
        presenter.toPrivateChat()
    }

    override fun setUserInfo(entUserInfo: EntUserInfo) {

    }

    /**
     * Examples: 150 shows "99+", 5 shows "5", and 0 or a negative count hides the tip. Nothing
     * happens when the layout has no tv_personal_chat_tips TextView.
     */
    override fun setPrivateTipsCount(count: Int) {
        if (mPrivateChatTip != null) {
            val textView = mPrivateChatTip!!
            if (count > 99) {
                textView.setText("99+")
                textView.setVisibility(View.VISIBLE)
            } else if (count <= 0) {
                textView.setVisibility(View.GONE)
            } else {
                textView.setText(count.toString())
                textView.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun showPrivateComponent(uid: Long) {
        if (!ActivityUtils.isActivityValid(activity)) return
        activity?.supportFragmentManager?.let { BasicFunctionUtils.showPrivateChatComponent(it, uid) }
    }

    override fun setFobiddenState(isForbidden: Boolean) {
        if (isForbidden) {
            ToastUtil.showToast("Ta已被禁止文字发言")
        } else {
            ToastUtil.showToast("Ta已被允许文字发言")
        }
        mUserInfoView?.updateSpeakForbidIv()
    }

    override fun setUserManageRoleResult(isManager: Boolean) {
        if (isManager) {
            ToastUtil.showToast(R.string.set_user_channel_roler_owner)
        } else {
            ToastUtil.showToast(R.string.remove_user_channel_roler_owner)
        }
    }

    open fun onManageClick() {
        if (!ActivityUtils.isActivityValid(activity)) return
        if (!checkNetToast() || !isLogined()) return
        if (mPersonalCardListener?.dispatchBtnsClick(presenter.uid, PersonalInfoCardParams.OrignBtn.Manage, mManageView) == true) {
            return
        }

        // Example role traces when channelLinkCore.isChannelOW() is true. Role 230 gets only the
        // revoke-vice-owner item. Roles 200 to 229 get revoke-VP and set-vice-owner. Roles 0 to
        // 199 get set-VP and set-vice-owner. Any other role gets nothing from this block.
        val list = ArrayList<PopupDialogButton>()
        val userRole = RoleModuleUtil.getUserRole(presenter.uid)
        val channelLinkCore = presenter.getChannelLinkCore()
        if (channelLinkCore != null) {
            if (channelLinkCore.isChannelOW()) {
                if (userRole == 230) {
                    addRevocationViceOwnerItem(list)
                } else if (200 <= userRole && 230 >= userRole) {
                    addRevocationVpItem(list)
                    addSetViceOwnerItem(list, userRole)
                } else if (200 >= userRole && 0 <= userRole) {
                    addSetVpItem(list, userRole)
                    addSetViceOwnerItem(list, userRole)
                }
            }
        }
        // The mic item and the forbid item do not depend on the channel check. The forbid item is
        // added only for roles below 255.
        addMicManageItem(list)
        if (userRole < 255) {
            addForbidUserManageItem(list)
        }
        // With no items, for example a role of 255 with no mic template and a channel where
        // isChannelOW() is false, no popup is shown.
        if (StringUtils2.size(list) > 0) {
            CoreManagerBase.getCore(DialogLinkManagerCore::class.java)?.getDialogLinkManager()?.showCommonPopupDialog(null, list, "取消", true, true)
        }
    }

    /**
     * The vice-owner actions go through a confirmation dialog, while the VP actions below run
     * immediately on click.
     */
    private fun addRevocationViceOwnerItem(list: ArrayList<PopupDialogButton>) {
        val popupDialogButton = PopupDialogButton("撤销频道总管理", object : PopupDialogButton.ClickListener {
            override fun onClick() {
                showDialog(OkCancelColorDialog("确定撤销其频道总管理？", "撤销管理", "取消", true, true, object : OkCancelListener {
                    override fun onOk() {
                        presenter.revocationUserViceOwner()
                    }

                    override fun onCancel() {

                    }
                }))
            }
        })
        list.add(popupDialogButton)
    }

    private fun addSetViceOwnerItem(list: ArrayList<PopupDialogButton>, userRole: Int) {
        val popupDialogButton = PopupDialogButton("设为频道总管理", object : PopupDialogButton.ClickListener {
            override fun onClick() {
                showDialog(OkCancelColorDialog("确定将此用户设置为频道总管理？", "确定", "取消", true, true, object : OkCancelListener {
                    override fun onOk() {
                        // userRole is the value captured when the menu was built, not re-read when
                        // the user confirms.
                        presenter.setUserViceOwner(userRole)
                    }

                    override fun onCancel() {

                    }
                }))
            }
        })
        list.add(popupDialogButton)
    }

    private fun addRevocationVpItem(list: ArrayList<PopupDialogButton>) {
        val popupDialogButton = PopupDialogButton("撤销管理员（卡黄）", object : PopupDialogButton.ClickListener {
            override fun onClick() {
                presenter.revocationUserVp()
            }
        })
        list.add(popupDialogButton)
    }

    private fun addSetVpItem(list: ArrayList<PopupDialogButton>, userRole: Int) {
        val popupDialogButton = PopupDialogButton("设为管理员（卡黄）", object : PopupDialogButton.ClickListener {
            override fun onClick() {
                presenter.setUserVp(userRole)
            }
        })
        list.add(popupDialogButton)
    }

    /**
     * Adds an item only when the template handler's isSessMicTuoren() is true and a mic queue
     * exists. The item toggles between remove and add, depending on whether this uid is already in
     * the queue.
     */
    private fun addMicManageItem(list: ArrayList<PopupDialogButton>) {
        val templateHandler = TemplateSelector.getInstance().getTemplateHandler()
        if (!templateHandler.isSessMicTuoren()) {
            return
        }
        val channelLinkCore = presenter.getChannelLinkCore()
        if (channelLinkCore != null && channelLinkCore.getCurrentMicQueue() != null) {
            if (channelLinkCore.getCurrentMicQueue().contains(presenter.uid)) {
                val popupDialogButton = PopupDialogButton("从麦序移除", object : PopupDialogButton.ClickListener {
                    override fun onClick() {
                        presenter.sessMicKickOffReq()
                    }
                })
                list.add(popupDialogButton)
            } else {
                val popupDialogButton = PopupDialogButton("添加到麦序", object : PopupDialogButton.ClickListener {
                    override fun onClick() {
                        presenter.sessMicTuorenReq()
                    }
                });
                list.add(popupDialogButton)
            }
        }
    }


    /**
     * Toggles between the lift-ban item and the ban item, using the presenter's forbidden-text
     * list.
     */
    private fun addForbidUserManageItem(list: ArrayList<PopupDialogButton>) {
        if (presenter.isInForbiddenTextUserIdList()) {
            val popupDialogButton = PopupDialogButton("解除禁言", object : PopupDialogButton.ClickListener {
                override fun onClick() {
                    presenter.removeForbidUserComment()
                }
            });
            list.add(popupDialogButton)
        } else {
            val popupDialogButton = PopupDialogButton("禁言", object : PopupDialogButton.ClickListener {
                override fun onClick() {
                    presenter.forbidUserComment()
                }
            });
            list.add(popupDialogButton)

        }
    }

    /**
     * The noble tag is always hidden. The background is loaded with Glide only for a valid
     * activity and a non-empty URL, so an empty URL leaves the current background in place.
     */
    override fun setDressUp(nobleBgUrl: String) {
        mNoblePicTagView.visibility = View.INVISIBLE
        val activity = activity
        if (ActivityUtils.isActivityValid(activity)) {
            if (!TextUtils.isEmpty(nobleBgUrl)) {
                Glide.with(activity!!).load(nobleBgUrl).into(mNobleTypeBgView)
            }
        }
    }

    /**
     * A bgResId of 0 means no background, so the view is removed from the layout with GONE instead
     * of being hidden with INVISIBLE.
     */
    override fun setNobleInfo(showNoblePicTag: Boolean, bgResId: Int) {
        if (!ActivityUtils.isActivityValid(activity)) {
            return
        }
        if (showNoblePicTag) {
            mNoblePicTagView.visibility = View.VISIBLE
        } else {
            mNoblePicTagView.visibility = View.INVISIBLE
        }
        if (bgResId != 0) {
            mNobleTypeBgView.visibility = View.VISIBLE
            mNobleTypeBgView.setImageResource(bgResId)
        } else {
            mNobleTypeBgView.visibility = View.GONE
        }
    }

    /**
     * This method has a side effect: when the user is logged out, it asks BaseFragmentApi to show
     * the login dialog, so callers only need to return on false.
     */
    fun isLogined(): Boolean {
        val isLogined = com.yy.mobile.bizmodel.login.LoginUtil.isLogined()
        if (!isLogined) {
            val baseFragmentApi = CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)
            baseFragmentApi?.showLoginDialog(activity);
        }
        return isLogined
    }

    /**
     * The toast is skipped when the fragment is detached, but the availability result is still
     * returned.
     */
    fun checkNetToast(): Boolean {
        val network = isNetworkAvailable()
        if (!network && context != null) {
            Toast.makeText(context, R.string.str_network_not_capable, Toast.LENGTH_SHORT).show()
        }
        return network
    }

    fun isNetworkAvailable(): Boolean {
        return NetworkUtils2.isNetworkStrictlyAvailable(context)
    }

    /**
     * The dialog is silently dropped when the dialog manager core is unavailable.
     */
    fun showDialog(dialog: DialogLayout) {
        val dialogLinkManager = CoreManagerBase.getCore(DialogLinkManagerCore::class.java)?.getDialogLinkManager()
        if (dialogLinkManager != null) {
            dialogLinkManager.showDialog(dialog)
        }
    }

    override fun dismissComponent() {
        if (ActivityUtils.isActivityValid(activity)) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Keeps only the latest holder. The head and profile clicks ask it before the card listener,
     * and onDestroyView clears it.
     */
    @BusEvent(sync = true)
    fun onUserInfoCardPopupIntercept(args: InterceptHolder) {
        mInterceptArgs = args
    }

    @BusEvent
    fun addCenterView(busEventArgs: AddRevenueBusinessViewEvent) {
        if (!ActivityUtils.isActivityValid(activity)) return
        val view = busEventArgs.view
        if (view != null && view.parent == null) {
            mCenterViewContainer.addView(view)
        }
        // After a revenue view is added, the dialog window is resized to 300 by 390 dp, converted
        // to pixels.
        dialog?.window?.setLayout(DisplayUtils2.convertDpToPixel(300f, activity).toInt(), DisplayUtils2.convertDpToPixel(390f, activity).toInt())
    }

    @BusEvent(busType = 0)
    fun onAddExtendLayout(holder: ViewGroupHolder?) {
        MLog.debug(TAG, "onAddExtendLayout:" + holder!!)
        if (!ActivityUtils.isActivityValid(activity)) return
        val viewGroup = holder.viewGroup
        if (viewGroup != null && viewGroup.parent == null) {
            // Extension views are appended after the existing bottom buttons, and only when they
            // have no parent.
            mBottomBtnsContainer.addView(viewGroup)
        }
    }

    override fun onDestroyView() {
        if (null != mUserInfoView) {
            mUserInfoView?.deInit()
        }
        // The card listener is set only by createPersonalCard, so after this it stays null for the
        // rest of this fragment instance.
        mUserInfoView = null
        mInterceptArgs = null
        mPersonalCardListener = null
        super.onDestroyView()
        if (mBasePersonalCardComponentSniperEventBinder != null) {
            // Unbinding happens after super.onDestroyView, so bus events stop reaching the
            // handlers once the view is gone.
            mBasePersonalCardComponentSniperEventBinder!!.unBindEvent()
        }
    }
}
