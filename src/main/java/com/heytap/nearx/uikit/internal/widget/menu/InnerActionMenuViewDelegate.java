/*
 * Hooks through which InnerActionMenuView lets a theme choose popup placement, per-child styling
 * during measure, overflow button width, item spacing and popup icons; the value-returning hooks
 * receive the view's default and return the one to use.
 */
package com.heytap.nearx.uikit.internal.widget.menu;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.heytap.nearx.uikit.widget.NearPopupListWindow;

public interface InnerActionMenuViewDelegate {

    void doWhenMeasure(Resources resources, View child, MenuBuilder menu, int index, StyleSpan bold, ForegroundColorSpan color_2, boolean isTint);

    void showPopup(NearPopupListWindow mOverflowPopup, View child);

    int getAddedViewWith(int itemWidth, DisplayMetrics metrics);

    void handleChildPadding(View child, int left, int top, int right, int bottom);

    boolean isShowIcon(boolean isShowIcon);

    int getItemSpacing(int itemSpacing);

}
