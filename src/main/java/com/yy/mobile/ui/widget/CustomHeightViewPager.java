/*
 * Forces a ViewPager's height to the window content view's height minus a fixed offset. The offset
 * is the sum of three dimensions, or two when the bottom part is hidden. The height is computed on
 * a measure pass that finds it unset and is then cached; showOrHideBottom changes the offset,
 * clears the cache and requests layout. Clearing isCanScroll makes touch handling and scrollTo do
 * nothing, and exceptions thrown while handling touch are logged and the event is reported as
 * unhandled.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.log.MLog;

/**
 * 自己设置高度的viewpager，高度为content区域高度减去顶部高度
 */
public class CustomHeightViewPager extends ViewPager {

    private static final String TAG = "CustomHeightViewPager";

    //viewpager的高度
    private int height;

    private int topHeight;//顶部的高度＝　导航栏＋　tab的高度+底部TabBottomView的高度

    public CustomHeightViewPager(Context context) {
        super(context);
        init();
    }

    public CustomHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private boolean isCanScroll = true;

    private void init(){
        // Same sum as showOrHideBottom(true), so a new pager starts with the bottom part counted.
        topHeight = getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar1_height)
                + getContext().getResources().getDimensionPixelSize(R.dimen.person_page_tab_strip1_height)
                + getContext().getResources().getDimensionPixelSize(R.dimen.person_page_bottom1_height);
    }

    public void showOrHideBottom(boolean show) {
        if (show) {
            topHeight = getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar1_height)
                    + getContext().getResources().getDimensionPixelSize(R.dimen.person_page_tab_strip1_height)
                    + getContext().getResources().getDimensionPixelSize(R.dimen.person_page_bottom1_height);
        } else {
            topHeight = getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar1_height)
                    + getContext().getResources().getDimensionPixelSize(R.dimen.person_page_tab_strip1_height);
        }
        // Zero makes the next onMeasure recompute the height with the new offset instead of
        // keeping the cached one.
        height = 0;
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "dispatchTouchEvent action = " +ev.getAction());
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onTouchEvent action = " +ev.getAction());
        }
        try {
            if(isCanScroll) {
                return super.onTouchEvent(ev);
            } else {
                return false;
            }
        } catch (Throwable ex){
            // The failure is swallowed and the event reported as not consumed.
            MLog.error(TAG, "tester, onTouchEvent fix touch viewpager error happens, ev = " + ev);
        }
        return false;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onInterceptTouchEvent action = " +ev.getAction());
        }
        try {
            if(isCanScroll) {
                return super.onInterceptTouchEvent(ev);
            } else {
                return false;
            }
        } catch (Exception ex) {
            MLog.error(TAG, "tester, onInterceptTouchEvent fix touch viewpager error happens, ev= " + ev);
        }
        return false;

    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        // While scrolling is disabled each scrollTo call is dropped, so the pager keeps its
        // current offset.
        if(isCanScroll) {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the content view is not laid out yet its height is 0, the result is negative, and it
        // is computed again on the next measure. With content 1920px and offset 300px the pager
        // gets exactly 1620px.
        if(height <= 0) {

            // 用content的高度减去顶部高度作为viewpager的高度
            height = getRootView().findViewById(android.R.id.content).getHeight() - topHeight;
            if(MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "CustomListView-- height = " + height);
            }
        }
        // A height that is not positive falls back to the parent's spec. Any positive cached value
        // is forced as an EXACTLY height.
        heightMeasureSpec = height > 0 ? MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY) : heightMeasureSpec;
        //设置viewpager的要显示的高度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
