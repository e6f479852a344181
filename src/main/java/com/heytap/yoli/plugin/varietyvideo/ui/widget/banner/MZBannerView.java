/*
 * Implements an auto-turning banner on top of a private ViewPager. setPages copies the items,
 * builds a fresh adapter, moves to the start page and builds one dot per item. The adapter counts
 * LOOP_ROUNDS copies of the items when looping, and toRealPosition folds pager positions back to
 * item indexes for listeners, dots and clicks. Auto-play is one Runnable on a main-thread Handler.
 * start, pause, touches and window attach post it or remove it, and each post is preceded by a
 * remove so that only one copy is ever queued. mSelected is the item index shared between the page
 * listener and the dots.
 */
package com.heytap.yoli.plugin.varietyvideo.ui.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.holder.ViewHolder2;
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.holder.ViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a pager of item pages that loops and turns to the next page by itself. Listeners and
 * the click callback get item indexes; the pager behind it counts many rounds of the items so
 * that it can loop both ways.
 */
public class MZBannerView extends FrameLayout {
    /** Rounds of the items that a looping pager holds; it starts in the middle. */
    private static final int LOOP_ROUNDS = 1000;

    /**
     * Also added in the constructor as the first child, filling the view; the dots sit above it at
     * the bottom center.
     */
    private final BannerViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mDatas = new ArrayList<>();
    /**
     * Listeners are called from copies of this list, so a listener that adds another during a
     * callback does not break the loop.
     */
    private final List<ViewPagerListener> mListeners = new ArrayList<>();
    private ViewHolderFactory mFactory;
    private BannerPageClickListener mClickListener;
    private boolean mCanLoop = true;
    private boolean mIsAutoPlay = false;
    /**
     * Milliseconds between page turns, read on each post. A new value takes effect at the next
     * post.
     */
    private int mDelayedTime = 3000;
    /**
     * An item index, not a pager position. setPages resets it to 0.
     */
    private int mSelected = 0;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning here without reposting ends the chain; it runs again only after start, a
            // finger lifting during auto-play, or reattaching to a window.
            if (!mIsAutoPlay || mDatas.size() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            // Without looping there are exactly size pages. For example, with 3 items, after page
            // 2 next is 3, which wraps to 0.
            if (!mCanLoop && next >= mDatas.size()) {
                next = 0;
            }
            // The jump back to 0 without looping is not animated, so the pager does not scroll
            // back across every page; every other turn is animated.
            mViewPager.setCurrentItem(next, mCanLoop || next != 0);
            mHandler.postDelayed(this, mDelayedTime);
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new BannerViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both positions are folded to item indexes. For example, pager position 2503 with
                // 5 items gives 3.
                int real = toRealPosition(position);
                int current = toRealPosition(mViewPager.getCurrentItem());
                for (ViewPagerListener listener : new ArrayList<>(mListeners)) {
                    listener.onPageScrolled(real, positionOffset, positionOffsetPixels);
                    listener.onPageScrolled(real, positionOffset, current, mSelected);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Updated before listeners are called, so a listener that reads the dots sees the
                // new selection.
                mSelected = toRealPosition(position);
                updateIndicator();
                for (ViewPagerListener listener : new ArrayList<>(mListeners)) {
                    listener.onPageSelected(mSelected);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPagerListener listener : new ArrayList<>(mListeners)) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Shows these items, each page made by a holder from the factory, from the first item. */
    public void setPages(List<?> datas, ViewHolderFactory factory) {
        // The items are copied, so later changes to the caller's list do not reach the banner
        // until setPages is called again.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mFactory = factory;
        mSelected = 0;
        // A new adapter each time drops every old page, and each page is rebuilt by the factory
        // passed here.
        mViewPager.setAdapter(new BannerPagerAdapter());
        // Without the animation, no intermediate pages are created on the way to the start.
        mViewPager.setCurrentItem(startItem(), false);
        // The dots are rebuilt after mSelected was reset to 0, so the first dot is lit.
        buildIndicator();
    }

    /** Starts turning the pages every delayed time; a banner of fewer than two items stays. */
    public void start() {
        mIsAutoPlay = true;
        // The earlier post is removed first, so calling start twice does not queue two runnables
        // and double the speed.
        mHandler.removeCallbacks(mLoopRunnable);
        mHandler.postDelayed(mLoopRunnable, mDelayedTime);
    }

    public void pause() {
        mIsAutoPlay = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    public void setCanLoop(boolean canLoop) {
        if (mCanLoop == canLoop) {
            return;
        }
        mCanLoop = canLoop;
        // Before setPages has run there is no adapter, and only the flag changes.
        if (mViewPager.getAdapter() != null) {
            int selected = mSelected;
            // Since getItemPosition returns POSITION_NONE, this rebuilds every page for the new
            // count. Then the same item is shown again: with 4 items and selected 2, turning
            // looping on moves to 2000 + 2 = 2002.
            mViewPager.getAdapter().notifyDataSetChanged();
            mViewPager.setCurrentItem(startItem() + selected, false);
        }
    }

    public void setEnabledSwipe(boolean enabled) {
        // A field on the pager that both of its touch handlers check.
        mViewPager.mSwipeEnabled = enabled;
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void addPageChangeListener(ViewPagerListener listener) {
        // Null and duplicates are ignored, so the same listener is never called twice for one
        // event.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mClickListener = listener;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the pages; they turn again once it lifts.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Removed on any down, even while not auto-playing, and posted again on up or
                // cancel only when auto-play is on.
                mHandler.removeCallbacks(mLoopRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsAutoPlay) {
                    mHandler.removeCallbacks(mLoopRunnable);
                    mHandler.postDelayed(mLoopRunnable, mDelayedTime);
                }
                break;
            default:
                break;
        }
        // The touch is passed on in every case, so the pager still gets the swipe and the pages
        // still get clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-play resumes on reattach, since onDetachedFromWindow removed the pending post.
        if (mIsAutoPlay) {
            mHandler.removeCallbacks(mLoopRunnable);
            mHandler.postDelayed(mLoopRunnable, mDelayedTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * The first pager position that shows item 0. Without looping, or with no items, it is 0.
     */
    private int startItem() {
        if (!mCanLoop || mDatas.isEmpty()) {
            return 0;
        }
        // For example, 5 items give middle = 5 * 1000 / 2 = 2500, and 2500 % 5 = 0, so the start
        // is 2500, which toRealPosition maps to item 0, with 2500 pages on either side.
        int middle = mDatas.size() * LOOP_ROUNDS / 2;
        return middle - middle % mDatas.size();
    }

    private int toRealPosition(int position) {
        // Returns 0 for an empty list, which keeps the modulo from dividing by zero.
        return mDatas.isEmpty() ? 0 : position % mDatas.size();
    }

    private void buildIndicator() {
        mIndicatorContainer.removeAllViews();
        // The dot size is 6dp in pixels. For example, a density of 3 gives 18px dots with 9px side
        // margins and 18px top and bottom margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            mIndicatorContainer.addView(dot, params);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            // The cast holds because buildIndicator gives every dot a GradientDrawable background.
            GradientDrawable shape = (GradientDrawable) mIndicatorContainer.getChildAt(i).getBackground();
            // The selected dot gets an opaque white fill and the others white at about half alpha.
            shape.setColor(i == mSelected ? 0xffffffff : 0x7fffffff);
        }
    }

    /** Told which item's page was clicked. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With looping on, the count is size times LOOP_ROUNDS, so an empty list still gives 0
            // pages.
            return mCanLoop ? mDatas.size() * LOOP_ROUNDS : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = toRealPosition(position);
            // A new holder is made for each page as the pager creates it, so holders are not
            // reused between pages.
            ViewHolder2<Object> holder = mFactory.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, mDatas.get(real));
            // The click reports the item index captured when the page was made, not the pager
            // position.
            view.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onPageClick(v, real);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, so notifyDataSetChanged in setCanLoop destroys all
            // pages and creates them again.
            return POSITION_NONE;
        }
    }

    /** The pager behind the banner, which can be kept from following a finger. */
    static class BannerViewPager extends ViewPager {
        boolean mSwipeEnabled = true;

        BannerViewPager(@NonNull Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // With swipe off, both handlers return false, so touches are neither taken from the
            // pages nor turned into a drag; page clicks still arrive.
            return mSwipeEnabled && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mSwipeEnabled && super.onTouchEvent(ev);
        }
    }
}
