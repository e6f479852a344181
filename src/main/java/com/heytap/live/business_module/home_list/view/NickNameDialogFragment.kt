/*
 * Shows a dialog where the user enters a new nickname, clears the field, rolls a random nickname,
 * cancels or confirms. Confirming trims the text and checks it in order: empty, then length and
 * allowed characters, then digits only. Only a name that passes all three goes to
 * UsernameModifier. A successful change updates the in-memory user info, notifies the task and
 * video managers, and closes the dialog; a failure shows the returned error in the tip line. The
 * optional IModifyNameResult listener hears every confirm result and every close made through
 * close().
 */
package com.heytap.live.business_module.home_list.view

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
import com.heytap.live.LiveApplication
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.live.business_module.home_list.viewmodel.UsernameModifier
import com.heytap.live.business_module.modelstat.HomePageStat
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.heytap.live.databinding.LiveNicknameDialogBinding
import com.heytap.login.LoginManager
import java.util.regex.Pattern

class NickNameDialogFragment : DialogFragment, DialogInterface.OnKeyListener, View.OnClickListener {

    private var mBinding: LiveNicknameDialogBinding? = null
    private val mReNameViewModel = UsernameModifier()
    /**
     * Stays null when the no-argument constructor is used, so every call on it is null-safe.
     */
    private var mIModifyNameResult: IModifyNameResult? = null

    interface IModifyNameResult {
        fun onModifyNameResult(isSuccess: Boolean, msg: String?)

        fun onDismissed()
    }

    /**
     * Fragments need a public no-argument constructor to be recreated by the framework; an
     * instance made this way has no result listener.
     */
    constructor()

    constructor(iResult: IModifyNameResult) {
        mIModifyNameResult = iResult
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LiveDialogNoClickable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.live_nickname_dialog,
            container,
            false
        )

