package com.yy.mobile.ui.channeltemplate.template.mobilelive.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * mDataList stays null until the first add or addAll, and the count methods treat null as an empty
 * list.
 */
public abstract class BaseAdapter<T, VH extends BaseHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Listeners are keyed by position, not by item, so they stay at their positions when items are
     * inserted or removed.
     */
    private SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
    private SparseArray<View.OnLongClickListener> longClickListeners = new SparseArray<>();
    protected Context mContext;
    protected List<T> mDataList;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    //取出对应位置的数据,交给子类绑定
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Reached only when getItemCount() is above zero, so mDataList is non-null here.
        final T item = mDataList.get(position);
        onBindViewHolder(holder, position, item);//VH和T都是模板参数.
    }
    //抽象方法:在另一个类当中进行重写
    public abstract void onBindViewHolder(VH holder, int position, T item);

    public void setOnLongClickListener(int position, View.OnLongClickListener longClickListener) {
        longClickListeners.put(position, longClickListener);
    }

    public void setOnClickListener(int position, View.OnClickListener clickListener) {
        clickListeners.put(position, clickListener);
    }

    protected View.OnClickListener getOnClickListener(int position) {
        return clickListeners.get(position);
    }

    public void addItem(T item) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.add(item);
        notifyItemChanged(mDataList.size() - 1);
    }

    public void addItem(T item, int location) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.add(location, item);
        notifyItemChanged(location);
    }

    /**
     * Replaces the whole list rather than appending. A null list throws after the old data has
     * already been cleared.
     */
    public void addAll(List<T> ts) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();//若有旧数据,清除旧数据
        }
        mDataList.addAll(ts);//加载数据
        notifyDataSetChanged();//整体刷新所有item
    }

    public void removeItem(T t) {
        if (mDataList == null) {//无数据直接返回
            return;
        }

        // indexOf and remove(t) both use equals, so only the first matching item is removed, at
        // the same index that is notified.
        int index = mDataList.indexOf(t);//取出所要移除的项
        if (index != -1 && index <= mDataList.size()) {//索引号合理
            mDataList.remove(t);//移除项
            notifyItemRemoved(index);//更新所该项
        }

        //Cannot call this method in a scroll callback. Scroll callbacks might be run during a measure & layout pass where you cannot change the RecyclerView data. Any method call that might change the structure of the RecyclerView or the adapter contents should be postponed
    }

    public void removeItem(int location) {
        if (mDataList == null) {//无数据直接返回
            return;
        }

        // A location outside 0..size-1 is ignored without any notification.
        if (location != -1 && location < mDataList.size()) {//索引号合理
            mDataList.remove(location);//移除项
            notifyItemRemoved(location);//更新所该项
        }

        //Cannot call this method in a scroll callback. Scroll callbacks might be run during a measure & layout pass where you cannot change the RecyclerView data. Any method call that might change the structure of the RecyclerView or the adapter contents should be postponed
    }

    public void clear() {
        if (mDataList == null) {
            return;
        }
        mDataList.clear();
        notifyDataSetChanged();//更新所有item
    }

    /**
     * Same value as getItemCount(), so callers can use it without the RecyclerView contract.
     */
    public int getTotalCount() {
        if (mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }

    /**
     * Not null-guarded; location must be below getTotalCount(), or this throws.
     */
    public T getItem(int location) {
        return mDataList.get(location);
    }

    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }
}
