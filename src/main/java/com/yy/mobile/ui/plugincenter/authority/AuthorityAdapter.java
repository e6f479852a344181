/*
 * Backs the user list with a list of UIDs and looks up each UID's record, including a select
 * field, in PluginCore.getUserInfos(). getView draws the portrait, role icon, nickname and check
 * box from that record. A row click toggles select between 0 and 1 directly on the record in that
 * map. getSelectUid reads the same field later, so the selection state lives in PluginCore's map
 * rather than in the adapter.
 */
package com.yy.mobile.ui.plugincenter.authority;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.home.HomeColorHelper;
import com.garvato.core.CoreManager;
import com.garvato.core.plugincenter.PluginCore;
import com.garvato.core.plugincenter.PluginInfo;
import com.garvato.core.plugincenter.AuthorityHelper;
import com.garvato.core.role.RoleModuleUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthorityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Each entry is a UID used as a key into PluginCore.getUserInfos(), and its index is the row
     * position.
     */
    public List<Long> mData;

    public AuthorityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mData = new ArrayList<Long>();
    }

    public List<Long> getData() {
        return mData;
    }

    /**
     * Keeps the passed list itself, not a copy, and redraws every row.
     */
    public void setData(List<Long> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Writes the same select value into the record of every UID in mData. For example, 1 checks
     * all rows and -1 hides all check boxes.
     */
    public void seSelectState(int state) {
        for (int i = 0; i < mData.size(); i++) {
            CoreManager.getCore(PluginCore.class).getUserInfos().get(mData.get(i)).select = state;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list, in row order, of the UIDs whose record has select equal to 1. Rows with
     * 0, -1 or any other value are left out.
     */
    public List<Long> getSelectUid() {
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (CoreManager.getCore(PluginCore.class).getUserInfos().get(mData.get(i)).select == 1) {
                list.add(mData.get(i));
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows reuse the ViewHolder2 stored in the view's tag, so every field below is
        // set on each call to overwrite values left by an earlier row.
        ViewHolder2 holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.plugincenter_user_item, parent, false);
            holder = new ViewHolder2();
            holder.portrait = view.findViewById(R.id.iv_portrait);
            holder.roleIcon = view.findViewById(R.id.role);
            holder.nickName = view.findViewById(R.id.tv_nick_name);
            holder.selectBox = view.findViewById(R.id.cb_select);
            holder.itemView = view.findViewById(R.id.item_view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }
        // Looked up fresh for each row. A UID with no record takes the blank branch at the end.
        final PluginInfo.AuthorityInfo authorityInfo = CoreManager.getCore(PluginCore.class).getUserInfos().get(mData.get(position));
        if (authorityInfo != null) {
            // Chooses the portrait source in order: the 100x100 URL, then the plain URL or a
            // positive iconIndex, and otherwise ImageLoader2 with the empty URL and
            // default_portrait as placeholder.
            if (!TextUtils.isEmpty(authorityInfo.iconUrl100x100)) {
                HomeColorHelper.loadFace(authorityInfo.iconUrl100x100, authorityInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, holder.portrait, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
            } else if (!TextUtils.isEmpty(authorityInfo.iconUrl) || authorityInfo.iconIndex > 0) {
                HomeColorHelper.loadFace(authorityInfo.iconUrl, authorityInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, holder.portrait, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
            } else {
                ImageLoader2.loadImage(authorityInfo.iconUrl, holder.portrait, ImageConfigs.smallImageConfig(), R.drawable.default_portrait, R.drawable.default_portrait);
            }


            // A drawable from RoleModuleUtil for this UID takes priority. Only without one is the
            // role-and-gender drawable tried, and with neither the icon is set to GONE.
            Drawable moduleDrawable = RoleModuleUtil.getModuleDrawable(mData.get(position));
            if (moduleDrawable != null) {
                holder.roleIcon.setVisibility(View.VISIBLE);
                holder.roleIcon.setImageDrawable(moduleDrawable);
            } else {
                Drawable drawable = AuthorityHelper.getRoleDrawable(authorityInfo.role, authorityInfo.isMan());
                if (drawable != null) {
                    holder.roleIcon.setVisibility(View.VISIBLE);
                    holder.roleIcon.setImageDrawable(drawable);
                } else {
                    holder.roleIcon.setVisibility(View.GONE);
                }
            }

            holder.nickName.setText(authorityInfo.nick);
            // A select value of -1 hides the box, 0 shows it unchecked, and any other value shows
            // it checked.
            if (authorityInfo.select == -1) {
                holder.selectBox.setVisibility(View.INVISIBLE);
            } else if (authorityInfo.select == 0) {
                holder.selectBox.setVisibility(View.VISIBLE);
                holder.selectBox.setChecked(false);
            } else {
                holder.selectBox.setVisibility(View.VISIBLE);
                holder.selectBox.setChecked(true);
            }
            final ViewHolder2 finalHolder = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's record, so a click changes select in
                    // PluginCore's map. Rows at -1 ignore clicks, and values other than 0 or 1 are
                    // left unchanged.
                    if (authorityInfo.select == -1) {
                        return;
                    }
                    if (authorityInfo.select == 0) {
                        authorityInfo.select = 1;
                        finalHolder.selectBox.setChecked(true);
                        finalHolder.selectBox.setVisibility(View.VISIBLE);
                    } else if (authorityInfo.select == 1) {
                        authorityInfo.select = 0;
                        finalHolder.selectBox.setChecked(false);
                        finalHolder.selectBox.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            ImageLoader2.loadImage(null, holder.portrait, ImageConfigs.smallImageConfig(), R.drawable.default_portrait, R.drawable.default_portrait);
            holder.roleIcon.setVisibility(View.GONE);
            holder.nickName.setText("");
            holder.selectBox.setVisibility(View.INVISIBLE);
            // Removing the listener stops a recycled view from still toggling the record of the
            // row it showed before.
            holder.itemView.setOnClickListener(null);
        }
        return view;
    }

    /**
     * Holds a row's child views so getView skips findViewById on recycled rows.
     */
    static class ViewHolder2 {
        public CircleImageView portrait;
        public ImageView roleIcon;
        public TextView nickName;
        public CheckBox selectBox;
        public View itemView;
    }
}
