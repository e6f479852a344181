/*
 * Shows a floating bubble inside a given RelativeLayout, either for a goods item (type 1: image,
 * title and coloured price) or for a buyers notice (type 2: a single text line). setShopInfo fills
 * the views, and showBubble makes the bubble visible and schedules hideRunnable on a main-looper
 * handler. After 8000 ms that runnable hides the bubble and, if bubbleQueue holds items, shows the
 * next one, so queued items appear one at a time. Layout params are cached and reshaped for
 * orientation and simple mode, and in landscape simple mode the right margin follows the gift icon
 * state, refreshed through GiftStateIconEvent once onEventBind has run. A click reports a
 * statistic and posts the current item to the plugin bus, and a long click on a goods bubble
 * copies its share text.
 */
package com.yy.mobile.ui.onlinebusiness;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.TextPairTypeEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.live.giftchannel.LiveGiftHelper;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.plugin.main.events.GiftStateIconEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.LinkedList;

/**
 * 在线卖货/选购 泡泡气泡
 */

public class OLBusinessBubble implements EventCompat {

    private Context context;
    private View bubbleView;
    private RecycleImageView bubbleBackground;
    private RecycleImageView shopImage;
    private TextView shopNameText, shopMoneyText, buyersTipText;
    private SafeDispatchHandler handler;
    /**
     * Time a shown bubble stays visible before hideRunnable runs; each showBubble call restarts
     * this countdown.
     */
    private final int hideDelayMs = 8000;
    private final int bottomMarginDp = 48;
    private final int rightMarginDp = 2;
    private final int landscapeBottomDp = 8;
    /**
     * Landscape right margins: giftRightDp when giftIconState is gift, noGiftRightDp otherwise.
     */
    private final int giftRightDp = 94;
    private final int noGiftRightDp = 128;
    /**
     * Built once, then mutated in place on every layout call, so later margin and rule changes
     * also reach a view already holding the same object.
     */
    private RelativeLayout.LayoutParams portraitLayoutParams , landscapeLayoutParams;
    private boolean isLandspace = false;
    private EventBinder eventBinder;

    /**
     * Filled with push, which inserts at the head, and drained with poll, which takes the head, so
     * the most recently added item is shown first.
     */
    private LinkedList<ShopGoodsExtra> bubbleQueue = new LinkedList<>();
    /**
     * A flag kept in step by showBubble, hideBubble and hideRunnable; it is not read back from the
     * view's visibility.
     */
    private boolean showState = false;

    /**
     * Text copied on a long click; it stays empty until a type 1 item has been set.
     */
    private String shareUrl = "";
    private String pid;
    private String itemId;
    /**
     * Scratch dp values that the layout getters write before converting them to pixels.
     */
    private int mRight, mBottom;
    //气泡类型：1 商品气泡，2 用户选购气泡
    private int bubbleType = -1;

    private int mallType;

    /**
     * 左侧偏移量，超过168dp时气泡左边距加大
     */
    private int moveLeft = 0;
	
