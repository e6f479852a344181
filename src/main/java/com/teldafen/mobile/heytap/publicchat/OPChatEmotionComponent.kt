/*
 * Customizes the shared chat-emotion input for the public chat area by adding a switch between
 * normal chat and a colorful barrage mode. onCreateView can hide the hot words and emotion button,
 * then wires the mode switch and the send button. onViewCreated subscribes to user privilege info,
 * and each update uses login state, canColorBarrage and a pulled switch config to decide whether
 * the mode switch shows. The isNormalChat flag routes each send either to the base class or to
 * sendBarrage, which posts through PrivilegeCore with the palette's current color. Rx work is
 * tracked in mCompositeDisposable and mPublessDisposable, and onDestroy disposes both.
 */
package com.teldafen.mobile.heytap.publicchat

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.duowan.mobile.entlive.events.HandlerHolderEvent
import com.example.configcenter.Publess
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.api.YY2OPVerifiedAction
import com.teldafen.mobile.heytap.barrage.config.DanmuSwitchData
import com.teldafen.mobile.heytap.privilege.PrivilegeCore
import com.teldafen.mobile.heytap.privilege.info.UserPrivilegeInfo
import com.teldafen.mobile.heytap.privilege.view.ColorfulBarrageLayout
import com.teldafen.mobile.heytap.report2.OPDataReporter
import com.yy.ent.mobile.heytap.danmu.domain.pb.nano.Danmu
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent
import com.yy.mobile.ui.chatemotion.EmotionChatEditText
import com.yy.mobile.ui.dialog.DialogHelper
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.ui.utils.dialog.OkCancelListener
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.HiidoStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * <p> 公聊吐槽区头的输入组件，做了一些定制
 */
class OPChatEmotionComponent : ChatEmotionComponent() {
    companion object {
        const val TAG = "OPChatEmotionComponent"
        /**
         * Character cap for barrage input, enforced through LimitTextWatcher; normal chat input is
         * not limited by it.
         */
        private const val BARRAGE_MAX_WORD = 20
    }

    private var colorfulBarrageLayout: ColorfulBarrageLayout? = null
    private var ivBulletSwitch: ImageView? = null
    /**
     * Holds the privilege subscription and every barrage send, so onDestroy can dispose all of
     * them together.
     */
    private var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Kept outside the composite so each privilege update can dispose the previous config pull
     * before starting a new one.
     */
    private var mPublessDisposable: Disposable? = null
    private var mPrivilegeDisposable: Disposable? = null
    /**
     * True sends through the base class, false sends a barrage; only the bullet switch click flips
     * it.
     */
    private var isNormalChat = true
    /**
     * Created on the first switch into barrage mode and reused, so the same instance can be
     * removed when switching back.
     */
    private var mLimitTextWatcher: LimitTextWatcher? = null

    /**
     * Filled in from the component arguments; false hides the emotion button in onCreateView.
     */
    @Autowired(desc = "true 展示yy表情按钮", name = "showBtnEmotion")
    var showBtnEmotion = true

    @Autowired(desc = "true 展示yy热词", name = "showHotWords")
    var showHotWords = true

    override fun onCreateChatPluginComponent(): OPChatPluginComponent {
        return OPChatPluginComponent()
    }

