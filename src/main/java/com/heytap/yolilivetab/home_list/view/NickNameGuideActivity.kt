/*
 * Shows a small toast-like window anchored near the bottom of the screen for five seconds. Tapping
 * its message hides the layout, stops the timer and opens the nickname dialog. The activity closes
 * through the static finishActivity when the timer ends, when it pauses, or when the dialog is
 * cancelled. That path works only through mInstance, which is set in onCreate and cleared in
 * onDestroy, so the companion functions act only while an instance is alive.
 */
package com.heytap.yolilivetab.home_list.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.home_list.constant.LiveTabParamConstant

class NickNameGuideActivity : AppCompatActivity() {

    private var mDownTimer : CountDownTimer? = null
    private val SHOW_TIME = 5000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigning replaces any flags already set. NOT_TOUCH_MODAL lets touches outside the
        // window reach the windows behind it.
        window.attributes.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        setContentView(R.layout.livetab_nickname_toast)
        // This must be set before the timer or dialog callback can call finishActivity, or their
        // finish calls do nothing.
        mInstance = this@NickNameGuideActivity
        val clickView : TextView = findViewById(R.id.clickMessage)
        val parentLayout : RelativeLayout = findViewById(R.id.parent_layout)
        clickView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                parentLayout?.visibility = View.INVISIBLE
                // Cancelling keeps the timer from closing the activity while the dialog is open.
                mDownTimer?.cancel()
                showNickNameDialog(this@NickNameGuideActivity)
            }
        })
        mDownTimer = getCountDownTimer(SHOW_TIME).start()
    }

    private fun getCountDownTimer(timeLong: Long) : CountDownTimer {
        // It ticks every 1000 ms, but onTick is empty; only onFinish, fired after timeLong (5000
        // ms here), has an effect.
        return object : CountDownTimer(timeLong, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                mDownTimer = null
                finishActivity()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        val decorView = window.decorView
        val params = decorView.layoutParams as WindowManager.LayoutParams
        params.gravity = Gravity.BOTTOM
        // With BOTTOM gravity, y is the offset in pixels up from the bottom edge.
        params.y = 208
        windowManager.updateViewLayout(decorView, params)
    }

    override fun onPause() {
        super.onPause()
        // Any pause ends the guide, even while the timer is still running.
        mDownTimer?.cancel()
        finishActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDownTimer?.cancel()
        mInstance = null
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        var mInstance : Activity? = null

        fun startActivity(activity: Activity) {
            var intent = Intent(activity, NickNameGuideActivity::class.java)
            activity .startActivity(intent)
        }

        fun showNickNameDialog(activity: NickNameGuideActivity) : Unit {
            val nickNameDialogFragment = NickNameDialogFragment(activity, NickNameCallback())
            nickNameDialogFragment.show(activity.supportFragmentManager, LiveTabParamConstant.NICKNAME_DIALOG_TAG)
        }

        internal class NickNameCallback : NickNameDialogFragment.ModifyNameCallback {
            override fun cancelDialog() {
                // Cancelling the dialog closes the guide; modifyName ignores its result, so a name
                // change leaves the activity open.
                finishActivity()
            }

            override fun modifyName(result: Boolean, resultMsg: String?) {}
        }

        fun finishActivity() {
            // Both calls are skipped when mInstance is null, for example after onDestroy has
            // cleared it.
            mInstance?.finish()
            mInstance?.overridePendingTransition(R.anim.live_anim_clicktoast_in, R.anim.live_anim_clicktoast_out)
        }
    }
}
