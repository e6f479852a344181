// Stand-in for the NearX UI kit's NearTabLayout (com.heytap.nearx.uikit, not served): Material's
// TabLayout, whose tabs keep a red-point mode and number (shown as the tab's content description)
// and whose titles take one text size.
package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public class NearTabLayout extends TabLayout {
    private float tabTextSize = -1f;

    public NearTabLayout(Context context) {
        super(context);
    }

    public NearTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    @Override
    public void addTab(@NonNull TabLayout.Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyTextSize(tab.view);
    }

    /** Text size of every tab title, in pixels. */
    public void setTabTextSize(float size) {
        tabTextSize = size;
        for (int i = 0; i < getTabCount(); i++) {
            applyTextSize(super.getTabAt(i).view);
        }
    }

    private void applyTextSize(View view) {
        if (tabTextSize <= 0 || view == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextSize(group.getChildAt(i));
            }
        }
    }

    public static class Tab extends TabLayout.Tab {
        private int pointMode;
        private int pointNumber;

        /** 0 hides the point; another mode shows it. */
        public void setPointMode(int mode) {
            pointMode = mode;
            updatePoint();
        }

        public void setPointNumber(int number) {
            pointNumber = number;
            updatePoint();
        }

        /**
         * Only the tab's content description changes here, with the number appended when the mode
         * is not 0; no point is drawn. In the NearX kit, the tab shows a visible red point.
         */
        private void updatePoint() {
            CharSequence text = getText();
            setContentDescription(pointMode == 0 || text == null ? text : text + " (" + pointNumber + ")");
        }
    }
}
