/*
 * Shows SubscribeItem entries as rows with a portrait, a name, a live marker and a more button.
 * Inflated rows are reused through a holder stored as the view's tag. setData and addData copy
 * entries into the adapter's own list and refresh at once: setData replaces the entries and
 * addData appends them. Events go out through a ResultCallback typed by integer: 2 for a more
 * click, 1 for a removed entry and 0 when the list becomes empty. The first bind of each position
 * sends one statistics event.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import android.app.Activity;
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
import com.garvato.core.subscribe.SubscribeItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SubscribeYFriendAdapter extends BaseAdapter {
    private final static String TAG = "SubscribeYFriendAdapter";
    private Activity context;
    private List<SubscribeItem> mSubscribeList = new ArrayList<>();
    private boolean isMySelf = false;
    private long uid;
    private boolean mode;
    private ResultCallback<Integer> onDataClearCallback;
    
    public SubscribeYFriendAdapter(Activity context, long uid) {
        this.context = context;
        this.uid = uid;
    }
    
    //增加点击回调,通过类型,对回调进行分发.
    public void setOnUniversalCallback(ResultCallback<Integer> onDataClearCallback) {
        this.onDataClearCallback = onDataClearCallback;
    }
    
    /**
     * This must be called before rows are inflated. The flag is applied only when a row view is
     * first created, so rows that already exist keep their old button visibility.
     */
    public void setIsMySelf(boolean isMySelf) {
        this.isMySelf = isMySelf;
    }
    
    
    public void setData(List<SubscribeItem> subscribeList) {
        // The list is cleared first, so a null or empty argument leaves the adapter empty rather
        // than keeping the old rows.
        mSubscribeList.clear();
        if (subscribeList != null && subscribeList.size() > 0) {
            mSubscribeList.addAll(subscribeList);
        }
        this.notifyDataSetChanged();
    }
    
    /**
     * New entries go after the existing ones, so earlier rows keep their positions. Positions
     * already in alreadyReportPosition are not reported again.
     */
    public void addData(List<SubscribeItem> subscribeList) {
        
        if (subscribeList != null && subscribeList.size() > 0) {
            mSubscribeList.addAll(subscribeList);
        }
        this.notifyDataSetChanged();
    }
    
    /**
     * This returns the adapter's own list, so changes made to it by a caller show up on the next
     * refresh.
     */
    public List<SubscribeItem> getData() {
        return mSubscribeList;
    }
    
    
    @Override
    public int getCount() {
        return mSubscribeList.size();
    }
    
    @Override
    public Object getItem(int i) {
        // An out-of-range index returns null instead of throwing; getView checks for that null
        // before binding.
        return i < mSubscribeList.size() ? mSubscribeList.get(i) : null;
    }
    
    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids change whenever rows shift.
        return i;
    }
    
    private Set<Integer> alreadyReportPosition = new HashSet<>();
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        YFriendItemViewHolder holder;
        if (view == null) {
            holder = new YFriendItemViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.personalcenter_layout_subscribe_yfriend_item, viewGroup, false);
            holder.headIcon = view.findViewById(R.id.iv_portrait);
            holder.nameText = view.findViewById(R.id.tv_name);
            holder.moreIcon = view.findViewById(R.id.iv_more);
            holder.liveIcon = view.findViewById(R.id.iv_on_live);
            // This is set only here, at inflation, so recycled rows keep whatever visibility they
            // were created with.
            holder.moreIcon.setVisibility(isMySelf ? View.VISIBLE : View.GONE);
            view.setTag(holder);
            
        } else {
            holder = (YFriendItemViewHolder) view.getTag();
        }
        
        SubscribeItem subscribeItem = (SubscribeItem) getItem(position);
        
        // The position is checked again at click time, because the list may have shrunk since the
        // row was bound; an index beyond the size sends nothing.
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubscribeList != null && position < mSubscribeList.size()) {
                    final SubscribeItem subscribeItem = mSubscribeList.get(position);
                    onDataClearCallback.onCallback(2, subscribeItem);
                }
            }
        });
        if (subscribeItem != null) {
            // Any Throwable raised while binding is logged. The row is then left with whatever
            // fields were set before the failure.
            try {
                FaceHelperFactory.loadFace(subscribeItem.portraitUrl, subscribeItem.portraitIndex, FaceHelperFactory.FaceType.FriendFace, holder.headIcon, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
                holder.nameText.setText(subscribeItem.name);
                holder.liveIcon.setVisibility(subscribeItem.isLiving ? View.VISIBLE : View.GONE);
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
        if (!alreadyReportPosition.contains(position)) {
            alreadyReportPosition.add(position);

            Property property = new Property();
            // The same key format as the other subscribe list is used: topCid, uid, 1-based
            // position and token joined by underscores.
            property.putString("key1", subscribeItem.topCid + "_" + subscribeItem.uid + "_" + (position + 1) + "_" + subscribeItem.token);
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50202", "0010", property);
        }
        return view;
    }
    
    private static class YFriendItemViewHolder {
        CircleImageView headIcon;
        TextView nameText;
        ImageView liveIcon;
        ImageView moreIcon;
        
    }
    
    /**
     * Removes only the first entry whose uid matches and sends type 1. It then refreshes and sends
     * type 0 once the list is empty, even if nothing matched.
     */
    public void onUnSubscribe(long uid) {
        Iterator<SubscribeItem> iterator = mSubscribeList.iterator();
        while (iterator.hasNext()) {
            SubscribeItem item = iterator.next();
            if (item.uid == uid) {
                iterator.remove();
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
    
    public interface UnsubscribeListener {
        void onUnsubscribe(long uid);
    }
    
}
