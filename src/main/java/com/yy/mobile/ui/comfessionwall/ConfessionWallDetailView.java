/*
 * Builds, in code, the detail card of a confession wall entry: the sender's nick, a "送给" tag, the
 * anchor's nick, a gift icon with its text, a go-to button and a help icon. A caller first calls
 * init, which sets the card height from the view type and the rank flag and creates the children
 * only on the first call, then setData to fill them from a WallDetailBean. Clicks on the go-to
 * button and the help icon go to the OnWallClickListener set through setListener. The public
 * static sizes let other classes place the card before it is laid out.
 */
package com.yy.mobile.ui.comfessionwall;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.TextTruncateUtil;
import com.yy.mobile.util.DisplayUtils2;

public class ConfessionWallDetailView extends RelativeLayout {

    private Context mContext;
    private RecycleImageView giftIconRiv;
    private RecycleImageView helpRiv;
    private TextView userNickTv;
    private TextView anchorNickTv;
    private TextView giftInfoTv;
    private TextView sendTagTv;

    /**
     * Pixel sizes are worked out once per instance from the app context's density, not from the
     * constructor's context.
     */
    private int giftIconSize = (int) DisplayUtils2.convertDpToPixel(16, BasicConfig.getInstance().getAppContext());
    private int helpIconSize = (int) DisplayUtils2.convertDpToPixel(12, BasicConfig.getInstance().getAppContext());
    private int helpBottomMargin;
    
    /**
     * Shared pixel sizes in which layout params elsewhere, such as ConfessionWallDrive's detail
     * params, size the card; the two heights are the base heights for each ViewType.
     */
    public static int viewWidth = (int) DisplayUtils2.convertDpToPixel(104, BasicConfig.getInstance().getAppContext());
    public static int InAnchorChannelViewHeight = (int) DisplayUtils2.convertDpToPixel(83, BasicConfig.getInstance().getAppContext());
    public static int OutAnchorChannelViewHeight = (int) DisplayUtils2.convertDpToPixel(98, BasicConfig.getInstance().getAppContext());
    /**
     * Set only by init and read through getViewHeight; it stays 0 until init is called with a
     * known ViewType.
     */
    private int viewHeight ;
    
    
    private LinearLayout giftContaier;
    
    private TextView gotoComfessionChannelBtn;
    private int gotoBtnWidth = (int) DisplayUtils2.convertDpToPixel(44, BasicConfig.getInstance().getAppContext());
    private int gotoBtnHeight = (int) DisplayUtils2.convertDpToPixel(15, BasicConfig.getInstance().getAppContext());
    
    /**
     * Guards init so the child views are added once; later init calls only change viewHeight and
     * helpBottomMargin.
     */
    private boolean isViewCreated = false;
    private OnWallClickListener listener;
    public void setListener(OnWallClickListener listener) {
        this.listener = listener;
    }
    /**
     * Callbacks are made only if a listener is set; with none, clicks do nothing.
     */
    interface OnWallClickListener { 
        void onClickCircusee(View view);
        void onClickProblem(View view);
    }
    
    public static enum ViewType{
        InAnchorChannel,OutAnchorChannel;
    }

