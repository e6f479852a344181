/*
 * Extends the shared chat input fragment with a barrage mode. A switch icon toggles between normal
 * chat and colored barrage input, and the send icon goes either to the base class's send or to
 * sendBarrage, depending on the mode. Whether the switch is shown is decided by a chain that
 * onViewCreated starts: privilege updates feed handleBulletSwitchVisibility, which, for logged-in
 * users allowed to send colored barrage, pulls the DanmuSwitchData config. Barrage sends and the
 * privilege subscription live in mCompositeDisposable, and the config pull lives in
 * mPublessDisposable; onDestroy releases all of them.
 */
package com.teldafen.mobile.heytap.publicchat

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.duowan.mobile.entlive.events.LiveGatewayEvent
import com.example.configcenter.Publess
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.barrage.config.DanmuSwitchData
import com.teldafen.mobile.heytap.privilege.view.ColorfulBarrageLayout
import com.teldafen.mobile.heytap.report2.OppoDataReport
import com.teldafen.mobile.heytap.privilege.PrivilegeAction
import com.teldafen.mobile.heytap.privilege.info.UserPrivilegeInfo
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.chatemotion.uicore.FairChatView
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent
import com.yy.mobile.ui.dialog.CommonDialog
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.config.BasicConfig
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.OppoHiidoReporter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OppoChatEmotionComponent : ChatEmotionComponent() {

    /**
     * Read once in onCreateView, so it only has an effect if the argument is injected before then.
     * When false, the emotion button is hidden and btnEmotion is set to null.
     */
    @Autowired(desc = "true 展示yy表情按钮", name = "showBtnEmotion")
    var showBtnEmotion = true

    /**
     * When false, onCreateView hides both hot-word containers.
     */
    @Autowired(desc = "true 展示yy热词", name = "showHotWords")
    var showHotWords = true

    private var colorfulBarrageLayout: ColorfulBarrageLayout? = null
    private var ivBulletSwitch: ImageView? = null
    /**
     * True while the input is in normal chat mode. The switch click flips it, and the send click
     * reads it to choose the send path.
     */
    private var isNormalChat = true
    /**
     * Holds only the latest config pull. It is disposed before each new pull and in onDestroy.
     */
    private var mPublessDisposable: Disposable? = null
    /**
     * Never set to null here. After onDestroy disposes it, RxJava's CompositeDisposable disposes
     * any later add at once.
     */
    private var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Kept so that a repeated onViewCreated can remove the earlier privilege subscription before
     * it subscribes again.
     */
    private var mPrivilegeDisposable: Disposable? = null
    /**
     * Created on the first switch into barrage mode and reused after that. Toggles alternate
     * between add and remove, so it is attached at most once at a time.
     */
    private var mLimitTextWatcher: LimitTextWatcher? = null

    companion object {
        /**
         * The character cap that LimitTextWatcher enforces on barrage text.
         */
        private const val BARRAGE_MAX_WORD = 20

        /**
         * Also used by BarrageSendResultConsumer for its log line.
         */
        const val TAG = "OppoChatEmotionComponent"
    }

    override fun getLayoutResId(): Int = R.layout.op_fragment_chat_emotion_component

    override fun onCreateChatPluginComponent(): OppoChatPluginComponent {
        return OppoChatPluginComponent()
    }

    /**
     * Runs super first, then adjusts the views. The view returned by super may be null, so every
     * lookup on it is null-safe.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        if (!showHotWords) {
            hotWordsSummaryContainer?.visibility = View.GONE
            rlHotWordsSummaryContainerRoot?.visibility = View.GONE
        }
        if (!showBtnEmotion) {
            btnEmotion?.visibility = View.GONE
            btnEmotion = null
        }
        colorfulBarrageLayout = view?.findViewById(R.id.colorfulBarrageLayout)
        ivBulletSwitch = view?.findViewById(R.id.iv_bullet_switch)
        val ivSend = view?.findViewById<ImageView>(R.id.iv_send)
        // Replaces any touch listener on the input with one that consumes nothing.
        editInputContent.setOnTouchListener(NoOpTouchListener)
        // Swaps the send icon between its on and off images as the input reports whether sending
        // is enabled.
        editInputContent.setOnSendEnableListener(SendEnableListener(ivSend))
        // Each click clears the input and then branches on the mode as it was before the flip. For
        // example, when isNormalChat is true, the click shows the color layout, sets the barrage
        // hint and attaches the 20-character watcher, and only then becomes false.
        ivBulletSwitch?.setOnClickListener {
            editInputContent.setText("")
            if (isNormalChat) {
                colorfulBarrageLayout?.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_bullet_switch)
                    .setImageResource(R.drawable.ic_bullet_screen_on)
                editInputContent.setHint(R.string.op_chat_input_bullet_hint)
                if (mLimitTextWatcher == null) {
                    mLimitTextWatcher = LimitTextWatcher(
                        editInputContent,
                        BARRAGE_MAX_WORD
                    )
                }
                mLimitTextWatcher?.let { editInputContent.addTextChangedListener(it) }
            } else {
                colorfulBarrageLayout?.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_bullet_switch)
                    .setImageResource(R.drawable.ic_bullet_screen_off)
                editInputContent.setHint(R.string.op_chat_input_normal_hint)
                mLimitTextWatcher?.let { editInputContent.removeTextChangedListener(it) }
            }
            isNormalChat = !isNormalChat
        }
        // Both reports fire on every send click, whatever the mode and whatever the outcome.
        ivSend?.setOnClickListener {
            OppoHiidoReporter.reportSearchOpen()
            OppoDataReport.reportStage28()
            if (isNormalChat) {
                onSendButtonClick()
            } else {
                val inputPredicateMsg = CoreManagerBase.getCore(FairChatView::class.java).getInputPredicateMsg()
                // an empty message means sending is allowed, otherwise it is the reason to show
                if (StringUtils.isEmpty(inputPredicateMsg)) {
                    sendBarrage()
                } else {
                    ToastCompat.makeText(
                        BasicConfig.getInstance().appContext,
                        inputPredicateMsg, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        return view
    }

    /**
     * Cuts the text down to maxSize whenever the trimmed text is longer than BARRAGE_MAX_WORD. For
     * example, a pasted text of 25 characters becomes its first 20 characters, with the cursor
     * placed at position 20.
     */
    class LimitTextWatcher(et: EditText, maxSize: Int) : TextWatcher {
        private var mMaxSize = 0
        private var mEditText: EditText? = null
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.toString().trim().length > BARRAGE_MAX_WORD) {
                // When the trimmed text is longer than 20, the untrimmed text has at least 21
                // characters, so this substring stays in range. The setText call enters
                // onTextChanged again, this time with 20 characters, so it stops there.
                mEditText?.setText(s.toString().substring(0, mMaxSize))
                mEditText?.setSelection(mMaxSize)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        init {
            mEditText = et
            mMaxSize = maxSize
        }
    }

    /**
     * Reason 10 gets a prompt to bind a phone in place of the base class's feedback. Every other
     * reason goes to super.
     */
    override fun onCurrentChatSendMessageFeedbackTips(busEventArgs: LiveGatewayEvent) {
        if (busEventArgs.gateway.reason == 10) {
            val fragmentManager: FragmentManager? = fragmentManager
            val context: Context? = context
            // Without a fragment manager or a context the dialog cannot be shown, so a toast
            // asking for real-name verification appears instead.
            if (fragmentManager == null || context == null) {
                ToastUtil.showToast("亲，实名认证后才可以发言哦")
                return
            }
            // The confirm button, which says to bind now, opens verification through
            // VerifiedDialogCallback. The button that says later does nothing.
            CoreManagerBase.getCore(CommonDialog::class.java).showOkCancelDialog(
                fragmentManager, "",
                "当前账号未绑定手机号码，无法发言",
                "马上绑定", "稍后再说", VerifiedDialogCallback(context)
            )
        } else {
            super.onCurrentChatSendMessageFeedbackTips(busEventArgs)
        }
    }

    private fun sendBarrage() {
        val privilegeAction = CoreManagerBase.getCore(PrivilegeAction::class.java)
        val inputMsg = editInputContent.text.toString()
        // Only an exactly empty string is rejected. Text made only of spaces is still sent.
        if (inputMsg.isEmpty()) {
            ToastCompat.makeText(
                BasicConfig.getInstance().appContext,
                "输入内容不能为空",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // White is used when the color layout is missing or returns null.
        val contentColor: String = colorfulBarrageLayout?.getCurColor() ?: "#FFFFFF"
        MLog.debug(TAG, "sendBarrage: inputMsg=$inputMsg,contentColor=$contentColor")
        // The input is cleared before the request is made, whatever its outcome.
        editInputContent.setText("")
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // BarrageSendResultConsumer shows its toasts. Errors are only logged.
        mCompositeDisposable?.add(privilegeAction.sendDanmu(contentColor, inputMsg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                BarrageSendResultConsumer,
                RxUtils.logErrorConsumerWithTag(TAG, "sendBarrage error,see error below.")
            )
        )
    }

    /**
     * Logged-out users see no change. Logged-in users without the colored barrage privilege have
     * the switch hidden. Users with the privilege see the switch only when the remote config
     * reports it as open.
     */
    private fun handleBulletSwitchVisibility(userPrivilegeInfo: UserPrivilegeInfo) {
        MLog.info(TAG, "handleBulletSwitchVisibilityL: userPrivilegeInfo=$userPrivilegeInfo")
        if (LoginUtil.isLogined()) {
            if (userPrivilegeInfo.isCanColorBarrage) {
                MLog.info(TAG, "req barrage publess.")
                // Cancels a pull that may still be running, so only the newest privilege info
                // drives the result.
                RxUtils.dispose(mPublessDisposable)
                mPublessDisposable = Publess.of(DanmuSwitchData::class.java).pull().subscribe(
                    {
                        val isShowBulletSwitch = it.isOpen
                        MLog.info(TAG, "isShowBulletSwitch=$isShowBulletSwitch")
                        // A closed config does not hide the switch; it leaves the current
                        // visibility as it was.
                        if (isShowBulletSwitch) {
                            ivBulletSwitch?.visibility = View.VISIBLE
                            colorfulBarrageLayout?.setCurLevel(userPrivilegeInfo.level)
                        }
                    },
                    RxUtils.logErrorConsumerWithTag(TAG, "get publess value error,see error below.")
                )
            } else {
                MLog.info(TAG, "canColorBarrage is false.")
                ivBulletSwitch?.visibility = View.GONE
            }
        } else {
            MLog.info(TAG, "LoginUtil.isLogined() is false")
        }
    }


    /**
     * Subscribes to privilege updates each time a view is created. The earlier subscription is
     * first removed from the composite, which also disposes it, so only one listener remains.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPrivilegeDisposable?.let { mCompositeDisposable?.remove(it) }
        val disposable = CoreManagerBase.getCore(PrivilegeAction::class.java)
            .observeUserPrivilegeInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userPrivilegeInfo ->
                    MLog.info(TAG, "danmuColorSetting receive:$userPrivilegeInfo")
                    // Null emissions are skipped, so the switch state stays as it was.
                    if (userPrivilegeInfo != null) {
                        handleBulletSwitchVisibility(userPrivilegeInfo = userPrivilegeInfo)
                    }
                }
            )
        mPrivilegeDisposable = disposable
        mCompositeDisposable?.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(mPublessDisposable)
        // Disposing the composite cancels any barrage send still running and the privilege
        // subscription.
        mCompositeDisposable?.dispose()
        mCompositeDisposable?.clear()
    }


}
