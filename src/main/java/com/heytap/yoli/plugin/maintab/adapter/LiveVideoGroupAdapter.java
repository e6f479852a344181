/*
 * Shows live-stream items in a grid as cards two to a row, sized from the screen width, each with
 * a cover image, a looping animation and a player helper. The owner supplies the list through the
 * constructor or setData, and a position listener through setListener; that listener is handed to
 * each card's player helper when the card is created. A tap checks the network, reads the room and
 * user ids from the item's deeplink query, opens the live room, records that a live room was
 * entered and then sends a click report with the tap point, position and play settings.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.business_module.service.LiveJumper;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.stat_impl.VideoStatReports;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.mid_kit.common.utils.NarrowTouchHelper;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.view.CornerOutlineProvider;
import com.heytap.player.PlayerHolder;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.databinding.MainTabLiveVideoItemBinding;
import com.heytap.yoli.plugin.maintab.utils.VideoConfigs;
import com.heytap.yoli.plugin.maintab.view.LiveVideoGroupPlayerView;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.DensityUtils;

import java.util.List;

public class LiveVideoGroupAdapter extends RecyclerView.Adapter<LiveVideoGroupAdapter.PosterItemViewHolder> {
    List<FeedsVideoInterestInfo> infoList;
    /**
     * Card gap and page margin in pixels, converted once from 4dp and 14dp with the application
     * context when the class loads.
     */
    private static int itemSpacing = DensityUtils.dp2px(AppContextHolder.getInstance().getAppContext(), 4f);
    private static int pagePadding = DensityUtils.dp2px(AppContextHolder.getInstance().getAppContext(), 14f);
    private static int mScreenWidth;
    private static int mScreenHeight;
    private static int mItemWidth;
    private static int mItemHeight;

    // Two items per row, each with a 3:4 (width:height) aspect ratio
    static {
        DisplayMetrics dm = AppContextHolder.getInstance().getAppContext().getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // Subtracts both page margins and two gaps, then halves; e.g. if the width is 1080 and
        // dp2px gives 42 and 12, a card is (1080 - 84 - 24) / 2 = 486 wide and 486 * 4 / 3 = 648
        // tall. These sizes are fixed when the class is first loaded.
        mItemWidth = (mScreenWidth - pagePadding * 2 - itemSpacing * 2) / 2;
        mItemHeight = mItemWidth * 4 / 3;
    }

    /**
     * Passed to each card's player helper only in onCreateViewHolder, so setListener must be
     * called before holders are created for every card to receive it.
     */
    private LiveVideoGroupPlayerView.VideoPosUpdateListener mIVideoPosUpadate;

    public LiveVideoGroupAdapter(List<FeedsVideoInterestInfo> infoList) {
        this.infoList = infoList;
    }

    public void setData(List<FeedsVideoInterestInfo> infoList) {
        this.infoList = infoList;
        // Replaces the list reference and redraws every row; the list must not be null, as
        // getItemCount and onBindViewHolder read it with no check.
        notifyDataSetChanged();
    }

    public void setListener(LiveVideoGroupPlayerView.VideoPosUpdateListener listener) {
        mIVideoPosUpadate = listener;
    }

    @NonNull
    @Override
    public PosterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainTabLiveVideoItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_live_video_item, parent, false);
        // The parent's context is cast to Activity, so the list must live under an activity
        // context or inflation fails with a ClassCastException.
        itemBinding.setActivity((Activity) parent.getContext());
        itemBinding.setViewCntTextView(itemBinding.viewCountView);
        // The cast requires the card root to sit directly in a GridLayoutManager list; the fixed
        // width and height make every card the same size whatever its content.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemBinding.itemContainer.getLayoutParams();
        params.width = mItemWidth;
        params.height = mItemHeight;
        itemBinding.itemContainer.setLayoutParams(params);

        itemBinding.videoPlayHelper.setRootView(itemBinding.playerRootView);
        itemBinding.videoPlayHelper.setCorverView(itemBinding.coverImage);
        itemBinding.videoPlayHelper.setVideoPosUpadate(mIVideoPosUpadate);

        // Clips the card to 6dp rounded corners so the cover and the player are cut to the same
        // shape.
        itemBinding.itemContainer.setOutlineProvider(new CornerOutlineProvider(ScreenUtils.dip2px(parent.getContext(), 6)));
        itemBinding.itemContainer.setClipToOutline(true);
        final PosterItemViewHolder holder = new PosterItemViewHolder(itemBinding.getRoot());
        holder.itemBinding = itemBinding;
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull PosterItemViewHolder holder, int position) {
        FeedsVideoInterestInfo info = infoList.get(position);
        MainTabLiveVideoItemBinding itemBinding = holder.itemBinding;
        itemBinding.setInfo(info);
        // Hides the player on every bind so a recycled card starts with only its cover showing.
        itemBinding.playerRootView.setVisibility(View.GONE);
        itemBinding.coverImage.setImageURI(info.getImageUrl());
        // A repeat count of -1 loops the animation without end.
        itemBinding.animationView.setRepeatCount(-1);
        itemBinding.animationView.playAnimation();
        itemBinding.draweeView.getHierarchy().setPlaceholderImage(R.drawable.main_tab_shape_small_video_item_bg);
        itemBinding.itemContainer.setOnTouchListener(NarrowTouchHelper.INSTANCE.getNarrowTouchListener());
        // The position is captured at bind time and is the value the click report receives.
        itemBinding.itemContainer.setOnClickListener(v -> onItemClick(itemBinding.itemContainer.getContext(), itemBinding, position));
        itemBinding.itemContainer.setTag(info);
        // Applies the bound variables now rather than on the next frame, so the card shows the new
        // item straight away.
        holder.itemBinding.executePendingBindings();
    }



    /**
     * Each early return skips both the preference write and the report, so only a jump that was
     * actually started gets recorded.
     */
    private void onItemClick(Context context, MainTabLiveVideoItemBinding itemBinding, int position) {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastCompat2.makeText(context, R.string.no_network_unified).show();
            return;
        }
        if (TextUtils.isEmpty(itemBinding.getInfo().getDeeplink())) {
            return;
        }

        // E.g. a deeplink ending in ?sid=12&ssid=34 gives room 12 and user 34; a missing parameter
        // yields null, which the check below treats as empty.
        String room_id = Uri.parse(itemBinding.getInfo().getDeeplink()).getQueryParameter("sid");
        String user_id = Uri.parse(itemBinding.getInfo().getDeeplink()).getQueryParameter("ssid");

        if (!TextUtils.isEmpty(room_id) && !TextUtils.isEmpty(user_id)) {
            // Both ids are parsed as long, so a non-numeric sid or ssid throws
            // NumberFormatException here.
            LiveJumper.INSTANCE.jumpToLive(Long.parseLong(room_id),
                    Long.parseLong(user_id),
                    "",
                    "",
                    (Application) AppContextHolder.getInstance().getAppContext(),
                    itemBinding.getInfo().getChannelId());
        }else {
            return;
        }
        AppPrefs.putIsGo2Live(true);
        reportClick(itemBinding.getInfo(), position);
    }

    private void reportClick(FeedsVideoInterestInfo info, int position) {
        // Tap coordinates come from the shared touch helper set on the card in onBindViewHolder
        // and are divided by the screen size computed at class load; the playback position is read
        // from the shared player.
        VideoStatReports.LiveVideoGroupStat.reportLiveVideoGroupClick(
                info.getTitle(),
                info.getId(),
                VideoConfigs.getLiveVideoPlayCount(),
                VideoConfigs.getLiveVideoPlayLength(),
                false,
                PlayerHolder.get().getCurrentPosition(),
                NarrowTouchHelper.INSTANCE.getDownClickX() / mScreenWidth,
                NarrowTouchHelper.INSTANCE.getDownClickY() / mScreenHeight,
                position,
                info.getChannelId(),
                info.getArticleId(),
                info.getDeeplink(),
                FeedRequestParams.getInstance().getRefreshTimes(info.getChannelId()));
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }




    public static final class PosterItemViewHolder extends RecyclerView.ViewHolder {
        MainTabLiveVideoItemBinding itemBinding;

        public PosterItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
