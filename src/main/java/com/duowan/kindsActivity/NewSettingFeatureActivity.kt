/*
 * Shows a searchable list of A/B-test layer entries, first from the local database and then
 * refreshed from a remote config endpoint. Database work and the network trigger run on a
 * per-activity HandlerThread. Its handler processes messages in queue order: DB_INIT, then
 * QUERY_ALL_LOCAL, then QUERY_FROM_SERVER. The OkHttp response arrives on an OkHttp thread and is
 * posted back to that handler as DATA_FROM_REMOTE_WORK, where it is parsed, cached, written to the
 * database and re-queried. Results reach the RecyclerView through UiHandler, which hides the
 * progress bar and replaces the adapter data.
 */
package com.duowan.kindsActivity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.duowan.kindsActivity.adapter.LayerEntityAdapter
import com.duowan.kindsActivity.bean.LayerEntity
import com.duowan.kindsActivity.sqlite.AbTestDbManager
import com.duowan.kindsActivity.util.DataParser2
import com.duowan.kindsActivity.util.SettingStorage
import com.duowan.mobile.main.kinds.KindsManager
import com.duowan.mobile.main.kinds.Logger
import com.yy.mobile.multivlayout.MultiDelegateAdapter
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class NewSettingFeatureActivity : FragmentActivity() {

    private var search: EditText? = null

    /**
     * Query the data from database
     */
    private var mDbHandler: Handler? = null


    companion object {

        const val TAG = "NewSettingFeatureActivity"

        /**
         * It lives in the companion, so the count is shared by all instances. It goes up on every
         * initData call, giving each HandlerThread a distinct name.
         */
        private var theadCnt = 0

        /**
         * Message codes. UiHandler acts only on QUERY_ALL_UI, and the other four are handled on
         * the database thread.
         */
        private var DB_INIT = 1
        private var QUERY_ALL_UI = 2
        private var QUERY_ALL_LOCAL = 3
        private var QUERY_FROM_SERVER = 4
        private var DATA_FROM_REMOTE_WORK = 5

        private class UiHandler(activity: NewSettingFeatureActivity) : Handler() {

            /**
             * Held weakly so a message still queued after destruction does not keep the activity
             * alive. handleMessage returns early once the activity has been collected.
             */
            private val mActivity: WeakReference<NewSettingFeatureActivity> = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                val activity = mActivity.get() ?: return
                if (msg.what == QUERY_ALL_UI) {
                    activity.progress?.visibility = View.GONE

                    val adapter = activity.delegateAdapter
                    // Both senders put the result of queryLayerList into obj, so each message
                    // replaces the whole list.
                    adapter.setData(msg.obj as ArrayList<LayerEntity>)
                }
            }
        }
    }


    private lateinit var delegateAdapter: MultiDelegateAdapter


    private var abData: List<LayerEntity> = ArrayList<LayerEntity>()

    private var dbManager: AbTestDbManager? = null


    /**
     * It is built during construction on the main thread, so the no-argument Handler binds to the
     * main looper and handleMessage may touch views.
     */
    private val mUIHandler = UiHandler(this)

    private var progress: ProgressBar? = null

    private fun getBaseURL() : String {
        return if(KindsManager.mDebugEnv) {
            "https://test-ab.example/api/abconfig"
        } else {
            "https://ab.example/api/abconfig"
        }
    }

    /**
     * Builds a new OkHttpClient for each call and issues an asynchronous GET with appid as the
     * only query parameter. The callbacks run on OkHttp's threads, not on the UI or database
     * thread.
     */
    private fun getAbTestData(appId : String) {
        val httpClient = OkHttpClient()
        val baseUrl = getBaseURL()
        val url = "$baseUrl?appid=$appId"
        Logger.i(TAG, "[getAbTestData] url = $url")
        httpClient.newCall((Request.Builder().get().url(url)).build()).enqueue(
            object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A failed request is only logged, so the list keeps showing the local data.
                    Logger.e(TAG, "request data failure", e)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        Logger.i(TAG, "request data unsuccessful, code = " + response.code())
                        response.close()
                        return
                    }
                    // string() reads the whole body. The raw text is handed off so that parsing
                    // and database writes happen on the database thread.
                    val res = response.body()!!.string()
                    Logger.i(TAG, "appid = $appId" + ",res = $res")
                    sendToMainThread(res)
                }
            }
        )
    }

    /**
     * Despite its name, this posts to mDbHandler's background thread, not the main thread. If
     * mDbHandler is null, the response is dropped.
     */
    fun sendToMainThread(res : String) {
        val msg = Message.obtain()
        msg.what = DATA_FROM_REMOTE_WORK
        msg.obj = res
        mDbHandler?.sendMessage(msg)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kinds_activity_new_setting)

        // Keeps the soft keyboard hidden on entry, even though the screen has a search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        progress = findViewById(R.id.progress_bar)
        search = findViewById(R.id.edit_search)

        // initView must run before initData, because database messages end up calling
        // delegateAdapter, which is lateinit and assigned in initView.
        initView()

        initData()

        initListener()
    }

    private fun initData() {

        /**
         * Create a new HandlerThread whenever the activity is created
         */
         val handlerThread =  HandlerThread("abtest_db_thread-"+ theadCnt++)
        handlerThread.start()

        mDbHandler = Handler(handlerThread.looper, Handler.Callback {
            when {
                it.what == QUERY_ALL_LOCAL -> {

                    val msg = Message.obtain()
                    msg.what = QUERY_ALL_UI
                    // DB_INIT is queued earlier on the same thread, so dbManager is already set by
                    // the time this runs.
                    msg.obj = dbManager?.queryLayerList()
                    mUIHandler.sendMessage(msg)
                }
                it.what == QUERY_FROM_SERVER -> {
                    // Only starts the request; the response comes back later as
                    // DATA_FROM_REMOTE_WORK.
                    getAbTestData(KindsManager.mAppId)
                }
                it.what == DB_INIT -> {
                    dbManager = AbTestDbManager.getInstance(applicationContext)
                }
                it.what == DATA_FROM_REMOTE_WORK -> {
                    // The raw JSON is cached and the tables are wiped before the parsed list is
                    // inserted, so the database holds only the latest server snapshot.
                    abData =  DataParser2.parseJson(it.obj as String)
                    SettingStorage.putCacheData("ALL_ABTEST_DATA", it.obj as String)
                    dbManager?.deleteAllTable()
                    dbManager?.insert(abData)
                    Logger.i(TAG, "abdata:=" + abData.toString())

                    val msg = Message.obtain()
                    msg.obj = dbManager?.queryLayerList()
                    msg.what =  QUERY_ALL_UI
                    // Delayed by 1000 ms, so the server list replaces the local one about a second
                    // after processing.
                    mUIHandler.sendMessageDelayed(msg, 1000)
                }
            }
            // Returning true marks every message as handled, including codes that match no branch.
            true
        })
        /**
         * Init the database
         */
        mDbHandler?.sendEmptyMessage(DB_INIT)

        /**
         * Here we update the UI According with the local data
         * Data from database which in the local phone
         */
        mDbHandler?.sendEmptyMessage(QUERY_ALL_LOCAL)

        /**
         * Data from Remote Server
         */

        mDbHandler?.sendEmptyMessage(QUERY_FROM_SERVER)
    }

    private fun initView() {
        // progress is assigned in onCreate before this call, so the spinner shows until the first
        // QUERY_ALL_UI hides it.
        progress?.visibility = View.VISIBLE
        val container = findViewById<RecyclerView>(R.id.activity_setting_container)

        // 创建VirtualLayoutManager对象
        val layoutManager = VirtualLayoutManager(container.context)

        // 创建MultiDelegateAdapter对象，并将VirtualLayoutManager对象传递给它
        delegateAdapter = MultiDelegateAdapter(container.context, layoutManager)
        // Maps LayerEntity items to LayerEntityAdapter for rendering rows.
        delegateAdapter.register(LayerEntity::class.java, LayerEntityAdapter::class.java)

        container.layoutManager = layoutManager
        container.adapter = delegateAdapter

        findViewById<ImageView>(R.id.setting_feature_back).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
    }

    private fun initListener() {
        search?.let {
            it.setOnEditorActionListener(
                object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?):
                        Boolean {
                        // Only the search IME action is consumed. Returning false leaves other
                        // actions to default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            var s = search?.text.toString()
                            s = s.trim()
                            // Whitespace-only input trims to empty and is rejected with a toast.
                            if (TextUtils.isEmpty(s)) {
                                Toast.makeText(applicationContext, "请输入搜索信息", Toast.LENGTH_SHORT).show()
                            } else {
                                goToSearchResult(s)
                            }
                            return true
                        }
                        return false
                    }
                })
        }
    }

    private fun goToSearchResult(key : String) {
        val intent = Intent(this, SearchResultActivity::class.java)
        // The trimmed query travels under the SEARCH extra key.
        intent.putExtra("SEARCH", key)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear ui Handler tasks
        mUIHandler.removeCallbacksAndMessages(null)
        // clear database Handler tasks
        mDbHandler?.removeCallbacksAndMessages(null)
        // Clear database HandlerThread
        mDbHandler?.looper?.let {
            // Quitting the looper lets the HandlerThread end. Its queued messages were removed
            // just above.
            it.quit()
        }
    }

}
