/*
 * Binds a rail card: a title bar with an optional more link, and a horizontal list of topic items
 * taken from the item's SlideTopicStyle. Each bind rebuilds the list adapter and wires show and
 * click listeners; these report through VideoStatReports and open deep links via DeepLinkHelper.
 * SlideScrollListener saves the list's scroll position into the style, and the next bind restores
 * it. Night mode decides the title and arrow colours, and setThemeColor writes the background
 * colour into the style before it is applied.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter;
import com.heytap.mid_kit.common.stat_impl.VideoStatReports;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.nearx.uikit.utils.NearDarkModeUtil;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.OperationHorizontalSwipeAdapter;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabOperationHorizontalSwipeBinding;
import com.heytap.yoli.plugin.maintab.utils.MapArgs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ImageObj;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;

import java.util.Map;

public class OperationHorizontalSwipeViewItem extends ItemViewAdapter<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> {
    /**
     * Background and text colours written into the style by setThemeColor; white and black also
     * colour the title text directly.
     */
    private static final String DARK_BG_COLOR = "#191919";
    private static final String LIGHT_BG_COLOR = "#F9F9F9";
    private static final String WHITE_COLOR = "#FFFFFF";
    private static final String BLACK_COLOR = "#000000";

    /**
     * Created on every bind of this item view. Its listeners keep the activity, title, style,
     * moreImage and position captured at that bind.
     */
    private OperationHorizontalSwipeAdapter swipeAdapter;

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        MainTabOperationHorizontalSwipeBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.main_tab_operation_horizontal_swipe,
                parent,
                false);
        return new ItemEntity(binding);
    }

    @Override
    public void onCreateViewHolder(VideoListAdapterMultiItem.ViewHolder holder, ViewGroup parent, int viewType) {
        MainTabOperationHorizontalSwipeBinding binding = (MainTabOperationHorizontalSwipeBinding) holder.getBinding();
        Context context = parent.getContext();
        RecyclerView videoList = binding.videoList;
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        // Horizontal orientation turns the list into a sideways-scrolling rail.
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoList.setLayoutManager(linearLayout);
        videoList.setFocusable(false);
    }

    @Override

    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        MainTabOperationHorizontalSwipeBinding binding = (MainTabOperationHorizontalSwipeBinding) holder.getBinding();
        FeedsVideoInterestInfo info = getInfo(position);
        Map<String, Object> contextMap = getItemViewContextMap();
        // The activity may be null. itemShow and itemClick then return early, and the more link
        // passes it straight to the network check and toast.
        Activity activity = MapArgs.getActivity(contextMap);

        SlideTopicStyle style = info.getSlideTopicStyle();
        // Without a style the whole card is hidden and no listeners or adapter are set.
        if (style == null) {
            binding.rootLayout.setVisibility(View.GONE);
            return;
        }
        binding.rootLayout.setVisibility(View.VISIBLE);
        ImageObj title = style.title;

        // A missing title gives empty text, and that empty text is also used in every report.
        String titleText = (title != null) ? title.getName() : "";
        binding.tvTitle.setText(titleText);
        ImageObj moreImage = style.moreImage;
        final Context appContext = AppContextHolder.getInstance().getAppContext();
        // Night mode for the title and arrow is read from the app context, while setThemeColor
        // checks the activity through AppUtilsVideo.
        boolean isDarkModeEnable = NearDarkModeUtil.isNightMode(appContext);

        binding.tvTitle.setTextColor(isDarkModeEnable ? Color.parseColor(WHITE_COLOR) : Color.parseColor(BLACK_COLOR));
        // The more text becomes INVISIBLE, keeping its space, and the title click is cleared so a
        // recycled holder does not keep an older listener.
        if (moreImage == null) {
            binding.moreText.setVisibility(View.INVISIBLE);
            binding.titleLayout.setOnClickListener(null);
        } else {
            binding.moreText.setVisibility(View.VISIBLE);
            String text = moreImage.getName();
            binding.moreText.setText(text);
            binding.moreText.setCompoundDrawablesWithIntrinsicBounds(0,0,
                    isDarkModeEnable ? R.drawable.horizontal_swipe_arrow_white : R.drawable.horizontal_swipe_arrow_black, 0);
            binding.titleLayout.setOnClickListener(v -> {
                if (!NetworkUtils2.isNetworkAvailable(activity)) {
                    ToastCompat2.makeText(activity, R.string.no_network_unified).show();
                    return;
                }
                String slideTopicId = style.id;
                // Reports "1" when the more link has no URL and "0" when it has one.
                String showBtn = TextUtils.isEmpty(moreImage.getUrl()) ? "1" : "0";
                String btnUrl = moreImage.getUrl();
                Channel mChannelInfo = (Channel) contextMap.get("ChannelInfo");
                // Reported as refresh times minus one, so 3 refreshes give "2"; it is "0" when the
                // context map has no channel.
                String refreshCount = mChannelInfo != null ? FeedRequestParams.getInstance().getRefreshTimes(mChannelInfo.getFromId()) - 1 + "" : "0";
                // The card's adapter position is reported as the row.
                VideoStatReports.RailStat.reportRailClick(activity, titleText, slideTopicId, showBtn, text, btnUrl, refreshCount, String.valueOf(position), "rail", info.getIssuedReason());
                DeepLinkHelper.INSTANCE.processDeepLink(btnUrl, activity, null);
            });
        }
        // Old listeners are cleared so a recycled holder does not keep saving scroll state into a
        // previous item's style.
        binding.videoList.clearOnScrollListeners();
        binding.videoList.addOnScrollListener(new SlideScrollListener(info));
        // Must run before the background is applied, since it overwrites the colour read at the
        // end of the bind.
        setThemeColor(activity, style);
        swipeAdapter = new OperationHorizontalSwipeAdapter();
        swipeAdapter.setOnItemShowListener((itemIndex, item) -> {
            // The hasExpose flag lives on the item object, so each item is reported once. It is
            // set before itemShow, so a show skipped for no network is not retried.
            if (item.hasExpose) {
                return;
            }
            item.hasExpose = true;
            // The from id comes from the item view context's channel, which must be non-null here.
            itemShow(activity, titleText, style.id, moreImage, item, getItemViewContext().mChannel.getFromId(), itemIndex, position);
        });
        swipeAdapter.setOnItemClickListener((itemIndex, item) -> itemClick(activity, titleText, style.id, moreImage, item, itemIndex, position));
        binding.videoList.setAdapter(swipeAdapter);
        // Data is set after the adapter is attached, so the list lays out the new items straight
        // away.
        swipeAdapter.setData(info);

        // Restores the position and pixel offset saved by SlideScrollListener. The cast relies on
        // the LinearLayoutManager set in onCreateViewHolder.
        RecyclerView.LayoutManager layoutManager = binding.videoList.getLayoutManager();
        if (layoutManager != null) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(style.getLastPosition(), style.getLastOffset());
        }

        // Uses the colour just written by setThemeColor, not the one the style arrived with.
        binding.rootLayout.setBackgroundColor(style.getBgColor());
        binding.executePendingBindings();
    }


    /**
     * Writes night or day colours into the shared style object, so the choice stays on the data
     * item across rebinds.
     */
    private void setThemeColor(Context mContext, SlideTopicStyle style) {
        if (AppUtilsVideo.isNightMode(mContext)) {
            style.setBgColor(Color.parseColor(DARK_BG_COLOR));
            style.setTextColor(Color.parseColor(WHITE_COLOR));
        } else {
            style.setBgColor(Color.parseColor(LIGHT_BG_COLOR));
            style.setTextColor(Color.parseColor(BLACK_COLOR));
        }
    }

    /**
     * Reports one rail item shown. position is the item's index in the rail, and row is the card's
     * position in the feed. With no context it does nothing; with no network it shows a toast and
     * sends no report.
     */
    private void itemShow(Context mContext, String slideTopTitle, String slideTopicId, ImageObj mImageObj, SlideTopicStyle.SlideTopicItem item, String fromId, int position, int row) {
        if (mContext == null) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            ToastCompat2.makeText(mContext, R.string.no_network_unified).show();
            return;
        }
        String showBtn = mImageObj == null || TextUtils.isEmpty(mImageObj.getUrl()) ? "1" : "0";
        String btnText = mImageObj == null ? "" : mImageObj.getName();
        String btnUrl = mImageObj == null ? "" : mImageObj.getUrl();
        int refreshCount = FeedRequestParams.getInstance().getRefreshTimes(fromId) - 1;
        VideoStatReports.RailStat.reportRailContentShow(mContext, slideTopTitle, slideTopicId, showBtn, btnText, btnUrl, refreshCount + "", row + "", item.title, item.id, "carriage", item.source, position + "", item.deeplink, item.type + "");
    }

    /**
     * Same reporting as itemShow, but it reads the from id itself and then opens the item's deep
     * link. Null activity or no network stops it before both.
     */
    private void itemClick(Activity mActivity, String slideTopTitle, String slideTopicId, ImageObj mImageObj, SlideTopicStyle.SlideTopicItem item, int position, int row) {
        if (mActivity == null) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(mActivity)) {
            ToastCompat2.makeText(mActivity, R.string.no_network_unified).show();
            return;
        }
        String showBtn = mImageObj == null || TextUtils.isEmpty(mImageObj.getUrl()) ? "1" : "0";
        String btnText = mImageObj == null ? "" : mImageObj.getName();
        String btnUrl = mImageObj == null ? "" : mImageObj.getUrl();
        String fromId = getItemViewContext().mChannel.getFromId();
        int refreshCount = FeedRequestParams.getInstance().getRefreshTimes(fromId) - 1;
        VideoStatReports.RailStat.reportRailContentClick(mActivity, slideTopTitle, slideTopicId, showBtn, btnText, btnUrl, refreshCount + "", row + "", item.title, item.id, "carriage", item.source, position + "", item.deeplink, item.type + "");
        DeepLinkHelper.INSTANCE.processDeepLink(item.deeplink, mActivity, null);
    }

    // Remembers the scroll position of the horizontal list so it can be restored on rebind
    private static class SlideScrollListener extends RecyclerView.OnScrollListener {
        /**
         * The item whose style receives the saved scroll state.
         */
        private FeedsVideoInterestInfo info;

        private SlideScrollListener(FeedsVideoInterestInfo info) {
            this.info = info;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View view = layoutManager.getChildAt(0);
                if (view != null) {
                    info.getSlideTopicStyle().setLastOffset(view.getLeft());
                    info.getSlideTopicStyle().setLastPosition(layoutManager.getPosition(view));
                }
            }
        }
    }
}
