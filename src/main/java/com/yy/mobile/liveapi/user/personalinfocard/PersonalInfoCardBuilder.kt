/*
 * Builds a personal info card dialog through a fluent builder. Card options go into a
 * PersonalInfoCardParams, while anchor flags, the listener and the FragmentManager stay on the
 * builder. build() hands the builder itself to the PersonalInfoCardApi from CoreApiManager, which
 * reads it back to create the DialogFragment. show() picks a FragmentManager, refuses to proceed
 * once state is saved, and calls build(), which may run only once per builder. setParams replaces
 * the whole params object, so setters that write into params only count if they are called after
 * it.
 */
package com.yy.mobile.liveapi.user.personalinfocard

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.user.PersonalInfoCardApi
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams.OrignBtn
import com.yy.mobile.ui.dialog.DialogLinkManagerCore
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.garvato.core.CoreManagerBase
import com.garvato.core.profile.ProfileCore

/**
 * 创建交互面板，调用userInfoCardApi去真正的创建的地方
 */
open class PersonalInfoCardBuilder(uid: Long) {

    /**
     * Created by an immediately invoked lambda, so a fresh params object starts out with the
     * constructor uid already set.
     */
    private var params ={
        PersonalInfoCardParams().apply{
            this.uid = uid
        }
    }()

    private var listener: PersonalInfoCardListener? = null
    /**
     * Guards build(); subclasses can reset it through setBuilt to allow another build.
     */
    private var built = false
    /**
     * Starts from the cached profile in init; any setIsSignAnchor call overwrites it.
     */
    private var signAnchor = false
    /**
     * When true, isSignAnchor also requires this card's uid to hold the top mic.
     */
    private var canCheckMicOrder = true
    private var fragmentManager: FragmentManager? = null

    protected fun setBuilt(built: Boolean) {
        this.built = built
    }

    protected fun isBuilt(): Boolean = built

    var personalInfoCardListener: PersonalInfoCardListener?
        get() = listener
        set(value) {
            listener = value
        }


    init {
        val profileCore = CoreManagerBase.getCore(ProfileCore::class.java)
        val cachedProfileInfo = profileCore?.getCachedProfileInfo(uid)
        // True only when ProfileCore exists and already caches a profile for uid whose userType
        // equals 1. An uncached profile gives false rather than triggering a load.
        signAnchor = profileCore != null && cachedProfileInfo != null && cachedProfileInfo.userType == 1
    }

    fun setParams(newParams: PersonalInfoCardParams?): PersonalInfoCardBuilder {
        // A null argument keeps the current params. A non-null one discards every value set so
        // far, including the constructor uid.
        params = newParams ?: params
        return this
    }

    fun getParams(): PersonalInfoCardParams =params

    /**
     * set uid
     *
     * @param uid user id
     */
    fun setUid(uid: Long): PersonalInfoCardBuilder {
        getParams().uid = uid
        return this
    }



    /**
     * 当前卡片是否是签约主播  主播位 会双重判断  如果为在主播位
     *
     * @param isSignAnchor true表示当前用户主播  false表示当前用户不是主播
     */
    fun setIsSignAnchor(isSignAnchor: Boolean): PersonalInfoCardBuilder {
        // Replay cards never check the anchor mic position; live cards do.
        return if (getParams().isReplay) {
            setIsSignAnchor(isSignAnchor, false)
        } else {
            setIsSignAnchor(isSignAnchor, true)
        }
    }

    /**
     * 当前卡片是否是签约主播  主播位 可设置双重判断
     *
     * @param isSignAnchor      true表示当前用户主播  false表示当前用户不是主播
     * @param canCheckAnchorPos 是否可以在根据在主播位 去判断是否是主播
     */
    fun setIsSignAnchor(isSignAnchor: Boolean, canCheckAnchorPos: Boolean): PersonalInfoCardBuilder {
        this.signAnchor = isSignAnchor
        this.canCheckMicOrder = canCheckAnchorPos
        return this
    }

