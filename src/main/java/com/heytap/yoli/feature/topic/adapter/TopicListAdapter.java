/*
 * Feeds a RecyclerView with a topic page made of four kinds of row: a picture header at position
 * 0, a description at position 1, one row per stored video, and a closing footer row. A video
 * row's index in the data list is its adapter position minus DATA_OFFSET, and the item count is
 * the list size plus three. setDatas stores the topic, album and paging flag, and appends or
 * installs videos. delete and updateItem change single entries. The payload form of
 * onBindViewHolder redraws the counters of a changed video without a full rebind.
 */
package com.heytap.yoli.feature.topic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.mid_kit.common.bean.DislikeEvent;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.mid_kit.common.utils.ScreenUtils2;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ItemFragmentEndBinding;
import com.heytap.yoli.databinding.ItemFragmentVideolistBinding;
import com.heytap.yoli.databinding.ItemTopicDescBinding;
import com.heytap.yoli.databinding.ItemTopicPicBinding;
import com.heytap.yoli.feature.FeatureTool;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.Videoholder> {

    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_END = 4;
    public static final int TYPE_DESC = 3;
    /**
     * Number of header rows (picture and description) before the first video; adapter position
     * minus this gives the index into mDatas.
     */
    private static final int DATA_OFFSET = 2;

    private List<FeedsVideoInterestInfo> mDatas = new ArrayList<>();
    private ShareClickHandler shareCallback;
    private FeedClickHandler itemCallback;
    private TopicTool.TopicInfo mTopicInfo;
    private Activity mActivity;
    private LayoutInflater inflater;
    private boolean hasMoreData;
    private AlbumTool.AlbumLink album;

    /**
     * Computed once when the class loads, and applied to every video frame in onBindViewHolder.
     */
    private static int mItemWidth = ScreenUtils2.ScreenInfo.getItemWidth();
    private static int mItemHeight = ScreenUtils2.ScreenInfo.getItemHeight(16, 9);

    public TopicListAdapter(@NonNull FeedClickHandler callback, Activity activity, ShareClickHandler sharecallback) {
        mActivity = activity;
        itemCallback = callback;
        shareCallback = sharecallback;
        inflater = mActivity.getLayoutInflater();
    }

    /**
     * Removes the first video whose article id equals the event's and refreshes the whole list.
     * Returns false for a null event or when no id matches. The iterator's remove lets the list
     * shrink while it is being walked, and pos is read with indexOf before the removal.
     */
    public boolean delete(DislikeEvent event) {
        int pos = -1;
        if (null != event && mDatas != null) {
            Iterator<FeedsVideoInterestInfo> infoIterator = mDatas.iterator();
            while (infoIterator.hasNext()) {
                FeedsVideoInterestInfo videoInfo = infoIterator.next();
                if (event.getArticleId().equals(videoInfo.getArticleId())) {
                    pos = mDatas.indexOf(videoInfo);
                    infoIterator.remove();
                    break;
                }
            }
            if (pos != -1) {
                notifyDataSetChanged();
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Searches adapter positions from position up to duration for the video with the same article
     * id, stopping before the footer and skipping the two header rows. The first match is replaced
     * and rebound with data as the payload, so only the partial onBindViewHolder runs. For
     * example, with five videos (item count 8), position 2 and duration 4 check positions 2, 3 and
     * 4, which are list indexes 0, 1 and 2. A negative position checks nothing.
     */
    public void updateItem(FeedsVideoInterestInfo data, int position, int duration) {
        int i = position;
        while (i >= 0 && i < getItemCount() - 1 && i <= duration) {
            if (i != 0 && i != 1) {
                int ii = i - DATA_OFFSET;
                if (mDatas.get(ii).getArticleId().equals(data.getArticleId())) {
                    mDatas.set(ii, data);
                    notifyItemChanged(i, data);
                    return;
                }
            }
            i++;
        }
    }
    /**
     * Each view type gets its own layout; any type other than picture, video or footer falls
     * through to the description layout.
     */
    @Override
    @NonNull
    public Videoholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        Videoholder holder;
        if (viewType == TYPE_PIC) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_topic_pic, parent, false);
            holder = new Videoholder(((ItemTopicPicBinding) binding).getRoot(), binding);
        } else if (viewType == TYPE_VIDEO) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_fragment_videolist, parent, false);
            holder = new Videoholder(((ItemFragmentVideolistBinding) binding).getRoot(), binding);
        } else if (viewType == TYPE_END) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_fragment_end, parent, false);
            holder = new Videoholder(((ItemFragmentEndBinding) binding).getRoot(), binding);
            ((ItemFragmentEndBinding) binding).getRoot().setTag(holder);
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_topic_desc, parent, false);
            holder = new Videoholder(((ItemTopicDescBinding) binding).getRoot(), binding);
        }
        return holder;
    }

    /**
     * A non-empty payload is the FeedsVideoInterestInfo passed by updateItem. Only video rows are
     * redrawn from it, refreshing the comment and like counts, the like state, position, info and
     * cover image; header and footer rows ignore it. An empty payload list means a full bind.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final Videoholder holder, int position, @NonNull List<Object> payloads) {


        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) payloads.get(0);
            int type = getItemViewType(position);
            if (type != TYPE_PIC && type != TYPE_DESC && type != TYPE_END) {
                ItemFragmentVideolistBinding b = (ItemFragmentVideolistBinding) holder.getBinding();
                b.nameText.setText("" + info.getCommentCnt());
                b.playCountText.setText("" + info.getLikeCnt());
                b.praiseView.setSelected(info.isLike());
                b.setPosition(position);
                b.setInfo(info);
                BindingAdapters.loadImage(b.coverImage, info.getVideoImageUrl(), b.moreButton, b.shareIcon);
            }
        }
    }

    /**
     * Full bind by view type: the headers read from the topic info, the footer from the album link
     * or the paging flag, and video rows from mDatas at position minus DATA_OFFSET.
     */
    @Override
    public void onBindViewHolder(@NonNull final Videoholder holder, final int position) {

        int type = getItemViewType(position);
        if (type == TYPE_PIC) {
            ItemTopicPicBinding t = (ItemTopicPicBinding) holder.getBinding();
            // With no topic info yet, the header binding is left untouched.
            if (mTopicInfo != null) {
                t.setUrl(mTopicInfo.topicTag);
            }
        } else if (type == TYPE_DESC) {
            ItemTopicDescBinding t = (ItemTopicDescBinding) holder.getBinding();
            if (mTopicInfo != null) {
                t.setContent(mTopicInfo.mTopicDesc);
                t.setTitle(mTopicInfo.topicCover);
            }
        } else if (type == TYPE_END) {
            // With an album link, the footer shows the album name and opens the album on tap.
            // Otherwise it shows a load-more or no-more-data hint, depending on hasMoreData.
            if (album != null) {
                ItemFragmentEndBinding t = (ItemFragmentEndBinding) holder.getBinding();
                t.endInfo.setText(album.albumName);
                if (album.albumDesc != null) {
                    // albumDesc is read as a color string such as "#FF0000". A value that
                    // Color.parseColor rejects throws IllegalArgumentException, which is
                    // swallowed, so the text keeps its current color.
                    try {
                        int color = Color.parseColor(album.albumDesc);
                        t.endInfo.setTextColor(color);
                    } catch (IllegalArgumentException e) {
                    }
                }
                t.getRoot().setOnClickListener(view -> {
                    // The listener reads the field at tap time, so if setDatas has since cleared
                    // the album, the tap does nothing.
                    if (album != null) {
                        FeatureTool.jumpTo(album, mActivity);
                    }
                });
            } else {
                ItemFragmentEndBinding t = (ItemFragmentEndBinding) holder.getBinding();
                t.endInfo.setText(hasMoreData ? mActivity.getResources().getString(R.string.load_more) : mActivity.getResources().getString(R.string.no_more_data_list));
                t.endInfo.setTextColor(mActivity.getResources().getColor(R.color.no_more_data));

            }
        } else if (type == TYPE_VIDEO) {
            FeedsVideoInterestInfo info = mDatas.get(position - DATA_OFFSET);
            ItemFragmentVideolistBinding b = (ItemFragmentVideolistBinding) holder.getBinding();
            b.setActivity(mActivity);
            b.setBinding(b);
            b.setCallback(itemCallback);
            b.setInfo(info);
            b.setPublisherInfo(FeedsVideoInterestParser.getPublisherInfoObj(info));
            b.setPosition(position);
            b.setSharecallback(shareCallback);
            BindingAdapters.loadImage(b.coverImage, info.getVideoImageUrl(), b.moreButton, b.shareIcon);
            // The cover frame is resized to the fixed item width and height; the cast needs the
            // frame's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) b.videoFrame.getLayoutParams();
            params.width = mItemWidth;
            params.height = mItemHeight;
            b.videoFrame.setLayoutParams(params);
        }

        // Applies the binding values right away rather than on the next frame, so the row is drawn
        // with its new data when RecyclerView measures it.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        if (null != mDatas) {
            // Two header rows plus one footer row around the videos; an empty list still gives
            // three rows.
            return mDatas.size() + DATA_OFFSET + 1;
        }
        return 0;
    }

    /**
     * Returns null for the last position when an album link is set, and for any position not below
     * the list size. Otherwise it returns mDatas at that same index.
     */
    @Nullable
    public FeedsVideoInterestInfo getInfoByPosition(int position) {

        if (position == getItemCount() - 1) {
            if (album != null) {
                return null;
            }
        }

        if (null != mDatas && mDatas.size() > position) {
            return mDatas.get(position);
        }
        return null;
    }

    /**
     * Counts only videos, excluding the two header rows and the footer.
     */
    public int getItemDataSize() {
        if (null != mDatas) {
            return mDatas.size();
        }
        return 0;
    }

    /**
     * The checks for positions 0 and 1 come before the footer check, so with an empty list (three
     * rows) position 2 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (0 == position) {
            return TYPE_PIC;
        }

        if (position == 1) {
            return TYPE_DESC;
        }

        if (position == getItemCount() - 1) {
            return TYPE_END;
        }
        return TYPE_VIDEO;
    }

    /**
     * The flag, topic and album are replaced even when list is null or empty, but in that case no
     * refresh is requested. Otherwise a non-empty current list gets the new items appended, and an
     * empty one is replaced by the caller's list itself, so later appends and deletes change that
     * list too.
     */
    public void setDatas(List<FeedsVideoInterestInfo> list, TopicTool.TopicInfo topicInfo, AlbumTool.AlbumLink album, boolean hasMore) {
        hasMoreData = hasMore;
        mTopicInfo = topicInfo;
        this.album = album;
        if (list != null && !list.isEmpty()) {
            if (mDatas != null && !mDatas.isEmpty()) {
                mDatas.addAll(list);
                notifyDataSetChanged();
            } else {
                mDatas = list;
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Keeps its row's data binding so onBindViewHolder can cast it to the binding type of the
     * layout chosen in onCreateViewHolder.
     */
    public static class Videoholder extends RecyclerView.ViewHolder {
        private View mView;
        private ViewDataBinding dataBinding;

        public Videoholder(View v, ViewDataBinding binding) {
            super(v);
            mView = v;
            dataBinding = binding;
        }

        public ViewDataBinding getBinding() {
            return dataBinding;
        }

    }
}