	/**
	 * Chooses landscape positioning and whether a click hides the bubble.
	 */
	private boolean isSimpleMode;
    /**
     * 气泡显示8秒之后自动消失，并显示队列中的下一个
     *
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {

            if (bubbleView != null) {
                bubbleView.setVisibility(View.INVISIBLE);
                setShowState(false);
                // The queue is checked only after hiding. showBubble then reposts this runnable,
                // so the queue drains one item per 8 seconds.
                if (bubbleQueue.size() > 0) {
                    ShopGoodsExtra shopGoodsExtra = bubbleQueue.poll();
                    setShopInfo(shopGoodsExtra);
                    showBubble(shopGoodsExtra.itemId, shopGoodsExtra.mallType);
                }
            }
        }
    };

    public OLBusinessBubble(Context context, RelativeLayout rl, int moveLeft, boolean isLandscape,boolean isSimpleMode) {
        this.context = context;
		this.isSimpleMode = isSimpleMode;
        // Adds 44 dp to the caller's offset. For example, 150 px at density 2 becomes 150 + 88 =
        // 238 px, which the portrait getter later compares with 168 dp.
        this.moveLeft = moveLeft + (int) DisplayUtils2.convertDpToPixel(44, BasicConfig.getInstance().getAppContext());

        // Inflated without a parent, so its layout params come from the rl.addView calls below.
        bubbleView = LayoutInflater.from(context).inflate(R.layout.layout_ol_business_bubble, null);
        bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //统计点击气泡
                Property property = new Property();
                // Reports mallType and itemId as "mallType|itemId". These come from the last type
                // 1 item, so a type 2 bubble reports the previous goods values.
                property.putString("key1", mallType + "|" + itemId);
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51707", "0014", property);

                // For a type 2 bubble, itemId and pid still hold the last goods item's values, or
                // null if none was set.
                PluginBus.INSTANCE.get().post(new TextPairTypeEvent(OLBusinessBubble.this.itemId, OLBusinessBubble.this.pid, bubbleType));

                // Hiding clears every pending handler callback, so after a click in simple mode
                // the queue does not advance by itself.
                if (isSimpleMode) {
                    hideBubble();
                }
            }
        });
        bubbleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only goods bubbles copy share text. Returning true consumes the long press, so
                // onClick does not also fire.
                if(bubbleType == 1){
                    longClickEvent();
                }
                return true;
            }
        });
        bubbleBackground = (RecycleImageView) bubbleView.findViewById(R.id.ol_business_bubble_rl);
        shopImage = (RecycleImageView) bubbleView.findViewById(R.id.shop_img);
        shopNameText = (TextView) bubbleView.findViewById(R.id.shop_name_tx);
        shopMoneyText = (TextView) bubbleView.findViewById(R.id.shop_money_tx);
        buyersTipText = (TextView) bubbleView.findViewById(R.id.txt_buyers_tip);

        buyersTipText.setVisibility(View.INVISIBLE);
        this.isLandspace = isLandscape;

        // Landscape uses landscape params only in simple mode. Full mode uses the portrait getter,
        // which aligns the bubble to the right when isLandspace is set.
        if (isLandspace) {
            if (isSimpleMode) {
                bubbleBackground.setBackgroundResource(R.drawable.liveroom_business_notice_landspace);
                rl.addView(bubbleView, getLandspaceLayoutParams());
            }else {
                bubbleBackground.setBackgroundResource(R.drawable.liveroom_business_notice);
                rl.addView(bubbleView, getPortairtLayoutParams());
            }
        } else {
            bubbleBackground.setBackgroundResource(R.drawable.liveroom_business_notice);
            rl.addView(bubbleView, getPortairtLayoutParams());
        }


        // A main-looper handler, so the delayed hideRunnable touches views on the UI thread.
        handler = new SafeDispatchHandler(Looper.getMainLooper());
        // showBubble repositions and reveals the bubble only when it is INVISIBLE, so it must
        // start in that state.
        bubbleView.setVisibility(View.INVISIBLE);
        setShowState(false);
    }

    public void onDestroy() {
    	// Dropping all callbacks cancels any pending hideRunnable, and clearing the queue means no
    	// further item is shown after teardown.
    	if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    	if(bubbleQueue.size() > 0){
    		bubbleQueue.clear();
    	}
	}

    /**
     * 设置店铺气泡
     */
    public void setShopInfo(ShopGoodsExtra shopExtra) {
        if(shopExtra == null){
            return;
        }

        // bubbleType is set before the branch. A type other than 1 or 2 changes only this field
        // and leaves the views as they were.
        bubbleType = shopExtra.type;

        if (shopExtra.type == 2) {
            StringBuffer sb = new StringBuffer();
            // Example: stockCount 5 gives the user name, then 等5人 and the notice text, while 150
            // is capped as 99+. A count of 1 or less shows only the name.
            if (shopExtra.stockCount > 1) {
                sb.append(shopExtra.userName);
                sb.append("等");
                if (shopExtra.stockCount > 99) {
                    sb.append("99+");
                    sb.append("人正在进行选购...");
                } else {
                    sb.append(shopExtra.stockCount);
                    sb.append("人正在进行选购...");
                }
            } else {
                sb.append(shopExtra.userName);
                sb.append("正在进行选购...");
            }

            setUserBubbleVisible();
            //如果是用户选购
            buyersTipText.setText(sb.toString());

        } else if (shopExtra.type == 1) {

            setShopBubbleVisible();

            //随时切换气泡分享内容
            shareUrl = String.format("【%s】【%s】【%s】", shopExtra.title, shopExtra.taoToken, shopExtra.shareUrl);
            if (shopImage != null) {
                ImageLoader2.loadImage(shopExtra.picUrl, shopImage, ImageConfigs.smallImageConfig(), R.drawable.default_portrait);
            }

            if (shopNameText != null) {
                shopNameText.setText(shopExtra.title);
            }

            if (shopMoneyText != null) {

                // The first 3 characters are the price label, coloured #999999. From index 3 on,
                // the currency sign and price are coloured #fac200.
                String shopContent = String.format("价格：￥%s", shopExtra.price);
                Spannable shopContentSpan = new SpannableString(shopContent);
                shopContentSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                        0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                shopContentSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#fac200")),
                        3, shopContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                shopMoneyText.setText(shopContentSpan);
            }

            // Only type 1 updates these fields, which the click handler and its statistic read.
            itemId = shopExtra.itemId;
            pid = shopExtra.pid;
            mallType = shopExtra.mallType;
        }
    }

