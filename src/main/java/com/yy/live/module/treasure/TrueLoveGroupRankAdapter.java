/*
 * Backs a list of true-love group rankings: callers append pages with addListData or empty the
 * list with clearListData, and getView inflates or recycles a row showing rank, group picture,
 * group name, vitality and anchor nick. Neither data method notifies the list, so callers need to
 * call notifyDataSetChanged after changing the data.
 */
package com.yy.live.module.treasure;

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
import com.yy.mobile.util.log.MLog;
import com.garvato.core.truelove.TrueLoveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 ：社群榜单ListAdapter
 */
public class TrueLoveGroupRankAdapter extends BaseAdapter {
    private static final String TAG = "TrueLoveGroupRankAdapter";
    /**
     * Backing list; it starts empty, only addListData grows it and only clearListData empties it.
     */
    private List<TrueLoveInfo.TreasureGroupRankInfo> mGroupRankList = new ArrayList<>();

    private Context mContext;

    public TrueLoveGroupRankAdapter(Context context) {
        mContext = context;
    }

    public void addListData(List<TrueLoveInfo.TreasureGroupRankInfo> data) {
        // Null or empty input is ignored, and duplicates are appended as they come.
        if (data == null || data.size() == 0) {
            return;
        }
        mGroupRankList.addAll(data);
    }

    public void clearListData() {
        mGroupRankList.clear();
    }

    @Override
    public int getCount() {
        return mGroupRankList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing, and getView checks for that.
        if (mGroupRankList != null && mGroupRankList.size() > position && position >= 0) {
            return mGroupRankList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        View rootView = convertView;
        // A new row is inflated only when there is no view to recycle; its child views are looked
        // up once and kept in the holder tag.
        if (rootView == null) {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "convertView=null");
            holder = new ViewHolder2();
            rootView = LayoutInflater.from(mContext).inflate(R.layout.truelove_item_grouprank, parent, false);
            holder.rank = (TextView) rootView.findViewById(R.id.tv_rank);
            holder.groupPic = (CircleImageView)rootView.findViewById(R.id.iv_groupPic);
            holder.groupNick = (TextView) rootView.findViewById(R.id.tv_groupNick);
            holder.groupScore = (TextView) rootView.findViewById(R.id.tv_groupScore);
            holder.anchorNick = (TextView) rootView.findViewById(R.id.tv_anchorNick);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder2)rootView.getTag();
        }
        final TrueLoveInfo.TreasureGroupRankInfo groupRankInfo = (TrueLoveInfo.TreasureGroupRankInfo) getItem(position);

        // For a null item the binding is skipped, so a recycled row keeps its previous content.
        if (groupRankInfo != null) {
            holder.rank.setText(groupRankInfo.rank);
            ImageLoader2.loadImage(groupRankInfo.cardPic, holder.groupPic, new ImageConfigs(100, 100), R.drawable.truelove_default_group_icon
                    , R.drawable.truelove_default_group_icon);
            holder.groupNick.setText(groupRankInfo.groupName);
            // Vitality goes through a string resource for formatting.
            holder.groupScore.setText(mContext.getString(R.string.truelove_group_score, groupRankInfo.vitality));
            holder.anchorNick.setText(groupRankInfo.anchorNick);
        }
        return rootView;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder2 {
        TextView rank;
        CircleImageView groupPic;
        TextView groupNick;
        TextView groupScore;
        TextView anchorNick;
    }
}
