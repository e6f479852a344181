/*
 * Supplies one look for NearToolbar: init keeps the toolbar and reads the divider settings from
 * the styled attributes, and the other methods tint icons, size the navigation button and adjust
 * bounds and end padding. init has to run before setPaddingEndDependOnEndButton, because that
 * method reads the stored toolbar and would otherwise hit a null reference. Title and subtitle
 * text sizes, menu view padding and the title and subtitle bounds are left alone: those calls do
 * nothing or return their inputs.
 */
package com.heytap.nearx.uikit.internal.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ViewCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.utils.DividerHelper;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;
import com.heytap.nearx.uikit.widget.NearToolbar;

import org.jetbrains.annotations.NotNull;

class NearToolbarTheme1 implements NearToolbarDelegate {

    /**
     * Set only by init; setPaddingEndDependOnEndButton reads layout direction, resources and
     * current padding through it.
     */
    private NearToolbar nearToolbar;

    @Override
    public void init(NearToolbar toolbar, TypedArray a, AttributeSet attrs) {
        this.nearToolbar = toolbar;

        // The divider is off unless the attribute turns it on. Each divider color is written only
        // when its attribute is present, so otherwise the helper keeps the colors it already has.
        nearToolbar.mIsShowDivider = a.getBoolean(R.styleable.NearToolbar_nxShowBottomDivider, false);
        if (a.hasValue(R.styleable.NearToolbar_nxDividerBackgroundColor)) {
            nearToolbar.mDividerHelper.setDividerBackgroundColor(a.getColor(R.styleable.NearToolbar_nxDividerBackgroundColor, DividerHelper.Companion.getDIVIDER_BACKGROUND_COLOR()));
        }
        if (a.hasValue(R.styleable.NearToolbar_nxDividerColor)) {
            nearToolbar.mDividerHelper.setDividerColor(a.getColor(R.styleable.NearToolbar_nxDividerColor, DividerHelper.Companion.getDIVIDER_COLOR()));
        }
    }

    /**
     * Leaves the title text size as the TextView already has it; the subtitle method below does
     * the same.
     */
    @Override
    public void setTitleTextSize(TextView titleTextView) {

    }

    @Override
    public void setSubTitleTextSize(TextView subTitleTextView) {

    }

    /**
     * Tinting is skipped when either argument is null, so a toolbar without a navigation icon
     * passes through.
     */
    @Override
    public void tintIconDrawable(Drawable mNavIcon, Resources resources) {
        if (mNavIcon != null && resources != null)
            NearDrawableUtil.tintDrawable(mNavIcon, resources.getColor(R.color.nx_toolbar_navigation_color));
    }

    @Override
    public void setMenuViewOverflowIcon(ActionMenuView menuView) {
        Drawable icon = AppCompatResources.getDrawable(menuView.getContext(), R.drawable.nx_color_menu_ic_more);
        // Below API 21 the drawable is tinted by hand with the tint list's default color; from 21
        // on it is set as loaded.
        if (Build.VERSION.SDK_INT < 21) {
            NearDrawableUtil.tintDrawable(icon, AppCompatResources.getColorStateList(menuView.getContext(), R.color.nx_deaulft_color_tint_list).getDefaultColor());
        }
        menuView.setOverflowIcon(icon);
    }

