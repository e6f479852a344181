/*
 * Builds one TextView tab per adapter page inside a single horizontal LinearLayout and draws an
 * underline, the indicator and red dots on top of it. A PageListener registered on the pager
 * drives everything. Scroll callbacks update the indicator's position and keep the scroll view
 * following the tab. Selection callbacks restyle the tabs and pass the old and new page on. The
 * style setters only store a value and restyle or redraw, so setViewPager must run before any tabs
 * exist.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager and titled by the adapter's page titles, with an
 * indicator under the selected tab that follows the pager's scrolling. Tapping a tab selects its
 * page. The selected tab can be shown full and the others faded, and enlarged by zoomMax.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Page changes of the pager; onPageSelected gives the page left and the page now shown.
     */
    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int oldPage, int newPage);
    }

    public interface OnTabClickListener {
        void onTabClick(int index, int count);
    }

    /**
     * The one child the scroll view holds; tabs are its children, indexed by page position.
     */
    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Red-dot flags keyed by tab position; they are not cleared when the tabs are rebuilt.
     */
    private final SparseBooleanArray redDots = new SparseBooleanArray();

    private ViewPager pager;
    private OnPageChangeListener delegatePageListener;
    private OnTabClickListener tabClickListener;

    private int tabCount;
    /**
     * currentPosition and currentPositionOffset follow the pager's live scrolling and place the
     * indicator; selectedPosition follows the settled selection and drives the tab styles.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    private int indicatorColor = 0xFFFF8800;
    private int underlineColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int tabPadding;
    private int redDotRadius;
    private boolean shouldExpand;
    private boolean useFadeEffect;
    private boolean fadeEnabled;
    private float zoomMax;
    private int textSize;
    private int textColor = 0xFF333333;
    private Typeface tabTypeface;
    private int tabTypefaceStyle = Typeface.BOLD;
    private int tabBackgroundResId;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport lets the container stretch to the full width, which the weighted tabs of
        // shouldExpand need; without setWillNotDraw(false) this ViewGroup would skip onDraw and no
        // indicator would appear.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        tabPadding = dp(12);
        redDotRadius = dp(3);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The pager is stored before this check, so a pager without an adapter is still kept
        // before the throw.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Needs a pager already set. Removing all tabs first keeps the container's child indexes
        // equal to page positions.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab label.
            addTab(i, title == null ? "" : title.toString());
        }
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
        requestLayout();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickListener != null) {
                    // The click listener hears about the tap before the pager changes page.
                    tabClickListener.onTabClick(position, tabCount);
                }
                pager.setCurrentItem(position);
            }
        });
        // With shouldExpand, each tab gets width 0 and weight 1, so all tabs share the width
        // equally; otherwise each tab is as wide as its text plus tabPadding on both sides.
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, params);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (tabBackgroundResId != 0) {
                v.setBackgroundResource(tabBackgroundResId);
            }
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab.setTypeface(tabTypeface, tabTypefaceStyle);
                boolean selected = i == selectedPosition;
                int color = textColor;
                // Fading applies only when both flags are on: unselected tabs get textColor at
                // alpha 0x99. The selected tab always takes indicatorColor; with fading off,
                // unselected tabs keep textColor.
                if (useFadeEffect && fadeEnabled && !selected) {
                    color = Color.argb(0x99, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
                } else if (selected) {
                    color = indicatorColor;
                }
                tab.setTextColor(color);
                // zoomMax is added to 1, so 0.25 scales the selected tab to 1.25 while the others
                // stay at 1.
                float scale = selected ? 1f + zoomMax : 1f;
                tab.setScaleX(scale);
                tab.setScaleY(scale);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Unless at the first tab with no offset, the scroll is shifted a third of the view width
        // to the left. For example, with width 900 and a tab left of 600, it scrolls to 300.
        // HorizontalScrollView.scrollTo clamps the value to the scrollable range.
        if (position > 0 || offset > 0) {
            newScrollX -= getWidth() / 3;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();
        rectPaint.setColor(underlineColor);
        // The underline spans the full container width, which can be wider than the visible area.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // While scrolling toward the next page, both edges are blended linearly. With an offset of
        // 0.25, a current tab at 0–200 and the next at 200–400, the indicator spans 50–250.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        rectPaint.setColor(Color.RED);
        for (int i = 0; i < tabCount; i++) {
            if (redDots.get(i)) {
                View tab = tabsContainer.getChildAt(i);
                // Each dot sits half a padding in from the tab's right edge and half a padding
                // plus its radius below the tab's top.
                canvas.drawCircle(tab.getRight() - tabPadding / 2f, tab.getTop() + tabPadding / 2f + redDotRadius,
                        redDotRadius, rectPaint);
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // The page offset fraction is turned into pixels of the current tab's width, so
                // the strip moves in step with the pager.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once scrolling stops, the strip snaps to the settled page with no offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The previous page is read before selectedPosition is overwritten, so the delegate
            // gets both the old and the new page.
            int oldPage = selectedPosition;
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(oldPage, position);
            }
        }
    }

    /**
     * Shows or hides the red dot on the tab at position.
     */
    public void showOrHideRed(int position, boolean show) {
        // Positions with no tab are stored as well; onDraw only checks positions below tabCount.
        redDots.put(position, show);
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        setUnderlineColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            // Tab layout params are set only when tabs are built, so the tabs are rebuilt here;
            // before a pager is set, the new value waits for setViewPager.
            notifyDataSetChanged();
        }
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    public void setUseFadeEffect(boolean useFadeEffect) {
        this.useFadeEffect = useFadeEffect;
        // Before tabs exist, tabCount is 0 and nothing is restyled; notifyDataSetChanged applies
        // the stored values later.
        updateTabStyles();
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        updateTabStyles();
    }

    /**
     * How much larger the selected tab is drawn: 0.1 gives 110 %.
     */
    public void setZoomMax(float zoomMax) {
        this.zoomMax = zoomMax;
        updateTabStyles();
    }

    /**
     * Stored and applied as pixels, not sp.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }
}
