/*
 * Shows a small bottom-anchored toast window inviting the user to change their nickname, closing
 * itself after five seconds unless tapped. Tapping the message hides the toast, stops the timer
 * and opens the nickname dialog, whose callback closes this activity on dismissal and posts the
 * rename outcome to the "modify_name_result" LiveDataBus channel. A static reference to the
 * current instance lets the companion's finishActivity close it from the timer, the dialog
 * callback and onPause.
 */
package com.heytap.live.business_module.home_list.view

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
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.live.R
import com.heytap.live.business_module.home_list.bean.ModifyNameResult
import com.heytap.mid_kit.common.LiveDataBus

@Route(path = "/live/nickname_guide")
class NickNameGuideActivity : AppCompatActivity() {


    private var mDownTimer: CountDownTimer? = null
    private val SHOW_TIME: Long = 5 * 1000
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NOT_TOUCH_MODAL lets touches outside this small window reach the screen behind it, so
        // the toast does not block the app.
        window.attributes.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        setContentView(R.layout.live_nickname_toast)
        // Must be set before the timer starts or the click can fire, since finishActivity only
        // acts through this reference.
        mInstance = this
        val clickMessage = findViewById<TextView>(R.id.clickMessage)
        val parentLayout = findViewById<RelativeLayout>(R.id.parent_layout)  
        clickMessage.setOnClickListener {  
            parentLayout.visibility = View.INVISIBLE 
            mDownTimer?.cancel()
            showNickNameDialog(this)
        } 
        // Fires onFinish once after 5000 ms; the one-second ticks do nothing.
        mDownTimer = getCountDownTimer(SHOW_TIME).also { it.start() }
    }

    private fun getCountDownTimer(time : Long): CountDownTimer {
        return object : CountDownTimer(time ,1000) {
            override fun onFinish() {
                finishActivity()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
    }

    /**
     * With BOTTOM gravity, y is the offset in pixels up from the bottom edge, lifting the toast
     * 208 px.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        val decorView: View = window.decorView
        val layoutParams = decorView.layoutParams as WindowManager.LayoutParams
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.y = 208
        windowManager.updateViewLayout(decorView, layoutParams)
    }

    override fun onPause() {
        super.onPause()
        mDownTimer?.cancel()
        // Leaving the screen ends the guide instead of resuming it later.
        finishActivity()
    }


    override fun onDestroy() {
        super.onDestroy()
        mDownTimer?.cancel()
        // Clears the reference only if it still points here, so a newer instance launched before
        // this one is destroyed keeps its own.
        if (mInstance === this) mInstance = null
    }

    companion object {
        private var mInstance: Activity? = null
        fun setInstance(activity: Activity?) {
            mInstance = activity
        }

        fun getInstance() = mInstance

        fun launch(activity: Activity) {
            val intent = Intent(activity, NickNameGuideActivity::class.java)
            activity.startActivity(intent)
        }
        fun showNickNameDialog(activity: NickNameGuideActivity){
            NickNameDialogFragment(GuideDialogCallback()).show(activity.supportFragmentManager,"flag_nickname_dialog")
        }
        
        /**
         * Nested in the companion, so it holds no activity reference and reaches the current
         * instance through finishActivity.
         */
        class GuideDialogCallback : NickNameDialogFragment.IModifyNameResult{
            override fun onDismissed() {
                finishActivity()
            }

            override fun onModifyNameResult(result: Boolean, reason: String?) {
                LiveDataBus.get().with("modify_name_result").postValue(ModifyNameResult(result,reason))
            }
        }
        
        
        /**
         * Calls overridePendingTransition after finish so the exit animation applies; both calls
         * do nothing when no instance is registered.
         */
        fun finishActivity(){
            getInstance()?.finish()
            getInstance()?.overridePendingTransition(R.anim.live_anim_clicktoast_in, R.anim.live_anim_clicktoast_out)
        }
    }
}
