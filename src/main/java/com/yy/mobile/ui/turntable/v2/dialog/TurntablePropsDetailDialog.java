/*
 * Shows a small detail popup for one turntable gift item, anchored near the bottom-right corner.
 * The caller must call updateView with the item before the view is created, because initView reads
 * itemInfo only once, from onCreateView. For the types that can be sent, a button posts a
 * send-gift click event, and a handler then posts the gift bag events and dismisses after 200 ms.
 * onDestroy removes that pending callback, and the static show flag is cleared on both dismiss and
 * destroy.
 */
package com.yy.mobile.ui.turntable.v2.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.PluginSendGiftClickEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ShowGiftBagFollowUpEvent;
import com.yy.mobile.plugin.main.events.SendGiftClickEvent;
import com.yy.mobile.plugin.main.events.ShowGiftBagEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;

/**
 * 道具详情
 */
public class TurntablePropsDetailDialog extends PopupComponent {
    /**
     * Only the width is fixed, at 220 dp. The height wraps its content in onCreateDialog.
     */
    private final int dialogW = (int) DisplayUtils2.convertDpToPixel(220, BasicConfig.getInstance().getAppContext());

    private TextView mGiftName;
    private TextView mGiftNum;
    private TextView mGiftTips;
    private TextView mTvSponor;
    private TextView mTvGotoSendGift;
    private LinearLayout mSponorBar;
    /**
     * Set by updateView; while null, initView returns early and the layout keeps its default texts
     * and visibility.
     */
    private TurnTableEntryInfo.GiftCfg itemInfo;

    public static TurntablePropsDetailDialog newInstance() {
        return new TurntablePropsDetailDialog();
    }

    public static final String TAG = "TurntablePropsDetailDialog";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onDestroy() {
        MLog.info(TAG, "TurntablePropsDetailDialog is onDestroy");
        TurntablePropsDetailDialogUIShow = false;
        // Drops a pending showGiftBagRunnable, so the gift bag events and the dismiss are not
        // fired after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.slide_dialog_animation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // With right and bottom gravity, params.x and params.y below act as offsets from the right
        // and bottom edges.
        dialog.getWindow().setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(dialogW, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Offsets of 10 dp from the right edge and 36 dp from the bottom, converted with the
        // activity context.
        params.x = (int) DisplayUtils2.convertDpToPixel(10, getActivity());
        params.y = (int) DisplayUtils2.convertDpToPixel(36, getActivity());
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        try {
            view = inflater.inflate(R.layout.turntable_layout_props_detail,container);
        } catch (Throwable e) {
            MLog.error(TAG, e.getMessage());
            return null;
        }
        // All views are looked up before initView runs, because initView writes to them directly.
        mSponorBar = (LinearLayout) view.findViewById(R.id.sponor_container);
        mTvSponor = (TextView) view.findViewById(R.id.tv_sponor_v2);
        mGiftName = (TextView) view.findViewById(R.id.tv_notice_gift_name_v2);
        mGiftNum = (TextView) view.findViewById(R.id.tv_notice_gift_num_v2);
        mGiftTips = (TextView) view.findViewById(R.id.tv_gift_tips_v2);
        mTvGotoSendGift = (TextView) view.findViewById(R.id.tv_goto_send_gift_v2);

        initView();
        return view;
    }

    /**
     * Only stores the reference and does not touch any view, so calling it after the view exists
     * changes nothing on screen.
     */
    public void updateView(TurnTableEntryInfo.GiftCfg itemInfo) {
        this.itemInfo = itemInfo;
    }


    private void initView() {

        if (itemInfo == null) {
            return;
        }

        if (itemInfo.name != null) {
            mGiftName.setText(itemInfo.name);
        }

        // A count of 0 is still shown, for example num 5 gives "(拥有:5个)"; a negative count leaves
        // the layout text unchanged.
        if (itemInfo.num >= 0) {
            mGiftNum.setText("(拥有:" + String.valueOf(itemInfo.num) + "个)");
        }

        if (itemInfo.tips != null) {
            mGiftTips.setText(itemInfo.tips);
        }


        // Only gift types 1, 3 and 4 can be sent; type 4 has no sponsor bar
        if (itemInfo.type == 1
                || itemInfo.type == 3
                || itemInfo.type  == 4) {

            if (itemInfo.type == 4) {
                mSponorBar.setVisibility(View.GONE);
            } else {
                mSponorBar.setVisibility(View.VISIBLE);
            }

            mTvGotoSendGift.setVisibility(View.VISIBLE);
            // With num 0 the button stays visible but disabled, with white text and the
            // empty-state background; any positive count enables it with black text.
            if (itemInfo.num > 0) {
                mTvGotoSendGift.setEnabled(true);
                mTvGotoSendGift.setTextColor(Color.parseColor("#000000"));
                mTvGotoSendGift.setBackgroundResource(R.drawable.turntable_send_gift_btn_normal_v2);
            } else {
                mTvGotoSendGift.setEnabled(false);
                mTvGotoSendGift.setTextColor(Color.parseColor("#ffffff"));
                mTvGotoSendGift.setBackgroundResource(R.drawable.turntable_send_gift_btn_null_v2);
            }

            // An empty sponsor is replaced with placeholder text. This writes to the GiftCfg
            // object passed into updateView, so the caller's object changes too.
            if ("".equals(itemInfo.sponsor)) {
                itemInfo.sponsor = "虚位以待";
            }
            // A null sponsor leaves the text view as it is. Marquee scrolling only runs while the
            // view is focused, hence the focus calls.
            if (itemInfo.sponsor != null) {
                mTvSponor.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                mTvSponor.setText(itemInfo.sponsor);
                mTvSponor.setFocusableInTouchMode(true);
                mTvSponor.requestFocus();
            }

            mTvGotoSendGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The business id picks the bus: "entertainment" posts to the default
                    // EventBus, and every other id posts a plugin event on PluginBus.
                    if ("entertainment".equals(BusinessIdHolder.getCurrentBussinessId())) {
                        EventBus.getDefault().post( new SendGiftClickEvent());
                    } else {
                        PluginBus.INSTANCE.get().post(new PluginSendGiftClickEvent());
                    }
                    if (handler != null) {
                        // The click event is posted at once. The gift bag events and the dismiss
                        // follow 200 ms later on the handler.
                        handler.postDelayed(showGiftBagRunnable, 200);
                    }

                }
            });

        } else {
            // Any other type hides both the send button and the sponsor bar, and no click listener
            // is set.
            mTvGotoSendGift.setVisibility(View.GONE);
            mSponorBar.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread, where dismissing is
     * allowed.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * Posts ShowGiftBagEvent before ShowGiftBagFollowUpEvent, then closes this popup.
     */
    private Runnable showGiftBagRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new ShowGiftBagEvent());
            EventBus.getDefault().post(new ShowGiftBagFollowUpEvent());
            dismissAllowingStateLoss();
        }
    };


    /**
     * Static and shared by every instance, with a default of false; both onDismiss and onDestroy
     * reset it.
     */
    public static boolean TurntablePropsDetailDialogUIShow;

    @Override
    public void onDismiss(DialogInterface dialog){
        MLog.info(TAG, "TurntablePropsDetailDialog is onDismiss");
        TurntablePropsDetailDialogUIShow = false;
        super.onDismiss(dialog);
    }
}