    @Override
    public void setNavButtonView(@NotNull ImageButton navButtonView, DisplayMetrics displayMetrics) {
        // 28 dp is scaled by the screen density and truncated to int, e.g. 28 at density 2.75
        // gives 77 px.
        navButtonView.setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, displayMetrics));
    }

    @Override
    public void setNavButtonViewLayoutParams(NearToolbar.LayoutParams lp, DisplayMetrics displayMetrics) {
        // 18 dp start margin, 54 px at density 3.
        lp.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, displayMetrics));
    }

    /**
     * Returns the larger of the two edges and ignores context, e.g. left 40 and right 120 give
     * 120.
     */
    @Override
    public int getLayoutLeft(Context context, int left, int right) {
        return Math.max(left, right);
    }

    /**
     * Pulls the right bound in so both text widths fit inside the view width: right 1000, width
     * 1080, title 200 and subtitle 100 give min(1000, 780) = 780.
     */
    @Override
    public int getLayoutRight(Context context, int right, int width, int mTitleTextLayoutWidth, int mSubTitleTextLayoutWidth) {
        return Math.min(right, width - mTitleTextLayoutWidth - mSubTitleTextLayoutWidth);
    }

    /**
     * Chooses the end padding from what sits at the end of the menu and adds fixDimensionEnd in
     * every branch. mMenuView must not be null, and its menu must be a MenuBuilder for the cast to
     * succeed.
     */
    @Override
    public void setPaddingEndDependOnEndButton(ActionMenuView mMenuView, int fixDimensionEnd) {
        // In RTL the end is the left side, so the branches below write the left padding and set
        // the right to 0. In LTR they keep the left padding and write the right.
        boolean isRulerLayout = ViewCompat.getLayoutDirection(nearToolbar) == ViewCompat.LAYOUT_DIRECTION_RTL;
        MenuBuilder menuBuilder = (MenuBuilder) mMenuView.getMenu();

        // When some items sit in the overflow, the end gets 9 dp extra, e.g. fixDimensionEnd 30 at
        // density 3 gives 30 + 27 = 57 px.
        if (!menuBuilder.getNonActionItems().isEmpty()) {
            if (isRulerLayout) {
                nearToolbar.setPadding(fixDimensionEnd + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, nearToolbar.getResources().getDisplayMetrics()), nearToolbar.getPaddingTop(), 0, nearToolbar.getPaddingBottom());
            } else {
                nearToolbar.setPadding(nearToolbar.getPaddingLeft(), nearToolbar.getPaddingTop(), fixDimensionEnd + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, nearToolbar.getResources().getDisplayMetrics()), nearToolbar.getPaddingBottom());
            }
        } else if (!menuBuilder.getActionItems().isEmpty() && menuBuilder.getActionItems().get(menuBuilder.getActionItems().size() - 1).getIcon() == null) {
            // Reached when nothing overflows and the last action item has no icon; this case uses
            // the NXtoolbar_normal_menu_padding dimension instead of a dp constant.
            if (isRulerLayout) {
                nearToolbar.setPadding(nearToolbar.getResources().getDimensionPixelOffset(R.dimen.NXtoolbar_normal_menu_padding) + fixDimensionEnd, nearToolbar.getPaddingTop(), 0, nearToolbar.getPaddingBottom());
            } else {
                nearToolbar.setPadding(nearToolbar.getPaddingLeft(), nearToolbar.getPaddingTop(), nearToolbar.getResources().getDimensionPixelOffset(R.dimen.NXtoolbar_normal_menu_padding) + fixDimensionEnd, nearToolbar.getPaddingBottom());
            }
        } else {
            // All remaining cases, including an empty menu or a last action item with an icon, get
            // 13 dp extra.
            if (isRulerLayout) {
                nearToolbar.setPadding(fixDimensionEnd + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, nearToolbar.getResources().getDisplayMetrics()), nearToolbar.getPaddingTop(), 0, nearToolbar.getPaddingBottom());
            } else {
                nearToolbar.setPadding(nearToolbar.getPaddingLeft(), nearToolbar.getPaddingTop(), fixDimensionEnd + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, nearToolbar.getResources().getDisplayMetrics()), nearToolbar.getPaddingBottom());
            }
        }
    }

    /**
     * Leaves padding untouched; this look sets its end padding through
     * setPaddingEndDependOnEndButton.
     */
    @Override

    public void setMenuViewPadding(ActionMenuView mMenuView, boolean hasNumInsert, boolean isRTL) {
        //no-action
    }

    /**
     * The title and subtitle bounds come back unchanged, whatever the menu view holds.
     */
    @Override
    public int getTitleRight(ActionMenuView mMenuView, int titleRight) {
        return titleRight;
    }

    @Override
    public int getSubTitleRight(ActionMenuView mMenuView, int titleRight) {
        return titleRight;
    }

    @Override
    public int getMenuViewTitleLeft(ActionMenuView mMenuView, int titleLeft) {
        return titleLeft;
    }

    @Override
    public int getSubtitleLeft(ActionMenuView mMenuView, int left) {
        return left;
    }
}
