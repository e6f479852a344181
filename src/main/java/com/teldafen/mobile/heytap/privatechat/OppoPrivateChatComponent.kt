/*
 * Shows the private chat as a dialog fragment built on the shared base component, adding this
 * app's window style, input handling and name lookup. The isKeyboardShow and isEmotionViewShow
 * flags track the soft keyboard and the emoticon panel. showKeyBoardView, hideSofKeyboard and
 * showEmoticonsView each set both states through setKeyboardVisibility and
 * setEmotionsViewVisibility, so these paths never leave the panel and the keyboard open together.
 * The dialog window is resized as the panel opens and closes. onViewCreated wires the input field,
 * send button, chat list and an authorization event subscription, which is held in a
 * CompositeDisposable that onDestroyView clears.
 */
package com.teldafen.mobile.heytap.privatechat

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.profile.OppoEntUserInfo
import com.teldafen.mobile.heytap.utils.FontUtil
import com.yy.mobile.richtext.RichTextManager
import com.yy.mobile.sdkwrapper.yylive.event.OneChatAuthEvent
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent
import com.yy.mobile.ui.privatechat.PrivateChatAdapter
import com.yy.mobile.util.KeyboardUtil
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.LiveEngineHolder
import com.garvato.core.profile.ProfileCore
import com.garvato.core.statistic.OppoHiidoReporter
import com.garvato.core.user.UserInfoCache
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class OppoPrivateChatComponent : AbstractPrivateChatComponent() {
    companion object {
        const val TAG = "OppoPrivateChatComponent"
    }
    /**
     * Changes only when setEmotionsViewVisibility actually changes the panel's visibility, and
     * guards against repeated show or hide calls.
     */
    private var isEmotionViewShow = false
    /**
     * Changes only in setKeyboardVisibility, so it records the last request made there rather than
     * the keyboard's real state.
     */
    private var isKeyboardShow = false
    private var isResume = false

    override fun getLayoutResId() = R.layout.op_private_chat_component

    override fun createAdapter(): PrivateChatAdapter = OppoPrivateChatAdapter(activity)

    /**
     * The dialog closes on an outside touch. ADJUST_PAN pans the window instead of resizing it
     * when the keyboard opens. FEATURE_NO_TITLE is requested before the fragment sets its content
     * view, because window features can't be requested after content is set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            setCanceledOnTouchOutside(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.let {
                with(it) {
                    setWindowAnimations(R.style.DialogAnimation)
                    setBackgroundDrawableResource(R.color.half_transparant_gray)
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
            }
        }
        return dialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivSend = view.findViewById(R.id.iv_send)
        btnEmoticon!!.visibility = View.VISIBLE
        btnKeyboard!!.visibility = View.GONE
        // This listener returns false, so default touch handling stays in place and taps still
        // reach the click listener below. It replaces any touch listener set on the field earlier.
        etInput.setOnTouchListener(NoOpTouchListener.NO_OP_TOUCH_LISTENER)
        // A tap opens the keyboard and makes sure the emoticon panel is closed.
        etInput.setOnClickListener {
            showKeyBoardView()
            hideEmotionsView()
        }
        FontUtil.setFont(etInput, false)
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit. The send icon follows whether the text is empty, and
            // non-empty text gets rich text features applied in place. The limit check counts
            // trimmed text: 505 characters with 3 trailing spaces count as 502 and report 2 over.
            // Nothing is truncated.
            override fun afterTextChanged(editable: Editable?) {
                if (!checkActivityValid()) {
                    return
                }

                if (editable == null || editable.isEmpty()) {
                    ivSend.setImageResource(R.drawable.ic_send_chat_off)
                } else {
                    ivSend.setImageResource(R.drawable.ic_send_chat_on)
                    RichTextManager.getInstance().applyFeatures(activity, editable, features)
                    val length: Int = etInput.text.toString().trim().length
                    if (length > 500) {
                        makeText(String.format("超出限制%s个字符", length - 500))
                    }
                }
            }
        })
        // sendMessage comes from the base component.
        ivSend.setOnClickListener { sendMessage() }
        // A touch on the list closes the keyboard and the panel. Returning false lets the list
        // still scroll and handle the touch.
        lvChat.setOnTouchListener { _, _ ->
            hideSofKeyboard()
            return@setOnTouchListener false
        }
        lvChat.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            }

            // Runs only when the scroll state changes, not on every scroll frame.
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                view?.let {
                    // Hide the top divider only while the list is scrolled to its very top
                    if (it.firstVisiblePosition == 0) {
                        val outRect = Rect()
                        // getChildAt takes an index among the attached children. Because
                        // firstVisiblePosition is 0 here, this reads the first child.
                        it.getChildVisibleRect(
                            it.getChildAt(it.firstVisiblePosition),
                            outRect,
                            null
                        )
                        if (outRect.top == 6) {
                            requireView().findViewById<View>(R.id.v_divider_top).visibility = View.GONE
                        } else {
                            requireView().findViewById<View>(R.id.v_divider_top).visibility = View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<View>(R.id.v_divider_top).visibility = View.VISIBLE
                    }
                }
            }
        })
        FontUtil.setFont(requireView().findViewById<TextView>(R.id.tv_private_chat_record), true)
        btnEmoticon!!.setOnClickListener {
            if (isEmotionViewShow) {
                hideEmotionsView()
            } else {
                showEmoticonsView()
            }
        }
        btnEmoticon!!.visibility = View.GONE
        btnEmoticon = null
        // The subscription goes into disposableList so onDestroyView disposes it. Supplying an
        // error consumer means stream errors are printed instead of going to RxJava's default
        // error handler.
        disposableList.add(
            LiveEngineHolder.getInstance()
                .register(OneChatAuthEvent::class.java)
                .subscribe({ handleAuthEvent(it) }, PrintStackTraceConsumer.PRINT_STACK_TRACE)
        )
    }

    /**
     * On every resume the window is set to full width and 372 dp, for example 1116 px at density
     * 3.0. Closing the emoticon panel later applies the 300 dp default instead.
     */
    override fun onResume() {
        super.onResume()
        isResume = true
        val displayMetrics = Resources.getSystem().displayMetrics
        setWindowSize(height = (372 * displayMetrics.density).toInt())
    }

    override fun showKeyBoardView() {
        setEmotionsViewVisibility(false)
        setKeyboardVisibility(true)
    }

    override fun hideSofKeyboard() {
        setEmotionsViewVisibility(false)
        setKeyboardVisibility(false)
    }

    /**
     * The panel is shown before the keyboard is hidden, and the window grows to the panel height
     * first.
     */
    override fun showEmoticonsView() {
        setEmotionsViewVisibility(true)
        setKeyboardVisibility(false)
    }

    /**
     * The input loses focus before the base cancel handling runs.
     */
    override fun onCancel(dialog: DialogInterface?) {
        etInput.clearFocus()
        super.onCancel(dialog)
    }

    private fun hideEmotionsView() {
        setEmotionsViewVisibility(false)
    }

    /**
     * Both branches check the flag first. Showing twice does nothing, and hiding calls
     * hideKeyboard only when the flag says the keyboard is shown.
     */
    private fun setKeyboardVisibility(visibility: Boolean) {
        if (visibility) {
            if (isKeyboardShow) {
                return
            }
            // Must come before requestFocus, because in touch mode a view that isn't focusable in
            // touch mode refuses focus.
            etInput.isFocusableInTouchMode = true
            etInput.requestFocus()
            KeyboardUtil.showKeyboard(activity, etInput)
            isKeyboardShow = true
        } else if (isKeyboardShow) {
            KeyboardUtil.hideKeyboard(activity, etInput)
            isKeyboardShow = false
        }
    }

    /**
     * Returns early if the flag already matches the request or emoticonsView is null. Showing
     * grows the window to 492 dp (1476 px at density 3.0). Hiding restores the 300 dp default. The
     * flag changes only when the view's visibility actually changes.
     */
    private fun setEmotionsViewVisibility(visibility: Boolean) {
        if (visibility) {
            val emotionsView = emoticonsView
            if (isEmotionViewShow || emotionsView == null) {
                return
            }
            if (emotionsView.visibility != View.VISIBLE) {
                setWindowSize(
                    height = (ScreenUtil.getInstance()
                        .density * 492).toInt()
                )
                emoticonsView!!.visibility = View.VISIBLE
                isEmotionViewShow = true
            }
        } else {
            val emotionsView = emoticonsView
            if (!isEmotionViewShow || emotionsView == null) {
                return
            }
            if (emotionsView.visibility == View.VISIBLE) {
                setWindowSize()
                emoticonsView!!.visibility = View.GONE
                isEmotionViewShow = false
            }
        }
    }

    /**
     * The defaults are evaluated on each call: full width and 300 dp from ScreenUtil's density.
     * Does nothing if the dialog or its window is null.
     */
    private fun setWindowSize(
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        height: Int = (ScreenUtil.getInstance().density * 300).toInt()
    ) {
        dialog?.window?.setLayout(width, height)
    }

    /**
     * A reasonCode of 0 reports an unsubscribe for the current chat partner toUid. Other codes are
     * only logged.
     */
    private fun handleAuthEvent(event: OneChatAuthEvent) {
        MLog.info(TAG, "PrivateChatResEventArgs: reasonCode = ${event.reasonCode}")
        if (event.reasonCode == 0) {
            OppoHiidoReporter.reportUnsubscribe(toUid)
        }
    }

    /**
     * Priority is the cached reserve1, then the profile nick, then nickName, then the default
     * string. A missing core counts as an empty value. When both cached sources are empty, a
     * profile request is sent but not awaited, so this call still falls back and a later call may
     * see the nick. Example: reserve1 and nick both empty and nickName null sends the request and
     * returns the default name.
     */
    override fun getStageName(uid: Long, nickName: String?): String {
        val reserve1: String =
            CoreManagerBase.getCore(UserInfoCache::class.java)?.getUserInfo(uid)?.reserve1 ?: ""
        val info = CoreManagerBase
            .getCore(ProfileCore::class.java)
            ?.getEntUserInfo(uid)
        // A result that isn't an OppoEntUserInfo counts as having no nick.
        val oppoInfo = info as? OppoEntUserInfo
        val oppoNick: String = oppoInfo?.nick ?: ""
        if (reserve1.isEmpty() && oppoNick.isEmpty()) {
            CoreManagerBase
                .getCore(ProfileCore::class.java)
                ?.requestEntUserInfo(uid)
        }
        MLog.info(
            TAG,
            "uid = $uid, stageName = $reserve1, oppoNick = $oppoNick, nickName = $nickName"
        )
        return if (reserve1.isNotEmpty()) {
            reserve1
        } else if (oppoNick.isNotEmpty()) {
            oppoNick
        } else if (nickName == null || nickName.isEmpty()) {
            getString(R.string.op_default_user_name)
        } else {
            nickName
        }
    }

    /**
     * Disposes the auth subscription before the base view teardown. clear leaves the container
     * reusable, so a recreated view can add to it again.
     */
    override fun onDestroyView() {
        disposableList.clear()
        super.onDestroyView()
    }

    /**
     * One shared instance serves as the onError handler and only prints the stack trace.
     */
    private class PrintStackTraceConsumer<T> : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }

        companion object {
            val PRINT_STACK_TRACE = PrintStackTraceConsumer<Any>()
        }
    }

    /**
     * One shared instance that never consumes a touch.
     */
    private class NoOpTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return false
        }

        companion object {
            val NO_OP_TOUCH_LISTENER = NoOpTouchListener()
        }
    }

    /**
     * Initialized at construction, so it exists before onViewCreated adds to it, even though it is
     * declared after the methods.
     */
    private val disposableList = CompositeDisposable()
    /**
     * Assigned in onViewCreated. Any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var ivSend: ImageView
}
