/*
 * Supplies dark-word suggestions to a flipping text view, either one word or two words joined by "
 * | ". The same pair-to-text logic sets the displayed text and builds the impression stat, so what
 * is shown and what is reported stay the same.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.mid_kit.common.stat_impl.SearchModelStatUtils;
import com.heytap.mid_kit.common.view.TextFlipperView;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkWordsInfo;

import java.util.List;

public class DarkWordDataAdapter extends TextFlipperView.BaseDataAdapter {

    private List<DarkWordsInfo> mDataList;

    public void setData(List<DarkWordsInfo> dataList) {
        // Compares by identity, so changing the contents of the same list does not trigger a
        // refresh.
        if (this.mDataList != dataList) {
            this.mDataList = dataList;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the caller's list without clearing it first.
     */
    public void getAllDarkWords(List<String> result) {
        if (result == null) {
            return;
        }
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        for (DarkWordsInfo w : mDataList) {
            result.add(w.getWord());
        }
    }

    public String getFirstTransparent(int firstIndex) {
        // Returns an empty string when there are no items or the item has no transparent value.
        final String result = getCount() != 0 ? mDataList.get(firstIndex).getTransparent() : null;
        return result == null ? "" : result;
    }

    private final String getCurrentWord(int currentFirstPosition, int currentLastPosition) {
        final DarkWordsInfo firstWordInfo = mDataList.get(currentFirstPosition);
        // A negative last position means only one word is shown; for "a" and "b" the text is "a |
        // b".
        final DarkWordsInfo secondWordInfo = currentLastPosition >= 0 ? mDataList.get(currentLastPosition) : null;
        if (firstWordInfo != null && secondWordInfo != null) {
            return String.format("%1$s | %2$s", firstWordInfo.getWord(), secondWordInfo.getWord());
        } else if (firstWordInfo != null) {
            return firstWordInfo.getWord();
        } else {
            return "";
        }
    }

    //----------------------------------------------------------------------------------------------
    // <editor-fold desc="父类重写方法">
    //----------------------------------------------------------------------------------------------

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public String getItem(int currentFirstPosition, int currentLastPosition, @NonNull TextView targetView, @Nullable ViewGroup parent) {
        targetView.setText(getCurrentWord(currentFirstPosition, currentLastPosition));
        // The text is set on targetView directly, so the return value is unused here.
        return null;
    }

    @Override
    public void onReportStat(Context context, int currentFirstPosition, int currentLastPosition) {
        // Reports the same text that getItem displays for this pair, under the "shortvideo"
        // source.
        SearchModelStatUtils.darkWorkShow(context, "shortvideo", getCurrentWord(currentFirstPosition, currentLastPosition), getFirstTransparent(currentFirstPosition), null);
    }

    // </editor-fold>
}
