/*
 * Builds a banner ad view from an ad entity whose picture is already in the material cache. The
 * constructor checks config and entity. loadAd then looks the picture up in the cache and, when it
 * is found, show builds a padded container holding a full-width image of fixed height. contentView
 * is set only when that image was found, so getView may return no content. Each getView call that
 * has content reports exposure start and end for the placement.
 */
package com.ixtavio.acs.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.material.MaterialDownloader;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;

public class InlineBannerAdView extends BaseAdView implements BannerAdView {
    private final String logTag = "InlineBannerAdView";
    private String placementId;
    private AdEntity adEntity;
    private final int adWidth = 972;
    private final float adHeight = 324f;
    /**
     * Image height and paddings are in dp and are converted to pixels in show.
     */
    private final int imageHeight = 124;
    private final int paddingVertical = 14;
    private final int paddingHorizontal = 18;
    RelativeLayout container;
    MaterialDownloader imageLoader;
    /**
     * Cleared by show only when the cached bitmap is found; loadAd sets contentView only then.
     */
    boolean noImage = true;

    public InlineBannerAdView(Context context, String placementId, ACSConfig config, AdEntity adEntity) {
        super(context, config);
        AcsLog.info(logTag, "pId: " + placementId + ",ACSConfig:" + config + ",AdEntity:" + adEntity);
        // On null config or entity the constructor returns early, leaving adEntity and imageLoader
        // unset and loadAd uncalled, so no content is built.
        if (null == config || null == adEntity) {
            AcsLog.error(logTag, "param error");
            return;
        }
        this.placementId = placementId;
        this.adEntity = adEntity;
        imageLoader = new MaterialDownloader(context);
        loadAd();
    }

    private void show() {
        container = new RelativeLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setPadding(AdUtils.dpToPx(context, paddingHorizontal), AdUtils.dpToPx(context, paddingVertical), AdUtils.dpToPx(context, paddingHorizontal), AdUtils.dpToPx(context, paddingVertical));
        final int shouldShowHeight = AdUtils.dpToPx(context, imageHeight);
        AcsLog.info(logTag, "shouldShowHeight: " + shouldShowHeight);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are forwarded only when the entity has a non-blank target URL.
                if (null != config && null != adEntity && null != adEntity.targetUrl && !"".equals(adEntity.targetUrl.trim())) {
                    onClick2(placementId, adEntity);
                }
            }
        });
        MaterialDownloader materialDownloader = new MaterialDownloader(context);
        // The bitmap is read from the cache a second time through a new downloader; if it is
        // missing now, noImage stays true and contentView is not set.
        Bitmap bitmap = materialDownloader.getBitmapFromCache(adEntity.picUrl);

        if (null != bitmap) {
            noImage = false;
            AcsLog.info(logTag, "inline image size  width = : " + bitmap.getWidth() + ",height = " + bitmap.getHeight());
        }
        imageView.setImageBitmap(bitmap);
        container.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, shouldShowHeight));
    }

    public void loadAd() {
        if (null != adEntity && null != config) {
            Bitmap bitmap = imageLoader.getBitmapFromCache(adEntity.picUrl);
            if (null != bitmap) {
                show();
                if (!noImage) contentView = container;
            }
        }
    }

    @Override
    public View getView() {
        if (null != config && null != contentView && null != adEntity) {
            // Exposure start and end are reported together on every getView call that has content.
            onExposeStart(placementId, adEntity);
            onExposeEnd(placementId, adEntity);
        }
        return contentView;
    }
}
