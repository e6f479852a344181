/*
 * Feeds a RecyclerView with reply notices. Each notice is bound through a data-binding layout that
 * also gets the shared click callback and the row position. The list either grows by appending
 * pages or is replaced whole. Once the caller turns on the end flag, one extra "no more data" row
 * follows the last notice. The item count, the view type and the bind step all key off that flag
 * and must agree on it.
 */
package com.heytap.yoli.mine.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.ItemNoMoreDataBinding;
import com.heytap.mid_kit.common.network.pb.PbReplyNotices;
import com.heytap.yoli.mine.ui.R;
import com.heytap.yoli.mine.ui.databinding.ItemReplyBinding;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_REPLY = 100;
    private static final int ITEM_TYPE_NO_MORE = 101;
    private LayoutInflater mInflater;
    /**
     * The adapter owns this list: setData and updataData copy the given notices into it rather
     * than keeping the caller's list.
     */
    private List<PbReplyNotices.ReplyNotice> replyNotices = new ArrayList<>();
    private ReplyCallback callback;
    /**
     * Set from the application context on each construction; because it is static, every adapter
     * instance shares the last value set.
     */
    private static Context mContext;
    /**
     * When true, a trailing footer row is added after the notices; getItemCount, getItemViewType,
     * onCreateViewHolder and onBindViewHolder all read it.
     */
    private boolean isShow;

    public ReplyAdapter(Context context, ReplyCallback callback) {
        mContext = context.getApplicationContext();
        this.callback = callback;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends a page and reports its rows as inserted starting at start, which must equal the list
     * size before the append; e.g. 10 held plus 5 new gives start 10 and rows 10 to 14 inserted.
     */
    public void setData(List<PbReplyNotices.ReplyNotice> datas, int start, int count) {
        replyNotices.addAll(datas);
        //此方法用来显示刷新
        notifyItemRangeInserted(start, datas.size());
    }
    /**
     * Replaces every notice and redraws the whole list; the fragment calls this when a refreshed
     * first page arrives.
     */
    public void updataData(List< PbReplyNotices.ReplyNotice> datas) {
        replyNotices.clear();
        replyNotices.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; the caller must notify the adapter afterwards for the footer to
     * appear.
     */
    public void isShowEnd(boolean isShow) {
        this.isShow = isShow;
    }
    @Override
    public int getItemViewType(int position) {
        // With the footer on, the count is the number of notices plus one, so only the final
        // position becomes the footer; e.g. 5 notices give a count of 6 and position 5 is the
        // footer.
        if (position >= getItemCount() - 1) {
            if (isShow) {
                return ITEM_TYPE_NO_MORE;
            }
        }
        return ITEM_TYPE_REPLY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The footer layout is inflated only for the footer type while the flag is on; every other
        // case gets a reply row.
        if (ITEM_TYPE_NO_MORE == i) {
            if (isShow) {
                ItemNoMoreDataBinding noMoreDataBinding = DataBindingUtil.inflate(mInflater, R.layout.item_no_more_data, viewGroup, false);
                return new NoMoreViewHolder(noMoreDataBinding);
            }
        }
        ItemReplyBinding bind = DataBindingUtil.inflate(mInflater, R.layout.item_reply, viewGroup, false);
        return new ReplyViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The footer row has nothing to bind, so this returns before the notice lookup, which
        // would otherwise index past the end of the list.
        if (i >= getItemCount() - 1) {
            if (isShow) {
                return;
            }
        }

        if (viewHolder instanceof ReplyViewHolder) {
            ReplyViewHolder rvHolder = (ReplyViewHolder) viewHolder;
            // Each row's binding gets its reply, the shared callback and its adapter position, so
            // click handlers in the layout can report which row was tapped.
            rvHolder.getBind().setReplyComment(replyNotices.get(i).getReply());
            rvHolder.getBind().setCallback(callback);
            rvHolder.getBind().setPisition(i);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer, whatever the flag says.
        if (replyNotices.size() == 0) {
            return 0;
        } else {
            if (!isShow) {
                return replyNotices.size();
            }
            return replyNotices.size() + 1;
        }
    }

    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        ItemReplyBinding binding;

        public ReplyViewHolder(ItemReplyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemReplyBinding getBind() {
            return binding;
        }
    }


    static class NoMoreViewHolder extends RecyclerView.ViewHolder {
        private ItemNoMoreDataBinding binding;

        public NoMoreViewHolder(ItemNoMoreDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemNoMoreDataBinding getBind() {
            return binding;
        }
    }
}
