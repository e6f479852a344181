/*
 * Supplies a look for NearToolbar that mostly keeps the toolbar's defaults: init stores the
 * toolbar and reads the divider settings, icons are tinted with a black color resource, and the
 * navigation button and end padding are sized in dp. setPaddingEndDependOnEndButton reads the
 * stored toolbar, so init must come first. Text sizes and menu view padding are left alone, and
 * the title and subtitle bounds are passed through.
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

class NearToolbarTheme3 implements NearToolbarDelegate {

    /**
     * Kept from init for the direction, resource and padding reads in
     * setPaddingEndDependOnEndButton.
     */
    private NearToolbar nearToolbar;

    @Override
    public void init(NearToolbar toolbar, TypedArray a, AttributeSet attrs) {
        this.nearToolbar = toolbar;
        // The divider is hidden by default. Each divider color is written only when its attribute
        // is set; otherwise the helper keeps the colors it has.
        nearToolbar.mIsShowDivider = a.getBoolean(R.styleable.NearToolbar_nxShowBottomDivider, false);
        if (a.hasValue(R.styleable.NearToolbar_nxDividerBackgroundColor)) {
            nearToolbar.mDividerHelper.setDividerBackgroundColor(a.getColor(R.styleable.NearToolbar_nxDividerBackgroundColor, DividerHelper.Companion.getDIVIDER_BACKGROUND_COLOR()));
        }
        if (a.hasValue(R.styleable.NearToolbar_nxDividerColor)) {
            nearToolbar.mDividerHelper.setDividerColor(a.getColor(R.styleable.NearToolbar_nxDividerColor, DividerHelper.Companion.getDIVIDER_COLOR()));
        }
    }

    /**
     * Title and subtitle text keep their current sizes.
     */
    @Override
    public void setTitleTextSize(TextView titleTextView) {
    }

    @Override
    public void setSubTitleTextSize(TextView subTitleTextView) {
    }

    @Override
    public void tintIconDrawable(Drawable mNavIcon, Resources resources) {
        // Tints the navigation icon with theme3_black; a null icon or null resources skips the
        // tint.
        if (mNavIcon != null && resources != null)
            NearDrawableUtil.tintDrawable(mNavIcon, resources.getColor(R.color.theme3_black));
    }

    @Override
    public void setMenuViewOverflowIcon(ActionMenuView menuView) {
        Drawable icon = AppCompatResources.getDrawable(menuView.getContext(), R.drawable.nx_color_menu_ic_more);
        // Below API 21 the overflow icon is tinted by hand with the default color of
        // nx_color_tint_list; on 21 and above it is set as loaded.
        if (Build.VERSION.SDK_INT < 21) {
            NearDrawableUtil.tintDrawable(icon, AppCompatResources.getColorStateList(menuView.getContext(), R.color.nx_color_tint_list).getDefaultColor());
        }
        menuView.setOverflowIcon(icon);
    }

    @Override
    public void setNavButtonView(@NotNull ImageButton navButtonView, DisplayMetrics displayMetrics) {
        // 28 dp minimum width, e.g. 56 px at density 2.
        navButtonView.setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, displayMetrics));
    }

    @Override
    public void setNavButtonViewLayoutParams(NearToolbar.LayoutParams lp, DisplayMetrics displayMetrics) {
        // 18 dp start margin, 36 px at density 2.
        lp.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, displayMetrics));
    }

    @Override
    public int getLayoutLeft(Context context, int left, int right) {
        // The larger of left and right wins, so left 0 and right 96 give 96.
        return Math.max(left, right);
    }

    @Override
    public int getLayoutRight(Context context, int right, int width, int mTitleTextLayoutWidth, int mSubTitleTextLayoutWidth) {
        // Leaves room for both text widths: right 700, width 720, title 150 and subtitle 90 give
        // min(700, 480) = 480.
        return Math.min(right, width - mTitleTextLayoutWidth - mSubTitleTextLayoutWidth);
    }

    /**
     * Needs a non-null menu view whose menu is a MenuBuilder; fixDimensionEnd is added in every
     * branch.
     */
    @Override
    public void setPaddingEndDependOnEndButton(ActionMenuView mMenuView, int fixDimensionEnd) {
        // RTL puts the end on the left, so the branches set the left padding and clear the right.
        // LTR keeps the left padding and sets the right.
        boolean isRulerLayout = ViewCompat.getLayoutDirection(nearToolbar) == ViewCompat.LAYOUT_DIRECTION_RTL;
        MenuBuilder menuBuilder = (MenuBuilder) mMenuView.getMenu();

        // With items in the overflow, the end gets 9 dp extra, e.g. fixDimensionEnd 20 at density
        // 2 gives 38 px.
        if (!menuBuilder.getNonActionItems().isEmpty()) {
            if (isRulerLayout) {
                nearToolbar.setPadding(fixDimensionEnd + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, nearToolbar.getResources().getDisplayMetrics()), nearToolbar.getPaddingTop(), 0, nearToolbar.getPaddingBottom());
            } else {
                nearToolbar.setPadding(nearToolbar.getPaddingLeft(), nearToolbar.getPaddingTop(), fixDimensionEnd + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, nearToolbar.getResources().getDisplayMetrics()), nearToolbar.getPaddingBottom());
            }
        } else if (!menuBuilder.getActionItems().isEmpty() && menuBuilder.getActionItems().get(menuBuilder.getActionItems().size() - 1).getIcon() == null) {
            // No overflow and a last action item without an icon: the extra comes from
            // NXtoolbar_normal_menu_padding.
            if (isRulerLayout) {
                nearToolbar.setPadding(nearToolbar.getResources().getDimensionPixelOffset(R.dimen.NXtoolbar_normal_menu_padding) + fixDimensionEnd, nearToolbar.getPaddingTop(), 0, nearToolbar.getPaddingBottom());
            } else {
                nearToolbar.setPadding(nearToolbar.getPaddingLeft(), nearToolbar.getPaddingTop(), nearToolbar.getResources().getDimensionPixelOffset(R.dimen.NXtoolbar_normal_menu_padding) + fixDimensionEnd, nearToolbar.getPaddingBottom());
            }
        } else {
            // Otherwise, including an empty menu, 13 dp extra, 26 px at density 2.
            if (isRulerLayout) {
                nearToolbar.setPadding(fixDimensionEnd + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, nearToolbar.getResources().getDisplayMetrics()), nearToolbar.getPaddingTop(), 0, nearToolbar.getPaddingBottom());
            } else {
                nearToolbar.setPadding(nearToolbar.getPaddingLeft(), nearToolbar.getPaddingTop(), fixDimensionEnd + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, nearToolbar.getResources().getDisplayMetrics()), nearToolbar.getPaddingBottom());
            }
        }
    }

    /**
     * Padding in this look is set by setPaddingEndDependOnEndButton instead.
     */
    @Override
    public void setMenuViewPadding(ActionMenuView mMenuView, boolean hasNumInsert, boolean isRTL) {
        //no-actions
    }

    /**
     * This and the three bound methods below return their input unchanged.
     */
    @Override
    public int getMenuViewTitleLeft(ActionMenuView mMenuView, int titleLeft) {
        return titleLeft;
    }

    @Override
    public int getTitleRight(ActionMenuView mMenuView, int titleRight) {
        return titleRight;
    }

    @Override
    public int getSubtitleLeft(ActionMenuView mMenuView, int left) {
        return left;
    }

    @Override
    public int getSubTitleRight(ActionMenuView mMenuView, int subTitleRight) {
        return subTitleRight;
    }
}
