/*
 * Feeds a clip view pager with replay cards. Each page shows a cover image, a title and a play
 * count, and tapping the image reports a statistic event, finishes the hosting activity and opens
 * that replay. The list is filled through setData, addAll or clearData, and each of these calls
 * notifyDataSetChanged. setReplayType and setReplayAnchorName only change fields that are read
 * later: the anchor name when a page is bound, and the replay type when a page is tapped. getView
 * reuses inflated pages through a holder stored as the view tag.
 */
package com.yy.mobile.ui.mobilelive.replay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.mobilelive.clipviewpager.ClipViewPager;
import com.yy.mobile.ui.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.LeaveReplayInfo;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;
import java.util.List;

public class LeaveReplayAdapter extends RecyclingPagerAdapter {
    /**
     * Caches the child views of one inflated page. It is stored as the page's tag, so a recycled
     * page skips the findViewById lookups.
     */
    private static class ViewHolder2 {
        LinearLayout container;
        RecycleImageView replayImage;
        RelativeLayout imageLayout;
        TextView tvTitle;
        TextView tvNum;
    }

    private final Context mContext;
    private final List<LeaveReplayInfo.LeaveReplayPageInfo> mDataList = new ArrayList<>();
    private final ClipViewPager mViewPager;
    private String replayAnchorName;
    /**
     * Picks which statistic code a tap sends: 1 selects one code and any other value selects the
     * other. It is read when the image is tapped, not when the page is bound, so a later
     * setReplayType also affects pages already shown.
     */
    private int mReplayType;

    public LeaveReplayAdapter(Context context, ClipViewPager viewPager) {
        mContext = context;
        mViewPager = viewPager;
    }

    /**
     * Replaces the whole list. When StringUtils2.empty reports the input empty, the call returns
     * before clearing, so the old pages stay on screen; clearData is the way to empty the pager.
     */
    public void setData(List<LeaveReplayInfo.LeaveReplayPageInfo> data) {
        if(StringUtils2.empty(data)) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setReplayType(int replayType) {
        this.mReplayType = replayType;
    }

    public void setReplayAnchorName(String replayAnchorName) {
        this.replayAnchorName = replayAnchorName;
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items, without the empty check that setData makes.
     */
    public void addAll(List<LeaveReplayInfo.LeaveReplayPageInfo> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Formats a play count. Zero or below gives "0", under 10000 gives the plain number, and above
     * 9990000 gives a fixed cap. Anything in between goes to a string resource as the count in
     * units of 10000, e.g. 25000 passes 2.5f and 12345 passes 1.2345f.
     */
    private String getCountString(int audience) {
        String countStr;
        if (audience <= 0) {
            return "0";
        }
        if (audience > 9990000) {
            countStr = "999W+";
        } else if (audience < 10000) {
            countStr = String.valueOf(audience);
        } else {
            countStr = mContext.getResources().getString(R.string.mobile_live_leave_replay_audience_format, (float) audience / 10000);
        }
        return countStr;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder2 viewHolder;
        final LeaveReplayInfo.LeaveReplayPageInfo pageInfo;
        if (convertView == null) {
            viewHolder = new ViewHolder2();
            // Inflated without a parent; the pager adds the returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_leave_replay_adapter, null);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.leave_replay_container);
            viewHolder.replayImage = (RecycleImageView) convertView.findViewById(R.id.imgReplay);
            viewHolder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.image_layout);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_replayTitle);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_replayNum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // pageInfo is final so the click listener below can capture the item bound at this
        // position. A recycled page gets a new listener on each bind, which replaces the old one.
        pageInfo = mDataList.get(position);
        if (pageInfo != null) {
            if (pageInfo.title != null && pageInfo.title.length() > 0) {
                viewHolder.tvTitle.setText(pageInfo.title);
            } else {
                // With no title, the anchor name set through setReplayAnchorName is used, and
                // without that a fixed text.
                if (replayAnchorName != null && replayAnchorName.length() > 0) {
                    viewHolder.tvTitle.setText(replayAnchorName + "正在直播");
                } else {
                    viewHolder.tvTitle.setText("手机YY新人正在直播");
                }
            }
            // The shown count is recorded viewers plus guests, e.g. 8000 + 4000 = 12000, which
            // takes the ten-thousand branch of getCountString.
            viewHolder.tvNum.setText(getCountString(pageInfo.recordViewer + pageInfo.guestCount) + "播放");
            ImageLoader2.loadImage(pageInfo.imageUrl, viewHolder.replayImage, ImageConfigs.defaultImageConfig(), R.drawable.default_mob_live_drawable);
            viewHolder.imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 切换item时的点击不跳转
                    if (mViewPager.isChangeCurrentItem()) {
                        return;
                    }
                    if (mReplayType == 1) {
                        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50402", "0003");
                    } else {
                        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50402", "0009");
                    }
                    ((BasePluginEntLiveActivity) mContext).finish();
                    LiveNavigationUtils.toMobileLiveReplayWithTitle(mContext, pageInfo.liveId, pageInfo.anchorUid, pageInfo.videoUrl, pageInfo.imageUrl, pageInfo.title, MobileLiveConstants.SOURCE_TYPE_ELEVEN);
                }
            });
        }
        return convertView;
    }

    @Override public int getCount() {
        return mDataList.size();
    }
}
