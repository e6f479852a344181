/*
 * When inflation ends, walks the whole subtree and gives every CompoundButton the same listener.
 * When a button becomes checked, check() walks the tree again and sets each button by id. It then
 * records the id and tells the group's listener. Only buttons present at inflation are hooked.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A radio group whose buttons may sit anywhere below it (inside other layouts), not only as
 * direct children: checking one button unchecks the others and reports the checked id.
 */
public class AdvancedRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(AdvancedRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    /**
     * Starts as View.NO_ID. A button already checked in XML does not change it, because that state
     * is set before the listener is attached.
     */
    private int checkedId = View.NO_ID;
    /**
     * True while setChecked runs. Without it, checking the target button would fire its listener
     * and call check again from inside the loop, so the same id would be reported twice.
     */
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener buttonListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecking events are ignored; only a button becoming checked drives the group.
            if (isChecked && !updating) {
                check(button.getId());
            }
        }
    };

    public AdvancedRadioGroup(Context context) {
        super(context);
    }

    public AdvancedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after the children are inflated; buttons added later get no listener.
        hookButtons(this);
    }

    private void hookButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setOnCheckedChangeListener(buttonListener);
            } else if (child instanceof ViewGroup) {
                // Walks into nested layouts, so buttons at any depth are found.
                hookButtons((ViewGroup) child);
            }
        }
    }

    /** Checks the button of that id and unchecks the rest, then tells the listener. */
    public void check(int id) {
        // Example: check(b) with buttons a, b and c leaves a unchecked, b checked and c unchecked.
        // The listener fires even when b was already checked, and also for an id that matches no
        // button, which leaves all of them unchecked.
        updating = true;
        setChecked(this, id);
        updating = false;
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    private void setChecked(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                setChecked((ViewGroup) child, id);
            }
        }
    }
}
