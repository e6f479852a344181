/*
 * Renders a sponsored tile in the two-column small-video grid and wires its two click targets.
 * bindData fills the data binding and picks a blurred-background layout for the big-image style.
 * It then attaches an advert record and the download state to the install-progress view, registers
 * that view with the download manager, and sizes and positions the tile from class-wide
 * dimensions. Tapping the tile opens the feed through the navigator, using the holder's binding
 * context as extras. Tapping the progress view hands off to the ad click handler.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.heytap.browser.tools.util.AppUtils;
import com.heytap.mid_kit.common.ad.AdClickHandler;
import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.ad.stat.AdvertStat;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.ScaleTouchHolder;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadHelper;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.BindingWrapper;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoListAdItemBinding;
import com.heytap.yoli.plugin.maintab.utils.ArgsAccessor;
import com.heytap.yoli.plugin.maintab.utils.FeedsNavigator;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;

import java.util.Map;

public class SmallVideoAdBinder extends BaseItemBinder {
    /**
     * All four sizes are computed once, when the class loads, from the screen width at that
     * moment; later width changes are not picked up.
     */
    private static int smallMargin = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 3.33f);
    private static int largeMargin = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 12f);
    /**
     * Two tiles plus two large outer and two small inner margins fill the screen width. With
     * 1080px, largeMargin 36 and smallMargin 10, the width is (1080 - 72 - 20) / 2 = 494.
     */
    private static int mItemWidth = (AppContextHolder.getInstance().getAppContext().getResources().getDisplayMetrics().widthPixels
            - largeMargin * 2 - smallMargin * 2) / 2;
    /**
     * Multiplying before dividing keeps precision: 494 * 853 / 537 = 784, whereas 853 / 537 alone
     * would truncate to 1.
     */
    private static int mItemHeight = mItemWidth * 853
            / 537;

    @Override
    public BindingWrapper createViewHolder(ViewGroup parent) {
        MainTabSmallVideoListAdItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.main_tab_small_video_list_ad_item,
                parent,
                false);
        return new BindingWrapper(binding);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, BaseDataInfo item) {
        // Assumes the holder came from createViewHolder, so the binding type matches, and that
        // item is a FeedsVideoInterestInfo.
        VideoListAdapterMultiItem.ViewHolder viewHolder = (VideoListAdapterMultiItem.ViewHolder) holder;
        MainTabSmallVideoListAdItemBinding binding = viewHolder.getBinding();

        FeedsVideoInterestInfo data = (FeedsVideoInterestInfo) item;
        binding.setInfo(data);
        // Listeners are attached again on every bind, so a recycled holder captures its current
        // data and position.
        binding.adContainer.setOnClickListener(v -> {
            onItemClick(data, position, viewHolder, v);
        });
        binding.installProgress.setOnClickListener(v -> {
            onAdClick(binding, data, position, v);
        });
        // The big-image style shows a blurred copy of the image as background, a sharp copy in the
        // visible cover, and the ad badge. Other styles show the plain image, hide the cover with
        // INVISIBLE so it keeps its space, and remove the badge with GONE.
        if (data.getStyleType() == IStyleServerType.AD_BIG_IMAGE.getStyleType()) {
            loadBlurredImage(binding.avatarImage, data.getImageUrl(), 18, 18);
            binding.coverImage.setVisibility(View.VISIBLE);
            binding.coverImage.setImageURI(data.getImageUrl());
            binding.adIcon.setVisibility(View.VISIBLE);
        } else {
            binding.avatarImage.setImageURI(data.getImageUrl());
            binding.coverImage.setVisibility(View.INVISIBLE);
            binding.adIcon.setVisibility(View.GONE);
        }
        String pkgName = data.getPkgName();
        binding.installProgress.setPkgName(pkgName);
        binding.installProgress.setAdvert(AdvertStat.reporter.createAdvert(data, position,
                DailyAdCounter.getAdShownCounter().getCurrentCount(), "", "", data.getUrl()));

        // Flushes pending data-binding updates now, so the views show the new info before the
        // download state is applied and the view is registered.
        binding.executePendingBindings();
        updateDownloadProgress(binding.installProgress, pkgName, data.isApp());
        MarketDownloadManager.INSTANCE.addListener(binding.installProgress);

        if (binding.adContainer.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams param = (GridLayoutManager.LayoutParams) binding.adContainer.getLayoutParams();
            // Positions 0 and 1 follow the same rule as the parity branches. Even positions take
            // the large margin on the left and odd ones on the right, matching the left and right
            // columns. Every tile gets a bottom margin of two small margins.
            if (position == 0) {
                param.setMargins(largeMargin, 0, smallMargin, smallMargin * 2);
            } else if (position == 1) {
                param.setMargins(smallMargin, 0, largeMargin, smallMargin * 2);
            } else {
                if (position % 2 == 0) {
                    param.setMargins(largeMargin, 0, smallMargin, smallMargin * 2);
                } else {
                    param.setMargins(smallMargin, 0, largeMargin, smallMargin * 2);
                }
            }
            param.width = mItemWidth;
            param.height = mItemHeight;
            binding.adContainer.setLayoutParams(param);
            binding.adContainer.setOnTouchListener(ScaleTouchHolder.Companion.getTouchListener());
        }
    }

    private void onItemClick(FeedsVideoInterestInfo data, int position, VideoListAdapterMultiItem.ViewHolder viewHolder, View v) {
        reportFeedClick(data, position, viewHolder.getBindingContext());
    }

    private void onAdClick(MainTabSmallVideoListAdItemBinding binding, FeedsVideoInterestInfo data, int position, View v) {
        reportAdImpression(binding.installProgress, data, position);
    }

    /**
     * Builds a request with a box-blur postprocessor at the given radius and sampling, then swaps
     * it into the view. Any exception while building or setting it is printed, and the view keeps
     * its current controller.
     */
    public static void loadBlurredImage(SimpleDraweeView backgroundImage, String imgUrl, int blurRadius, int sampling) {
        // Process the image
        try {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(blurRadius, sampling))
                    .build();
            // Passing the old controller lets Fresco reuse it rather than allocating a new one on
            // each bind.
            PipelineDraweeControllerBuilder controllerBuilder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(backgroundImage.getController());
            DraweeController controller = controllerBuilder.ah(request)
                    .uL();
            backgroundImage.setController(controller);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateDownloadProgress(BrowserInstallLoadProgress progress, String pkgName, boolean isApp) {
        ApkDownInfo downloadState = MarketDownloadManager.INSTANCE.queryDownloadState(pkgName);
        /** 兼容app已安装但未增加记录的情况 */
        if (isApp && downloadState == null && AppUtils.isPackageInstalled(AppContextHolder.getInstance().getAppContext(), pkgName)) {
            MarketDownloadManager.INSTANCE.markInstalled(pkgName);
            // Reading the state again after markInstalled hands the progress view the newly
            // recorded state instead of null.
            downloadState = MarketDownloadManager.INSTANCE.queryDownloadState(pkgName);
        }
        // downloadState can still be null here when no record exists and the item is not an
        // installed app.
        MarketDownloadHelper.Companion.bindDownloadState(downloadState, progress);
    }

    protected void reportFeedClick(FeedsVideoInterestInfo data, int position, Map<String, Object> extras) {
        FeedsNavigator.jumpToFeedWithSource(
                ArgsAccessor.getActivity(extras),
                data,
                ComeFromType.COME_FROM_TYPE_LIST,
                position,
                ArgsAccessor.getModelPos(extras), ArgsAccessor.getModuleId(extras),
                ArgsAccessor.getColorFullTheme(extras), "verticalFeed");
        // Sets the shared pendingInterestSync flag after navigating; nothing in this class reads
        // or clears it.
        CommonViewModel.pendingInterestSync = true;
    }

    private void reportAdImpression(View view, FeedsVideoInterestInfo itemInfo, int adPosition) {
        AdClickHandler.handleMarketClick(view, itemInfo, adPosition);
    }

    /**
     * Has no body, so extras are never applied to ad tiles; the click handlers read the holder's
     * binding context at click time instead.
     */
    @Override
    public void bindWithExtras(RecyclerView.ViewHolder holder, ViewGroup parent, int viewType, Map<String, Object> extras) {}
}
