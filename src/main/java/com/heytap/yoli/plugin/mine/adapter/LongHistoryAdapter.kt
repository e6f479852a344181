/*
 * Shows play history as one flat RecyclerView list. setData groups the entities into a date-keyed
 * TreeMap ordered from newest to oldest, and every position is mapped back onto that map by
 * walking its groups. Each group takes one date row followed by its items, and a single footer row
 * ends the list. previewMode switches between plain clicks, which go to
 * ItemClickListener.onItemClicked, and edit mode, where clicks toggle each entity's isSelected
 * flag and the selection helpers read those flags back.
 */
package com.heytap.yoli.plugin.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.view.CornerOutlineProvider
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity
import com.heytap.nearx.uikit.internal.widget.InnerCheckBox
import com.heytap.yoli.plugin.mine.BR
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.databinding.MineTabItemLongHistoryInfoBinding
import com.heytap.yoli.utils.ScreenUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap

class LongHistoryAdapter :
    RecyclerView.Adapter<LongHistoryAdapter.LongHistoryHolder>() {

    /**
     * This is the same list object passed to setData, so removeData also removes from the caller's
     * list. groupedHistory must be rebuilt after any change to it.
     */
    var historyArrays: MutableList<HistoryDataEntity> = arrayListOf()
    /**
     * Maps each date key from convertStrDate to that day's entities in input order.
     * DateKeyComparator makes iteration run from the latest day down, and all the position math
     * depends on that order.
     */
    private val groupedHistory: MutableMap<String, ArrayList<HistoryDataEntity>> =
        TreeMap(DateKeyComparator)
    private var itemClickListener: ItemClickListener? = null
    /**
     * Updated by clicks, selectAll, setData and removeData. getSelectCnt does not read it; it
     * recounts the flags instead.
     */
    private var selectedCount = 0
    /**
     * Changing the mode clears every selection and rebinds, so the check boxes show or hide
     * through isVisible.
     */
    var previewMode: Int = MODE_PREVIEW
        set(value) {
            field = value
            selectAll(false)
            notifyDataSetChanged()
        }

    class LongHistoryHolder(val bind: ViewDataBinding) : RecyclerView.ViewHolder(bind.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LongHistoryHolder {
        /**
         * The footer layout serves TYPE_FOOTER and any other view type.
         */
        val layout = when (viewType) {
            TYPE_DATE -> R.layout.mine_tab_item_history_date
            TYPE_CONTENT -> R.layout.mine_tab_item_long_history_info
            else -> R.layout.item_no_more_data
        }
        val bind =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                layout,
                parent,
                false
            )
        /**
         * Only the content binding is cast, so the rounded 6dp outline applies to history cards
         * alone.
         */
        if (viewType == TYPE_CONTENT) {
            val mBind = bind as MineTabItemLongHistoryInfoBinding
            //绘制默认圆角
            mBind.roundLayout.outlineProvider =
                CornerOutlineProvider(
                    ScreenUtils.dip2px(
                        parent.context,
                        6F
                    ).toFloat()
                )
            mBind.roundLayout.clipToOutline = true
        }
        return LongHistoryHolder(bind)
    }

    /**
     * Example: two days with 2 and 1 entries give 2 + 3 + 1 = 6 rows. An empty map gives 0, so no
     * footer appears without data.
     */
    override fun getItemCount(): Int {
        //前端默认添加一个日期，历史记录尾部默认展示一个尾标。
        return if (groupedHistory.isNotEmpty()) groupedHistory.size + historyArrays.size + 1 else 0
    }

    override fun onBindViewHolder(holder: LongHistoryHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            TYPE_DATE -> {
                // The date row receives its group's yyyyMMdd key string.
                holder.bind.setVariable(BR.historyDate, getDateByPosition(position))
                holder.bind.setVariable(BR.isEnd, false)
            }
            TYPE_FOOTER -> {
            }
            else -> {
                // Null for a date or footer position; in that case the row keeps whatever it was
                // last bound with.
                val mode = getModeByPosition(position)
                if (mode != null) {
                    holder.bind.setVariable(BR.mode, mode)
                    holder.bind.setVariable(BR.isVisible, previewMode != MODE_PREVIEW)
                    val isItemSelected = mode.isSelected
                    val mBind = holder.bind as MineTabItemLongHistoryInfoBinding
                    mBind.checkBox.state =
                        if (isItemSelected) InnerCheckBox.SELECT_ALL else InnerCheckBox.SELECT_NONE
                }
            }
        }
        holder.bind.executePendingBindings()
        // The listener captures the position from this bind and looks the entity up again when
        // clicked.
        holder.bind.root.setOnClickListener {
            if (previewMode == MODE_EDIT && holder.bind is MineTabItemLongHistoryInfoBinding) {
                val mode: HistoryDataEntity = getModeByPosition(position) ?: return@setOnClickListener
                val isItemSelected: Boolean = mode.isSelected
                mode.isSelected = !isItemSelected
                if (isItemSelected) {
                    //如果被勾选了，则当前数-1
                    selectedCount -= 1
                } else {
                    selectedCount += 1
                }
                val mBind = holder.bind as? MineTabItemLongHistoryInfoBinding ?: return@setOnClickListener
                mBind.checkBox.state =
                    if (!isItemSelected) InnerCheckBox.SELECT_ALL else InnerCheckBox.SELECT_NONE
                // Lets the host refresh its selection UI, for example through getSelectCnt or
                // isAllSelected.
                itemClickListener?.onItemSelect()
            } else if (itemClickListener != null) {

                //非编辑状态下，仅可响应历史记录列表
                if (viewType == TYPE_CONTENT) {
                    // Not null here, because a TYPE_CONTENT position always falls inside a group.
                    val historyDataEntity = getModeByPosition(position)
                    itemClickListener?.onItemClicked(
                        it, historyDataEntity!!,position
                    )
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is the footer. It is checked first, so the group walk never sees it.
        if (position >= itemCount - 1) {
            return TYPE_FOOTER
        } else if (position == 0) {
            return TYPE_DATE
        } else {
            // newPosition moves to the row just after each group's items, which is the next
            // group's date row. With groups of 2 and 1: after the first group newPosition is 3, so
            // 3 is a date row and 1 and 2 are content. The second group then reaches 5, so 4 is
            // content.
            var newPosition = 1
            for (item in groupedHistory) {
                newPosition += item.value.size
                if (newPosition == position) {
                    return TYPE_DATE
                } else if (position < newPosition) {
                    return TYPE_CONTENT
                }
                newPosition += 1
            }
        }
        return TYPE_CONTENT
    }

    fun setData(list: MutableList<HistoryDataEntity>) {
        // Selections reset because the new entities are grouped and counted from scratch.
        // Regrouping must happen before notifyDataSetChanged so the position math sees the new
        // groups.
        selectedCount = 0
        historyArrays = list
        generateDate()
        notifyDataSetChanged()
    }

    private fun generateDate() {
        // Rebuilds the map from scratch. Entities keep their input order within a day, and days
        // follow the comparator.
        groupedHistory.clear()
        for (i in historyArrays.indices) {
            val historyMode = historyArrays[i]
            val strTime = convertStrDate(historyMode.historyTime)
            if (groupedHistory.containsKey(strTime)) {
                groupedHistory[strTime]!!.add(historyMode)
            } else {
                val longDuration = arrayListOf<HistoryDataEntity>()
                longDuration.add(historyMode)
                groupedHistory[strTime] = longDuration
            }
        }
    }

    private fun convertStrDate(time: Long): String {
        // Uses the default locale and time zone, so day boundaries are local. The key must stay
        // all digits for DateKeyComparator's toLong.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return sdf.format(Date(time))
    }

    private fun getDateByPosition(position: Int): String {
        // Starts at 0, not 1, because it is only called for date rows. With groups of 2 and 1,
        // position 0 falls within the first group (0 <= 2), and position 3 falls within the second
        // (3 <= 4).
        var newPosition = 0
        for (item in groupedHistory) {
            newPosition += item.value.size
            if (position <= newPosition) {
                return convertStrDate(item.value[0].historyTime)
            }
            newPosition += 1
        }
        CommonLog.e("LongHistoryAdapter", "getDateByPosition HistoryMode err")
        return ""
    }

    fun getModeByPosition(position: Int): HistoryDataEntity? {
        // With groups of 2 and 1: position 2 gives index 2 - 3 + 2 = 1, the second entity.
        // Position 3 gives index 2, equal to the size, which is the next date row, so null is
        // returned. Position 0 gives -1, also null.
        var newPosition = 1
        for (item in groupedHistory) {
            newPosition += item.value.size
            if (position <= newPosition) {
                val index = position - newPosition + item.value.size
                if (index < 0 || index == item.value.size) {
                    return null
                }
                return item.value[index]
            }
            newPosition += 1
        }
        CommonLog.e("HistoryAdapter", "getDateByPosition HistoryMode err")
        return null
    }


    fun removeData(list: List<HistoryDataEntity>?) {
        if (!list.isNullOrEmpty()) {
            // removeAll matches entities with equals. A null or empty list changes nothing and
            // keeps the current selections.
            historyArrays.removeAll(list)
            selectedCount = 0
            generateDate()
            notifyDataSetChanged()
        }
    }


    /**
     * 点击"全选"，支持全选或全不选的反向切换
     */
    fun reverseSelect() {
        // With no data, isAllSelected returns true, so this call clears selections rather than
        // selecting.
        if (isAllSelected()) {
            selectAll(false)
        } else {
            selectAll(true)
        }
    }

    /**
     * 判断是否全选，刷新全选按钮
     */
    fun isAllSelected(): Boolean {
        // Returns true when there are no groups.
        for (item in groupedHistory) {
            for (info in item.value) {
                if (!info.isSelected) {
                    return false
                }
            }
        }
        return true;
    }

    /**
     * 全选/全不选
     */
    private fun selectAll(select: Boolean) {
        for (item in groupedHistory) {
            for (info in item.value) {
                info.isSelected = select
            }
        }
        // Every entity in historyArrays is grouped, so its size equals the number now selected.
        selectedCount = if (select) {
            historyArrays.size
        } else {
            0
        }
        // Rebinds so every check box shows the new state.
        notifyDataSetChanged()
    }

    /**
     * 当前选中item数量
     */
    fun getSelectCnt(): Int {
        // Counts the isSelected flags directly rather than reading selectedCount.
        var selectCnt = 0;
        for (item in groupedHistory) {
            for (info in item.value) {
                if (info.isSelected) {
                    selectCnt += 1
                }
            }
        }
        return selectCnt
    }

    /**
     * 选中列表项
     */
    fun getSelectRow(): MutableList<HistoryDataEntity> {
        // Entities come out newest day first, in input order within each day.
        val row = ArrayList<HistoryDataEntity>()
        for (item in groupedHistory) {
            for (info in item.value) {
                if (info.isSelected) {
                    row.add(info)
                }
            }
        }
        return row
    }

    fun setItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    /**
     * onItemClicked fires only outside edit mode and only on content rows. onItemSelect fires
     * after each toggle in edit mode.
     */
    interface ItemClickListener {
        fun onItemClicked(v: View, data: HistoryDataEntity, position: Int)
        fun onItemSelect()
    }

    companion object {
        /**
         * View types returned by getItemViewType and used to choose the layout in
         * onCreateViewHolder.
         */
        const val TYPE_DATE = 0
        const val TYPE_CONTENT = 1
        const val TYPE_FOOTER = 2
        const val MODE_EDIT = 0                   //编辑模式
        const val MODE_PREVIEW = 1                //预览模式
    }

}
