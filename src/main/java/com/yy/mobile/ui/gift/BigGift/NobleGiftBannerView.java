/*
 * Builds a noble-gift banner from the banner_noble_gift_layout resource and exposes its root view.
 * Each setBannerContent call fills the rank icon, nickname and a background chosen by size.
 */
package com.yy.mobile.ui.gift.BigGift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;

/**
 * 礼物播放时动画背景条
 */
public class NobleGiftBannerView {

    private Context context;

    private View mRootView;

    private RecycleImageView nobleTypeIconView;

    private TextView nicknameView;

    
    /**
     * 动画背景条
     */
    private RecycleImageView nobleGiftBannerBgView;

    public NobleGiftBannerView(Context context) {
        this.context = context;
        // Inflating with a null parent means layout params apply only once a caller adds the root
        // to a parent.
        mRootView = LayoutInflater.from(context).inflate(R.layout.banner_noble_gift_layout, null);
        init();
    }
    
    private void init(){
        nobleTypeIconView = (RecycleImageView) mRootView.findViewById(R.id.noble_type_id);
        nicknameView = (TextView) mRootView.findViewById(R.id.nickname);
        nobleGiftBannerBgView = (RecycleImageView) mRootView.findViewById(R.id.noble_gift_banner_bg);
    }

    /** 获取根布局View*/
    public View getNobleGiftBannerView() {
        return mRootView;
    }
    
    public void setBannerContent(int nobleType, String nickname, int size){
        // The rank icon is resolved from nobleType through StreamLightIconResolver and loaded on
        // every call.
        ImageLoader2.loadImageResource(StreamLightIconResolver.getIconResId(nobleType) , nobleTypeIconView, ImageConfigs.defaultImageConfig());
        nicknameView.setText(nickname);
        int bgResId = 0;
        // Size 1 uses noble_gift_banner and size 2 uses noble_gift_banner_h. Any other size leaves
        // bgResId at 0, so the current background stays as it was.
        if (size == 1){
            bgResId = R.drawable.noble_gift_banner;
        }else if (size == 2){
            bgResId = R.drawable.noble_gift_banner_h;
        }
        if (bgResId > 0){
            ImageLoader2.loadImageResource(bgResId, nobleGiftBannerBgView, ImageConfigs.defaultImageConfig());
        }
    }
}
