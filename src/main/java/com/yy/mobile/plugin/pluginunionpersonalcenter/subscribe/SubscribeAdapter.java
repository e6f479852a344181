/*
 * Shows a list of SubscribeInfo entries as rows. Each row is inflated once and then reused through
 * a holder kept in the view's tag. A row shows a portrait, an auth badge chosen by anchorAuthV,
 * the name, the fan count, and live and love markers. Its more button is shown only when the
 * adapter's uid equals the logged-in uid. A more click and removals done by onUnSubscribe all go
 * through one ResultCallback, told apart by an integer type: 2 for a more click, 1 for a removed
 * entry and 0 for a list that has become empty. The first bind of each position sends one
 * statistics event.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.subscribe.SubscribeInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SubscribeAdapter extends BaseAdapter {

    private final static String TAG = "SubscribeAdapter";

    private Context mContext;
    private List<SubscribeInfo> mSubscribeList = new ArrayList<>();
    private boolean mIsEditMode = false;
    private ResultCallback<Integer> onDataClearCallback;
    private boolean mIsMyself;

    private long mFromUid;

    public SubscribeAdapter(Context context, long uid) {
        mContext = context;
        mFromUid = uid;
        // This is compared once, at construction, so a later login change does not change which
        // rows show the more button.
        mIsMyself = mFromUid == LoginUtil.getUid();
    }

    //增加点击回调,通过类型,对回调进行分发.
    public void setOnUniversalCallback(ResultCallback<Integer> onDataClearCallback) {
        // This must be set before any more button can be clicked, because the click handler calls
        // it without a null check; onUnSubscribe checks for null first.
        this.onDataClearCallback = onDataClearCallback;
    }


    public void setData(List<SubscribeInfo> subscribeList) {
        // The caller's list is kept itself, not copied, so onUnSubscribe removes from that same
        // list. No refresh is triggered here, so the caller must call notifyDataSetChanged.
        mSubscribeList = subscribeList;
    }


    public List<SubscribeInfo> getData() {
        return mSubscribeList;
    }


    public void setEditMode(boolean editMode) {
        mIsEditMode = editMode;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    @Override
    public int getCount() {
        return mSubscribeList.size();
    }


    @Override
    public SubscribeInfo getItem(int i) {
        return mSubscribeList.get(i);
    }


    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Holds the positions already reported to statistics. The set is never cleared, so after
     * setData a position reported for an earlier list is not reported again.
     */
    private Set<Integer> alreadyReportPosition = new HashSet<>();
    @SuppressLint("WrongConstant")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ItemViewHolder holder;
        // A null view means a new row must be inflated and its holder filled. Otherwise the
        // recycled view's tag already holds the holder.
        if (view == null) {
            holder = new ItemViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_subscribe_item, viewGroup,false);
            holder.deleteIcon = view.findViewById(R.id.iv_delete);
            holder.headIcon = view.findViewById(R.id.iv_portrait_headIcon);
            holder.authIcon = view.findViewById(R.id.iv_portrait_authVIcon);
            holder.nameText = view.findViewById(R.id.tv_name);
            holder.fansCountText = view.findViewById(R.id.tv_fans_count);
            holder.liveIcon = view.findViewById(R.id.iv_on_live);
            holder.moreIcon = view.findViewById(R.id.iv_more);
            holder.loveIcon = view.findViewById(R.id.iv_love);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }

        SubscribeInfo subscribeItem = getItem(position);
        FaceHelperFactory.loadFace(subscribeItem.portraitUrl, subscribeItem.portraitIndex, FaceHelperFactory.FaceType.FriendFace, holder.headIcon, ImageConfigs.defaultImageConfig(),R.drawable.default_portrait);
        // Value 1 shows the vip drawable and value 2 shows the auth drawable; 0 and any other
        // value hide the badge.
        if (subscribeItem.anchorAuthV == 0) {
            holder.authIcon.setVisibility(View.GONE);
        } else if (subscribeItem.anchorAuthV == 1) {
            holder.authIcon.setBackgroundResource(R.drawable.me_icon_vip);
            holder.authIcon.setVisibility(View.VISIBLE);
        } else if (subscribeItem.anchorAuthV == 2) {
            holder.authIcon.setBackgroundResource(R.drawable.common_portrait_auth_v_10);
            holder.authIcon.setVisibility(View.VISIBLE);
        } else
            holder.authIcon.setVisibility(View.GONE);
        holder.nameText.setText(subscribeItem.name);
        // The "" + turns the count into a String, so setText is given text.
        holder.fansCountText.setText("" + subscribeItem.fansCount);
        holder.moreIcon.setVisibility(mIsMyself ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind. It captures this position and looks the item up
        // again when clicked, sending it as callback type 2.
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info(TAG, "moreIv onclick");
                final SubscribeInfo subscribeItem = getItem(position);
                onDataClearCallback.onCallback(2, subscribeItem);
            }
        });
        if (subscribeItem.isLiving) {
            holder.liveIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the marker's space so the row layout does not shift.
            holder.liveIcon.setVisibility(View.INVISIBLE);
        }
        if (subscribeItem.isLove) {
            holder.loveIcon.setVisibility(View.VISIBLE);
        } else {
            holder.loveIcon.setVisibility(View.GONE);
        }
        if (!alreadyReportPosition.contains(position)) {
            alreadyReportPosition.add(position);

            Property property = new Property();
            // The value joins topCid, uid, the 1-based position and token with underscores;
            // position 0 gives topCid_uid_1_token.
            property.putString("key1", subscribeItem.topCid + "_" + subscribeItem.uid + "_" + (position + 1) + "_" + subscribeItem.token);
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50202", "0010", property);
        }
        return view;
    }


    private static class ItemViewHolder {
        ImageView deleteIcon;
        CircleImageView headIcon;
        CircleImageView authIcon;
        TextView nameText;
        TextView fansCountText;
        ImageView liveIcon;
        ImageView moreIcon;
        ImageView loveIcon;

    }

    /**
     * Removes only the first entry whose uid matches, sends type 1, refreshes, and sends type 0 if
     * no rows are left. For a list holding one entry with uid 5, onUnSubscribe(5) sends 1 and then
     * 0. With no match, type 1 is not sent, yet type 0 still follows when the list was already
     * empty.
     */
    public void onUnSubscribe(long uid) {
        Iterator<SubscribeInfo> iterator = mSubscribeList.iterator();
        while (iterator.hasNext()) {
            SubscribeInfo item = iterator.next();
            if (item.uid == uid) {
                iterator.remove();
                MLog.info(TAG, "onUnSubscribe remove data");

                if (onDataClearCallback != null) {
                    onDataClearCallback.onCallback(1, null);
                }
                break;
            }
        }
        notifyDataSetChanged();
        int count = getCount();
        if (count == 0) {
            if (onDataClearCallback != null) {
                onDataClearCallback.onCallback(0, null);
            }
        }
    }

}
