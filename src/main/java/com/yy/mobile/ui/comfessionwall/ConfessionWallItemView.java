/*
 * Draws one wall entry as a horizontal row: the sender's round avatar, a heart icon for the love
 * level, the anchor's round avatar and a thin divider. init creates the children on its first call
 * and loads both avatars on every call; update reloads the avatars and also swaps the heart for a
 * new level.
 */
package com.yy.mobile.ui.comfessionwall;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.DisplayUtils2;

public class ConfessionWallItemView extends LinearLayout {

    private Context mContext;
    /**
     * Side of each round avatar, 18dp in pixels, used for both width and height.
     */
    private final int width = (int) DisplayUtils2.convertDpToPixel(18, BasicConfig.getInstance().getAppContext());
    private CircleImageView userCircleImg;
    private CircleImageView anchorCircleImg;
    private RecycleImageView hearImg;
    private RecycleImageView line;
    private boolean isCreatedView = false;

    public ConfessionWallItemView(Context context) {
        super(context);
        mContext = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * On the first call the heart is drawn for loveLevel; later init calls ignore loveLevel and
     * only reload the avatars, so call update to change the heart.
     */
    public void init(String userUrl, String anchorUrl, int loveLevel) {
        if (!isCreatedView) {
            userCircleImg = new CircleImageView(mContext);
            LayoutParams userCircleImgLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            userCircleImgLp.width = userCircleImgLp.height = width;
            this.addView(userCircleImg, userCircleImgLp);

            hearImg = new RecycleImageView(mContext);
            int resId = ConfessionWallDrawables.getHeartIconDrawableId(loveLevel);
            hearImg.setImageDrawable(mContext.getResources().getDrawable(resId));
            LayoutParams heartLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            heartLp.gravity = Gravity.CENTER_VERTICAL;
            this.addView(hearImg, heartLp);

            anchorCircleImg = new CircleImageView(mContext);
            LayoutParams anchorCircleImgLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            anchorCircleImgLp.width = anchorCircleImgLp.height = width;
            this.addView(anchorCircleImg, anchorCircleImgLp);
            
            // The divider is 0.5dp wide, 13dp tall and semi-transparent white, set 6dp right of
            // the anchor avatar.
            line = new RecycleImageView(mContext);
            line.setBackgroundColor(Color.parseColor("#66ffffff"));
            LayoutParams lineLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lineLp.height = (int) DisplayUtils2.convertDpToPixel(13, BasicConfig.getInstance().getAppContext());
            lineLp.width = (int) DisplayUtils2.convertDpToPixel(0.5f, BasicConfig.getInstance().getAppContext());
            lineLp.gravity = Gravity.CENTER_VERTICAL;
            lineLp.leftMargin = (int) DisplayUtils2.convertDpToPixel(6, BasicConfig.getInstance().getAppContext());
            this.addView(line, lineLp);
            isCreatedView = true;
        }
        ImageLoader2.loadImage(userCircleImg, userUrl, R.drawable.default_portrait);
        ImageLoader2.loadImage(anchorCircleImg, anchorUrl, R.drawable.default_portrait);
    }
    
    /**
     * Each view is checked for null, so calling update before init does nothing; the avatars fall
     * back to the default portrait while loading.
     */
    public void update(String userUrl, String anchorUrl, int loveLevel) {
        if (userCircleImg != null) {
            ImageLoader2.loadImage(userCircleImg, userUrl, R.drawable.default_portrait);
        }
        if (anchorCircleImg != null) {
            ImageLoader2.loadImage(anchorCircleImg, anchorUrl, R.drawable.default_portrait);
        }
        if (hearImg != null) {
            int resId = ConfessionWallDrawables.getHeartIconDrawableId(loveLevel);
            hearImg.setImageDrawable(mContext.getResources().getDrawable(resId));
        }
    }
}
