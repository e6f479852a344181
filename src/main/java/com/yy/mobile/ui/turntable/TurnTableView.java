/*
 * Builds and drives the turntable screen's overlay controls inside a root RelativeLayout:
 * background, header tips, an out button, a free-count view, an item bar, a transient toast and a
 * hidden web layer. init must run first, because it reads TurnTableManager.entryInfo and creates
 * the children that later callbacks check for null. Query and lottery results from outside are
 * forwarded to the item bar and free view, while the TurnTableCallback methods report spins, page
 * and config changes and balance deductions. The component's Handler schedules the repeating
 * win-broadcast query and the toast auto-hide, and onDestroy cancels both and drops references.
 */
package com.yy.mobile.ui.turntable;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.turntable.callback.OnComposeListener;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.turntable.core.TurnTableService;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.ui.turntable.info.TurnTableLotteryResult;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.channelpk.ui.pknor.ui.MarqueeLayout;
import com.yy.mobile.util.StringUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.gift.GiftConfigParser;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TurnTableView implements TurnTableCallback {

    /**
     * Supplies context, activity, handler and dismissal; it is nulled in onDestroy, which is why
     * most methods guard on it.
     */
    private TurnTableComponent component;
    private MarqueeLayout marqueeLayout;
    private TurnTableMarqueeView headerTipsView;
    private TurnTableWebView webController;
    private View closeButton;
    /**
     * Public copy of the listener given to init; the listeners built in init capture the parameter
     * itself, not this field.
     */
    public View.OnClickListener clickCallback;
    private RecycleImageView outButton;

    private ViewGroup headerTipsLayout;
    private TextView headerTipsText;
    private TurntableItemBar itemBar;
    private TurnTableFreeView freeView;
    private TextView toastView;
    /**
     * Configs of the page last reported by onPageSelected; onCfgsSelected indexes into this list.
     */
    private ArrayList<TurnTableEntryInfo.PageCfg> pageCfgs;
    private int cfgIndex;
    /**
     * Page index from onPageSelected; onTurnState ignores spins when it is 10 and first_lottery is
     * 1.
     */
    private int pageIndex;

    /**
     * Posted by showToast to hide the toast after 2000 ms, and removed by hideToast and onDestroy.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideToast();
        }
    };

    /**
     * Precondition: TurnTableManager.entryInfo and its lotteryCfgs and pageCfgs lists are
     * non-null. Children are created here, so callbacks arriving earlier are no-ops.
     */
    public void init(TurnTableComponent component, ViewGroup root, final View.OnClickListener clickListener) {
        this.component = component;
        this.clickCallback = clickListener;
        String backSourceUrl = "";
        // The background comes from the first lottery config, or from the first page config when
        // that is empty. For example, with no lottery configs and pageCfgs[0].backupground =
        // "bg.png", "bg.png" is chosen.
        if (TurnTableManager.entryInfo.lotteryCfgs.size() > 0) {
            backSourceUrl = TurnTableManager.entryInfo.lotteryCfgs.get(0).backupground;
        }
        if (TurnTableManager.entryInfo.pageCfgs.size() > 0 && CollectionUtils.empty(backSourceUrl)) {
            backSourceUrl = TurnTableManager.entryInfo.pageCfgs.get(0).backupground;
        }
        RecycleImageView backImg = root.findViewById(R.id.stage_bg);
        if (!CollectionUtils.empty(backSourceUrl)) {
            // The relative name is appended to filePath without adding a separator.
            ImageLoader2.loadImage(backImg, TurnTableManager.entryInfo.filePath + backSourceUrl, 0);
        }
        closeButton = root.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(closeClickListener);

        headerTipsLayout = root.findViewById(R.id.header_tips_layout);
        marqueeLayout = root.findViewById(R.id.layout_marquee);
        headerTipsText = root.findViewById(R.id.header_tips_txt);

        outButton = root.findViewById(R.id.out_btn);
        TextView outTextView = root.findViewById(R.id.out_name_txt);
        if (!StringUtils.isEmpty(TurnTableManager.entryInfo.out_icon)) {
            // rule_btn_normal is passed as the default drawable for the remote icon.
            ImageLoader2.loadImage(TurnTableManager.entryInfo.out_icon, outButton, ImageConfigs.defaultImageConfig(), R.drawable.rule_btn_normal);
        }

        if (!StringUtils.isEmpty(TurnTableManager.entryInfo.out_name)) {
            outTextView.setText(TurnTableManager.entryInfo.out_name);
        }
        // The outer listener is notified first, then out_url, if set, opens in the web layer.
        outButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                if (!StringUtils.isEmpty(TurnTableManager.entryInfo.out_url)) {
                    showURl(TurnTableManager.entryInfo.out_url);
                }
            }
        });

        headerTipsView = new TurnTableMarqueeView(component.getActivity());
        // This local variable shadows the field of the same name; addHeaderTips still adds the
        // marquee view into the field's layout found above.
        View headerTipsLayout = headerTipsView.getView();
        headerTipsLayout.setVisibility(View.INVISIBLE);
        addHeaderTips(headerTipsLayout);

        // Outside a first draw, broadcast polling starts after 200 ms. Otherwise the fixed
        // first-draw text is shown and polling waits for onTurnState.
        if (TurnTableManager.entryInfo.first_lottery != 1) {
            component.getHandler().postDelayed(queryWinBroadcastTask, 200);
        } else {
            showFirstHeaderTips();
        }

        freeView = new TurnTableFreeView(component.getContext());
        freeView.setClickCallBack(clickListener);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DisplayUtils2.dip2px(component.getContext(), 30);
        lp.leftMargin = DisplayUtils2.dip2px(component.getContext(), 16);

        // The id must be set before the toast's BELOW rule refers to it further down.
        freeView.setId(R.id.truntable_freecout_layout);
        root.addView(freeView, lp);

        itemBar = new TurntableItemBar(component.getContext(), root);
        itemBar.setClickCallBack(clickListener);
        // The item bar spans the full width, is 35 dp high and sits 10 dp above the bottom edge.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils2.dip2px(component.getContext(), 35));
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp2.bottomMargin = DisplayUtils2.dip2px(component.getContext(), 10);
        itemBar.setComposeListener(composeListener);
        // The recharge click notifies the outer listener, then opens the diamond recharge page.
        itemBar.setRechargeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                showRechargeWeb();
            }
        });
        itemBar.setFromPage(component.fromPage);
        root.addView(itemBar, lp2);


        toastView = new TextView(component.getContext());
        String bgColor = "#dfdde1";
        toastView.setBackgroundColor(Color.parseColor(bgColor));
        String textColor = "#291130";
        toastView.setTextColor(Color.parseColor(textColor));
        toastView.setTextSize(11);
        toastView.setPadding(DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 20), DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 5),
                DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 20), DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 5));
        toastView.setGravity(Gravity.CENTER);
        toastView.setId(R.id.turntable_toast_tv);
        toastView.setVisibility(View.INVISIBLE);
        // lp is reused: the toast is centred horizontally just below the free-count view, with 20
        // dp side margins.
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.BELOW, R.id.truntable_freecout_layout);
        lp.leftMargin = DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 20);
        lp.rightMargin = DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 20);
        root.addView(toastView, lp);


        // The web layer fills the root and is added last, so a RelativeLayout draws it above the
        // earlier children. It stays GONE until TurnTableWebView shows a page.
        RelativeLayout webLayout = new RelativeLayout(component.getContext());
        webLayout.setVisibility(View.GONE);
        webLayout.setId(R.id.turntable_webview_group);
        root.addView(webLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webController = new TurnTableWebView(component.getContext(), webLayout);
        webController.setFragmentManager(component.getChildFragmentManager());
    }


    /**
     * Handler callbacks are removed while component is still set, because removal needs its
     * handler. Once the references are nulled, later callbacks become no-ops through their null
     * checks.
     */
    public void onDestroy() {
        if (webController != null) {
            webController.onDestory();
            webController = null;
        }
        if (marqueeLayout != null) {
            marqueeLayout.reserverAnimation();
        }
        if (headerTipsView != null) {
            headerTipsView.finish();
            headerTipsView = null;
        }

        if (component != null) {
            // queryWinBroadcastTask re-posts itself, so removing it here is what ends the 40 s
            // polling loop.
            component.getHandler().removeCallbacks(queryWinBroadcastTask);
            component.getHandler().removeCallbacks(hideRunnable);
        }
        if (itemBar != null && itemBar.mGiftItemTipsController != null) {
            itemBar.mGiftItemTipsController.dismiss();
        }
        if (freeView != null) {
            freeView.onDestory();
            freeView = null;
        }
        if (itemBar != null) {
            itemBar.onDestroy();
        }

        toastView = null;
        component = null;
        clickCallback = null;
    }

    /**
     * Hiding first cancels any pending hide, so each message gets a full 2000 ms. A toast at t=0
     * followed by one at t=1500 disappears at t=3500.
     */
    private void showToast(String msg) {
        hideToast();
        if (toastView != null) {
            toastView.setText(msg);
            toastView.setVisibility(View.VISIBLE);
        }
        if (component != null) {
            component.getHandler().postDelayed(hideRunnable, 2000);
        }
    }

    private void hideToast() {
        if (component != null) {
            component.getHandler().removeCallbacks(hideRunnable);
        }
        if (toastView != null) {
            toastView.setVisibility(View.INVISIBLE);
        }
    }


    public void showFirstHeaderTips() {
        if (headerTipsText != null) {
            // Fixed promotional text: one sentence repeated three times with spacing, so it fills
            // the header line.
            String content = "少侠请留步！今日首抽百分百不亏！机智如你，一定不会错过的！    少侠请留步！今日首抽百分百不亏！机智如你，一定不会错过的！    少侠请留步！今日首抽百分百不亏！机智如你，一定不会错过的！";
            headerTipsText.setText(content);
        }
    }

    public void hideFirstHeaderTips() {
        if (headerTipsText != null) {
            headerTipsText.setText("");
        }
    }

    /**
     * Adds into the header layout found in init; before that it silently does nothing.
     */
    public void addHeaderTips(View view) {
        if (headerTipsLayout != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerTipsLayout.addView(view, layoutParams);
        }
    }

    /**
     * Closes the web layer, then has the item bar refresh its diamond count.
     */
    public void onJsCallCloseWeb() {
        if (webController != null) {
            webController.onJsCallCloseWeb();
        }
        if (itemBar != null) {
            itemBar.updateDiamodNum();
        }
    }

    /**
     * 广播
     */
    public void onQueryTurnTableWinBroadcast(long resultCode, Map<String, String> resultInfo, List<Map<String, String>> dataList) {
        // dataList is dereferenced before the other checks, so it must be non-null. Messages are
        // appended in list order only when resultCode is 0, the list is non-empty, the marquee
        // exists and it is not a first draw.
        if (resultCode == 0 && dataList.size() != 0 && headerTipsView != null && TurnTableManager.entryInfo.first_lottery != 1) {
            for (int i = 0; i < dataList.size(); i++) {
                headerTipsView.addMessage(dataList.get(i));
            }
        }
    }

    /**
     * Fires the query, then re-posts itself every 40 * 1000 = 40,000 ms for as long as component
     * is set.
     */
    private Runnable queryWinBroadcastTask = new Runnable() {
        @Override
        public void run() {
            CoreManager.getCore(TurnTableService.class).queryWinBroadCase();
            if (component != null) {
                component.getHandler().postDelayed(this, 40 * 1000);
            }
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // dismissAllowingStateLoss closes the dialog even after its state has been saved,
            // without throwing.
            if (component != null && component.checkActivityEnable()) {
                component.dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Turns a fragment-compose result into a free-view message. For piece=3, combine=1 and gift
     * name X, the text is "抽中3个碎片\n自动合成X*1". "大礼物" is used when the gift type is unknown or its
     * name is empty.
     */
    private OnComposeListener composeListener = new OnComposeListener() {
        @Override
        public void onCompose(int piece, int combine, int giftType) {
            String giftName = "";
            if (GiftConfigParser.getInstance().getGiftConfigItemByType(giftType) != null) {
                giftName = GiftConfigParser.getInstance().getGiftConfigItemByType(giftType).name;
            }
            if (giftName == null || "".equals(giftName)) {
                giftName = "大礼物";
            }
            String conpous = "抽中" + piece + "个碎片" + "\n自动合成" + giftName + "*" + combine;
            freeView.showDialogMsg(conpous);
        }
    };


    public void refreshWebByShortCutPay() {
        if (webController != null) {
            webController.refreshWeb();
        }
    }

    /**
     * The recharge URL is built from the current top mic id and the channel's topSid, each turned
     * into a string by concatenating "".
     */
    public void showRechargeWeb() {
        BaseChannelCore channelLinkCore = CoreManager.getChannelLinkCore();
        this.showURl(TurnTableManager.getDiamondUrl(channelLinkCore.getCurrentTopMicId() + "", channelLinkCore.getCurrentChannelInfo().topSid + ""));
    }

    /**
     * The free view handles only results whose costType is 20; the item bar receives every result.
     */
    public void onLottery(TurnTableLotteryResult result) {
        if (freeView != null) {
            if (result.costType == 20) {
                freeView.onLottery(result);
            }
        }
        if (itemBar != null) {
            itemBar.onLottery(result);
        }
    }

    public void onQueryRedDiamondAmount(boolean success, long diamondNum) {
        if (itemBar != null) {
            itemBar.onQueryRedDiamondAmount(success, diamondNum);
        }
    }

    public void onQueryTurnTablePropsList(long resultCode, Map<String, String> resultInfo, List<Map<String, String>> propList) {
        if (itemBar != null) {
            itemBar.onQueryTurnTablePropsList(resultCode, resultInfo, propList);
        }
    }

    @Override
    public boolean checkActivityValid() {
        return false;
    }

    @Override
    public void showURl(String url) {
        if (webController != null) {
            webController.showUrl(url);
        }
    }

    /**
     * Returns early on page 10 during a first draw, so polling does not start there. Otherwise
     * each new spin removes, then re-posts, the broadcast task, so only one stays pending, and the
     * first-draw text is cleared.
     */
    @Override
    public void onTurnState(boolean isTurning) {
        if (pageIndex == 10 && TurnTableManager.entryInfo.first_lottery == 1) {
            return;//首抽中
        }

        if (isTurning) {
            if (component != null) {
                component.getHandler().removeCallbacks(queryWinBroadcastTask);
                component.getHandler().postDelayed(queryWinBroadcastTask, 200);
                hideFirstHeaderTips();
            }
        }
    }

    @Override
    public void onLotteryEnd(int ticketType) {
        if (itemBar != null) {
            itemBar.onLotteryEnd();
        }
        if (freeView != null) {
            if (ticketType == 20) {
                freeView.onLottery();
            }
        }
    }

    @Override
    public void showCommonToast(String msg) {
        showToast(msg);
    }

    @Override
    public void hideCommonToast() {
        hideToast();
    }

    @Override
    public void hideAllTips() {
        if (freeView != null) {
            freeView.hideDialogMsg();
        }
        if (itemBar != null && itemBar.mGiftItemTipsController != null) {
            itemBar.mGiftItemTipsController.dismiss();
        }
    }

    /**
     * The index is stored even when it is out of range, but it is passed on only when it is below
     * pageCfgs.size().
     */
    @Override
    public void onCfgsSelected(int index) {
        this.cfgIndex = index;
        if (pageCfgs != null && this.cfgIndex < pageCfgs.size()) {
            if (freeView != null) {
                freeView.setCurrentCfg(cfgIndex, pageCfgs.get(cfgIndex));
            }
        }
    }

    /**
     * The page index is stored and passed to the item bar's setConsType.
     */
    @Override
    public void onPageSelected(int index, int consType, ArrayList<TurnTableEntryInfo.PageCfg> cfgs) {
        this.pageIndex = index;
        this.pageCfgs = cfgs;
        if (itemBar != null) {
            itemBar.setConsType(index);
        }
    }

    /**
     * Deducts only when the balance would stay non-negative. With diamodNum 5, num 3 gives 2,
     * while num 8 leaves it at 5.
     */
    @Override
    public void delDiamodNum(long num) {
        if (itemBar != null) {
            if (itemBar.diamodNum - num >= 0) {
                itemBar.diamodNum = itemBar.diamodNum - num;
                itemBar.setDiamodNum(itemBar.diamodNum);
            }
        }
    }

    /**
     * Same non-negative rule as delDiamodNum: with lotteryCount 2, num 1 gives 1 and num 3 leaves
     * it unchanged.
     */
    @Override
    public void delLotteryCount(int num) {
        if (itemBar != null) {
            if (itemBar.lotteryCount - num >= 0) {
                itemBar.setLotteryNum(itemBar.lotteryCount - num);
            }
        }
    }

    /**
     * Sets an absolute count, unlike delLotteryCount, which subtracts.
     */
    public void setLotteryCout(int count) {
        if (itemBar != null) {
            itemBar.setLotteryNum(count);
        }
    }
}
