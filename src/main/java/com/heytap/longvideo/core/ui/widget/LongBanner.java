/*
 * Keeps its own copy of the still images and, in start, hands the base banner a list in which each
 * page with a non-empty animated image URL uses that URL instead. A title box built in the
 * constructor sits at the bottom-left corner. start decides whether the box shows and fills it for
 * page 0, and each page change refills it from the titles and sub titles by the page's real index.
 * The setters only store their lists, so they must be called before start to take effect.
 */
package com.heytap.longvideo.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * The long video home's top banner: pages that play their animated image where they have one,
 * with each page's title and sub title over its bottom edge.
 */
public class LongBanner extends Banner {
    /** Banner styles from 3 on show the titles. */
    private static final int STYLE_WITH_TITLE = 3;

    private final LinearLayout titleBox;
    private final TextView titleView;
    private final TextView subTitleView;
    /**
     * The still images as last passed to setImages. start builds its pages from this copy because
     * the list held by the base class is replaced there.
     */
    private final List<Object> images = new ArrayList<>();
    private List<String> gifImages = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> subTitles = new ArrayList<>();
    private int bannerStyle;

    public LongBanner(Context context) {
        this(context, null);
    }

    public LongBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleBox = new LinearLayout(context);
        titleBox.setOrientation(LinearLayout.VERTICAL);
        // 12 dp converted to pixels; at density 3 this is 36.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        titleBox.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        subTitleView = new TextView(context);
        subTitleView.setTextColor(0xccffffff);
        subTitleView.setTextSize(12);
        titleBox.addView(titleView);
        titleBox.addView(subTitleView);
        // Stays hidden until start finds a title style and at least one title.
        titleBox.setVisibility(GONE);
        addView(titleBox, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    public LongBanner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public LongBanner setBannerTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<>() : titles;
        return this;
    }

    public LongBanner setBannerSubTitles(List<String> subTitles) {
        this.subTitles = subTitles == null ? new ArrayList<>() : subTitles;
        return this;
    }

    @Override
    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return super.setImages(imageUrls);
    }

    /** The animated image of each page; an empty one keeps the page's still image. */
    public LongBanner setGifImages(List<String> gifImages) {
        this.gifImages = gifImages == null ? new ArrayList<>() : gifImages;
        return this;
    }

    @Override
    public Banner start() {
        // Example: images [a.jpg, b.jpg, c.jpg] with gifs ["", "b.gif"] give pages [a.jpg, b.gif,
        // c.jpg]. The loop stops at the shorter of the two lists.
        List<Object> pages = new ArrayList<>(images);
        for (int i = 0; i < pages.size() && i < gifImages.size(); i++) {
            if (!TextUtils.isEmpty(gifImages.get(i))) {
                pages.set(i, gifImages.get(i));
            }
        }
        super.setImages(pages);
        Banner banner = super.start();
        // Makes the box the last child, so it is drawn over the pages.
        titleBox.bringToFront();
        titleBox.setVisibility(bannerStyle >= STYLE_WITH_TITLE && !titles.isEmpty() ? VISIBLE : GONE);
        showTitles(0);
        return banner;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // toRealPosition maps the pager position to an index into the title lists.
        showTitles(toRealPosition(position));
    }

    private void showTitles(int real) {
        // An index outside a list clears that line. An empty sub title also hides its view so it
        // takes no space.
        titleView.setText(real >= 0 && real < titles.size() ? titles.get(real) : null);
        String sub = real >= 0 && real < subTitles.size() ? subTitles.get(real) : null;
        subTitleView.setText(sub);
        subTitleView.setVisibility(TextUtils.isEmpty(sub) ? GONE : VISIBLE);
    }
}
