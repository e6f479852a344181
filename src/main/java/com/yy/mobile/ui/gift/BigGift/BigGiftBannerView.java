/*
 * Builds a gift banner view from the banner_big_gift_layout resource and fills it with a sender
 * name, an optional icon beside that name, a gift label, a gift icon and a count. The constructor
 * inflates the layout, and init then looks up the child views, computes the static pixel sizes,
 * writes the count "x1" and applies the default background. setBannerInfo and setGiftNumber
 * compare each value with the one they cached and call setText only when it differs. bannerWidthPx
 * and bannerPaddingPx are static, so every new instance overwrites the values that other code
 * reads.
 */
package com.yy.mobile.ui.gift.BigGift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.util.DisplayUtils2;

/**
 * 礼物播放时动画背景条
 *
 */
public class BigGiftBannerView {

    private Context mContext;
    /** 根布局*/
    private View mRootView;
    /** 动画背景条*/
    private RecycleImageView bannerBgView;
    /** 用户名*/
    private TextView userNameView;
    /** 礼物名字*/
    private TextView giftNameView;
    /** 礼物图标*/
    private RecycleImageView giftIconView;
    /** 礼物数量*/
    private TextView giftNumberView;
    /**
     * These hold the last text written to the name and gift views. setBannerInfo compares against
     * them so unchanged text is not set again. Both start null, so the first non-null call always
     * writes.
     */
    private String userName;
    private String giftName;
    /** 礼物数量*/
    private int giftNumber = 0;
    /** 背景条的宽度*/
    private static final int bannerWidthDp = 260;
    private static final int bannerPaddingDp = 22;
    /**
     * Public and static, these are written by every instance's init from the 260 dp and 22 dp
     * constants. They stay 0 until the first instance is constructed.
     */
    public static int bannerWidthPx;
    public static int bannerPaddingPx;

    public BigGiftBannerView(Context context) {
        this.mContext = context;
        // Inflating with a null parent means the root's own layout params are not applied until a
        // caller adds the view to a parent.
        mRootView = LayoutInflater.from(context).inflate(R.layout.banner_big_gift_layout, null);
        init();
    }

    /** 获取根布局View*/
    public View getBannerView() {
        return mRootView;
    }

    /** 对View成员变量进行初始化*/
    private void init() {
        bannerBgView = (RecycleImageView) mRootView.findViewById(R.id.banner_bg_id);
        bannerWidthPx = (int) DisplayUtils2.convertDpToPixel(bannerWidthDp, mContext);
        bannerPaddingPx = (int) DisplayUtils2.convertDpToPixel(bannerPaddingDp, mContext);
        userNameView = (TextView) mRootView.findViewById(R.id.banner_userName);
        giftNameView = (TextView) mRootView.findViewById(R.id.banner_giftName);
        giftIconView = (RecycleImageView) mRootView.findViewById(R.id.banner_giftIcon);
        giftNumberView = (TextView) mRootView.findViewById(R.id.banner_giftNumber);
        // giftNumber starts at 0, so passing 1 differs and "x1" is written. This must come after
        // giftNumberView is looked up, because setGiftNumber does not null-check the view.
        this.setGiftNumber(1);
        this.setBannerBackground(R.drawable.big_gift_effect_bg);
    }

    /** 设置动画背景条*/
    public void setBannerBackground(int resId){
        if(bannerBgView != null) {
            bannerBgView.setBackgroundResource(resId);
        }
    }

    /** 设置动画背景条的相关信息*/
    public void setBannerInfo(String userName, String giftName, String giftIcon, int typeName) {
        // A null name or gift returns early and leaves the banner untouched, including the gift
        // icon.
        if(userName == null || giftName == null) {
            return;
        }
        if(!userName.equals(this.userName)) {
            this.userName = userName;
            if (userNameView != null) {
                userNameView.setText(userName);
                // The name icon is only changed when the name changes. A repeated name with a
                // different typeName keeps the old icon. A non-positive typeName clears the icon
                // and adds 2 dp of top padding instead.
                if (typeName > 0) {
                    Drawable drawable = mContext.getResources().getDrawable(StreamLightIconResolver.getIconResId
                        (typeName));
                    if (drawable != null) {
                        // setCompoundDrawables draws with the bounds as given, so the icon gets an
                        // explicit 20 dp square here.
                        drawable.setBounds(0, 0, (int) DisplayUtils2.convertDpToPixel(20, mContext), (int) DisplayUtils2
                            .convertDpToPixel(20, mContext));
                        userNameView.setCompoundDrawables(drawable, null, null, null);
                    }
                } else {
                    userNameView.setCompoundDrawables(null, null, null, null);
                    userNameView.setPadding(0, (int) DisplayUtils2.convertDpToPixel(2, mContext), 0, 0);
                }
            }
        }
        if(!giftName.equals(this.giftName)) {
            this.giftName = giftName;
            if(giftNameView != null) {
                // The gift name gets a "送" prefix, e.g. "rose" becomes "送rose".
                String temp = String.format("送%s", giftName);
                giftNameView.setText(temp);
            }
        }
        if(giftIconView != null) {
            // The gift icon is reloaded on every accepted call, even when name and gift are
            // unchanged. lr_ic_default_gift is passed to the loader as its default drawable.
            ImageLoader2.loadImage(giftIcon, giftIconView, ImageConfigs.defaultImageConfig(), R.drawable.lr_ic_default_gift);
        }
    }


    /**
     * The plain-text form goes into giftName, so a later setBannerInfo with the same plain text
     * skips overwriting this styled text.
     */
    public void setGiftAreaText(SpannableString spanStr) {
        if(giftNameView != null && spanStr != null) {
            this.giftName = spanStr.toString();
            if(giftNameView != null) {
                giftNameView.setText(spanStr);
            }
        }
    }

    /** 设置动画背景条礼物数量*/
    public void setGiftNumber(int number) {
        // An unchanged count is skipped; otherwise, e.g., 5 is shown as "x5".
        if(this.giftNumber != number) {
            this.giftNumber = number;
            String str = String.format("x%d", number);
            giftNumberView.setText(str);
        }
    }


}
