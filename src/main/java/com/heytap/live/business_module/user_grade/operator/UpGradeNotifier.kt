/*
 * Asks the server to credit a follow, speak or watch task, gated by a per-user, per-day flag kept
 * in UserCache. isRequestServer resets that flag to true the first time each task type is seen on
 * a new day of the year, then reports it. When the request answers, the optional toast is shown
 * and the server's next value overwrites the flag, so the server decides whether later calls that
 * day go out. The view model is built lazily from the application context on first use.
 */
package com.heytap.live.business_module.user_grade.operator

import android.app.Application
import android.content.Context

import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.user_grade.callback.UpGradeCallbacks
import com.heytap.live.business_module.user_grade.constant.UserGradeConstants.FOLLOW_TYPE
import com.heytap.live.business_module.user_grade.constant.UserGradeConstants.SPEAK_TYPE
import com.heytap.live.business_module.user_grade.constant.UserGradeConstants.WATCH_TYPE
import com.heytap.live.business_module.user_grade.viewmodel.NotifyUpGradeViewModel
import com.heytap.live.cache.UserCache
import com.heytap.live.pb.PbUpGradeCallback
import com.heytap.login.LoginManager

import org.json.JSONException

import java.util.Calendar
import java.util.GregorianCalendar

object UpGradeNotifier {
    /**
     * Created on first access rather than at object load, and shared by all calls.
     */
    private val notifyUpGradeViewModel: NotifyUpGradeViewModel by lazy {
        NotifyUpGradeViewModel(
            AppContextHolder.getInstance().getAppContext() as Application
        )
    }

    @Throws(JSONException::class)
    fun notifyUpGrade(context: Context, anchorId: String, type: String) {
        // Without a logged-in uid there is no cache key, so nothing is sent.
        val uid: String? = LoginManager.getInstance().uid
        if (uid.isNullOrEmpty())
            return
        // This check must run before the request because it also performs the daily reset of the
        // flag.
        if (!isRequestServer(type))
            return
        notifyUpGradeViewModel.requestUpgradeNotify(anchorId, type, object : UpGradeCallbacks.UpGradeCallback {
            override fun onUpGrade(data: PbUpGradeCallback.Data?) {
                if (data == null) {
                    return
                }
                val show = data.popup
                val toastMsg = data.toast
                // The toast needs both popup == 1 and an exp value; for example popup 0 skips the
                // toast but next is still stored.
                if (toastMsg != null && toastMsg.hasExp() && show == 1)
                    UpGradeToaster.showUpGradeTaskToast(context, type, toastMsg.exp.toLong())

                // Only the three known types reach this point, since isRequestServer returns false
                // for any other type; the uid is read again when the answer arrives.
                when(type) {
                    FOLLOW_TYPE -> UserCache.setUserGradeFollowTaskNext(LoginManager.getInstance().uid, data.next)
                    SPEAK_TYPE -> UserCache.setUserGradeSpeakTaskNext(LoginManager.getInstance().uid, data.next)
                    WATCH_TYPE -> UserCache.setUserGradeWatchTaskNext(LoginManager.getInstance().uid, data.next)
                }
            }
        })
    }

    fun isRequestServer(type: String): Boolean {
        // Day of the year, 1 to 366, taken from the current time.
        val date = GregorianCalendar().get(Calendar.DAY_OF_YEAR)
        return when (type) {
            FOLLOW_TYPE -> {
                // Example: stored day 40 and today 41 gives store 41, set next to true, and the
                // method returns true.
                if (UserCache.getDateUserGradeFollowTask(LoginManager.getInstance().uid) != date) {
                    UserCache.setDateUserGradeFollowTask(LoginManager.getInstance().uid, date)
                    UserCache.setUserGradeFollowTaskNext(LoginManager.getInstance().uid, true)
                }
                UserCache.isUserGradeFollowTaskNext(LoginManager.getInstance().uid)
            }
            SPEAK_TYPE -> {
                if (UserCache.getDateUserGradeSpeakTask(LoginManager.getInstance().uid) != date) {
                    UserCache.setDateUserGradeSpeakTask(LoginManager.getInstance().uid, date)
                    UserCache.setUserGradeSpeakTaskNext(LoginManager.getInstance().uid, true)
                }
                UserCache.isUserGradeSpeakTaskNext(LoginManager.getInstance().uid)
            }
            WATCH_TYPE -> {
                if (UserCache.getDateUserGradeWatchTask(LoginManager.getInstance().uid) != date) {
                    UserCache.setDateUserGradeWatchTask(LoginManager.getInstance().uid, date)
                    UserCache.setUserGradeWatchTaskNext(LoginManager.getInstance().uid, true)
                }
                UserCache.isUserGradeWatchTaskNext(LoginManager.getInstance().uid)
            }

            else -> false
        }
    }
}
