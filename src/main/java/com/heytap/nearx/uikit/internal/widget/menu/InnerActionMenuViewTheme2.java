/*
 * Theme delegate for a text-forward style: overflow entries show no icons, item spacing is zero,
 * the overflow button is 24dp wide and the popup opens through showTopEnd. On each measure it
 * looks up the action item at the child's index. Items without an icon lose their minimum width
 * and get an uppercased title carrying the shared color span. The rest get a tinted icon and a
 * 48dp minimum width. Titles and icons are written back onto the menu item itself, so the styling
 * persists into later passes and the views that show those items.
 */
package com.heytap.nearx.uikit.internal.widget.menu;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;
import com.heytap.nearx.uikit.widget.NearPopupListWindow;

import java.util.Locale;

public final class InnerActionMenuViewTheme2 implements InnerActionMenuViewDelegate {
    @Override
    public void showPopup(NearPopupListWindow mOverflowPopup, View child) {
        mOverflowPopup.showTopEnd(child);
    }

    @Override
    public int getAddedViewWith(int itemWidth, DisplayMetrics metrics) {
        // Ignores the requested width; at density 3.0, 24dp converts to 72 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, metrics);
    }

    @Override
    public void doWhenMeasure(Resources resources, View child, MenuBuilder menu, int index, StyleSpan bold, ForegroundColorSpan color_2, boolean isTint) {
        // The size check guards the index, so a child index past the last action item falls to the
        // else branch and only receives the 48dp minimum width.
        if (menu.getActionItems().size() > index
                && ((MenuItemImpl) menu.getActionItems().get(index)).getIcon()
                == null) {
            // 0dp converts to 0 px, so a text item can shrink to its content.
            child.setMinimumWidth(
                    (int)
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    0,
                                    child.getResources().getDisplayMetrics()));
            if (menu.getActionItems().size() > index
                    && menu.getActionItems().get(index) != null
                    && ((MenuItemImpl) menu.getActionItems().get(index)).getTitle()
                    != null) {
                // Bold is added only when the default locale's language is en; other languages get
                // the color span alone.
                if (Locale.getDefault().getLanguage().equals("en")) {
                    SpannableString spannableString =
                            new SpannableString(
                                    ((MenuItemImpl) menu.getActionItems().get(index))
                                            .getTitle()
                                            .toString()
                                            .toUpperCase());
                    spannableString.setSpan(
                            bold,
                            0,
                            ((MenuItemImpl) menu.getActionItems().get(index))
                                    .getTitle()
                                    .toString()
                                    .length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(
                            color_2,
                            0,
                            ((MenuItemImpl) menu.getActionItems().get(index))
                                    .getTitle()
                                    .toString()
                                    .length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((MenuItemImpl) menu.getActionItems().get(index)).setTitle(spannableString);
                } else {
                    SpannableString spannableString =
                            new SpannableString(
                                    ((MenuItemImpl) menu.getActionItems().get(index))
                                            .getTitle()
                                            .toString()
                                            .toUpperCase());
                    spannableString.setSpan(
                            color_2,
                            0,
                            ((MenuItemImpl) menu.getActionItems().get(index))
                                    .getTitle()
                                    .toString()
                                    .length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((MenuItemImpl) menu.getActionItems().get(index)).setTitle(spannableString);
                }
            }
        } else {
            // The icon is tinted with the popup window color and set back only when tinting is on
            // and the index is in range.
            if (menu.getActionItems().size() > index && isTint) {
                Drawable drawable = ((MenuItemImpl) menu.getActionItems().get(index)).getIcon();
                NearDrawableUtil.tintDrawable(
                        drawable, resources.getColor(R.color.nx_toolbar_popup_window_color));
                ((MenuItemImpl) menu.getActionItems().get(index)).setIcon(drawable);
            }
            // At density 2.0, 48dp converts to 96 px.
            child.setMinimumWidth( (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f,
                                    child.getResources().getDisplayMetrics()));
        }
    }

    @Override
    public void handleChildPadding(View child, int itemLeftPadding, int itemTopPadding, int itemRightPadding, int itemBottomPadding) {
        //do nothing
    }

    @Override
    public int getItemSpacing(int itemSpacing) {
        // Replaces whatever spacing the host computed with none.
        return 0;
    }

    @Override
    public boolean isShowIcon(boolean isShowIcon) {
        // Switches icons off, so the overflow popup lists title-only entries.
        return false;
    }
}
