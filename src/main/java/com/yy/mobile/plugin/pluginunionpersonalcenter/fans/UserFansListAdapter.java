/*
 * ListView adapter that keeps an in-memory list of fan entries and draws each one as a row with
 * avatar, nickname, fan count, anchor flag and verification badge. setData replaces the list,
 * addData merges more items into it, and both notify the list so it redraws. getView reuses
 * recycled rows through a ViewHolder2 stored in the view tag. A recycled row keeps its old state,
 * so every bound view must be reset on each call.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.fans;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 粉丝列表adapter
 */
public class UserFansListAdapter extends BaseAdapter {

    /**
     * getData returns this same list, so changes made outside the adapter skip
     * notifyDataSetChanged.
     */
    private List<FansUserInfo> mData = new ArrayList<>();
    /**
     * Used to inflate rows and as the Glide request owner.
     */
    private Activity context;

    public UserFansListAdapter(Activity activity) {
        super();
        this.context = activity;
    }

    /**
     * Merges through a LinkedHashSet, so items equal under FansUserInfo equality appear once, and the
     * previous order is kept with new items appended. A null list throws NullPointerException.
     */
    public void addData(List<FansUserInfo> datas) {
        Set<FansUserInfo> uinfoSet = new LinkedHashSet<>(mData);
        uinfoSet.addAll(datas);
        // The set starts with the current items, so it is empty only when both the old and new
        // lists are empty. In that case no notification is sent.
        if (uinfoSet.size() > 0) {
            mData.clear();
            mData.addAll(uinfoSet);
            notifyDataSetChanged();
        }
    }

    public void setData(List<FansUserInfo> userInfos) {
        mData.clear();
        // A null or empty input only clears the list, and it still notifies so the list shows as
        // empty.
        if (userInfos != null && userInfos.size() > 0) {
            mData.addAll(userInfos);
        }
        notifyDataSetChanged();
    }

    public List<FansUserInfo> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FansUserInfo getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids change whenever the data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder2 holder;
        // The first use of a row inflates it and caches its child lookups. Later calls reuse the
        // cached holder from the tag.
        if (view == null) {
            holder = new ViewHolder2();
            view = LayoutInflater.from(context).inflate(R.layout.personalcenter_layout_user_fanslist_item, viewGroup, false);
            holder.avatarImage = view.findViewById(R.id.iv_portrait_headIcon);
            holder.authIcon = view.findViewById(R.id.iv_portrait_authVIcon);
            holder.nameText = view.findViewById(R.id.tv_name);
            holder.fansNumText = view.findViewById(R.id.fans_num_txt);
            holder.anchorFlag = view.findViewById(R.id.anchor_flag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }
        FansUserInfo userInfo = getItem(i);
        if (userInfo != null) {
            holder.nameText.setText(userInfo.getNick());
            // Glide clears the earlier request on the same ImageView, so a recycled row shows the
            // placeholder and not the previous user's avatar.
            Glide.with(context).load(userInfo.getAvatar()).apply(RequestOptions.placeholderOf(R.drawable.default_portrait)).into(holder.avatarImage);
            holder.anchorFlag.setVisibility(userInfo.isAnchor() ? View.VISIBLE : View.GONE);
            // For example, 1234 fans gives "粉丝数：1234"; %d has no grouping flag, so no separators
            // are added.
            holder.fansNumText.setText(String.format(Locale.CHINA, "粉丝数：%d", userInfo.getFansNum()));
            int anchorV = userInfo.getAnchorV();
            // A value of 1 shows the VIP icon and 2 shows the V badge. Any other value, including
            // 0, hides the icon, and this else branch clears a badge left over from a recycled
            // row.
            if (anchorV == 1) {
                holder.authIcon.setBackgroundResource(R.drawable.me_icon_vip);
                holder.authIcon.setVisibility(View.VISIBLE);
            } else if (anchorV == 2) {
                holder.authIcon.setBackgroundResource(R.drawable.common_portrait_auth_v_10);
                holder.authIcon.setVisibility(View.VISIBLE);
            } else {
                holder.authIcon.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Holds a row's child views so that findViewById runs only once per inflated row.
     */
    private static class ViewHolder2 {
        /**
         * 头像
         */
        CircleImageView avatarImage;
        /**
         * 鉴权标识
         */
        CircleImageView authIcon;
        /**
         * 昵称
         */
        TextView nameText;
        /**
         * 是否是主播
         */
        TextView anchorFlag;
        /**
         * 粉丝数量
         */
        TextView fansNumText;
    }

}
