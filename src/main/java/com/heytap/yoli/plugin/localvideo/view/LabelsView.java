/*
 * Labels are built in setLabels, which refills the child views and the data list together, so
 * child i always shows labels.get(i). A click on a label goes to select, which moves the single
 * selection and tells the listener. onMeasure and onLayout apply the same wrapping rule, with one
 * gap used between labels, between rows and as label padding.
 */
package com.heytap.yoli.plugin.localvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one TextView per label, wrapping onto new lines; one label is selected at a time, and the
 * listener hears of each label that is selected or deselected.
 */
public class LabelsView extends ViewGroup {

    /**
     * Given the new TextView before its text is set, so it can style the label as well as return
     * the text.
     */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /**
     * isSelect is false for the label losing the selection and true for the one gaining it.
     */
    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    /**
     * Parallel to the children: the index of a data item equals the index of its TextView.
     */
    private final List<Object> labels = new ArrayList<>();
    /**
     * Eight dp in pixels.
     */
    private final int spacing;
    private OnLabelSelectChangeListener selectChangeListener;
    /**
     * -1 means no label is selected.
     */
    private int selected = -1;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At density 2.75 this is 8 * 2.75 = 22 px.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public <T> void setLabels(List<T> data, LabelTextProvider<T> provider) {
        // The selection resets without a callback, since the old label views are gone.
        removeAllViews();
        labels.clear();
        selected = -1;
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // A final copy of the index for the click lambda.
            final int position = i;
            T item = data.get(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            // Horizontal padding is the full gap, vertical half of it: at 16 px spacing that is 16
            // and 8.
            label.setPadding(spacing, spacing / 2, spacing, spacing / 2);
            label.setText(provider.getLabelText(label, i, item));
            label.setOnClickListener(v -> select(position));
            labels.add(item);
            addView(label);
        }
    }

    public <T> List<T> getLabels() {
        // Unchecked cast: the caller picks T, and a wrong T fails only when an item is used.
        return (List<T>) labels;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    /** Selects the label at the first valid position given; an invalid one leaves the selection as it is. */
    public void setSelects(int... positions) {
        // Only the first position is used; the rest are ignored.
        if (positions != null && positions.length > 0) {
            select(positions[0]);
        }
    }

    private void select(int position) {
        // Clicking the selected label again does nothing, so a selection can be moved but never
        // cleared here.
        if (position < 0 || position >= labels.size() || position == selected) {
            return;
        }
        // The previous label is deselected and reported before the new one is selected and
        // reported.
        int previous = selected;
        selected = position;
        if (previous >= 0) {
            TextView old = (TextView) getChildAt(previous);
            old.setSelected(false);
            if (selectChangeListener != null) {
                selectChangeListener.onLabelSelectChange(old, labels.get(previous), false, previous);
            }
        }
        TextView label = (TextView) getChildAt(position);
        label.setSelected(true);
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, labels.get(position), true, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an unspecified width there is no limit, so every label stays on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && bounded && lineWidth + spacing + w > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The gap is added only between labels on a line, never before the first.
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size within what the parent's spec allows.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the gap after the previous label, so this matches onMeasure's
            // test when the view got the width it was measured against.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
