/*
 * A banner view that, when it sits in a FragmentActivity, shares that activity's encourage-gift
 * view model and redraws itself each time the model's gift config changes. Each config fills the
 * top-mic anchor's portrait, a greeting with the viewer's nickname, the gift request text and the
 * gift icon, then sets the send button's listener. Tapping send slides the banner down by its own
 * height over 500 ms and hides it when the slide ends, and it asks the view model to send the gift
 * only if the login check passes. The nested classes hold references back up the chain, from
 * listener to observer to this view and its view model.
 */
package com.teldafen.mobile.heytap.component.encourage

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.profile.OPEntUserInfo
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.ui.home.avatar
import com.yy.mobile.ui.profile.encouragegift.EncourageGiftViewModule
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGift
import com.garvato.core.CoreManagerBase
import com.garvato.core.profile.ProfileCore
import com.garvato.core.user.UserInfo

class OPEncourageFirstGiftView : ConstraintLayout {

    // ViewModel层
    private var viewModel: EncourageGiftViewModule? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the observer searches this view's own children.
        val view = LayoutInflater.from(context).inflate(R.layout.op_encourage_gift_view, this)
        if (context is FragmentActivity) {
            // Scoping to the activity means every banner in the same activity gets the same model
            // instance. The concrete model class comes from the ServiceLocator entry for
            // SpdtEncourageGift.
            viewModel = ViewModelProviders.of(context).get(ServiceLocator.of(SpdtEncourageGift::class.java).modelClass)
            // The observer follows the activity's lifecycle, not the view's attachment, so updates
            // stop only when the activity is destroyed.
            viewModel?.giftConfigInfo?.observe(context as LifecycleOwner, GiftInfoObserver(this, context, view))
        }
    }

    class GiftInfoObserver(
        private val firstGiftView: OPEncourageFirstGiftView,
        private val context: Context,
        private val rootView: View
    ) : Observer<GiftConfigRepository.EncourageGiftInfo> {
        override fun onChanged(info: GiftConfigRepository.EncourageGiftInfo?) {
            // A null config leaves the banner showing whatever was drawn before.
            info?.let {
                val channelLinkCore = CoreManagerBase.getChannelLinkCore()
                // The anchor is whoever currently holds the top mic in the channel link core.
                val topUserId = channelLinkCore.currentTopMicId
                val anchorUserInfo = CoreManagerBase.getCore(ProfileCore::class.java)
                    .getCachedProfileInfo(topUserId)
                var anchorInfo: OPEntUserInfo? = anchorUserInfo as? OPEntUserInfo
                var anchorSimpleInfo: UserInfo? = null
                // The basic user cache is read only when the profile cache has no entry or the
                // entry is not an OPEntUserInfo.
                if (anchorInfo == null) {
                    anchorSimpleInfo =
                        CoreManagerBase.getUserCore().getCacheUserInfoByUid(topUserId)
                }
                rootView.findViewById<CircleCompatImageView>(R.id.cciv_anchor_portrait).run {
                    // The profile logo wins over the basic avatar, and the default portrait shows
                    // while loading or when the load fails.
                    Glide.with(this)
                        .load(anchorInfo?.logo ?: anchorSimpleInfo?.avatar)
                        .placeholder(R.drawable.ic_op_default)
                        .error(R.drawable.ic_op_default)
                        .into(this)
                }
                rootView.findViewById<TextView>(R.id.tv_say_hi).text =
                    String.format(
                        context.getString(R.string.op_say_hi_format), if (LoginUtil.isLogined()) {
                            // The nickname comes from the profile card when its nick is non-null,
                            // otherwise from the basic user cache. If neither cache has the user,
                            // null is passed to the format.
                            var userNick: String? = null
                            val loginUserInfo = CoreManagerBase.getCore(ProfileCore::class.java)
                                .getCachedProfileInfo(LoginUtil.getUid())
                            var loginUserInfo2 = loginUserInfo as? OPEntUserInfo
                            var userNick2: UserInfo? = null
                            //如果从资料卡获取登录信息为空,则从通用资料获取
                            if (loginUserInfo2 == null) {
                                userNick2 =
                                    CoreManagerBase.getUserCore().getCacheUserInfoByUid(LoginUtil.getUid())
                            }
                            if (loginUserInfo2 != null && loginUserInfo2.nick != null) {
                                userNick = loginUserInfo2.nick
                            } else if (userNick2 != null) {
                                userNick = userNick2.nickName
                            }
                            userNick
                        } else "游客"
                    )
                // The format receives count first and title second, so the string resource must
                // take its arguments in that order.
                rootView.findViewById<TextView>(R.id.tv_ask_for_gift).text =
                    String.format(
                        context.getString(R.string.op_ask_for_gift_format),
                        info.count,
                        info.title
                    )
                rootView.findViewById<ImageView>(R.id.iv_gift_icon).run {
                    Glide.with(this)
                        .load(info.image)
                        .placeholder(R.drawable.lr_ic_default_gift)
                        .error(R.drawable.lr_ic_default_gift)
                        .into(this)
                }
                //礼物图标 发送点击，事件
                rootView.findViewById<TextView>(R.id.tv_send_gift).setOnClickListener(SendGiftClickListener(this, info))
            }
        }

        /**
         * The listener holds the observer so it can reach the banner, its context and its view
         * model.
         */
        class SendGiftClickListener(
            private val observer: GiftInfoObserver,
            private val info: GiftConfigRepository.EncourageGiftInfo
        ) : View.OnClickListener {

            /**
             * Only the end of the animation is handled. A cancelled slide leaves the banner moved
             * down but still visible.
             */
            class VisibilityAnimatorListener(private val sendGiftClickListener: SendGiftClickListener) : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    val viewThis = sendGiftClickListener.observer.firstGiftView
                    if (viewThis.visibility != View.GONE) {
                        viewThis.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            }

            override fun onClick(view: View) {
                //礼物隐藏
                val sendGiftAnimY =
                    ObjectAnimator.ofFloat(observer.firstGiftView, "translationY", 0f, observer.firstGiftView.height.toFloat())
                sendGiftAnimY.duration = 500
                sendGiftAnimY.addListener(VisibilityAnimatorListener(this))
                // The slide-out starts before the login check, so the banner leaves whether or not
                // the gift is sent.
                sendGiftAnimY.start()
                //发送礼物
                if (LoginUtil.checkLoginStatus(observer.context)) {
                    // The view model is null when the banner was built outside a FragmentActivity,
                    // and then nothing is sent.
                    observer.firstGiftView.viewModel?.onClickSendGift()
                }
            }
        }
    }


    companion object {
        private const val TAG = "OPEncourageGiftView"
    }

}
