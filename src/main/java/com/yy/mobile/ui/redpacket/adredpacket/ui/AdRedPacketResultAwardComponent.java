/*
 * Ad red packet result page shown when the viewer has won a gift. onCreate reads the result from
 * the arguments under the key "ad". onCreateContentView sets the title and wires a send button
 * that starts invisible, and initViews fills in the gift icon and name and shows the button only
 * when an award URL is present. Tapping the button builds the award URL from common request
 * parameters plus the channel and packet ids, closes the page and opens the URL in a web view.
 * Skin loading sets the button's text color and, if the skin gives one, its background image.
 */
package com.yy.mobile.ui.redpacket.adredpacket.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.image.RoundConerPressedImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.redpacket.PageCategory;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManager;
import com.garvato.core.redpacket.AdRedPacketResult;
import com.garvato.core.redpacket.AdSkinConfig;
import com.garvato.core.utils.CommonParamUtil;

import java.io.File;

public class AdRedPacketResultAwardComponent extends AdRedPacketTemplate {
    public static final String TAG = "AdRedPacketResultAwardComponent";

    AdRedPacketResult mAdRedPacketResult;

    private RoundConerPressedImageView ivGift;
    private TextView tvResult;
    private Button btnSend;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when no arguments are passed; each later use checks for null, so the page
            // then shows only its title.
            mAdRedPacketResult = bundle.getParcelable("ad");
            MLog.info(TAG, "->onCreate " + mAdRedPacketResult);
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, RelativeLayout rlBg, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.adredpacket_template_result_award, rlBg, false);
        tvTitle.setText("恭喜你获得");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        ivGift = v.findViewById(R.id.iv_gift);
        tvResult = v.findViewById(R.id.tv_result);
        btnSend = v.findViewById(R.id.btn_send);
        // Invisible rather than gone, so the layout keeps its space; initViews reveals it only for
        // a non-empty award URL.
        btnSend.setVisibility(View.INVISIBLE);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdRedPacketResult != null && !StringUtils2.empty(mAdRedPacketResult.giftAwardUrl)) {
                    RequestParams param = CommonParamUtil.fillCommonParam();
                    param.put("topCid", String.valueOf(CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid));
                    param.put("subCid", String.valueOf(CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid));
                    param.put("adRPId", mAdRedPacketResult.redPacketId);
                    // The query string carries the common parameters, topCid and subCid of the
                    // current channel, and adRPId taken from the result's redPacketId.
                    String url = HttpManager.getUrlWithQueryString(mAdRedPacketResult.giftAwardUrl, param);
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "->onClick award url=%s", url);
                    }
                    // If the navigation API is absent the tap does nothing: the page stays open
                    // and no URL is opened.
                    if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                        // Fires the close button's own handler, so the page closes the same way as
                        // a manual close before the web view opens.
                        ivClose.performClick();
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
                    }
                }
            }
        });
        return v;
    }

    @Override
    protected void onLoadSkin(String localPath, AdSkinConfig config) {
        // Alpha is fixed at 255, so the skin's button color is always opaque.
        int textColor = Color.argb(255, config.btnR, config.btnG, config.btnB);
        btnSend.setTextColor(textColor);

        if (!StringUtils2.empty(config.button2)) {
            ImageLoader2.loadBitmap(getActivity(), localPath + File.separator + config.button2, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    ViewUtils2.setBackground(btnSend, new BitmapDrawable(getResources(), bitmap));
                }

                @Override
                public void onLoadFailed(Exception e) {
                }
            });
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Marks the shared item as category C, the same category the no-result page sets.
        mRedPacketItem.pageCategory = PageCategory.C;

        if (mAdRedPacketResult != null) {
            if (!StringUtils2.empty(mAdRedPacketResult.giftIconUrl)) {
                ImageLoader2.loadImage(ivGift, mAdRedPacketResult.giftIconUrl, R.drawable.lr_ic_default_gift);
            }

            if (!StringUtils2.empty(mAdRedPacketResult.giftName)) {
                tvResult.setText(mAdRedPacketResult.giftName);
            }

            // The button is changed only when a result exists; without one it keeps the invisible
            // state set at creation.
            if (!StringUtils2.empty(mAdRedPacketResult.giftAwardUrl)) {
                btnSend.setVisibility(View.VISIBLE);
            } else {
                btnSend.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
