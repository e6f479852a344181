/*
 * Lets an H5 page request the user's grade and receive it through sendResultToJs, along with a
 * name-modified notice. The grade comes from a UserGradeViewModel shared with the hosting
 * FragmentActivity. Its LiveData observer, registered at construction, forwards every value to the
 * page.
 */
package com.heytap.live.business_module.h5.jsinterface

import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.heytap.live.business_module.user_grade.viewmodel.UserGradeViewModel

class UserGradeJsInterface(webview: WebView) : BaseJsInterface(webview) {

    /**
     * Scoped to the activity, so the WebView's context must be a FragmentActivity or the cast
     * throws.
     */
    val mUserGradeViewModel: UserGradeViewModel by lazy {
        ViewModelProviders.of(webView.context as FragmentActivity).get(UserGradeViewModel::class.java)
    }

    init {
        mUserGradeViewModel.userGradeData.observe(webView.context as FragmentActivity,
                Observer {
            sendResultToJs("userGrade", emptyToDefault(it))
            // A null or empty grade lowers userGradeFlag; postValue allows this from any thread.
            if (it == null || TextUtils.isEmpty(it)) {
                mUserGradeViewModel.userGradeFlag.postValue(false)
            }
        })
    }

    override val liveType: String get() = "UserGradeLiveVideo"

    @JavascriptInterface
    fun getUserGrade() {
        mUserGradeViewModel.loadUserGrade()
    }

    /** The grade changed elsewhere: fetch it again, and the observer above hands it to the page. */
    fun notifyUserGradeChanged() {
        mUserGradeViewModel.loadUserGrade()
    }

    fun notifyNameModified() {
        // Fixed payload that always reports true.
        sendResultToJs("modifyName", "{\"result\":true}")
    }

}
