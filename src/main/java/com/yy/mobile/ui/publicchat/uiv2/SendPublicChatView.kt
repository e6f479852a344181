/*
 * Shows the public chat entry bar, which holds a tip text and a send icon and is driven by a
 * ChatTipsHost model. When the view is built inside a FragmentActivity, init inflates the layout,
 * gets the model through getModel and observes two values from it: the current tip and whether
 * that tip can be sent. The can-send flag is copied into canBeSent and also dims the tip and swaps
 * the icon. A tap on the bar opens the chat component through the model. A tap on the icon goes to
 * onClickSendChat, which sends the shown tip only when canBeSent is true and otherwise opens the
 * chat component.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.yy.live.module.giftmodule.model.FirstSpeakEvent
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.CoreManagerBase

/**
 * 公屏聊天入口view
 * * [getRootLayoutResId] 可以替换成其他的ViewResId
 * * [onClickSendChat] 可以被复写
 * * 需要实现[ChatTipsHost]
 */
open class SendPublicChatView : ConstraintLayout {
    companion object {
        const val TAG: String = "SendPublicChatView"
    }

    /**
     * Stays null when the context is not a FragmentActivity; in that case no observers or click
     * listeners are set, and every call made through it is skipped.
     */
    private var viewModule: ChatTipsHost? = null
    // 是否可以发送消息
    private var canBeSent: Boolean = false
    /**
     * The owner must assign this; while it is null, tapping the bar or an unsendable icon does
     * nothing.
     */
    var parentFragment: Fragment? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context)
    }

    @SuppressLint("SetTextI18n")
    open fun init(context: Context) {
        MLog.debug(TAG, "init")

        // Inflating with this view as the parent attaches the layout to it, so a subclass that
        // overrides getRootLayoutResId must still provide tvChatTips and ivSendChat when the view
        // is hosted in a FragmentActivity.
        val rootView = LayoutInflater.from(context).inflate(getRootLayoutResId(), this)
        initView(rootView)

        if (context is FragmentActivity) {
            viewModule = getModel(context)
            MLog.debug(TAG, "viewModule is null?" + (viewModule == null))
            viewModule?.run {
                curTipMessage.observe((context as LifecycleOwner), Observer { tip ->
                    tip?.let {
                        MLog.info(TAG, "curTipMessage is Changed:" + it)
                        rootView.findViewById<TextView>(R.id.tvChatTips).text = tip
                    }
                })
                isTipCanBeSent.observe((context as LifecycleOwner), Observer {
                    it?.let {
                        MLog.info(TAG, "isTipCanBeSent is Changed:" + it)
                        canBeSent = it
                        rootView.findViewById<TextView>(R.id.tvChatTips).alpha = if (it) 1f else 0.5f
                        // The icon is only swapped on Lollipop or later; earlier versions keep the
                        // layout's icon and get only the alpha change.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            rootView.findViewById<ImageView>(R.id.ivSendChat).background = context.getDrawable(
                                if (it) getCanSendResId() else getCanNotSendResId()
                            )
                        }
                    }
                })
            }
            rootView.setOnClickListener {
                onShowChatComponent()
            }
            findViewById<ImageView>(R.id.ivSendChat).setOnClickListener {
                onClickSendChat()
            }
        }
    }

    open fun initView(rootView: View) {}

    protected open fun getModel(ctx: FragmentActivity): ChatTipsHost =
        ViewModelProviders.of(ctx).get(SendPublicChatViewModule::class.java)

    open fun getRootLayoutResId(): Int = R.layout.layout_send_public_chat

    open fun getCanSendResId(): Int = R.drawable.ic_send_default_public_chat

    open fun getCanNotSendResId(): Int = R.drawable.ic_send_public_chat

    fun onShowChatComponent() {
        parentFragment?.let { viewModule?.onShowChatComponent(it) }
    }

    open fun onClickSendChat() {
        if (canBeSent) {
            viewModule?.onSendMessage(context, rootView.findViewById<TextView>(R.id.tvChatTips).text.toString())
            val topSid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
            val subSid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.subSid
            // Keeps one flag per user and channel. For example, uid 7 in channel 100/200 gives
            // FIRST_SPEAK_IN_PUBLIC_SCREEN_7_100_200. The flag defaults to true, so
            // FirstSpeakEvent is posted on the first send and the flag is then stored as false.
            val key = "FIRST_SPEAK_IN_PUBLIC_SCREEN_${LoginUtil.getUid()}_${topSid}_${subSid}"
            val sp = CommonPref.getInstance().getBoolean(key, true)
            MLog.info(TAG, "FirstSpeakInPublicScreen :$sp")
            if (sp) {
                CommonPref.getInstance().putBoolean(key, false)
                EventBus.getDefault().post(FirstSpeakEvent())
            }
        } else {
            parentFragment?.let { viewModule?.onShowChatComponent(it) }
        }
    }
}
