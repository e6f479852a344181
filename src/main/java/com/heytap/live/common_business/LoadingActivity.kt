/*
 * Shows a loading screen as its own activity, controlled by a static sLoading flag in the
 * companion. start raises the flag and launches the activity; finishActivity clears it and
 * finishes the activity held by a weak reference, and onCreate returns at once if the flag was
 * already cleared.
 */
package com.heytap.live.common_business

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.heytap.live.R
import com.heytap.live.youth_mode.ui.BaseActivity
import java.lang.ref.WeakReference

class LoadingActivity:BaseActivity(){
    companion object LoadingController {
        private var sLoading = false
        fun isSLoading(): Boolean {
            return sLoading
        }

        fun setSLoading(sLoading: Boolean) {
            this.sLoading = sLoading
        }

        fun start(context: Application) {
            showLoading()
            val intent = Intent(context, LoadingActivity::class.java)
            // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
        var sActivityRef: WeakReference<BaseActivity>? = null


        fun finishActivity() {
            hideLoading()
            sActivityRef?.get()?.finish()
        }


        fun showLoading() {
            setSLoading(true)
        }

        fun hideLoading() {
            setSLoading(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(!sLoading){
            finish()
            return
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
        window.attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        setContentView(R.layout.live_activity_loading)
        sActivityRef = WeakReference(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
    }
}
