/*
 * Shows a centred, title-less dialog confirming that a fan club was opened (type 1) or renewed
 * (type 2). Each type has its own pair of text lines. The inner Builder copies the dialog type,
 * the cancelable flag and a URL into a new dialog, and onCreate reads these fields, so they must
 * be set before the dialog is first shown. The cancel button only dismisses. The OK button, when a
 * URL is present and the tap passes an 800 ms throttle, opens the rule web component with that URL
 * and then dismisses.
 */
package com.yy.mobile.fansclub.common

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.yy.mobile.R
import com.yy.mobile.memoryrecycle.views.YYTextView
import com.yy.mobile.util.StringUtils
import com.yy.mobile.utils.RSFontUtil

class FansClubSuccessDialog: Dialog {

    private var activity: FragmentActivity? = null
    /**
     * Defaults to false, so a dialog made without the Builder cannot be cancelled with back or an
     * outside tap.
     */
    private var mCancleAble = false
    private var url: String = ""
    /**
     * 0 matches neither constant, so the layout's own texts stay in place.
     */
    private var dialogType: Int = 0
    /**
     * 0 means no OK click has been accepted yet.
     */
    private var currentClickTime: Long = 0

    companion object{

        const val TAG = "FansClubSuccessDialog"

        const val OPEN_SUCC_DIALOG = 1

        const val RENEW_SUCC_DIALOG = 2

    }

    /**
     * A theme id of 0 makes Dialog use the activity's default dialog theme.
     */
    constructor(activity: FragmentActivity) : super(activity, 0) {

        this.activity = activity

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setGravity(Gravity.CENTER)//此处可以设置dialog显示的位置

        window?.setBackgroundDrawable(ColorDrawable(0x00000000))

        // requestFeature must run before setContentView, or the platform throws; this order must
        // be kept.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.rs_live_fansclub_fee_common_dialog)

        // Applies the flag the Builder copied in; this is why the fields must be set before the
        // first show.
        setCancelable(mCancleAble)

        setfont()

        initView()

        initListener()

    }

    private fun setfont() {

        RSFontUtil.setFont(findViewById<TextView>(R.id.lineOneTv),true)
        RSFontUtil.setFont(findViewById<TextView>(R.id.lineTwoTv),false)

    }

    private fun initView() {

        findViewById<YYTextView>(R.id.btn_cancel).setBackgroundResource(com.garvato.baseapi.R.drawable.dialog_btn_color_cancel_lb_corner_18)

        findViewById<YYTextView>(R.id.btn_ok).setBackgroundResource(com.garvato.baseapi.R.drawable.dialog_btn_color_cancel_rb_corner_18)

        if (dialogType== OPEN_SUCC_DIALOG){

            findViewById<TextView>(R.id.lineOneTv).text = "欢迎加入粉丝团"

            findViewById<TextView>(R.id.lineTwoTv).text = "成功领取粉丝专属勋章"

        }else if (dialogType == RENEW_SUCC_DIALOG){

            findViewById<TextView>(R.id.lineOneTv).text = "成功续费粉丝团"

            findViewById<TextView>(R.id.lineTwoTv).text = "重新点亮粉丝专属勋章"

        }

    }

    private fun initListener() {

        findViewById<YYTextView>(R.id.btn_cancel).setOnClickListener{

            dismiss()

        }

        findViewById<YYTextView>(R.id.btn_ok).setOnClickListener{

            // With an empty URL the OK button does nothing and the dialog stays open.
            if (!StringUtils.isEmpty(url)){

                if (canClick()){

                    val fansclubRuleWebCpm: FansclubRuleWebComponent = FansclubRuleWebComponent.newInstance(url, "粉丝团规则说明", false)

                    // The activity is non-null because the only constructor sets it.
                    fansclubRuleWebCpm.show(activity!!.supportFragmentManager, "FansclubRuleWebComponent")

                    dismiss()

                }

            }

        }


    }

    /**
     * Example: a click at t=1000 is accepted; one at 1500 is rejected (500 ≤ 800) without moving
     * the stored time; one at 1801 is accepted (801 > 800).
     */
    private fun canClick():Boolean{

        val currentTime = System.currentTimeMillis()

        if (currentClickTime != 0L) {
            if (currentTime - currentClickTime > 800) {
                currentClickTime = currentTime
                return true
            } else {
                return false
            }
        }
        currentClickTime = currentTime
        return true

    }

    /**
     * As an inner class it can only be created from an existing dialog instance. The activity
     * given to the constructor is stored, but build() uses its own argument.
     */
    inner class Builder(mContex: FragmentActivity,dialogType:Int) {

        private var dialogType: Int = 0

        private var activity: FragmentActivity? = null
        private var title: String? = null//标题
        private var content: String? = null//内容
        private var level:Int=0
        private var url: String = ""
        private var sureStr: String? = null
        private var clubName: String? = null
        private var expTime: String? = null
        private var cancleAble: Boolean = true

        init {
            this.activity = mContex
            this.dialogType = dialogType
        }

        fun setTitle(title: String): Builder {

            this.title = title

            return this

        }

        fun setContent(content: String): Builder {

            this.content = content

            return this

        }

        fun setLevel(level: Int): Builder {

            this.level = level

            return this

        }

        fun setSureBtnUrl(url: String): Builder {

            this.url = url

            return this

        }

        fun setSureStr(sureStr: String): Builder {

            this.sureStr = sureStr

            return this

        }

        fun setClubName(clubName: String): Builder {

            this.clubName = clubName

            return this

        }

        fun setExpTime(expTime: String): Builder {

            this.expTime = expTime

            return this

        }

        fun setCancleAble(cancleAble: Boolean): Builder {

            this.cancleAble = cancleAble

            return this

        }

        fun build(activity: FragmentActivity): FansClubSuccessDialog {

            // Only the dialog type, the cancelable flag and the URL reach the new dialog.
            val josnAlertDialog = FansClubSuccessDialog(activity)

            josnAlertDialog.dialogType = dialogType

            josnAlertDialog.mCancleAble = cancleAble

            josnAlertDialog.url = url

            return josnAlertDialog

        }
    }

}
