/*
 * Stacks a paging view and a row of dots in one frame, and feeds the pager from a list of data
 * items plus a holder creator. The inner adapter builds pages on demand: it asks the creator for a
 * holder per page and maps each pager position back to a list index. The same mapping drives the
 * dots through the page-change listener. Turning is a runnable reposted on a main-thread handler
 * while mIsRunning is true, and pause, setPages and detaching all cancel it. Looping multiplies
 * the adapter count and starts near the middle, so swipes can go either way.
 */
package com.heytap.live.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.heytap.live.view.CustomViewPager;
import com.heytap.live.view.banner.holder.BannerHolder;
import com.heytap.live.view.banner.holder.BannerHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel of pages built by a {@link BannerHolderCreator}: pages turn by themselves every
 * {@link #DEFAULT_DELAY} ms after {@link #start()}, may loop past the last page, and show a row
 * of dots for the current page.
 */
public class MZBannerView extends FrameLayout {
    /**
     * Time between turns, in milliseconds.
     */
    private static final int DEFAULT_DELAY = 3000;
    /** Page count offered to the pager when looping, so the user can swipe either way. */
    private static final int LOOP_COUNT = 500;

    private final CustomViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    /**
     * One dot per data item, in list order. Dot i stands for page i.
     */
    private final List<View> mIndicators = new ArrayList<>();
    /**
     * Bound to the main looper because the runnable moves the pager and so touches views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Never null, because setPages turns a null list into an empty one.
     */
    private List<?> mDatas = new ArrayList<>();
    private BannerHolderCreator<? extends BannerHolder> mCreator;
    private BannerPageClickListener mBannerPageClickListener;
    private boolean mCanLoop = true;
    /**
     * Cleared by pause. While it is false the runnable returns without turning or reposting.
     */
    private boolean mIsRunning;
    private int mDelayedTime = DEFAULT_DELAY;

    /**
     * Told which page was clicked, as an index into the list given to setPages.
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsRunning) {
                return;
            }
            // Moves one pager position forward. With looping and 3 pages the count is 1500, so a
            // wrap back to 0 comes only after many turns.
            int next = mViewPager.getCurrentItem() + 1;
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter == null || adapter.getCount() == 0) {
                return;
            }
            // Without looping the last page wraps back to the first.
            if (next >= adapter.getCount()) {
                // Jumps without animation, so the move back does not scroll through every page in
                // between.
                mViewPager.setCurrentItem(0, false);
            } else {
                mViewPager.setCurrentItem(next, true);
            }
            // Reposts itself, so a turn happens every mDelayedTime ms until pause removes it.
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
        mViewPager = new CustomViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicatorContainer, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dots follow the list index, not the raw pager position.
                updateIndicators(toRealPosition(position));
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    /**
     * Replaces the pages. Each page gets its own holder from the creator; the carousel stops
     * until start() is called again.
     */
    public void setPages(List<?> datas, BannerHolderCreator<? extends BannerHolder> creator) {
        // Stops turning first so the runnable never sees a half-replaced list.
        pause();
        mDatas = datas == null ? new ArrayList<Object>() : datas;
        mCreator = creator;
        // A new adapter instance makes the pager drop the pages built for the old list.
        mViewPager.setAdapter(new BannerPagerAdapter());
        resetIndicators();
        // Starts on startItem, so a looping banner can be swiped backwards right away.
        mViewPager.setCurrentItem(startItem(), false);
    }

    /**
     * Looping takes effect on the pages already set: the adapter is rebuilt so its count matches.
     */
    public void setCanLoop(boolean canLoop) {
        if (mCanLoop == canLoop) {
            return;
        }
        mCanLoop = canLoop;
        // Only rebuilds once pages exist. Before setPages, the flag is just stored for later.
        if (mCreator != null) {
            mViewPager.setAdapter(new BannerPagerAdapter());
            mViewPager.setCurrentItem(startItem(), false);
        }
    }

    public void setEnabledSwipe(boolean enabledSwipe) {
        mViewPager.setEnabledSwipe(enabledSwipe);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDelayedTime(int delayedTime) {
        // Read at each repost, so a new delay applies from the next scheduled turn.
        mDelayedTime = delayedTime;
    }

    /**
     * Starts turning the pages. Fewer than two pages leave nothing to turn.
     */
    public void start() {
        pause();
        if (mDatas.size() < 2) {
            return;
        }
        mIsRunning = true;
        // The first turn comes one full delay after start, not at once.
        mHandler.postDelayed(mLoopRunnable, mDelayedTime);
    }

    public void pause() {
        mIsRunning = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the handler from turning pages of a view that is no longer shown.
        pause();
        super.onDetachedFromWindow();
    }

    private int startItem() {
        if (!mCanLoop || mDatas.isEmpty()) {
            return 0;
        }
        // The middle of the loop range, rounded to a first page.
        int middle = LOOP_COUNT * mDatas.size() / 2;
        // For example, with 3 pages: 500*3/2 = 750, and 750 % 3 = 0, so item 750 shows page 0.
        return middle - middle % mDatas.size();
    }

    private int toRealPosition(int position) {
        // For example, with 3 pages, pager position 751 gives 751 % 3 = 1, the second item. An
        // empty list maps everything to 0.
        return mDatas.isEmpty() ? 0 : position % mDatas.size();
    }

    private void resetIndicators() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        // Dots are 6 dp wide with 3 dp of margin on each side.
        int size = dp(6);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
        // Lights the first dot, which matches startItem always landing on a first page.
        updateIndicators(0);
    }

    private void updateIndicators(int current) {
        for (int i = 0; i < mIndicators.size(); i++) {
            // A new drawable is built for each dot on every page change.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // White for the current page, translucent white for the others.
            shape.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            mIndicators.get(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and rounds to the nearest pixel.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (mDatas.isEmpty()) {
                return 0;
            }
            // For example, 3 pages with looping give 1500 positions, and 3 without looping.
            return mCanLoop ? mDatas.size() * LOOP_COUNT : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its own view, as instantiateItem returns it.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int realPosition = toRealPosition(position);
            // A fresh holder is made for every page the pager instantiates. Holders are not
            // reused.
            BannerHolder<Object> holder = (BannerHolder<Object>) mCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.bindData(container.getContext(), realPosition, mDatas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerPageClickListener != null) {
                        // Reports the list index, not the pager position.
                        mBannerPageClickListener.onPageClick(v, realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
