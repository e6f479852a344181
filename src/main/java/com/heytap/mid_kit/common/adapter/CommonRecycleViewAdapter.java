/*
 * Provides a data-bound RecyclerView adapter base for items that carry a string id. Subclasses
 * supply the item layout and fill each binding with a click callback and an item. The binding is
 * inflated once per holder and gets the callback then. On each bind it gets its item and position.
 * The item list can be replaced outright with setData. addData instead appends only items with
 * unseen ids and lets DiffUtil work out the change notifications.
 */
package com.heytap.mid_kit.common.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseItemInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every view type uses the one layout from getLayoutId, so viewType is ignored when creating
 * holders.
 */
public abstract class CommonRecycleViewAdapter<T extends BaseItemInfo> extends RecyclerView.Adapter<CommonRecycleViewAdapter.CommonViewHolder> {

    /**
     * Both setData and addData replace this reference rather than editing the list in place.
     */
    private List<T> mDataList = new ArrayList<>();
    private ItemClickListener<T> callback;

    public CommonRecycleViewAdapter(ItemClickListener callback) {
        this.callback = callback;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
        // The callback is wired once per holder here, not again on each bind.
        setCallback2Binding(binding, callback);
        return new CommonViewHolder(binding);
    }

    public List<T> getDataList() {
        return mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        setInfo2Binding(holder.getBinding(), mDataList.get(position), position);
        // Applies the new item to the views now rather than on the next frame, so a recycled
        // holder does not briefly show the previous item.
        holder.getBinding().executePendingBindings();
    }

    /**
     * 设置回调事件，在基类中统一setCallback。
     *
     * @param binding  ViewDataBinding对象
     * @param callback ItemClickListener对象
     */
    public abstract void setCallback2Binding(ViewDataBinding binding, ItemClickListener callback);


    /**
     * 设置对应的data，在基类中统一set data。
     *
     * @param binding  ViewDataBinding对象
     * @param itemInfo T对象
     * @param position 在列表中的位置
     */
    public abstract void setInfo2Binding(ViewDataBinding binding, T itemInfo, int position);

    /**
     * Return the layout of item.
     */
    public abstract int getLayoutId();

    /**
     * The caller's list object itself becomes the backing list. A null or empty list is ignored,
     * so this cannot clear the adapter.
     */
    public void setData(List<T> list) {
        if (list != null && !list.isEmpty()) {
            mDataList = list;
            notifyDataSetChanged();
        }
    }



    /**
     * Appends incoming items whose id is not already shown. With old ids [a,b] and new [b,c] the
     * result is [a,b,c], and the diff reports one insertion at position 2. Ids repeated within the
     * incoming list are not filtered against each other.
     */
    public void addData(List<T> list) {
        if (list != null && !list.isEmpty()) {
            // Works on a copy so removing already-present items leaves the caller's list
            // untouched.
            final List<T> newList = new ArrayList<>(list);
            final List<T> combinedList;
            if (mDataList != null && !mDataList.isEmpty()) {
                combinedList = new ArrayList<>(mDataList);
                Iterator<T> iterator = newList.iterator();
                while (iterator.hasNext()) {
                    T info = iterator.next();
                    if (isExistInOld(info)) {
                        iterator.remove();
                    }
                }
            } else {
                combinedList = new ArrayList<>();
            }
            combinedList.addAll(newList);

            // The diff runs while mDataList still holds the old items, which getOldListSize reads
            // through getItemCount.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return getItemCount();
                }

                @Override
                public int getNewListSize() {
                    return getListSize(combinedList);
                }

                // Matches by id. An out-of-range position yields null, and two nulls compare equal
                // under TextUtils.equals.
                boolean isSameItem(int oldItemPosition, int newItemPosition) {
                    String idOfNewItem = null;
                    String idOfOldItem = null;
                    if (newItemPosition < combinedList.size()) {
                        idOfNewItem = combinedList.get(newItemPosition).getId();
                    }

                    if (mDataList != null && oldItemPosition < mDataList.size()) {
                        idOfOldItem = mDataList.get(oldItemPosition).getId();
                    }

                    return TextUtils.equals(idOfNewItem, idOfOldItem);
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return isSameItem(oldItemPosition, newItemPosition);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Contents count as unchanged whenever ids match, so an existing item with a
                    // new payload is not rebound by this diff.
                    return isSameItem(oldItemPosition, newItemPosition);
                }
            });
            // The new list must be in place before dispatching, because the insert notifications
            // make RecyclerView read and bind from mDataList.
            mDataList = combinedList;
            diffResult.dispatchUpdatesTo(CommonRecycleViewAdapter.this);
        }
    }


    private int getListSize(List<T> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * A linear scan over the current list, so filtering n new items against m old ones costs n
     * times m id comparisons.
     */
    private boolean isExistInOld(T info) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (TextUtils.equals(info.getId(), mDataList.get(i).getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the binding so onBindViewHolder can reach it without looking views up again.
     */
    public static class CommonViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public CommonViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }


}
