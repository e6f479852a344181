package com.yy.mobile.ui.bottomexpand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvato.core.CoreManagerBase
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.basicfunction.BasicFunctionInfo
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore

/**
 * The live room's bottom "more" panel: a grid of the functions that buildBasicFunctionDataList
 * lists, which slides up over the room on show and back down on hide; a tap on the empty area
 * above it hides it. Subclasses give the layout, the list and how a private chat opens.
 */
abstract class BottomExpandFunctionsComponent : Component<MvpPresenter<MvpView>, MvpView>() {

    protected val basicFunctionList: MutableList<BasicFunctionInfo> = ArrayList()
    /** Action tags whose cell shows a red dot, as the basic-function core keeps them. */
    protected val showRedDotList: MutableSet<String> = LinkedHashSet()
    protected var basicFunctionCore: IBasicFunctionCore? = null
    protected var mRootView: View? = null
    protected var mFunctionOptionGrid: RecyclerView? = null
    private var emptyBgView: View? = null
    private var showing = false

    abstract fun getRootViewResId(): Int

    /** Fills basicFunctionList, in grid order. */
    protected abstract fun buildBasicFunctionDataList()

    /** Opens the private chat with uid (0 when there is nobody to answer yet). */
    protected abstract fun openPrivateChatComponent(uid: Long)

    protected open fun createFunctionAdapter(): BottomExpandFunctionsAdapter =
        BottomExpandFunctionsAdapter(basicFunctionList, showRedDotList)

    protected open fun createListLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        basicFunctionCore = CoreManagerBase.getCore(IBasicFunctionCore::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(getRootViewResId(), container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        assignViews()
        showRedDotList.clear()
        basicFunctionCore?.slideMenuRedDotList?.let { showRedDotList.addAll(it) }
        basicFunctionList.clear()
        buildBasicFunctionDataList()
        mFunctionOptionGrid?.layoutManager = createListLayoutManager()
        mFunctionOptionGrid?.adapter = createFunctionAdapter()
        // The panel's container stays gone until a show slides it up.
        (view.parent as? ViewGroup)?.visibility = View.GONE
    }

    protected open fun assignViews() {
        mFunctionOptionGrid = mRootView?.findViewById(R.id.vv_function_menus_list)
        emptyBgView = mRootView?.findViewById(R.id.disappear_empty_view)
        emptyBgView?.setOnClickListener { onHideFunctionsComponent() }
    }

    /** Slides the panel's container up (300 ms) unless it is already shown. */
    open fun onShowBottomExpandFunctionsComponent() {
        val panel = mRootView?.parent as? ViewGroup ?: return
        if (showing) return
        showing = true
        panel.startAnimation(slide(1f, 0f))
        panel.visibility = View.VISIBLE
        emptyBgView?.visibility = View.VISIBLE
        basicFunctionCore?.updateSlideFunctionComponentState(true)
    }

    /** Slides the panel's container down (300 ms) and leaves it gone, if it is shown. */
    open fun onHideFunctionsComponent() {
        val panel = mRootView?.parent as? ViewGroup ?: return
        if (!showing) return
        showing = false
        panel.startAnimation(slide(0f, 1f))
        panel.visibility = View.GONE
        emptyBgView?.visibility = View.INVISIBLE
        basicFunctionCore?.updateSlideFunctionComponentState(false)
    }

    /**
     * The private chat button: answers the other side of the last private message, or opens an
     * empty chat; a user who is not logged in is sent to log in first.
     */
    protected fun privateChat() {
        if (!LoginUtil.checkLoginStatus(context)) return
        val myUid = LoginUtil.getUid()
        val last = CoreManagerBase.getCore(PrivateChatCore::class.java)?.lastChannelOneChat0neMessage
        val uid = when {
            last == null -> 0L
            last.formUid != myUid -> last.formUid
            last.toUid != myUid -> last.toUid
            else -> 0L
        }
        openPrivateChatComponent(uid)
    }

    private fun slide(fromY: Float, toY: Float): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
        ).apply { duration = 300 }
}
