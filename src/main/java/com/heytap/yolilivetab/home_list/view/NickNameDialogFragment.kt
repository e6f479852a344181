/*
 * Shows a dialog for editing the user's nickname and submits it through NicknameRepository. Views
 * come from a data-binding layout, and all four buttons route into one onClick that dispatches on
 * view id. The positive button checks the trimmed text in a fixed order (empty, length and
 * characters, digits only) before sending it. The repository's callback either shows an error in
 * the tip text or refreshes user info and closes. close() is the one exit path, since onKey
 * swallows the back key, and every close reports cancelDialog to the ModifyNameCallback.
 */
package com.heytap.yolilivetab.home_list.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.heytap.login.LoginManager
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.databinding.LivetabNicknameDialogBinding
import com.heytap.yolilivetab.home_list.stat.LiveListStatistics
import com.heytap.yolilivetab.home_list.viewmodel.NicknameRepository
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * nickname edit dialog.
 */
class NickNameDialogFragment(activity: Activity, iResult: ModifyNameCallback):
    DialogFragment(), DialogInterface.OnKeyListener, View.OnClickListener {

    /**
     * Null until onCreateView inflates the layout, so every view access goes through safe calls.
     */
    private var mBinding: LivetabNicknameDialogBinding? = null
    private val mReNameViewModel = NicknameRepository()
    private var mActivity: Activity = activity

    /**
     * Gets cancelDialog on every close() and modifyName after each server reply, but not on the
     * no-network path.
     */
    private var mIModifyNameResult : ModifyNameCallback? = iResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(
            STYLE_NORMAL,
            R.style.LiveDialogNoClickable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.livetab_nickname_dialog, container, false)
        mBinding?.nicknameInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Any edit clears the previous error tip. The clear button shows only when the
                // trimmed text is non-empty, so input of only spaces hides it.
                mBinding?.tipText?.text = ""
                if (s.toString().trim().isNotEmpty()) {
                    mBinding?.clearButton?.visibility = View.VISIBLE
                } else {
                    mBinding?.clearButton?.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The underline is red while the input has focus and turns back to the light colour when
        // it loses focus.
        mBinding?.nicknameInput?.setOnFocusChangeListener {view, focus->
            if (focus){
                mBinding?.bottomLine?.setBackgroundColor(AppContextHolder.getInstance().appContext.resources.getColor(R.color.red_default))
            }else{
                mBinding?.bottomLine?.setBackgroundColor(AppContextHolder.getInstance().appContext.resources.getColor(R.color.livetab_10_black))
            }
        }

        // The click ids that onClick matches on must match the ids of these four views in the
        // layout.
        mBinding?.clearButton?.setOnClickListener(InvokeClickListener(this::onClick))
        mBinding?.diceButton?.setOnClickListener(InvokeClickListener(this::onClick))
        mBinding?.negativeButton?.setOnClickListener(InvokeClickListener(this::onClick))
        mBinding?.positiveButton?.setOnClickListener(InvokeClickListener(this::onClick))
        // Routes key events to onKey, which consumes the back key so the dialog can only be closed
        // by its buttons.
        dialog?.setOnKeyListener(this)
        LiveListStatistics.nickNameDialog(mActivity)
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        val dm = AppContextHolder.getInstance().appContext.resources.displayMetrics
        val width = dm.widthPixels
        // The width is the screen width minus a 20dp margin on each side, e.g. 1080px at density 3
        // gives 1080 - 60*2 = 960px. The height wraps the content.
        dialog?.window?.setLayout(
            width - DisplayUtils2.dp2px(
                context,
                20F
            ) * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.nickname_clear -> {
                mBinding?.nicknameInput?.text?.clear()
            }
            R.id.nickname_dice -> {
                mBinding?.nicknameInput?.text?.clear()
                val name = randomNickname()
                mBinding?.nicknameInput?.setText(name)
                // Moves the cursor after the generated name. The name is not validated here; it
                // goes through the same checks when confirmed.
                mBinding?.nicknameInput?.setSelection(name.length)
            }
            R.id.nickname_neg -> {
                close()
            }
            R.id.nickname_pos -> {
                val name = mBinding?.nicknameInput?.text.toString().trim()
                // Check order: empty text shows a toast, a bad length or character shows the
                // sensitive-character tip, and all digits shows the not-pure-number tip. Only a
                // name that passes all of these is submitted.
                if (name.isNotEmpty()){
                    // regex filter
                    if (regxNickName(name)){
                        if(!isNumeric(name)){
                            mReNameViewModel.setNicknameResult(name,
                                object : NicknameRepository.NicknameCallback {
                                override fun noNetwork() {
                                    ToastUtils.showToast(context,
                                        R.string.no_network_unified,false)
                                }

                                override fun getResult(result: Boolean, resultMsg: String?, userName: String?) {
                                    if (result) {
                                        // The refresh runs in GlobalScope, so it is not cancelled
                                        // when the dialog is dismissed just after.
                                        GlobalScope.launch {
                                            LoginManager.getInstance().updateUserInfo()
                                        }
                                        LiveListStatistics.modifyNameSuccess(mActivity)
                                        // On success, close() fires cancelDialog before
                                        // modifyName. On failure the dialog stays open and shows
                                        // the server message.
                                        close()
                                    }else {
                                        mBinding?.tipText?.text = resultMsg
                                    }
                                    mIModifyNameResult?.modifyName(result, resultMsg)
                                }
                            })
                        } else {
                            mBinding?.tipText?.text = AppContextHolder.getInstance().appContext.resources.getString(R.string.livetab_not_pure_number)
                        }
                    } else {
                        mBinding?.tipText?.text = AppContextHolder.getInstance().appContext.resources.getString(R.string.livetab_nickname_sensitive_character)
                    }
                } else {
                    ToastUtils.showToast(context, R.string.livetab_nickname_notnull, false)
                }
            }
        }
    }

    private fun close() {
        // Dismisses first, then hides the keyboard using the input's window token. hideKeyboard
        // does nothing if that token is null.
        this@NickNameDialogFragment.dismiss()
        hideKeyboard(mActivity, mBinding?.nicknameInput?.windowToken)
        mIModifyNameResult?.cancelDialog()
    }

    private fun hideKeyboard(activity: Activity, windowToken: IBinder?) {
        windowToken?.run {
            val imm = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.hideSoftInputFromWindow(
                this,
                InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 正则表达式校验输入昵称是否合法
     */
    private fun regxNickName(name:String): Boolean {
        val length = name.length
        // Length counts UTF-16 chars, so "a" (1) and any 19-char name are rejected, while 2 to 18
        // pass through to the character check.
        if (2 > length || 18 < length) {
            return false
        }
        // Allows CJK ideographs in U+4E00–U+9FA5, ASCII letters, digits, underscore and hyphen.
        // The ^...$ anchors make find() test the whole string, so "ab c" fails on its space.
        val nameRegex = "^[\\u4e00-\\u9fa5a-zA-Z0-9_\\-]+\$"
        val isValid = Pattern.compile(nameRegex)
            .matcher(name).find()

        if (!isValid) {
            return false
        }

        return true
    }

    private fun isNumeric(sSrc: String): Boolean {
        // Input the string to be matched
        val pattern: Pattern = Pattern.compile("[0-9]*")
        // matches() must cover the whole string: "123" is numeric, "12a" is not. The pattern also
        // accepts the empty string, but the caller has already rejected empty names.
        val isNum: Matcher = pattern.matcher(sSrc)
        if (!isNum.matches()) {
            return false
        }
        return true
    }

    /**
     * 一键生成随机昵称
     */
    private fun randomNickname(): String {
        // Joins one random entry from each of three string arrays in order, skipping any array
        // that is empty.
        val str = StringBuilder()
        val aPrefix = AppContextHolder.getInstance().appContext.resources.getStringArray(R.array.name_array_a)
        val bPrefix = AppContextHolder.getInstance().appContext.resources.getStringArray(R.array.name_array_b)
        val cPrefix = AppContextHolder.getInstance().appContext.resources.getStringArray(R.array.name_array_c)

        if (aPrefix.isNotEmpty()){
            str.append(aPrefix[aPrefix.indices.random()])
        }
        if (bPrefix.isNotEmpty()){
            str.append(bPrefix[bPrefix.indices.random()])
        }
        if (cPrefix.isNotEmpty()){
            str.append(cPrefix[cPrefix.indices.random()])
        }
        return str.toString()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return when(keyCode){
            // Returning true consumes both the down and up events of back, so the dialog is never
            // dismissed by back. Other keys get default handling.
            KeyEvent.KEYCODE_BACK ->  true
            else ->  false
        }
    }

    /**
     * 回调接口
     * 1、cancelDialog ：取消事件回调
     * 2、modifyName : 修改昵称成功/失败(失败原因)
     */
    interface ModifyNameCallback{
        /**
         * Called from close(), so it fires both on cancel and after a successful rename.
         */
        fun cancelDialog()
        /**
         * resultMsg is the server's message, which is also shown in the tip text on failure.
         */
        fun modifyName(result : Boolean, resultMsg : String?)
    }
}
