package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚动选择器. The value range indexes the displayed strings: with displayed values the picked
 * index is value - minValue.
 */
public class NumberPickerView extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        if (listener == null) {
            super.setOnValueChangedListener(null);
            return;
        }
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPickerView.this, oldVal, newVal);
            }
        });
    }

    /**
     * Replaces the displayed strings, resets the range to them and picks pickedIndex. The old
     * strings are dropped before the range changes, so a shorter array never indexes past its end.
     */
    public void setDisplayedValuesAndPickedIndex(String[] values, int pickedIndex, boolean needRefresh) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(pickedIndex);
        if (needRefresh) {
            invalidate();
        }
    }

    /**
     * 当前选中的显示文字, 无显示文字时为当前值
     */
    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        int index = getPickedIndexRelativeToRaw();
        if (values != null && index >= 0 && index < values.length) {
            return values[index];
        }
        return String.valueOf(getValue());
    }

    public int getPickedIndexRelativeToRaw() {
        return getValue() - getMinValue();
    }
}
