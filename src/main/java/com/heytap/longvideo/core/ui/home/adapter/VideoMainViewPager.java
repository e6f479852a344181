/*
 * A ViewPager that shows its pages in reverse order when the default locale lays out right to
 * left, while callers keep using left-to-right positions. setAdapter wraps the adapter in a
 * ReversedPagerAdapter that mirrors position i to count - 1 - i. The current-item getter and
 * setters, fake drags and page change listeners are translated the same way. An observer on the
 * wrapper moves the current page when the page count changes; it is registered while the view is
 * attached and removed on detach or adapter change. In left-to-right locales every call passes
 * straight through.
 */
package com.heytap.longvideo.core.ui.home.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Locale;
import java.util.Map;

/**
 * VideoMainViewPager 支持根据情况变化而内容Viewpager的逆序处理
 */
public class VideoMainViewPager extends ViewPager {
    @Nullable
    private DataSetObserver dataSetObserver;
    /**
     * True only while setCurrentPageItem moves the page. Dispatchers then drop their callbacks, so
     * internal repositioning is not reported to listeners.
     */
    private boolean mOnPageChangeListeners;

    @NonNull
    private final Map<OnPageChangeListener, PageChangeDispatcher> listenerMap = new ArrayMap<>(1);

    public VideoMainViewPager(Context context) {
        super(context);
    }

    public VideoMainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Mirrors a position between caller and internal order; the mapping is its own inverse.
     * Example with 4 pages: 0 becomes 3 and 3 becomes 0. Negative positions pass through
     * unchanged. With no adapter, any non-negative position becomes 0.
     */
    private int convertPosition(int position) {
        int pos = position;
        if (pos >= 0 && isRtl()) {
            pos = getAdapter() == null ? 0 : getAdapter().getCount() - pos - 1;
        }
        return pos;
    }

    private void registerDataObserver(PagerAdapter realAdapter) {
        // Registers at most once. dataSetObserver stays non-null until unregisterObserver clears
        // it, so the call from onAttachedToWindow after setAdapter is skipped.
        if (realAdapter instanceof ReversedPagerAdapter && dataSetObserver == null) {
            ReversedPagerAdapter reversedPagerAdapter = (ReversedPagerAdapter) realAdapter;
            dataSetObserver = new AdapterDataObserver(reversedPagerAdapter);
            realAdapter.registerDataSetObserver(dataSetObserver);
            // 目标位置校正
            reversedPagerAdapter.refreshPages();
        }
    }

    private void setCurrentPageItem(int item) {
        // The flag brackets the jump so dispatchers stay silent. setCurrentItem still converts
        // item, so item is a caller position.
        mOnPageChangeListeners = true;
        setCurrentItem(item, false);
        mOnPageChangeListeners = false;
    }

