/*
 * Shows log lines in a list: getCount and getItem read the plain-string list, while getView
 * inflates or reuses a row and updateContent fills its text. A non-null entry at the same position
 * in the parallel spannable list replaces the plain text. Otherwise resetTextView renders the
 * plain string in black. Both setters swap the whole list reference and call notifyDataSetChanged
 * so the list redraws.
 */
package com.yy.mobile.ui.setting.adpater;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class LogAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mLogList = new ArrayList<>();
    /**
     * Indexed in step with mLogList but may be shorter; positions past its end fall back to plain
     * black text.
     */
    private List<SpannableStringBuilder> mSpannableList = new ArrayList<SpannableStringBuilder>();

    public LogAdapter(Context context) {
        mContext = context;
    }

    public void setLogList(List<String> list) {
        this.mLogList = list;
        notifyDataSetChanged();
    }

    public void setSpannableList(List<SpannableStringBuilder> list) {
        this.mSpannableList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLogList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing, and updateContent relies on that
        // null check.
        if ((position >= 0) && (position < mLogList.size())) {
            return mLogList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row passed in by the list is reused; only a missing row is inflated.
        if (null == convertView) {
            convertView = ViewGroup.inflate(mContext, R.layout.layout_log_item, null);
        }

        final TextView textView = (TextView) convertView.findViewById(R.id.log_textview);
        updateContent(position, textView);

        return convertView;
    }

    public void updateContent(int position, TextView textView) {
        String cont = (String) getItem(position);
        if (null != cont) {
            textView.setText(cont);
            MLog.info("logadapter", "linecount:" + textView.getLineCount());
        }

        // Example: with three log lines and a spannable list holding one non-null entry, row 0
        // shows the styled text, and rows 1 and 2 go through resetTextView.
        if ((position >= 0) && (position < mSpannableList.size())) {
            SpannableStringBuilder spannableStringBuilder = mSpannableList.get(position);
            if (null != spannableStringBuilder) {
                textView.setText(spannableStringBuilder);
            } else {
                resetTextView(cont, textView);
            }

        } else {
            resetTextView(cont, textView);
        }
    }

    public void resetTextView(String cont, TextView textView) {
        // Empty or null text, or a null view, leaves the TextView unchanged, so a recycled row
        // keeps whatever text it already had.
        if (!TextUtils.isEmpty(cont) && (null != textView)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(cont);
            spannableStringBuilder
                    .setSpan(new ForegroundColorSpan(Color.BLACK), 0, cont.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);

        }
    }
}
