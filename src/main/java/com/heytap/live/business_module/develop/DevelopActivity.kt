/*
 * Provides a developer screen whose radio groups read and write the request environment, account
 * environment and live-room switches in LiveMmkvStorage, and whose button handlers open the demo,
 * live and pay screens or reset a cached server time. onCreate sets up the binding, then initState
 * restores the checked buttons from storage before initListener attaches the listeners. Because of
 * that order, restoring the UI never writes back to storage. After that, each radio change is
 * saved at once, with no confirm step.
 */
package com.heytap.live.business_module.develop

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.heytap.live.R
import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.youth_mode.ui.BaseActivity
import com.heytap.live.business_module.pay.ui.CustomPayActivity
import com.heytap.live.business_module.pay.viewmodel.PayViewModel
import com.heytap.live.business_module.user_grade.viewmodel.UserGradeViewModel
import com.heytap.live.cache.UserCache
import com.heytap.live.databinding.LiveActivityDevelopBinding
import com.heytap.nearx.uikit.widget.dialog.AlertDialog
import com.teldafen.mobile.heytap.api.OP2YYChannelAction
import com.yy.mobile.heytap.DemoActivity
import com.yy.mobile.heytap.OPYYSDK

/**
 * 开发者模式
 */
class DevelopActivity : BaseActivity() {

    /**
     * Stays null until setContentView runs in onCreate, and every use goes through a safe call.
     */
    private var mDataBinding: LiveActivityDevelopBinding? = null

    /**
     * Created on first access and scoped to this activity by ViewModelProviders.
     */
    private val mPayViewModel: PayViewModel by lazy {
        ViewModelProviders.of(this).get(PayViewModel::class.java)
    }
    private val mUserGradeViewModel: UserGradeViewModel by lazy {
        ViewModelProviders.of(this).get(UserGradeViewModel::class.java)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.live_activity_develop)
        initState()
        initListener()
    }

    fun initState() {
        // Stored env values map to buttons as 0 online, 2 test and 3 dev; any other value leaves
        // the request group with nothing checked.
        val env = LiveMmkvStorage.getEnv()
        if (env == 0) {
            mDataBinding?.rbRequestOnline?.isChecked = true
        } else if (env == 2) {
            mDataBinding?.rbRequestTest?.isChecked = true
        } else if (env == 3) {
            mDataBinding?.rbRequestDev?.isChecked = true
        }
        // true selects the online account environment and false the test one; the account listener
        // writes back with the same mapping.
        if (LiveMmkvStorage.getAccountEnv()) {
            mDataBinding?.rbAccountOnline?.isChecked = true
        } else {
            mDataBinding?.rbAccountTest?.isChecked = true
        }
        if (LiveMmkvStorage.getIsIntoLiveRoom()) {
            mDataBinding?.rbOurRoomYes?.isChecked = true
        } else {
            mDataBinding?.rbOurRoomNo?.isChecked = true
        }
    }

    fun initListener(){
        // Each checked id is saved as the same number initState reads, so the selection is
        // restored when the screen opens again.
        mDataBinding?.rgRequestEnv?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if(checkedId == R.id.rb_request_online){
                LiveMmkvStorage.setEnv(0)
            }else if (checkedId == R.id.rb_request_dev){
                LiveMmkvStorage.setEnv(3)
            }else if (checkedId == R.id.rb_request_test){
                LiveMmkvStorage.setEnv(2)
            }
        })
        mDataBinding?.rgOurLiveRoom?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group,checkedId ->
            if(checkedId == R.id.rb_our_live_room_no){
                LiveMmkvStorage.setIsIntoLiveRoom(false)
            }else if (checkedId == R.id.rb_our_live_room_yes){
                LiveMmkvStorage.setIsIntoLiveRoom(true)
            }
        })
        mDataBinding?.rgAccountEnv?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if(checkedId == R.id.rb_account_online){
                LiveMmkvStorage.setAccountEnv(true)
            }else if (checkedId == R.id.rb_account_test){
                LiveMmkvStorage.setAccountEnv(false)
            }
        })
    }


    /**
     * 去demo的activity
     */
    fun go2DemoActivity(view : View){
        startActivity(Intent(this, DemoActivity::class.java))

    }

    /**
     * 去live的activity
     */
    fun go2LiveActivity(view : View){

        // obtainAction may return null, and the safe calls then skip instance and joinChannel with
        // nothing shown to the user; the two fixed Long ids are passed through unchanged.
        OPYYSDK.obtainAction(OP2YYChannelAction::class.java, application, this, true)?.instance(1504896792L, 1504896792L)
                ?.joinChannel(this)
    }

    /**
     * 请求用户等级
     */
    fun requestUsergrade(view : View){
        // The view parameter is unused, and the result of loadUserGrade is not observed on this
        // screen.
        mUserGradeViewModel.loadUserGrade()
    }

    /**
     * 充值
     */
    fun go2Pay(view : View){
        startActivity(Intent(this,CustomPayActivity::class.java))
    }


    /**
     * 重置本地的服务端时间
     */
    fun resetLocalOnline(view : View){


        // The same string is shown in the dialog and parsed with toLong on confirm, so the value
        // the user sees is exactly the value stored.
        val rawString = "1596165930704"
        AlertDialog.Builder(this)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle("重置本地的服务端时间")
                .setMessage(rawString)
                .setPositiveButton("重置"
                ) { dialog, _ ->
                    UserCache.setTaskOnlineTime(rawString.toLong())
                    ToastUtils.showToast(this@DevelopActivity,"重置成功",false)
                    dialog.dismiss()
                }
                .show()

    }

    /**
     * 查询余额
     */
    fun requestBalance(view : View){

    }

}
