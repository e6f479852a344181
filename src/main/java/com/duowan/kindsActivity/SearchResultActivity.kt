/*
 * Lists the entries that AbTestDbManager finds for the "SEARCH" intent extra. onCreate reads the
 * key and runs the query. If there are no results it shows the no-data text. Otherwise initView
 * builds the RecyclerView with a VirtualLayoutManager and a MultiDelegateAdapter that renders
 * LayerEntity items through LayerEntityAdapter. The back button is wired in both branches, so the
 * screen can be closed whether or not anything was found.
 */
package com.duowan.kindsActivity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.duowan.kindsActivity.adapter.LayerEntityAdapter
import com.duowan.kindsActivity.bean.LayerEntity
import com.duowan.kindsActivity.sqlite.AbTestDbManager
import com.yy.mobile.multivlayout.MultiDelegateAdapter

class SearchResultActivity : FragmentActivity() {
    private var data: List<LayerEntity>? = null
    private var key: String = ""
    private var dbManager: AbTestDbManager? = null
    private var recyclerView: RecyclerView? = null
    private var noData: TextView? = null
    /**
     * Assigned only in initView, which runs only when the search returned results; reading it on
     * the empty path would throw UninitializedPropertyAccessException.
     */
    private lateinit var delegateAdapter: MultiDelegateAdapter

    companion object {
        const val TAG = "SearchResultActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kinds_activity_search_result)
        dbManager = AbTestDbManager.getInstance(applicationContext)
        noData = findViewById(R.id.no_search_data)
        recyclerView = findViewById(R.id.activity_setting_container)
        // The !! makes the activity crash with a NullPointerException if it is started without the
        // "SEARCH" extra.
        key = intent.getStringExtra("SEARCH")!!
        data = dbManager?.search(key)
        // isNullOrEmpty covers both a null result, as when dbManager is null, and an empty list,
        // so either case shows the no-data view.
        if (data.isNullOrEmpty()) {
            noData?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            initData()
        } else {
            initView()
            noData?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            initData()
        }
    }

    private fun initView() {
        val recycler = findViewById<RecyclerView>(R.id.activity_setting_container)
        val vlayoutManager = VirtualLayoutManager(recycler.context)
        delegateAdapter = MultiDelegateAdapter(
            recycler.context,
            vlayoutManager
        )
        // The unchecked cast to Class<Any> lets LayerEntity be passed as the item type paired with
        // LayerEntityAdapter.
        delegateAdapter.register(
            LayerEntity::class.java as Class<Any>,
            LayerEntityAdapter::class.java
        )
        // The let only guards against null; this path is reached only from the non-empty branch of
        // onCreate.
        data?.let { delegateAdapter.setData(it) }
        recycler.layoutManager = vlayoutManager
        recycler.adapter = delegateAdapter
    }

    private fun initData() {
        val back = findViewById<ImageView>(R.id.setting_feature_back)
        back.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
