/*
 * Renders a horizontally scrolling row of topic cards inside one feed item and reports exposures
 * and clicks for those cards. onCreateViewHolder sets up the inner RecyclerView once per holder,
 * with spacing and a listener that reports an inner card as it attaches, filtered by item id
 * through a list shared by the whole delegate. onBindViewHolder applies day or night colours to
 * the bound SlideTopicStyle, then either creates the inner adapter or reuses it and restores the
 * saved scroll position, and wires clicks. The scroll position is stored on the SlideTopicStyle
 * itself: ScrollPositionListener writes it and the next bind reads it, so it survives holder
 * recycling.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.player.ui.c.DimenUtils;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter;
import com.heytap.mid_kit.common.stat_impl.UniqueStringList;
import com.heytap.mid_kit.common.stat_impl.VideoStatReports;
import com.heytap.mid_kit.common.utils.ViewHolderUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.SlideTopicStyleAdapter;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSlideTopicStyleItemBinding;
import com.heytap.yoli.plugin.maintab.utils.MapArgs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;

@SuppressWarnings("rawtypes")
public class SlideTopicDelegate extends ItemViewAdapter<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> {
    /**
     * One list for every holder of this delegate: an exposure is reported only when put returns
     * true for the card's id, so this list decides which inner cards are counted as shown.
     */
    private UniqueStringList stateRecordUtils = new UniqueStringList();

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        MainTabSlideTopicStyleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_slide_topic_style_item, parent, false);
        return new ItemEntity(binding);
    }

    @Override
    public void onCreateViewHolder(VideoListAdapterMultiItem.ViewHolder holder, ViewGroup parent, int viewType) {
        MainTabSlideTopicStyleItemBinding binding = holder.getBinding();
        Context context = parent.getContext();
        RecyclerView publisherList = binding.publisherList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        publisherList.setLayoutManager(layoutManager);
        publisherList.setFocusable(false);
        // The first inner card gets only a 7dp right gap, and later cards also get an 8dp left
        // gap; both rects are handed to the decoration.
        Rect firstItemOutRect = new Rect(0, 0, DimenUtils.dp2px(context, 7), 0);
        Rect otherItemOutRect = new Rect(DimenUtils.dp2px(context, 8), 0, DimenUtils.dp2px(context, 7), 0);
        SlideTopicStyleAdapter.SpacesItemDecoration itemDecoration = new SlideTopicStyleAdapter.SpacesItemDecoration(firstItemOutRect, otherItemOutRect);
        publisherList.addItemDecoration(itemDecoration);

        binding.publisherList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View childView) {
                // Inner child views carry their topic item and holder as tags; a view without the
                // item tag is not reported.
                SlideTopicStyle.SlideTopicItem slideTopicItem = ViewHolderUtils.safeGetTag(childView, R.id.tag_show, SlideTopicStyle.SlideTopicItem.class);
                if (slideTopicItem != null && stateRecordUtils.put(slideTopicItem.id)) {
                    SlideTopicStyleAdapter.PublisherItemViewHolder publisherItemViewHolder = ViewHolderUtils.safeGetTag(childView, R.id.tag_holder, SlideTopicStyleAdapter.PublisherItemViewHolder.class);
                    // The outer row is read when the child attaches, not when the listener is
                    // created, because this holder is reused for different rows.
                    int position = holder.getAdapterPosition();
                    if (publisherItemViewHolder != null && getInfo(position) != null) {
                        // Passes the outer row as itemIndex and the inner card index as position;
                        // reportSlideTopic picks the item by that last argument.
                        reportSlideTopic(childView.getContext(), "20180007", getInfo(position).getSlideTopicStyle(), position, publisherItemViewHolder.getAdapterPosition());
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View childView) {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        MainTabSlideTopicStyleItemBinding binding = holder.getBinding();
        FeedsVideoInterestInfo info = getInfo(position);
        Activity activity = MapArgs.getActivity(getItemViewContextMap());

        binding.getRoot().setTag(R.id.tag_show, info);

        // Removing old scroll listeners first keeps a recycled holder's earlier listener from
        // writing offsets into the previous row's style.
        binding.publisherList.clearOnScrollListeners();
        binding.publisherList.addOnScrollListener(new ScrollPositionListener(info));

        SlideTopicStyleAdapter adapter = (SlideTopicStyleAdapter) binding.publisherList.getAdapter();
        // setThemeColor overwrites the style's colours in place, so the background read on the
        // next line already matches night or day mode.
        setThemeColor(activity, info.getSlideTopicStyle());
        binding.rootLayout.setBackgroundColor(info.getSlideTopicStyle().getBgColor());
        // A holder's first bind creates the adapter and starts at the beginning; later binds swap
        // in the data and jump back to the adapter position and pixel offset last saved for this
        // row.
        if (adapter == null) {
            adapter = new SlideTopicStyleAdapter(info.getSlideTopicStyle());
            binding.publisherList.setAdapter(adapter);
        } else {
            adapter.setData(info.getSlideTopicStyle());
            RecyclerView.LayoutManager layoutManager = binding.publisherList.getLayoutManager();
            if (layoutManager != null)
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(info.getSlideTopicStyle().getLastPosition(), info.getSlideTopicStyle().getLastOffset());
        }
        final SlideTopicStyleAdapter finalAdapter = adapter;
        // The click lambda captures this bind's info, adapter and outer position, and it is
        // replaced on every bind.
        adapter.setOnItemClickListener(itemIndex -> itemClick(activity, info, finalAdapter, itemIndex, position));
        binding.rootLayout.setBackgroundColor(info.getSlideTopicStyle().getBgColor());
        // Applies pending data-binding changes now instead of on the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void onViewRecycled(VideoListAdapterMultiItem.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    /**
     * Replaces whatever colours the style held: night mode gets a dark background with white text,
     * day mode a light background with black text.
     */
    private void setThemeColor(Context context, SlideTopicStyle info) {
        if (AppUtilsVideo.isNightMode(context)) {
            info.setBgColor(Color.parseColor("#191919"));
            info.setTextColor(Color.parseColor("#ffffff"));
        } else {
            info.setBgColor(Color.parseColor("#F7F7F9"));
            info.setTextColor(Color.parseColor("#000000"));
        }
    }

    //处理作者卡片点击事件
    private void itemClick(Activity activity, FeedsVideoInterestInfo info, SlideTopicStyleAdapter adapter, int itemIndex, int position) {
        // Without a network the click only shows a toast, so no deep link is opened and no click
        // is reported.
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastCompat2.makeText(activity, R.string.no_network_unified).show();
            return;
        }
        // itemIndex comes from the inner adapter, so it indexes that adapter's current topic
        // items.
        SlideTopicStyle.SlideTopicItem topicItem = adapter.getData().getSlideTopicItems().get(itemIndex);
        DeepLinkHelper.INSTANCE.processDeepLink(topicItem.deeplink, activity, null);
        reportSlideTopic(activity, "20180006", adapter.getData(), position, itemIndex);
    }

    private void reportSlideTopic(Context context, String eventId, SlideTopicStyle style, int itemIndex, int position) {
        // The argument named position selects the inner item; itemIndex is only sent as text.
        SlideTopicStyle.SlideTopicItem item = style.getSlideTopicItems().get(position);
        String formId = getItemViewContext().mChannel.getFromId();
        String channelId = getItemViewContext().mChannel.getChannelId();
        // Sends the refresh count for this channel's from-id minus one, so 3 refreshes are sent as
        // "2", with both indexes as strings.
        VideoStatReports.SlideTopicStat.reportSlideTopic(
                context, eventId, "following", item.id,
                item.title, item.source, String.valueOf(FeedRequestParams.getInstance().getRefreshTimes(formId) - 1),
                String.valueOf(itemIndex), String.valueOf(position), style.strategy, style.type, item.issuedReason);

        // Only the click event id also goes to the real-time log, with the inner index made
        // 1-based, so card 0 is sent as 1.
        if ("20180006".equals(eventId)) {
            RealTimeLogReport.mediaCardClick(item.id, channelId, item.source, position + 1, formId, item.issuedReason);
        }
    }

    /**
     * Static so that it holds only the row's info and not the delegate; each bind adds a new one
     * for that bind's info.
     */
    private static class ScrollPositionListener extends RecyclerView.OnScrollListener {
        private FeedsVideoInterestInfo info;

        private ScrollPositionListener(FeedsVideoInterestInfo info) {
            this.info = info;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // On every scroll state change, saves the first laid-out child's adapter position
                // and its left edge, which is negative when the card is partly scrolled off; with
                // no children nothing is saved.
                View view = layoutManager.getChildAt(0);
                if (view == null) {
                    return;
                }
                info.getSlideTopicStyle().setLastOffset(view.getLeft());
                info.getSlideTopicStyle().setLastPosition(layoutManager.getPosition(view));
            }
        }
    }

}
