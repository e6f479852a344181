/*
 * Shows a recharge screen with five preset amount buttons, a custom amount field, a choice of
 * payment method and a pay button, and starts a payment for the chosen amount. Two pieces of state
 * tie the handlers together: mLastSelectView is the amount control currently highlighted, and
 * mAmount is the chosen amount in yuan. Button clicks, the text watcher and the charge-amount
 * observer all update these, and most paths end by redrawing the pay button label. Server amounts
 * arrive in fen and are shown in yuan. At payment the amount is converted back to fen and handed
 * to CustomPayHelper together with the payment method string.
 */
package com.heytap.live.business_module.pay.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.live.LiveApplication
import com.heytap.live.R
import com.heytap.live.app_instance.font.FontAdapter
import com.heytap.live.app_instance.toast.CustomToast
import com.heytap.live.youth_mode.ui.BaseActivity
import com.heytap.live.base.StringMath
import com.heytap.live.business_module.h5.H5Constants
import com.heytap.live.business_module.h5.ui.HtmlPageActivity
import com.heytap.live.business_module.modelstat.OrderStat
import com.heytap.live.business_module.pay.repository.PayChargeCache
import com.heytap.live.business_module.pay.utils.CustomPayHelper
import com.heytap.live.business_module.pay.utils.EditInputFilter
import com.heytap.live.business_module.pay.viewmodel.CustomPayViewModel
import com.heytap.live.databinding.LiveActivityCustomPayBinding
import com.heytap.live.utils.CustomLocationSpan
import com.heytap.live.utils.DoubleClickChecker
import com.heytap.live.view.LoadingState
import com.heytap.live.youth_mode.base.KeyboardUtils
import com.heytap.login.domain.AppLoginHelper
import java.util.regex.Matcher
import java.util.regex.Pattern

@Route(path = "/live/custom_pay", extras = 1)
class CustomPayActivity : BaseActivity(), View.OnClickListener {

