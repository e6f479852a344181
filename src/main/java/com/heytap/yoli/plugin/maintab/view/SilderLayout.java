/*
 * A LinearLayout that draws a slider drawable under a row of channel tabs and moves it in step
 * with a ViewPager. RollingonPageChangeListener links the tabs' RadioGroup, a scroll view that
 * reports its scroll changes, and this layout. On each page scroll it scrolls this layout so the
 * drawable sits under the current tab, shifted by the page offset. It also sets the drawable's
 * width to a blend of the current tab's width and the next tab's width. onDraw then paints the
 * drawable at the layout's origin, and the scroll moves it into place.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.heytap.yoli.plugin.maintab.R;

import java.lang.ref.SoftReference;

public class SilderLayout extends LinearLayout {

    private static final String TAG = "SilderLayout";
    private int totalNum = 0;
    private int currentPos;


    /**
     * Starts at 0, so onDraw paints nothing until a page scroll or setInitialSliderImageWidth sets
     * a width.
     */
    private int currentSliderImageWidth;


    private Drawable mSliderImage;
    private HorizontalScrollView horizontalScrollView;
    private RadioGroup group;
    public SilderLayout(Context context) {
        this(context, null);
    }

    public SilderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SilderLayout(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup defaults to willNotDraw, which skips onDraw when there is no background, so
        // without this call the slider would never be painted.
        setWillNotDraw(false);//才会执行onDraw
        mSliderImage = context.getResources().getDrawable(R.drawable.main_tab_channel_slider_bg);
        currentPos = 0;
    }


    /**
     * Private, but reachable from the nested listener class, which is the only caller here; until
     * it runs, group stays null and onDraw returns early.
     */
    private void setViews(HorizontalScrollView horizontalScrollView, RadioGroup group){
        this.horizontalScrollView = horizontalScrollView;
        this.group = group;
    }

    private RadioGroup getGroupView(){
        return group;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RadioGroup radioGroup = getGroupView();
        if (radioGroup == null) return;
        totalNum = radioGroup.getChildCount();
        if (totalNum > 0) {
            final View firstView = radioGroup.getChildAt(0);
            final int firstWidth = firstView.getMeasuredWidth();
            final int height =  firstView.getMeasuredHeight();
            if (currentSliderImageWidth <= 0) {
                return;
            }
            // Drawn at (0, 0) with the first tab's height; the horizontal position comes entirely
            // from the scroll set in setScrollPosition.
            mSliderImage.setBounds(0, 0,  currentSliderImageWidth, height);
            mSliderImage.draw(canvas);
        }
    }


    /**
     * Reads tab currentPos+1, or tab currentPos again when it is the last index. Width blends the two
     * tabs, e.g. widths 100 and 140 at offset 0.25 give 100*0.75 + 140*0.25 = 110.
     */
    private void setCurrentSliderImageWidth(final int currentPos, final float offset){
        final RadioGroup rg = getGroupView();
        final View nextChild = rg.getChildAt(currentPos + 1);
        final int nextWidth = nextChild != null ? nextChild.getWidth() : rg.getChildAt(currentPos).getWidth();
        currentSliderImageWidth = (int)(rg.getChildAt(currentPos).getWidth()*(1-offset)+nextWidth*offset);
    }
    private void setScrollPosition(final int currentPos, final float offset){
        scrollTo(calculateScrollXForTab(currentPos, offset), 0);
    }
    /**
     * Called by the scroll-change callback wired in the listener's constructor.
     */
    private void scrollBy_X(int scrollX){
        scrollBy(scrollX, 0);
    }

    private int calculateScrollXForTab(int currentPos, float offset) {
        final RadioGroup rg = getGroupView();
        if (rg == null) return 0;

        final View selectedChild = rg.getChildAt(currentPos);
        // A missing child counts as width 0 and left 0, so only the strip's own scroll offset is
        // left in the result.
        final int selectedWidth = selectedChild != null ? selectedChild.getWidth() : 0;
        final int selectedlefleft = selectedChild != null ? selectedChild.getLeft() : 0;
        int extraOffset = (int) (offset * (selectedWidth));

        // A negative scroll moves content right. For example, a tab at left 200 and width 100, at
        // offset 0.5, with the strip scrolled by 50, gives -(200+50)+50 = -200. The drawable then
        // appears 200 px in, matching the tab's on-screen position of 250-50.
        return -(selectedlefleft + extraOffset) + horizontalScrollView.getScrollX();
    }





    public static class RollingonPageChangeListener
            implements ViewPager.OnPageChangeListener {

        /**
         * Held through soft references; each use calls get() again, and the layout path skips the
         * work when the layout has been cleared.
         */
        private final SoftReference<RadioGroup> groupRef;
        private final SoftReference<HorizontalScrollViewWithScrollListener> listenerRef;
        private final SoftReference<SilderLayout> layoutRef;

        /**
         * A one-shot guard: setInitialSliderImageWidth positions the slider only once until
         * resetInitStatus re-arms it.
         */
        private boolean initPending = true;


        /**
         * Starts at -1 so that a first report of (0, 0) is not taken for a repeat.
         */
        private int lastScrollX = -1;
        private int lastScrollY = -1;

        public RollingonPageChangeListener(
                HorizontalScrollViewWithScrollListener listener, RadioGroup rg, SilderLayout layout) {
            this.listenerRef = new SoftReference<>(listener);
            this.groupRef = new SoftReference<>(rg);
            this.layoutRef = new SoftReference<>(layout);
            layout.setViews(listener, rg);
            // A report with the same pair as the last one is ignored; otherwise the layout is
            // shifted by l minus t and the pair is stored for the next comparison.
            listener.setOnScrollChangedListener((l, t) -> {
                if (l == lastScrollX && t == lastScrollY) {
                    return;
                }
                layout.scrollBy_X(l - t);
                lastScrollX = l;
                lastScrollY = t;
            });
        }


        public void resetInitStatus() {
            initPending = true;
        }

        /**
         * Uses the same scroll-then-width steps as onPageScrolled, but only while initPending is
         * set.
         */
        public void setInitialSliderImageWidth(final int currentPos, final float offset) {
            if (!initPending) return;
            initPending = false;
            final SilderLayout layout = layoutRef.get();
            if (layout != null) {
                layout.setScrollPosition(currentPos, offset);
                layout.setCurrentSliderImageWidth(currentPos, offset);
            }
        }

        @Override
        public void onPageScrolled(int currentPos, float offset, int currentPosOffsetPixels) {
            final SilderLayout layout = layoutRef.get();
            if (layout != null) {
                // For the last tab there is no next tab to blend toward, so the slider keeps its
                // last computed state. With 5 tabs, position 4 and above return here.
                if (currentPos >= groupRef.get().getChildCount() - 1) {
                    return;
                }
                // The width set just after scrollTo is what the next onDraw reads.
                layout.setScrollPosition(currentPos, offset);
                layout.setCurrentSliderImageWidth(currentPos, offset);
            }
        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

    }
}
