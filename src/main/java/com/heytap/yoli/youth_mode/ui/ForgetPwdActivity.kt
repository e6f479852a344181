/*
 * Lets a user confirm an SMS verification code for their account's phone number and then, based on
 * the reason passed in the intent, either switch youth mode off or record it as closed for today.
 * The number comes from the intent, from the user info cached in memory, or from a user-info
 * observable subscribed while the screen is resumed. Tapping the get-code view calls the view
 * model's requestMsg and observes its LiveData, and a successful reply starts a one-second Handler
 * countdown that keeps that view unclickable. The enter button becomes clickable once six or more
 * characters are typed. It submits an MD5 checksum of the trimmed input through testCode, whose
 * observer performs the reason-specific action and finishes.
 */
package com.heytap.yoli.youth_mode.ui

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
import androidx.lifecycle.ViewModelProviders
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.tools.util.Md5Util
import com.heytap.login.LoginManager
import com.heytap.mid_kit.common.base.BaseActivity
import com.heytap.mid_kit.common.immersive.ImmersiveUtils
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.plugin.youthmode.ActivityForgetPwdBinding
import com.heytap.yoli.plugin.youthmode.R
import com.heytap.yoli.utils.FontUtils2
import com.heytap.yoli.utils.KeyboardUtils
import com.heytap.yoli.youth_mode.pb.PbBoolResult
import com.heytap.yoli.youth_mode.toast.ToastHelper
import com.heytap.yoli.youth_mode.viewModel.ForgetPwdViewMode
import com.heytap.yoli.youth_mode.viewModel.YouthUserSettingManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ForgetPwdActivity : BaseActivity() {

    /**
     * Callers pass one of these two values as the reason, and verificationCode compares against
     * them, so any other value only finishes the screen after a successful check.
     */
    companion object {
        var resaonContinue = "continue"
        var resaonClose = "close"
        /**
         * Both extras may be null. onCreate turns a missing value into an empty string, and an
         * empty phone number makes onResume look the number up from the login state.
         */
        fun startForgetPwdActivity(context: Context, resaon: String?, phoneNum: String?) {
            val intent = Intent(context, ForgetPwdActivity::class.java)
            intent.putExtra("resaon", resaon)
            intent.putExtra("phoneNum", phoneNum)
            context.startActivity(intent)
        }
    }

    /**
     * Set before a code request and cleared by either the request's error callback or
     * requestMsgObserver, so repeated taps during a request send nothing more.
     */
    private var IS_PRESS_GETCODE = false
    private var dataBinding: ActivityForgetPwdBinding? = null
    /**
     * Seconds left on the resend countdown. Each request sets it to 60 and countDown decrements
     * it.
     */
    var time = 0
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(ForgetPwdViewMode::class.java)
    }
    private var resaon: String = ""
    private var phoneNum: String = ""
    /**
     * Runs the countdown ticks. onDestroy clears its queue so no tick touches the views after the
     * activity is gone.
     */
    var handler: Handler = Handler()
    /**
     * Held only between onResume and onPause so the user-info subscription does not outlive the
     * visible screen.
     */
    private var userInfoDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resaon = intent.getStringExtra("resaon") ?: ""
        phoneNum = intent.getStringExtra("phoneNum") ?: ""
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_forget_pwd)
        ImmersiveUtils.enableImmersiveMode(this)
        dataBinding?.header?.title?.text = resources.getText(R.string.forget_pwd)
        dataBinding?.header!!.editHistory.visibility = View.GONE
        dataBinding?.tvPhoneNum!!.text = phoneNum
        dataBinding?.header!!.settingReturn.setOnClickListener { v -> onClick(v.id) }
        dataBinding?.ivClearEd!!.setOnClickListener { v -> onClick(v.id) }
        dataBinding?.tvGetVarietyCodeBtn!!.setOnClickListener { v -> onClick(v.id) }
        dataBinding?.btnEnter!!.setOnClickListener { v -> onClick(v.id) }
        FontUtils2.fontAdaptation(dataBinding?.btnEnter!!, true)
        // Returning false leaves IME actions to the EditText's default handling.
        dataBinding?.edVarietyCodeNum!!.setOnEditorActionListener(
                NoOpEditorActionListener)
        // Starts disabled because the field is empty. The watcher below re-evaluates this after
        // every edit.
        dataBinding?.btnEnter!!.isClickable = false
        dataBinding?.edVarietyCodeNum!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Six characters is the threshold: at length 5 the button stays grey and
                // unclickable, and at 6 or more it gets the enabled background, white text and the
                // clear icon.
                if (s?.length!! >= 6) {
                    dataBinding?.ivClearEd!!.visibility = View.VISIBLE
                    dataBinding?.btnEnter!!.background = getDrawable(R.drawable.btn_forget_pwd_press_enable_bg)
                    dataBinding?.btnEnter!!.setTextColor(Color.WHITE)
                    dataBinding?.btnEnter!!.isClickable = true
                } else {
                    dataBinding?.ivClearEd!!.visibility = View.GONE
                    dataBinding?.btnEnter!!.background = getDrawable(R.drawable.btn_forget_pwd_bg)
                    dataBinding?.btnEnter!!.setTextColor(resources.getColor(R.color.forget_pwd_text_btn))
                    dataBinding?.btnEnter!!.isClickable = false
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // Runs only when no phone number is known yet. A refresh is requested, and the observable
        // fills the number in on the main thread when user info arrives. Errors are swallowed.
        if (!retrievePhoneNum()) {
            updateLoginState()
            userInfoDisposable = LoginManager.getInstance().getUserInfoObservable()
                    .observeOn(Schedulers.from(AppExecutors.mainThread()))
                    .subscribe(Consumer {
                        it?.let {
                            // Skips the update when the view is not bound.
                            if (dataBinding?.tvPhoneNum != null) {
                                phoneNum = it.fakeUid
                                dataBinding?.tvPhoneNum!!.text = phoneNum
                            }
                        }
                    }, Consumer<Throwable> { })
        }
    }

    override fun onPause() {
        userInfoDisposable?.dispose()
        userInfoDisposable = null
        super.onPause()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Fire-and-forget refresh on GlobalScope. Its result reaches the screen only through the
     * observable subscribed in onResume.
     */
    private fun updateLoginState() {
        GlobalScope.launch {
            LoginManager.getInstance().updateUserInfo()
        }
    }

    /**
     * Returns true when a non-empty number came from the intent or from the cached user info, and
     * writes it to the view. Returns false when neither has one, including when no user info is
     * cached.
     */
    private fun retrievePhoneNum(): Boolean {
        if (TextUtils.isEmpty(phoneNum)) {
            phoneNum = LoginManager.getInstance().getUserInfoFromMem()?.fakeUid ?: return false
            if (TextUtils.isEmpty(phoneNum)) return false
        }
        dataBinding?.tvPhoneNum!!.text = phoneNum
        return true
    }

    private object NoOpEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return false
        }
    }

    fun finishAct() {
        finish()
    }

    fun onClick(viewId: Int) {
        when (viewId) {
            R.id.setting_return -> {
                // The keyboard is hidden first, and the finish is posted 300 ms later on the main
                // thread.
                KeyboardUtils.hideKeyboard(this, dataBinding?.edVarietyCodeNum?.windowToken)
                AppExecutors.runOnMainThread(object : NamedTask("finish") {
                    override fun execute() {
                        finishAct()
                    }

                }, 300)
            }
            R.id.iv_clear_ed -> dataBinding?.edVarietyCodeNum!!.setText("")

            // The flag drops taps while a request is in flight.
            R.id.tv_get_variety_code_btn ->
                if (!IS_PRESS_GETCODE) {
                    IS_PRESS_GETCODE = true;
                    getVarietyCode("uerId")
                }
            R.id.btn_enter -> {
                val code = dataBinding?.edVarietyCodeNum!!.text.toString()
                // Only the MD5 checksum of the trimmed input is sent, so leading or trailing
                // spaces don't change the result.
                val ens = Md5Util.checkSum(code.trim())
                viewModel.testCode(resaon, ens, Consumer {
                    ToastUtils.showToast(this, R.string.no_network_tip, false)
                })
                // The observer is registered on every press. LiveData ignores re-adding the same
                // observer instance for the same owner.
                viewModel.testCode.observe(this, mTestObserver)
            }
        }
    }

    private fun getVarietyCode(uerId: String) {
        viewModel.requestMsg(resaon, Consumer {
            ToastUtils.showToast(this, R.string.no_network_tip, false)
            IS_PRESS_GETCODE = false
        })
        viewModel.requestMsg.observe(this, requestMsgObserver)
        // Set right after issuing the request so requestMsgObserver shows 60s and countDown starts
        // from 60.
        time = 60
    }

    // Updates the resend button once per second until the countdown reaches 1.
    @SuppressLint("SetTextI18n")
    private fun countDown(handler: Handler) {
        // Example: starting from 60, the ticks show 59s, 58s and so on down to 1s after 59 ticks.
        // The next tick sees 1 and restores the get-again text and the clickable state, so the
        // view stays locked for about 60 seconds.
        handler.postDelayed({
            if (time != 1) {
                time--
                textGVC!!.text = "${time}s"
                textGVC!!.background = getDrawable(R.drawable.btn_forget_pwd_bg)
                this@ForgetPwdActivity.countDown(handler)
            } else {
                textGVC!!.text = getString(R.string.get_verification_code_agin)
                textGVC!!.background = getDrawable(R.drawable.btn_forget_pwd_press_enable_bg)
                textGVC!!.setTextColor(Color.WHITE)
                textGVC!!.isClickable = true
            }
        }, 1000)
    }

    /**
     * Evaluated at construction, before onCreate binds the layout, so this starts null.
     * requestMsgObserver assigns it before the first tick runs.
     */
    private var textGVC: TextView? = dataBinding?.tvGetVarietyCodeBtn

    /**
     * Runs after a successful check. The close reason stores youth mode as off for the current
     * uid. The continue reason records today's close only for a local login. Both reasons jump to
     * the more page, and every path finishes this activity.
     */
    private fun verificationCode() {
        if (resaonClose == resaon) {
            YouthUserSettingManager.putOpenYouthStatusToPref(LoginManager.getInstance().uid, false)
            ToastHelper.makeTextAndShow(this, R.string.pwd_close_success, Toast.LENGTH_SHORT)
            ActivityJumpUtils.jumpToMorePageActivity(this)
        } else {
            if (resaonContinue == resaon) {
                if (LoginManager.getInstance().isLocalLogin()) {
                    YouthUserSettingManager.putCloseYouthTodayStatusToPref(LoginManager.getInstance().uid)
                }
                ActivityJumpUtils.jumpToMorePageActivity(this)

            }
        }
        finish()
    }

    private val mTestObserver = androidx.lifecycle.Observer<BaseResult<PbBoolResult.BoolResult>?> {
        it?.let {
            // ret 0 means the call went through, and the boolean in second then tells whether the
            // code matched. Any other ret, or a missing first, is reported as a network problem.
            if (it.first != null && it.first.ret == 0) {
                if (it.second != null && it.second.result) {
                    verificationCode()
                } else {
                    ToastUtils.showToast(this, R.string.verification_code_fail_error, false)
                }
            } else {
                ToastUtils.showToast(this, R.string.no_network_tip, false)
            }
        }

    }
    @SuppressLint("SetTextI18n")
    private val requestMsgObserver = androidx.lifecycle.Observer<BaseResult<PbBoolResult.BoolResult>?> {
        // Cleared for every reply so another request is possible even when this one failed.
        IS_PRESS_GETCODE = false
        it?.let {
            if (it.first != null && it.first.ret == 0) {
                if (it.second != null && it.second.result) {
                    // countDown only posts a delayed runnable, so textGVC, assigned just below, is
                    // already set when the first tick reads it a second later.
                    countDown(handler)
                    textGVC = dataBinding?.tvGetVarietyCodeBtn
                    textGVC!!.isClickable = false
                    textGVC!!.text = "${time}s"
                    textGVC!!.background = getDrawable(R.drawable.btn_forget_pwd_bg)
                    textGVC!!.setTextColor(resources.getColor(R.color.forget_pwd_text_btn))
                } else {
                    ToastUtils.showToast(this, R.string.get_verification_code_fail_error, false)
                }
            } else if (it.first != null && it.first.ret == 2001) {
                ToastUtils.showToast(this, R.string.out_of_send_number, false)
            } else {
                ToastUtils.showToast(this, R.string.no_network_tip, false)
            }
        }
    }
}
