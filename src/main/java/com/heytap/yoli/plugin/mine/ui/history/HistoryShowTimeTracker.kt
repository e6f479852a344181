/*
 * Measures how long each history entry stays on screen and reports that time for each entry.
 * Calling calculateItemShowTime closes the current window by reporting and clearing every tracked
 * entry. It then stamps each entry now visible in a LongHistoryAdapter with the current time in
 * mVisibleMap. end reports the elapsed time of each stamped entry. start begins tracking only when
 * the list uses a LinearLayoutManager and a LongHistoryAdapter and has a visible position; inInit
 * records whether a window is open.
 */
package com.heytap.yoli.plugin.mine.ui.history

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity
import com.heytap.longvideo.core.ui.history.HistoryModelStatUtils
import com.heytap.yoli.plugin.mine.adapter.LongHistoryAdapter

/**
 * 历史记录条目曝光时长统计
 */
class HistoryShowTimeTracker {
    /**
     * Maps each visible entry to the time in milliseconds at which its current window opened;
     * equal entries share one key, so a repeated entry keeps only the latest stamp.
     */
    val mVisibleMap: HashMap<HistoryDataEntity, Long> = HashMap()
    var inInit = false

    /**
     * 开启
     * @param recyclerView recyclerView
     */
    fun start(recyclerView: RecyclerView) {
        if(!inInit) {
            recyclerView.layoutManager.let {layoutManager ->
                (layoutManager as? LinearLayoutManager)?.let {linearLayoutManager ->
                    val first: Int = linearLayoutManager.findFirstVisibleItemPosition()
                    val last: Int = linearLayoutManager.findLastVisibleItemPosition()
                    recyclerView.adapter.let{adapter->
                        if(adapter is LongHistoryAdapter) {
                            inInit = first != RecyclerView.NO_POSITION
                        }
                    }
                }
            }
            if(inInit)  {
                calculateItemShowTime(recyclerView)
            }
        }
    }

    /**
     * 计算每一个显示的时间
     * @param recyclerView recyclerView
     */
    fun calculateItemShowTime(recyclerView: RecyclerView) {
        // Closes the previous window first, so no entry is reported twice or kept with an old
        // start time.
        end()
        if(!inInit) inInit = true;
        
        recyclerView.layoutManager.let{layoutManager ->
            if (layoutManager is LinearLayoutManager) {
                val first: Int = layoutManager.findFirstVisibleItemPosition()
                val last: Int = layoutManager.findLastVisibleItemPosition()
                recyclerView.adapter.let{adapter ->
                    if(adapter is LongHistoryAdapter) {
                        Log.d("HistoryStatic", "total = ${adapter.itemCount}")
                        for (i in first..last) {
                            adapter.getModeByPosition(i)?.let {
                                // The adapter position is stored in episode and later reported by
                                // end as the item's position.
                                it.episode = i
                                mVisibleMap[it] = System.currentTimeMillis()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 结束计算
     */
    fun end() {
        inInit = false
        for(key in mVisibleMap.keys) {
            val stopTime = System.currentTimeMillis()
            val startTime: Long = mVisibleMap[key] ?: 0
            // Duration is now minus the stamp; for example, an entry stamped at 1000 and ended at
            // 4500 reports 3500 ms.
            HistoryModelStatUtils.reportItemShowTime(key, stopTime - startTime, key.episode)
        }
        mVisibleMap.clear()
    }
}
