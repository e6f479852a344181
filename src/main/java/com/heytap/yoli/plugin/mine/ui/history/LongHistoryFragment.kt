/*
 * Shows the long-video watch history in a list and keeps it in step with LongHistoryViewMode,
 * whose three LiveData streams (loaded list, load error, delete result) each drive one handler
 * that hides the loading view and picks what to show. initView builds the adapter and view model,
 * so it has to run before onResume and deleteHistory, which use both without checks. A delete
 * keeps the requested rows in tempDelete until onDeleteResult either removes them from the adapter
 * or drops them. Item exposure is timed by HistoryShowTimeTracker: started on resume and scroll,
 * computed when scrolling stops or rows are deleted, and ended on pause.
 */
package com.heytap.yoli.plugin.mine.ui.history

import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.heytap.browser.common.log.CommonLog
import com.heytap.longvideo.api.command.LongVideoCommand
import com.heytap.longvideo.common.entity.ResultData
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity
import com.heytap.longvideo.common.utils.DisplayUtils
import com.heytap.longvideo.core.ui.history.HistoryModelStatUtils
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.playerwrapper.NetworkUtils2 as NetworkUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.adapter.LongHistoryAdapter
import com.heytap.yoli.plugin.mine.viewMode.LongHistoryViewMode

import retrofit2.adapter.rxjava2.HttpException

/**
 * Get LongVideo History Data From Server. and display.
 */
class LongHistoryFragment : BaseHistoryFragment() {
    /**
     * Set in onResume; onPause reports now minus this as the stay time, e.g. resumed at 10000 ms
     * and paused at 25000 ms gives 15000 ms.
     */
    private var mStayTime = 0L
    lateinit var mViewMode: LongHistoryViewMode
    /**
     * Rows sent for deletion, kept until the server answers: onDeleteResult passes them to
     * removeData on success and clears them on failure.
     */
    var tempDelete: List<HistoryDataEntity>? = null

    /** 历史页item曝光统计 */
    val mHistoryStaticItemShowTime = HistoryShowTimeTracker()

