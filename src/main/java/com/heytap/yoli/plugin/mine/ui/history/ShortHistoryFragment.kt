/*
 * Shows the short-video watch history in a list and opens the matching player or detail screen
 * when a row is tapped. initView builds the adapter and row spacing, obtains the HistoryViewMode
 * and reloads history at start, when the database-created flag turns true, and whenever anything
 * is posted on the "history" bus key. Each emission of the view model's data passes through
 * onDataLoad into the adapter and toggles the empty view. The host's edit calls (reverse select,
 * counts, preview mode, delete) go to the adapter, and onDestroy detaches the bus and database
 * observers.
 */
package com.heytap.yoli.plugin.mine.ui.history

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.heytap.longvideo.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.operator.FeedsHistoryConverter
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.mid_kit.common.operator.VideoTypeChecker
import com.heytap.mid_kit.common.stat_impl.MineStatReporter
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.DaoProvider
import com.heytap.mid_kit.common.utils.InsertHelper
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.playerwrapper.NetworkUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.adapter.HistoryAdapter
import com.heytap.yoli.plugin.mine.viewMode.HistoryViewMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType

/**
 * 短视频历史记录fragment
 *
 * */
class ShortHistoryFragment : BaseHistoryFragment() {

    /**
     * Both lateinit fields are assigned only in initView, so the host-facing methods below check
     * isInitialized before touching the adapter.
     */
    lateinit var mViewMode: HistoryViewMode
    lateinit var mHistoryAdapter: HistoryAdapter

    /**
     * Fixed key that identifies this tab to BaseHistoryFragment.
     */
    override fun getTab(): String {
        return "shortvideo"
    }

    /**
     * Falls back to an empty title when the application context is not available.
     */
    override fun getTitle(): String {
        return AppContextHolder.getInstance().appContext?.getString(R.string.mine_tab_mine_history_shortvideo) ?: ""
    }

