/*
 * Lets the user edit the custom parameters of one experiment and save them to the database.
 * initData reads the parameter list and test id from intent extras. initView then shows either a
 * ListView backed by ParamAdapter or a no-data message. Save writes the adapter's changed entries
 * through AbTestDbManager.updateCustomParam, then closes the page whether the write succeeds or
 * throws.
 */
package com.duowan.kindsActivity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.duowan.kindsActivity.adapter.ParamAdapter
import com.duowan.kindsActivity.bean.ParamEntity
import com.duowan.kindsActivity.sqlite.AbTestDbManager
import com.duowan.mobile.main.kinds.Logger

/**
 * 自定义参数设置页面
 */
class ParamSettingActivity : FragmentActivity() {

    private var mParamList: ListView? = null
    private var mParamAdapter: ParamAdapter? = null
    private var mCancel: ImageView? = null
    private var mSave: TextView? = null
    private var mNoData: TextView? = null
    private var mData: List<ParamEntity>? = null
    /**
     * Zero means no usable test, and save ignores any id that is not positive.
     */
    private var mTestId: Int = 0
    private var mDBManager: AbTestDbManager? = null

    companion object{
        var TAG = "ParamSettingActivity"
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kinds_activity_param_setting)

        mDBManager = AbTestDbManager.getInstance(applicationContext)

        findViewById<ImageView>(R.id.param_btn_cancel).setOnClickListener(
            object: View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            }
        )
        // initData must come first, because initView chooses which view to show from mData.
        initData()
        initView()

        findViewById<TextView>(R.id.param_btn_save).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // For an empty list or a test id that is not positive, save does nothing and
                    // the page stays open.
                    if (mData == null || mData!!.isEmpty() || mTestId <= 0) {
                        return
                    }
                    try {
                        // Only the entries the adapter reports as changed are written, keyed by
                        // mTestId.
                        mDBManager?.updateCustomParam(mTestId, mParamAdapter?.getChangeData())
                        Toast.makeText(applicationContext, "save success", Toast.LENGTH_SHORT).show()
                        finish()
                    } catch (e: Exception) {
                        Toast.makeText(applicationContext, "save failed", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }
        )
    }

    private fun initData() {
        mData = intent.extras?.getParcelableArrayList<ParamEntity>("EXPERIMENT_PARAM")
        mTestId = intent.extras?.getInt("PARAM_TESTID")!!

        Logger.i(TAG, "mData = $mData")
    }

    private fun initView() {
        mParamList = findViewById(R.id.param_list)
        // These lookups come after onCreate has already attached click listeners to the same
        // views.
        mCancel = findViewById(R.id.param_btn_cancel)
        mSave = findViewById(R.id.param_btn_save)
        mNoData = findViewById(R.id.no_param)

        mData?.let {
            // A null list and an empty list both fall through to the no-data message.
            if(!it.isEmpty()) {
                mParamAdapter = ParamAdapter(it, this)
                mParamList?.adapter = mParamAdapter
                mParamAdapter?.notifyDataSetChanged()
                mParamList?.visibility = View.VISIBLE
                mNoData?.visibility = View.GONE
                return
            }
        }
        mParamList?.visibility = View.GONE
        mNoData?.visibility = View.VISIBLE
    }

}
