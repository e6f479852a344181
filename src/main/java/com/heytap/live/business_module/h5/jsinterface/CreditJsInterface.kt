/*
 * Bridges credit and medal tasks between the page and two view models scoped to the hosting
 * activity. The page calls modifyMedal or receiveCredit, which start requests when the network is
 * up. The init block observes the view models' LiveData and forwards each result to the page under
 * the modifyMedal or receiveCredit type. webView.context has to be a FragmentActivity, because
 * every path casts it to one.
 */
package com.heytap.live.business_module.h5.jsinterface

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.h5.H5Constants
import com.heytap.live.business_module.user_grade.viewmodel.NotifyUpGradeViewModel
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.heytap.live.business_module.usertasks.viewmodel.UserTasksNet2ViewModel
import com.heytap.live.db.AppDatabase
import com.heytap.live.utils.NetworkUtil2
import com.heytap.login.LoginManager
import com.heytap.struct.webservice.executor.AppExecutors

/**
 * 积分js
 */
class CreditJsInterface(webview: WebView) : BaseJsInterface(webview) {


    override val liveType: String
        get() = H5Constants.CREDIT_LIVE_VIDEO

    /**
     * Scoped to the activity, so any other code that gets NotifyUpGradeViewModel from the same
     * activity shares this instance and its mNotifyUpGrade data.
     */
    private val mNotifyUpGradeViewModel: NotifyUpGradeViewModel by lazy {
        ViewModelProviders.of((webView.context as FragmentActivity)).get(
            NotifyUpGradeViewModel::class.java
        )
    }

    private val mUserTasksViewModel: UserTasksNet2ViewModel by lazy {
        ViewModelProviders.of(webView.context as FragmentActivity).get(
            UserTasksNet2ViewModel::class.java
        )
    }

    /**
     * Reading the lazy view models here creates them during construction. The observers follow the
     * activity's lifecycle: they deliver only while it is started and are removed when it is
     * destroyed.
     */
    init {
        //观察领取勋章通知
        mUserTasksViewModel.getModifyMedalLiveData().observe(
            webview.context as FragmentActivity, Observer {
                // A null or empty value reaches the page as {}.
                sendResultToJs(H5Constants.MODIFY_MEDAL, emptyToDefault(it))
            })
        //观察领取积分通知
        mNotifyUpGradeViewModel.mNotifyUpGrade.observe(
            webview.context as FragmentActivity, Observer {
                sendResultToJs(H5Constants.RECEIVE_CREDIT, emptyToDefault(it))
            })
    }

    @JavascriptInterface
    fun modifyMedal(name: String, status: Int) {
        // With no network the call does nothing, and the page gets no callback.
        if (NetworkUtil2.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
            mUserTasksViewModel.modifyMedal(name, status)
        }
    }


    @JavascriptInterface
    fun receiveCredit(name: String) {
        if (NetworkUtil2.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
            if (name == "follow") {
                //关注的任务，需要走这条逻辑
                AppExecutors.runOnWorkThread {
                    val liveTaskTable = AppDatabase.getInstance()
                        ?.getLiveTaskDao()?.getTaskByName(name)
                    mNotifyUpGradeViewModel.fetchNotifyUpgrade(name, liveTaskTable?.taskAnchorId)
                }
            } else {
                // Runs on the JavaScript bridge thread that called this method.
                mNotifyUpGradeViewModel.fetchNotifyUpgrade(name)
            }
        }
    }

    @JavascriptInterface
    fun getFollowCount(): Int {
        // The count goes back to the calling script as the method's return value, not through
        // livingDataCallBack.
        return UserTaskOperator.getInstance()!!.getFollowAnchorNum()
    }

    @JavascriptInterface
    fun getLivingTime(): Int {
        return UserTaskOperator.getInstance()!!.getTotalLiveTime()
    }

    @JavascriptInterface
    fun goToManageProfile() {
        LoginManager.getInstance().manageProfile()
    }
}
