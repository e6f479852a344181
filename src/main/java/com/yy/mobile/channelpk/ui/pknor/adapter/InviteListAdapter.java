/*
 * Backs a RecyclerView of invite candidates whose data lives entirely in the PkDialogPresenter:
 * both the item count and each row come from presenter.getInviteList(), so the adapter must be
 * notified whenever the presenter's list changes. Each row shows an avatar, a trimmed name, a
 * 1-based row number, a status-dependent invite button and an optional rank badge. The adapter
 * itself handles clicks on every invite button. A click reads the row position from the button
 * tag, marks that entry as current in the presenter through setCurrntInfo, and then forwards the
 * view to the registered OnItemClickListener2.
 */
package com.yy.mobile.channelpk.ui.pknor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules;
import com.yy.mobile.channelpk.coremodule.ChannelPkState;
import com.yy.mobile.channelpk.coremodule.model.InviteFriendInfo;
import com.yy.mobile.channelpk.presenter.PkDialogPresenter;
import com.yy.mobile.channelpk.ui.pkrank.ui.RankLevelWithBgView;
import com.yy.mobile.image.CircleCompatImageView;
import com.yy.mobile.memoryrecycle.drawable.DrawableHelper;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.util.StringUtils2;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Stays null until setOnItemClickListener is called; while null, invite clicks are ignored
     * entirely, including the presenter update.
     */
    private OnItemClickListener2 mOnItemClickListener = null;

    private PkDialogPresenter presenter;
    private Context mContext;

    private static final String Tag = "InviteListAdapter";

    public InviteListAdapter(PkDialogPresenter presenter, FragmentActivity activity) {

        this.presenter = presenter;
        // Held as a Context for Glide loads; if it is null, onBindViewHolder falls back to the
        // default avatar.
        mContext = activity;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;
        public TextView inviteButton;
        public TextView numberView;
        public CircleCompatImageView avatarView;
        public RankLevelWithBgView rankLevelView;

        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.text);
            avatarView = (CircleCompatImageView) v.findViewById(R.id.pic);
            inviteButton = (TextView) v.findViewById(R.id.bt_invite);
            numberView = (TextView) v.findViewById(R.id.tv_number);
            rankLevelView = (RankLevelWithBgView) v.findViewById(R.id.rank_level_view);
        }
    }

    // 创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 给ViewHolder设置布局文件
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pk_nor_friend_item, parent, false);
        // The adapter is attached as the listener once per inflated row rather than on every bind;
        // the position it needs comes later from the button tag set in onBindViewHolder.
        View inviteBtn = v.findViewById(R.id.bt_invite);
        inviteBtn.setOnClickListener(this);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // 将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 访问数据  绑定数据

        InviteFriendInfo info = (InviteFriendInfo) presenter.getInviteList().get(position);

        // An empty pic URL or a missing context shows the bundled default portrait instead of a
        // network image.
        if (!StringUtils2.empty(info.pic) && mContext != null) {
            Glide.with(mContext).load(info.pic).into(holder.avatarView);
        } else {
            holder.avatarView.setImageDrawable(DrawableHelper.getDrawable(R.drawable.default_portrait));
        }
        final TextView btn = holder.inviteButton;
        // The tag is refreshed on every bind, so a recycled button reports the position of the row
        // it currently shows; onClick casts it back to Integer.
        btn.setTag(position);

        // Status 1, 2 and 3 each disable the button with its own label and the same translucent
        // white text; any other value leaves it enabled as the invite action with opaque black
        // text.
        if (info.status == 1) {
            btn.setEnabled(false);
            btn.setText("互动中");
            btn.setTextColor(0x4DFFFFFF);
        } else if (info.status == 2) {
            btn.setEnabled(false);
            btn.setText("未开播");
            btn.setTextColor(0x4DFFFFFF);
        } else if (info.status == 3) {
            btn.setEnabled(false);
            btn.setText("已屏蔽");
            btn.setTextColor(0x4DFFFFFF);
        } else {
            btn.setEnabled(true);
            btn.setText("邀请");
            btn.setTextColor(0xFF000000);
        }

        // A name longer than 10 characters keeps its first 11 characters and gains an ellipsis, so
        // a 14-character name shows characters 0–10 plus "..."; names of 10 or fewer characters
        // are shown whole.
        if (info.name.length() > 10) {
            holder.mTextView.setText(info.name.substring(0, 11) + "...");
        } else {
            holder.mTextView.setText(info.name);
        }

        // Row numbers are 1-based: position 0 displays "1".
        holder.numberView.setText(position + 1 + "");

        int team = info.division;
        int level = info.phase;
        int star = info.starNum;

        //如果是报仇玩法，显示报仇段位，否则按规则显示或隐藏段位
        if (info.specialStyle == 1) {
            // specialStyle 1 takes priority over both rank-dialog checks; division, phase and
            // starNum feed either badge style in the same order.
            holder.rankLevelView.setRevengeLevelData(team, level, star);
        } else if (ChannelPkState.isRankForDialog() || ChannelPkRankRules.isRankForDialog()) {
            //显示正常段位
            holder.rankLevelView.setRankLevelData(team, level, star);
        } else {
            // Hides the badge when the row is neither revenge style nor passes either rank-dialog
            // check.
            holder.rankLevelView.setVisibility(View.GONE);
        }
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // Reads the presenter's live list on every call, so the count follows whatever the
        // presenter currently holds.
        return presenter.getInviteList().size();
    }

    @Override
    public void onClick(View view) {
        //注意这里使用getTag方法获取按钮位置position
        switch (view.getId()) {

            case R.id.bt_invite:
                if (mOnItemClickListener != null) {
                    // The position comes from the tag set at bind time and is pushed to the
                    // presenter first, so the selected entry is already set when the listener
                    // runs.
                    int position = (Integer) view.getTag();
                    presenter.setCurrntInfo(position);
                    mOnItemClickListener.onItemClick(view);
                }
                break;
        }
    }

    public interface OnItemClickListener2 {
        public void onItemClick(View view);
    }

    /**
     * Replaces any earlier listener; passing null turns off invite handling.
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.mOnItemClickListener = listener;
    }

}
