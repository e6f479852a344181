/*
 * Adds item click and long-click callbacks to a RecyclerView. Each RecyclerView holds one instance
 * in its item_click_support tag, which addTo reuses and removeFrom clears. The instance registers
 * a child attach listener that puts the shared handlers on each child view as it attaches. Those
 * handlers turn the clicked view into its adapter position and pass it to whichever listeners are
 * set.
 */
package com.yy.mobile.ui.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * @名称 ItemClickSupport
 * @描述 给RecyleView的Item添加设置点击监听的类
 */
public class ItemClickSupport {

    private final RecyclerView mRecyclerView;

    private OnItemClickListener2 itemClickListener;

    private OnItemLongClickListener itemLongClickListener;

    /**
     * The position comes from getAdapterPosition and is passed on unchecked, so it can be
     * RecyclerView.NO_POSITION when the item's adapter position is not yet known.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                itemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returns false when no long-click listener is set, so the event is not consumed.
            boolean result = false;
            if (itemLongClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                result = itemLongClickListener.onItemLongClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
            return result;
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (itemClickListener != null) {
                view.setOnClickListener(mOnClickListener);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The tag lets addTo find this instance, so repeated addTo calls do not register a second
        // attach listener.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    /**
     * 获取ItemClickSupport对象
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (itemClickSupport == null) {
            itemClickSupport = new ItemClickSupport(view);
        }
        return itemClickSupport;
    }

    /**
     * 移除ItemClickSupport
     */
    public static ItemClickSupport removeFrom(RecyclerView view) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (itemClickSupport != null) {
            itemClickSupport.detach(view);
        }
        return itemClickSupport;
    }

    /**
     * 设置OnItemClickListener事件
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
        return this;
    }

    /**
     * 设置OnItemLongClickListener事件
     */
    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
        return this;
    }

    /**
     * 设置detach事件
     */
    private void detach(RecyclerView view) {
        // Only stops new children from getting handlers. Children that already have them keep
        // calling through this instance's listener fields.
        view.removeOnChildAttachStateChangeListener(attachStateListener);
        view.setTag(R.id.item_click_support, null);
    }

    /**
     * 自定义OnItemClickListener
     */
    public interface OnItemClickListener2 {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    /**
     * 自定义OnItemLongClickListener
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClicked(RecyclerView recyclerView, int position, View v);
    }
}
