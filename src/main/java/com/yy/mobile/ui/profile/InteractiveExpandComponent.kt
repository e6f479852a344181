package com.yy.mobile.ui.profile

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.liveapi.necklace.BeadsId
import com.yy.mobile.liveapi.necklace.NecklaceManager
import com.yy.mobile.liveapi.necklace.NecklaceView
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.profile.bead.DanmuBead
import com.yy.mobile.ui.profile.bead.DynamicBead
import com.yy.mobile.ui.profile.bead.GiftBead
import com.yy.mobile.ui.profile.bead.MenuBead
import com.yy.mobile.ui.profile.bead.RotationBead
import com.yy.mobile.ui.profile.bead.SceneGiftBead
import com.yy.mobile.ui.profile.bead.ShenYouBead
import com.yy.mobile.ui.profile.bead.SpecialConfigGiftBead
import com.yy.mobile.ui.profile.bead.TurnTableBead
import com.yy.mobile.ui.profile.gift.ActivityContextComponent
import com.yy.mobile.ui.profile.gift.ContextContainer
import com.yy.mobile.ui.profile.gift.ProfileAnchorComponent
import com.yy.mobile.ui.profile.gift.ProfileGiftComponent
import com.yy.mobile.ui.profile.gift.ProfileSettingComponent
import com.yy.mobile.ui.profile.gift.RelativeParentComponent
import com.yy.mobile.ui.profile.gift.ViewGroupParentComponent
import com.yy.mobile.ui.profile.encouragegift.EncourageGiftViewManager
import com.yy.mobile.ui.publicchat.uiv2.SendPublicChatView
import com.yy.mobile.ui.utils.CommonWebPopupComponent
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore

/**
 * Hosts the bottom necklace buttons and the interactive area. Both are toggled by the two
 * autowired flags, and both flags default to true.
 */
open class InteractiveExpandComponent : Component<MvpPresenter<MvpView>, MvpView>() {

    companion object {
        private const val TAG = "InteractiveExpandComponent"

        const val ENABLE_NECKLACE = "enableNecklace"

        // 是否需要送礼关注
        const val ENABLE_ENCOURAGE_GIFT = "enableEncourageGift"
    }

    @Autowired(name = ENABLE_NECKLACE, desc = "是否要有底部按钮")
    open var enableNecklace: Boolean = true

    @Autowired(name = ENABLE_ENCOURAGE_GIFT, desc = "是否需要送礼引导关注提示")
    open var enableEncourageGift: Boolean = true

    /**
     * 事件绑定器
     */
    private var mInteractiveExpandComponentSniperEventBinder: InteractiveExpandComponentEventBinder? =
        null

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // With a null parent, the root's layout params in XML are not applied and the container is
        // ignored.
        val rootView = inflater.inflate(rootViewResId, null)
        // The manager is not kept after init. The root view must be a ViewGroup or the cast
        // throws.
        if (enableEncourageGift) {
            val encourageGiftViewManager = EncourageGiftViewManager()
            encourageGiftViewManager.init(rootView as ViewGroup)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One binder is reused across view recreations instead of a new one per view.
        if (mInteractiveExpandComponentSniperEventBinder == null) {
            mInteractiveExpandComponentSniperEventBinder =
                InteractiveExpandComponentEventBinder()
        }
        mInteractiveExpandComponentSniperEventBinder?.bindEvent(this)

        // Events are bound before super, so a ChatInputSwitchEvent can arrive before the rest of
        // setup runs.
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain sendPublicChatView, or this throws.
        this.view!!.findViewById<SendPublicChatView>(R.id.sendPublicChatView).parentFragment = this
        registerNecklace()
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        if (enableNecklace) {
            necklaceView.onOrientationChanged(isLandscape)
        }
    }

    protected open val rootViewResId: Int
        get() = R.layout.component_interative_expand

