/*
 * Shows history entries grouped by date string: each group has a header row followed by its
 * entries, and one footer row comes after the last group. setData regroups the flat list into a
 * TreeMap whose date keys are compared as longs, largest first, and three position helpers walk
 * that map to turn an adapter position into a row type, a header date or an entry. Selection is
 * stored on each HistoryMode. In MODE_SELECT tapping an entry toggles it and notifies the
 * listener; in MODE_NORMAL it calls onItemClicked. delSelectRow removes selected entries from both
 * the flat list and the groups, so the two stay in step.
 */
package com.heytap.yoli.plugin.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.operator.VideoTypeChecker;
import com.heytap.mid_kit.common.stat_impl.MineStatReporter;
import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.heytap.yoli.plugin.mine.BR;
import com.heytap.yoli.plugin.mine.R;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemHistoryInfoBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

    private static final String TAG = "HistoryAdapter";

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_SELECT, MODE_NORMAL})
    public @interface HistoryPreviewMode {
    }

    public static final int VIEW_TYPE_DATE = 0;
    public static final int VIEW_TYPE_INFO = 1;
    public static final int VIEW_TYPE_NO_MORE = 2;

    public static final int MODE_NORMAL = 1;
    public static final int MODE_SELECT = 0;

    private LayoutInflater inflater;
    /**
     * Flat list used for row counts and removals; after setData it is the caller's own list.
     */
    private List<HistoryMode> dataList = new ArrayList<HistoryMode>();
    /**
     * Running count changed by row taps and reset by setData; getSelectCnt recounts from the
     * groups instead of returning it.
     */
    private int selectedCount = 0;
    /**
     * Keys are parsed with Long.valueOf, so each getStrDate value must be a numeric string or
     * grouping throws NumberFormatException; larger values sort first.
     */
    private Map<String, List<HistoryMode>> groupedHistory = new TreeMap<String, List<HistoryMode>>((o1, o2) -> Long.valueOf(o2).compareTo(Long.valueOf(o1)));
    private HistoryItemListener itemClickListener;
    private Context mAppContext;
    private int viewMode;


    public HistoryAdapter(Context mContext) {
        // Runs on the empty initial list, so the map starts empty and getItemCount returns 0 until
        // setData.
        genarateDate();
        this.mAppContext = mContext;
        inflater = LayoutInflater.from(mContext);
        viewMode = MODE_NORMAL;
    }

    /**
     * Replaces the list and rebuilds the groups before the refresh, because every position lookup
     * reads groupedHistory and not dataList.
     */
    public void setData(List<HistoryMode> datas) {
        selectedCount = 0;
        this.dataList = datas;
        genarateDate();
        notifyDataSetChanged();
    }

    /**
     * 获取已选择的个数
     */
    public int getSelectCnt() {
        int nCnt = 0;
        for (Map.Entry<String, List<HistoryMode>> entry : groupedHistory.entrySet()) {
            List<HistoryMode> historyMode = entry.getValue();
            for (HistoryMode modes : historyMode) {
                if (modes.isSelected()) {
                    nCnt++;
                }
            }
        }
        // Logs the recount next to the running counter, at error level.
        CommonLog.e(TAG, "nCnt=" + nCnt + " mSelectCnt=" + selectedCount);
        return nCnt;
    }

    /**
     * 判断是否已全选
     */
    public boolean isAllSelected() {
        // With no entries this returns true, so reverseSelect then clears instead of selecting.
        for (Map.Entry<String, List<HistoryMode>> entry : groupedHistory.entrySet()) {
            List<HistoryMode> historyMode = entry.getValue();
            for (HistoryMode modes : historyMode) {
                if (!modes.isSelected()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 反选
     */
    public void reverseSelect() {
        if (isAllSelected()) {
            selectAll(false);
        } else {
            selectAll(true);
        }
    }

    /**
     * 设置全选
     */
    public void selectAll(boolean isAll) {
        for (Map.Entry<String, List<HistoryMode>> entry : groupedHistory.entrySet()) {
            List<HistoryMode> historyMode = entry.getValue();
            for (HistoryMode modes : historyMode) {
                modes.setSelected(isAll);
            }
        }
        selectedCount = dataList.size();
        notifyDataSetChanged();
    }

    /**
     * 删除选中的条目
     */
    public List<HistoryMode> delSelectRow() {
        // Selected entries are removed through the iterators, which avoids
        // ConcurrentModificationException, and collected for the caller. A group left empty is
        // dropped so that no header is shown without entries.
        List<HistoryMode> thumbs = new ArrayList<>();
        for (Iterator<Map.Entry<String, List<HistoryMode>>> it = groupedHistory.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, List<HistoryMode>> entry = it.next();
            List<HistoryMode> historys = entry.getValue();

            for (Iterator<HistoryMode> items = historys.iterator(); items.hasNext(); ) {
                HistoryMode historyMode = items.next();
                if (historyMode.isSelected()) {
                    // Removal from the flat list uses equals and keeps getItemCount equal to
                    // groups plus entries plus the footer.
                    dataList.remove(historyMode);
                    items.remove();
                    thumbs.add(historyMode);
                }
            }
            if (historys.size() == 0) {
                it.remove();
            }
        }
        notifyDataSetChanged();
        return thumbs;
    }

    /**
     * Entering or leaving select mode clears every selection.
     */
    public void setPreviewMode(@HistoryPreviewMode int mode) {
        this.viewMode = mode;
        selectAll(false);
        notifyDataSetChanged();
    }

    public int getPreviewMode() {
        return viewMode;
    }

    /**
     * 按日期分组
     */
    private void genarateDate() {
        // Rebuilds from scratch. Entries keep their list order inside a group, while the groups
        // follow the map's descending key order rather than the list order.
        groupedHistory.clear();
        for (int i = 0; i < dataList.size(); i++) {
            HistoryMode historyMode = dataList.get(i);
            String strDate = historyMode.getStrDate();
            if (groupedHistory.containsKey(strDate)) {
                groupedHistory.get(strDate).add(historyMode);
            } else {
                List<HistoryMode> subList = new ArrayList<>();
                subList.add(historyMode);
                groupedHistory.put(strDate, subList);
            }
        }
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        // Any other type, including VIEW_TYPE_NO_MORE, gets the footer layout.
        if (viewType == VIEW_TYPE_DATE) {
            binding = DataBindingUtil.inflate(inflater, R.layout.mine_tab_item_history_date, parent, false);
        } else if (viewType == VIEW_TYPE_INFO) {
            binding = DataBindingUtil.inflate(inflater, R.layout.mine_tab_item_history_info, parent, false);
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_no_more_data, parent, false);
        }
        HistoryHolder holder = new HistoryHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        // Footer rows bind no data; header rows get their date string and isEnd set to false.
        final int type = getItemViewType(position);
        HistoryMode mode = null;
        if (type == VIEW_TYPE_DATE) {
            String date = getDateByPosition(position);
            holder.getmBind().setVariable(BR.historyDate, date);
            holder.getmBind().setVariable(BR.isEnd, false);
        } else if (type != VIEW_TYPE_NO_MORE) {
            mode = getModeByPosition(position);
            if (mode != null) {
                holder.getmBind().setVariable(BR.mode, mode);
                // viewMode 1 is MODE_NORMAL, so the checkbox is visible only in select mode.
                holder.getmBind().setVariable(BR.isVisible, viewMode == 1 ? false : true);
                boolean isSelected = mode.isSelected();
                ((MineTabItemHistoryInfoBinding) holder.getmBind()).checkBox.setState(isSelected ? NearCheckBox.Companion.getSELECT_ALL() : NearCheckBox.Companion.getSELECT_NONE());
                String videotype = VideoTypeChecker.isSmallVideo(mode.getChannelId()) ? "smallVideo" : ("shortVideo");
                // A show stat is sent each time an entry row is bound, including rebinds after
                // notifyDataSetChanged.
                MineStatReporter.video2ShowInList(holder.getmBind().getRoot().getContext(), "4002", mode.getTitle(), mode.getArticleId(), videotype, mode.getSource(), position, mode.getCategory(), mode.getShareUrl(), mode.getUrl());
            }
        }
        holder.getmBind().executePendingBindings();
        // The click listener is set again on every bind and captures the position and row type
        // from bind time.
        holder.getmBind().getRoot().setOnClickListener(v -> {
            // In select mode only entry rows react; taps on header and footer rows do nothing.
            if (viewMode == MODE_SELECT && (holder.getmBind() instanceof MineTabItemHistoryInfoBinding)) {
                HistoryMode historyMode = getModeByPosition(position);
                if (historyMode == null) {
                    return;
                }
                boolean isSelected = historyMode.isSelected();
                historyMode.setSelected(!isSelected);

                // Flips the flag and sets the checkbox directly rather than through a notify call.
                if (isSelected) {
                    selectedCount--;
                } else {
                    selectedCount++;
                }
                ((MineTabItemHistoryInfoBinding) holder.getmBind()).checkBox.setState(!isSelected ? NearCheckBox.Companion.getSELECT_ALL() : NearCheckBox.Companion.getSELECT_NONE());
                if (itemClickListener != null) {
                    itemClickListener.onItemSelect();
                }
            } else {
                // In normal mode only entry rows reach onItemClicked.
                if (itemClickListener != null && type != VIEW_TYPE_DATE && type == VIEW_TYPE_INFO) {
                    HistoryMode historyMode = getModeByPosition(position);
                    itemClickListener.onItemClicked(v, historyMode, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no groups the footer is hidden as well.
        if (groupedHistory == null || groupedHistory.size() <= 0) {
            return 0;
        }
        // Example: two groups with 2 and 1 entries give 2 + 3 + 1 = 6 rows: header 0, entries 1
        // and 2, header 3, entry 4, footer 5.
        return groupedHistory.size() + dataList.size() + 1;
    }


    /**
     * After a group's size is added, total is that group's last position counting from 0, so a
     * header position matches the first group ending at or after it. With groups of 2 and 1
     * entries, position 3 misses the first group (end 2); total then becomes 3 and 4, so the
     * second group's date is returned. An empty string means no group matched.
     */
    private String getDateByPosition(int position) {
        int total = 0;
        for (Map.Entry<String, List<HistoryMode>> entry : groupedHistory.entrySet()) {
            List<HistoryMode> historyMode = entry.getValue();

            // 本组条目
            total += historyMode.size();
            if (position <= total) {
                HistoryMode historyMode1 = historyMode.get(0);
                return historyMode1.getStrDate();
            }

            // 下一组的日期
            total += 1;
        }
        CommonLog.e(TAG, "getDateByPosition HistoryMode err");
        return "";
    }

    /**
     * total starts at 1 for the first header. After a group's size is added it equals that group's
     * last entry position, so position - total + size is the index inside the group. With groups
     * of 2 and 1 entries, position 4 gives total 5 in the second group and index 4 - 5 + 1 = 0.
     * Returns null for a position past every group.
     */
    private HistoryMode getModeByPosition(int position) {
        int total = 1; // 第一个是日期
        for (Map.Entry<String, List<HistoryMode>> entry : groupedHistory.entrySet()) {
            List<HistoryMode> historyMode = entry.getValue();

            // 本组条目
            total += historyMode.size();

            if (position <= total) {
                return historyMode.get(position - total + historyMode.size());
            }

            // 下一组的日期
            total += 1;
        }
        CommonLog.e(TAG, "getDateByPosition HistoryMode err");
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Whenever the list is non-empty, the last position is the footer.
        if (position >= getItemCount() - 1) {
            return VIEW_TYPE_NO_MORE;
        }
        if (position == 0) {
            return VIEW_TYPE_DATE;
        }
        int total = 1; // 第一个是日期
        for (Map.Entry<String, List<HistoryMode>> entry : groupedHistory.entrySet()) {
            List<HistoryMode> historyMode = entry.getValue();

            // 本组条目
            total += historyMode.size();
            // The position right after a group's last entry is the next group's header: with a
            // first group of 2 entries, total becomes 3 and position 3 is a header.
            if (total == position) {
                return VIEW_TYPE_DATE;
            } else if (position < total) {
                return VIEW_TYPE_INFO;
            }

            // 下一组的日期
            total += 1;
        }

        return VIEW_TYPE_INFO;
    }

    /**
     * Holds any of the three bindings; code casts to MineTabItemHistoryInfoBinding only for entry
     * rows.
     */
    public static class HistoryHolder extends RecyclerView.ViewHolder {

        ViewDataBinding binding;

        public HistoryHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getmBind() {
            return binding;
        }
    }

    public void setItemClickListener(HistoryItemListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * onItemClicked fires for entry taps in normal mode; onItemSelect fires after each toggle in
     * select mode.
     */
    public interface HistoryItemListener {
        void onItemClicked(View v, HistoryMode info, int position);

        void onItemSelect();
    }
}
