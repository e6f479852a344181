/*
 * Screen for confirming a youth-mode action with an SMS code. It shows the phone number taken from
 * the intent, else from the login user info, else after a background refresh. It asks the view
 * model to send a code and, once one is sent, runs a 60-second countdown on the request button.
 * The typed code is trimmed, hashed with Md5Util and checked together with the reason. When the
 * check passes, a youth-mode preference is updated for the current uid and the activity finishes.
 */
package com.heytap.live.youth_mode.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.tools.util.Md5Util
import com.heytap.live.app_instance.font.FontAdapter
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.plugin.youthmode.LiveActivityForgetPwdBinding
import com.heytap.live.plugin.youthmode.R
import com.heytap.live.youth_mode.base.KeyboardUtils
import com.heytap.live.youth_mode.pb.PbBoolResult
import com.heytap.live.youth_mode.util.ToastHelper
import com.heytap.live.youth_mode.viewModel.ForgetPwdViewMode
import com.heytap.live.youth_mode.viewModel.YouthModeViewModel
import com.heytap.login.LoginManager
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ForgetPwdActivity: BaseActivity() {

    private var dataBinding: LiveActivityForgetPwdBinding? = null
    /**
     * Reason extra, sent with both view model requests and compared against the companion values
     * in verificationCode.
     */
    private var resaon: String = ""
    private var phoneNum: String = ""
    private var userInfoDisposable: Disposable? = null

    companion object {
        var resaonContinue = "continue"
        var resaonClose = "close"

        /**
         * These extra keys must match the ones read back in onCreate.
         */
        fun startForgetPwdActivity(context: Context, resaon: String?, phoneNum: String?) {
            val intent = Intent(context, ForgetPwdActivity::class.java)
            intent.putExtra("resaon", resaon)
            intent.putExtra("phoneNum", phoneNum)
            context.startActivity(intent)
        }
    }

    private val viewModel by lazy { ViewModelProviders.of(this@ForgetPwdActivity).get(ForgetPwdViewMode::class.java) }
    /**
     * Blocks repeated code requests while one is in flight; the request observer or the error
     * consumer clears it.
     */
    private var IS_PRESS_GETCODE: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, which makes retrievePhoneNum fall back to the
        // login user info.
        resaon = intent.getStringExtra("resaon") ?: ""
        phoneNum = intent.getStringExtra("phoneNum") ?: ""
        dataBinding = DataBindingUtil.setContentView(this, R.layout.live_activity_forget_pwd)

        dataBinding?.header?.title?.text = resources.getText(R.string.live_forget_pwd)
        dataBinding?.header!!.editHistory.visibility = View.GONE
        dataBinding?.tvPhoneNum!!.text = phoneNum
        val clickListener = View.OnClickListener {
            onClick(it.id)
        }

        dataBinding?.header!!.settingReturn.setOnClickListener(clickListener)
        dataBinding?.ivClearEd!!.setOnClickListener(clickListener)
        dataBinding?.tvGetVarietyCodeBtn!!.setOnClickListener(clickListener)
        dataBinding?.btnEnter!!.setOnClickListener(clickListener)
        FontAdapter.fontAdaptation(dataBinding?.btnEnter!!, true)
        dataBinding?.edVarietyCodeNum!!.setOnEditorActionListener(NoOpEditorActionListener.instance);
        // Enter stays disabled until afterTextChanged sees at least six characters.
        dataBinding?.btnEnter!!.isClickable = false

        dataBinding?.edVarietyCodeNum!!.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                // For example "12345" keeps Enter disabled and the clear icon hidden, while
                // "123456" enables both. Tapping the clear icon empties the field, which runs this
                // watcher again and disables Enter.
                if(p0!!.length >= 6) {
                    dataBinding?.ivClearEd!!.visibility = View.VISIBLE
                    dataBinding?.btnEnter!!.background = getDrawable(R.drawable.live_btn_forget_pwd_press_enable_bg)
                    dataBinding?.btnEnter!!.setTextColor(Color.WHITE)
                    dataBinding?.btnEnter!!.isClickable = true
                } else {
                    dataBinding?.ivClearEd!!.visibility = View.GONE
                    dataBinding?.btnEnter!!.background = getDrawable(R.drawable.live_btn_forget_pwd_bg)
                    dataBinding?.btnEnter!!.setTextColor(resources.getColor(R.color.live_forget_pwd_text_btn))
                    dataBinding?.btnEnter!!.isClickable = false
                }
            }

        })

    }

    /**
     * Returning false leaves the keyboard's default action handling in place.
     */
    private class NoOpEditorActionListener : TextView.OnEditorActionListener {
        companion object {
            val instance : TextView.OnEditorActionListener = NoOpEditorActionListener()
        }
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return false
        }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()

        //retrieve phone number
        if(!retrievePhoneNum()) {
            // Runs only when neither the intent nor the cached user info gives a number: it
            // refreshes user info in the background and subscribes, so the number appears when the
            // observable emits on the main thread.
            updateLoginState()

            // Disposes any earlier subscription so repeated resumes don't stack subscribers;
            // onPause also disposes it.
            userInfoDisposable?.dispose()
                userInfoDisposable = LoginManager.getInstance().getUserInfoObservable()
                    .observeOn(Schedulers.from(AppExecutors.mainThread()))
                    .subscribe({ t ->
                        if(dataBinding?.tvPhoneNum != null) {
                            phoneNum = t.fakeUid
                            dataBinding?.tvPhoneNum!!.text = phoneNum
                        }
                    }, { })
        }
    }

    override fun onPause() {
        userInfoDisposable?.dispose()
        userInfoDisposable = null
        super.onPause()
    }

    override fun onDestroy() {
        // Drops pending countdown ticks so none runs after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun updateLoginState() {
        // post to backgroud thread
        GlobalScope.launch {
            LoginManager.getInstance().updateUserInfo()
        }
    }

    /**
     * Returns true once a number is shown. A number from the intent takes precedence over the
     * in-memory user info.
     */
    private fun retrievePhoneNum() : Boolean {
        if (TextUtils.isEmpty(phoneNum)) {
            val userInfo = LoginManager.getInstance().getUserInfoFromMem()
            if (userInfo != null) {
                phoneNum = userInfo.fakeUid
                if (!TextUtils.isEmpty(phoneNum)) {
                    dataBinding?.tvPhoneNum!!.text = phoneNum
                    return true
                }
            }
        } else {
            dataBinding?.tvPhoneNum!!.text = phoneNum
            return true
        }
        return false
    }

    fun finishAct() {
        finish()
    }

    fun onClick(viewId : Int) {
        if (viewId == R.id.setting_return) {
            // The keyboard is hidden first, then the activity finishes after a 300 ms delay on the
            // main thread.
            KeyboardUtils.hideKeyboard(this, dataBinding?.edVarietyCodeNum?.windowToken)
            AppExecutors.runOnMainThread(object : NamedTask("finish") {
                override fun execute() {
                    finishAct()
                }
            },300)
        } else if (viewId == R.id.iv_clear_ed) {
            dataBinding?.edVarietyCodeNum!!.setText("")
        } else if (viewId == R.id.tv_get_variety_code_btn) {
            if(!IS_PRESS_GETCODE) {
                IS_PRESS_GETCODE = true
                getVarietyCode("uerId")
            }

        } else if (viewId == R.id.btn_enter) {
            var editable = dataBinding?.edVarietyCodeNum!!.text
            var code = editable.toString()
            // Only the checksum of the trimmed code is sent, never the raw text.
            var checkSum = Md5Util.checkSum(code.trim())
            viewModel.testCode(resaon, checkSum, Consumer {
                ToastUtils.showToast(this, R.string.live_no_network_tip, false)
            })
            // LiveData accepts the same observer and owner again, so later presses don't add more
            // observers.
            viewModel.testCode.observe(this, mTestObserver)
        }
    }

    /**
     * Evaluated during construction while dataBinding is still null, so it stays null until
     * requestMsgObserver assigns it.
     */
    private var textGVC: TextView? = dataBinding?.tvGetVarietyCodeBtn
    private fun getVarietyCode(userId: String) {
        viewModel.requestMsg(resaon, Consumer {
            ToastUtils.showToast(this, R.string.live_no_network_tip, false)
            IS_PRESS_GETCODE = false
        })
        viewModel.requestMsg.observe(this,requestMsgObserver)
        // Set right after the request, so it is 60 by the time the observer formats the button
        // text.
        time = 60
    }

    var handler: Handler = Handler()
    var time: Int = 0
    @SuppressLint("SetTextI18n")
    private fun countDown(handler: Handler) {
        handler.postDelayed({
            if (time != 1) {
                time -= 1
                textGVC!!.text = time.toString() + "s"
                textGVC!!.background = getDrawable(R.drawable.live_btn_forget_pwd_bg)
                countDown(handler)
            } else {
                textGVC!!.text = getString(R.string.live_get_verification_code_agin)
                textGVC!!.background = getDrawable(R.drawable.live_btn_forget_pwd_press_enable_bg)
                textGVC!!.setTextColor(Color.WHITE)
                textGVC!!.isClickable = true
            }
        }, 1000)
    }

    /**
     * A null result is ignored. Ret 0 with a true result starts the countdown, and ret 0 with a
     * false result shows the send failure toast. Ret 2001 shows the send-limit toast, and any
     * other ret or a missing header shows the network tip.
     */
    private var requestMsgObserver = object : Observer<BaseResult<PbBoolResult.BoolResult>> {
        @SuppressLint("SetTextI18n")
        override fun onChanged(t: BaseResult<PbBoolResult.BoolResult>?) {
            // Cleared for every result so the button can request again. During a countdown the
            // button is already unclickable.
            IS_PRESS_GETCODE = false
            if (t != null) {
                if (t.first != null && t.first.ret == 0) {
                    if (t.second != null && t.second.result) {
                        countDown(handler)
                        textGVC = dataBinding?.tvGetVarietyCodeBtn
                        textGVC!!.isClickable = false
                        textGVC!!.text = time.toString() + "s"
                        textGVC!!.background = getDrawable(R.drawable.live_btn_forget_pwd_bg)
                        textGVC!!.setTextColor(resources.getColor(R.color.live_forget_pwd_text_btn))
                    } else {
                        ToastUtils.showToast(this@ForgetPwdActivity, R.string.live_get_verification_code_fail_error, false)
                    }
                } else if (t.first != null && t.first.ret == 2001) {
                    ToastUtils.showToast(this@ForgetPwdActivity, R.string.live_out_of_send_number, false)
                } else {
                    ToastUtils.showToast(this@ForgetPwdActivity, R.string.live_no_network_tip, false)
                }
            }
        }
    }

    /**
     * A null result is ignored. Ret 0 with a true result moves on to verificationCode, and ret 0
     * with a false result shows the wrong-code toast. Anything else shows the network tip.
     */
    private var mTestObserver = object : Observer<BaseResult<PbBoolResult.BoolResult>> {
        override fun onChanged(t: BaseResult<PbBoolResult.BoolResult>?) {
            if (t != null) {
                if (t.first != null && t.first.ret == 0) {
                    if (t.second != null && t.second.result) {
                        verificationCode()
                    } else {
                        ToastUtils.showToast(this@ForgetPwdActivity, R.string.live_verification_code_fail_error, false)
                    }
                } else {
                    ToastUtils.showToast(this@ForgetPwdActivity, R.string.live_no_network_tip, false)
                }
            }
        }
    }

    /**
     * For the close reason, the youth-mode open flag is set to false for the current uid and a
     * success toast is shown. For the continue reason, today's close status is stored, but only
     * when the login is local. The activity finishes for every reason, including unmatched ones.
     */
    private fun verificationCode() {
        if (resaonClose == resaon) {
            var uid = LoginManager.getInstance().uid
            YouthModeViewModel.putOpenYouthStatusToPref(uid, false)
            ToastHelper.makeTextAndShow(this,R.string.live_pwd_close_success, Toast.LENGTH_SHORT)
        } else if(resaonContinue == resaon && LoginManager.getInstance().isLocalLogin()) {
            //save continue status
            YouthModeViewModel.putCloseYouthTodayStatusToPref(LoginManager.getInstance().uid)
        }
        finish()
    }
}