    // 底部按钮注册
    protected open fun registerNecklace() {
        // When disabled, any registration on the activity is dropped and the bar is hidden, so a
        // flag change takes effect on the next view creation.
        if (!enableNecklace) {
            activity?.apply {
                val necklaceOwner = NecklaceManager.of(this)
                necklaceOwner?.unregister()
                if (necklaceView.visibility != View.GONE) {
                    necklaceView.visibility = View.GONE
                }
            }
            return
        }
        val necklaceOwner = activity?.let { NecklaceManager.of(it) }
        // With no activity nothing is registered and visibility is left unchanged.
        if (activity == null) {
            return
        }
        // Each register returns a nullable owner, so a null result skips every later bead in the
        // chain.
        necklaceOwner?.register(
            RotationBead.RotationBeadFactory(NecklaceCallback()), BeadsId.ROTATION_ICON
        )
            ?.register(
                DanmuBead.DanmuBeadFactory(DanmuCallback()),
                BeadsId.DANMU_ICON
            )
            ?.register(
                ShenYouBead.BeadFactory(ShenYouCallback()),
                BeadsId.SHENYOU_ICON
            )
            ?.register(
                SceneGiftBead.SceneGiftBeadFactory(SceneGiftCallback()),
                BeadsId.SCENE_GIFT_ICON
            )
            ?.register(
                GiftBead.GiftBeadFactory(GiftCallback()),
                BeadsId.GIFT_ICON
            )
            ?.register(
                MenuBead.MenuBeadFactory(MenuCallback()),
                BeadsId.MENU_ICON
            )
            ?.register(
                TurnTableBead.TurnTableBeadFactory(HostCallback()),
                BeadsId.TURN_TABLE_ICON
            )
            ?.register(
                SpecialConfigGiftBead.SpecialConfigGiftBeadFactory(HostCallback()),
                BeadsId.SPECIAL_GIFT_ICON
            )
            ?.register(DynamicBead.DynamicBeadFactory(HostCallback()), BeadsId.DEFAULT_ICON)

        if (necklaceView.visibility != View.VISIBLE) {
            necklaceView.visibility = View.VISIBLE
        }
    }

    /**
     * This is looked up on every access and throws when the view is null, before onCreateView or
     * after onDestroyView.
     */
    protected val necklaceView: NecklaceView
        get() = view!!.findViewById(R.id.neckLaceView)