    lateinit var mHistoryAdapter: LongHistoryAdapter
    override fun initView() {
        mHistoryAdapter = LongHistoryAdapter()
        mBinding.historyRecycler.setLayoutManager(LinearLayoutManager(activity))
        mBinding.historyRecycler.setAdapter(mHistoryAdapter)
        mBinding.historyRecycler.recyclerView
            .addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Sizes are given in dp and converted to pixels for the view's display on
                    // every call.
                    val itemPaddingKeyFrameTop = DisplayUtils.dip2px(view.context, 19f)
                    val itemPaddingKeyFrameBottom = DisplayUtils.dip2px(view.context, 9f)
                    val changeItemViewTypeTop = DisplayUtils.dip2px(view.context, 20f)
                    val titleItemPadding = DisplayUtils.dip2px(view.context, 18f)
                    val itemPosition = parent.getChildAdapterPosition(view)
                    // View type 0 gets an 18dp top gap at position 0 and 19dp elsewhere, with no
                    // bottom gap.
                    when (mHistoryAdapter.getItemViewType(itemPosition)) {
                        0 -> {
                            if (itemPosition == 0) {
                                outRect.top = titleItemPadding
                            } else {
                                outRect.top = itemPaddingKeyFrameTop
                            }
                            outRect.bottom = 0
                        }
                        // View type 1 gets 9dp on top after a type 0 row and 20dp after any other
                        // type; at position 0 nothing is set.
                        1 -> {
                            if (itemPosition > 0) {
                                if (mHistoryAdapter.getItemViewType(itemPosition - 1) == 0
                                ) {
                                    outRect.top = itemPaddingKeyFrameBottom
                                    outRect.bottom = 0
                                } else {
                                    outRect.top = changeItemViewTypeTop
                                    outRect.bottom = 0
                                }
                            }
                        }
                        else -> {
                            outRect.top = 0
                            outRect.bottom = 0
                        }
                    }
                }
            })

        mBinding.historyRecycler.recyclerView
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Exposure is computed only once scrolling has stopped, so rows passing by
                    // during a fling are not counted.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 页面静止的时候，再计算停留时间
                        mHistoryStaticItemShowTime.calculateItemShowTime(recyclerView)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Called on every scroll step, so the tracker must tolerate repeated starts.
                    mHistoryStaticItemShowTime.start(recyclerView)
                }
            })
        // Retry swaps the no-network view for the loading view and refetches; the outcome arrives
        // through the observers below.
        mBinding.noNetworkRetry.setOnClickListener {
            mBinding.noNetwork.visibility = View.GONE
            mBinding.loading.visibility = View.VISIBLE
            mViewMode.getData()
        }
        // Calls the factory directly, not through a ViewModelProvider, so this instance is not
        // kept in the fragment's ViewModelStore.
        mViewMode = defaultViewModelProviderFactory.create(LongHistoryViewMode::class.java)
        // Observers are tied to this fragment's lifecycle and only deliver while it is at least
        // started.
        mViewMode.historyDatas.observe(this,
            object : Observer<List<HistoryDataEntity>> {
                override fun onChanged(datas: List<HistoryDataEntity>) {
                    onDataLoad(datas)
                }
            }
        )
        mViewMode.historyThrowableData.observe(this,
            object : Observer<Throwable?> {
                override fun onChanged(throwable: Throwable?) {
                    onThrowable(throwable)
                }
            })
        mViewMode.historyDeleteResult.observe(this, object : Observer<ResultData<*>> {
            override fun onChanged(result: ResultData<*>) {
                onDeleteResult(result)
            }
        })
        // Stays visible until onDataLoad or onThrowable hides it.
        mBinding.loading.visibility = View.VISIBLE
        mHistoryAdapter.setItemClickListener(object : LongHistoryAdapter.ItemClickListener {
            override fun onItemClicked(view: View, data: HistoryDataEntity, position: Int) {
                // Without a network, a toast is shown and the detail page is not opened.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastCompat2.makeText(context, R.string.no_network_unified).show()
                    return
                }
                // For sid 123 and eid e9 this gives videodetail?linkValue=123&videoEid=e9; a null
                // or empty eid leaves only linkValue.
                var url = "videodetail?linkValue=" + data.sid
                if (!TextUtils.isEmpty(data.eid)) {
                    url = "$url&videoEid=" + data.eid
                }
                LongVideoCommand.openLongVideo(activity, url, HashMap<String, Any>())
                HistoryModelStatUtils.reportClick(data, position)
            }

            // Passes selection changes on so the host activity can refresh its selection state.
            override fun onItemSelect() {
                callAcitivitySelectChanged()
            }
        })
    }

    /**
     * On status 200, the adapter returns to preview mode 1, the deleted rows are removed, the host
     * leaves edit mode, and exposure is recomputed. The empty view appears once no items are left.
     * Any other status drops tempDelete and shows an error toast if the fragment is still
     * attached.
     */
    private fun onDeleteResult(result: ResultData<*>) {
        mBinding.loading.visibility = View.GONE
        if (result.status == 200) {
            mHistoryAdapter.previewMode = 1
            mHistoryAdapter.removeData(tempDelete)
            callAcitivityonEditMode(false)
            callAcitivitySelectChanged()
            mHistoryStaticItemShowTime.calculateItemShowTime(mBinding.historyRecycler.recyclerView)
            if (mHistoryAdapter.previewMode == 1) {
                if (mHistoryAdapter.itemCount == 0) {
                    mBinding.emptyView.visibility = View.VISIBLE
                }
            }
        } else {
            tempDelete = null
            if (activity != null) {
                ToastCompat2.makeText(
                    activity?.applicationContext,
                    R.string.mine_tab_mine_history_delete_error
                ).show()
            }
        }
    }

    /**
     * Both the RxJava2 adapter's HttpException and retrofit2.HttpException count as network
     * failures; any other error, including null, shows the empty view.
     */
    private fun onThrowable(throwable: Throwable?) {
        mBinding.loading.visibility = View.GONE
        if (throwable != null && throwable is HttpException) {
            mBinding.noNetwork.visibility = View.VISIBLE
        } else if (throwable != null && throwable is retrofit2.HttpException) {
            mBinding.noNetwork.visibility = View.VISIBLE
        } else {
            mBinding.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Toggles the empty view by whether the list has items, then gives the adapter a mutable copy
     * of it.
     */
    private fun onDataLoad(datas: List<HistoryDataEntity>?) {
        mBinding.loading.visibility = View.GONE
        if (datas != null && !datas.isEmpty()) {
            mBinding.emptyView.visibility = View.GONE
        } else {
            mBinding.emptyView.visibility = View.VISIBLE
        }
        mHistoryAdapter.setData(datas!!.toMutableList())
    }

    /**
     * Only a HistoryActivity host is told; under any other activity this does nothing.
     */
    private fun callAcitivitySelectChanged() {
        if (activity is HistoryActivity) {
            (activity as HistoryActivity).onSelectChanged()
        }
    }

    private fun callAcitivityonEditMode(isEditMode: Boolean) {
        if (activity is HistoryActivity) {
            (activity as HistoryActivity).onEditMode(isEditMode)
        }
    }

    /**
     * The isInitialized check lets the host call this before initView has created the adapter.
     */
    override fun reverseSelect() {
        if (this::mHistoryAdapter.isInitialized) {
            mHistoryAdapter.reverseSelect()
        }
    }

    /**
     * Fixed key that identifies this tab.
     */
    override fun getTab(): String = "longVideo"

    /**
     * When every row is selected, one deleteAll request is sent and tempDelete holds the adapter's
     * whole list; otherwise only the selected rows are sent. The loading view stays up until
     * onDeleteResult.
     */
    override fun deleteHistory() {
        mBinding.loading.visibility = View.VISIBLE
        if (mHistoryAdapter.isAllSelected()) {
            mViewMode.deleteAll()
            tempDelete = mHistoryAdapter.historyArrays
        } else {
            tempDelete = mHistoryAdapter.getSelectRow()
            mViewMode.deleteList(tempDelete!!)
        }
    }

    /**
     * History is refetched on every resume, so the list reflects watching done elsewhere in the
     * meantime.
     */
    override fun onResume() {
        super.onResume()
        CommonLog.d("LongHistoryFragment", "LongHistoryFragment onResume")
        mStayTime = System.currentTimeMillis()
        mViewMode.getData()
        Log.d("HistoryStatic", "onResume start")
        mHistoryStaticItemShowTime.start(mBinding.historyRecycler.recyclerView)
    }

    /**
     * Reports how long the page was shown and stops exposure timing until the next resume.
     */
    override fun onPause() {
        super.onPause()
        CommonLog.d("LongHistoryFragment", "LongHistoryFragment onPause")
        HistoryModelStatUtils.reportPageSuspend(System.currentTimeMillis() - mStayTime)
        mHistoryStaticItemShowTime.end()
    }

    /**
     * Before the adapter exists, the count is 0 and isAllSelected reports true.
     */
    override fun getSelectCnt(): Int = if (this::mHistoryAdapter.isInitialized) {
            mHistoryAdapter.getSelectCnt()
        } else 0
    override fun isAllSelected(): Boolean = if (this::mHistoryAdapter.isInitialized) {
            mHistoryAdapter.isAllSelected()
        } else true

    override fun setPreviewMode(previewMode: Int) {
        if (this::mHistoryAdapter.isInitialized) {
            mHistoryAdapter.previewMode = previewMode
        }
    }

    /**
     * Falls back to an empty title when no application context is available.
     */
    override fun getTitle(): String =
        AppContextHolder.getInstance().appContext?.getString(R.string.mine_tab_mine_history_longvideo)
            ?: ""

    override fun onDestroy() {
        super.onDestroy()
    }
}
