/*
 * A private chat dialog fragment that styles its window, switches between the soft keyboard and an
 * emoticon panel, and picks a display name for a uid. onCreateDialog sets up the window.
 * onViewCreated wires the input, send and list listeners and subscribes to PropsEvent, holding
 * that subscription in disposableList until onDestroyView. The keyboard and emoticon overrides all
 * go through setKeyboardVisibility and setEmotionsViewVisibility, whose flags stop repeated IME
 * calls and window resizes. The dialog height is 47.7% of the screen on resume, 492dp with
 * emoticons shown and 300dp after they hide.
 */
package com.teldafen.mobile.heytap.privatechat

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.profile.OPEntUserInfo
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.memoryrecycle.views.YYEditText
import com.yy.mobile.memoryrecycle.views.YYView
import com.yy.mobile.richtext.RichTextManager
import com.yy.mobile.sdkwrapper.yylive.event.PropsEvent
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent
import com.yy.mobile.ui.privatechat.PrivateChatAdapter
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.InputMethodUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.LiveBusHolder
import com.garvato.core.profile.ProfileCore
import com.garvato.core.statistic.HiidoStatisticReporter
import com.garvato.core.user.UserInfoCore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class OPPrivateChatComponent : AbstractPrivateChatComponent() {
    companion object {
        const val TAG = "OPPrivateChatComponent"
    }

    /**
     * These two flags record what this class last requested, not what the view reports, so calls
     * that bypass the setters below leave them stale.
     */
    private var isEmotionViewShow = false
    private var isKeyboardShow = false
    private var isResume = false
    /**
     * Assigned in onViewCreated; afterTextChanged and the send click both rely on it being set by
     * then.
     */
    private lateinit var ivSend: ImageView
    /**
     * clear() in onDestroyView disposes the current subscriptions but keeps the container usable
     * if the view is created again.
     */
    private val disposableList = CompositeDisposable()

    override fun getLayoutResId() = R.layout.op_private_chat_component

    override fun createAdapter(): PrivateChatAdapter = OPPrivateChatAdapter(activity)

    /**
     * The window is dimmed at 55% and uses ADJUST_PAN, so the soft keyboard pans the dialog
     * instead of resizing it; a touch outside closes it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                setWindowAnimations(R.style.DialogAnimation)
                setBackgroundDrawableResource(R.color.transparent)
                // Passing the flag as its own mask turns FLAG_DIM_BEHIND on without changing any
                // other window flag.
                setFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND
                )
                setDimAmount(0.55F)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivSend = view.findViewById(R.id.iv_send)

        requireView().findViewById<ImageView>(R.id.iv_close)?.setDarkModeForceDisabled()
        requireView().findViewById<YYView>(R.id.divider1)?.setDarkModeForceDisabled()
        requireView().findViewById<YYEditText>(R.id.et_input)?.setDarkModeForceDisabled()
        ivSend.setDarkModeForceDisabled()

        // 仅该渠道在夜间模式下调整输入框文字颜色
        if(ServiceLocator.currentFlavor() is Flavor236Op && context.isNightMode()) {
            requireView().findViewById<YYEditText>(R.id.et_input).setTextColor(Color.WHITE)
        }

        btnEmoticon.visibility = View.VISIBLE
        btnKeyboard.visibility = View.GONE

        // Returning false leaves the touch unconsumed, so the EditText still takes focus and the
        // click listener below still fires.
        etInput.setOnTouchListener { _, _ ->
            return@setOnTouchListener false
        }
        // showKeyBoardView already hides the emoticons and clears the flag, so the following
        // hideEmotionsView does nothing.
        etInput.setOnClickListener {
            showKeyBoardView()
            hideEmotionsView()
        }

        OPFontUtils.setFont(etInput, false)

        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The send icon reflects whether there is any text at all, while the limit check
            // counts trimmed text: whitespace-only input lights the icon but counts 0. With 523
            // trimmed characters the message reports 23 over.
            override fun afterTextChanged(s: Editable?) {
                // If the activity is no longer valid, the icon and the limit message are left
                // unchanged.
                if (!checkActivityValid()) {
                    return
                }

                if (s.isNullOrEmpty()) {
                    ivSend.setImageResource(R.drawable.ic_send_chat_off)
                } else {
                    ivSend.setImageResource(R.drawable.ic_send_chat_on)
                    RichTextManager.getInstance().getSpannableString(activity, s, features)
                    val contentCount = etInput.text.toString().trim().length
                    if (contentCount > 500)
                        makeText("超出限制%s个字符".format(contentCount - 500))
                }
            }

        })

        ivSend.setOnClickListener {
            sendMessage()
        }

        // Any touch on the chat list closes both the keyboard and the emoticon panel; returning
        // false lets the list still scroll.
        lvChat.setOnTouchListener { _, _ ->
            hideSofKeyboard()
            false
        }

        // The top divider is updated only when the scroll state changes, since onScroll is empty.
        // It is hidden only when item 0 is the first visible child and its visible rect top is
        // exactly 6; otherwise it is shown. Each branch checks the current visibility first, so it
        // is set only on a real change.
        lvChat.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                view?.apply {
                    if (firstVisiblePosition == 0) {
                        val rect = Rect()
                        getChildAt(firstVisiblePosition)?.apply {
                            view.getChildVisibleRect(this, rect, null)
                            if (rect.top == 6) {
                                if (requireView().findViewById<View>(R.id.v_divider_top).visibility != View.GONE) {
                                    requireView().findViewById<View>(R.id.v_divider_top).visibility = View.GONE
                                }
                            } else {
                                if (requireView().findViewById<View>(R.id.v_divider_top).visibility != View.VISIBLE) {
                                    requireView().findViewById<View>(R.id.v_divider_top).visibility = View.VISIBLE
                                }
                            }
                        }
                    } else {
                        if (requireView().findViewById<View>(R.id.v_divider_top).visibility != View.VISIBLE) {
                            requireView().findViewById<View>(R.id.v_divider_top).visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
            }

        })

        OPFontUtils.setFont(requireView().findViewById<TextView>(R.id.tv_private_chat_record), true)

        btnEmoticon.setOnClickListener {
            if (isEmotionViewShow)
                hideEmotionsView()
            else
                showEmoticonsView()
        }
        // From here on btnEmoticon is hidden and null, so later code in this class must not
        // dereference it.
        btnEmoticon.visibility = View.GONE
        btnEmoticon = null

        // A reasonCode of 0 reports a successful send to toUid; other codes are only logged, and
        // errors go to printStackTrace.
        disposableList.add(
            LiveBusHolder.getInstance()
                .register(PropsEvent::class.java)
                .subscribe(Consumer {
                    MLog.info(TAG, "PrivateChatResEventArgs: reasonCode = ${it.reasonCode}")
                    if (it.reasonCode == 0) {
                        HiidoStatisticReporter.reportSendPrivateChatSuccess(toUid)
                    }
                }, Consumer<Throwable> { it.printStackTrace() })
        )
    }

    /**
     * Every resume sets the height to 47.7% of the screen, replacing any height set earlier by the
     * emoticon panel.
     */
    override fun onResume() {
        super.onResume()
        isResume = true
        setWindowSize(height = ScreenUtil.getInstance().percentHeight(0.477f))
    }

    override fun showKeyBoardView() {
        setEmotionsViewVisibility(false)
        setKeyboardVisibility(true)
    }

    /**
     * 隐藏键盘
     */
    override fun hideSofKeyboard() {
        setEmotionsViewVisibility(false)
        setKeyboardVisibility(false)
    }

    override fun showEmoticonsView() {
        setEmotionsViewVisibility(true)
        setKeyboardVisibility(false)
    }

    private fun hideEmotionsView() {
        setEmotionsViewVisibility(false)
    }

    /**
     * On show, the input is made focusable in touch mode and focused before showIME. The flag
     * limits each direction to one IME call until the state changes.
     */
    private fun setKeyboardVisibility(visible: Boolean) {
        if (visible) {
            if (!isKeyboardShow) {
                etInput.apply {
                    isFocusableInTouchMode = true
                    requestFocus()
                }
                InputMethodUtil.showIME(activity, etInput)
                isKeyboardShow = true
            }
        } else {
            if (isKeyboardShow) {
                InputMethodUtil.hideIME(activity, etInput)
                isKeyboardShow = false
            }
        }
    }

    /**
     * The flag changes only when emoticonsView exists and its visibility actually changes; if the
     * view is null, nothing happens. At density 3.0, showing sets a height of 1476 px (492 × 3)
     * and hiding sets the default of 900 px (300 × 3).
     */
    private fun setEmotionsViewVisibility(visible: Boolean) {
        if (visible) {
            if (!isEmotionViewShow) { //没显示
                emoticonsView?.apply {
                    if (visibility != View.VISIBLE) {
                        setWindowSize(
                            height = (492 * ScreenUtil.getInstance().getDensity()).toInt()
                        )
                        visibility = View.VISIBLE
                        isEmotionViewShow = true
                    }
                }
            }
        } else {
            if (isEmotionViewShow) { //已经显示
                emoticonsView?.apply {
                    if (visibility == View.VISIBLE) {
                        setWindowSize()
                        visibility = View.GONE
                        isEmotionViewShow = false
                    }
                }
            }
        }
    }

    /**
     * A width of -1 equals MATCH_PARENT. The default height is computed on each call; if there is
     * no dialog or window, nothing is resized.
     */
    private fun setWindowSize(
        width: Int = -1,
        height: Int = (300 * ScreenUtil.getInstance().getDensity()).toInt()
    ) = dialog?.window?.setLayout(width, height)

    /**
     * Focus is cleared from the input before the cancel continues in the base class.
     */
    override fun onCancel(dialog: DialogInterface) {
        etInput.clearFocus()
        super.onCancel(dialog)
    }

    /**
     * Name precedence is reserve1 from the cached UserInfoCore entry, then nick from a cached
     * OPEntUserInfo profile, then the given nickName, then the default user name string. For
     * example, with no stage name, a cached nick and a given nickName, the cached nick wins.
     */
    override fun getStageName(uid: Long, nickName: String?): String {
        var nickName = nickName
        val core = CoreManagerBase.getCore(UserInfoCore::class.java)
        val stageName = core?.getCacheUserInfoByUid(uid)?.reserve1 ?: ""
        val core2 = CoreManagerBase.getCore(ProfileCore::class.java)
        val oppoNick = (core2?.getCachedProfileInfo(uid) as? OPEntUserInfo)?.nick ?: ""

        // 如果没有缓存，就请求
        if (stageName.isEmpty() && oppoNick.isEmpty()) {
            CoreManagerBase.getCore(ProfileCore::class.java)?.requestProfile(uid)
        }

        MLog.info(
            TAG,
            "uid = $uid, stageName = $stageName, oppoNick = $oppoNick, nickName = $nickName"
        )

        if (stageName.isNotEmpty()) {
            nickName = stageName
        } else if (oppoNick.isNotEmpty()) {
            nickName = oppoNick
        } else if (nickName.isNullOrEmpty()) {
            nickName = getString(R.string.op_default_user_name)
        }

        return nickName ?: ""
    }

    /**
     * Subscriptions are cleared before the view is torn down, so a late PropsEvent no longer
     * reaches this fragment.
     */
    override fun onDestroyView() {
        disposableList.run {
            clear()
        }
        super.onDestroyView()
    }
}
