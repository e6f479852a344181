/*
 * Shows a user's privilege effects in the channel: a one-shot level-up SVGA animation, a
 * join-channel banner and a level-up text tip that slides and fades in. The bound
 * UserPrivilegePresent drives playback by calling the view methods below. The join banner's end
 * callback hands control back to the presenter so the next entry can play. onViewCreated wires the
 * views first, then follows public chat layout changes to keep the banner just above the chat
 * area. That subscription lives until onDestroyView disposes it.
 */
package com.teldafen.mobile.heytap.privilege

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.autoui.AutoUIObservableSources
import com.yy.mobile.ui.autoui.AutoUiModel
import com.yy.mobile.ui.autoui.LayoutInfo
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.utils.DensityUtil2
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.privilege.info.NamePrivilegeInfo
import com.teldafen.mobile.heytap.privilege.info.SidPrivilegeInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import tv.athena.util.common.ScreenSizeUtil

/**
 * 特权Component
 */
@DelegateBind(presenter = UserPrivilegePresent::class)
class UserPrivilegeComponent : Component<UserPrivilegePresent, UserPrivilegeView>(), UserPrivilegeView {
    private val TAG = "UserPrivilegeComponent"
    private var mLevelTipText: TextView? = null
    private var animatorSet: AnimatorSet? = null
    private var rootView: View? = null
    private var mLevelUpSVGAView: SVGAImageView? = null//特权升级SVGAImageView
    /**
     * Assigned only in initSVGAView. playJoinChannel and stopAllSVGA throw if the presenter calls
     * them before onViewCreated has run.
     */
    private lateinit var mUserJoinChannelView: UserJoinChannelView//用户顶部加入频道view
    private var mJoinChannelView: ViewGroup? = null
    /**
     * Kept so onDestroyView can end the public chat layout subscription.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MLog.debug(TAG, "onCreateView")
        // Stored because initSVGAView finds every child view through this root rather than through
        // the view passed to onViewCreated.
        rootView = inflater.inflate(R.layout.op_fragment_user_privilege_layout, container, false)
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the subscription and before any presenter call, since it fills every
        // view field and creates mUserJoinChannelView.
        initSVGAView()

        val autoUIService: AutoUiModel? = AutoUiModel.getAutoUiServiceForLiveActivity()
        autoUIService?.let {
            // Subscribes only when an auto UI service exists. Parsing runs on the io scheduler and
            // the layout change on the main thread, as it touches views.
            disposable = it.registerObservableSources(AutoUIObservableSources.PUBLIC_CHAT)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<LayoutInfo> {
                        val layoutInfo: Rect? = it.parse()

                        val activity: FragmentActivity? = activity
                        val mNavigationHeight: Int = if (activity != null) {
                            var hasNavigationBar = false
                            val rootView = activity.window.decorView
                            if (rootView is ViewGroup) {
                                for (i in 0 until rootView.childCount) {
                                    val id: Int = rootView.getChildAt(i).id
                                    // Looks for a decor child whose resource entry name marks the
                                    // navigation bar background. The NO_ID check matters because
                                    // getResourceEntryName throws for ids with no resource. If no
                                    // such child is found, the navigation height counts as zero.
                                    if (id != View.NO_ID && "navigationBarBackground" == activity.resources.getResourceEntryName(id)) {
                                        hasNavigationBar = true
                                        break
                                    }
                                }
                            }
                            if (hasNavigationBar) {
                                ImmersionBar.getNavigationBarHeight(activity)
                            } else {
                                0
                            }
                        } else {
                            0
                        }

                        // A null rect leaves the banner margins unchanged.
                        layoutInfo?.let { rect ->
                            mJoinChannelView?.run {
                                val mLayoutParams = layoutParams as FrameLayout.LayoutParams
                                // Distance from the chat area's top to the bottom of the usable
                                // screen. Example: screen 2340, navigation 120, rect.top 1800
                                // gives 420, plus 12dp at density 3 (36) gives a 456px bottom
                                // margin.
                                val bottomMargin = (ScreenSizeUtil.getScreenHeight() - mNavigationHeight - rect.top)
                                mLayoutParams.setMargins(0, 0, 0,
                                        bottomMargin + (12 * Resources.getSystem().displayMetrics.density).toInt())
                                // Reassigning layoutParams makes the banner lay out again with the
                                // new margin.
                                layoutParams = mLayoutParams
                            }
                        }

                    }, RxUtils.errorConsumer(TAG))
        }
    }

    /**
     * 初始化Svga View
     */
    private fun initSVGAView() {
        mLevelUpSVGAView = rootView?.findViewById(R.id.level_up_svga_view)
        mJoinChannelView = rootView?.findViewById(R.id.join_channel_svga_view)
        mLevelTipText = rootView?.findViewById(R.id.levelTipText)
        mLevelUpSVGAView?.setLoops(1)
        mLevelUpSVGAView?.setClearsAfterStop(true)
        // Both !! throw if the component has no context or the layout lacks the join channel view.
        mUserJoinChannelView = UserJoinChannelView(getContext()!!, mJoinChannelView!!)
        // Only a true result clears the presenter's playing flag and asks it to play the next
        // join-channel entry. A false result leaves the presenter untouched.
        mUserJoinChannelView.endCallBack = { t ->
            if (t) {
                presenter.isJoinChannelPlaying = false
                presenter.playJoinChannelSVGA()
            }
        }
    }

