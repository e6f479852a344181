package com.yy.mobile.ui.gift.corners;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.garvato.core.gift.GiftConfigItemBase;

/**
 * Puts a gift's corner mark (the left-top subscript image of its config) into the gift cell's
 * corner frame; a gift with none leaves the frame empty and hidden.
 */
public class GiftCornersHelper {

    public static final GiftCornersHelper INSTANCE = new GiftCornersHelper();

    public void initCorners(FrameLayout corners, GiftConfigItemBase item) {
        if (corners == null) {
            return;
        }
        corners.removeAllViews();
        if (item == null || TextUtils.isEmpty(item.leftTopSubscript)) {
            corners.setVisibility(View.GONE);
            return;
        }
        corners.setVisibility(View.VISIBLE);
        RecycleImageView mark = new RecycleImageView(corners.getContext());
        corners.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
        ImageLoader2.loadImage(mark, item.leftTopSubscript);
    }
}
