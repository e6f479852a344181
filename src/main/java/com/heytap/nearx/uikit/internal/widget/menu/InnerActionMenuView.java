/*
 * Extends the appcompat ActionMenuView so action items are centered vertically with fixed gaps,
 * and so the overflow button opens a NearPopupListWindow listing the menu's non-action items. A
 * delegate created with the view supplies theme-specific values and styling. It is consulted in
 * the constructor, when children are added, on every measure pass and when the popup opens.
 * onMeasure reads the parent NearToolbar to decide whether items gather at one side or spread with
 * the first child at the opposite edge, stores that in mIsSameSide and sizes the view. onLayout
 * then places children by that flag, so it relies on a measure pass having run first; without a
 * captured menu, measuring falls back to the base class.
 */
package com.heytap.nearx.uikit.internal.widget.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.ViewUtils;
import androidx.core.view.ViewCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.widget.Delegates;
import com.heytap.nearx.uikit.internal.widget.popupwindow.PopupListItem;
import com.heytap.nearx.uikit.widget.NearPopupListWindow;
import com.heytap.nearx.uikit.widget.NearToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * A view to display actions in an action bar.
 *
 */
public class InnerActionMenuView extends ActionMenuView {
    private static final String TAG = "ColorActionMenuView";
    /**
     * Above this many visible children, onLayout hands positioning back to the base class.
     */
    private static final int MAX_MENU_ITEM_COUNT = 5;
    /**
     * The overflow button is recognised by its runtime class name in addView and in both measuring
     * branches.
     */
    private static final String OVER_FLOW_MENU_CLASS =
            "androidx.appcompat.widget.ActionMenuPresenter$OverflowMenuButton";

    /**
     * Captured by getMenu or initialize; while null, onMeasure defers to the base class and the
     * overflow click builds no list.
     */
    private MenuBuilder mMenu = null;

    public NearPopupListWindow mOverflowPopup;

    private List<Class<?>> mPresenterClasses = new ArrayList<Class<?>>();
    private MenuItemImpl mMenuItem;
    /**
     * Rebuilt on every overflow click so that entry i mirrors the i-th non-action item, which the
     * item click listener relies on when it maps a position back to a menu item.
     */
    private ArrayList mOverflowItems;
    /**
     * Reset at the start of each onMeasure and read later by onLayout.
     */
    private boolean mIsSameSide = true;
    /**
     * Padding put on the left in LTR or on the right in RTL when items are not on the same side.
     */
    private int mMenuViewPadding = 0;
    /**
     * Gap added between visible children in both measure and layout; the delegate may replace the
     * resource value in the constructor.
     */
    private int mItemSpacing;
    private boolean mShouldShowIcon = true;
    /**
     * Margin set on the overflow button's start side, truncated to int when applied.
     */
    private float mMoreButtonMerginStart;
    private StyleSpan bold = new StyleSpan(Typeface.BOLD);
    /**
     * Both spans are handed to the delegate on every measure so it can style action item titles.
     */
    private ForegroundColorSpan color_2 = new ForegroundColorSpan(
            getResources().getColor(R.color.nx_toolbar_popup_window_color));
    private boolean mMenuIconIsTint = true;
    private int mMenuItemPadding;
    /**
     * Theme hooks; this one instance serves the view for its whole life.
     */
    private InnerActionMenuViewDelegate actionMenuViewV6Proxy = (InnerActionMenuViewDelegate) Delegates
            .createInnerActionMenuViewDelegateDelegate();


    public InnerActionMenuView(Context context) {
        this(context, null);
    }

    public InnerActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMenuViewPadding =
                getResources().getDimensionPixelSize(R.dimen.NXcolor_actionbar_menuview_padding);
        mItemSpacing = getResources()
                .getDimensionPixelSize(R.dimen.NXcolor_actionbar_menuitemview_item_spacing);

        mOverflowPopup = new NearPopupListWindow(context);
        mOverflowPopup.setDismissTouchOutside(true);
        mOverflowItems = new ArrayList();
        // The delegate receives the defaults and returns the values to use, so a theme can switch
        // off popup icons or zero the spacing.
        mShouldShowIcon = actionMenuViewV6Proxy.isShowIcon(mShouldShowIcon);
        mItemSpacing = actionMenuViewV6Proxy.getItemSpacing(mItemSpacing);