    /**
     * Text size in dip for the custom field while it is empty (hint showing); mEditSize is used
     * once it holds text.
     */
    private val mNormalSize = 12f
    private val mEditSize = 22f
    private lateinit var mDataBinding: LiveActivityCustomPayBinding
    /**
     * Default preset amounts in yuan, used until server amounts arrive or when the server list is
     * empty; setLocalMoney reads indexes 0 to 4, so the list must keep at least five entries.
     */
    private var mLocalAmountList: MutableList<String> = mutableListOf("1", "10", "20", "50", "100")
    private val mCustomPayViewModel: CustomPayViewModel by lazy { ViewModelProviders.of(this).get(CustomPayViewModel::class.java) }
    /**
     * Either one of the five preset buttons or the custom EditText; changeBg compares against it
     * to skip reselecting the same control.
     */
    private var mLastSelectView: View? = null
    /**
     * Amount in yuan that the pay button label shows and that payment falls back to when the
     * custom field is empty; zero or less greys out the pay button.
     */
    private var mAmount: Double = 0.0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!AppLoginHelper.checkLogin()) {
            finish()
            return
        }
        mDataBinding = DataBindingUtil.setContentView<LiveActivityCustomPayBinding>(this,
                R.layout.live_activity_custom_pay)
        initObserver()
        initView()
        initListener()
        // Goes through onClick, so the first preset is highlighted, mAmount is read from its label
        // and the pay label is refreshed. It must come after initListener, otherwise the click has
        // no listener.
        mDataBinding.btnOnePayAmount.performClick()
        OrderStat.reportOrderCreate(this)
    }

    private fun initObserver() {
        // Values are in fen. A non-empty list relabels the buttons and caches it, then re-reads
        // mAmount from whichever preset is highlighted so the pay label matches the new label. The
        // as? cast skips that when the custom field is selected.
        mCustomPayViewModel.chargeAmounts.observe(this, Observer {
            if (it.isNotEmpty()) {
                setServerMoney(it)
                PayChargeCache.setServerMoney(it)
                (mLastSelectView as? Button)?.let { btn ->
                    getAmountText(btn)
                    changePayBtnText(mAmount)
                }
            } else {
                setLocalMoney()
            }
        })
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Re-clicks the first preset after a restore so the highlight, mAmount and the pay label
        // agree again.
        mDataBinding.btnOnePayAmount.performClick()
    }

    private fun initView() {
        // Local defaults are drawn first so the buttons have text while a load runs; a non-empty
        // cache overwrites them and skips the network load.
        val serverMoney = PayChargeCache.getChargeAmounts()
        setLocalMoney()
        if (serverMoney.isNotEmpty()) {
            setServerMoney(serverMoney)
        } else {
            mCustomPayViewModel.loadChargeAmounts()
        }
        FontAdapter.fontAdaptation(mDataBinding.payAmountTip, true)
        // The cursor stays hidden until the field is selected; btnChangeBg turns it on and off.
        mDataBinding.edCustomAmount.setCursorVisible(false)

    }

    private fun setLocalMoney() {
        val name = resources.getString(R.string.live_customize_pay_amount_name)
        mDataBinding.btnOnePayAmount.text = initAmount(mLocalAmountList[0], name)
        mDataBinding.btnTwoPayAmount.text = initAmount(mLocalAmountList[1], name)
        mDataBinding.btnThreePayAmount.text = initAmount(mLocalAmountList[2], name)
        mDataBinding.btnFourPayAmount.text = initAmount(mLocalAmountList[3], name)
        mDataBinding.btnFivePayAmount.text = initAmount(mLocalAmountList[4], name)
        // Only the pay label is updated here; mAmount changes only when a button is clicked.
        changePayBtnText(mLocalAmountList[0].toDouble())
    }

    /**
     * Needs a non-empty list of fen strings, since the last line reads index 0; both callers check
     * isNotEmpty first. With fewer than five entries, the remaining buttons keep their current
     * labels. For example, "5000" fen is shown as 50 yuan.
     */
    private fun setServerMoney(serverMoney: List<String>) {
        val name = resources.getString(R.string.live_customize_pay_amount_name)
        if (serverMoney.size > 0) {
            mDataBinding.btnOnePayAmount.text = initAmount(changeFenToYuan(serverMoney[0]), name)
        }
        if (serverMoney.size > 1) {
            mDataBinding.btnTwoPayAmount.text = initAmount(changeFenToYuan(serverMoney[1]), name)
        }
        if (serverMoney.size > 2) {
            mDataBinding.btnThreePayAmount.text = initAmount(changeFenToYuan(serverMoney[2]), name)
        }
        if (serverMoney.size > 3) {
            mDataBinding.btnFourPayAmount.text = initAmount(changeFenToYuan(serverMoney[3]), name)
        }
        if (serverMoney.size > 4) {
            mDataBinding.btnFivePayAmount.text = initAmount(changeFenToYuan(serverMoney[4]), name)
        }
        changePayBtnText(changeFenToYuan(serverMoney[0]).toDouble())
    }

    /**
     * Draws the number at 22dip and the unit after it with CustomLocationSpan. getAmountText later
     * parses the first number back out of this label, so the amount has to come first.
     */
    private fun initAmount(amount: String, unit: String): SpannableString {
        val ss = SpannableString(amount + unit)
        val amountLength = amount.length
        val unitLength = unit.length
        //设置字体大小
        ss.setSpan(AbsoluteSizeSpan(22, true), 0, amountLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        //设置字体扁平大小
        ss.setSpan(CustomLocationSpan(12, this, 2.33f, 1.33f), amountLength, amountLength + unitLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return ss
    }


    private fun initListener() {
        mDataBinding.btnOnePayAmount.setOnClickListener(this)
        mDataBinding.btnTwoPayAmount.setOnClickListener(this)
        mDataBinding.btnThreePayAmount.setOnClickListener(this)
        mDataBinding.btnFourPayAmount.setOnClickListener(this)
        mDataBinding.btnFivePayAmount.setOnClickListener(this)
        mDataBinding.chtvWeixin.setOnClickListener(this)
        mDataBinding.chtvAli.setOnClickListener(this)
        mDataBinding.btnPay.setOnClickListener(this)
        mDataBinding.tvChargeProtocol.setOnClickListener(this)
        mDataBinding.edCustomAmount.setOnClickListener(this)
        mDataBinding.edCustomAmount.filters = arrayOf<InputFilter>(EditInputFilter())
        mDataBinding.edCustomAmount.addTextChangedListener(mTextWatcher)
        // Highlights the field as soon as it is pressed. Returning false lets the EditText still
        // take focus and open the keyboard. The click listener calls changeBg again, but
        // reselecting the same view does nothing.
        mDataBinding.edCustomAmount.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    changeBg(mDataBinding.edCustomAmount)
                }
                return false
            }
        })
    }

    override fun onClick(view: View) {
        when (view) {
            mDataBinding.btnOnePayAmount -> {
                // changeBg runs before getAmountText because deselecting the custom field clears
                // its text, and the watcher then sets mAmount to 0. getAmountText then replaces
                // that with this button's amount.
                changeBg(view)
                getAmountText(view as Button)
                hideKeyboard()
            }
            mDataBinding.btnTwoPayAmount -> {
                changeBg(view)
                getAmountText(view as Button)
                hideKeyboard()
            }
            mDataBinding.btnThreePayAmount -> {
                changeBg(view)
                getAmountText(view as Button)
                hideKeyboard()
            }
            mDataBinding.btnFourPayAmount -> {
                changeBg(view)
                getAmountText(view as Button)
                hideKeyboard()
            }
            mDataBinding.btnFivePayAmount -> {
                changeBg(view)
                getAmountText(view as Button)
                hideKeyboard()
            }
            mDataBinding.edCustomAmount -> {
                changeBg(view)
            }
            mDataBinding.chtvWeixin -> selectPayWay(mDataBinding.chtvWeixin.id)
            mDataBinding.chtvAli -> selectPayWay(mDataBinding.chtvAli.id)
            mDataBinding.btnPay -> {
                // Payment needs the agreement box ticked, and double clicks are dropped. Returning
                // here also skips the final changePayBtnText.
                if (!mDataBinding.cbAgreeCharge.isChecked) {
                    CustomToast.makeText(this, resources.getString(R.string.live_no_agree_protocol), Toast.LENGTH_SHORT).show()
                    return
                }
                if (DoubleClickChecker.isDoubleClick()) {
                    return
                }
                val payHelper = CustomPayHelper()
                val rmbAmount: Long
                // A non-empty custom field wins over mAmount; for example, mAmount 50.0 becomes
                // "50.0" and then 5000 fen.
                if (!TextUtils.isEmpty(mDataBinding.edCustomAmount.text)) {
                    rmbAmount = changeYuanToFen(mDataBinding.edCustomAmount.text.toString())
                } else {
                    rmbAmount = changeYuanToFen(mAmount.toString())
                }
                // A zero amount stops before the loading overlay is shown.
                if (rmbAmount == 0L) return
                mDataBinding.state = LoadingState(true, false, false)
                payHelper.pay(this, rmbAmount, null, null,
                        object : CustomPayHelper.PayResultCallback {
                            override fun onPayResult(success: Boolean, orderId: String) {
                                // The activity closes only on success. The result, success or
                                // failure, is also passed to the callback held by LiveApplication,
                                // if one is set.
                                if (success && !isFinishing) {
                                    finish()
                                }
                                LiveApplication.mICustomPayBack?.get()?.onCustomPayResult(success, orderId)
                            }
                        }, object : ActivityPayCallback {
                    // CustomPayHelper calls this to remove the loading overlay set just before
                    // pay.
                    override fun onLoadingDismiss() {
                        mDataBinding.state = LoadingState(false, false, false)
                    }
                }, getPayWay())

            }

            mDataBinding.tvChargeProtocol -> {
                var intent = Intent(this, HtmlPageActivity::class.java)
                var url = H5Constants.getChargeProtocolH5()
                intent.putExtra("KeyUrl", url)
                startActivity(intent)
                overridePendingTransition(R.anim.live_jump_into, R.anim.live_jump_out)
            }
        }
        // Runs after every branch unless the pay branch returned early, so the label always
        // reflects the latest mAmount.
        changePayBtnText(mAmount)
    }

    private fun getAmountText(view: Button) {
        val str = view.getText().toString()
        // Takes the first number in the button label, with any decimal part, e.g. "50" from the
        // label built from "50" and the unit; only that number becomes mAmount.
        val p: Matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(str)
        p.find()
        val amount = p.group()
        mAmount = amount.toDouble()
    }

    /**
     * Checks only the child whose id matches and unchecks the rest. Every child of llPayWay is
     * cast to CheckedTextView, so the layout must contain only those.
     */
    fun selectPayWay(payWay: Int) {
        for (i in 0 until mDataBinding.llPayWay.childCount) {
            val ct = mDataBinding.llPayWay.getChildAt(i) as CheckedTextView
            ct.isChecked = payWay == ct.id
        }
    }

    /**
     * Returns "wxpay" or "alipay" for the first checked child. It returns an empty string when
     * nothing is checked or the checked child is neither view.
     */
    fun getPayWay(): String {
        for (i in 0 until mDataBinding.llPayWay.childCount) {
            val ct = mDataBinding.llPayWay.getChildAt(i) as CheckedTextView
            if (ct.isChecked) {
                if (mDataBinding.chtvWeixin == ct) {
                    return "wxpay"
                } else if (mDataBinding.chtvAli == ct) {
                    return "alipay"
                }
            }
        }
        return ""
    }

    /**
     * Multiplies by 10 twice with StringMath, so "12.5" yuan becomes 1250 fen.
     */
    private fun changeYuanToFen(yuan: String): Long {
        return StringMath.multiply(StringMath.multiply(yuan, 10.toString()).toString(), 10.toString()).toLong()
    }

    /**
     * Divides by 10 twice, the reverse of changeYuanToFen: "1250" fen becomes 12.5 yuan.
     */
    private fun changeFenToYuan(fen: String): String {
        return StringMath.divide(StringMath.divide(fen, 10.toString()), 10.toString())
    }

    private fun changePayBtnText(amount: Double) {
        // A zero or negative amount gets the unpayable background; the label is still formatted
        // with the amount.
        if (amount <= 0) {
            mDataBinding.btnPay.setBackgroundResource(R.drawable.live_shape_not_pay_rectangle_round)
        } else {
            mDataBinding.btnPay.setBackgroundResource(R.drawable.live_shape_pay_rectangle_round)
        }
        val btn = String.format(resources.getString(R.string.live_customize_product_pay_amount, amount))
        mDataBinding.btnPay.text = btn
    }

    private fun changeBg(view: View) {
        // Without this early return, selecting the custom field again would run btnChangeBg on it
        // and re-read its text needlessly.
        if (mLastSelectView == view) {
            return
        }
        //删除上次选择的类型
        if (mLastSelectView != null) {
            btnChangeBg(mLastSelectView!!, false)
        }
        btnChangeBg(view, true)
        mLastSelectView = view
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard((this), mDataBinding.edCustomAmount.getWindowToken())
    }

    /**
     * Selecting the EditText re-reads its text into mAmount through customAmount. Deselecting it
     * clears the text, which makes the watcher reset mAmount to 0 and restores the hint.
     */
    fun btnChangeBg(view: View, isSelect: Boolean) {
        if (isSelect) {//选中
            view.setBackgroundResource(R.drawable.live_shape_pay_select_rectangle_round)
            if (view is Button) {
                view.setTextColor(resources.getColor(R.color.live_pay_select_text_color))
            } else if (view is EditText) {
                customAmount(view.text.toString())
                view.hint = ""
                view.setCursorVisible(true)
            }
        } else {//删除
            view.setBackgroundResource(R.drawable.live_shape_pay_unselect_rectangle_round)
            if (view is Button) {
                view.setTextColor(resources.getColor(R.color.live_black))
            } else if (view is EditText) {
                view.setHint(R.string.live_customize_pay_amount)
                view.setText("")
                view.setCursorVisible(false)
            }
        }

    }

    /**
     * Keeps mAmount in step with the custom field. The field's text is 12dip black when empty and
     * 22dip red when it holds text.
     */
    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            customAmount(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (TextUtils.isEmpty(s)) {
                mDataBinding.edCustomAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mNormalSize)
                mDataBinding.edCustomAmount.setTextColor(resources.getColor(R.color.live_black))
            } else {
                mDataBinding.edCustomAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mEditSize)
                mDataBinding.edCustomAmount.setTextColor(resources.getColor(R.color.live_red_default))
            }
        }

    }

    /**
     * Empty text counts as 0.0; otherwise the text is parsed as a double and the pay label is
     * redrawn.
     */
    fun customAmount(amount: String) {
        mAmount = if (!TextUtils.isEmpty(amount)) {
            amount.toDouble()
        } else {
            0.0
        }
        changePayBtnText(mAmount)
    }

    /**
     * 返回按钮
     */
    fun backClick(view: View) {
        finish()
    }

    /**
     * 充值提示按钮
     */
    fun tipH5(view: View) {
        // Opens the charge tip page in HtmlPageActivity with the same transition as the protocol
        // link in onClick.
        var intent = Intent(this, HtmlPageActivity::class.java)
        var url = H5Constants.getPayTipH5()
        intent.putExtra("KeyUrl", url)
        startActivity(intent)
        overridePendingTransition(R.anim.live_jump_into, R.anim.live_jump_out)
    }

    /**
     * Lets CustomPayHelper tell the activity when to remove its loading overlay.
     */
    interface ActivityPayCallback {
        fun onLoadingDismiss()
    }
}
