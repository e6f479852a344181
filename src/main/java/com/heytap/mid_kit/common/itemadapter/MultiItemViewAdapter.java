/*
 * Feeds a list of mixed items to a RecyclerView, handing creation, binding and recycling of each
 * view type to the item adapter that an ItemViewRegistry returns for it. Data changes go through
 * setDatas, addDatas, addItem, deleteItem and updateItem, each with its notify call. Exposure
 * works as a pipeline: attached views become collection records, scrolling moves enough-visible
 * ones to the exposure list, detaching stamps an end time, and an idle scroll reports those shown
 * long enough. Observers are wrapped so data changes also report visible items;
 * setItemViewBaseFactory must be called before use.
 */
package com.heytap.mid_kit.common.itemadapter;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.mid_kit.common.itemadapter.a.ActivityResultListener;
import com.heytap.mid_kit.common.itemadapter.a.AutoPlayable;
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter;
import com.heytap.mid_kit.common.itemadapter.a.ItemViewRegistry;
import com.heytap.mid_kit.common.itemadapter.a.OrientationListener;
import com.heytap.mid_kit.common.itemadapter.a.ScrollListener;
import com.heytap.mid_kit.common.utils.DiffUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;
import com.heytap.yoli.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class MultiItemViewAdapter<T extends BaseDataInfo, H extends MultiItemViewAdapter.ViewHolder>
        extends RecyclerView.Adapter<H> {
    private static final String TAG = "MultiItemViewAdapter";
    /**
     * Supplies the item adapter and view holder for each view type; every lifecycle callback below
     * dereferences it.
     */
    protected ItemViewRegistry<T, H> mItemViewBaseFactory;

    protected List<T> mDataList = new ArrayList<>();
    protected FeedsContext mFeedsContext;

    private float mOutPercent;//曝光view需要出现在屏幕的百分比
    private long mExposureTime;//最少需要显示的时间
    /**
     * Records for attached views that have not yet passed the visibility check; a record leaves
     * when it passes or when its view detaches.
     */
    private List<ExposureItem<T>> mCollectionDatas = new ArrayList<>();
    /**
     * Records stay here until getExposureList reports them or drops them for being too short.
     */
    private List<ExposureItem<T>> mExposureDatas = new ArrayList<>();//采集到可以曝光的数据
    private ExposureListener<T> mOnItemsExposured;
    private ExposureFilter<T> mOnItemExposureFilter;
    protected ItemIdentity<T> mItemIdentity;
    /**
     * Maps each caller's observer to the wrapper actually registered, so unregistering removes the
     * right object.
     */
    private final Map<RecyclerView.AdapterDataObserver, ObserverWrapper> mObserverWrappers = new HashMap<>();

    /**
     * A null context is rejected at once, since attach, detach and setParam dereference it.
     */
    public MultiItemViewAdapter(FeedsContext feedsContext) {
        if (feedsContext != null) {
            mFeedsContext = feedsContext;
        } else {
            throw new IllegalArgumentException("feeds context must not be null");
        }
    }


    public void setItemViewBaseFactory(@NonNull ItemViewRegistry itemViewBaseFactory) {
        mItemViewBaseFactory = itemViewBaseFactory;
    }

    public void setItemIdentity(@NonNull ItemIdentity<T> itemIdentity) {
        mItemIdentity = itemIdentity;
    }

    /**
     * The registry's item adapter inflates the entity, the registry builds the holder around it,
     * and the adapter then gets its own creation hook.
     */
    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewAdapter<T, H> itemViewBase = mItemViewBaseFactory.getItemViewAdapter(viewType);
        ItemEntity itemEntity = itemViewBase.inflate(parent);
        H viewHolder = mItemViewBaseFactory.getItemViewHolder(viewType, itemEntity);
        View root = getViewRoot(itemEntity);
        if (null != root) {
            // Tags the root with its holder so code holding only the view can find the holder.
            root.setTag(R.id.tag_holder, viewHolder);
        }
        itemViewBase.onCreateViewHolder(viewHolder, parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        mItemViewBaseFactory.getItemViewAdapter(holder.getItemViewType()).onBindViewHolder(holder, position);
    }

    /**
     * Returns 0 for an empty list, an out-of-range position or a null entry, so the registry must
     * handle type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (!ListUtils.isListEmpty(mDataList)) {
            if (ListUtils.isIndexValidate(mDataList, position) && null != mDataList.get(position)) {
                return mDataList.get(position).getViewType();
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onViewRecycled(@NonNull H holder) {
        super.onViewRecycled(holder);
        mItemViewBaseFactory.getItemViewAdapter(holder.getItemViewType()).onViewRecycled(holder);
    }

    /**
     * Every attached view gets a collection record; its start time is set now only if it is
     * already visible enough, otherwise onScrolled sets it later.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull H holder) {
        ExposureItem<T> all = new ExposureItem<>();
        all.mPosition = holder.getAdapterPosition();
        all.item = getItem(all.mPosition);
        all.view = holder.getBinding().getRoot();
        mCollectionDatas.add(all);
        super.onViewAttachedToWindow(holder);
        if (innerCheckExposureData(all)) {
            all.mStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull H holder) {
        // Collection records are matched by root view, exposure records by position and root view,
        // so a record left by another holder is not touched.
        Iterator<ExposureItem<T>> iterator = mCollectionDatas.iterator();
        while (iterator.hasNext()) {
            ExposureItem item = iterator.next();
            if (holder.getBinding().getRoot() == item.view) {
                iterator.remove();
            }
        }
        // Stamps the end time of matching exposure records so getExposureList can measure how long
        // they were shown.
        for (ExposureItem<T> item : mExposureDatas) {
            if (holder.getAdapterPosition() == item.mPosition && holder.getBinding().getRoot() == item.view) {
                item.endTime = System.currentTimeMillis();
            }
        }
        super.onViewDetachedFromWindow(holder);
        mItemViewBaseFactory.getItemViewAdapter(holder.getItemViewType()).onViewRecycled(holder);
    }

    /**
     * The wrapper, not the caller's observer, is registered, so every data change passes through
     * ObserverWrapper first.
     */
    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        ObserverWrapper wrapper = new ObserverWrapper(observer);
        mObserverWrappers.put(observer, wrapper);
        super.registerAdapterDataObserver(wrapper);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        ObserverWrapper wrapper = mObserverWrappers.remove(observer);
        // Falls back to the observer itself when no wrapper is known for it.
        super.unregisterAdapterDataObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so getVisibleExposureList can walk the current children; cleared again on detach.
        mFeedsContext.mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clears the field only when it still points at this RecyclerView, so an attachment made
        // since then is kept.
        if (mFeedsContext.mRecyclerView == recyclerView) {
            mFeedsContext.mRecyclerView = null;
        }
    }

    /**
     * Reports the items visible on resume; this requires the adapter to be attached, as
     * getVisibleExposureList reads mRecyclerView.
     */
    public void onResume(boolean userVisibleHint) {
        exposureVisible();
    }

    public void onPause(boolean userVisibleHint) {
    }

    /**
     * Offers the result to each item adapter that listens for it, stopping at the first that
     * returns true.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Collection<ItemViewAdapter<T, H>> viewBases = mItemViewBaseFactory.getItemViewAdapterMap().values();
        for (ItemViewAdapter<T, H> base : viewBases) {
            if (base instanceof ActivityResultListener && ((ActivityResultListener) base).onActivityResult(requestCode, resultCode, data)) {
                break;
            }
        }
    }

    /**
     * Returns true as soon as one orientation listener consumes the change; the rest are not
     * called.
     */
    public boolean onOrientationLand(boolean userVisibleHint) {
        Collection<ItemViewAdapter<T, H>> itemAdaters = mItemViewBaseFactory.getItemViewAdapterMap().values();
        for (ItemViewAdapter<T, H> itemAdapter : itemAdaters) {
            if (itemAdapter instanceof OrientationListener
                    && ((OrientationListener) itemAdapter).onOrientationLand(userVisibleHint)) {
                return true;
            }
        }
        return false;
    }

    public boolean onOrientationPort(boolean userVisibleHint) {
        Collection<ItemViewAdapter<T, H>> itemAdaters = mItemViewBaseFactory.getItemViewAdapterMap().values();
        for (ItemViewAdapter<T, H> itemAdapter : itemAdaters) {
            if (itemAdapter instanceof OrientationListener
                    && ((OrientationListener) itemAdapter).onOrientationPort(userVisibleHint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must be driven by the host's scroll listener: it forwards the scroll to scroll-aware item
     * adapters, then promotes collection records that have become visible enough.
     */
    public void onScrolled(int dx, int dy) {
        Collection<ItemViewAdapter<T, H>> viewBases = mItemViewBaseFactory.getItemViewAdapterMap().values();
        for (ItemViewAdapter<T, H> base : viewBases) {
            if (base instanceof ScrollListener) {
                ((ScrollListener) base).onScrolled(dx, dy);
            }
        }
        Iterator<ExposureItem<T>> iterator = mCollectionDatas.iterator();
        while (iterator.hasNext()) {
            ExposureItem<T> item = iterator.next();
            if (innerCheckExposureData(item)) {
                if (item.mStartTime == 0) {
                    item.mStartTime = System.currentTimeMillis();
                }
                // A record that fails the filter is still removed from the collection below, so it
                // is never checked again.
                if (mOnItemExposureFilter == null || mOnItemExposureFilter.filter(item)) { //是否需要满足曝光条件
                    mExposureDatas.add(item);
                }
                iterator.remove();
            }
        }
    }

    /**
     * Only an idle state flushes exposures, so reports come in batches after scrolling stops.
     */
    public void onScrollStateChanged(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            List<ExposureItem<T>> list = getExposureList(mExposureDatas);
            if (!list.isEmpty()) {
                if (mOnItemsExposured != null) {
                    mOnItemsExposured.exposureItems(list);
                }
            }
        }
    }

    /**
     * Returns null when the item adapter for that position's view type does not implement
     * AutoPlayable.
     */
    @Nullable
    public AutoPlayable<H> getPlayableItemViewBase(int position) {
        ItemViewAdapter<T, H> base = mItemViewBaseFactory.getItemViewAdapter(getItemViewType(position));
        if (base instanceof AutoPlayable) {
            return (AutoPlayable) base;
        }
        return null;
    }

    /**
     * mParams is set only by the FeedsContext constructor that takes a map; with the no-argument
     * constructor it stays null.
     */
    @Deprecated
    public void setParam(String key, @NonNull Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mFeedsContext.mParams.put(key, value);
    }


    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Returns the held list itself when it is an ArrayList, so changes to the result change the
     * adapter's data; other list types are copied.
     */
    public ArrayList<T> getDataArrayList() {
        if(ListUtils.isListEmpty(mDataList)) {
            return new ArrayList<>();
        }
        if(mDataList instanceof ArrayList) {
            return (ArrayList<T>) mDataList;
        }
        return new ArrayList<>(mDataList);
    }

    protected void willSetNewInfos(List<T> addList, List<T> orgDataList) {
    }

    /**
     * An empty or null list is ignored, so this cannot clear the adapter; clearAll does that.
     */
    public void setDatas(List<T> datas) {
        if (ListUtils.isListEmpty(datas)) {
            return;
        }
        logWhenAddData(datas, false);
        if (ListUtils.isListEmpty(mDataList)) {
            // The caller's list is kept as is, so later addDatas or deleteItem calls write into
            // it.
            mDataList = datas;
            notifyItemRangeInserted(0, mDataList.size());
        } else {
            // Without an ItemIdentity the whole list is replaced and redrawn; with one, DiffUtil
            // dispatches only the differences.
            willSetNewInfos(datas, mDataList);
            if (mItemIdentity == null) {
                mDataList = datas;
                notifyDataSetChanged();
            } else {
                DiffUtil.DiffResult diffResult = null;
                // Short lists are padded from the head of the old list: 2 new items against 10 old
                // give count 2, so the new list is the 2 new items plus old items 0 and 1.
                if (datas.size() < 4) {//查看是否够4个不够就补齐
                    int count = 4 - datas.size();
                    List<T> newNeedList = new ArrayList<>(datas);
                    // If the old list is shorter than the gap, all of it is appended and the
                    // result stays under four items.
                    if (count > mDataList.size()) {//补齐
                        newNeedList.addAll(mDataList);
                    } else {
                        newNeedList.addAll(mDataList.subList(0, count));
                    }
                    diffResult = DiffUtils.calculateDiff(mDataList, newNeedList, mItemIdentity);
                    mDataList = newNeedList;
                } else {
                    diffResult = DiffUtils.calculateDiff(mDataList, datas, mItemIdentity);
                    mDataList = datas;
                }
                diffResult.dispatchUpdatesTo(this);
            }
        }
    }

    /**
     * Duplicates are judged by the item's equals through contains, and are logged and dropped
     * before insertion.
     */
    public void addDatas(List<T> datas) {
        if (ListUtils.isListEmpty(datas)) {
            return;
        }
        List<T> addDatas = new ArrayList<>(datas);
        if (!ListUtils.isListEmpty(mDataList)) { //去重
            Iterator<T> iterator = addDatas.iterator();
            while (iterator.hasNext()) {
                T info = iterator.next();
                boolean isDup = mDataList.contains(info);
                if (isDup) {
                    CommonLog.v(TAG, "[id:%s,title:%s] is dup", info.getId(), info.getTitle());
                    iterator.remove();
                }
            }
        }
        logWhenAddData(addDatas, true);
        // The old count is the start of the inserted range: with 10 items and 3 kept, positions 10
        // to 12 are notified.
        final int preSize = getItemCount();
        final int sz = addDatas.size();
        mDataList.addAll(addDatas);
        notifyItemRangeInserted(preSize, sz);
    }

    /**
     * The position may equal the item count, which appends; anything outside 0 to count is
     * ignored.
     */
    public void addItem(T item, int position) {
        if (position < 0 || position > getItemCount()) {
            return;
        }
        mDataList.add(position, item);
        onItemInserted(position, item);
        notifyItemInserted(position);
    }

    public T getItem(int position) {
        boolean b = ListUtils.isListEmpty(mDataList);
        if (!b) {
            if (ListUtils.isIndexValidate(mDataList, position)) {
                return mDataList.get(position);
            }
        }
        return null;
    }

    /**
     * Returns the removed item, or null for an empty list or invalid index; a null entry is
     * removed without the callback or notification.
     */
    public T deleteItem(int position) {
        T info = null;
        if (!ListUtils.isListEmpty(mDataList) && ListUtils.isIndexValidate(mDataList, position)) {
            info = mDataList.remove(position);
            if (info != null) {
                onItemRemoved(info);
                notifyItemRemoved(position);
            }
        }
        return info;
    }

    /**
     * Removes only the first item whose id matches, redraws the whole list and returns the
     * remaining size.
     */
    public int deleteItem(String id) {
        if (ListUtils.isListEmpty(mDataList)) {
            return 0;
        }
        T item = null;
        Iterator<T> it = mDataList.iterator();
        while (it.hasNext()) {
            T next = it.next();
            if (TextUtils.equals(next.getId(), id)) {
                it.remove();
                item = next;
                break;
            }
        }
        if (item != null) {
            onItemRemoved(item);
            notifyDataSetChanged();
        }
        return mDataList.size();
    }

    /**
     * Scans start to end inclusive and replaces only the first item with the same id; for start 2
     * and end 5, positions 2 to 5 are checked.
     */
    public void updateItem(T item, int start, int end) {
        if (ListUtils.isListEmpty(mDataList)) {
            return;
        }
        // end must be a valid index and is checked as well.
        if (start < 0 || start > end || end >= mDataList.size()) {
            return;
        }
        while (start <= end) {
            if (mDataList.get(start).getId().equals(item.getId())) {
                mDataList.set(start, item);
                onItemUpdated(item);
                notifyItemChanged(start);
                return;
            }
            start++;
        }
    }

    /**
     * Returns -1 both for an empty list and for an item that is absent.
     */
    public int indexOfItem(T item) {
        if (ListUtils.isListEmpty(mDataList)) {
            return -1;
        }
        return mDataList.indexOf(item);
    }

    public void clearAll() {
        // A new list is used, since the current one may be the caller's list.
        mDataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public FeedsContext getFeedsContext() {
        return mFeedsContext;
    }

    protected void onItemInserted(int position, T item) {
    }

    protected void onItemRemoved(T item) {
    }

    protected void onItemUpdated(T item) {
    }

    public void setOutPercent(float outPercent) {
        mOutPercent = outPercent;
    }

    public void setExposureTime(long exposureTime) {
        mExposureTime = exposureTime;
    }

    /**
     * Both values are simply assigned; passing null clears the listener, and a null filter lets
     * every visible record through.
     */
    public void setExposureFunc(ExposureListener<T> onItemsExposured
            , ExposureFilter<T> filter) {
        if (mOnItemsExposured != onItemsExposured) {
            mOnItemsExposured = onItemsExposured;
        }
        if (mOnItemExposureFilter != filter) {
            mOnItemExposureFilter = filter;
        }
    }

    /**
     * Runs only in debug builds and logs each item's id and title.
     */
    private void logWhenAddData(List<T> list, boolean add) {
        if (!CommonBuildConfig.DEBUG) {
            return;
        }
        if (ListUtils.isListEmpty(list)) {
            return;
        }
        Iterator<T> iterator = list.iterator();
        if (add) {
            CommonLog.i(TAG, "add video list---------");
        } else {
            CommonLog.i(TAG, "set video list---------");
        }
        while (iterator.hasNext()) {
            BaseDataInfo info = iterator.next();
            CommonLog.i(TAG, "[id:%s][title:%s]", info.getId(), info.getTitle());
        }
    }


    /**
     * The inflated entity may be a plain View or a data binding; anything else yields null and no
     * tag is set.
     */
    private View getViewRoot(ItemEntity itemEntity) {
        Object entity = itemEntity.getEntity();
        View view = null;
        if (entity instanceof View) {
            view = (View) entity;
        } else if (entity instanceof ViewDataBinding) {
            view = ((ViewDataBinding) entity).getRoot();
        }
        return view;
    }

    /**
     * Needs the visible height to reach the measured height times mOutPercent: a 400 px view at
     * 0.5 needs 200 px on screen, while the default 0 passes any visible view.
     */
    private boolean innerCheckExposureData(ExposureItem<T> item) {
        Rect rect = new Rect();
        boolean show = item.view.getGlobalVisibleRect(rect);
        return show && rect.height() >= item.view.getMeasuredHeight() * mOutPercent;
    }

    /**
     * Removes and returns records shown for at least mExposureTime; detached ones that were too
     * short are removed without being reported.
     */
    private List<ExposureItem<T>> getExposureList(List<ExposureItem<T>> list) {
        List<ExposureItem<T>> exposureList = new ArrayList<>();
        Iterator<ExposureItem<T>> iterator = list.iterator();
        while (iterator.hasNext()) {
            ExposureItem<T> exposureItem = iterator.next();
            if (exposureItem.endTime != 0) {
                // With mExposureTime 1000, a record started at 5000 and detached at 5600 is
                // dropped.
                if (exposureItem.endTime - exposureItem.mStartTime >= mExposureTime) {
                    exposureList.add(exposureItem);
                }
                iterator.remove();
            } else {
                // A record still on screen is reported once it has been shown long enough, with
                // the current time as its end time; otherwise it waits for a later flush.
                long currentTime = System.currentTimeMillis();
                if ((currentTime - exposureItem.mStartTime) >= mExposureTime) {
                    exposureItem.endTime = currentTime;
                    exposureList.add(exposureItem);
                    iterator.remove();
                }
            }
        }
        return exposureList;
    }

    private List<ExposureItem<T>> getVisibleExposureList(int positionStart, int itemCount) {
        // Reads the RecyclerView stored on attach, so this needs the adapter to be attached.
        RecyclerView recyclerView = getFeedsContext().mRecyclerView;
        List<ExposureItem<T>> exposureList = new ArrayList<>();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
            if (childViewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) childViewHolder;
                ExposureItem<T> item = new ExposureItem<>();
                int position = holder.getAdapterPosition();
                // -1, -1 means every child is considered; with a range, children before
                // positionStart are skipped and the loop stops at the first child past its end.
                if (positionStart >= 0 && itemCount > 0) {//过滤间隔之外的数据
                    if (position < positionStart) {
                        continue;
                    }
                    if (position >= positionStart + itemCount) { //不用遍历了
                        break;
                    }
                }
                item.mPosition = position;
                item.item = getItem(item.mPosition);
                item.view = holder.getBinding().getRoot();
                if (innerCheckExposureData(item)) {
                    if (mOnItemExposureFilter == null || mOnItemExposureFilter.filter(item)) {
                        exposureList.add(item);
                    }
                    // The lookup uses ExposureItem equality by position and item reference, so the
                    // collection record for this view is dropped and not reported a second time by
                    // onScrolled.
                    if (mCollectionDatas.contains(item)) {
                        mCollectionDatas.remove(item);
                    }
                }
            }
        }
        return exposureList;
    }

    /**
     * The -1, -1 range means no filtering by position.
     */
    private List<ExposureItem<T>> getVisibleExposureList() {
        return getVisibleExposureList(-1, -1);
    }

    private void exposureVisible() {
        List<ExposureItem<T>> exposureList = getVisibleExposureList();
        if (!ListUtils.isListEmpty(exposureList)) {
            if (mOnItemsExposured != null) {
                mOnItemsExposured.exposureItems(exposureList);
            }
        }
    }

    /**
     * Identifies items by their id and compares contents with equals; subclasses supply the rest
     * of DiffUtils.ItemIdentity.
     */
    public static abstract class ItemIdentity<T extends BaseDataInfo> implements DiffUtils.ItemIdentity<T> {
        @Override
        public String getItemsId(int newItemPosition, List<T> items) {
            return items.get(newItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(T old, T info) {
            return old.equals(info);
        }
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        /**
         * The entity must be a ViewDataBinding, whose root becomes the holder's item view.
         */
        public ViewHolder(ItemEntity itemEntity) {
            super(((ViewDataBinding) itemEntity.getEntity()).getRoot());
            binding = (ViewDataBinding) itemEntity.getEntity();
        }

        public <T extends ViewDataBinding> T getBinding() {
            return (T) binding;
        }
    }

    /**
     * One exposure record: the adapter position, the item at that position, its root view, and the
     * start and end times in milliseconds, 0 meaning not set.
     */
    public static class ExposureItem<T> {
        public int mPosition;
        public long mStartTime;
        public long endTime;
        public View view;
        public T item;

        /**
         * Equality needs the same position and the same item reference; hashCode uses the position
         * only, which is consistent with that.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof ExposureItem)) return false;
            ExposureItem<?> item = (ExposureItem<?>) o;
            return mPosition == item.mPosition &&
                    this.item == item.item;
        }

        @Override
        public int hashCode() {
            return String.valueOf(mPosition).hashCode();
        }
    }

    /**
     * Receives each batch of records that met the visibility and duration rules.
     */
    public interface ExposureListener<T extends BaseDataInfo> {
        void exposureItems(List<ExposureItem<T>> items);
    }

    /**
     * Returns true to keep a visible record for exposure.
     */
    public interface ExposureFilter<T extends BaseDataInfo> {
        boolean filter(ExposureItem<T> item);
    }

    /**
     * Forwards every change to the caller's observer and adds exposure reporting for full
     * refreshes and insertions.
     */
    private class ObserverWrapper extends RecyclerView.AdapterDataObserver {
        RecyclerView.AdapterDataObserver wrapped;

        public ObserverWrapper(RecyclerView.AdapterDataObserver wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public void onChanged() {
            super.onChanged();
            // A full refresh reports everything visible before the caller's observer hears of it.
            exposureVisible();//包含插入，删除，更新操作
            if (wrapped != null) {
                wrapped.onChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            if (wrapped != null) {
                wrapped.onItemRangeInserted(positionStart, itemCount);
            }
            // Runs after the caller's observer so the inserted range is checked against the
            // current children; only visible children inside that range are reported.
            List<ExposureItem<T>> exposureList = getVisibleExposureList(positionStart, itemCount);
            if (!exposureList.isEmpty() && mOnItemsExposured != null) {
                mOnItemsExposured.exposureItems(exposureList);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            if (wrapped != null) {
                wrapped.onItemRangeChanged(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            if (wrapped != null) {
                wrapped.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            if (wrapped != null) {
                wrapped.onItemRangeRemoved(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            if (wrapped != null) {
                wrapped.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }
        }
    }
}
