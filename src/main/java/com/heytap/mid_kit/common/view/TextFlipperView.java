/*
 * ViewFlipper that rotates adapter items through its child TextViews, two items per view. Before a
 * child shows, generateIndex draws the next pair of positions from the wrapping counter mCirIndex.
 * The adapter then fills the TextView through getItem(first, second, view, parent), and
 * onReportStat runs for pairs from the first pass only. Adapter change notifications reset this
 * state and then either start automatic flipping (more than one child and at least three items) or
 * show a single static pair.
 */
package com.heytap.mid_kit.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.concurrent.atomic.AtomicInteger;

public class TextFlipperView extends ViewFlipper {
    private static final int DEFAULT_INTERVAL = 6000;//默认轮播间隔
    private BaseDataAdapter mAdapter;
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            internalStopFlipping();
            if (isReadyFlipping()) {
                internalStartFlipping();
            } else {
                onlyOneChild();
            }
        }
    };

    /**
     * -1 means no item. The second index stays -1 when only one item is available.
     */
    private int mFirstIndex = -1;
    private int mSecondIndex = -1;

    //轮播过完一遍的情况下，第二次及以后的轮播不能上报
    private boolean mReportable = true;

    // Whether the indexes of the current generateIndex() call may be reported
    private boolean mShowReportable = true;

    /**
     * Only intValue moves the counter: it returns the current position and steps forward. Once the
     * position passes the last item it wraps to 0 and clears mReportable. It returns -1 when there
     * is no adapter or the adapter is empty.
     */
    private AtomicInteger mCirIndex = new AtomicInteger() {

        @Override
        public int intValue() {
            int value = super.getAndIncrement();
            if (mAdapter != null && !mAdapter.isEmpty()) {
                if (value >= mAdapter.getCount()) {
                    mReportable = false;
                    set(0);
                    value = super.getAndIncrement();
                }
                return value;
            }
            return -1;
        }
    };

    /**
     * The flip interval is the attribute value (default 6000 ms) plus the longer of any in or out
     * animation already set. For example, 3000 with a 500 ms in-animation and a 300 ms
     * out-animation gives 3500.
     */
    public TextFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.flipInterval});
        if (null != a) {
            long inDuration = getInAnimation() != null ? getInAnimation().getDuration() : 0;
            long outDuration = getOutAnimation() != null ? getOutAnimation().getDuration() : 0;
            setFlipInterval((int) (a.getInt(0, DEFAULT_INTERVAL) + Math.max(inDuration, outDuration)));
            a.recycle();
        }

    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    private boolean isReadyFlipping() {
        return getChildCount() > 1 && mAdapter != null && mAdapter.getCount() > 2;
    }

    /**
     * Flipping does not start here; it begins only when the adapter reports a data change to the
     * registered observer.
     */
    public void setAdapter(BaseDataAdapter adapter) {
        if (mAdapter != adapter) {
            if (mAdapter != null) {
                mAdapter.unregisterDataSetObserver(mDataSetObserver);
            }
            internalStopFlipping();
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
    }

    /**
     * With five items, successive calls give (0,1), (2,3), (4,0) and (1,2). The wrap inside the
     * (4,0) call clears mReportable, but mShowReportable is read before the second fetch, so (4,0)
     * is still reported and (1,2) is not. With one item both fetches return 0, so the second index
     * becomes -1 and the flag cleared by that wrap is restored.
     */
    private void generateIndex() {
        boolean reportable = mReportable;
        mFirstIndex = mCirIndex.intValue();
        mShowReportable = mReportable;
        mSecondIndex = mCirIndex.intValue();
        if (mSecondIndex == mFirstIndex) {
            mSecondIndex = -1;
            mReportable = reportable;
        }
    }

    public int getFirstIndex() {
        return mFirstIndex;
    }

    public int getSecondIndex() {
        return mSecondIndex;
    }

    /**
     * Resets the counter, the indexes and the report flag so the next round starts at item 0 and
     * is reported again.
     */
    private void internalStopFlipping() {
        setAutoStart(false);
        if (isFlipping()) {
            stopFlipping();
        }
        mCirIndex.set(0);
        mFirstIndex = -1;
        mSecondIndex = -1;
        mReportable = true;
    }

    /**
     * Fills the child already on screen before the timer starts, because every later child gets
     * its content through showNext.
     */
    private void internalStartFlipping() {
        if (isReadyFlipping() && !isFlipping()) {
            setAutoStart(true);
            updateCurrentView();
            startFlipping();
        }
    }

    private void onlyOneChild() {
        internalStopFlipping();
        if (null != mAdapter && mAdapter.getCount() > 0 && mAdapter.getCount() <= 2) {
            updateCurrentView();
        }
    }

    private void updateCurrentView() {
        View view = getCurrentView();
        if (view instanceof TextView) {
            generateIndex();
            if (mFirstIndex != -1) {
                mAdapter.getItem(mFirstIndex, mSecondIndex, (TextView) view, this);
            }
            if (mFirstIndex != -1 && mShowReportable) {
                mAdapter.onReportStat(getContext().getApplicationContext(), mFirstIndex, mSecondIndex);
            }
        }
    }

    /**
     * Wraps a child index around the ends: one past the last child becomes 0, and -1 becomes the
     * last child.
     */
    int getForwardDisplayChild(int whichChild) {
        if (whichChild >= getChildCount()) {
            return 0;
        } else if (whichChild < 0) {
            return getChildCount() - 1;
        }
        return whichChild;
    }

    /**
     * The next child is filled before super.showNext, so its text is already set when it becomes
     * visible. The report is sent after the switch.
     */
    private void internalShowNext() {
        View nextView = getChildAt(getForwardDisplayChild(getDisplayedChild() + 1));
        if (nextView instanceof TextView) {
            generateIndex();
            if (mFirstIndex != -1) {
                mAdapter.getItem(mFirstIndex, mSecondIndex, (TextView) nextView, this);
            }
        }
        super.showNext();
        if (mFirstIndex != -1 && mShowReportable) {
            mAdapter.onReportStat(getContext().getApplicationContext(), mFirstIndex, mSecondIndex);
        }
    }

    /**
     * ViewFlipper's timer flips through showNext, so automatic flips take this path too. With too
     * few children or items it does nothing.
     */
    @Override
    public void showNext() {
        if (isReadyFlipping()) {
            internalShowNext();
        }
    }

    @Override
    public void showPrevious() {
        super.showPrevious();
    }

    /**
     * The list-adapter methods return fixed values. Subclasses supply getCount and write each
     * pair's text into the given TextView, where the second index may be -1.
     */
    public static abstract class BaseDataAdapter extends BaseAdapter {

        /**
         * 传入新的view和index，把数据外部设置进去
         */
        public abstract String getItem(int first, int second, TextView currentView, ViewGroup parent);

        public abstract void onReportStat(Context mContext, int mFirstIndex, int mSecondIndex);

        @Deprecated
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }
    }
}
