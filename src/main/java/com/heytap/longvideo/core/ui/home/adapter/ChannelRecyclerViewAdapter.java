/*
 * Binds home channel list items to their data-binding layouts and drives the top banner carousel
 * and the muted autoplay players inside them. On each bind, the binding is handed to the autoplay
 * manager under its adapter position. A banner item then gets its titles, subtitles, images, GIFs
 * and click handler from its BannerContainerViewModel and starts rotating. A toggle item passes
 * its page id to its PlayerView. The attached RecyclerView is kept from onAttachedToRecyclerView
 * until onDetachedFromRecyclerView, so the window attach and detach callbacks can start or stop
 * the banner rotation.
 */
package com.heytap.longvideo.core.ui.home.adapter;

import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.app.PageNavigationUtils;
import com.heytap.longvideo.core.player.ui.PlayerView;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;
import com.heytap.longvideo.core.ui.home.AutoPlayMuteVideoManager;
import com.heytap.longvideo.core.ui.home.vm.BannerContainerViewModel;
import com.heytap.longvideo.core.ui.home.vm.ToggleItemViewModel;
import com.heytap.longvideo.core.ui.widget.LongBanner;
import com.heytap.longvideo.core.utils.FrescoGifImageLoader;
import com.youth.banner.listener.OnBannerListener;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ChannelRecyclerViewAdapter extends BindingRecyclerViewAdapter<BaseViewModel2> {
    /**
     * Non-null only while the adapter is attached. When it is null, the window callbacks skip
     * starting and stopping the banner.
     */
    private RecyclerView recyclerView;
    /**
     * Optional. While it is null, bindings are not recorded for autoplay, so it must be set before
     * binding for rows to be registered.
     */
    private AutoPlayMuteVideoManager autoPlayViewModel;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A negative adapter position means the holder is no longer tied to an item, so there is
        // nothing to look up.
        final int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        // The item type is cast to ListItemType, so every item in this adapter must report a
        // ListItemType or the cast throws.
        ListItemType listItemType = (ListItemType) getAdapterItem(holder.getAdapterPosition()).getItemType();

        if (ListItemType.RV_TYPE_TOP_BANNER.equals(listItemType)) {
            if (getAdapterItem(position) instanceof BannerContainerViewModel) {
                //手动启动轮播
                if (recyclerView != null && recyclerView.getChildAt(position) != null) {
                    LongBanner longBanner = recyclerView.getChildAt(position).findViewById(R.id.bannerView);
                    if (longBanner != null) {
                        longBanner.start();
                    }
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        final int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        ListItemType listItemType = (ListItemType) getAdapterItem(holder.getAdapterPosition()).getItemType();
        if (ListItemType.RV_TYPE_TOP_BANNER.equals(listItemType)) {
            if (getAdapterItem(position) instanceof BannerContainerViewModel) {
                //停止轮播
                if (recyclerView != null && recyclerView.getChildAt(position) != null) {
                    LongBanner longBanner = recyclerView.getChildAt(position).findViewById(R.id.bannerView);
                    if (longBanner != null) {
                        // Stops the rotation while the row is off screen; onViewAttachedToWindow
                        // starts it again when the row comes back.
                        longBanner.stopAutoPlay();
                    }
                }
            }
        }
    }

    /**
     * @param autoPlayViewModel 播放视频的视图 ViewModel
     */
    public void setAutoPlayMuteVideoViewModel(AutoPlayMuteVideoManager autoPlayViewModel) {
        this.autoPlayViewModel = autoPlayViewModel;
    }

    @Override
    public void onBindBinding(@NonNull ViewDataBinding binding, int variableId, int layoutRes, int position, final BaseViewModel2 item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        //添加自动播放视图
        if (autoPlayViewModel != null) {
            // Keyed by adapter position, so the autoplay manager can later reach the player
            // binding of a given row.
            autoPlayViewModel.addBindingMap(position, binding);
        }
        // Looked up on every bind. When the layout has no bannerView, view is null and the banner
        // branch is skipped.
        View view = binding.getRoot().findViewById(R.id.bannerView);
        //Banner初始化
        if (view instanceof LongBanner && item instanceof BannerContainerViewModel) {
            final LongBanner longBanner = (LongBanner) view;
            longBanner.setBannerStyle(1);
            longBanner.setIndicatorGravity(7);
            final BannerContainerViewModel bannerViewModel = (BannerContainerViewModel) item;
            longBanner.setImageLoader(new FrescoGifImageLoader());
            // The view model itself receives the banner's page change callbacks.
            longBanner.setOnPageChangeListener(bannerViewModel);
            longBanner.setBannerTitles(bannerViewModel.titles);
            longBanner.setBannerSubTitles(bannerViewModel.recommendInfos);
            longBanner.setImages(bannerViewModel.imgUrls);
            longBanner.setGifImages(bannerViewModel.gifUrls);
            longBanner.setBannerStyle(5);
            // The handler captures position and bannerViewModel from this bind, so a click always
            // reports the row that was bound.
            longBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int bannerIndex) {
                    // bannerIndex indexes contents, so contents must line up with imgUrls. A
                    // shorter list throws IndexOutOfBoundsException.
                    SignContentEntity content = bannerViewModel.contents.get(bannerIndex);
                    // Tags the shared entity in the view model with the row position and module
                    // type before it is reported and opened.
                    content.modulePosition = position;
                    content.moduleType = "rotation-pic";
                    //打开目标页面，上报点击事件
                    ArrayMap<String, String> params = new ArrayMap<>();
                    params.put("modulePos", String.valueOf(position));
                    params.put("moduleType", "rotation-pic");
                    params.put("moduleID", content.elementCode);
                    params.put("position", String.valueOf(content.contentPosition));
                    // For link type 96, the link value is sent as partVideoID and the parent sid
                    // as videoID. For any other type, the link value itself is the videoID.
                    if (96 == content.linkType) {
                        params.put("partVideoID", content.linkValue);
                        params.put("videoID", content.parentSid);
                    } else {
                        params.put("videoID", content.linkValue);
                    }
                    params.put("videoType", "0");
                    params.put("name", content.title);
                    params.put("algorithm", "");
                    params.put("classID", content.contentType);
                    params.put("pageID", bannerViewModel.getPageId());
                    // The click is reported before navigation, and the same params map is also
                    // handed to the target page.
                    DataReportUtils.getInstance(longBanner.getContext()).reportContentClick(params);
                    //跳转附加参数
                    ArrayMap<String, String> extra = new ArrayMap<>();
                    extra.put("parentSid", content.parentSid);
                    // parentSid travels in a separate extra map next to the link type, value and
                    // title.
                    PageNavigationUtils.startTargetPageByType(longBanner.getContext(), content.linkType, content.linkValue, content.title, extra, params);
                }
            });
            //启动轮播

            longBanner.start();
        } else if (item instanceof ToggleItemViewModel) {
            // A toggle layout must contain a view with id player that is a PlayerView, because it
            // is cast and used without a check.
            View viewItem = binding.getRoot().findViewById(R.id.player);
            PlayerView playerView = (PlayerView) viewItem;
            playerView.setPageId(item.getPageId());
        }
    }
}
