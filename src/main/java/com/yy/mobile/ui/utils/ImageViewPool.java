/*
 * Hands out RecycleImageView instances. Any pooled view that currently has no parent is reused;
 * otherwise a new view is created and kept in the list. The size argument only sets the list's
 * starting capacity, and views are never removed.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;

import com.yy.mobile.image.RecycleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 复用没有父布局的 RecycleImageView，不用每次都new ImageView
 */
public class ImageViewPool {
    private Context context;

    private List<RecycleImageView> imageViews;

    private ImageViewPool(Context context, int size) {
        this.context = context;
        imageViews = new ArrayList<RecycleImageView>(size);

    }

    public static ImageViewPool getImageViewPool(Context context, int size) {
        return new ImageViewPool(context, size);
    }

    public static ImageViewPool getImageViewPool(Context context) {
        return getImageViewPool(context, 10);
    }

    /**
     * A linear scan returns the first view without a parent. A returned view is not marked as
     * taken, so two calls made before it is attached return the same view.
     */
    public RecycleImageView getImageViewFromPool() {
        for (RecycleImageView imageView : imageViews) {
            if (imageView.getParent() == null) {
                return imageView;
            }
        }
        RecycleImageView imageView = new RecycleImageView(context);
        imageViews.add(imageView);


        return imageView;
    }

}