    override fun initView() {
        mHistoryAdapter = HistoryAdapter(activity)
        val layoutManager = LinearLayoutManager(activity)
        mBinding.historyRecycler.setLayoutManager(layoutManager)
        mBinding.historyRecycler.setAdapter(mHistoryAdapter)
        mBinding.historyRecycler.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Top spacing depends on the row type and its neighbour: type 0 gets 20dp. Type 1
                // gets 10dp right after a type 0 row and 18dp after any other row. Other types get
                // 0. A type 1 row at position 0 sets nothing.
                val topDivider = DisplayUtils2.dip2px(view.context, 10f)
                val topTitle = DisplayUtils2.dip2px(view.context, 20f)
                val topFeeds = DisplayUtils2.dip2px(view.context, 18f)
                val position = parent.getChildAdapterPosition(view)
                val type = mHistoryAdapter.getItemViewType(position)
                if(type == 0) {
                    outRect.top = topTitle
                    outRect.bottom = 0
                } else if(type == 1) {
                    if(position > 0) {
                        val typePre = mHistoryAdapter.getItemViewType(position - 1)
                        if(typePre == 0) {
                            outRect.top = topDivider
                            outRect.bottom = 0
                        } else {
                            outRect.top = topFeeds
                            outRect.bottom = 0
                        }
                    }
                } else {
                    outRect.top = 0
                    outRect.bottom = 0
                }
            }
        })

        // The view model comes straight from the default factory. It serves as the source of
        // history data and deletions.
        mViewMode = defaultViewModelProviderFactory.create(HistoryViewMode::class.java)
        // Reloads history once the database reports it has been created. This covers the case
        // where the direct load further down runs too early.
        mViewMode.databaseCreated?.observe(this, androidx.lifecycle.Observer<Boolean> { created ->
            if (created) {
                mViewMode.getHistory()
            }
        })
        mHistoryAdapter.setItemClickListener(object : HistoryAdapter.HistoryItemListener {
            override fun onItemClicked(v: View, mode: HistoryMode, position: Int) {
                // With no network, the tap only shows a toast. No screen is opened and no stat is
                // sent.
                if (!NetworkUtils2.isNetworkAvailable(context)) {
                    ToastCompat2.makeText(
                        context,
                        R.string.no_network_unified
                    ).show()
                    return
                }
                // One SourcePageInfo, carrying the tapped row's position, is shared by both jump
                // paths below.
                var sourcePageInfo = SourcePageInfo("4002", -1, "-1", position, 0)
                if (mode.isPocket) {
                    ActivityJumpUtils.jumpPocketboyActivity(activity as Activity, mode)
                } else {
                    // For small videos, the whole small-video history is loaded into a fresh
                    // LiveData. The player is opened from this observer on every emission.
                    if(VideoTypeChecker.isSmallVideo(mode.channelId)) {
                        var videos = MutableLiveData< ArrayList<FeedsVideoInterestInfo>>()
                        InsertHelper.getmInstance().getHistorySmallVideos(videos)
                        videos.observe(this@ShortHistoryFragment, androidx.lifecycle.Observer { videos ->
                            var location = 0
                            // A null list aborts with an exception, so neither the jump nor the
                            // stat happens.
                            if (videos == null) {
                                throw NullPointerException()
                            }
                            // index of the clicked video, or the list size when it is not found
                            for (video in videos) {
                                // Example: with history articles A, B, C and B tapped, the loop
                                // stops with location 1, so the player starts on B.
                                if (video.articleId == mode.articleId) {
                                    break
                                }
                                location++
                            }
                            ActivityJumpUtils.jumpToSmallActivity(activity as Activity, videos, CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SH, location, sourcePageInfo)
                            // Recorded after the jump with page id "4002" and the "shortVideo"
                            // label.
                            MineStatReporter.video2ShowInList(
                                activity as Context,
                                "4002",
                                mode.title,
                                mode.articleId,
                                "shortVideo",
                                mode.source,
                                position,
                                mode.getCategory(),
                                mode.shareUrl,
                                mode.url
                            )
                        })
                    } else {
                        // Every other video is converted to a feeds item and opened in the normal
                        // detail screen.
                        val feedsInfo = FeedsHistoryConverter.convertHistoryMode(mode)
                        ActivityJumpUtils.jumpToNormalDetailActivity(
                            activity as Context,
                            feedsInfo,
                            ComeFromType.COME_FROM_TYPE_HISTORY,
                            false,
                            sourcePageInfo
                        )
                        var name = ""
                        var id = ""
                        // The publisher name and id stay empty when the feeds item has no
                        // publisher info.
                        val `object` = FeedsVideoInterestParser.getPublisherInfoObj(feedsInfo)
                        if (`object` != null) {
                            name = `object`.name
                            id = `object`.id
                        }
                        // This path reports page id "6001" with the "smallVideo" label.
                        MineStatReporter.video2ShowInList(
                            activity as Context,
                            "6001",
                            mode.title,
                            mode.articleId,
                            "smallVideo",
                            mode.source,
                            position,
                            mode.getCategory(),
                            mode.shareUrl,
                            mode.url
                        )
                    }
                }
            }

            // Selection changes are forwarded so the host can refresh its selection state.
            override fun onItemSelect() {
                callAcitivitySelectChanged()
            }
        })
        // Initial load. Results arrive through the getData observer below.
        mViewMode.getHistory()

        mViewMode.getData().observe(this,
            androidx.lifecycle.Observer<List<HistoryMode>> { data -> onDataLoad(data) })

        val liveData =
            LiveDataBus.get().with("history")
        // Any value posted on the key triggers a reload, including the one deleteHistory posts.
        liveData.observe(this, androidx.lifecycle.Observer<Any> { event ->
            this.mViewMode.getHistory()
        })
    }

    private fun callAcitivitySelectChanged() {
        // Does nothing when the fragment is hosted by any activity other than HistoryActivity.
        if (activity is HistoryActivity) {
            (activity as HistoryActivity).onSelectChanged()
        }
    }

    private fun callAcitivityonEditMode(flag: Boolean) {
        if (activity is HistoryActivity) {
            (activity as HistoryActivity).onEditMode(flag)
        }
    }


    /**
     * A null or empty list shows the empty view. The list is still handed to the adapter either
     * way.
     */
    private fun onDataLoad(datas: List<HistoryMode>?) {
        if (datas != null && datas.isNotEmpty()) {
            mBinding.emptyView.visibility = View.GONE
        } else {
            mBinding.emptyView.visibility = View.VISIBLE
        }
        mHistoryAdapter.setData(datas)
    }

    override fun deleteHistory() {
        // delSelectRow removes the selected rows from the adapter and returns them. The view model
        // then deletes the same items from storage.
        val modes = mHistoryAdapter.delSelectRow()
        mViewMode.delModes(modes)
        val liveData =
            LiveDataBus.get().with("history")
        // Notifies every observer of the "history" key, including this fragment's own reload
        // observer.
        liveData.postValue(Any())
        // change to normal mode
        mHistoryAdapter.setPreviewMode(1)
        // Leaves edit mode in the host before asking it to re-read the selection count.
        callAcitivityonEditMode(false)
        callAcitivitySelectChanged()
        // Only shows the empty view when no rows remain. It is never hidden here.
        if (mHistoryAdapter.getPreviewMode() == 1
        ) {
            if (mHistoryAdapter.itemCount == 0) {
                mBinding.emptyView.visibility = View.VISIBLE
            }
        }
        // The reported index is the item's place in the deleted batch, not its adapter position.
        // The label is chosen per item from its channel.
        for ((index, mode) in modes.withIndex()) {
            MineStatReporter.delectVideo(
                context,
                "4002",
                mode.title,
                mode.articleId,
                if (!VideoTypeChecker.isSmallVideo(mode.channelId)) "shortVideo" else "smallVideo",
                mode.source,
                index
            )
        }
    }

    override fun reverseSelect() {
        // Each of these host calls is a no-op, or returns a default, before initView has created
        // the adapter.
        if (this::mHistoryAdapter.isInitialized) {
            mHistoryAdapter.reverseSelect()
        }
    }

    override fun getSelectCnt(): Int {
        if (this::mHistoryAdapter.isInitialized) {
            return mHistoryAdapter.selectCnt
        }
        // With no adapter yet, nothing counts as selected.
        return 0
    }

    override fun isAllSelected(): Boolean {
        if (this::mHistoryAdapter.isInitialized) {
            return mHistoryAdapter.isAllSelected
        }
        // With no adapter yet, the list counts as all selected.
        return true
    }

    override fun setPreviewMode(customPreview: Int) {
        if (this::mHistoryAdapter.isInitialized) {
            mHistoryAdapter.previewMode = customPreview
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this fragment from the "history" bus key. The database-created observers owned
        // by this fragment are also removed.
        LiveDataBus.get().remove("history", this, null)
        DaoProvider.getInstance().historyDao().getDatabaseCreated().removeObservers(this)
    }
}
