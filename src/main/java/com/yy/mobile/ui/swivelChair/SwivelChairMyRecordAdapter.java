/*
 * Backs the win-record list with rows of string maps. A map whose isLastPage is "1" is a footer
 * marker drawn with a separate layout. setData replaces or appends rows. setHead caches avatar
 * urls by user id. getView fills each record row from its time, betNum, resNum and multiple keys,
 * and takes the avatar from the row's url key or from the cached url for its anchorUid.
 */
package com.yy.mobile.ui.swivelChair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.collection.LongSparseArray;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.StringUtils;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SwivelChairMyRecordAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<Map<String, String>> records = new ArrayList<>();
    /**
     * Avatar urls by user id. setHead adds to it and nothing here clears it, so entries persist
     * across page reloads.
     */
    private LongSparseArray<String> headsUrl = new LongSparseArray<>();

    public SwivelChairMyRecordAdapter(Context context){
        mContext = context;
        inflater = LayoutInflater.from(context);
    }
    public void setData(ArrayList<Map<String, String>> data, boolean isNew){
        // With isNew the rows are cleared first, so null or empty data with isNew empties the
        // list. Without isNew the new rows are appended.
        if (isNew)  records.clear();

        if(data != null && data.size() > 0){
            records.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setHead(List<UserInfo> data){
        // Avatar data that arrives before any row is loaded is ignored and not cached.
        if (data == null || data.isEmpty() || records.isEmpty()) {
            return;
        }
        for (int i = 0, count = data.size(); i < count; i++) {
            UserInfo item = data.get(i);
            if (item != null) {
                // A later entry for the same user id overwrites the earlier url.
                headsUrl.put(item.userId, item.iconUrl);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount(){
        return records.size();
    }

    @Override
    public Object getItem(int position){
        return position < records.size() ? records.get(position) : null;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Map item = (Map)getItem(position);
        // A null item or a map whose isLastPage is "1" gets type 0 (footer); every other map gets
        // type 1. Example: an isLastPage of "0" still counts as a record.
        if (item != null && (!item.containsKey("isLastPage") || !"1".equals(item.get("isLastPage")))) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values returned by getItemViewType, 0 and 1.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == 0) {
            // The footer layout is inflated fresh each time and convertView is not reused.
            view = inflater.inflate(R.layout.item_transparent_no_data, null);
        } else {
            RecordHolder holder;
            // ListView passes back a recycled view of the same type, so the tag here is a
            // RecordHolder.
            if(convertView == null){
                holder = new RecordHolder();
                view = inflater.inflate(R.layout.swivelchair_myrecord_itme_layout,null);
                holder.headImage = view.findViewById(R.id.record_head);
                holder.timeText = view.findViewById(R.id.record_time);
                holder.bettingText = view.findViewById(R.id.record_betting);
                holder.rewardText = view.findViewById(R.id.record_reward);
                holder.multipleText = view.findViewById(R.id.record_multiple);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (RecordHolder) view.getTag();
            }
            Map item = (Map)getItem(position);
            if (item == null) return view;

            if (holder.headImage != null) {
                String headUrl = "";
                // A stored url wins. Otherwise anchorUid is parsed to a long and looked up in the
                // cache. A hit is written back into the row as url so later binds skip the lookup.
                // With neither, an empty url is passed with default_portrait as the fallback
                // drawable.
                if (item.containsKey("url")) {
                    headUrl = (String) item.get("url");
                } else if (item.containsKey("anchorUid") && headsUrl.indexOfKey(StringUtils.safeParseLong((String) item.get("anchorUid"))) >= 0) {
                    headUrl = headsUrl.get(StringUtils.safeParseLong((String) item.get("anchorUid")));
                    item.put("url", headUrl);
                }
                ImageLoader2.loadImage(headUrl, holder.headImage, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
            }
            if (holder.timeText != null){
                // A missing or null time shows as empty text; betNum and resNum below follow the
                // same rule.
                String time = item.containsKey("time") && item.get("time") != null ? (String)item.get("time") : "";
                holder.timeText.setText(time);
            }
            if (holder.bettingText != null){
                String betNum = item.containsKey("betNum") && item.get("betNum") != null ? (String)item.get("betNum") : "";
                holder.bettingText.setText(betNum);
            }
            if (holder.rewardText != null){
                String resNum = item.containsKey("resNum") && item.get("resNum") != null ? (String)item.get("resNum") : "";
                holder.rewardText.setText(resNum);
            }
            if (holder.multipleText != null){
                String multiple = item.containsKey("multiple") ? (String)item.get("multiple") : "";
                // Appends the suffix character after the multiple value.
                holder.multipleText.setText(multiple + "\u500d");
            }
        }
        return view;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    public static class RecordHolder{
        public CircleImageView headImage;
        public TextView timeText;
        //投注
        public TextView bettingText;
        //赢取
        public TextView rewardText;
        //倍数
        public TextView multipleText;
    }
}