    private void unregisterObserver() {
        // Uses super.getAdapter because this class's getAdapter returns the inner adapter, which
        // is never the wrapper.
        PagerAdapter pagerAdapter = super.getAdapter();
        if (pagerAdapter instanceof ReversedPagerAdapter) {
            if (dataSetObserver != null) {
                pagerAdapter.unregisterDataSetObserver(dataSetObserver);
                dataSetObserver = null;
            }
        }
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener pageChangeListener = listener;
        // Listeners are wrapped only when RTL applies at the moment they are added.
        if (isRtl()) {
            PageChangeDispatcher pageChangeDispatcher = new PageChangeDispatcher(pageChangeListener);
            listenerMap.put(listener, pageChangeDispatcher);
            pageChangeListener = pageChangeDispatcher;
        }
        super.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void fakeDragBy(float xOffset) {
        // The drag direction is flipped because the pages are laid out in reverse.
        super.fakeDragBy(isRtl() ? -xOffset : xOffset);
    }

    @Override
    @Nullable
    public PagerAdapter getAdapter() {
        PagerAdapter pagerAdapter = super.getAdapter();
        if (pagerAdapter instanceof ReversedPagerAdapter) {
            ReversedPagerAdapter reversedPagerAdapter = (ReversedPagerAdapter) pagerAdapter;
            return reversedPagerAdapter.getInnerAdapter();
        }
        return pagerAdapter;
    }

    @Override
    public int getCurrentItem() {
        // Converts the internal index back to a caller position.
        return convertPosition(super.getCurrentItem());
    }

    /**
     * Fragment PagerAdapter 包装, 注册数据监听, 并设置数据监听处理类
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the observer that onDetachedFromWindow removed.
        registerDataObserver(super.getAdapter());
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterObserver();
        super.onDetachedFromWindow();
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener pageChangeListener = listener;
        if (isRtl()) {
            // The dispatcher stored for this listener is what was actually added to ViewPager, so
            // it is what gets removed.
            pageChangeListener = listenerMap.remove(pageChangeListener);
        }
        super.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // 当adapter更换时, 先注销监听.
        unregisterObserver();
        // 当支持反转操作时, 对adapter封装(ReversedPagerAdapter)
        boolean reverse = adapter != null && isRtl();
        if (reverse) {
            ReversedPagerAdapter reversedPagerAdapter = new ReversedPagerAdapter(adapter);
            // Registered on the wrapper, which forwards to the caller's adapter, so the caller's
            // notifyDataSetChanged reaches AdapterDataObserver.
            registerDataObserver(reversedPagerAdapter);
            adapter = reversedPagerAdapter;
        }

        super.setAdapter(adapter);
        // 第一次切换0
        if (reverse) {
            // Caller page 0 maps to the last internal page. Example with 5 pages:
            // convertPosition(0) gives 4, the right-most page.
            setCurrentPageItem(0);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(convertPosition(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(convertPosition(item));
    }

    /**
     * 是否需要走反向处理逻辑.
     *
     * @return true if we need to handle RTL mode.
     */
    protected boolean isRtl() {
        final Locale locale = Locale.getDefault();
        // Read from Locale.getDefault on every call rather than from the view's layout direction.
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Converts ViewPager callbacks from internal to caller positions before passing them to the
     * wrapped listener.
     */
    private class PageChangeDispatcher implements OnPageChangeListener {
        @NonNull
        private final OnPageChangeListener delegate;
        private int lastPosition = -1;

        private PageChangeDispatcher(@NonNull OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        /**
         * Same mirroring as convertPosition, using the inner adapter's count.
         */
        private int refreshPagePosition(int position) {
            PagerAdapter pagerAdapter = VideoMainViewPager.this.getAdapter();
            if (pagerAdapter != null) {
                return pagerAdapter.getCount() - position - 1;
            }
            return position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (!mOnPageChangeListeners) {
                this.delegate.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!mOnPageChangeListeners) {
                // At rest the page at position is fully shown. While scrolling, the internal pair
                // is position and position + 1, and the left page of the pair in caller order is
                // the mirror of position + 1. Example with 5 pages: internal 1 at offset 0.3 is
                // reported as caller page 2 at offset 0.7.
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    lastPosition = refreshPagePosition(position);
                } else {
                    lastPosition = refreshPagePosition(position + 1);
                }

                float offset = positionOffset;
                if (positionOffset > 0) {
                    offset = 1.0f - positionOffset;
                }
                this.delegate.onPageScrolled(lastPosition, offset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (!mOnPageChangeListeners) {
                this.delegate.onPageSelected(refreshPagePosition(position));
            }
        }
    }

    /**
     * adapter 数据变化时校正页面位置
     */
    private static class AdapterDataObserver extends DataSetObserver {

        @NonNull
        private final ReversedPagerAdapter pagerAdapter;

        private AdapterDataObserver(@NonNull ReversedPagerAdapter pagerAdapter) {
            this.pagerAdapter = pagerAdapter;
        }

        @Override
        public void onChanged() {
            super.onChanged();
            // Lets the adapter move the current page after a data change.
            pagerAdapter.refreshPages();
        }
    }

    // 包装反向适配
    private class ReversedPagerAdapter extends PagerAdapterWrapper {

        /**
         * The page count at construction or at the last refreshPages. setPrimaryItem mirrors
         * against this value rather than the live count.
         */
        private int dataCount;

        public ReversedPagerAdapter(@NonNull PagerAdapter adapter) {
            super(adapter);
            this.dataCount = adapter.getCount();
        }

        private int refreshPagePosition(int position) {
            // getCount is the inner adapter's count, forwarded by the wrapper.
            return getCount() - position - 1;
        }

        private void refreshPages() {
            int count = getCount();
            if (count != dataCount) {
                // Passes a caller position, which setCurrentItem converts using the new count.
                // Example: the count grows from 3 to 5, item is max(0, 2) = 2, and the internal
                // index is 5 - 2 - 1 = 2. dataCount is updated only after the jump.
                VideoMainViewPager.this.setCurrentPageItem(Math.max(0, dataCount - 1));
                dataCount = count;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, refreshPagePosition(position), object);
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, refreshPagePosition(position));
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, dataCount - position - 1, object);
        }
    }
}
