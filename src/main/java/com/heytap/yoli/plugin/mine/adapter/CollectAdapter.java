/*
 * Shows a list of FeedInfo entries in a RecyclerView, with an optional trailing "no more data" row
 * when isShowEnd(true) has been called and the list is not empty. Entries arrive through setData
 * or addData. In MODE_SELECT a row tap toggles the entry's select flag and tells the listener; in
 * MODE_NORMAL it passes the entry and its position to onItemClick. Selection and view-mode changes
 * are sent as named payloads, so bound rows update only their checkbox or its visibility instead
 * of rebinding fully. Selection state is stored on the FeedInfo objects themselves, so every
 * selection query reads mData.
 */
package com.heytap.yoli.plugin.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.ItemNoMoreDataBinding;
import com.heytap.browser.video.common.databinding.ItemRelativeVideoInfoBinding;
import com.heytap.mid_kit.common.bean.FeedInfo;
import com.heytap.mid_kit.common.operator.VideoTypeChecker;
import com.heytap.mid_kit.common.stat_impl.MineStatReporter;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.heytap.yoli.plugin.mine.BR;
import com.heytap.yoli.plugin.mine.CollectItemDiffUtilCallback;
import com.heytap.yoli.plugin.mine.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Limits updateViewMode arguments to MODE_SELECT or MODE_NORMAL; with source retention this is
     * only a lint check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_SELECT, MODE_NORMAL})
    public @interface CollectPreviewMode {
    }

    public static final int MODE_SELECT = 0;
    public static final int MODE_NORMAL = 1;

    /**
     * Payload strings passed to notifyItemChanged; the payload overload of onBindViewHolder
     * matches them to update just the checkbox state or the checkbox visibility.
     */
    private static final String PAYLOAD_SELECT_STATE = "select_state";
    private static final String PAYLOAD_VIEW_MODE = "VIEW_MODE";
    /**
     * Cap read by selectAll(true) and isSelectAll; see those methods for how it bounds a bulk
     * selection.
     */
    public static final int MAX_BATCH_SIZE = 20;
    /**
     * Application context, so the adapter holds no Activity; it is also used for the toast in
     * selectAll and for stat reports.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list; after setData on an empty adapter this is the caller's own list, so later
     * additions and deletions change that list too.
     */
    private List<FeedInfo> mData = new ArrayList<>();
    private CollectItemListener itemClickListener;
    /**
     * Starts as MODE_NORMAL and is read by both bind paths and by the row click handler at tap
     * time, so a mode change also affects rows that are already bound.
     */
    private int viewMode;
    private static final int VIEW_TYPE_ITEM = 1000;
    private static final int VIEW_TYPE_NO_MORE = 1001;
    /**
     * When true, getItemCount adds one footer row after the last entry.
     */
    private boolean isShow;

    public CollectAdapter(Context context) {
        mContext = context.getApplicationContext();
        mInflater = LayoutInflater.from(mContext);
        viewMode = MODE_NORMAL;
    }

    /**
     * Returns the live backing list, not a copy; changing it without a notify call leaves the view
     * out of step.
     */
    public List<FeedInfo> getData() {
        return mData;
    }

    /**
     * Sends no change notification, so the footer appears or disappears only on the next layout or
     * notify call.
     */
    public void isShowEnd(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can be the footer, and only while isShow is set; otherwise the
        // last row is an ordinary entry.
        if (position >= getItemCount() - 1) {
            if (isShow) {
                return VIEW_TYPE_NO_MORE;
            } else {
                return VIEW_TYPE_ITEM;
            }
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored. An empty adapter adopts the list as is and refreshes fully;
     * otherwise the new entries are appended to a copy and DiffUtil compares the old and new lists
     * to produce fine-grained updates.
     */
    public void setData(List<FeedInfo> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (mData == null || mData.isEmpty()) {
            mData = data;
            notifyDataSetChanged();
            return;
        }
        List<FeedInfo> newData = new ArrayList<>(mData);
        newData.addAll(data);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CollectItemDiffUtilCallback(mData, newData));
        // The list is swapped before dispatching, so getItemCount already returns the new size
        // when RecyclerView applies the update events.
        mData = newData;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Appends in place and notifies only the inserted range: with 8 existing and 5 new entries,
     * positions 8 to 12 are inserted. Null or empty input changes nothing.
     */
    public void addData(List<FeedInfo> feedListInfos) {
        if (feedListInfos == null || feedListInfos.isEmpty()) {
            return;
        }
        int oldSize = 0;
        if (mData == null || mData.isEmpty()) {
            mData = new ArrayList<>();
        } else {
            oldSize = mData.size();
        }
        mData.addAll(feedListInfos);
        notifyItemRangeInserted(oldSize, feedListInfos.size());
    }

    static class NoMoreDataHolder extends RecyclerView.ViewHolder {
        private ItemNoMoreDataBinding binding;

        public NoMoreDataHolder(ItemNoMoreDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemNoMoreDataBinding getBind() {
            return binding;
        }
    }

    static class VideoInfoHolder extends RecyclerView.ViewHolder {

        private ItemRelativeVideoInfoBinding binding;

        public VideoInfoHolder(ItemRelativeVideoInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemRelativeVideoInfoBinding getBind() {
            return binding;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // isShow is checked again, so a footer view type requested after isShowEnd(false) still
        // gets a video row.
        if (VIEW_TYPE_NO_MORE == viewType && isShow) {
            ItemNoMoreDataBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_no_more_data, parent, false);
            holder = new NoMoreDataHolder(binding);
        } else {
            ItemRelativeVideoInfoBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_relative_video_info, parent, false);
            holder = new VideoInfoHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The footer row has no FeedInfo behind it, so both bind paths stop there before indexing
        // mData.
        super.onBindViewHolder(holder, position, payloads);
        if (position >= getItemCount() - 1 && isShow) {
            return;
        }
        // An empty payload list means a full bind. Otherwise each payload string updates one part
        // of the row, and unknown payloads are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            FeedInfo feedInfo = mData.get(position);
            Object payload;
            for (int i = 0; i < payloads.size(); i++) {
                payload = payloads.get(i);
                switch (String.valueOf(payload)) {
                    case PAYLOAD_SELECT_STATE:
                        ((VideoInfoHolder) holder).getBind().checkBox.setState(feedInfo.isSelect() ? NearCheckBox.Companion.getSELECT_ALL() : NearCheckBox.Companion.getSELECT_NONE());
                        break;
                    // The checkbox is visible only in MODE_SELECT.
                    case PAYLOAD_VIEW_MODE:
                        ((VideoInfoHolder) holder).getBind().setIsVisible(viewMode == MODE_NORMAL ? false : true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= getItemCount() - 1 && isShow) {
            return;
        }
        final FeedInfo feedInfo = mData.get(position);
        VideoInfoHolder infoHolder = (VideoInfoHolder) holder;
        infoHolder.getBind().setIsFirst(position == 0);
        infoHolder.getBind().setMode(feedInfo.conversionToInfo());
        infoHolder.getBind().setVariable(BR.isVisible, viewMode == MODE_NORMAL ? false : true);
        infoHolder.getBind().checkBox.setState(feedInfo.isSelect() ? NearCheckBox.Companion.getSELECT_ALL() : NearCheckBox.Companion.getSELECT_NONE());
        infoHolder.getBind().executePendingBindings();
        // The listener is set again on every bind, replacing the one on a recycled view; the
        // position it reports is the value captured when the row was bound.
        infoHolder.getBind().getRoot().setOnClickListener(v -> {
            // In select mode a tap only toggles the selection and calls onItemSelect; onItemClick
            // is never called.
            if (viewMode == MODE_SELECT) {
                updateSelectState(feedInfo);
                if (itemClickListener != null) {
                    itemClickListener.onItemSelect();
                }
                return;
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(feedInfo, position);
            }
        });
        // Only non-small videos get a FeedsVideoInterestInfo tag under R.id.tag_show; small-video
        // entries are gathered separately by getSmallList.
        if (!VideoTypeChecker.isSmallVideo(feedInfo.getChannelId())) {
            FeedsVideoInterestInfo info = FeedInfo.convertCollectMode(mData.get(position));
            infoHolder.getBind().getRoot().setTag(R.id.tag_show, info);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer, whatever isShow is.
        if (mData.size() == 0) {
            return 0;
        }
        if (!isShow) {
            return mData.size();
        } else {
            return mData.size() + 1;
        }

    }

    /**
     * Clearing walks the whole list. Selecting marks entries from index 0 and stops, with a toast,
     * once index MAX_BATCH_SIZE has been marked. A list of MAX_BATCH_SIZE entries or fewer is
     * therefore selected completely with no toast.
     */
    public void selectAll(boolean select) {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(select);
            notifyItemChanged(i, PAYLOAD_SELECT_STATE);
            if (select && i >= MAX_BATCH_SIZE) {
                ToastCompat2.makeText(mContext, R.string.mine_tab_max_batch_cancel_collect).show();
                break;
            }
        }
    }

    /**
     * True when every entry is selected or when the selection has reached the batch cap. With 50
     * entries and 20 selected it returns true; with 5 entries and 3 selected it returns false;
     * with nothing selected it returns false.
     */
    public boolean isSelectAll() {
        if (mData == null || mData.size() <= 0) {
            return false;
        }
        List<FeedInfo> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            FeedInfo feedInfo = mData.get(i);
            if (feedInfo.isSelect()) {
                list.add(feedInfo);
            }
        }
        if (list.size() <= 0) {
            return false;
        } else if (list.size() >= MAX_BATCH_SIZE) {
            return true;
        } else {
            return list.size() == mData.size();
        }
    }

    /**
     * Finds the first entry with the same id, flips its flag and sends only the select-state
     * payload; if no id matches, nothing changes.
     */
    public void updateSelectState(FeedInfo infos) {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            FeedInfo result = mData.get(i);
            if (result.getId().equals(infos.getId())) {
                result.setSelect(!result.isSelect());
                notifyItemChanged(i, PAYLOAD_SELECT_STATE);
                break;
            }
        }
    }


    /**
     * Switching mode in either direction clears every selection, then sends the view-mode payload
     * to each row so checkboxes appear or hide without a full rebind.
     */
    public void updateViewMode(@CollectPreviewMode int mode) {
        viewMode = mode;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect()) {
                mData.get(i).setSelect(false);
                notifyItemChanged(i, PAYLOAD_SELECT_STATE);
            }
            notifyItemChanged(i, PAYLOAD_VIEW_MODE);
        }
    }

    /**
     * Stops at the first selected entry; an empty list gives false.
     */
    public boolean isHaveSelectData() {
        boolean isHave = false;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect()) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }


    /**
     * Converts each small-video entry and skips null items; the result is a new list and is empty
     * when there is no data.
     */
    public ArrayList<FeedsVideoInterestInfo> getSmallList() {
        ArrayList<FeedsVideoInterestInfo> list = new ArrayList<>();
        if (mData == null || mData.size() <= 0) {
            return list;
        }
        for (int i = 0; i < mData.size(); i++) {
            FeedInfo feedInfo = mData.get(i);
            if (feedInfo != null) {
                if (VideoTypeChecker.isSmallVideo(feedInfo.getChannelId())) {
                    FeedsVideoInterestInfo info = FeedInfo.convertCollectMode(feedInfo);
                    list.add(info);
                }

            }
        }
        return list;
    }


    /**
     * Removes only the first entry whose id matches, compared with TextUtils.equals. When the list
     * becomes empty a full refresh is used, because getItemCount then drops to zero and the footer
     * row goes as well.
     */
    public void deleteInfo(FeedInfo feedInfo) {
        if (mData == null || mData.size() <= 0) {
            return;
        }

        for (int i = 0; i < mData.size(); i++) {
            FeedInfo result = mData.get(i);
            if (TextUtils.equals(feedInfo.getId(), result.getId())) {
                mData.remove(i);
                if (mData.size() == 0) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRemoved(i);
                }
                // The stat report uses the removed entry and the index it had before removal.
                String videoType = VideoTypeChecker.isSmallVideo(result.getChannelId()) ? "smallVideo" : "shortVideo";
                MineStatReporter.delectVideo(mContext, "4004", result.getTitle(), result.getId(), videoType, result.getSource(), i);
                break;
            }
        }
    }

    /**
     * Callbacks for row taps: onItemClick in normal mode, and onItemSelect after each toggle in
     * select mode.
     */
    public interface CollectItemListener {

        void onItemClick(FeedInfo mInfo, int position);

        void onItemSelect();

    }

    public void setOnItemClickListener(CollectItemListener listener) {
        this.itemClickListener = listener;
    }
}
