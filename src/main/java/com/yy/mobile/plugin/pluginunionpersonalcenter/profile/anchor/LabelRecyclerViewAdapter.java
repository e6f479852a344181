/*
 * Binds a list of label strings to a RecyclerView. Each row gets a randomly chosen background
 * drawable and a matching text colour every time it is bound. setData replaces the list reference
 * and refreshes the whole view. anchorUid is compared against the logged-in uid when counting
 * items, and the fragment manager and activity are kept in fields set by their setters.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;

import java.util.ArrayList;

/**
 * 标签View的适配器
 */
public class LabelRecyclerViewAdapter extends RecyclerView.Adapter<LabelRecyclerViewAdapter.ViewHolder> {

    ArrayList<String> mData = new ArrayList<>();
    long anchorUid;
    Context mContext;
    FragmentManager fragmentManager;
    Activity mActivity;

    public LabelRecyclerViewAdapter( Context context ){
        mContext = context;
    }

    public void setAnchorUid( long anchorUid ){
        this.anchorUid = anchorUid;
    }

    public void setFragmentManager( FragmentManager fragmentManager ){
        this.fragmentManager = fragmentManager;
    }

    public void setmActivity( Activity activity ){
        this.mActivity = activity;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes to it show only after another
     * refresh.
     */
    public void setData( ArrayList<String> data ){
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, final int position ) {
        if( position > mData.size() ){
            return;
        }
        String labelText = mData.get(position);
        viewHolder.labelText.setText(labelText);
        // The style is chosen again on every bind, so a label's colour can change when it scrolls
        // back into view.
        setRandomStyle(viewHolder.labelText);
    }

    @Override
    public int getItemCount() {
        return anchorUid == LoginUtil.getUid() ? mData.size() : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
        View view = mInflater.inflate(R.layout.item_anchor_document_label, null);
        return new ViewHolder(view);
    }

    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    /**
     * 设置标签随机颜色
     */
    private void setRandomStyle( TextView textView){
        // Background i and colour i form a pair chosen by one index. Both collections must keep
        // the same length and order.
        int[] backgroundList = {
                R.drawable.anchor_label_color_1_selector,
                R.drawable.anchor_label_color_2_selector,
                R.drawable.anchor_label_color_3_selector,
                R.drawable.anchor_label_color_4_selector,
                R.drawable.anchor_label_color_5_selector,
                R.drawable.anchor_label_color_6_selector,
                R.drawable.anchor_label_color_7_selector,
                R.drawable.anchor_label_color_8_selector
        };
        ArrayList<String > colorList = new ArrayList<>();
        colorList.add(0,"#8a73f0");
        colorList.add(1,"#fe5590");
        colorList.add(2,"#1aabff");
        colorList.add(3,"#ff4848");
        colorList.add(4,"#ff9320");
        colorList.add(5,"#19cb97");
        colorList.add(6,"#f9bb00");
        colorList.add(7,"#fb60ee");
        // Math.random() is in [0,1), so multiplying by 8 gives [0,8) and the int cast truncates to
        // 0–7. For example, 0.5 gives 4.0, which selects the fifth pair.
        double nIndex = Math.random()*backgroundList.length;
        textView.setBackgroundResource( backgroundList[(int)nIndex] );
        textView.setTextColor( Color.parseColor(colorList.get((int) nIndex)));
    }

    /**
     * Caches the label text view and its container at creation, so binding never searches the
     * hierarchy.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView labelText;
        public View labelLayout;
        public ViewHolder( View view ){
            super(view);
            labelLayout = view.findViewById(R.id.label_layout);
            labelText = (TextView) view.findViewById(R.id.label_tv);
        }
    }
}
