/*
 * Demo screen that exercises the SDK. It requests phone and storage permissions and offers
 * password login, feedback, a web page test, channel joining, settings and access-token login,
 * each fetched through OPYYSDK.obtainAction and skipped when that returns null. It also shows the
 * current Magnet login state, which is refreshed on creation and after a successful token login. A
 * checkbox keeps a show-user-id flag in CommonPref.
 */
package com.yy.mobile.heytap

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.gyf.immersionbar.ImmersionBar
import com.sembozdemir.permissionskt.askPermissions
import com.teldafen.mobile.heytap.api.OP2YYAuthAction
import com.teldafen.mobile.heytap.api.OP2YYChannelAction
import com.teldafen.mobile.heytap.api.OP2YYFeedbackAction
import com.teldafen.mobile.magnet.core.c.CrossProcessState
import com.teldafen.mobile.magnet.core.c.InterruptState
import com.teldafen.mobile.magnet.core.c.LoggedInState
import com.teldafen.mobile.magnet.core.c.LogoutState
import com.teldafen.mobile.magnet.southpole.Magnet
import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.baseapi.Union2YYSettingAction
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi

class DemoActivity : FragmentActivity(){

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oppo_activity_demo)

        ImmersionBar.with(this).init();

        val channelSid = findViewById<EditText>(R.id.et_channel_sid);
        channelSid.autoSaveLastModifyRecord();

        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET)
        // The result callback is empty, so the screen carries on whether or not the permissions
        // are granted.
        askPermissions(*permissions){
        }
        findViewById<Button>(R.id.btnLogin).setOnClickListener {
            // If already logged in, this only shows a toast; the password login screen is still
            // opened in both cases.
            if(LoginUtil.isLogined()){
                Toast.makeText(this@DemoActivity, "已登录!", Toast.LENGTH_SHORT).show()
            }
            startActivity(Intent(this,PasswordLoginActivity::class.java))
        }
        findViewById<Button>(R.id.feedBack).setOnClickListener {
            // A null action makes the click do nothing.
            val feedbackAction = OPYYSDK.obtainAction(OP2YYFeedbackAction::class.java, application) as OP2YYFeedbackAction?
            feedbackAction?.startFeedbackActivity(this)
        }
        findViewById<Button>(R.id.h5Test).setOnClickListener {
            val navigationUtilApi = CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java);
            navigationUtilApi?.toJSSupportedWebView(this, "http://webtest.example/app_doc/index.html")
        }
        // The label is set here and again after a successful token login only; other state changes
        // are not shown until then.
        refreshState()

        val tvVersionName = findViewById<TextView>(R.id.tv_app_version)
        tvVersionName.text = "YY版本号：1.10.0-5866-null"

        val showUserIdCheckBox = findViewById<CheckBox>(R.id.cb_show_user_id)
        // The listener is attached before the saved value is applied, so setting isChecked below
        // may fire it and write the same value back to the pref.
        showUserIdCheckBox.setOnCheckedChangeListener(ShowUserIdListener)
        // If reading the pref throws NullPointerException, for example from the !! on a null
        // result, the error is logged and the checkbox keeps its layout default.
        try {
            val checkedPref = CommonPref.getInstance().getBoolean("oppo_show_user_id",false)
            MLog.info(TAG, "checkedPref = $checkedPref")
            showUserIdCheckBox.isChecked = checkedPref!!
        }catch (e:NullPointerException)
        {
            MLog.error(TAG,"please init yy sdk first.")
        }
    }

    fun gotoChannel(v: View) {
        val editText = findViewById<EditText>(R.id.et_channel_sid)
        // Blank or non-numeric input falls back to the fixed sid; for example "abc" gives
        // 1493896955, while "123" gives 123.
        var topid: Long = editText.text.toString().toLongOrNull()
                ?: 1493896955
        // joinChannel runs only when both the action and the object returned by instance(topid, 0)
        // are non-null.
        val channelSDKAction = OPYYSDK.obtainAction(OP2YYChannelAction::class.java, application) as OP2YYChannelAction?
        channelSDKAction?.instance(topid, 0)?.joinChannel(this)
    }

    fun gotoSetting(v: View) {
        val settingAction = OPYYSDK.obtainAction(Union2YYSettingAction::class.java, application) as Union2YYSettingAction?
        settingAction?.gotoSettingActivity(this)
    }


    /**
     * Sends the text of et_access_token to bindLogin. On success it toasts the uid and refreshes
     * the state label; on failure it toasts the reason, which may be null.
     */
    fun login(v: View) {
        val authAction = OPYYSDK.obtainAction(OP2YYAuthAction::class.java, application) as OP2YYAuthAction?
        authAction?.let {
            val accessToken = findViewById<EditText>(R.id.et_access_token)
            it.bindLogin(accessToken.text.toString(), object : AuthCallback {
                override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
                    Toast.makeText(this@DemoActivity, "登录成功: $yyUid", Toast.LENGTH_SHORT).show()
                    refreshState()
                }

                override fun onFail(reason: String?) {
                    Toast.makeText(this@DemoActivity, "登录失败 $reason", Toast.LENGTH_SHORT).show()
                }
            })


        }
    }

    /**
     * Writes a description of Magnet's current state into currentStateText. A state that is none
     * of the four checked types leaves the previous text in place. InterruptState and LogoutState
     * both show the anonymous uid, and only InterruptState adds its error message.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshState(){
        val currentLoginState = Magnet.getCurrentState()
        if (currentLoginState is LoggedInState) {
            findViewById<TextView>(R.id.currentStateText).text = "登录中-当前uid:${currentLoginState.getCurrentUid()}, 第三方openId:${currentLoginState.thirdPartyInfo?.openId}"
        } else if (currentLoginState is InterruptState) {
            findViewById<TextView>(R.id.currentStateText).text = "匿名登录中-匿名uid:${currentLoginState.anonymousUid}, 错误:${currentLoginState.error?.message}"
        } else if (currentLoginState is LogoutState) {
            findViewById<TextView>(R.id.currentStateText).text = "匿名登录中-匿名uid:${currentLoginState.anonymousUid}"
        } else if (currentLoginState is CrossProcessState) {
            findViewById<TextView>(R.id.currentStateText).text = "跨进程登录中-当前uid:${currentLoginState.getCurrentUid()}"
        }
    }

    companion object {
        private const val TAG = "DemoActivity"
    }


    /**
     * A single stateless object holds no activity reference. It saves every toggle at once under
     * oppo_show_user_id, the same key read in onCreate.
     */
    private object ShowUserIdListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            CommonPref.getInstance().putBoolean("oppo_show_user_id",isChecked)
        }
    }
}