    override fun getLayoutResId(): Int {
        return R.layout.op_fragment_chat_emotion_component
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        //删除热词部分
        if (!showHotWords) {
            hotWordsSummaryContainer?.visibility = View.GONE
            rlHotWordsSummaryContainerRoot?.visibility = View.GONE
        }

        //删除表情按钮
        if (!showBtnEmotion) {
            btnEmotion?.visibility = View.GONE
            btnEmotion = null
        }

        colorfulBarrageLayout = view?.findViewById(R.id.colorfulBarrageLayout)
        ivBulletSwitch = view?.findViewById(R.id.iv_bullet_switch)
        val ivSend = view?.findViewById<ImageView>(R.id.iv_send)
        // The listener returns false, so touches still reach the EditText's own handling.
        editInputContent.setOnTouchListener(EmptyTouchListener.EMPTY_TOUCH_LISTENER)
        // Swaps the send icon between its on and off drawables whenever the edit text reports a
        // change in whether sending is allowed.
        editInputContent.setOnSendEnableListener(SendButtonStateListener(ivSend))
        ivBulletSwitch?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clearing first keeps text from carrying across modes, and in barrage mode the
                // field is empty before the limit watcher is attached.
                editInputContent.setText("")
                // The if-expression yields the new mode: entering barrage gives false, leaving it
                // gives true.
                isNormalChat = if (isNormalChat) {
                    colorfulBarrageLayout?.visibility = View.VISIBLE
                    this@OPChatEmotionComponent.view!!
                        .findViewById<ImageView>(R.id.iv_bullet_switch)
                        .setImageResource(R.drawable.ic_bullet_screen_on)
                    editInputContent.setHint(R.string.op_chat_input_bullet_hint)
                    if (mLimitTextWatcher == null) {
                        mLimitTextWatcher = LimitTextWatcher(editInputContent!!, BARRAGE_MAX_WORD)
                    }
                    // Paired with the remove in the other branch, so the watcher is registered at
                    // most once at a time.
                    editInputContent.addTextChangedListener(mLimitTextWatcher)
                    false
                } else {
                    colorfulBarrageLayout?.visibility = View.GONE
                    this@OPChatEmotionComponent.view!!
                        .findViewById<ImageView>(R.id.iv_bullet_switch)
                        .setImageResource(R.drawable.ic_bullet_screen_off)
                    editInputContent.setHint(R.string.op_chat_input_normal_hint)
                    if (mLimitTextWatcher != null) {
                        editInputContent.removeTextChangedListener(mLimitTextWatcher)
                    }
                    true
                }
            }

        })

        ivSend?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //无论普通弹幕还是彩色弹幕，都上报一下发弹幕
                //上报yy和官渠道
                HiidoStatisticReporter.reportClickSendDanmu()
                OPDataReporter.reportOnSendPublicChat()

                //普通聊天
                if (isNormalChat) {
                    onSendButtonClick()
                } else {
                    //先判断当前能否发言
                    val core = CoreManagerBase.getCore(ChatInputView::class.java)
                    val errorResultForInvalidChat = core.errorResultForInvalidChat
                    if (StringUtils.isEmpty(errorResultForInvalidChat)) {
                        sendBarrage()
                    } else {
                        val context = BasicConfig.getInstance().appContext
                        val toast = ToastCompat.makeText(context, errorResultForInvalidChat, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            }
        })

        return view
    }

    /**
     * Holds no state, so a single shared instance serves every input.
     */
    private class EmptyTouchListener : View.OnTouchListener {
        companion object {
            val EMPTY_TOUCH_LISTENER = EmptyTouchListener()
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return false
        }
    }

    /**
     * On confirm, it looks up YY2OPVerifiedAction through RepluginBridge and opens its
     * verification screen with the captured context. If the lookup returns null, nothing happens,
     * and cancel does nothing either.
     */
    private class VerifyDialogListener(private val context: Context) : OkCancelListener {
        override fun onOk() {
            val yy2OPVerifiedAction =
                RepluginBridge.getApi<YY2OPVerifiedAction>(
                    YY2OPVerifiedAction::class.java
                )
            yy2OPVerifiedAction?.showVerifiedActivity(context, null)
        }

        override fun onCancel() {
        }
    }

    override fun onCurrentChatSendMessageFeedbackTips(busEventArgs: HandlerHolderEvent) {
        // Only reason 10 is handled here, and every other reason goes to the base class. A
        // phone-binding dialog needs both a fragment manager and a context; without them a
        // verification toast is shown instead.
        if (busEventArgs.et.reason == 10) {
            val fragmentManager = fragmentManager
            val context = context
            if (fragmentManager != null && context != null) {
                CoreManagerBase.getCore(DialogHelper::class.java)
                    .showOkCancelDialog(
                        fragmentManager,
                        "",
                        "当前账号未绑定手机号码，无法发言",
                        "马上绑定",
                        "稍后再说",
                        VerifyDialogListener(context)
                    )
            } else {
                ToastUtil.showToast("亲，实名认证后才可以发言哦")
            }
        } else {
            super.onCurrentChatSendMessageFeedbackTips(busEventArgs)
        }
    }


    /**
     * Truncates the text whenever its trimmed length exceeds the limit.
     */
    class LimitTextWatcher(et: EditText, maxSize: Int) : TextWatcher {
        private val mMaxSize: Int;
        private var mEditText: EditText? = null;

        init {
            mMaxSize = maxSize;
            mEditText = et;
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }


        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The check compares against BARRAGE_MAX_WORD while the cut uses mMaxSize, and this
            // component passes the same value for both. With 20, typing a 21st non-space character
            // resets the text to its first 20 characters with the cursor at index 20. The setText
            // call re-enters this method, but the second pass sees 20 characters and stops.
            val trim = s.toString().trim()
            if (trim.length > BARRAGE_MAX_WORD) {
                mEditText?.setText(s.toString().substring(0, mMaxSize))
                mEditText?.setSelection(mMaxSize)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Stateless, so it is shared as one instance; it turns the send response code into a user
     * toast on the main thread.
     */
    private class SendDanmuResponseHandler : Consumer<Danmu.SendDanmuResp> {

        companion object {
            val SEND_DANMU_HANDLER = SendDanmuResponseHandler()
        }

        override fun accept(resp: Danmu.SendDanmuResp) {
            MLog.info(TAG, "sendBarrage response $resp")
            val contextBasicConfig = BasicConfig.getInstance().appContext
            // Codes 500 and 1 to 3 all show the same send-failed message, while 4, 5 and 6 show
            // their own messages about pausing, phone binding and the daily quota. Any other code
            // shows nothing.
            when (resp.result) {
                500 -> {
                    Toast.makeText(contextBasicConfig, "弹幕发送失败", Toast.LENGTH_SHORT).show()
                }
                1 -> {
                    Toast.makeText(contextBasicConfig, "弹幕发送失败", Toast.LENGTH_SHORT).show()
                }
                2 -> {
                    Toast.makeText(contextBasicConfig, "弹幕发送失败", Toast.LENGTH_SHORT).show()
                }
                3 -> {
                    Toast.makeText(contextBasicConfig, "弹幕发送失败", Toast.LENGTH_SHORT).show()
                }
                4 -> {
                    Toast.makeText(contextBasicConfig, "暂停使用", Toast.LENGTH_SHORT).show()
                }
                5 -> {
                    Toast.makeText(contextBasicConfig, "发送弹幕需要先绑定手机号哦~", Toast.LENGTH_SHORT).show()
                }
                6 -> {
                    Toast.makeText(contextBasicConfig, "今日弹幕已用完，明天再试试吧", Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }
        }
    }


    /**
     * Posts the current input as a barrage in the palette's current color. The empty check does
     * not trim, so whitespace-only text is still sent.
     */
    private fun sendBarrage() {
        val barrageCore = CoreManagerBase.getCore(PrivilegeCore::class.java)
        val inputMsg = editInputContent.getText().toString()
        if (inputMsg.isEmpty()) {
            val toast = ToastCompat.makeText(BasicConfig.getInstance().appContext, "输入内容不能为空", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        // White is the fallback when the palette view was not found in the layout.
        val contentColor = colorfulBarrageLayout?.getCurColor() ?: "#FFFFFF"

        MLog.debug(TAG, "sendBarrage: inputMsg=$inputMsg,contentColor=$contentColor")
        // The input is cleared before the request, so the text is gone even if the send fails;
        // errors are only logged through RxUtils.errorConsumer.
        editInputContent.setText("")
        mCompositeDisposable?.add(barrageCore.sendBarrage(contentColor, inputMsg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SendDanmuResponseHandler.SEND_DANMU_HANDLER, RxUtils.errorConsumer(TAG, "sendBarrage error,see error below.")))
    }

    /**
     * A user who is not logged in leaves the switch as it is, and one without canColorBarrage has
     * it hidden. Otherwise the switch config is pulled: an open switch shows the icon and sets the
     * palette level, while a closed one changes nothing.
     */
    private fun handleBulletSwitchVisibility(userPrivilegeInfo: UserPrivilegeInfo) {
        MLog.info(TAG, "handleBulletSwitchVisibilityL: userPrivilegeInfo=$userPrivilegeInfo")
        if (LoginUtil.isLogined()) {
            if (userPrivilegeInfo.canColorBarrage) {
                MLog.info(TAG, "req barrage publess.")

                // Disposes any earlier pull, so repeated privilege updates leave only the latest
                // one live.
                RxUtils.dispose(mPublessDisposable)

                mPublessDisposable = Publess.of(DanmuSwitchData::class.java)
                    .pull()
                    .subscribe(object : Consumer<DanmuSwitchData?> {
                        override fun accept(data: DanmuSwitchData?) {
                            val isOpen = data!!.isOpen
                            MLog.info(TAG, "isShowBulletSwitch=$isOpen")
                            if (isOpen) {
                                //显示图标
                                ivBulletSwitch?.visibility = View.VISIBLE
                                colorfulBarrageLayout?.setCurLevel(userPrivilegeInfo.level)
                            }
                        }
                    }, RxUtils.errorConsumer(TAG, "get publess value error,see error below."))
            } else {
                MLog.info(TAG, "canColorBarrage is false.")
                ivBulletSwitch?.visibility = View.GONE
            }
        } else {
            MLog.info(TAG, "LoginUtil.isLogined() is false")
        }
    }

    private class SendButtonStateListener(private val sendButton: ImageView?) : EmotionChatEditText.SendEnableListener {
        override fun onSendEnable(enable: Boolean) {
            if (enable) {
                sendButton?.setImageResource(R.drawable.ic_send_chat_on)
            } else {
                sendButton?.setImageResource(R.drawable.ic_send_chat_off)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // CompositeDisposable.remove also disposes the item, so a recreated view never keeps two
        // privilege subscriptions active.
        mPrivilegeDisposable?.let { mCompositeDisposable?.remove(it) }
        //监听用户特权信息
        val privilegeObservable = CoreManagerBase.getCore(PrivilegeCore::class.java)
            .subscribeUserPrivilegeInfo()//获取特权信息
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { info ->
                MLog.info(TAG, "danmuColorSetting receive:$info")
                // Null privilege info is ignored, which leaves the switch visibility unchanged.
                info?.let {
                    handleBulletSwitchVisibility(it)
                }
            }
        mPrivilegeDisposable = privilegeObservable
        mCompositeDisposable?.add(privilegeObservable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The config pull is not in the composite, so it has to be disposed separately here.
        RxUtils.dispose(mPublessDisposable)
        // Once disposed, the composite disposes anything added later, so a send attempted after
        // destroy is cancelled at once.
        mCompositeDisposable?.dispose()
        mCompositeDisposable?.clear()
    }


}