    override fun getViewContext(): Context? {
        return getContext()
    }

    override fun playJoinChannel(event: SidPrivilegeInfo) {
        MLog.info(TAG, "playJoinChannelSVGA")
        var level = event.level
        val userName = event.nickName
        // A null nickname is shown as an empty string.
        mUserJoinChannelView.setInfo(level, userName ?: "")
        mUserJoinChannelView.startAnimation()
    }


    override fun playLevelUpSVGA(svgaVideoEntity: SVGAVideoEntity, dynamicEntity: SVGADynamicEntity?,
                                 callback: SVGACallback?) {
        MLog.info(TAG, "playLevelUpSVGA")
        startSVGA(mLevelUpSVGAView, svgaVideoEntity, dynamicEntity, callback)

    }

    /**
     * Stops the level-up SVGA, the join banner and the text tip animator. Removing the listeners
     * keeps a cancelled set from firing callbacks.
     */
    override fun stopAllSVGA() {
        mLevelUpSVGAView?.stopAnimation()
        mUserJoinChannelView.endAnimation()

        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
    }

    private fun startSVGA(svgaImageView: SVGAImageView?, svgaVideoEntity: SVGAVideoEntity,
                          dynamicEntity: SVGADynamicEntity?,
                          callback: SVGACallback?) {
        // Quietly does nothing when the SVGA view was not found in the layout.
        if (svgaImageView == null) {
            return
        }
        svgaImageView.setCallback(callback)
        //动态文字图像处理
        if (dynamicEntity == null) {
            svgaImageView.setImageDrawable(SVGADrawable(svgaVideoEntity))
        } else {
            svgaImageView.setImageDrawable(SVGADrawable(svgaVideoEntity, dynamicEntity))
        }
        svgaImageView.startAnimation()
    }

    override fun showLevelText(isShow: Boolean, info: NamePrivilegeInfo) {
        if (isShow) {
            // Shows "你" when the upgraded user is the logged-in user, compared by union open id.
            // Otherwise it shows that user's nickname.
            val s = if (info.userId == LoginUtil.getUnionOpenId()) "你" else info.nickName
            val level = info.level

            mLevelTipText?.setText("恭喜${s}升级到了 Lv $level")

            startAnim()
        } else {
            // Hiding clears the tip at once and cancels any pending slide-in.
            mLevelTipText?.setAlpha(0f)
            animatorSet?.cancel()
            animatorSet?.removeAllListeners()
        }
    }

    private fun startAnim() {
        mLevelTipText?.let {
            // The tip moves from 50dp below its spot up to its layout position while alpha steps 0
            // → 0.1 → 0.3 → 0.5 → 1. The move lasts 300ms and starts after a 500ms delay. Any
            // running set is cancelled first, so back-to-back level-ups restart the animation
            // instead of stacking.
            val tranlat: ObjectAnimator = ObjectAnimator.ofFloat(it, "translationY", DensityUtil2.dip2pixel(getContext(), 50f).toFloat(), 0f)
            val alpha: ObjectAnimator = ObjectAnimator.ofFloat(it, "alpha", 0.0f, 0.1f, 0.3f, 0.5f, 1f)
            animatorSet?.cancel()
            animatorSet = AnimatorSet()
            animatorSet!!.playTogether(tranlat, alpha)
            animatorSet!!.duration = 300
            animatorSet!!.startDelay = 500
            animatorSet!!.start()
        }
    }

    override fun onDestroyView() {
        // Disposed before super so no later layout emission can touch views that are being torn
        // down.
        disposable?.dispose()
        super.onDestroyView()
    }
}
