/*
 * Adapter for a record list of string maps, shown with avatar, nickname and multiplier. setData
 * replaces the rows, and getView reuses row views through RecordHolder and fills them from the
 * icon, nick and multiple keys. There is a single view type.
 */
package com.yy.mobile.ui.swivelChair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.ArrayList;
import java.util.Map;

public class SwivelRecordAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<Map<String, String>> records = new ArrayList<Map<String, String>>();

    public SwivelRecordAdapter(Context context){
        mContext = context;
        inflater = LayoutInflater.from(context);
    }
    public void setData(ArrayList<Map<String, String>> data){
        // Rows are always replaced, never appended; null or empty data leaves the list empty.
        records.clear();
        if(data != null && data.size() > 0){
            records.addAll(data);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount(){
        return records.size();
    }

    @Override
    public Object getItem(int position){
        // Positions past the end give null instead of throwing.
        return position < records.size() ? records.get(position) : null;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder;
        View view;
        // New rows inflate the layout and keep their child views in the tag; recycled rows read
        // them back.
        if(convertView == null){
            holder = new RecordHolder();
            view = inflater.inflate(R.layout.swivelchair_record_item_layout,null);
            holder.headImage = (CircleImageView)view.findViewById(R.id.record_head);
            holder.nameTxt = (TextView)view.findViewById(R.id.record_name);
            holder.multipleText = (TextView) view.findViewById(R.id.record_multiple);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (RecordHolder)view.getTag();
        }
        Map item = (Map)getItem(position);
        // For a null item the recycled view is returned unchanged and may still show its earlier
        // contents.
        if (item != null) {
            if (holder.headImage != null) {
                // A missing icon key gives an empty url, with default_portrait as the fallback
                // drawable.
                String headUrl = item.containsKey("icon") ? (String) item.get("icon") : "";
                ImageLoader2.loadImage(headUrl, holder.headImage, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
            }
            if (holder.nameTxt != null){
                String name = item.containsKey("nick") ? (String)item.get("nick") : "";
                holder.nameTxt.setText(name);
            }
            if (holder.multipleText != null){
                // A missing multiple defaults to "0", so an empty map shows "0" followed by the
                // suffix character.
                String multiple = item.containsKey("multiple") ? (String)item.get("multiple") : "0";
                holder.multipleText.setText(String.format("%s\u500d", multiple));
            }
        }
        return view;
    }

    /**
     * Caches the three child views so recycled rows skip findViewById.
     */
    public static class RecordHolder{
        public CircleImageView headImage;
        public TextView nameTxt;
        public TextView multipleText;
    }
}
