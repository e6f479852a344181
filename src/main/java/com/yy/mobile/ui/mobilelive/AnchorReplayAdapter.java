/*
 * Shows replay entries two per list row: setData accumulates pages of replay records,
 * parseDoubleItemData pairs them into rows, and getView fills a left and right cell per row. The
 * flat record list mLiveList is the source of truth, and the row list mData is always rebuilt from
 * all of it. Each cell shows a thumbnail, title and combined viewer count. Tapping a cell opens
 * replay playback unless the host activity and live state block it.
 */
package com.yy.mobile.ui.mobilelive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.AnchorReplayInfo;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;
import java.util.List;

public class AnchorReplayAdapter extends BaseAdapter {
    /**
     * Rows actually bound to the list; rebuilt whenever mLiveList changes.
     */
    private List<RowItem> mData = new ArrayList<>();
    /**
     * Every record received so far across pages, in server order.
     */
    private List<AnchorReplayInfo.AnchorReplayPageInfo> mLiveList = new ArrayList<>();
    /**
     * Holder of the row most recently bound; getView reassigns it on each call.
     */
    private RowHolder holder;
    private Context mContext;

    public AnchorReplayAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RowItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Counts under 100000 are shown as-is, and larger ones in units of ten thousand with a "W"
     * suffix. Integer division truncates, so 99999 gives "99999" and 123456 gives 123456 / 10000 =
     * 12, so "12W".
     */
    public String formatCount(int total) {
        if (total < 100000) {
            return String.valueOf(total);
        } else {
            int w = total / 10000;
            return String.valueOf(w) + "W";
        }
    }

    /**
     * Pairs consecutive records into rows, so a record at flat index i lands in row i / 2. With 4
     * records the rows are (0,1) and (2,3). With 5 they are (0,1), (2,3) and a last row holding
     * only record 4 on the left. This appends to mData, so callers must clear it first. An empty
     * list adds nothing.
     */
    public void parseDoubleItemData() {
        if (StringUtils2.empty(mLiveList)) {
            return;
        }
        RowItem item;
        int size = mLiveList.size();
        if (size % 2 == 0) {
            for (int i = 0; i < size - 1; i++) {
                item = new RowItem();
                item.setLeftData(mLiveList.get(i));
                item.setRightData(mLiveList.get(i + 1));
                mData.add(item);

                // A second increment, together with the loop's own i++, steps two records per row.
                i++;
            }
        } else {
            for (int i = 0; i < size - 1; ) {
                item = new RowItem();
                item.setLeftData(mLiveList.get(i));
                item.setRightData(mLiveList.get(i + 1));
                mData.add(item);
                i = i + 2;
            }
            // An odd count leaves one record over, and it gets a row with its right side null,
            // which hides that cell.
            item = new RowItem();
            item.setLeftData(mLiveList.get(size - 1));
            mData.add(item);
        }
    }

    /**
     * An empty or null page is ignored without a refresh, so existing rows stay. The first page
     * replaces earlier records and later pages append. In both cases every row is rebuilt from the
     * whole accumulated list.
     */
    public void setData(List<AnchorReplayInfo.AnchorReplayPageInfo> list, boolean isFirstPage) {
        if (StringUtils2.empty(list)) {
            return;
        }
        if (isFirstPage) {
            mLiveList.clear();
        }
        mData.clear();
        mLiveList.addAll(list);
        parseDoubleItemData();
        notifyDataSetChanged();
    }

    /**
     * Empties both lists; parseDoubleItemData returns at once on the empty list, so only the
     * refresh has an effect.
     */
    public void clearData() {
        mLiveList.clear();
        mData.clear();
        parseDoubleItemData();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_anchor_replay_adapter, parent, false);
            holder = new RowHolder();
            holder.leftHolder.container = convertView.findViewById(R.id.mobile_replay_container_left);
            holder.leftHolder.thumb = (PressedRecycleImageView) convertView.findViewById(R.id.mob_lvbc_thumb_l);
            holder.leftHolder.descView = (TextView) convertView.findViewById(R.id.mob_lvbc_replaydesc_l);
            holder.leftHolder.seenView = (TextView) convertView.findViewById(R.id.mob_lvbc_ever_seen_l);

