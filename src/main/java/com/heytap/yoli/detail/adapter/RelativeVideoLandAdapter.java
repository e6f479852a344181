/*
 * Shows at most the first two related articles in a RecyclerView, binding each row through data
 * binding from an ArticleInfo converted from the protobuf article. On the first call, setData
 * announces the new rows as inserts. Later calls diff the capped old and new lists by id and by
 * equality before swapping the list, so rows change individually. Taps go to an optional
 * ItemClickListener with the row view, the article captured at bind time and the adapter position
 * read at tap time.
 */
package com.heytap.yoli.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ItemPlaybackEndLandBinding;

import java.util.List;

public class RelativeVideoLandAdapter extends RecyclerView.Adapter<RelativeVideoLandAdapter.RelativeVideoholder> {
    private List<PbFeedList.Article> mDatas;
    private Context mAppContext;
    private LayoutInflater inflater;

    public RelativeVideoLandAdapter(@NonNull Context context) {
        mAppContext = context;
        inflater = LayoutInflater.from(mAppContext);
    }

    /**
     * The insert branch runs when no list is held, either on the first call or after a previous
     * call passed null, which leaves mDatas null again.
     */
    public void setData(final List<PbFeedList.Article> articles) {
        if (mDatas == null) {
            mDatas = articles;
            if (articles == null) {
                return;
            }
            // Only up to two rows are announced, matching the cap in getItemCount; for example, 5
            // articles announce 2 inserts.
            notifyItemRangeInserted(0, articles.size() < 2 ? articles.size() : 2);
        } else {
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    // Both list sizes use the same cap of two as getItemCount so the diff covers
                    // exactly the shown rows; for example, old 4 and new 1 gives 2 old and 1 new,
                    // so one removal is dispatched.
                    return mDatas.size() < 2 ? mDatas.size() : 2;
                }

                @Override
                public int getNewListSize() {
                    return articles == null ? 0 : (articles.size() < 2 ? articles.size() : 2);
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    final String newItemId = articles == null ? null : articles.get(newItemPosition).getId();
                    return TextUtils.equals(mDatas.get(oldItemPosition).getId(), newItemId);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Whole articles are compared, so an article whose other fields differ is rebound.
                    return articles != null && mDatas.get(oldItemPosition).equals(articles.get(newItemPosition));
                }
            });
            // The list is swapped before dispatching so the adapter already reports the new rows
            // when RecyclerView reacts to the notifications.
            mDatas = articles;
            result.dispatchUpdatesTo(this);
        }
    }

    @NonNull
    @Override
    public RelativeVideoholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the row view itself.
        ItemPlaybackEndLandBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_playback_end_land, parent, false);
        return new RelativeVideoholder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RelativeVideoholder holder, int position) {
        // The article is converted to ArticleInfo on every bind and pushed through
        // executePendingBindings so the row shows it immediately rather than on the next frame.
        PbFeedList.Article model = mDatas.get(position);
        ArticleInfo info = ArticleInfo.convortArticleToInfo(model);
        holder.getBinding().setMode(info);
        holder.getBinding().executePendingBindings();
        // The model is captured at bind time; the position is read when the row is tapped. With
        // no listener set, taps are ignored.
        holder.getBinding().getRoot().setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(holder.mView, model, holder.getAdapterPosition());
            }
        });
    }

    // At most two related videos are shown.
    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size() < 2 ? mDatas.size() : 2;
    }

    /**
     * Can be set or replaced at any time, because the bind-time click handler reads the field when
     * the tap happens.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemClickListener itemClickListener;

    /**
     * Keeps the row's root view and binding so binding a row needs no view lookups.
     */
    public static class RelativeVideoholder extends RecyclerView.ViewHolder {
        private View mView;
        private ItemPlaybackEndLandBinding binding;

        public RelativeVideoholder(@NonNull View itemView, ItemPlaybackEndLandBinding binding) {
            super(itemView);
            mView = itemView;
            this.binding = binding;
        }

        public ItemPlaybackEndLandBinding getBinding() {
            return binding;
        }
    }

    public interface ItemClickListener {
        /**
         * The position comes from getAdapterPosition and can be RecyclerView.NO_POSITION if the
         * row is no longer in the adapter.
         */
        void onItemClicked(View view, PbFeedList.Article article, int postion);
    }
}
