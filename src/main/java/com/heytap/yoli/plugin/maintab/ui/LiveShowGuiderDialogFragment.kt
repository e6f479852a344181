/*
 * Shows a one-time full-screen guide dialog over a FragmentActivity and reports expose and click
 * statistics. The static show call checks a flag in the default shared preferences and then posts
 * a task to the decor view. That task clears the flag, drops any stale instance that is not
 * showing, and commits the fragment with addToBackStack, so the fragment keeps its back stack id.
 * A tap on the dialog's image and any unhandled touch outside it both go to onContentClick. That
 * method reports a click and pops that back stack entry, or dismisses the dialog when no id was
 * recorded.
 */
package com.heytap.yoli.plugin.maintab.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.preference.PreferenceManager
import com.heytap.browser.common.log.CommonLog
import com.heytap.yoli.plugin.maintab.R
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.statistic_api.stat.ModelStat
import java.lang.ref.WeakReference

/**
 * Live show guider Dialog
 */
class LiveShowGuiderDialogFragment : AppCompatDialogFragment() {

    private var mRef: WeakReference<SourcePageInfo>?= null

    /**
     * Back stack id returned by the commit in show. It stays -1 until the fragment is shown, and a
     * negative value makes onContentClick dismiss the dialog instead of popping.
     */
    private var mBackStackId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)

        val appContext = context?.applicationContext
        val sourcePage = sourcePage
        if (sourcePage != null && appContext != null) {
            // Reports an expose event on each fragment creation, which includes recreation from
            // saved state.
            ModelStat.newStat(appContext, sourcePage.pageID, sourcePage.modulePos, sourcePage.moduleID, sourcePage.position, sourcePage.slot).statId(STAT_ID).category(CATEGORY).with("action", "expose").fire()
        }
        CommonLog.d(TAG, "expose")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return LiveShowGuiderDialog()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // The passed style is ignored: the dialog is always set up without a title, and its window
        // is stretched to fill the screen.
        super.setupDialog(dialog, STYLE_NO_TITLE)

        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // commitAllowingStateLoss returns a non-negative id only when the transaction was added to
        // the back stack, as ShowGuiderTask does. Committing without addToBackStack leaves
        // mBackStackId negative.
        mBackStackId = transaction.add(this, tag).commitAllowingStateLoss()
        return mBackStackId
    }

    private fun onContentClick() {
        val appContext = context?.applicationContext
        val sourcePage = sourcePage
        if (sourcePage != null && appContext != null) {
            ModelStat.newStat(appContext, sourcePage.pageID, sourcePage.modulePos, sourcePage.moduleID, sourcePage.position, sourcePage.slot).statId(STAT_ID).category(CATEGORY).with("action", "click").fire()
        }
        val manager = fragmentManager
        // Popping inclusively removes this fragment's own entry along with anything added above
        // it, so back navigation does not return to the guide.
        if (mBackStackId >= 0 && manager != null) {
            manager.popBackStack(mBackStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns the stored page info, first replacing an unset or garbage-collected reference with a
     * default SourcePageInfo. The result is nullable, so each caller checks it before building a
     * stat.
     */
    private val sourcePage: SourcePageInfo?
        get() {
            if (mRef == null || mRef!!.get() == null) {
                mRef = WeakReference(SourcePageInfo("video", -1, "2001", -1, -1))
            }
            return mRef!!.get()
        }

    private fun statReport(context: Context?, action: String?) {
        val sourcePage = sourcePage
        if (sourcePage != null && context != null) {
            ModelStat.newStat(context, sourcePage.pageID, sourcePage.modulePos, sourcePage.moduleID, sourcePage.position, sourcePage.slot).statId(STAT_ID).category(CATEGORY).with("action", action.toString()).fire()
        }
    }

    private fun disableShow(appContext: Context?) {
        if (appContext != null) {
            CommonLog.d(TAG, "disableShow:" + PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                    .putBoolean(KEY_CAN_SHOW_GUIDE, false)
                    .commit())
        }
    }

    inner class LiveShowGuiderDialog : AppCompatDialog(context, R.style.Theme_LiveShowGuideDialog) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.main_tab_live_show_guide)

            // The content image is made clickable, so taps on it are consumed by the view and run
            // onContentClick instead of reaching the dialog's onTouchEvent.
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
                // For a view spanning left 100 to right 500 and top 200 to bottom 800, a touch at
                // (50, 300) is outside because x < 100. When the view is missing, the method
                // returns false.
                if (x < l || y < t || x > r || y > b) {
                    return true
                }
            }
            return false
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Receives touches that no view consumed. Any such event outside the content, whatever
            // its action, closes the guide through onContentClick.
            if (isOutOfBounds(event)) {
                onContentClick()
            }
            return super.onTouchEvent(event)
        }
    }

    companion object {
        @JvmStatic
        fun canShow(context: Context?): Boolean {
            // The flag defaults to true, so the guide stays available until ShowGuiderTask stores
            // false. A null context never shows it.
            if (context != null) {
                return PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean(KEY_CAN_SHOW_GUIDE, true)
            }
            return false
        }

        @JvmStatic
        fun show(activity: FragmentActivity?) {
            if (activity == null) {
                return
            }
            if (canShow(activity.applicationContext)) {
                val window = activity.window
                if (window != null) {
                    val decorView = window.decorView
                    if (decorView != null) {
                        // Posting to the decor view defers the fragment transaction to the UI
                        // thread's message queue instead of running it inside the caller.
                        decorView.post(ShowGuiderTask(activity, activity))
                    }
                }
            }
        }

        private class ShowGuiderTask(private val hostActivity: FragmentActivity, private val contextActivity: FragmentActivity?) :
                Runnable {
            override fun run() {
                val transaction = hostActivity.supportFragmentManager.beginTransaction()
                var dialog = hostActivity.supportFragmentManager.findFragmentByTag(TAG) as AppCompatDialogFragment?
                if (dialog != null) {
                    // An existing instance under this tag blocks a second guide while its dialog
                    // is showing. Otherwise the old instance is removed in the same transaction
                    // that adds the new one.
                    if (dialog.dialog!!.isShowing) {
                        return
                    } else {
                        transaction.remove(dialog)
                    }
                }
                transaction.addToBackStack(null)
                dialog = LiveShowGuiderDialogFragment()
                val appContext = contextActivity!!.applicationContext
                if (appContext != null) {
                    // The flag is written synchronously before showing, so the guide is not
                    // offered again even if it is never clicked. The commit result is only logged.
                    CommonLog.d(TAG, "disableShow:" + PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                            .putBoolean(KEY_CAN_SHOW_GUIDE, false)
                            .commit())
                }
                dialog.show(transaction, TAG)
            }

        }
    }
}
