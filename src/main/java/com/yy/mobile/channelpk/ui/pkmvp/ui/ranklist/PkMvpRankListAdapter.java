/*
 * Fills a RecyclerView with MVP rank rows. Each row shows a rank number, or an icon in its place
 * when the row's uid matches either of two stored MVP uids, plus an avatar, a nickname and a
 * score. setData replaces the rows and redraws them. setMvps stores the two uids, which are read
 * at the next bind. A click on a row passes its bind-time position and uid to the registered
 * listener.
 */
package com.yy.mobile.channelpk.ui.pkmvp.ui.ranklist;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yy.mobile.channelpk.coremodule.data.model.MvpRankItem;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.telleren.R;

import java.util.ArrayList;
import java.util.List;

public class PkMvpRankListAdapter extends RecyclerView.Adapter<PkMvpRankListAdapter.PkMvpRankListViewHoler> {
    /**
     * Adapter-owned copy of the rows; setData refills it rather than keeping the caller's list.
     */
    private ArrayList<MvpRankItem> items = new ArrayList<>();
    private OnItemClickListener2 listener;
    /**
     * Both start at 0 until setMvps is called, so before then a row whose uid is 0 also gets the
     * MVP icon.
     */
    private long mvpUidB;
    private long mvpUidA;

    @Override
    public PkMvpRankListViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pk_mvp_ranklist_item, parent, false);
        PkMvpRankListViewHoler viewHoler = new PkMvpRankListViewHoler(view);
        return viewHoler;
    }

    @Override
    public void onBindViewHolder(PkMvpRankListViewHoler holder, final int position) {
        final MvpRankItem item = items.get(position);
        try {
            // If the font asset fails to load, the exception is printed and the rank text keeps
            // whatever typeface the view already had.
            Typeface fontCommon = Typeface.createFromAsset(BasicConfig.getInstance().getAppContext().getAssets(), "fonts/DINMittelschrift_Alternate.otf");
            holder.rankText.setTypeface(fontCommon);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // An MVP row shows the icon with empty text; any other row shows its rank and clears the
        // background, which is needed because a recycled view may still carry the icon from an
        // earlier MVP row.
        if (item.getUid() == mvpUidB || item.getUid() == mvpUidA) {
            holder.rankText.setText("");
            holder.rankText.setBackgroundResource(R.drawable.icon_pk_mvp);
        }else {
            holder.rankText.setText(String.valueOf(item.getRank()));
            holder.rankText.setBackgroundResource(0);
        }


        // Glide loads the avatar when the view has a context; ImageLoader2 is the fallback
        // otherwise.
        if (holder.headImage.getContext() != null) {
            Glide.with(holder.headImage.getContext()).load(item.getHeadUrl()).into(holder.headImage);
        } else {
            ImageLoader2.loadImage(holder.headImage, item.getHeadUrl());
        }
        holder.nickText.setText(item.getNick());
        try {
            Typeface fontCommon = Typeface.createFromAsset(BasicConfig.getInstance().getAppContext().getAssets(), "fonts/DINMittelschrift_Alternate.otf");
            holder.scoreText.setTypeface(fontCommon);
        }catch (Exception e) {
            e.printStackTrace();
        }
        holder.scoreText.setText(String.valueOf(item.getScore()));

        // The listener field is read at click time, so one set after binding is still used, while
        // position is the value captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item.getUid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears and refills in place, then redraws every row; a null list would make addAll throw.
     */
    public void setData(List<MvpRankItem> mvpRankItems) {
        items.clear();
        items.addAll(mvpRankItems);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener2 listener2) {
    this.listener = listener2;
    }

    /**
     * 设置PK成员MVP情况
     */
    public void setMvps(long uidB, long uidA) {
        // onBindViewHolder tests both fields the same way, so swapping the arguments draws the
        // same rows.
        this.mvpUidA = uidA;
        this.mvpUidB = uidB;
    }

    public class PkMvpRankListViewHoler extends RecyclerView.ViewHolder {
        public TextView rankText;
        public CircleImageView headImage;
        public TextView nickText;
        public TextView scoreText;

        public PkMvpRankListViewHoler(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_rank_num);
            headImage = itemView.findViewById(R.id.iv_head);
            nickText = itemView.findViewById(R.id.tv_nick_name);
            scoreText = itemView.findViewById(R.id.tv_score);
        }
    }

    public interface OnItemClickListener2 {
        public void onItemClick(int postion, long uid);
    }
}
