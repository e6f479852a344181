/*
 * Rotates text through a ViewFlipper by filling each child TextView from a BaseDataAdapter with a
 * pair of adapter positions at a time. A wrapping counter hands out consecutive positions, and
 * generateIndex turns two reads into the first and second index. The adapter receives each pair
 * with the TextView and gets a report call until the counter has wrapped. Data changes reach
 * mDataSetObserver, which resets the counter and either starts automatic flipping or shows one
 * static pair.
 */
package com.heytap.longvideo.common.widget;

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
    private static final int DEFAULT_INTERVAL = 6000;
    private BaseDataAdapter mAdapter;

    /**
     * Every data change restarts from position 0; when flipping is not possible, the current child
     * still gets up to two items.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            TextFlipperView.this.internalStopFlipping();
            if (TextFlipperView.this.isReadyFlipping()) {
                TextFlipperView.this.internalStartFlipping();
            } else {
                TextFlipperView.this.onlyOneChild();
            }
        }
    };
    private int mFirstIndex = -1;
    private int mSecondIndex = -1;
    /**
     * Set to false by the first wrap of the counter and stays false until internalStopFlipping
     * resets it.
     */
    private boolean mReportable = true;
    // Whether the indexes of the current generateIndex() call may be reported
    private boolean mShowReportable = true;
    /**
     * Each read returns the next position and advances, restarting at 0 after getCount, so 5 items
     * give 0,1,2,3,4,0,1; an empty or missing adapter yields -1.
     */
    private AtomicInteger mCirIndex = new AtomicInteger() {
        @Override
        public int intValue() {
            int i = super.getAndIncrement();
            if (mAdapter == null || mAdapter.isEmpty()) {
                return -1;
            }
            if (i >= mAdapter.getCount()) {
                mReportable = false;
                set(0);
                return super.getAndIncrement();
            }
            return i;
        }
    };


    public TextFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.flipInterval});
        if (a != null) {
            long inDuration = getInAnimation() != null ? getInAnimation().getDuration() : 0;
            long outDuration = getOutAnimation() != null ? getOutAnimation().getDuration() : 0;
            // The interval is the attribute value plus the longer animation, e.g. the default 6000
            // ms plus a 500 ms in-animation gives 6500 ms.
            setFlipInterval((int) (a.getInt(0, DEFAULT_INTERVAL) + Math.max(inDuration, outDuration)));
            a.recycle();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    private boolean isReadyFlipping() {
        // Needs at least three items; one or two fit in a single view, which onlyOneChild shows
        // without flipping.
        return getChildCount() > 1 && mAdapter != null && mAdapter.getCount() > 2;
    }


    public void setAdapter(BaseDataAdapter adapter) {
        if (mAdapter != adapter) {
            if (mAdapter != null) {
                mAdapter.unregisterDataSetObserver(mDataSetObserver);
            }
            // Flipping stays stopped until the new adapter reports a change through the observer.
            internalStopFlipping();
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
    }

    private void generateIndex() {
        boolean reportable = mReportable;
        mFirstIndex = mCirIndex.intValue();
        // With 5 items the third call reads 4 and then wraps to 0; this is taken before the
        // wrapping read, so the pair (4,0) is still reported and later pairs are not.
        mShowReportable = mReportable;
        mSecondIndex = mCirIndex.intValue();
        // With a single item both reads return 0, so the second index becomes -1 and the wrap of
        // the second read does not change reporting. Both indices are -1 when the adapter is empty.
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

    private void internalStartFlipping() {
        if (isReadyFlipping() && !isFlipping()) {
            setAutoStart(true);
            // Fills the visible child before the first flip, so it shows the pair starting at 0.
            updateCurrentView();
            startFlipping();
        }
    }

    private void onlyOneChild() {
        internalStopFlipping();
        // With two items the pair (0,1) goes into one view; with one item the second index is -1.
        if (mAdapter != null && mAdapter.getCount() > 0 && mAdapter.getCount() <= 2) {
            updateCurrentView();
        }
    }

    private void updateCurrentView() {
        View childView = getCurrentView();
        if (childView instanceof TextView) {
            TextView curChildView = (TextView) childView;
            generateIndex();
            if (mFirstIndex != -1) {
                mAdapter.getItem(mFirstIndex, mSecondIndex, curChildView, this);
            }

            if (mFirstIndex != -1 && mShowReportable) {
                mAdapter.onReportStat(getContext().getApplicationContext(), mFirstIndex, mSecondIndex);
            }
        }
    }

    /**
     * Wraps a child index the way the flipper cycles: past the end goes to 0, below 0 to the last
     * child.
     */
    int getForwardDisplayChild(int which) {
        if (which >= getChildCount()) {
            return 0;
        } else if (which < 0) {
            return getChildCount() - 1;
        } else {
            return which;
        }
    }

    private void internalShowNext() {
        // The next child is filled before super.showNext, so it already holds the new text when it
        // comes into view.
        View view = getChildAt(getForwardDisplayChild(getDisplayedChild() + 1));

        if (view instanceof TextView) {
            generateIndex();
            if (mFirstIndex != -1) {
                mAdapter.getItem(mFirstIndex, mSecondIndex, (TextView) view, this);
            }
        }

        super.showNext();
        if (mFirstIndex != -1) {
            if (mShowReportable) {
                mAdapter.onReportStat(getContext().getApplicationContext(), mFirstIndex, mSecondIndex);
            }
        }
    }

    @Override
    public void showNext() {
        // ViewFlipper's timer calls showNext on each flip, so automatic and manual flips both pass
        // this check.
        if (isReadyFlipping()) {
            internalShowNext();
        }
    }

    @Override
    public void showPrevious() {
        super.showPrevious();
    }


    /**
     * Subclasses supply getCount and fill views by position pair, the second index being -1 when
     * absent; the row-based BaseAdapter methods are stubs.
     */
    public static abstract class BaseDataAdapter extends BaseAdapter {

        public abstract String getItem(int category, int subCategory, TextView textView, ViewGroup group);

        public abstract void onReportStat(Context context, int category, int subCategory);


        @Override
        @Deprecated
        public View getView(int position, View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }
    }

}