        // Every edit wipes the previous error tip. The clear button shows only when the trimmed
        // text is non-empty, so input of just spaces keeps it hidden.
        mBinding?.nicknameInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                mBinding?.nicknameTip?.text = ""
                val edit = s.toString()
                if (edit.trim().isNotEmpty()) {
                    mBinding?.nicknameClear?.visibility = View.VISIBLE
                } else {
                    mBinding?.nicknameClear?.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // nothing
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // nothing
            }

        })

        // The underline below the input turns red while the field has focus and returns to the
        // faint black colour when focus leaves.
        mBinding?.nicknameInput?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding?.etBottomline?.setBackgroundColor(
                    AppContextHolder.getInstance().appContext.resources.getColor(
                        R.color.live_red_default
                    )
                )
            } else {
                mBinding?.etBottomline?.setBackgroundColor(
                    AppContextHolder.getInstance().appContext.resources.getColor(
                        R.color.live_10_black
                    )
                )
            }
        }

        mBinding?.nicknameClear?.setOnClickListener(this)
        mBinding?.nicknameDice?.setOnClickListener(this)
        mBinding?.nicknameNeg?.setOnClickListener(this)
        mBinding?.nicknamePos?.setOnClickListener(this)

        // Routes the dialog's key events to onKey, which swallows the back key.
        dialog?.setOnKeyListener(this)
        dialog?.context?.let {
            HomePageStat.reportHomeShow(it)
        }

        return mBinding?.root

    }

    override fun onStart() {
        super.onStart()
        val dm = AppContextHolder.getInstance().appContext.resources.displayMetrics.widthPixels
        // Makes the dialog full screen width minus 20dp on each side. For example, at 1080px wide
        // and density 3, 20dp is 60px, giving a 960px wide window.
        dialog?.window?.setLayout(dm - DisplayUtils2.dp2px(context, 20f) * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.nickname_clear -> mBinding?.nicknameInput?.text?.clear()
            R.id.nickname_dice -> {
                mBinding?.nicknameInput?.text?.clear()
                val random = randomNickname()
                // Replaces the field with a generated name and puts the cursor at its end so the
                // user can keep typing.
                mBinding?.nicknameInput?.setText(random)
                mBinding?.nicknameInput?.setSelection(random.length)
            }

            R.id.nickname_neg -> close()
            R.id.nickname_pos -> {
                val nickname = mBinding?.nicknameInput?.text.toString().trim()
                // Checks run in a fixed order, each with its own message. "a" fails the 2–18
                // length rule and gets the sensitive-character tip. "12345" passes the pattern but
                // is rejected as digits only. "小明_1" reaches the server request.
                if (nickname.isNotEmpty()) {
                    if (regxNickName(nickname)) {
                        if (!isNumeric(nickname)) {
                            mReNameViewModel.modifyUsername(nickname, object : UsernameModifier.ModifyCallback {
                                override fun noNetwork() {
                                    ToastUtils.showToast(context, R.string.live_no_network_check, false)
                                }

                                // On success the name is written into the cached user info before
                                // close(), so screens reading memory see it at once. On failure
                                // the dialog stays open with the returned message.
                                override fun onModifyResult(success: Boolean, errorMsg: String?, newName: String?) {
                                    if (success) {
                                        // 保存到内存
                                        LoginManager.getInstance().getUserInfoFromMem()?.let {
                                            it.nickname = nickname
                                        }
                                        dialog?.context?.let {
                                            HomePageStat.reportHomeClick(it)
                                        }
                                        UserTaskOperator.getInstance()?.notifyModifyName()
                                        LiveApplication.mIYoliVideoManagerOp.getLiveYoliVideoManager()?.modifyNameSuccess()
                                        close()
                                    } else {
                                        mBinding?.nicknameTip?.text = errorMsg
                                    }
                                    // Runs for both outcomes. On success close() has already run,
                                    // so the listener gets onDismissed before onModifyNameResult.
                                    mIModifyNameResult?.onModifyNameResult(success, errorMsg)
                                }
                            })
                        } else {
                            mBinding?.nicknameTip?.text = AppContextHolder.getInstance().appContext.resources.getString(R.string.live_not_pure_number)
                        }
                    } else {
                        mBinding?.nicknameTip?.text = AppContextHolder.getInstance().appContext.resources.getString(R.string.live_nickname_sensitive_character)
                    }
                } else {
                    ToastUtils.showToast(context, R.string.live_nickname_notnull, false)
                }
            }
        }
    }

    private fun close() {
        val activity = dialog?.context
        // The keyboard is hidden using the input's window token before dismissal, while that token
        // is still attached; with no token nothing is hidden.
        hideKeyboard(activity, mBinding?.nicknameInput?.windowToken)
        dismiss()
        mIModifyNameResult?.onDismissed()
    }

    private fun hideKeyboard(activity: Context?, token: IBinder?) {
        if (token != null) {
            val imm: InputMethodManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 限制2-18个字符
     */
    private fun regxNickName(nickname: String): Boolean {
        val length = nickname.length
        if (2 > length || 18 < length) {
            return false
        }
        val pattern =
            Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9_\\-]+$") //只允许汉字、数字、字母、下划线和连字符
        val matcher = pattern.matcher(nickname)
        // The ^ and $ anchors make find() require the whole string to consist of allowed
        // characters.
        val nameValid = matcher.find()
        return nameValid
    }

    private fun isNumeric(str: String): Boolean {
        val pattern =
            Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }

    private fun randomNickname(): String {
        val nickname = StringBuilder()

        val list1 = AppContextHolder.getInstance().appContext.resources.getStringArray(R.array.name_array_a)
        val list2 = AppContextHolder.getInstance().appContext.resources.getStringArray(R.array.name_array_b)
        val list3 = AppContextHolder.getInstance().appContext.resources.getStringArray(R.array.name_array_c)

        // Each part is appended only when its array has entries, so the name joins up to three
        // random pieces; if all three arrays are empty the result is an empty string.
        if (list1.isNotEmpty()) {
            nickname.append(list1[list1.indices.random()])
        }
        if (list2.isNotEmpty()) {
            nickname.append(list2[list2.indices.random()])
        }
        if (list3.isNotEmpty()) {
            nickname.append(list3[list3.indices.random()])
        }

        return nickname.toString()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed for both its down and up events, so the dialog closes only
        // through the cancel button or a successful confirm. All other keys keep their default
        // handling.
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                true
            }
            else -> false
        }
    }
}