    /**
     * Sets the view clickable whatever the argument, so both bubble types end up clickable.
     */
    public void setOnClickBubble(boolean onClickBubble) {
        if (bubbleView != null){
            bubbleView.setClickable(true);
        }
    }

    /**
     * Re-applies background and params for the new orientation. Only landscape simple mode uses
     * the landscape params.
     */
    public void onOrientationChanges(boolean isLandspace) {
        this.isLandspace = isLandspace;

        if (bubbleBackground != null) {

            if (isLandspace) {
                if (!isSimpleMode) {
                    bubbleBackground.setBackgroundResource(R.drawable.liveroom_business_notice);
                    bubbleView.setLayoutParams(getPortairtLayoutParams());
                } else {
                    bubbleBackground.setBackgroundResource(R.drawable.liveroom_business_notice_landspace);
                    bubbleView.setLayoutParams(getLandspaceLayoutParams());
                }
            } else {
                bubbleBackground.setBackgroundResource(R.drawable.liveroom_business_notice);
                bubbleView.setLayoutParams(getPortairtLayoutParams());
            }
        }
    }

    public void lianmaiButtonShow(boolean showButton){
        // Acts only in portrait. It moves the cached params' left margin to 72 dp when the button
        // shows and 29 dp otherwise, then re-applies them.
        if (bubbleBackground != null && !isLandspace) {
            if( portraitLayoutParams == null) {
                portraitLayoutParams = getLandspaceLayoutParams();
            }

            if(showButton){
                portraitLayoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(72, BasicConfig.getInstance().getAppContext());
            }else{
                portraitLayoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(29, BasicConfig.getInstance().getAppContext());
            }

            bubbleView.setLayoutParams(portraitLayoutParams);
        }
    }


