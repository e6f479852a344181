/*
 * Lays out small-video poster cards in a two-column grid and opens the tapped video in a separate
 * screen for a result. Card width and height are computed once from the display metrics when the
 * class loads. onCreateViewHolder sizes each card and wires its placeholder player view. The click
 * handler stores the tapped card's binding in currentBinding, and onActivityResult later reads it
 * to stop playback and hide the card's player view unless the shared player is still attached to
 * that card. setListener must be called before holders are created, because the listener is copied
 * into each placeholder only at creation.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.itemadapter.a.ActivityResultListener;
import com.heytap.mid_kit.common.stat_impl.VideoStatReports;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.NarrowTouchHelper;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.view.CornerOutlineProvider;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlayerStates;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoWithvideoItemBinding;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.plugin.maintab.utils.VideoConfigs;
import com.heytap.yoli.plugin.maintab.view.SmallVideoGroupPlayerView;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoWithVideoGroupAdapter extends RecyclerView.Adapter<SmallVideoWithVideoGroupAdapter.PosterItemViewHolder> implements ActivityResultListener {

    /**
     * Card whose click last started a jump; set in the click handler and cleared in
     * onActivityResult only when the shared player is still attached to it.
     */
    private MainTabSmallVideoWithvideoItemBinding currentBinding;
    /**
     * Held as given, with no copy, and replaced wholesale by setData.
     */
    List<FeedsVideoInterestInfo> dataList;

    //设备宽
    private static int mScreenWidth;
    //设备高
    private static int mScreenHeight;

    private static int mItemWidth;

    private static int mItemHeight;

    /**
     * Both spacings are converted from dp once, at class load, using the application context.
     */
    private static int itemSpacing = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 4);
    private static int edgeMargin = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 14);

    static {

        DisplayMetrics dm = AppContextHolder.getInstance().getAppContext().getResources().getDisplayMetrics();
        // 初始化
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        // Two cards per row share the width left after both edge margins and two spacings; e.g. at
        // 1080 px wide and density 3, (1080 - 84 - 24) / 2 = 486 px wide and 486 * 4 / 3 = 648 px
        // tall, with integer division truncating.
        mItemWidth = (mScreenWidth - edgeMargin * 2 - itemSpacing * 2) / 2;
        mItemHeight = mItemWidth * 4 / 3;

    }

    /**
     * Read only in onCreateViewHolder, so holders created before setListener keep the earlier
     * value.
     */
    private SmallVideoGroupPlayerView.VideoPosUpdateListener mIVideoPosUpadate;

    public SmallVideoWithVideoGroupAdapter(List<FeedsVideoInterestInfo> dataList) {
        this.dataList = dataList;
    }

    public void setData(List<FeedsVideoInterestInfo> list){
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void setListener(SmallVideoGroupPlayerView.VideoPosUpdateListener listener){
        this.mIVideoPosUpadate = listener;
    }


    @NonNull
    @Override
    public PosterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainTabSmallVideoWithvideoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_small_video_withvideo_item, parent, false);
        // The parent's context is cast to Activity, so this adapter only works in a RecyclerView
        // hosted directly by an Activity context.
        binding.setActivity((Activity) parent.getContext());
        binding.setViewCntTextView(binding.viewCount);
        // The cast requires contentFrame's layout params to be GridLayoutManager.LayoutParams; the
        // fixed size then overrides whatever the layout file declares.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) binding.contentFrame.getLayoutParams();
        layoutParams.width = mItemWidth;
        layoutParams.height = mItemHeight;
        binding.contentFrame.setLayoutParams(layoutParams);

        binding.playerViewPlaceholder.setRootView(binding.playerViewContent);
        binding.playerViewPlaceholder.setTimeView(binding.leftTime,binding.timeContent);
        binding.playerViewPlaceholder.setVideoPosUpadate(mIVideoPosUpadate);

        // Corners are rounded to 6 dp and content is clipped to that outline, which also clips the
        // embedded player view.
        binding.contentFrame.setOutlineProvider(new CornerOutlineProvider(ScreenUtils.dip2px(parent.getContext(),6.0f)));
        binding.contentFrame.setClipToOutline(true);

        PosterItemViewHolder posterItemViewHolder = new PosterItemViewHolder(binding.getRoot());
        posterItemViewHolder.binding = binding;
        return posterItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final PosterItemViewHolder holder, int position) {
        final FeedsVideoInterestInfo info = dataList.get(position);
        final MainTabSmallVideoWithvideoItemBinding binding = holder.binding;

        binding.setInfo(info);
        // Hidden on every bind because a recycled holder may still show the player from the item
        // it displayed before.
        binding.playerViewContent.setVisibility(View.GONE);
        binding.videoImage.setImageURI(info.getVideoImageUrl());
        binding.goingAni.setRepeatCount(ValueAnimator.INFINITE);
        binding.goingAni.playAnimation();
        binding.videoImageTop.getHierarchy().setPlaceholderImage(R.drawable.main_tab_shape_small_video_item_bg);
        binding.contentFrame.setOnTouchListener(NarrowTouchHelper.INSTANCE.getNarrowTouchListener());
        // The listener is replaced on each bind, so the captured info and position always belong
        // to the latest bind.
        binding.contentFrame.setOnClickListener((v) -> {
            // Recorded before the network check, so a tap made with no network still becomes the
            // current card.
            currentBinding = binding;
            final Context context = binding.contentFrame.getContext();
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                ToastCompat2.makeText(context, R.string.no_network_unified).show();
                return;
            }
            binding.playerViewPlaceholder.setTransitionMode(true);
            ArrayList<FeedsVideoInterestInfo> feedsVideoInterestInfos = new ArrayList<>();
            // The tag is set below on every bind to the same info, so the one-element list holds
            // the tapped item.
            FeedsVideoInterestInfo viewTag = (FeedsVideoInterestInfo) binding.contentFrame.getTag();
            feedsVideoInterestInfos.add(viewTag);
            VideoPlayTracker.get().setPlaySource(info.getChannelId(),info.getChannelId(),"","");
            // Request code 1011 is passed, but onActivityResult does not check requestCode or
            // resultCode.
            FeedJumpHelper.jumpToSmallVideoFromChannelForResult(binding.getActivity(),feedsVideoInterestInfos, position,
                    CommonConstantsEnum.ComfromTypeS.COMFROMTYPES_LIST_SMALL_VIDEO,info.getChannelId(),position,"-1", 1011);
            reportClick(info, position, binding.contentFrame);
        });

        binding.contentFrame.setTag(info);
        holder.binding.executePendingBindings();
    }

    /**
     * Touch coordinates from NarrowTouchHelper are divided by the screen size, and the volume flag
     * is true only when the player volume is exactly 1.0.
     */
    private void reportClick(FeedsVideoInterestInfo item, int position, View anchorView) {
        VideoStatReports.SmallVideoStat.reportSmallVideoClick(item.getTitle(),
                item.getId(),
                VideoConfigs.getPlayLength(false),
                VideoConfigs.getLoopCount(false),
                PlayerHolder.get().getVolume() == 1.0f,
                PlayerHolder.get().getCurrentPosition(),
                NarrowTouchHelper.INSTANCE.getDownClickX() / mScreenWidth,
                NarrowTouchHelper.INSTANCE.getDownClickY() / mScreenHeight,
                item.getSource(),//渠道id
                position,//位置
                item.getChannelId()//频道id
        );
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // No card has been tapped since the last clear, so the result is left for other listeners.
        if (currentBinding == null){
            return false;
        }
        // If the shared player view is still this card's placeholder, the binding is only cleared
        // and false is returned. Otherwise playback is stopped, the player view is hidden and true
        // is returned, and currentBinding is kept.
        if (isAttachCurrent(currentBinding)){
            currentBinding = null;
            return false;
        } else {
            if (PlayerStates.isPlaying(PlayerHolder.get())){
                PlayerHolder.get().stop();
            }
            currentBinding.playerViewPlaceholder.showPlayerView(false);
        }
        return true;
    }

    private boolean isAttachCurrent(MainTabSmallVideoWithvideoItemBinding bind){
        return bind.playerViewPlaceholder.equals(PlayerHolder.get().getPlayerView());
    }

    public static final class PosterItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Assigned in onCreateViewHolder right after construction; null before that.
         */
        MainTabSmallVideoWithvideoItemBinding binding;

        public PosterItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
