/*
 * Shows a popup for a lottery prize, with the gift's name, count and icon. newInstance puts the
 * gift type and count into the fragment arguments, and onCreate reads them back. onCreateView then
 * inflates the layout, and initView fills it from GiftConfigParser and wires the OK button to
 * dismiss. The static LuckyLotteryDialogIsShow flag is cleared on both dismiss and destroy.
 */
package com.yy.mobile.ui.turntable.v2.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;

public class LuckyLotteryDialog extends PopupComponent {
    public static final String TAG = "LuckyLotteryDialog";

    private View mRootView;
    private RecycleImageView giftIcon;
    private YYTextView giftInfo;

    /**
     * Fixed pixel size of the window, converted from 250 by 274 dp with the application context
     * and applied in onCreateDialog.
     */
    private int dialogW = (int) DisplayUtils2.convertDpToPixel(250, BasicConfig.getInstance().getAppContext());
    private int dialogH = (int) DisplayUtils2.convertDpToPixel(274, BasicConfig.getInstance().getAppContext());

    /**
     * Keys shared by newInstance when writing the bundle and onCreate when reading it, so the two
     * must stay the same.
     */
    public static String GiftTypeKey = "GiftTypeKey";
    public static String GiftNumberKey = "GiftNumberKey";
    /**
     * 0 is the value kept when no arguments exist, and initView treats a type of 0 as having no
     * gift name to show.
     */
    private int giftType = 0;
    private int giftNum = 0;

    /**
     * Static, so it is shared by every instance; both onDismiss and onDestroy reset it to false.
     */
    public static boolean LuckyLotteryDialogIsShow = false;

    /**
     * Passing the values through the arguments bundle instead of fields lets them survive when the
     * framework recreates the fragment.
     */
    public static LuckyLotteryDialog newInstance(int giftType, int giftNum) {
        LuckyLotteryDialog luckyLotteryDialog = new LuckyLotteryDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(GiftTypeKey, giftType);
        bundle.putInt(GiftNumberKey, giftNum);
        luckyLotteryDialog.setArguments(bundle);
        return luckyLotteryDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before onCreateDialog builds the dialog, for the style to take
        // effect.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Bundle bundle = getArguments();
        if (bundle != null) {
            giftType = bundle.getInt(GiftTypeKey);
            giftNum = bundle.getInt(GiftNumberKey);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.slide_dialog_animation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Centers a window of the fixed dialogW by dialogH size, and clears the dim flag so the
        // content behind stays undimmed.
        dialog.getWindow().setLayout(dialogW, dialogH);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any failure in inflation or initView is logged and null is returned, so the fragment
        // supplies no content view.
        try {
            mRootView = inflater.inflate(R.layout.layout_luckylottery_dialog, container);
            initView();
        } catch (Throwable e) {
            MLog.error(TAG, e.getMessage());
            return null;
        }
        return mRootView;
    }

    private void initView() {
        giftInfo = (YYTextView) mRootView.findViewById(R.id.gift_name);
        // For example, a config name "Rose" with giftNum 3 shows "Rosex3"; a type with no config
        // entry shows "x3".
        if(giftType != 0){
            GiftConfigItemBase giftConfigItemBase =  GiftConfigParser.getInstance().getGiftConfigItemByType(giftType);
            String giftName = giftConfigItemBase == null ? "" : giftConfigItemBase.name;
            giftInfo.setText(String.format("%sx%d", giftName, giftNum));
        }
        giftIcon = (RecycleImageView) mRootView.findViewById(R.id.gift_icon);
        // The icon path is looked up even when giftType is 0.
        String giftIconPath = GiftConfigParser.getInstance().getGiftIconPath(giftType);
        ImageLoader2.loadImage(giftIcon,giftIconPath,0);
        mRootView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss avoids an exception if the click arrives after the
                // activity saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroy() {
        MLog.info(TAG, "LuckyLotteryDialog is onDestroy");
        LuckyLotteryDialogIsShow = false;
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MLog.info(TAG, "LuckyLotteryDialog is onDismiss");
        LuckyLotteryDialogIsShow = false;
        super.onDismiss(dialog);
    }
}