    /**
     * 可否根据是否在主播位判断当前用户是否是主播
     */
    fun setCanCheckAnchorMicOrder(canCheck: Boolean): PersonalInfoCardBuilder {
        this.canCheckMicOrder = canCheck
        return this
    }

    /**
     * 当前用户是否签约主播
     *
     * @return 可判断主播位时需为签约主播且当前主播位为此用户，否则为是否签约主播
     */
    fun isSignAnchor(): Boolean =
        if (canCheckMicOrder) {
            // For example, with signAnchor true, card uid 100 and top mic 200, the result is
            // false. With no channel link core the comparison is against null, which also gives
            // false.
            signAnchor && getParams().uid == CoreManagerBase.getChannelLinkCore()?.currentTopMicId
        } else {
            signAnchor
        }
    /**
     * 设置userHdid
     */
    fun setUserHdid(userHdid: String?): PersonalInfoCardBuilder {
        // A null value leaves any earlier userHdid in place; setUserIcon below behaves the same
        // way.
        userHdid?.let {
            getParams().userHdid = it
        }
        return this
    }

    fun setUserIcon(userIcon: String?): PersonalInfoCardBuilder {
        userIcon?.let {
            getParams().userIconUrl = it
        }
        return this
    }


    /**
     * 设置是否显示主播操作引导
     */
    fun setShowAnchorOperateGuide(isShowAnchorOperateGuide: Boolean): PersonalInfoCardBuilder {
        getParams().showAnchorOperateGuide = isShowAnchorOperateGuide
        return this
    }



    /**
     * 设置dialog是否置灰其下的View
     */
    fun setHasDimBehind(isDim: Boolean): PersonalInfoCardBuilder {
        getParams().hasDimBehind = isDim
        return this
    }

    /**
     * 设置卡片是否显示挚爱
     */

    fun setShowTrasureLove(isShowTrasureLove: Boolean): PersonalInfoCardBuilder {
            getParams().showTrasureLove = isShowTrasureLove
        return this
    }

    /**
     * 设置卡片是否显示贡献值
     */
    fun setShowContribution(isShowContribution: Boolean): PersonalInfoCardBuilder {
        getParams().showContribution = isShowContribution
        return this
    }

    /**
     * @param hasNoble 是否有贵族
     */
    fun setHasNoble(hasNoble: Boolean): PersonalInfoCardBuilder {
        getParams().showNobel = hasNoble
        return this
    }

    fun setIsReplay(isReplay: Boolean): PersonalInfoCardBuilder {
        getParams().isReplay = isReplay
        // Replay turns off the mic-order check. A later setCanCheckAnchorMicOrder(true) or
        // setIsSignAnchor(x, true) can turn it back on.
        canCheckMicOrder = false
        return this
    }

    /**
     * @param orignBtnsVisibilityMap 传入需要更改的原始按钮的显示隐藏, 不需要隐藏或显示 不用主动调用此方法
     */
    fun setViewsVisibility(orignBtnsVisibilityMap: HashMap<OrignBtn, Boolean>?): PersonalInfoCardBuilder {
        // Replaces the whole map, and null is accepted. addViewVisibility instead adds single
        // entries through params.
        getParams().orignBtnsVisibility = orignBtnsVisibilityMap
        return this
    }

    /**
     * @param view        需要更改的原始按钮
     * @param isVisiblity 是否显示
     */
    fun addViewVisibility(view: OrignBtn, isVisiblity: Boolean): PersonalInfoCardBuilder {
        getParams().addViewVisibility(view, isVisiblity)
        return this
    }

    fun setListener(listener: PersonalInfoCardListener?): PersonalInfoCardBuilder {
        this.listener = listener
        return this
    }


    @Deprecated("请传入欲跟随的生命周期的FragmentManager， 请使用")
    fun withFragmentManager(fragmentManager: FragmentManager?): PersonalInfoCardBuilder {
        this.fragmentManager = fragmentManager
        return this
    }

    fun withChildFragmentManager(fragmentManager: FragmentManager?): PersonalInfoCardBuilder {
        this.fragmentManager = fragmentManager
        return this
    }

