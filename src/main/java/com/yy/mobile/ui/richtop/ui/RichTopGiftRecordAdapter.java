/*
 * Builds rows for the gift-detail list from mixed items: gift records (RichTopLiveGiftInfo),
 * placeholder items drawn as a divider, and every other item bound as a noble purchase record
 * (EntIdentity.BuyNobleInfo). getItemViewType sorts each item into type 0, 2 or 1, onCreateView
 * inflates the matching layout for that type, and onBindView fills the views by the holder's type.
 * The three type ids must stay in step with getViewTypeCount. Inflation and string lookups use
 * mContext, so the two-argument constructor is needed before rows are created.
 */
package com.yy.mobile.ui.richtop.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.richtop.core.RichTopLiveGiftInfo;
import com.yy.mobile.ui.startask.NobleResources;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.widget.ViewHolderAdapterCompatV2;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.noble.EntIdentity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 送礼明细
 */

public class RichTopGiftRecordAdapter extends ViewHolderAdapterCompatV2<Object> {

    private static final String TAG = "RichTopGiftRecordAdapter";

    private Context mContext;
    /**
     * Starts as a raw 20 and becomes 20 dp converted to pixels when a context is given.
     */
    private int iconSize= 20;  //贵族图标尺寸


    /**
     * This leaves mContext null and iconSize at 20; onCreateView and gift binding read mContext.
     */
    public RichTopGiftRecordAdapter(List<Object> dateList) {
        super(dateList);
    }
    public RichTopGiftRecordAdapter(List<Object> dateList,Context context) {
        this(dateList);
        this.mContext = context;
        iconSize = DisplayUtils2.dip2px(mContext,20);
    }


    @Override
    public int getItemViewType(int position) {
        if(getItem(position) instanceof RichTopLiveGiftInfo){
            return 0;
        }else if(getItem(position) instanceof RichTopGiftRecordComponent.PlaceholderItem){
            return 2;
        }else{
            return 1;
        }
    }

    @Override
    public View onCreateView(ViewGroup parent, int position) {
        if (getItemViewType(position) == 0) {
            return LayoutInflater.from(mContext).inflate(R.layout.layout_richtop_gift_record_item, parent, false);
        } else if(getItemViewType(position) == 1){
            return LayoutInflater.from(mContext).inflate(R.layout.layout_richtop_nobal_record_item, parent, false);
        }else{
            return LayoutInflater.from(mContext).inflate(R.layout.divider, parent, false);
        }
    }

    @Override
    public void onBindView(ViewHolderAdapterCompatV2<Object>.ViewHolder holder, final int position) {
        if (holder.getViewType() == 0) {
            RichTopLiveGiftInfo mGiftInfo = (RichTopLiveGiftInfo) this.getItem(position);
            TextView nick = (TextView)holder.get(R.id.tv_nickname);
            RecycleImageView gift = (RecycleImageView) holder.get(R.id.iv_gift_icon);
            TextView giftNumber = (TextView)holder.get(R.id.tv_gift_number);
            TextView tv_time = (TextView) holder.get(R.id.tv_time);

            if (mGiftInfo != null) {
                // timeSpan is in seconds; multiplying by 1000L makes the product a long, so
                // millisecond values such as 1,700,000,000 × 1000 do not overflow int.
                tv_time.setText(timeToFormat(mGiftInfo.timeSpan * 1000L));
                nick.setText(mGiftInfo.nick != null ? mGiftInfo.nick : "");
                BitmapDrawable nobleIconDrawable;
                // A positive nobleLevel uses the stream-light icon; otherwise the icon comes from
                // the nobleV2 type and level.
                if (mGiftInfo.nobleLevel > 0) {
                    nobleIconDrawable = com.yy.mobile.imageloader.ImageLoader2.getBitmapDrawableFromResource(StreamLightIconResolver.getIconResId(mGiftInfo.nobleLevel),
                        ImageConfigs.defaultImageConfig());
                } else {
                    nobleIconDrawable = com.yy.mobile.imageloader.ImageLoader2.getBitmapDrawableFromResource(NobleResources.vulgarResIds(mGiftInfo.nobleV2Type, mGiftInfo.nobleV2Level),
                        ImageConfigs.defaultImageConfig());
                }
                // setCompoundDrawables draws by the drawable's bounds, hence setBounds; clearing
                // on null keeps a reused row from showing the previous user's icon.
                if (nobleIconDrawable != null) {
                    nobleIconDrawable.setBounds(0, 0, iconSize, iconSize);
                    nick.setCompoundDrawables(nobleIconDrawable, null, null, null);
                } else {
                    nick.setCompoundDrawables(null, null, null, null);
                }

                // Looks up the gift config by giftId; with no config the default gift icon is
                // shown, and the same icon serves as the loader's fallback.
                GiftConfigItemBase giftConfigItemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(mGiftInfo.giftId);
                if (giftConfigItemBase != null) {
                    com.yy.mobile.imageloader.ImageLoader2.loadImage(giftConfigItemBase.iconPath, gift, ImageConfigs.defaultImageConfig(),R.drawable.lr_ic_default_gift);
                } else {
                    gift.setImageResource(R.drawable.lr_ic_default_gift);
                }
                giftNumber.setText(mContext.getString(R.string.channel_contribution_send_gift_number, mGiftInfo.giftNumber));
            }

        }else if(holder.getViewType() ==1){
            // A failed cast is logged and leaves info null, so the method returns without setting
            // text.
            EntIdentity.BuyNobleInfo info = null;
            try{
                info = (EntIdentity.BuyNobleInfo)this.getItem(position);
            }catch (Exception e) {
                MLog.error(TAG, e.getMessage());
            }

            TextView tv_time = (TextView) holder.get(R.id.tv_time);
            TextView tv_context = (TextView) holder.get(R.id.tv_context);

            if(info==null){
                return;
            }
            tv_time.setText(info.time);
            String nick =  "" ;
            if(null != info.nick){
                // Nicknames longer than 80 characters are cut to 80 plus "...", so a 100-character
                // nick shows 83 characters.
                if(info.nick.length() > 80){
                    nick = info.nick.substring(0,80)+"...";
                }else{
                    nick = info.nick;
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(nick);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0,nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD),0,nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("为您开通了");
            String str = EntIdentity.getNobleName(info.nobleType);
            // Span offsets come from the builder length before each append; for nick "Ann" (3)
            // plus the five-character "为您开通了", index1 is 8, and a two-character noble name is
            // coloured from 8 to 10.
            int index1 = builder.length();
            int n1 = str.length() + index1;
            builder.append(str);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4f4f")),index1,
                n1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD),index1,n1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("，您获得");
            // The commission amount is coloured red but, unlike the nick and the noble name, not
            // bolded.
            String strAmount = info.commissions+"";
            int n2 = builder.length();
            int n3 = strAmount.length()+n2;
            builder.append(strAmount);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4f4f")),n2,
                n3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append("佣金");
            tv_context.setText(builder);
            // setTextDirection only exists from API 17, so older devices keep the default
            // direction.
            if(Build.VERSION.SDK_INT>=17){
                tv_context.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
        }
    }

    /**
     * Non-positive timestamps give an empty string; others are formatted as HH:mm:ss.
     */
    private String timeToFormat(long timeStamp){
        if(timeStamp>0) {
            SimpleDateFormat sdf = DateUtils2.getSimpleDateFormat("HH:mm:ss");
            return sdf.format(new Date(timeStamp));
        }else{
            return "";
        }
    }


    /**
     * Must cover the type ids 0, 1 and 2 returned by getItemViewType.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }


}