    public ConfessionWallDetailView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Rank cards are 20dp shorter: an InAnchorChannel rank card gets 83dp minus 20dp, about 63dp
     * in pixels, and an OutAnchorChannel one 98dp minus 20dp, about 78dp. A null or other type
     * leaves viewHeight and helpBottomMargin as they were.
     */
    public void init(ViewType viewType,boolean isRank) {
       
        if(viewType == ViewType.InAnchorChannel){
            if(isRank){
                viewHeight = InAnchorChannelViewHeight - (int) DisplayUtils2.convertDpToPixel(20, BasicConfig.getInstance().getAppContext());
            }else{
                viewHeight = InAnchorChannelViewHeight;
            }
            // Kept in dp and turned into pixels when the help icon is placed, so it takes effect
            // only on the first init call.
            helpBottomMargin = 6;
            
        }else if(viewType == ViewType.OutAnchorChannel){
            if(isRank){
                viewHeight = OutAnchorChannelViewHeight - (int) DisplayUtils2.convertDpToPixel(20, BasicConfig.getInstance().getAppContext());
            }else{
                viewHeight = OutAnchorChannelViewHeight;
            }
            helpBottomMargin = 8;
        }
        
        // Order matters for the RelativeLayout rules: each BELOW rule names the id of the view
        // added just before it.
        if (!isViewCreated) {
            
         // 添加“去围观”按钮
            
            gotoComfessionChannelBtn = new TextView(mContext);
            // The button is pinned to the bottom centre, 7dp above the edge, at a fixed 44 by
            // 15dp.
            RelativeLayout.LayoutParams gotoComfessionParam = new RelativeLayout.LayoutParams(gotoBtnWidth, gotoBtnHeight);
            gotoComfessionParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gotoComfessionParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            gotoComfessionParam.bottomMargin = (int) DisplayUtils2.convertDpToPixel(7, BasicConfig.getInstance().getAppContext());
            
            gotoComfessionChannelBtn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_comfessionwall_goto));
            gotoComfessionChannelBtn.setText("去围观");
            gotoComfessionChannelBtn.setGravity(Gravity.CENTER);
            gotoComfessionChannelBtn.setTextColor(Color.BLACK);
            gotoComfessionChannelBtn.setTextSize(9);
            gotoComfessionChannelBtn.getPaint().setFakeBoldText(true);
            gotoComfessionChannelBtn.setLayoutParams(gotoComfessionParam);
            gotoComfessionChannelBtn.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClickCircusee(v);
                    }
                }
            });
            
            if(gotoComfessionChannelBtn != null){
                addView(gotoComfessionChannelBtn);
            }
            
            
            // The card background is set here, so a card that has never been initialised has none.
            this.setBackgroundResource(R.drawable.bg_comfessionwall_detail);

            // add head
            userNickTv = createdUserNickTextView(R.id.comfessionwall_detail_usernick);
            // The sender's nick sits at the top, centred, 16dp down; the next three rows stack
            // under it by id.
            LayoutParams usernickLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            usernickLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            usernickLp.topMargin = (int) DisplayUtils2.convertDpToPixel(16, BasicConfig.getInstance().getAppContext());
            addView(userNickTv, usernickLp);

            // add 送给
            sendTagTv = createSendTagTextView();
            LayoutParams sendTagLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            sendTagLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            sendTagLp.addRule(RelativeLayout.BELOW, R.id.comfessionwall_detail_usernick);
            addView(sendTagTv, sendTagLp);

            // add anchor nick
            anchorNickTv = createdUserNickTextView(R.id.comfessionwall_detail_anchornick);
            LayoutParams anchornickLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            anchornickLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Refers to the tag's id, set in createSendTagTextView, so the anchor nick lands under
            // the tag.
            anchornickLp.addRule(RelativeLayout.BELOW, R.id.comfessionwall_detail_tag);
            addView(anchorNickTv, anchornickLp);

            // add gift info
            createdGiftInfoContaier();
            LayoutParams gitInfoContaierLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            gitInfoContaierLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The gift row hangs 3dp under the anchor nick's id.
            gitInfoContaierLp.addRule(RelativeLayout.BELOW, R.id.comfessionwall_detail_anchornick);
            gitInfoContaierLp.topMargin = (int) DisplayUtils2.convertDpToPixel(3, BasicConfig.getInstance().getAppContext());
            addView(giftContaier, gitInfoContaierLp);

            // add help icon
            helpRiv = new RecycleImageView(mContext);
            RelativeLayout.LayoutParams helpRiviewLp = new RelativeLayout.LayoutParams(helpIconSize, helpIconSize);
            helpRiviewLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            helpRiviewLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            helpRiviewLp.rightMargin = (int) DisplayUtils2.convertDpToPixel(6, BasicConfig.getInstance().getAppContext());
            // Bottom margin is 6dp in the anchor channel and 8dp outside it, taken from the type
            // given on this first call.
            helpRiviewLp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(helpBottomMargin, BasicConfig.getInstance().getAppContext());
            
            helpRiv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_liveroom_confession_help));
            helpRiv.setLayoutParams(helpRiviewLp);
            helpRiv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClickProblem(v);
                    }
                }

            });
            addView(helpRiv);
            // Set only after every child is added, so setData's null checks pass once this first
            // init has run.
            isViewCreated = true;
        }

    }

    /**
     * Builds the horizontal gift row: a 16dp icon with the default portrait until setData loads
     * the gift icon, then the gift text, centred vertically and 4dp to its right.
     */
    private void createdGiftInfoContaier() {
        giftContaier = new LinearLayout(mContext);
        giftContaier.setId(R.id.comfessionwall_detail_giftcontainer);
        giftContaier.setOrientation(LinearLayout.HORIZONTAL);
        giftIconRiv = new RecycleImageView(mContext);
        RelativeLayout.LayoutParams giftIconLp = new RelativeLayout.LayoutParams(giftIconSize, giftIconSize);
        giftIconRiv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_portrait));
        giftIconRiv.setLayoutParams(giftIconLp);
        giftContaier.addView(giftIconRiv);

        // add gift info
        giftInfoTv = new TextView(mContext);
        giftInfoTv.setTextSize(10);
        giftInfoTv.getPaint().setFakeBoldText(true);
        giftInfoTv.setTextColor(Color.WHITE);
        giftInfoTv.setText("1314x1");
        LinearLayout.LayoutParams valueLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        valueLp.gravity = Gravity.CENTER_VERTICAL;
        valueLp.leftMargin = (int) DisplayUtils2.convertDpToPixel(4, BasicConfig.getInstance().getAppContext());
        giftContaier.addView(giftInfoTv, valueLp);
    }

    /**
     * Used for both nick rows: a different id lets the RelativeLayout rules tell them apart, and
     * single-line text keeps each to one row.
     */
    private TextView createdUserNickTextView(int id) {
        TextView usernickTv = new TextView(mContext);
        usernickTv.setTextSize(9);
        usernickTv.setPadding(4, 2, 4, 0);
        usernickTv.setTextColor(Color.parseColor("#ffdd00"));
        usernickTv.setId(id);
        usernickTv.setText("游客");
        usernickTv.setSingleLine();
        return usernickTv;
    }

    private TextView createSendTagTextView() {
        TextView sendTagTv = new TextView(mContext);
        sendTagTv.setTextSize(8);
        sendTagTv.setTextColor(Color.WHITE);
        sendTagTv.setId(R.id.comfessionwall_detail_tag);
        sendTagTv.setSingleLine();
        sendTagTv.setText("送给");
        return sendTagTv;
    }
    
    /**
     * Returns the height picked by the last init call, in pixels; the card's own layout params do
     * not set it.
     */
    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * A null bean leaves the card as it is. Both nicks are cut by TextTruncateUtil to a limit of
     * 16, and the gift icon comes from the bean's giftId, showing the default portrait until it
     * loads. init must have run first, because the go-to button exists only after it.
     */
    public void setData(WallDetailBean dataBean){
        if (dataBean == null)
            return;
        if(userNickTv != null){
            userNickTv.setText(TextTruncateUtil.handleMaxText(dataBean.userNick, 16));
        }
        if(anchorNickTv != null){
            anchorNickTv.setText(TextTruncateUtil.handleMaxText(dataBean.anchorNick, 16));
        }
        
        
        if(giftIconRiv != null){
            ImageLoader2.loadImage(giftIconRiv, dataBean.getGiftUrl(), R.drawable.default_portrait);
        }
        if(giftInfoTv != null ){
            giftInfoTv.setText(dataBean.giftInfo);
        }
        
        // The go-to button is hidden when the entry is in the current channel and shown otherwise.
        if(dataBean.isCurrentInChannel){
            gotoComfessionChannelBtn.setVisibility(View.GONE);
        }else{
            gotoComfessionChannelBtn.setVisibility(View.VISIBLE);
        }
        
    }
}
