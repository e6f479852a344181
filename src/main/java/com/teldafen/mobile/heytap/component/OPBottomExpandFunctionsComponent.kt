/*
 * Customizes the bottom expand panel as a four-column grid of six actions with a cancel button,
 * and posts a bus event whenever the panel shows or hides. buildBasicFunctionDataList fills
 * basicFunctionList, which createFunctionAdapter hands to the item adapter together with
 * showRedDotList. Five of the six actions hide the panel first and then open their screen. A
 * ShowBottomExpandEvent opens the panel through the event binder, which is created and bound in
 * onViewCreated and unbound in onDestroyView.
 */
package com.teldafen.mobile.heytap.component

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.eventargs.BottomExpandFunctionsStateChangeEventArgs
import com.teldafen.mobile.heytap.eventargs.ShowBottomExpandEvent
import com.teldafen.mobile.heytap.report.OPReportModule
import com.teldafen.mobile.heytap.core.modifyguide.ModifyGuideRegister
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.teldafen.mobile.heytap.utils.PrivateChatComponentUtils
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.EventBus
import com.yy.mobile.liveapi.basicfunction.ActionConfig
import com.yy.mobile.ui.basicfunction.BasicFunctionInfo
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.bottomexpand.BottomExpandFunctionsAdapter
import com.yy.mobile.ui.bottomexpand.BottomExpandFunctionsComponent
import com.yy.mobile.ui.utils.dialog.MobileLiveFeedback
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore
import com.garvato.core.CoreManager
import com.garvato.core.statistic.StatisticReporter2
import io.reactivex.functions.Consumer

open class OPBottomExpandFunctionsComponent : BottomExpandFunctionsComponent() {

    override fun getRootViewResId(): Int = R.layout.op_bottom_expand_function_component

    override fun createFunctionAdapter(): BottomExpandFunctionsAdapter {
        return OPBottomExpandFunctionsAdapter(basicFunctionList, showRedDotList)
    }