    /**
     * Reports a display statistic on every call, even when the bubble is already visible.
     */
    public void showBubble(String itemId, int mallType) {
        if(bubbleView == null){
            return;
        }

        //气泡显示统计
        Property property = new Property();
        property.putString("key1", Long.toString(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid)); //频道id
        property.putString("key2", Long.toString(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId())); //主播uid
        property.putString("key3", mallType + "|" + itemId); //气泡itemid
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51707", "0013", property);

        // Repositioning happens only on the hidden-to-visible change. A call while visible just
        // restarts the timer.
        if (bubbleView.getVisibility() == View.INVISIBLE) {

            if (!isSimpleMode) {
                bubbleView.setLayoutParams(getPortairtLayoutParams());
            }

            bubbleView.setVisibility(View.VISIBLE);
        }

        setShowState(true);
        if (handler != null) {
            // Removing before posting keeps a single pending hide, so repeated calls extend the 8
            // seconds instead of stacking hides.
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, hideDelayMs);
        }
    }

    public void hideBubble() {
        // Drops every pending callback, including hideRunnable. Queued items then wait until a
        // later showBubble's timer fires.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if(bubbleView != null){
            bubbleView.setVisibility(View.INVISIBLE);
        }

        setShowState(false);
    }

    /**
     * 竖屏初始化布局
     */
    private RelativeLayout.LayoutParams getPortairtLayoutParams() {

        // Portrait values. mRight is not read in this method.
        mBottom = bottomMarginDp;
        mRight = rightMarginDp;

        // The bottom rule and margin are set only when the object is created; later calls change
        // only the horizontal rules and margins.
        if (portraitLayoutParams == null) {
            portraitLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            portraitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            portraitLayoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(mBottom, BasicConfig.getInstance().getAppContext());
        }

        // addRule with 0 removes the left alignment, so landscape full mode anchors the bubble 50
        // dp from the right edge.
        if (isLandspace && !isSimpleMode) {
            portraitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0
            );
            portraitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            portraitLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(50, BasicConfig.getInstance().getAppContext());
        } else {
            // Otherwise the right rule is removed and the bubble is anchored to the left.
            portraitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            portraitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT
            );

            if(isSimpleMode){
                portraitLayoutParams.leftMargin =  (int) DisplayUtils2.convertDpToPixel(29, BasicConfig.getInstance().getAppContext());
            }else {

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("OLBusinessBubble", "xyz olbusinessBubble playType show");
                }

                // 左侧偏移超过168dp时加大气泡左边距
                int maxLeft = (int) DisplayUtils2.convertDpToPixel(168, BasicConfig.getInstance().getAppContext());
                // Example at density 2: maxLeft is 336 px. The constructor's 238 px is not above
                // it, so the left margin is 29 dp.
                if (moveLeft > maxLeft) {
                    bubbleBackground.setBackgroundResource(R.drawable.liveroom_business_notice);
                    portraitLayoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(72, BasicConfig.getInstance().getAppContext());;
                } else {
                    portraitLayoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(29, BasicConfig.getInstance().getAppContext());;
                }
            }
        }

        return portraitLayoutParams;
    }

    /**
     * 横屏初始化布局
     */
    private RelativeLayout.LayoutParams getLandspaceLayoutParams() {
        // Bottom is 8 dp. Right is 94 or 128 dp depending on the gift icon state when this is
        // called.
        mBottom = landscapeBottomDp;
        if (LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.gift) {
            mRight = giftRightDp;
        } else {
            mRight = noGiftRightDp;
        }
        if (landscapeLayoutParams == null) {
            landscapeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            landscapeLayoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(mBottom, BasicConfig.getInstance().getAppContext());
        }
        // Recomputed on every call, unlike the rules and bottom margin, so a changed gift icon
        // state is picked up on the next call.
        landscapeLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(mRight, BasicConfig.getInstance().getAppContext());
        ;

        return landscapeLayoutParams;
    }


    /**
     * 礼物栏显示改变通知
     * @param event
     */
    @BusEvent(sync = true)
    public void onGiftStateIconChangeNotify(GiftStateIconEvent event) {
        if (bubbleView != null) {

            // 只有横屏 礼物按钮 切换才会对横屏bubble 有影响
            if (isLandspace && isSimpleMode) {

                // The getter has already recomputed the right margin from the current
                // giftIconState. The branch below sets it again from the same state before the
                // params are re-applied.
                landscapeLayoutParams = getLandspaceLayoutParams();
                if (LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.gift) {
                    landscapeLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(94, BasicConfig.getInstance().getAppContext());
                } else {
                    landscapeLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(128, BasicConfig.getInstance().getAppContext());
                }

                bubbleView.setLayoutParams(landscapeLayoutParams);
            }
        }
    }

    private void longClickEvent() {
        // The toast is shown before the text is copied.
        Toast.makeText(context, "复制成功，欢迎分享推荐", Toast.LENGTH_LONG).show();
        copy(shareUrl, context);
    }

    public boolean isShowState() {
        return showState;
    }

    /**
     * Changes only the flag; callers handle the view's visibility themselves.
     */
    public void setShowState(boolean showState) {
        this.showState = showState;
    }

    private void setShopBubbleVisible() {

        setOnClickBubble(true);
        // INVISIBLE views keep their layout space, so both bubble types keep the same footprint.
        buyersTipText.setVisibility(View.INVISIBLE);
        shopImage.setVisibility(View.VISIBLE);
        shopNameText.setVisibility(View.VISIBLE);
        shopMoneyText.setVisibility(View.VISIBLE);

    }

    private void setUserBubbleVisible() {

        setOnClickBubble(false);
        buyersTipText.setVisibility(View.VISIBLE);
        shopImage.setVisibility(View.INVISIBLE);
        shopNameText.setVisibility(View.INVISIBLE);
        shopMoneyText.setVisibility(View.INVISIBLE);
    }

    public void setSubscribeShopBeanLinkedListBean(ShopGoodsExtra shopBean){

        // A null item is ignored. Otherwise push puts it at the head, so it is the next one
        // hideRunnable shows.
        if(shopBean == null){
            return;
        }

        bubbleQueue.push(shopBean);
    }

    private void copy(String content, Context context) {

        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // shareUrl is never null here: it starts empty and is later replaced by a formatted
        // string.
        clipboardManager.setText(content.trim());
    }

    public void reset(){

        // Clears only the queue. A pending hideRunnable still runs and hides the current bubble.
        bubbleQueue.clear();
    }

    public int getListSize(){
        return bubbleQueue.size();
    }

    public ShopGoodsExtra getFirstBean(){

        // Returns the head, which is the item hideRunnable would show next, without removing it.
        if(bubbleQueue.size() > 0) {
            return bubbleQueue.get(0);
        }

        return null;
    }

    public void setMoveLeft(int moveLeft) {
        // Stores the raw value without the 44 dp the constructor adds. It takes effect the next
        // time the portrait params are computed in full mode.
        this.moveLeft = moveLeft;
    }

    @Override
    public void onEventBind() {
        // The binder is created lazily once and reused. bindEvent ignores repeat calls while
        // invoke is already set.
        if (eventBinder == null) {
            eventBinder = new OLBusinessBubble$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