    /**
     * get DialogFragment Only, call by CoreApi
     *
     * @return DialogFragment
     */
    open fun build(): DialogFragment? {
        // The flag is set before the uid check, so a build rejected for a bad uid still uses up
        // this builder.
        if (built) {
            throw Exception("method build can only call once")
        } else {
            built = true
        }
        // A uid of 0 or below yields null and a log entry, with no API call.
        if (getParams().uid <= 0) {
            MLog.error("PersonalInfoCardBuilder", "uid less than 0")
            return null
        }
        var dialog: DialogFragment? = null
        val api = CoreApiManager.getInstance().getApi(PersonalInfoCardApi::class.java)
        api?.let {
            // Stays null when no PersonalInfoCardApi is registered.
            dialog = it.getPersonalInfoCard(this)
        }
        return dialog
    }

    fun show(): DialogFragment? = show("")


    fun show(tag: String): DialogFragment? {
        // An explicitly supplied manager wins; otherwise the manager of the activity held by
        // DialogLinkManagerCore is used.
        val fragmentManager: FragmentManager? = this.fragmentManager ?: getCurFragmentManager()
        val fragment: DialogFragment?
        if (fragmentManager != null) {
            // FragmentManager rejects transactions after state is saved. Returning early here
            // skips build(), so the builder stays unbuilt and can be shown later.
            if (!fragmentManager.isStateSaved()) {
                fragment = build()
                // The no-argument show() passes an empty tag.
                fragment?.show(fragmentManager, tag)
            } else {
                MLog.error("PersonalInfoCardBuilder", "fragmentmanager has onSaveInstanceState")
                return null
            }
        } else {
            MLog.error("PersonalInfoCardBuilder", "fragmentManager is null")
            return null
        }

        return fragment
    }


    fun isSelf(): Boolean {
        // Compares the card uid with the logged-in uid.
        return getParams().uid == LoginUtil.getUid()
    }

    open fun getCurFragmentManager(): FragmentManager? {
        val dialogLinkManagerCore = CoreManagerBase.getCore(DialogLinkManagerCore::class.java)
        if (dialogLinkManagerCore != null) {
            val dialogLinkManager = dialogLinkManagerCore.dialogLinkManager
            if (dialogLinkManager != null) {
                // An activity that fails checkActivityValid gives no manager, so show() logs and
                // returns null.
                if (!dialogLinkManager.checkActivityValid()) {
                    return null
                }
                val contextRef = dialogLinkManager.mContext
                var context: Context? = null
                if (contextRef != null) {
                    context = contextRef.get()
                }
                // The context is held through a reference that may already be cleared. Only a
                // FragmentActivity can supply a support FragmentManager.
                if (context != null && context is FragmentActivity) {
                    return (context as FragmentActivity).getSupportFragmentManager()
                }
            }
        }
        return null
    }

    /**
     * Every callback has a default: onPrePersonalCardShow does nothing and each click callback
     * returns false. Subclasses override only what they need.
     */
    abstract class PersonalInfoCardListener {

        /**
         * called before the personal info card shows
         *
         * @param builder the card builder
         */
        open fun onPrePersonalCardShow(builder: PersonalInfoCardBuilder) {}

        /**
         * head click listener
         *
         * @param uid user uid
         * @return true, this card click event
         */
        open fun onHeadClick(uid: Long): Boolean = false

        /**
         * work intro click listener
         *
         * @param uid user uid
         * @return true, this card click event
         */
        open fun onWorkClick(uid: Long): Boolean = false

        /**
         * profile click listener
         *
         * @param uid user uid
         * @return true, this card click event
         */
        open fun onProfileClick(uid: Long): Boolean = false

        /**
         * btns click listener
         *
         * @param uid user uid
         * @return true, this card click event
         */
        open fun dispatchBtnsClick(uid: Long, btn: OrignBtn, view: View): Boolean = false

    }

    companion object {
        const val nobleCardKey = "anchorCardNoble"
        const val trueLoveCardKey = "anchorCardTrueLove"
        const val contributionCardKey = "anchorCardContribution"
    }

}