        mMenuItemPadding = context.getResources().getDimensionPixelSize(R.dimen.nx_color_actionbar_menu_item_padding);
    }

    public void setMoreButtonMerginStart(float moreButtonMerginStart) {
        mMoreButtonMerginStart = moreButtonMerginStart;
    }

    public void setMenuIconIsTint(boolean isTint) {
        mMenuIconIsTint = isTint;
    }

    @Override
    public void addView(final View child, int index, ViewGroup.LayoutParams params) {
        // The item background is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            child.setBackgroundResource(R.drawable.nx_item_bg);
        }
        if (child.getClass().getName().equals(OVER_FLOW_MENU_CLASS)) {
            // Drops the touch listener the overflow button arrives with, so opening goes through
            // the click listener set below.
            child.setOnTouchListener(null);
            child.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each click rebuilds the list from the menu's current non-action
                            // items, so the popup reflects titles and enabled state at that
                            // moment.
                            mOverflowItems.clear();
                            // add menu to window
                            if (mMenu != null) {
                                for (int i = 0; i < mMenu.getNonActionItems().size(); i++) {
                                    mMenuItem = (MenuItemImpl) mMenu.getNonActionItems().get(i);

                                    // An entry carries an icon only when icons are enabled and the
                                    // item has one; otherwise it is title-only.
                                    if (mShouldShowIcon) {
                                        if (mMenuItem.getIcon() != null) {
                                            mOverflowItems.add(
                                                    i,
                                                    new PopupListItem(
                                                            mMenuItem.getIcon(),
                                                            mMenuItem.getTitle().toString(),
                                                            mMenuItem.isEnabled()));
                                        } else {
                                            mOverflowItems.add(
                                                    i,
                                                    new PopupListItem(
                                                            mMenuItem.getTitle().toString(),
                                                            mMenuItem.isEnabled()));
                                        }
                                    } else {
                                        mOverflowItems.add(
                                                i,
                                                new PopupListItem(
                                                        mMenuItem.getTitle().toString(),
                                                        mMenuItem.isEnabled()));
                                    }
                                }
                                mOverflowPopup.setItemList(mOverflowItems);
                                mOverflowPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(
                                            AdapterView<?> arg0, View arg1, int position, long arg3) {

                                        // The non-action items are read again at click time and
                                        // the position is checked against their size, so an
                                        // out-of-range click performs nothing but still dismisses
                                        // the popup.
                                        ArrayList<MenuItemImpl> items =
                                                mMenu.getNonActionItems();
                                        if (items != null
                                                && position >= 0
                                                && position < items.size()) {
                                            mMenu.performItemAction(
                                                    items.get(position), 0);
                                        }
                                        mOverflowPopup.dismiss();
                                    }
                                });
                            }
                            // show pop window
                            actionMenuViewV6Proxy.showPopup(mOverflowPopup, child);
                        }
                    });
            // The delegate decides the overflow button's width from the requested one; padding is
            // cleared so the content fills that width.
            int itemWidth =
                    actionMenuViewV6Proxy.getAddedViewWith(params.width, child.getResources().getDisplayMetrics());
            params.width = itemWidth;
            child.setPadding(0, 0, 0, 0);
        }

        // Returning true consumes every long press on every child, so no further long-click
        // handling runs.
        child.setOnLongClickListener(
                new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });

        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMenu == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Defaults to same side; only a parent NearToolbar in title-center style can switch it.
        mIsSameSide = true;
        boolean mIsRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        if (getParent() instanceof NearToolbar) {
            NearToolbar toolbar = (NearToolbar) getParent();
            if (toolbar.getIsTitleCenterStyle()) {
                mIsSameSide = toolbar.getIsSameSide();
            }
        }

        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom();
        // Horizontal padding is reset on each pass so padding set by an earlier pass does not
        // carry over.
        setPadding(0, topPadding, 0, bottomPadding);

        if (!mIsSameSide) {
            if (mIsRtl) {
                setPadding(getPaddingLeft(), getPaddingTop(), mMenuViewPadding, getPaddingBottom());
            } else {
                setPadding(mMenuViewPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
            }
        }

        // Height comes straight from the spec size in every case; width does too when items are
        // not on the same side.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The delegate styles each child before it is measured, receiving i as the index into
            // the menu's action items.
            actionMenuViewV6Proxy.doWhenMeasure(getResources(), child, mMenu, i, bold, color_2, mMenuIconIsTint);
            // The width used so far is passed in, so each later child is measured against only the
            // space that remains.
            width += measureChildCollapseMargins(child, widthMeasureSpec, width, heightMeasureSpec, 0);
        }

        if (mIsSameSide) {
            int count = getChildCount();
            if (count > 0) {
                // Only the change in the overflow margin is collected, because the child total
                // above was measured with the old margin.
                int moreMargins = 0;
                int realChildCount = 0;
                for (int j = 0; j < count; j++) {
                    View child = getChildAt(j);
                    if (child.getVisibility() != View.GONE) {
                        if (child.getClass().getName().equals(OVER_FLOW_MENU_CLASS)) {
                            ActionMenuView.LayoutParams lp = (ActionMenuView.LayoutParams) child.getLayoutParams();
                            int oldMargin = ViewUtils.isLayoutRtl(this) ? lp.rightMargin : lp.leftMargin;

                            if (ViewUtils.isLayoutRtl(this)) {
                                lp.rightMargin = (int) mMoreButtonMerginStart;
                            } else {
                                lp.leftMargin = (int) mMoreButtonMerginStart;
                            }
                            child.setLayoutParams(lp);
                            moreMargins += (int) mMoreButtonMerginStart - oldMargin;
                        }
                        realChildCount++;
                    }
                }
                // In the same-side case the view sizes to its content rather than to the spec. The
                // child total already holds the overflow margin from the last pass, so only its
                // change is added. For example, a child total of 144 measured with no overflow
                // margin, 3 visible children, spacing 8 and an overflow margin of 12 give
                // 144 + 2 * 8 + 12 = 172.
                widthSize = width + (realChildCount - 1) * mItemSpacing + moreMargins;
            } else {
                // No children gives zero width.
                widthSize = 0;
            }
            if (mIsRtl) {
                // In RTL the right padding is cleared after the width is fixed, so same-side
                // layout starts at the view's right edge.
                setPadding(getPaddingLeft(), getPaddingTop(), 0, getPaddingBottom());
            }
        } else {
            // The spread case keeps the spec width and only sets the overflow button's start
            // margin, which onLayout and the next measure will use.
            for (int j = 0; j < getChildCount(); j++) {
                View child = getChildAt(j);
                if (child.getClass().getName().equals(OVER_FLOW_MENU_CLASS)) {
                    ActionMenuView.LayoutParams lp = (ActionMenuView.LayoutParams) child.getLayoutParams();

                    if (ViewUtils.isLayoutRtl(this)) {
                        lp.rightMargin = (int) mMoreButtonMerginStart;
                    } else {
                        lp.leftMargin = (int) mMoreButtonMerginStart;
                    }
                    child.setLayoutParams(lp);
                }
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int childCount = getChildCount();
        boolean mIsRtl = ViewUtils.isLayoutRtl(this);
        // Each child is centered on this midpoint; for example, a 56 px tall view and a 48 px
        // child give a top of 28 - 24 = 4.
        int childrenTop = (bottom - top) / 2;
        int visibleChildCount = 0;
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).getVisibility() != View.GONE) {
                visibleChildCount++;
            }
        }

        if (visibleChildCount > MAX_MENU_ITEM_COUNT) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        // Same side: visible children are packed from the start edge in child order, each placed
        // after its start margin and followed by its end margin plus mItemSpacing.
        if (mIsSameSide) {
            if (mIsRtl) {
                // RTL mirrors the packing, starting at the right padding edge and moving left.
                int posX = getWidth() - getPaddingRight();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    ActionMenuView.LayoutParams lp = (ActionMenuView.LayoutParams) child.getLayoutParams();

                    if (child.getVisibility() == View.GONE) {
                        continue;
                    }
                    int rightMargin = lp.rightMargin;
                    int leftMargin = lp.leftMargin;
                    int cw = child.getMeasuredWidth();
                    int ch = child.getMeasuredHeight();
                    posX = posX - rightMargin;
                    int l = posX - cw;
                    int t = childrenTop - ch / 2;
                    int r = posX;
                    int b = ch + t;
                    child.layout(l, t, r, b);
                    posX -= (cw + leftMargin + mItemSpacing);
                }
            } else {
                // With left padding 0, two 48 px children, zero margins and spacing 8, the
                // children land at [0,48] and [56,104].
                int posX = getPaddingLeft();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    ActionMenuView.LayoutParams lp = (ActionMenuView.LayoutParams) child.getLayoutParams();

                    if (child.getVisibility() == View.GONE) {
                        continue;
                    }
                    int leftMargin = lp.leftMargin;
                    int rightMargin = lp.rightMargin;
                    int cw = child.getMeasuredWidth();
                    int ch = child.getMeasuredHeight();
                    posX = posX + leftMargin;
                    int l = posX;
                    int t = childrenTop - ch / 2;
                    int r = posX + cw;
                    int b = ch + t;
                    child.layout(l, t, r, b);
                    posX += (cw + rightMargin + mItemSpacing);
                }
            }
        } else {
            // Spread case: children are walked from last to first, packing from the end edge,
            // while child 0 is pinned to the start edge when more than one child is visible and
            // does not advance posX. In RTL the end edge is the left one.
            if (mIsRtl) {
                int posX = getPaddingLeft();
                for (int i = childCount - 1; i >= 0; i--) {
                    View child = getChildAt(i);
                    ActionMenuView.LayoutParams lp = (ActionMenuView.LayoutParams) child.getLayoutParams();
                    if (child.getVisibility() == View.GONE) {
                        continue;
                    }
                    int leftMargin = lp.leftMargin;
                    int rightMargin = lp.rightMargin;
                    int cw = child.getMeasuredWidth();
                    int ch = child.getMeasuredHeight();
                    posX = posX + leftMargin;
                    int l = posX;
                    int t = childrenTop - ch / 2;
                    int r = posX + cw;
                    int b = ch + t;
                    if ((i == 0) && (visibleChildCount > 1)) {
                        int l1 = getWidth() - getPaddingRight() - rightMargin - cw;
                        int r1 = getWidth() - getPaddingRight() - rightMargin;
                        child.layout(l1, t, r1, b);
                    } else {
                        child.layout(l, t, r, b);
                        posX += (cw + rightMargin + mItemSpacing);
                    }
                }
            } else {
                // For width 300, right padding 0, three 48 px children and zero margins and
                // spacing, child 2 lands at [252,300], child 1 at [204,252], and child 0 at the
                // left padding plus its margin.
                int posX = getWidth() - getPaddingRight();
                for (int i = childCount - 1; i >= 0; i--) {
                    View child = getChildAt(i);
                    ActionMenuView.LayoutParams lp = (ActionMenuView.LayoutParams) child.getLayoutParams();
                    if (child.getVisibility() == View.GONE) {
                        continue;
                    }
                    int rightMargin = lp.rightMargin;
                    int leftMargin = lp.leftMargin;
                    int cw = child.getMeasuredWidth();
                    int ch = child.getMeasuredHeight();
                    posX = posX - rightMargin;
                    int l = posX - cw;
                    int t = childrenTop - ch / 2;
                    int r = posX;
                    int b = ch + t;
                    if ((i == 0) && (visibleChildCount > 1)) {
                        int l1 = getPaddingLeft() + leftMargin;
                        int r1 = getPaddingLeft() + leftMargin + cw;

                        child.layout(l1, t, r1, b);
                    } else {
                        child.layout(l, t, r, b);
                        posX -= (cw + leftMargin + mItemSpacing);
                    }
                }
            }
        }
    }

    @Override
    public Menu getMenu() {
        // Caching the menu here lets onMeasure and the overflow click use it.
        mMenu = (MenuBuilder) super.getMenu();
        return mMenu;
    }

    @Override
    public void initialize(MenuBuilder menu) {
        // Keeps the menu for onMeasure and the overflow click before the base class takes it.
        this.mMenu = menu;
        super.initialize(menu);
    }

    /**
     * Measures a child against the parent spec minus this view's padding, the child's margins and
     * widthUsed, then returns its width including horizontal margins. For example, an exact 360
     * spec with no padding or margins and 96 already used leaves the child a 264 limit.
     */
    private int measureChildCollapseMargins(View child,
                                            int parentWidthMeasureSpec, int widthUsed,
                                            int parentHeightMeasureSpec, int heightUsed) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed,
                lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed,
                lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    /**
     * Overrides the spacing chosen in the constructor; it takes effect at the next measure and
     * layout.
     */
    public void setItemSpacing(int itemSpacing) {
        mItemSpacing = itemSpacing;
    }

}
