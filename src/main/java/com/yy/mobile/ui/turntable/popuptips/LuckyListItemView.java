/*
 * Row view for one lucky-list entry. It inflates the item layout and fills in the name, the
 * amount, a gift icon and a rank badge from a LuckyListItemInfo. The row is then added at full
 * width and 40 dp tall.
 */
package com.yy.mobile.ui.turntable.popuptips;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.garvato.core.gift.GiftConfigParser;

public class LuckyListItemView extends RelativeLayout {

    private Context mContext;
    private RelativeLayout mRootView;
    private TextView tvName;
    private TextView tvNum;
    private TextView tvRank;
    private RecycleImageView giftIcon;

    /**
     * The no-argument constructor renders this empty default.
     */
    private LuckyListItemInfo mItemInfo = new LuckyListItemInfo();

    public LuckyListItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LuckyListItemView(Context context, LuckyListItemInfo info) {
        super(context);
        mContext = context;
        mItemInfo = info;
        initView();
    }

    private void initView(){
        mRootView=(RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_luckylist_item,null);
        tvName= mRootView.findViewById(R.id.tv_name);
        tvNum= mRootView.findViewById(R.id.tv_num);
        tvRank=mRootView.findViewById(R.id.tv_rank);
        giftIcon=(RecycleImageView)mRootView.findViewById(R.id.gift_icon);
        // A gift type of "1" uses the local red-diamond icon. Any other type looks up a gift
        // config by the parsed id and loads its icon path; with no config the path is "" and the
        // default gift drawable is used.
        if(String.valueOf(1).equals(mItemInfo.giftType))
        {
            giftIcon.setImageResource(R.drawable.icon_red_diamond);
        }else{
            ImageLoader2.loadImage(GiftConfigParser.getInstance().getGiftConfigItemByType(StringUtils.safeParseInt(mItemInfo.id))!=null?GiftConfigParser.getInstance().getGiftConfigItemByType(StringUtils.safeParseInt(mItemInfo.id)).iconPath:"",
                    giftIcon,ImageConfigs.smallImageConfig(),R.drawable.lr_ic_default_gift);
        }
        // A null or empty name is replaced with placeholder text, and the passed info object is
        // changed in place.
        if(mItemInfo.name==null||"".equals(mItemInfo.name))
        {
            mItemInfo.name="手机YY新人";
        }
        tvName.setText(mItemInfo.name);
        tvNum.setText(mItemInfo.num);
        // Rank 0 shows "4+" as text, and ranks 1 to 3 get medal backgrounds. Any other rank leaves
        // the badge as the layout defines it.
        if(mItemInfo.rank==0)
        {
            tvRank.setText("4+");
        }else if(mItemInfo.rank==1){
            tvRank.setBackgroundResource(R.drawable.bg_luckylist_rank1);
        }else if(mItemInfo.rank==2){
            tvRank.setBackgroundResource(R.drawable.bg_luckylist_rank2);
        }else if(mItemInfo.rank==3){
            tvRank.setBackgroundResource(R.drawable.bg_luckylist_rank3);
        }

        // Fixed height of 40 dp converted for the current screen density; the width fills the
        // parent.
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) DisplayUtils2.convertDpToPixel(40,mContext));

        addView(mRootView,mParams);

    }

}
