/*
 * Plays a one-shot SVGA logo animation when a PK gets going or ends, and keeps its container
 * placed vertically for the current orientation. onViewCreated finds the views, chooses a Glide
 * RequestManager and applies the layout, and each orientation change applies the layout again. The
 * isShow flag, reset by onPkStart, lets only the first going or end callback of a PK start the
 * load.
 */
package com.yy.mobile.channelpk.ui.module.PKLogoSvgaModule;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.channelpk.plugin.ChannelPkManager;
import com.yy.mobile.channelpk.ui.PkConfig;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.util.log.MLog;

/**
 * PK 时展示 Logo svga 动画的模块，根据横竖屏调整位置
 */
public class PKLogoSvgaModule extends LayoutModule {
    private static final String TAG = "[channelpk_main] PKLogoSvgaModule";
    private static final String startSvgaUrl = "https://assets.example/assets/norsvga/logo-start.svga";

    private RelativeLayout logoRootView;
    private SVGAImageView svgaImageView;
    private RequestManager requestManager;
    private boolean isShow = false; //是否已经显示 PK 启动动画

    @Override
    public int onViewAttach() {
        return R.id.module_pk_logo_svga;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.layout_pk_nor_svga_base_component;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        logoRootView = rootView.findViewById(R.id.svga_root_view);
        svgaImageView = rootView.findViewById(R.id.svga_view);
        // A single loop, so the logo plays once per load.
        svgaImageView.setLoops(1);

        Context context;
        if (mContext.get() != null) {
            context = mContext.get();
        } else {
            context = rootView.getContext();
        }

        // isDestroyed exists from API 17 onward; Glide refuses to start loads for a destroyed
        // Activity, so the application context is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context instanceof Activity && ((Activity) context).isDestroyed()) {
            this.requestManager = Glide.with(BasicConfig.getInstance().getAppContext());
        } else {
            this.requestManager = Glide.with(context);
        }

        // Applied here because the views exist only once onViewCreated has found them.
        onLayoutChange();
    }

    @Override
    public void onOrientationChanged(boolean isLandScape) {
        super.onOrientationChanged(isLandScape);
        onLayoutChange();
    }

    @Override
    public void onPkStart() {
        isShow = false;
    }

    /**
     * 处理 PK 正常模式的 start 动画
     */
    @Override
    public void onPkGoing() {
        showLogoSvga(startSvgaUrl);
    }

    @Override
    public void onPkEnd() {
        showLogoSvga(startSvgaUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running logo animation after the base teardown.
        svgaImageView.stopAnimation();
    }

    public void showLogoSvga(String url) {
        if (!isShow) {
            // Set before loading, so a later going or end call in the same PK does not restart the
            // animation.
            isShow = true;
            requestManager.load(url).into(svgaImageView);
        }
    }

    /**
     * 横竖屏下切换 svga 布局参数
     */
    public void onLayoutChange() {
        if (isLandScape()) {
            // The cast requires the container's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logoRootView.getLayoutParams();
            // In landscape the top margin is half of screenWith minus half of LAYOUT_MARGIN_140.
            params.topMargin = screenWith / 2 - PkConfig.PkLayoutMargin.LAYOUT_MARGIN_140 / 2;
            logoRootView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logoRootView.getLayoutParams();
            // Example: screenWith 1080 and mRatio 1.5 give (int) 720 / 2 = 360; getMarginTop() is
            // then added and half of LAYOUT_MARGIN_140 is subtracted.
            params.topMargin = (int) (screenWith / mRatio) / 2 + ChannelPkManager.getMarginTop() - PkConfig.PkLayoutMargin.LAYOUT_MARGIN_140 / 2;
            logoRootView.setLayoutParams(params);
        }

        MLog.info(TAG, "isLandscape:" + isLandScape() + " params.topMargin:" + ( (RelativeLayout.LayoutParams)logoRootView.getLayoutParams()).topMargin);
        MLog.info(TAG, "screenWith:" + screenWith + " mRatio:" + mRatio + " (int) (screenWith / mRatio) / 2:" + (int) (screenWith / mRatio) / 2);
    }
}
