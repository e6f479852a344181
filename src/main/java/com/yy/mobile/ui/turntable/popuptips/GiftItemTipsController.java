/*
 * Popup card describing one turntable gift item: it shows the name, the owned count and the tips,
 * plus a send button and a sponsor line for certain item types. Views are bound in onViewCreated
 * and filled by initView, which update() and setIsShieldLive feed. The send button posts a
 * send-gift event on the bus that matches the current business, then opens the gift bag 200 ms
 * later through a delayed runnable. onDestroy clears the listeners and that pending runnable.
 */
package com.yy.mobile.ui.turntable.popuptips;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.PluginSendGiftEvent;
import com.duowan.mobile.livecore.R;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.GiftBagShownEvent;
import com.yy.mobile.plugin.main.events.SendGiftEvent;
import com.yy.mobile.plugin.main.events.ShowGiftBagEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.util.DisplayUtils2;

public class GiftItemTipsController extends AbstractViewController{

    private TextView mGiftName;
    private TextView mGiftNum;
    private TextView mGiftTips;
    private TextView tvClose;
    private RelativeLayout sponsorBar;
    private TextView mTvSponor;
    private TextView mTvGotoSendGift;


    private TurnTableEntryInfo.GiftCfg itemInfo;
    private boolean shieldLive;
    /**
     * Posts the show and shown gift-bag events together, so the bag opens and the shown notice
     * fires in the same step.
     */
    private Runnable showGiftBagRunnable=new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new ShowGiftBagEvent());
            EventBus.getDefault().post(new GiftBagShownEvent());
        }
    };

    public GiftItemTipsController(TurnTableEntryInfo.GiftCfg giftCfg) {
        itemInfo=giftCfg;
    }

    @Nullable
    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so no layout params are applied here; initLayoutParams sets
        // size and position once the view is attached.
        View root = inflater.inflate(R.layout.layout_turntable_notice_box, null);
        // A clickable root consumes taps on the card so they do not reach the views underneath.
        root.setClickable(true);
        return root;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

            mGiftName= view.findViewById(R.id.tv_notice_gift_name);

            mGiftNum= view.findViewById(R.id.tv_notice_gift_num);
            mGiftTips= view.findViewById(R.id.tv_gift_tips);
            tvClose= view.findViewById(R.id.tv_close);

            sponsorBar=view.findViewById(R.id.sponor_bar);
            mTvSponor= view.findViewById(R.id.tv_sponor);

            mTvGotoSendGift= view.findViewById(R.id.tv_goto_send_gift);
           initView();

    }


    /**
     * Read only inside initView, so a new value takes effect on the next onViewCreated or update
     * call.
     */
    public void setIsShieldLive(boolean b) {
        shieldLive=b;
    }
    /**
     * Call only after onViewCreated, because initView writes straight into the bound views.
     */
    public void update(TurnTableEntryInfo.GiftCfg itemInfo) {
        this.itemInfo=itemInfo;
        initView();
    }

    private void initView() {
        if(itemInfo==null)
            return;
        if(itemInfo.name!=null)
        mGiftName.setText(itemInfo.name);

        // A count of 0 is still shown; only negative counts leave the text unchanged.
        if(itemInfo.num>=0)
        mGiftNum.setText("(拥有:"+String.valueOf(itemInfo.num)+"个)");
        if(itemInfo.tips!=null)
        mGiftTips.setText(itemInfo.tips);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Item types 1, 3 and 4 get the send button; type 4 also hides the sponsor bar. For
        // example, type 3 shows both, and type 2 falls to the else branch and hides both.
        if(itemInfo.type==1||itemInfo.type==3||itemInfo.type==4){
            sponsorBar.setVisibility(itemInfo.type==4?View.GONE:View.VISIBLE);
            mTvGotoSendGift.setVisibility(View.VISIBLE);
            // The button is disabled when nothing is owned (num 0 or less) or when the live is
            // shielded.
            if(itemInfo.num<=0||shieldLive){
                mTvGotoSendGift.setEnabled(false);
                mTvGotoSendGift.setTextColor(Color.parseColor("#ffffff"));
                mTvGotoSendGift.setBackgroundResource(R.drawable.bg_turntable_send_gift_btn_disable);
            }else{
                mTvGotoSendGift.setEnabled(true);
                mTvGotoSendGift.setTextColor(Color.parseColor("#333333"));
                mTvGotoSendGift.setBackgroundResource(R.drawable.bg_turntable_send_gift_btn_selector);
            }
            // An empty sponsor becomes the placeholder text, and itemInfo is changed in place. A
            // null sponsor is left as it is and the sponsor text is not touched.
            if("".equals(itemInfo.sponsor))
            {
                itemInfo.sponsor="虚位以待";
            }
            if(itemInfo.sponsor!=null) {
                // A marquee only scrolls while the view has focus, hence the focus calls that
                // follow.
                mTvSponor.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                mTvSponor.setText(itemInfo.sponsor);
                mTvSponor.setFocusableInTouchMode(true);
                mTvSponor.requestFocus();
            }
            mTvGotoSendGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("entertainment".equals(BusinessIdHolder.getCurrentBussinessId())) {
                        EventBus.getDefault().post(new SendGiftEvent());
                    } else {
                        PluginBus.INSTANCE.get().post(new PluginSendGiftEvent());
                    }
                    // The 200 ms delay lets the send-gift event be handled before the gift bag
                    // opens; onDestroy removes this runnable if it is still pending.
                    if(getHandler()!=null)
                    getHandler().postDelayed(showGiftBagRunnable,200);
                }
            });
        }else{
            mTvGotoSendGift.setVisibility(View.GONE);
            sponsorBar.setVisibility(View.GONE);
        }
        initLayoutParams();

    }

    private void initLayoutParams() {
        // Runs only once the root has a parent; before that nothing is changed. The card is then
        // 200 dp wide, pinned to the parent's bottom-right with a 10 dp right margin and a 36 dp
        // bottom margin.
        if (mRootView != null && mRootView.getParent() != null) {
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) DisplayUtils2.convertDpToPixel(200,getActivity()),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl.rightMargin = (int) DisplayUtils2.convertDpToPixel(10,getActivity());
            rl.bottomMargin= (int) DisplayUtils2.convertDpToPixel(36,getActivity());
            mRootView.setLayoutParams(rl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        itemInfo=null;
        if (tvClose != null) {
            tvClose.setOnClickListener(null);
        }
        if (mTvGotoSendGift != null) {
            mTvGotoSendGift.setOnClickListener(null);
        }
        // Removing the pending runnable stops the gift bag from opening after the card is gone.
        if(getHandler()!=null)
        getHandler().removeCallbacks(showGiftBagRunnable);
        setActivityNull();

    }

}