    @BusEvent
    fun onChatInputSwitch(busEventArgs: ChatInputSwitchEvent) {
        val chatInputSwitch = busEventArgs.chatInputSwitch
        MLog.info(TAG, "chatInputSwitch = $chatInputSwitch")
        // While the chat input is active the whole interactive area is hidden, and it is shown
        // again when the input closes.
        if (chatInputSwitch) {
            if (view!!.findViewById<RelativeLayout>(R.id.rl_interactive_root_view).visibility != View.GONE) {
                view!!.findViewById<RelativeLayout>(R.id.rl_interactive_root_view).visibility =
                    View.GONE
            }
        } else {
            if (view!!.findViewById<RelativeLayout>(R.id.rl_interactive_root_view).visibility != View.VISIBLE) {
                view!!.findViewById<RelativeLayout>(R.id.rl_interactive_root_view).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * One popup is shared by every callback, so all beads share a single web dialog. It has no
     * synchronization and is built on first use.
     */
    private val commonWebPopupComponent: CommonWebPopupComponent by lazy(LazyThreadSafetyMode.NONE) {
        CommonWebPopupComponent()
    }

    /**
     * Bead callbacks forward to this component, so they see its current activity and view.
     */
    open inner class HostCallback : ContextContainer {
        override fun checkActivityValid() = this@InteractiveExpandComponent.checkActivityValid()

        override fun getActivity(): FragmentActivity? = this@InteractiveExpandComponent.getActivity()

        override fun isNetworkAvailable() = this@InteractiveExpandComponent.isNetworkAvailable()

        override fun checkNetToast(): Boolean = this@InteractiveExpandComponent.checkNetToast()

        override fun toast(resId: Int) {
            if (checkActivityValid()) {
                Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
            }
        }

        override fun toast(msg: String?) {
            // Null or blank messages produce no toast.
            if (!msg.isNullOrBlank() && checkActivityValid()) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }
        }

        override fun getChildFragmentManager(): FragmentManager? =
            host?.let { this@InteractiveExpandComponent.childFragmentManager }

        override fun getSupportFragmentManager(): FragmentManager? =
            this@InteractiveExpandComponent.getFragmentManager()

        override fun showWebDialog(webUrl: String?, isContainerAutoPopup: Boolean) {
            MLog.info(TAG, "show webDialog url :$webUrl")
            if (webUrl.isNullOrBlank()) {
                return
            }
            // A dialog that is already showing is left as is; the new url is ignored.
            if (commonWebPopupComponent.isShowing()) {
                return
            }
            // Nothing is shown when there is no fragment manager.
            val fm = getSupportFragmentManager() ?: return
            this@InteractiveExpandComponent.commonWebPopupComponent
                .setUrl(webUrl)
                .setWidth((Resources.getSystem().displayMetrics.density * 260).toInt())
                .setHeight((Resources.getSystem().displayMetrics.density * 316).toInt())
                .setBackground(true)
                .setBackgroundTransparent(true)
                .setCanceledOnTouchOutside(true)
                .setGravity(Gravity.CENTER)
                .setWebViewEventListener(null)
                .setWindowAnimationId(dialogAnimationId)
                .show(
                    fm,
                    "SenceGiftWebDialogTag"
                )
        }

        private val dialogAnimationId: Int
            get() = when {
                // The animation depends on whether the channel uses the game template and on the
                // activity's orientation.
                CoreManagerBase.getCore(BaseChannelCore::class.java)
                    .isGameTeplate -> {
                    if (activity.isLandScape()) {
                        R.style.LandScapeGameCustomDialogAnimation
                    } else {
                        R.style.GameCustomDialogAnimation
                    }
                }
                else -> {
                    if (activity.isLandScape()) {
                        R.style.LandScapeCustomDialogAnimation
                    } else {
                        R.style.CustomDialogAnimation
                    }
                }
            }

        /**
         * Unlike the other overload, width and height are used as given, and there is no isShowing
         * check. Touching outside does not close it.
         */
        override fun showWebDialog(url: String?, width: Int, height: Int) {
            url ?: return
            MLog.debug(TAG, "showWebDialog url :$url")
            val fm = getSupportFragmentManager() ?: return
            commonWebPopupComponent
                .setUrl(url)
                .setWidth(width)
                .setHeight(height)
                .setBackground(true)
                .setBackgroundTransparent(true)
                .setCanceledOnTouchOutside(false)
                .setGravity(Gravity.CENTER)
                .setWebViewEventListener(null)
                .show(
                    fm,
                    "FirstRecharge"
                )
        }

        override fun hideWebDialog() {
            if (commonWebPopupComponent.isShowing()) {
                commonWebPopupComponent.hide()
            }
        }
    }

    /**
     * Adds the component's activity context for the rotation bead.
     */
    inner class NecklaceCallback : HostCallback(), ActivityContextComponent {
        override fun getActivityContext(): Int = this@InteractiveExpandComponent.activityContext
    }

    inner class DanmuCallback : HostCallback(), ProfileAnchorComponent

    inner class ShenYouCallback : HostCallback(), ProfileGiftComponent

    inner class GiftCallback : HostCallback(), RelativeParentComponent {
        /**
         * Returns the same root that onChatInputSwitch hides. It throws if the view is gone.
         */
        override fun getParentView(): RelativeLayout =
            view!!.findViewById(R.id.rl_interactive_root_view)
    }

    inner class SceneGiftCallback : HostCallback(), ViewGroupParentComponent {
        override fun getParentView(): ViewGroup? =
            view!!.findViewById<RelativeLayout>(R.id.rl_interactive_root_view)
    }

    inner class MenuCallback : HostCallback(), ProfileSettingComponent

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding happens after super, so events stop only once the view is torn down.
        mInteractiveExpandComponentSniperEventBinder?.unBindEvent()
    }
}
