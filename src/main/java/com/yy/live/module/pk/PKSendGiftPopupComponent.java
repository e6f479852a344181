/*
 * Dialog popup that shows a gift's price, icon and a tip, and sends that gift when its button is
 * pressed. onCreate reads the title, message, hot-gift flag and gift config item from the
 * arguments. onCreateView inflates the layout, binds click listeners and calls updateDialogData,
 * which fills in defaults and then overrides them from those arguments. onClick sends the gift
 * through GiftCore, with the current top mic id and an extra map chosen by the hot-gift flag, then
 * dismisses. onCreateDialog styles the window as a full-size, centered, transparent dialog.
 */
package com.yy.live.module.pk;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.widget.RoundRectRelativeLayout;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.CoreManagerBase;
import com.teldafen.mobile.flavor.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

public class PKSendGiftPopupComponent extends PopupComponent implements View.OnClickListener {

    private static final String TAG = "PKSendGiftPopupComponent";
    public static final String ARGS_KEY_IS_HOT_GIFT = "args_hot_gift";
    public static final String ARGS_KEY_TITLE = "args_title";
    public static final String ARGS_KEY_MSG = "args_msg";
    public static final String ARGS_ITEM = "args_item";
    /**
     * Read from ARGS_KEY_IS_HOT_GIFT; decides which extra map onClick sends.
     */
    private boolean mIsHotGift;
    protected GiftConfigItemBase mItem;
    protected String mTitle;
    protected String mMsg;
    protected TextView tvTips;
    protected TextView tvTitle;
    /**
     * Defaults used by updateDialogData; setMaxCount and setPrice only store values, so they
     * change the text only if called before onCreateView runs it.
     */
    protected int maxCount = 66;
    protected float price = 0.9f;
    protected RecycleImageView imgviewGift;
    protected TextView tvPrice;
    private Button btnSendGift;
    private RecycleImageView imgviewClose;
    private RoundRectRelativeLayout infoWebLayout;
    private String url = "";
    private int loadingBitmapResourceId = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field keeps its default and the dialog shows only its built-in
        // texts.
        if (getArguments() != null) {
            mIsHotGift = getArguments().getBoolean(ARGS_KEY_IS_HOT_GIFT);
            mTitle = getArguments().getString(ARGS_KEY_TITLE);
            mMsg = getArguments().getString(ARGS_KEY_MSG);
            mItem = (GiftConfigItemBase) getArguments().getSerializable(ARGS_ITEM);

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = null;
        try {
            // Inflated with no parent, so the inflater does not apply the root's layout params.
            // Any failure is logged and null is returned, leaving the dialog without content.
            rootView = inflater.inflate(R.layout.popup_component_pk_sendgift, null);
        } catch (Throwable e) {
            MLog.error(TAG, e.getMessage());
            return null;
        }

        infoWebLayout = rootView.findViewById(R.id.rv_send_gift_info);
        imgviewGift = rootView.findViewById(R.id.img_pk_gift);
        imgviewClose = rootView.findViewById(R.id.iv_close_pk_send_hotgift);
        tvTips = rootView.findViewById(R.id.tv_send_gift_tip);
        tvTitle = rootView.findViewById(R.id.text);
        tvPrice = rootView.findViewById(R.id.tv_price_gift);
        btnSendGift = rootView.findViewById(R.id.btn_send_pk_gift);

        // Clicks on the gift image, tips and price also reach onClick but match neither branch, so
        // they do nothing.
        imgviewGift.setOnClickListener(this);
        imgviewClose.setOnClickListener(this);
        tvTips.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        btnSendGift.setOnClickListener(this);
        // Must follow the findViewById calls above, since it writes into those views.
        updateDialogData();

        return rootView;
    }

    @SuppressLint("SetTextI18n")
    protected void updateDialogData() {

        // Default price text, e.g. 0.9 followed by the unit string; replaced in setDataInfo when
        // the item is paid or prepaid.
        tvPrice.setText(price + ServiceLocator.string(R.string.red_packet_price_unit_user));

        // The default tip uses maxCount (66 unless changed); a non-empty mMsg replaces it, as does
        // a non-empty mTitle for the title.
        tvTips.setText("累计道具" + maxCount + "，给主播加冕");
        if (!StringUtils2.empty(mTitle))
            tvTitle.setText(mTitle);
        if (!StringUtils2.empty(mMsg))
            tvTips.setText(mMsg);

        // Only these two config item types give a price and icon; any other type, or null, keeps
        // the default price and loads no gift image.
        if (mItem instanceof GiftConfigParser.PaidGiftConfigItem) {
            GiftConfigParser.PaidGiftConfigItem item = (GiftConfigParser.PaidGiftConfigItem) mItem;
            setDataInfo(item.price, item.iconPath);
        } else if (mItem instanceof GiftConfigParser.PrePaidGiftConfigItem) {
            GiftConfigParser.PrePaidGiftConfigItem imp = (GiftConfigParser.PrePaidGiftConfigItem) mItem;
            setDataInfo(imp.price, imp.iconPath);
        }

    }

    protected void setDataInfo(Integer price, String iconPath) {

        if (price != null) {
            // The price is in hundredths and shown with one decimal: 990 becomes 9.9 before the
            // unit. A null price keeps the current text.
            String fPrice = String.format("%.01f", StringUtils.safeParseDouble(String.valueOf(price)) / 100);
            tvPrice.setText(String.format("%s%s", fPrice, ServiceLocator.string(R.string.red_packet_price_unit_user)));
        }

        // Loads the icon, using lr_ic_default_gift as the fallback drawable.
        ImageLoader2.loadImage(imgviewGift, iconPath, R.drawable.lr_ic_default_gift);

    }

    public PKSendGiftPopupComponent setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * Loads into imgviewGift at once, so it only acts on the view after onCreateView has set that
     * field.
     */
    public PKSendGiftPopupComponent setGiftImageInfo(String imageUrl, int loadingBitmapResId) {
        this.url = imageUrl;
        this.loadingBitmapResourceId = loadingBitmapResId;
        ImageLoader2.loadImage(url, imgviewGift, ImageConfigs.defaultImageConfig(), loadingBitmapResourceId);
        return this;
    }

    public PKSendGiftPopupComponent setPrice(float price) {
        this.price = price;
        return this;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        // Android requires window features to be requested before the dialog's content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.right_popup_menu_animation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The fullscreen flag is set only in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_pk_send_hotgift) {
            // Close only dismisses; dismissAllowingStateLoss also works after the host's state has
            // been saved.
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.btn_send_pk_gift) {
            // Without a gift item or its type the button does nothing and the dialog stays open.
            if (mItem == null || mItem.type == null)
                return;
            // Hot gifts send PBUY_KEY_PRODUCTINFO with a JSON flag, and all others send
            // isGlobalGift=1. Both calls pass the gift type, the current top mic id and the same
            // two 1 arguments.
            if (mIsHotGift && mItem.type != null) {
                Map<String, String> ext = new HashMap<>();
                ext.put("PBUY_KEY_PRODUCTINFO", "{\"isHitGift\": \"true\"}");// 礼物上是否有撞击效果
                CoreManagerBase.getCore(GiftCore.class).sendGift(mItem.type.intValue(), CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), 1, 1, ext);
            } else {
                final Map<String, String> ext = new HashMap<>();
                ext.put("isGlobalGift", "1");
                CoreManagerBase.getCore(GiftCore.class).sendGift(mItem.type.intValue(), CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), 1, 1, ext);
            }
            // The dialog closes right after the send call, without waiting for any result.
            dismissAllowingStateLoss();
        }
    }
}
