/*
 * Theme delegate that returns the host's spacing, icon flag and overflow button width unchanged,
 * and opens the popup through show on the overflow button. On each measure, ordinary children
 * receive a resource minimum width and zero padding. A child whose class name matches
 * NEAR_CHECKBOX_CLASS receives right padding instead. Each child's height is then set to match the
 * parent.
 */
package com.heytap.nearx.uikit.internal.widget.menu;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.NearPopupListWindow;

public final class InnerActionMenuViewTheme3  implements InnerActionMenuViewDelegate{

    @Override
    public void showPopup(NearPopupListWindow mOverflowPopup, View child) {
        mOverflowPopup.show(child);
    }

    @Override
    public void doWhenMeasure(Resources resources, View child, MenuBuilder menu, int index, StyleSpan bold, ForegroundColorSpan color_2, boolean isTint) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Matching is by exact runtime class name, so subclasses of the checkbox are treated as
        // ordinary children.
        if (!child.getClass().getName().equals(NEAR_CHECKBOX_CLASS)) {
            child.setMinimumWidth(resources.
                    getDimensionPixelSize(R.dimen.nx_actionbar_menu_item_width));
            child.setPadding(0, 0, 0, 0);
        } else {
            child.setPadding(0, 0, resources
                    .getDimensionPixelSize(R.dimen.nx_color_actionbar_menu_item_padding), 0);
        }
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        child.setLayoutParams(lp);
    }

    private static final String NEAR_CHECKBOX_CLASS =
            "com.heytap.nearx.uikit.widget.NearCheckBox";

    @Override
    public void handleChildPadding(View child, int itemLeftPadding, int itemTopPadding, int itemRightPadding, int itemBottomPadding) {
        // Padding is applied only to a non-null child.
        if (child != null) {
            child.setPadding(itemLeftPadding, itemTopPadding, itemRightPadding, itemBottomPadding);
        }
    }

    @Override
    public int getAddedViewWith(int itemWidth, DisplayMetrics metrics) {
        return itemWidth;
    }


    @Override
    public int getItemSpacing(int itemSpacing) {
        return itemSpacing;
    }

    @Override
    public boolean isShowIcon(boolean isShowIcon) {
        return isShowIcon;
    }

}
