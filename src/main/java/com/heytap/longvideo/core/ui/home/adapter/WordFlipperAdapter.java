/*
 * Supplies a list of words to a TextFlipperView and writes one or two of them into the flipping
 * TextView, joined by " | " when both exist. setData replaces the list and notifies the view only
 * when a different list object is passed.
 */
package com.heytap.longvideo.core.ui.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.longvideo.common.widget.TextFlipperView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字轮播适配器
 */
public class WordFlipperAdapter extends TextFlipperView.BaseDataAdapter {

    private List<String> words;

    /**
     * A secondPos below zero means there is no second word. Example: words "a" and "b" at 0 and 1
     * give "a | b"; with secondPos -1 the result is "a". A null first word gives an empty string
     * even when the second word exists.
     */
    private final String getCurrentWord(int firstPos,int secondPos) {
        String first = words.get(firstPos);
        String second = secondPos >= 0 ? words.get(secondPos) : null;
        String text;
        if (first != null && second != null) {
            text = String.format("%1$s | %2$s", first, second);
        } else {
            text = first != null ? first : "";
        }
        return text;
    }

    @Override
    public int getCount() {
        List<String> words = this.words;
        // Copied to a local so the null check and the size read see the same list.
        return words != null ? words.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public void onReportStat(Context context, int startIndex, int endIndex) {
        CommonLog.debug("", "firstPos = " + startIndex + " ;secondPos = " + endIndex);
    }

    public void setData(List<String> list) {
        // Null becomes an empty list, so getCount returns 0 afterwards.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Compared by identity, so passing the same list object again after changing it does not
        // notify.
        if (words != list) {
            this.words = list;
            notifyDataSetChanged();
        }
    }


    @Override
    public String getItem(int firstPos, int secondPos, TextView current, ViewGroup parent) {
        current.setText(getCurrentWord(firstPos, secondPos));
        // The text is set directly on current; the returned item is null.
        return null;
    }
}