    /**
     * Adds a spacing decoration to the grid (skipped if the grid is still null) and returns the
     * four-column layout manager that the decoration's row math relies on.
     */
    override fun createListLayoutManager(): RecyclerView.LayoutManager {
        //设置间距
        mFunctionOptionGrid?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (outRect != null && view != null && parent != null) {
                    val manager = parent.layoutManager as GridLayoutManager
                    val index = manager.getPosition(view)
                    // Positions 0 to 3 form the first row, so only later rows get a gap. With six
                    // items, positions 4 and 5 get it.
                    if (index >= 4) {
                        // One dp from the system density: at density 3.0 this is 3 px, and at 2.75
                        // the Int cast truncates 2.75 to 2 px.
                        outRect.top = (1 * Resources.getSystem().displayMetrics.density).toInt()
                    }
                }
            }
        })
        return GridLayoutManager(context, 4)
    }

    override fun assignViews() {
        super.assignViews()
        // The cancel button closes the panel through the same override as the actions, so it also
        // posts the hidden-state event.
        mRootView!!.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            onHideFunctionsComponent()
        }
        OPFontUtils.setFont(view!!.findViewById<TextView>(R.id.tv_cancel), false)
    }

    override fun onShowBottomExpandFunctionsComponent() {
        super.onShowBottomExpandFunctionsComponent()
        // Posted after the base show logic so listeners learn the panel is open (true).
        // onHideFunctionsComponent posts false the same way.
        EventBus.getDefault().post(BottomExpandFunctionsStateChangeEventArgs(true))
    }

    override fun onHideFunctionsComponent() {
        super.onHideFunctionsComponent()
        EventBus.getDefault().post(BottomExpandFunctionsStateChangeEventArgs(false))
    }

    /**
     * Order of insertion is grid order. Private chat, report, feedback and clear screen fill the
     * first row, and customer service and nickname change fill the second.
     */
    override fun buildBasicFunctionDataList() {
        //私聊
        basicFunctionList.add(BasicFunctionInfo().apply {
            actionTag = ActionConfig.ActionTag.PRIVATECHAT.tagName
            // The type field carries the icon drawable resource id.
            type = R.drawable.ic_bottom_expand_private_chat
            actionName = "私聊"
            clickListener = object : BasicFunctionInfo.ActionClickListener {
                override fun onClick() {
                    onHideFunctionsComponent()
                    // The unread count is cleared before privateChat() opens the chat, whatever
                    // that call then shows.
                    CoreManager.getCore(PrivateChatCore::class.java).resetUnReadMessageCount()
                    privateChat()
                }
            }
        })
        //举报
        basicFunctionList.add(BasicFunctionInfo().apply {
            actionTag = ActionConfig.ActionTag.REPORT.tagName
            type = R.drawable.ic_bottom_expand_report
            actionName = "举报"
            clickListener = object : BasicFunctionInfo.ActionClickListener {
                override fun onClick() {
                    // The panel hides right away without waiting for the uid, and uid errors are
                    // only logged, so a failed lookup shows no report screen and no message.
                    CoreManager.getChannelLinkCore().currentAnchorUid.subscribe(Consumer<Long> {
                        // A fresh report module is built for each uid the lookup emits, bound to
                        // the current activity.
                        OPReportModule(activity, 1).reportAnchor(it)
                    }, AnchorUidErrorConsumer)
                    onHideFunctionsComponent()
                }
            }
        })
        //反馈
        basicFunctionList.add(BasicFunctionInfo().apply {
            actionTag = ActionConfig.ActionTag.FEEDBACK.tagName
            type = R.drawable.ic_bottom_expand_feedback
            actionName = "反馈"
            clickListener = object : BasicFunctionInfo.ActionClickListener {
                override fun onClick() {
                    onHideFunctionsComponent()
                    // Navigates by route path, using the component's context rather than the
                    // activity.
                    ARouter.getInstance().build(Uri.parse("/PersonalCenter/Feed_Back")).navigation(this@OPBottomExpandFunctionsComponent.context)
                }
            }
        })
        //清屏
        basicFunctionList.add(BasicFunctionInfo().apply {
            actionTag = ActionConfig.ActionTag.HIDE_ELEMENTS.tagName
            type = R.drawable.ic_bottom_expand_clear
            actionName = "清屏"
            clickListener = object : BasicFunctionInfo.ActionClickListener {
                override fun onClick() {
                    // The statistic is sent with the current login uid before the panel hides and
                    // the screen elements are cleared.
                    CoreManager.getCore(StatisticReporter2::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0057")
                    onHideFunctionsComponent()
                    // The `!!` throws if basicFunctionCore has not been set when this action is
                    // tapped.
                    basicFunctionCore!!.hideScreenElementsView()
                }
            }
        })
        //在线客服
        basicFunctionList.add(BasicFunctionInfo().apply {
            actionTag = ActionConfig.ActionTag.CUSTOMER_SERVICE.tagName
            type = R.drawable.ic_bottom_expand_service
            actionName = "在线客服"
            clickListener = object : BasicFunctionInfo.ActionClickListener {
                override fun onClick() {
                    // The panel hides before the login check, so a user who is not logged in still
                    // sees it close, and the service center does not open.
                    onHideFunctionsComponent()
                    if (!LoginUtil.checkLoginStatus(this@OPBottomExpandFunctionsComponent.context)) return
                    // The cast throws if the component is no longer attached to an activity.
                    MobileLiveFeedback.gotoFeedbackServerCenter(activity as Activity, 2, -1)
                }
            }
        })
        //修改昵称
        basicFunctionList.add(BasicFunctionInfo()
                .apply {
                    actionTag = ActionConfig.ActionTag.MODIFY_GUIDE.tagName
                    type = R.drawable.ic_bottom_expand_modify
                    actionName = "修改昵称"
                    clickListener = object : BasicFunctionInfo.ActionClickListener {
                        override fun onClick() {
                            // Same order as customer service: hide, then check login, then show
                            // the nickname dialog on the activity.
                            onHideFunctionsComponent()
                            if (!LoginUtil.checkLoginStatus(this@OPBottomExpandFunctionsComponent.context)) return
                            ModifyGuideRegister.showModifyDialog(activity as Activity)
                        }
                    }
                })
    }

    /**
     * Opens the private chat through the shared utility on this component's fragmentManager,
     * instead of the base implementation.
     */
    override fun openPrivateChatComponent(uid: Long) {
        PrivateChatComponentUtils.showPrivateChatComponent(fragmentManager, uid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binder is created once per component and reused when the view is rebuilt. It is
        // bound before super so the subscription exists when the base setup runs.
        if (mOPBottomExpandFunctionsComponentSniperEventBinder == null) {
            mOPBottomExpandFunctionsComponentSniperEventBinder = `OPBottomExpandFunctionsComponent$$EventBinder`()
        }
        mOPBottomExpandFunctionsComponentSniperEventBinder!!.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
        val divider = (this.view!!.findViewById<View>(R.id.v_divider))
        // Night mode is read from the divider's own configuration. A missing uiMode counts as 0,
        // which is not night, and API levels below Q are skipped, since isForceDarkAllowed only
        // exists from Q.
        val target = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ((divider?.context?.resources?.configuration?.uiMode
                ?: 0) and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        if (target) {
            //强制关闭对它的强制深色
            divider!!.isForceDarkAllowed = false
        }
    }

    /**
     * Reached from the binder's projectEventConsume. The event carries nothing used here and only
     * opens the panel. Internal visibility lets the binder in the same module call it.
     */
    @BusEvent(sync = true)
    internal fun onShowBottomExpandFunctionsComponent(eventArgs: ShowBottomExpandEvent) {
        onShowBottomExpandFunctionsComponent()
    }

    /**
     * Holds the binder between onViewCreated, which creates and binds it, and onDestroyView, which
     * unbinds it.
     */
    private var mOPBottomExpandFunctionsComponentSniperEventBinder: com.yy.android.sniper.api.event.EventBinder<OPBottomExpandFunctionsComponent>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding after super keeps the show event subscription alive through the base teardown.
        // It is skipped if onViewCreated never ran.
        mOPBottomExpandFunctionsComponentSniperEventBinder?.unBindEvent()
    }

    /**
     * Item adapter built by createFunctionAdapter, since a nested class name takes precedence over
     * the package-level class of the same name inside this class.
     */
    class OPBottomExpandFunctionsAdapter(basicFunctionList: List<BasicFunctionInfo>, showRedDotList: Set<String>) : BottomExpandFunctionsAdapter(basicFunctionList, showRedDotList) {
        override fun getRootViewResId(): Int {
            return R.layout.op_item_bottom_expand_function_view
        }

        override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Runs after the base binding has set the title, so the font is applied to every bound
            // row, including recycled ones.
            OPFontUtils.setFont(holder.title, false)
        }
    }
}
