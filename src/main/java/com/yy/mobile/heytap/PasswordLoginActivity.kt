/*
 * Shows a password login screen that remembers the last typed account, sends the entered account
 * and password to UnionAuthActionImpl.login and reports the result in a toast.
 */
package com.yy.mobile.heytap

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.yy.mobile.miapi.AuthCallback
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.union.api.impl.UnionAuthActionImpl

/**
 * 密码登录界面
 */
class PasswordLoginActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Only the account field is restored and saved; the password field is not.
        findViewById<EditText>(R.id.account).autoSaveLastModifyRecord()
    }

    fun login(v: View) {
        val account = findViewById<EditText>(R.id.account).text.toString()
        val pwd = findViewById<EditText>(R.id.password).text.toString()
        UnionAuthActionImpl.login(account, pwd, object : AuthCallback {
            override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
                Toast.makeText(
                    this@PasswordLoginActivity,
                    "登录成功 uid = $yyUid", Toast.LENGTH_SHORT
                ).show()
                // The screen closes only on success; on failure it stays open, and a null reason
                // shows as the text null.
                finish()
            }

            override fun onFail(reason: String?) {
                Toast.makeText(this@PasswordLoginActivity, "登录失败 $reason", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }
}