            holder.rightHolder.container = convertView.findViewById(R.id.mobile_replay_container_right);
            holder.rightHolder.thumb = (PressedRecycleImageView) convertView.findViewById(R.id.mob_lvbc_thumb_r);
            holder.rightHolder.descView = (TextView) convertView.findViewById(R.id.mob_lvbc_replaydesc_r);
            holder.rightHolder.seenView = (TextView) convertView.findViewById(R.id.mob_lvbc_ever_seen_r);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        RowItem row = getItem(position);
        if (row == null) {
            return convertView;
        }
        final int leftPosition = 2 * position;
        setMobileLiveItemLive(leftPosition, holder.leftHolder, row.leftData);
        setMobileLiveItemLive(leftPosition + 1, holder.rightHolder, row.rightData);
        return convertView;
    }

    /**
     * A null holder is skipped. Null data hides the cell's thumbnail and texts and removes its
     * click handler, because recycled views may still show an earlier record. Otherwise everything
     * is made visible again and filled from itemData.
     */
    public void setMobileLiveItemLive(final int index, ReplayItemHolder holder, final ReplayItemData itemData) {
        if (holder == null) {
            return;
        }
        if (itemData == null) {
            holder.thumb.setVisibility(View.GONE);
            holder.descView.setVisibility(View.GONE);
            holder.seenView.setVisibility(View.GONE);
            holder.container.setOnClickListener(null);
            return;
        }

        holder.container.setVisibility(View.VISIBLE);
        holder.thumb.setVisibility(View.VISIBLE);
        holder.descView.setVisibility(View.VISIBLE);
        holder.seenView.setVisibility(View.VISIBLE);
        holder.seenView.setText(formatCount(itemData.recordViewer));
        holder.descView.setText(itemData.title);
        ImageLoader2.loadImage(itemData.imageUrl, holder.thumb, ImageConfigs.defaultImageConfig(), R.drawable.default_mob_live_drawable);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the logged-in user is live inside the plugin activity
                if (!(mContext instanceof BasePluginEntLiveActivity) || !CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                    // The statistic event is sent only when navigation happens, just before
                    // opening the replay.
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "1905", "0010");
                    LiveNavigationUtils.toMobileLiveReplayWithTitle(mContext, itemData.liveId, itemData.anchorUid, itemData.videoUrl, itemData.imageUrl, itemData.title, MobileLiveConstants.SOURCE_TYPE_TWO_ALT);
                }
            }
        });
    }

    private static class ReplayItemHolder {
        View container;
        PressedRecycleImageView thumb;
        TextView descView;
        TextView seenView;
    }

    private class RowHolder {
        ReplayItemHolder leftHolder = new ReplayItemHolder();
        ReplayItemHolder rightHolder = new ReplayItemHolder();
    }

    /**
     * One list row. A side left null by its setter is rendered as an empty cell.
     */
    public class RowItem {
        ReplayItemData leftData;
        ReplayItemData rightData;

        public RowItem() {
            leftData = null;
            rightData = null;
        }

        public void setLeftData(AnchorReplayInfo.AnchorReplayPageInfo data) {
            if (data != null) {
                leftData = new ReplayItemData();
                leftData.liveId = data.liveId;
                leftData.imageUrl = data.imageUrl;
                // The shown count adds guest viewers to recorded viewers, so 900 recorded and 100
                // guests display as "1000".
                leftData.recordViewer = data.recordViewer + data.guestCount;
                leftData.videoUrl = data.videoUrl;
                leftData.title = data.title;
                leftData.anchorUid = data.anchorUid;
            }
        }

        public void setRightData(AnchorReplayInfo.AnchorReplayPageInfo data) {
            if (data != null) {
                rightData = new ReplayItemData();
                rightData.liveId = data.liveId;
                rightData.imageUrl = data.imageUrl;
                rightData.recordViewer = data.recordViewer + data.guestCount;
                rightData.videoUrl = data.videoUrl;
                rightData.title = data.title;
                rightData.anchorUid = data.anchorUid;
            }
        }
    }

    /**
     * Copy of the fields one cell needs, taken from a replay page record.
     */
    private static class ReplayItemData {
        String liveId;
        String imageUrl;
        int recordViewer;
        String videoUrl;
        String title;
        long anchorUid;
    }
}
