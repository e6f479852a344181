/*
 * Wraps a two-column TextGridView as wide as this frame. setSelectList passes the words to the
 * grid. setOnItemClick adapts the grid's text callback to OnItemClickListener, which takes
 * position first and then the word.
 */
package com.yy.mobile.ui.widget.keyboard;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A one-choice grid of words for a KeyboardSelectLayout; a tap selects the word and reports it.
 */
public class KeyboardRadioView extends FrameLayout {

    public interface OnItemClickListener {
        void onClick(int position, String data);
    }

    private final TextGridView gridView;

    public KeyboardRadioView(Context context) {
        super(context);
        gridView = new TextGridView(context);
        gridView.setNumColumns(2);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSelectList(List<String> list) {
        gridView.setTextList(list);
    }

    public void setOnItemClick(final OnItemClickListener listener) {
        // Each call replaces the grid's listener. A null listener installs a handler that ignores
        // taps.
        gridView.setTextItemClickListener(new TextGridView.OnTextClickListener() {
            @Override
            public void onClick(String text, int pos) {
                if (listener != null) {
                    listener.onClick(pos, text);
                }
            }
        });
    }
}
