/*
 * Supplies a look for NearToolbar that sets much of its appearance itself: init fixes title
 * margin, divider, minimum height, top padding, background and text colors. Later calls tint the
 * overflow and navigation icons, set text sizes in sp, and place the title and subtitle beside the
 * menu view. setMenuViewPadding picks the end padding from the menu's content and the layout
 * direction. The four title and subtitle bound methods move a bound to the menu view's edge, with
 * a 24 dp gap when the first action item has no icon. init must run first, because
 * setMenuViewPadding reads the toolbar it stores.
 */
package com.heytap.nearx.uikit.internal.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;
import com.heytap.nearx.uikit.widget.NearToolbar;

import org.jetbrains.annotations.NotNull;

class NearToolbarTheme2 implements NearToolbarDelegate {

    /**
     * Stored by init; setMenuViewPadding reads resources and current padding through it.
     */
    private NearToolbar nearToolbar;

    @Override
    public void init(NearToolbar toolbar, TypedArray a, AttributeSet attrs) {
        this.nearToolbar = toolbar;
        Resources res = nearToolbar.getResources();
        // 10 dp title start margin, 30 px at density 3.
        nearToolbar.mTitleMarginStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
        // The divider defaults to shown, the divider background to 0 and the divider color to
        // nx_toolbar_divider_color, so all three are written whether or not the attributes are
        // set.
        nearToolbar.mIsShowDivider = a.getBoolean(R.styleable.NearToolbar_nxShowBottomDivider, true);
        nearToolbar.mDividerHelper.setDividerBackgroundColor(a.getColor(R.styleable.NearToolbar_nxDividerBackgroundColor, 0));
        nearToolbar.mDividerHelper.setDividerColor(a.getColor(R.styleable.NearToolbar_nxDividerColor, res.getColor(R.color.nx_toolbar_divider_color)));
        nearToolbar.setDividerMargin(0);
        nearToolbar.setBottomDividerHeight(2);

        CharSequence subTitle = nearToolbar.getSubtitle();
        // The minimum height is chosen from the subtitle present at init. A null or empty subtitle
        // uses nx_toolbar_minimum_height_value, any other uses
        // nx_toolbar_multi_minimum_height_value. Each integer is read as a dp count and converted,
        // so an integer N at density 3 gives 3N px.
        if (subTitle == null || subTitle.length() <= 0) {
            nearToolbar.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, res.getInteger(R.integer.nx_toolbar_minimum_height_value), res.getDisplayMetrics()));
        } else {
            nearToolbar.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, res.getInteger(R.integer.nx_toolbar_multi_minimum_height_value), res.getDisplayMetrics()));
        }

        // mMaxButtonHeight becomes 48 dp, 144 px at density 3.
        nearToolbar.mMaxButtonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, res.getDisplayMetrics());
        // Only the top padding is replaced, taken from an integer resource read as dp; left, right
        // and bottom keep their current values.
        nearToolbar.setPadding(nearToolbar.getPaddingLeft(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, res.getInteger(R.integer.nx_toolbar_padding_top_value), res.getDisplayMetrics()), nearToolbar.getPaddingRight(), nearToolbar.getPaddingBottom());
        // showDivider runs only when the flag ended up true, which includes the true default when
        // the attribute is absent.
        if (nearToolbar.mIsShowDivider) {
            nearToolbar.showDivider();
        }
        TypedArray background = nearToolbar.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
        // The background is always set to a solid ColorDrawable from nx_toolbar_background.
        nearToolbar.setBackground(new ColorDrawable(res.getColor(R.color.nx_toolbar_background)));
        background.recycle();
        // Title and subtitle colors are set from resources each time init runs.
        nearToolbar.setTitleTextColor(res.getColor(R.color.nx_toolbar_title_text_color));
        nearToolbar.setSubtitleTextColor(res.getColor(R.color.nx_toolbar_subtitle_text_color));
    }

    @Override
    public void setTitleTextSize(TextView titleTextView) {
        // setTextSize with a bare number uses sp, so the title is 18 sp and the subtitle below is
        // 13 sp; both follow the user's font scale.
        titleTextView.setTextSize(18);
    }

    @Override
    public void setSubTitleTextSize(TextView subTitleTextView) {
        subTitleTextView.setTextSize(13);
    }

    @Override
    public void tintIconDrawable(Drawable mNavIcon, Resources resources) {
        // The null checks let a toolbar without a navigation icon pass; the tint uses the popup
        // window color resource.
        if (mNavIcon != null && resources != null)
            NearDrawableUtil.tintDrawable(mNavIcon, resources.getColor(R.color.nx_toolbar_popup_window_color));
    }

    @Override
    public void setMenuViewOverflowIcon(ActionMenuView menuView) {
        // This overflow icon is tinted on every API level before it is set on the menu view.
        Drawable overflowIcon = AppCompatResources.getDrawable(menuView.getContext(), R.drawable.nx_ic_more_vert);
        NearDrawableUtil.tintDrawable(overflowIcon, menuView.getResources().getColor(R.color.nx_toolbar_popup_window_color));
        menuView.setOverflowIcon(overflowIcon);
    }

    @Override
    public void setNavButtonView(@NotNull ImageButton navButtonView, DisplayMetrics displayMetrics) {
        // 48 dp minimum width, 144 px at density 3.
        navButtonView.setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, displayMetrics));
    }

    @Override
    public void setNavButtonViewLayoutParams(NearToolbar.LayoutParams lp, DisplayMetrics displayMetrics) {
        // 6 dp start margin, 18 px at density 3.
        lp.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, displayMetrics));
    }

    @Override
    public int getLayoutLeft(Context context, int left, int right) {
        // Keeps the left bound at least 18 dp from the edge and ignores right, e.g. left 20 at
        // density 3 gives max(20, 54) = 54.
        return Math.max(left, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics()));
    }

    @Override
    public int getLayoutRight(Context context, int right, int width, int mTitleTextLayoutWidth, int mSubTitleTextLayoutWidth) {
        // Keeps the right bound at least 18 dp inside the width and ignores both text widths, e.g.
        // width 1080 and right 1060 at density 3 give min(1060, 1026) = 1026.
        return Math.min(right, width - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics()));
    }

    /**
     * Does nothing; in this look the end padding comes from setMenuViewPadding.
     */
    @Override
    public void setPaddingEndDependOnEndButton(@NotNull ActionMenuView mMenuView, int fixDimensionEnd) {
    }

    /**
     * Sets only the end padding; top and bottom are kept. In RTL the end is the left side, so the
     * left padding is written and the right is set to 0. In LTR the left padding is kept and the
     * right is written.
     */
    @Override
    public void setMenuViewPadding(ActionMenuView mMenuView, boolean hasNumInsert, boolean isRTL) {
        Resources res = nearToolbar.getResources();
        int paddingTop = nearToolbar.getPaddingTop();
        int paddingBottom = nearToolbar.getPaddingBottom();
        int defPadingRight;
        int defPadingLeft;

        int paddingLeft = nearToolbar.getPaddingLeft();

        // With no menu view at all, the end gets 18 dp.
        if (mMenuView == null) {
            if (isRTL) {
                defPadingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, res.getDisplayMetrics());
                nearToolbar.setPadding(defPadingRight, paddingTop, 0, paddingBottom);
            } else {
                defPadingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, res.getDisplayMetrics());
                nearToolbar.setPadding(paddingLeft, paddingTop, defPadingLeft, paddingBottom);
            }
        } else {
            MenuBuilder menuBuilder = (MenuBuilder) mMenuView.getMenu();
            // Items in the overflow give 15 dp when hasNumInsert is true and 16 dp otherwise, i.e.
            // 45 or 48 px at density 3.
            if (!menuBuilder.getNonActionItems().isEmpty()) {
                if (hasNumInsert) {
                    if (isRTL) {
                        defPadingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, res.getDisplayMetrics());
                        nearToolbar.setPadding(defPadingRight, paddingTop, 0, paddingBottom);
                    } else {
                        defPadingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, res.getDisplayMetrics());
                        nearToolbar.setPadding(paddingLeft, paddingTop, defPadingLeft, paddingBottom);
                    }
                } else {
                    if (isRTL) {
                        defPadingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, res.getDisplayMetrics());
                        nearToolbar.setPadding(defPadingRight, paddingTop, 0, paddingBottom);
                    } else {
                        defPadingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, res.getDisplayMetrics());
                        nearToolbar.setPadding(paddingLeft, paddingTop, defPadingLeft, paddingBottom);
                    }
                }
            } else {
                // With no overflow items, hasNumInsert takes the NXtoolbar_normal_menu_padding
                // dimension before the last item's icon is checked.
                if (hasNumInsert) {
                    if (isRTL) {
                        defPadingRight = res.getDimensionPixelOffset(R.dimen.NXtoolbar_normal_menu_padding);
                        nearToolbar.setPadding(defPadingRight, paddingTop, 0, paddingBottom);
                    } else {
                        defPadingLeft = res.getDimensionPixelOffset(R.dimen.NXtoolbar_normal_menu_padding);
                        nearToolbar.setPadding(paddingLeft, paddingTop, defPadingLeft, paddingBottom);
                    }
                } else if (menuBuilder.getActionItems().size() > 0 && menuBuilder.getActionItems().get(menuBuilder.getActionItems().size() - 1).getIcon() != null) {
                    // The last action item has an icon, so the end gets only 6 dp.
                    if (isRTL) {
                        defPadingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, res.getDisplayMetrics());
                        nearToolbar.setPadding(defPadingRight, paddingTop, 0, paddingBottom);
                    } else {
                        defPadingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, res.getDisplayMetrics());
                        nearToolbar.setPadding(paddingLeft, paddingTop, defPadingLeft, paddingBottom);
                    }
                } else {
                    // All remaining cases, including no action items or a last action item without
                    // an icon, get 18 dp.
                    if (isRTL) {
                        defPadingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, res.getDisplayMetrics());
                        nearToolbar.setPadding(defPadingRight, paddingTop, 0, paddingBottom);
                    } else {
                        defPadingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, res.getDisplayMetrics());
                        nearToolbar.setPadding(paddingLeft, paddingTop, defPadingLeft, paddingBottom);
                    }
                }
            }
        }
    }

    /**
     * Moves the title's left bound to the menu view's right edge, 24 dp further right when the
     * first action item has no icon, e.g. menu right 200 at density 3 gives 272. A null menu view,
     * or one whose left is 0, returns titleLeft unchanged.
     */
    @Override
    public int getMenuViewTitleLeft(ActionMenuView mMenuView, int titleLeft) {
        // measure position of title next to the menu view
        if (mMenuView != null && mMenuView.getLeft() != 0) {
            // The casts need the menu to be a MenuBuilder. An empty action list, or a first item
            // with an icon, gives the plain edge.
            if (mMenuView != null
                    && mMenuView.getMenu() != null
                    && ((MenuBuilder) mMenuView.getMenu()).getActionItems().size() > 0
                    && ((MenuBuilder) mMenuView.getMenu()).getActionItems().get(0).getIcon() == null) {
                titleLeft = (int) (mMenuView.getRight() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, mMenuView.getResources().getDisplayMetrics()));
            } else {
                titleLeft = mMenuView.getRight();
            }
        }
        return titleLeft;
    }

    /**
     * Moves the title's right bound to the menu view's left edge, 24 dp further left when the
     * first action item has no icon, e.g. menu left 900 at density 3 gives 828. A null menu view,
     * or one whose left is 0, returns titleRight unchanged.
     */
    @Override
    public int getTitleRight(ActionMenuView mMenuView, int titleRight) {
        // measure position of title next to the menu view
        if (mMenuView != null && mMenuView.getLeft() != 0) {
            if (mMenuView != null
                    && mMenuView.getMenu() != null
                    && ((MenuBuilder) mMenuView.getMenu()).getActionItems().size() > 0
                    && ((MenuBuilder) mMenuView.getMenu()).getActionItems().get(0).getIcon() == null) {
                titleRight = (int) (mMenuView.getLeft() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, mMenuView.getResources().getDisplayMetrics()));
            } else {
                titleRight = mMenuView.getLeft();
            }
        }
        return titleRight;
    }

    /**
     * The subtitle's left bound follows the same rule as getMenuViewTitleLeft: the menu view's
     * right edge, plus 24 dp when the first action item has no icon.
     */
    @Override
    public int getSubtitleLeft(ActionMenuView mMenuView, int left) {
        if (mMenuView != null && mMenuView.getLeft() != 0) {
            if (mMenuView != null
                    && mMenuView.getMenu() != null
                    && ((MenuBuilder) mMenuView.getMenu()).getActionItems().size() > 0
                    && ((MenuBuilder) mMenuView.getMenu()).getActionItems().get(0).getIcon() == null) {
                left = (int) (mMenuView.getRight() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, mMenuView.getResources().getDisplayMetrics()));
            } else {
                left = mMenuView.getRight();
            }
        }
        return left;
    }

    /**
     * The subtitle's right bound follows getTitleRight: the menu view's left edge, less 24 dp when
     * the first action item has no icon, or the input when the menu view is null or at left 0.
     */
    @Override
    public int getSubTitleRight(ActionMenuView mMenuView, int subTitleRight) {
        // measure position of subtitle next to the menu view
        if (mMenuView != null && mMenuView.getLeft() != 0) {
            if (mMenuView != null
                    && mMenuView.getMenu() != null
                    && ((MenuBuilder) mMenuView.getMenu()).getActionItems().size() > 0
                    && ((MenuBuilder) mMenuView.getMenu()).getActionItems().get(0).getIcon() == null) {
                subTitleRight = (int) (mMenuView.getLeft() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, mMenuView.getResources().getDisplayMetrics()));
            } else {
                subTitleRight = mMenuView.getLeft();
            }
        }
        return subTitleRight;
    }
}
