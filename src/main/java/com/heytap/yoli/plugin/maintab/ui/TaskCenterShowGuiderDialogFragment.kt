/*
 * Shows a full-screen task-center guide dialog once and updates task records through TaskManager2
 * when the dialog is closed. If a sky-fall ad is present, the static show call skips the guide and
 * clears the AwardsPrefs guide flag. Otherwise it checks that flag and posts a task to the decor
 * view; the task clears the flag and commits the fragment with addToBackStack. A click on the
 * guide image, or a touch released outside it, runs onContentClick. That method pops the recorded
 * back stack entry or dismisses the dialog, then records the notification task and starts a
 * security info request whose callback may record a second task.
 */
package com.heytap.yoli.plugin.maintab.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.heytap.mid_kit.common.live.AwardsPrefs
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2
import com.heytap.mid_kit.common.utils.ScreenUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.plugin.maintab.R
import com.heytap.live.pb.PbUserVerified
import com.heytap.yolilivetab.verified.security.SecurityInfoRequester
import com.platform.usercenter.common.util.DensityUtil

/**
 * Task center show guider Dialog
 *
 */
class TaskCenterShowGuiderDialogFragment : AppCompatDialogFragment() {

    private var observer: Observer<Boolean>? = null

    /**
     * Back stack id from the commit in show. It stays -1 until the fragment is shown, and a
     * negative value makes onContentClick dismiss the dialog instead of popping.
     */
    private var mBackStackId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return TaskCenterShowGuiderDialog()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // The passed style is ignored: the dialog always has no title, and its window is laid out
        // at full width and height.
        super.setupDialog(dialog, STYLE_NO_TITLE)

        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // The id is non-negative only when the transaction was added to the back stack, as
        // ShowTaskCenterGuiderTask does.
        mBackStackId = transaction.add(this, tag).commitAllowingStateLoss()
        return mBackStackId
    }

    private fun onContentClick() {
        val manager = fragmentManager
        // An inclusive pop removes this fragment's own entry, so back navigation does not bring
        // the guide back.
        if (mBackStackId >= 0 && manager != null) {
            manager.popBackStack(mBackStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            dismissAllowingStateLoss()
        }
        // The context comes from AppContextHolder rather than the fragment, so recording does not
        // depend on the fragment still being attached after the pop or dismiss.
        val appContext = AppContextHolder.getInstance().appContext
        savePushTaskRecord(appContext)
        saveModifyNickNameTaskRecord()
    }

    private fun savePushTaskRecord(context: Context) {
        // Calls updateTaskRecord for 27 only when the app's notifications are enabled; otherwise
        // nothing is recorded.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            TaskManager2.getInstance().updateTaskRecord(27, "1", 0)
        }
    }

    private fun saveModifyNickNameTaskRecord() {
        // The result arrives through SecurityInfoResultHandler, which holds no reference to this
        // fragment.
        SecurityInfoRequester().requestSecurityInfo("2", SecurityInfoResultHandler())
    }

    /**
     * Nested handler, not inner. A null result or a data.result of true records nothing; false
     * calls updateTaskRecord for 24.
     */
    class SecurityInfoResultHandler : SecurityInfoRequester.SecurityInfoCallback {
        override fun securityInfoResult(result: PbUserVerified.UserVerificedResult?) {
            if (result != null) {
                val data = result.data
                if (!data.result) {
                    TaskManager2.getInstance().updateTaskRecord(24, "1", 0)
                }
            }
        }
    }

    inner class TaskCenterShowGuiderDialog : AppCompatDialog(context, R.style.Theme_TaskCenterShowGuideDialog) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val dialog = dialog
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The window gets bottom padding equal to the status bar height and a height of screen
            // height minus that bar. For a 2400 px screen and an 80 px bar, the window is 2320 px
            // tall.
            val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
            if (window != null && window!!.decorView != null) {
                window!!.decorView.setPadding(0, 0, 0, statusBarHeight)
            }
            val layoutParams = window?.attributes
            if (layoutParams != null) {
                layoutParams.width = DensityUtil.getScreenWidth(context)
                layoutParams.height = DensityUtil.getScreenHeight(context) - statusBarHeight
                window?.attributes = layoutParams
            }
            setContentView(R.layout.main_tab_taskcenter_show_guide)

            // Making the image clickable lets it consume taps itself, so only touches elsewhere
            // reach onTouchEvent.
            val contentLayout: AppCompatImageView? = findViewById(R.id.content)
            contentLayout?.apply {
                isClickable = true
                setOnClickListener { onContentClick() }
            }
        }

        private fun isOutOfBounds(event: MotionEvent): Boolean {
            val contentLayout: AppCompatImageView? = findViewById(R.id.content)
            if (contentLayout != null) {
                var x = event.x.toInt()
                var y = event.y.toInt()
                val l = contentLayout.left
                val t = contentLayout.top
                val r = contentLayout.right
                val b = contentLayout.bottom
                // For content spanning left 100 to right 500, a release at x = 600 is outside
                // because 600 > 500. When the view is missing, the method returns false.
                if (x < l || y < t || x > r || y > b) {
                    return true
                }
            }
            return false
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Only an ACTION_UP outside the content closes the guide, so one gesture triggers
            // onContentClick at most once.
            if (event.action == MotionEvent.ACTION_UP && isOutOfBounds(event)) {
                onContentClick()
            }
            return super.onTouchEvent(event)
        }
    }

    companion object {
        /**
         * Shadows the package-level TAG, so lookups and show calls in this class use this class's
         * name as the fragment tag.
         */
        const val TAG = "TaskCenterShowGuiderDialogFragment"

        @JvmStatic
        fun canShow(context: Context?): Boolean {
            if (context != null) {
                // Visibility is delegated to AwardsPrefs.shouldShowGuide. A null context never
                // shows the guide.
                return AwardsPrefs.getInstance(context).shouldShowGuide()
            }
            return false
        }

        @JvmStatic
        fun show(hasSkyFallAd: Boolean, activity: FragmentActivity?) {
            // When a sky-fall ad is present, the method returns without showing and sets
            // shouldShowGuide to false in AwardsPrefs.
            if (hasSkyFallAd) {
                AwardsPrefs.getInstance(activity!!).setShouldShowGuide(false)
                return
            }
            if (activity == null) {
                return
            }
            if (canShow(activity.applicationContext)) {
                val window = activity.window
                if (window != null) {
                    val decorView = window.decorView
                    if (decorView != null) {
                        // Posting to the decor view defers the fragment transaction to the UI
                        // thread's message queue.
                        decorView.post(ShowTaskCenterGuiderTask(activity))
                    }
                }
            }
        }

        private class ShowTaskCenterGuiderTask(private val hostActivity: FragmentActivity) :
                Runnable {
            override fun run() {
                val transaction = hostActivity.supportFragmentManager.beginTransaction()
                var dialog = hostActivity.supportFragmentManager.findFragmentByTag(TAG) as AppCompatDialogFragment?
                if (dialog != null) {
                    // A showing instance under this tag blocks a second one. A non-showing
                    // instance is removed in the same transaction.
                    if (dialog.dialog!!.isShowing) {
                        return
                    } else {
                        transaction.remove(dialog)
                    }
                }
                transaction.addToBackStack(null)
                dialog = TaskCenterShowGuiderDialogFragment()
                // Clears the AwardsPrefs flag before the fragment is committed, whether or not the
                // guide is ever clicked.
                AwardsPrefs.getInstance(hostActivity).setShouldShowGuide(false)
                dialog.show(transaction, TAG)
            }

        }
    }
}
