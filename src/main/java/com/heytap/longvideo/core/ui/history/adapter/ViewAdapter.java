/*
 * Data binding adapters that attach a HistoryAdapter to a RecyclerView and push new lists into it.
 * The list is replaced only when the cells on screen would differ. setHistoryData does nothing
 * unless the RecyclerView's adapter is already a HistoryAdapter, so setHistoryAdapter must be
 * applied first.
 */
package com.heytap.longvideo.core.ui.history.adapter;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.common.entity.SignContentEntity;

import java.util.List;

public class ViewAdapter {

    @BindingAdapter("setHistoryAdapter")
    public static void setAdapter(RecyclerView recyclerView,HistoryAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * If the old list is empty, the new list is taken without scrolling. If the sizes differ, it
     * is taken and the view scrolls to the top. If the sizes match, the shown entries are compared
     * and the list is replaced only on a difference. A null or empty new list always replaces the
     * old one.
     */
    @BindingAdapter("setHistoryData")
    public static void setDataDiff(RecyclerView recyclerView, List<SignContentEntity> newDatas) {
        if (recyclerView.getAdapter() instanceof HistoryAdapter) {
            HistoryAdapter adapter = (HistoryAdapter) recyclerView.getAdapter();
            List<SignContentEntity> oldDatas = adapter.mDatas;
            if (newDatas != null && !newDatas.isEmpty()) {
                if (oldDatas == null || oldDatas.isEmpty()) {
                    adapter.mDatas = newDatas;
                    adapter.notifyDataSetChanged();
                    return;
                }
                if (newDatas.size() != oldDatas.size()) {
                    adapter.mDatas = newDatas;
                    recyclerView.scrollToPosition(0);
                    adapter.notifyDataSetChanged();
                } else {
                    boolean change = false;
                    // Only the first getListSize entries, at most 16, are compared. Two 30-item
                    // lists that differ only at index 20 count as equal.
                    for (int i = 0; i < getListSize(newDatas); i++) {
                        SignContentEntity oldData = oldDatas.get(i);
                        SignContentEntity newData = newDatas.get(i);
                        // The fields are joined without separators, and a null field becomes
                        // "null". Title "ab" with episodeTitle "c" therefore matches title "a"
                        // with episodeTitle "bc".
                        String oldFullHash = oldData.linkValue + oldData.title + oldData.episodeTitle + oldData.itemDuration + oldData.second + oldData.programInfo;
                        String newFullHash = newData.linkValue + newData.title + newData.episodeTitle + newData.itemDuration + newData.second + newData.programInfo;
                        if (!oldFullHash.equals(newFullHash)) {
                            change = true;
                        }
                    }
                    // When nothing changed, no notify is sent and the old list objects stay in
                    // place, which keeps the scroll position.
                    if (change) {
                        adapter.mDatas = newDatas;
                        recyclerView.scrollToPosition(0);
                        adapter.notifyDataSetChanged();
                    }
                }

            } else {
                adapter.mDatas = newDatas;
                adapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * 15 and 16 match HistoryAdapter's MAX_SHOW and MAX_SHOW + 1 cells. A null list gives 0.
     */
    private static int getListSize(List<SignContentEntity> list) {
        if (list!= null) {
            int size = list.size();
            return size > 15 ? 16 : size;
        }
        return 0;
    }

}
