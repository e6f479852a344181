/*
 * Builds a swipeable, auto-playing banner of ad entries. The constructor drops ad entries whose
 * picture is not cached, then initView lays out a CarouselViewPager of image pages and a row of
 * indicator dots in a RelativeLayout. Page selections from the pager drive BaseAdView's exposure
 * reports, ending the previous page's exposure and starting the new one's, while getView reports
 * the first page. show and hide start and stop automatic advance, and pIds and adEntities stay
 * index-aligned, entry i belonging to pId i.
 */
package com.ixtavio.acs.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.material.MaterialDownloader;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;
import com.ixtavio.acs.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdView extends BaseAdView implements AdActionView {
    private final String TAG2 = "CarouselAdView";
    /**
     * Must equal the id set on each page's ImageView in initPages, because the pager's parallax
     * transformer finds the image by this id.
     */
    private final int transformerId = 1;
    CarouselViewPager viewPager;
    private List<View> pageViews = null;
    private LinearLayout indicatorLayout;
    private final float smallAdHeightDp = 138;
    private final float largeAdHeightDp = 198;
    private final float indicatorBottomMarginDp = 9;
    private final float indicatorSideMarginDp = 7;
    RelativeLayout rootLayout;
    private final String focusedIndicatorFile = "page_indicator_focused.png";
    private final String unfocusedIndicatorFile = "page_indicator_unfocused.png";
    private final float indicatorSizeDp = 5;
    private Drawable focusedIndicator = null;
    private Drawable unfocusedIndicator = null;
    ColorDrawable placeholder = new ColorDrawable(Color.parseColor("#ffffff"));

    MaterialDownloader bitmapLoader;

    // 当前在第几页
    private int currentPage = -1;

    private List<String> pIds;
    private List<AdEntity> adEntities;

    public CarouselAdView(Context context, List<String> pIds, ACSConfig acsConfig, List<AdEntity> adEntities) {
        super(context, acsConfig);
        bitmapLoader = new MaterialDownloader(context);
        AcsLog.i(TAG2,"before filter pIds: " + pIds + ",ACSConfig:" + acsConfig + ",AdEntitys:" + adEntities);
        if (pIds != null && adEntities != null) {
            // Removes from the caller's own lists every isAd entry whose picUrl bitmap is not
            // cached, together with the pId at the same index; n steps back after a removal so the
            // element that slid into slot n is checked too. Example: pIds [p0,p1,p2] with entries
            // [cached ad, uncached ad, non-ad] leave [p0,p2] and two entries. len is fixed before
            // any removal, so the bound check against adEntities.size() keeps get() in range.
            for (int n = 0, len = pIds.size(); n < len; n++) {
            	if(n >= 0 && n <adEntities.size()) {
                    AdEntity entity =  adEntities.get(n);
                    if (entity != null && entity.isAd) {
                        Bitmap bitmap = bitmapLoader.getBitmapFromCache(adEntities.get(n).picUrl);
                        if(bitmap == null) {
                            pIds.remove(n);
                            adEntities.remove(n);
                            n--;
                        }
                    } 
            	}
            }
        }
        AcsLog.i(TAG2,"after filter pIds: " + pIds + ",ACSConfig:" + acsConfig + ",AdEntitys:" + adEntities);
        // After filtering, both lists must be non-empty and of equal size; otherwise no view is
        // built, contentView stays null and getView returns null.
        if (acsConfig == null || pIds == null || adEntities == null || pIds.size() <= 0 || adEntities.size() <= 0
                || pIds.size() != adEntities.size()) {
            AcsLog.e(TAG2, "param error");
            return;
        }


        // pIds is copied into a new list, while adEntities keeps the caller's list.
        this.pIds = new ArrayList<>();
        if (pIds != null) {
            this.pIds.addAll(pIds);
        }
        this.adEntities = adEntities;
        //4.初始化控件
        initView();
    }

    /**
     * Highlights the dot at index modulo the dot count, since pager positions keep growing:
     * position 7 with 3 dots lights dot 1. A single ad has no dots, so the loop body never runs
     * and the modulo is never evaluated.
     */
    private void updateIndicator(int index) {
        AcsLog.d(TAG2, "showCircle index = " + index);
        if (indicatorLayout == null)
            return;
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            if (i == index % indicatorLayout.getChildCount()) {
                if (focusedIndicator == null) continue;
                ((ImageView) indicatorLayout.getChildAt(i)).setImageDrawable(focusedIndicator);
            } else {
                if (unfocusedIndicator == null) continue;
                ((ImageView) indicatorLayout.getChildAt(i)).setImageDrawable(unfocusedIndicator);
            }
        }
    }

    //根据carouselAdSize的值决定banner的高度
    private int getAdHeight() {
        // carouselAdSize 1 selects the 198 dp height; any other value gives 138 dp.
        if (config.carouselAdSize == 1) {
            return AdUtils.dpToPx(context, largeAdHeightDp);
        } else {
            return AdUtils.dpToPx(context, smallAdHeightDp);
        }
    }


    private void initLayout() {
        rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new AbsListView.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, getAdHeight()));
        initPages();
        initIndicator();
    }

    private void initPages() {
        pageViews = new ArrayList<View>();
        for (int i = 0; i < adEntities.size(); i++) {
            final String pId = pIds.get(i);
            final AdEntity entity = adEntities.get(i);
            //1.准备一个imageview
            ImageView imageView = new ImageView(context);
            // 与页面切换动画中查找的ID一致
            imageView.setId(1);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                    android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, getAdHeight()));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each page's click goes through onClick2 with the pId and entry captured for
                    // that iteration.
                    onClick2(pId, entity);
                }
            });

            Bitmap bitmap = null;
            // Non-ad entries bring their own picBitmap; ad entries read the cache again, which the
            // constructor filter checked.
            if (!entity.isAd) {
                // 不是广告填充 bitmap对象
                bitmap = entity.picBitmap;
            } else {
                bitmap = bitmapLoader.getBitmapFromCache(adEntities.get(i).picUrl);
            }
            if (null != bitmap) {
                AcsLog.i(TAG2, "ad image size  width = : " + bitmap.getWidth() + ",height = " + bitmap.getHeight());
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageDrawable(placeholder);
            }
            //2.适配
            LinearLayout linearLayout = new LinearLayout(context);
            // The LinearLayout wrapper is the page view handed to the pager; the transformer then
            // finds the image inside it by id.
            linearLayout.addView(imageView);
            //3.填充到适配器数据源
            pageViews.add(linearLayout);
        }
        //2.viewpager初始化
        viewPager = new CarouselViewPager(context);


        //3.设置适配器
        viewPager.setPIdList(pIds);
        viewPager.setPageTransformer(transformerId);
        viewPager.setViews(pageViews);
        viewPager.setOnPageSelect(new CarouselViewPager.OnPageSelectListener() {
            @Override
            public void onPageSelect(int new_index) {
                updateIndicator(new_index);

                // 退出上一页
                if (currentPage >= 0) {
                    // Positions are reduced modulo the list size because the pager counts past the
                    // page count: with 3 pages, moving from position 4 to 5 ends entry 1's
                    // exposure and starts entry 2's.
                    onExposeEnd(pIds.get(currentPage % pIds.size()), adEntities.get(currentPage % pIds.size()));
                }

                // 进入当前页
                onExposeStart(pIds.get(new_index % pIds.size()), adEntities.get(new_index % pIds.size()));

                // Kept so the next selection can end this page's exposure.
                currentPage = new_index;
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, getAdHeight());
        rootLayout.addView(viewPager, params);
    }

    private void initIndicator() {
        focusedIndicator = ResourceUtil.loadDrawableFromAssets(context, focusedIndicatorFile);
        unfocusedIndicator = ResourceUtil.loadDrawableFromAssets(context, unfocusedIndicatorFile);

        //1.引导圆点
        indicatorLayout = new LinearLayout(context);

        //2.创建引导圆点加载到调色板
        if (adEntities.size() > 1) {
            // Dots are made only for two or more entries; a single banner gets an empty indicator
            // row.
            for (int i = 0; i < adEntities.size(); i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = null;
                if (unfocusedIndicator != null)
                    imageView.setImageDrawable(unfocusedIndicator);
                params = new LinearLayout.LayoutParams(
                        AdUtils.dpToPx(context, indicatorSizeDp),
                        AdUtils.dpToPx(context, indicatorSizeDp));
                params.leftMargin = AdUtils.dpToPx(context, indicatorSideMarginDp);//加一个左边距
                params.rightMargin = AdUtils.dpToPx(context, indicatorSideMarginDp);//加一个右边距
                indicatorLayout.addView(imageView, params);
            }
        }

        //3.设置宽高
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        //4.让线性布局显示底部居中
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.bottomMargin = AdUtils.dpToPx(context, indicatorBottomMarginDp);
        rootLayout.addView(indicatorLayout, params);
    }

    public void initView() {
        AcsLog.i(TAG2, "initView start");
        //2.初始化界面
        if (adEntities != null && config != null && adEntities.size() > 0) {
            initLayout();

            this.contentView = rootLayout;
            // Page 0 counts as current, so the first page change ends its exposure; the matching
            // start comes from getView.
            currentPage = 0;
            updateIndicator(0);
        }

        AcsLog.i(TAG2, "initView end");
    }

    @Override
    public View getView() {
        if (config != null && contentView != null) {
            // Each call reports a new exposure start for the first entry, so callers should fetch
            // the view once per display.
            onExposeStart(pIds.get(0), adEntities.get(0));
        }
        return contentView;
    }

    @Override
    public void show() {
        if (viewPager != null) {
            AcsLog.d(TAG2, "startAutoPlay!");
            viewPager.startAutoPlay();
        }
    }

    @Override
    public void hide() {
        if (viewPager != null) {
            AcsLog.d(TAG2, "stopAutoPlay!");
            viewPager.stopAutoPlay();
        }
    }

}
