/*
 * Shows a small animated list of countdown or elapsed-time rows fed by TimeElapseMessageManager.
 * start registers an update listener under this view's hashCode and stop removes it; both hide the
 * list, and the listener shows it again on the next update. Each update replaces the adapter's
 * data, then either refreshes visible rows in place through TimeUpdateViewHolder.updateTime or
 * issues remove, insert and change notifications so DefaultItemAnimator runs. Row views come from
 * the TimeElapseItemView set through setItemView, and when the data ends up empty the push view
 * hosting the list is torn down.
 */
package com.garvato.core.playtogether.anchor.timeelapse;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.ui.DialogBaseActivity;
import com.yy.mobile.ui.utils.DensityUtil2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.playtogether.PlayTogetherHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Des: 时间倒数类的view。 1， 倒数时间或者计时时间。 2， 支持动画。 3，接受任何实现TimeElapseItem接口的元素
 */
public class TimeElapseRecyclerView extends RecyclerView {

    private static final String TAG = "TimeElapseRecyclerView";

    /**
     * Cap on visible rows, also used to place inserted rows at the tail; default 2, forwarded to
     * the manager by setMaxShowSize.
     */
    private int mMaxShowSize = 2;

    private TimeElapseAdapter mAdapter;

    private TimeElapseItemView mItemView;

    public TimeElapseRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public TimeElapseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeElapseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setMaxShowSize(int maxShowSize) {
        this.mMaxShowSize = maxShowSize;
        TimeElapseMessageManager.INSTANCE.setMaxShowSize(maxShowSize);
    }

    public void setItemView(TimeElapseItemView itemView) {
        this.mItemView = itemView;
    }

    /**
     * The list stays hidden until the first notifyUpdate or clear makes it visible; registration
     * is keyed by hashCode, which stop reuses to unregister.
     */
    public void start() {
        MLog.info(TAG, "start");
        setVisibility(View.GONE);
        TimeElapseMessageManager.INSTANCE.addUpdateListener(hashCode(), mUpdateListener);
    }

    public void stop() {
        MLog.info(TAG, "stop");
        setVisibility(View.GONE);
        TimeElapseMessageManager.INSTANCE.removeUpdateListener(hashCode());
    }

    private void init(Context context) {
        mAdapter = new TimeElapseAdapter();
        setAdapter(mAdapter);
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, DensityUtil2.dip2pixel(parent.getContext(), 5f), 0, 0);
            }
        });
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        animator.setChangeDuration(500);
        setItemAnimator(animator);
    }

    /**
     * Returning false from both touch hooks means the list never claims or consumes a gesture, so
     * it cannot be scrolled by touch and events go back to the parent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    private TimeElapseMessageManager.TimeElapseUpdateListener mUpdateListener = new TimeElapseMessageManager.TimeElapseUpdateListener() {
        @Override
        public void notifyUpdate(List<Integer> removeItemIndex, List<TimeElapseItem> changeItems, int addItemSize) {
            if(MLog.isLogLevelAboveDebug()) {
                MLog.debug(toString() + ", list:" + hashCode(), "" + (getVisibility() ==  View.VISIBLE));
            }
            if(getVisibility() !=  View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }

            mAdapter.setData(changeItems);
            // No structural change means only times moved: with no rows laid out yet a full
            // refresh creates them, otherwise visible rows are updated in place.
            if (removeItemIndex.isEmpty() && addItemSize <= 0) {
                if (getChildCount() == 0) {
                    mAdapter.notifyDataSetChanged();
                    return;
                } else {
                    // Pairs the i-th child with the i-th item, bounded by both counts so getItem
                    // cannot go out of range; no adapter notification is issued, so no change
                    // animation plays.
                    for (int index = 0; index < getChildCount() && index < mAdapter.getItemCount(); index++) {
                        View child = getChildAt(index);
                        if (child.getTag() instanceof TimeUpdateViewHolder) {
                            TimeUpdateViewHolder viewHolder = (TimeUpdateViewHolder) child.getTag();
                            viewHolder.updateTime(mAdapter.getItem(index));
                        }
                    }
                    return;
                }
            } else {
                if (!removeItemIndex.isEmpty()) {
                    // Indices are consumed from the front in the given order and the caller's list
                    // is emptied; each notification shifts later positions, so the indices must
                    // already account for earlier removals.
                    while (!removeItemIndex.isEmpty()) {
                        mAdapter.notifyItemRemoved(removeItemIndex.remove(0));
                    }
                    if (addItemSize > 0) {
                        // New rows are taken to fill the tail of a full list: with mMaxShowSize 2
                        // and one added item, one row is inserted at position 1.
                        mAdapter.notifyItemRangeInserted(mMaxShowSize - addItemSize, addItemSize);
                    }
                    mAdapter.notifyItemRangeChanged(0, changeItems.size());
                } else if (addItemSize > 0) {
                    mAdapter.notifyItemRangeInserted(mMaxShowSize - addItemSize, addItemSize);
                    mAdapter.notifyItemRangeChanged(0, changeItems.size());
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Once a structural update leaves no rows, the hosting push view is dismissed through
            // the activity when the context is a DialogBaseActivity, otherwise through
            // PlayTogetherHelper; the in-place refresh paths return early and skip this check.
            if (mAdapter != null && StringUtils2.empty(mAdapter.mDataList)) {
                View needRemoveView = TimeElapseRecyclerView.this;
                Context context = needRemoveView.getContext();
                if (context != null && context instanceof DialogBaseActivity) {
                    DialogBaseActivity baseActivity = (DialogBaseActivity) context;
                    baseActivity.removePushView();
                }else {
                    PlayTogetherHelper.INSTANCE.destroyHomeActPushView(context);
                }
            }
        }

        @Override
        public void setItemView(TimeElapseItemView itemView) {
            mItemView = itemView;
        }

        @Override
        public void clear() {
            if(getVisibility() !=  View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
            mAdapter.mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }
    };

    private class TimeElapseAdapter extends RecyclerView.Adapter<TimeUpdateViewHolder> {

        List<TimeElapseItem> mDataList = new ArrayList<>();

        /**
         * Copies the item references into the adapter's own list, so later changes to the caller's
         * list do not shift positions; null leaves the list empty.
         */
        public void setData(List<TimeElapseItem> changeItems) {
            mDataList.clear();
            if (changeItems != null)
                mDataList.addAll(changeItems);
        }

        public TimeElapseItem getItem(int index) {
            return mDataList.get(index);
        }

        @Override
        public TimeUpdateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Falls back to a blank view with a no-op holder when no factory is set or it returns
            // null, since RecyclerView requires a non-null holder.
            if (mItemView != null) {
                TimeUpdateViewHolder viewHolder = mItemView.onCreateViewHolder(parent, viewType);
                if (viewHolder != null) {
                    return viewHolder;
                }
            }
            return new EmptyTimeViewHolder(new View(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(TimeUpdateViewHolder holder, int position) {
            if (mItemView != null) {
                mItemView.onBindViewHolder(holder, getItem(position), getItemViewType(position));
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).viewType();
        }
    }

    private static class EmptyTimeViewHolder extends TimeUpdateViewHolder {

        public EmptyTimeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateTime(TimeElapseItem item) {
            //do nothing
        }
    }
}
