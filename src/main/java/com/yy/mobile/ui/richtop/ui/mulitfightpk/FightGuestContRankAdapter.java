/*
 * Binds ranking rows for a RecyclerView and pads the list with placeholder rows up to
 * minItemCount. Positions inside the data bind as real entries, and positions beyond it bind
 * through EmptyRankViewHolder with a score of zero. Every row gets a rank badge and a score line
 * whose icon and label depend on charmRank. Real entries whose mystictype is not 1 also get name,
 * portrait and noble icon, while mystictype 1 entries show the hidden-identity views instead.
 * setDatas replaces the content only when given a non-empty list.
 */
package com.yy.mobile.ui.richtop.ui.mulitfightpk;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.k.NobleIconApi;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.multifightpk.GuestContRankInfo;

import java.util.ArrayList;
import java.util.List;

public class FightGuestContRankAdapter extends RecyclerView.Adapter<FightGuestContRankAdapter.RankViewHolder> {
    private static final String TAG = "FightGuestContRankAdapter";
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Row minimums; callers pass one of these as minItemCount, and the shown fragment uses
     * FIXED_MIN_COUNT.
     */
    public final static int DEFAULT_MIN_COUNT = 3;
    public final static int FIXED_MIN_COUNT = 5;

    private Context mContext;
    private List<GuestContRankInfo> mDatas = new ArrayList<>();
    private boolean charmRank;
    private int minItemCount = DEFAULT_MIN_COUNT;
    /**
     * Noble icon edge length: 20dp converted to pixels once in the constructor.
     */
    private int nobelIconSize;

    /**
     * @param charmRank 是否是魅力值排行榜
     */
    public FightGuestContRankAdapter(Context context, boolean charmRank, int minItemCount) {
        this.charmRank = charmRank;
        this.minItemCount = minItemCount;
        mContext = context;
        nobelIconSize = (int) DisplayUtils2.convertDpToPixel(20, mContext);
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RankViewHolder viewHolder;
        // Both view types inflate the same item layout, so placeholder rows share the real rows'
        // layout and differ only in holder class.
        if (viewType == VIEW_TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_guest_cont_rank_item, parent, false);
            viewHolder = new RankViewHolder(view);
        } else {
            View placeholderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_guest_cont_rank_item, parent, false);
            viewHolder = new EmptyRankViewHolder(placeholderView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        // Placeholder row: zero score, badge by position, and a name and portrait set by
        // updateEmptyView.
        if (holder instanceof EmptyRankViewHolder) {
            updateContCount(holder, 0);
            updateRankIcon(holder, position);
            ((EmptyRankViewHolder) holder).updateEmptyView(charmRank);
        } else {
            GuestContRankInfo contInfo = mDatas.get(position);
            // A null entry leaves the holder's views as they were.
            if (contInfo != null) {
                // mystictype 1 marks a hidden identity: name, portrait and noble icon are not set,
                // and updateMysteriousPerson hides those views.
                if (contInfo.getMystictype() != 1) {
                    holder.nicknameText.setText(StringUtils2.empty(contInfo.getName()) ? "" : contInfo.getName());
                    // setTextDirection exists only from API 17, so older devices keep the default
                    // direction.
                    if (android.os.Build.VERSION.SDK_INT >= 17) {
                        holder.nicknameText.setTextDirection(View.TEXT_DIRECTION_LTR);
                    }
                    // A head index of 0 makes loadFace load the entry's logo URL.
                    loadFace(contInfo.getLogo(), 0, holder.portrait);

                    updateNobelIcon(holder, contInfo);
                }

                updateMysteriousPerson(holder, contInfo.getMystictype() == 1);
                updateRankIcon(holder, position);
                updateContCount(holder, contInfo.getScore());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: two entries with a minimum of five give normal rows at positions 0 and 1 and
        // empty rows at 2 to 4.
        if (position < mDatas.size()) {
            return VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        // Count is the larger of the data size and minItemCount, e.g. eight entries with a minimum
        // of five gives 8.
        if (mDatas.size() >= minItemCount) {
            return mDatas.size();
        }
        return minItemCount;
    }

    public void setDatas(@NonNull List<GuestContRankInfo> datas) {
        // An empty list is ignored and the previous rows stay. Otherwise the elements are copied
        // into the adapter's own list, so later changes to the caller's list do not reach it.
        if (!StringUtils2.empty(datas)) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Shows either the portrait and nickname or the hidden-identity icon and text, setting both
     * pairs' visibility each time so a recycled holder switches cleanly.
     */
    private void updateMysteriousPerson(RankViewHolder holder, boolean isMysteriousPerson) {
        if (isMysteriousPerson) {
            holder.portrait.setVisibility(View.GONE);
            holder.mysteriousIcon.setVisibility(View.VISIBLE);
            holder.mysteriousIcon.setImageResource(R.drawable.icon_list_head_invisible);
            holder.nicknameText.setVisibility(View.GONE);
            holder.mysteriousText.setVisibility(View.VISIBLE);
        } else {
            holder.portrait.setVisibility(View.VISIBLE);
            holder.mysteriousIcon.setVisibility(View.GONE);
            holder.nicknameText.setVisibility(View.VISIBLE);
            holder.mysteriousText.setVisibility(View.GONE);
        }
    }

    private void updateRankIcon(RankViewHolder holder, int position) {
        // Positions 0 to 2 show the rank 1 to 3 badge with no text. Later positions show position
        // plus one as text, so position 3 shows 4, with the background removed.
        if (position < 3) {
            holder.rankIcon.setText("");
            holder.rankIcon.setBackgroundResource(getRankIconRes(position + 1));
        } else {
            // Rows from rank 4 down have their portrait border cleared.
            holder.portrait.setBorderWidth(0);
            holder.rankIcon.setText(String.valueOf(position + 1));
            holder.rankIcon.setBackgroundResource(0);
        }
    }

    private void updateContCount(RankViewHolder holder, long count) {
        // The default mode shows the diamond icon and contribution label, and charm mode shows the
        // charm icon and label. Both format the count with formatCommonSeperate.
        if (!charmRank) {
            holder.contributionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_red_diamond, 0);
            holder.contributionText.setText(String.format("贡献值: %s", StringUtils.formatCommonSeperate(count)));
        } else {
            holder.contributionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.multi_icon_charm, 0);
            holder.contributionText.setText(String.format("魅力值: %s", StringUtils.formatCommonSeperate(count)));
        }
    }

    private void updateNobelIcon(RankViewHolder holder, GuestContRankInfo userInfo) {
        // A positive nobleType picks a level icon, requested with size argument 46. A nobleType of
        // 0 falls back to the icon for nobleType2, and a negative value clears the left drawable.
        if (userInfo.getNobleType() > 0) {
            BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapDrawableFromResource(getNobelIconRes(userInfo.getNobleType()), ImageConfigs.defaultImageConfig());
            if (bitmapDrawable != null) {
                // setCompoundDrawables does not set bounds itself, so each drawable is sized to
                // nobelIconSize first. A null drawable simply clears the left slot.
                bitmapDrawable.setBounds(0, 0, nobelIconSize, nobelIconSize);
            }
            holder.nicknameText.setCompoundDrawables(bitmapDrawable, null, null, null);
        } else if (userInfo.getNobleType() == 0) {
            BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapDrawableFromResource(getNobel2IconRes(userInfo.getNobleType2()), ImageConfigs.defaultImageConfig());
            if (bitmapDrawable != null) {
                bitmapDrawable.setBounds(0, 0, nobelIconSize, nobelIconSize);
            }
            holder.nicknameText.setCompoundDrawables(bitmapDrawable, null, null, null);
        } else {
            holder.nicknameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private int getNobelIconRes(int nobelLevel) {
        return CoreApiManager.getInstance().getApi(NobleIconApi.class).getIconResId(nobelLevel, 46);
    }

    private int getNobel2IconRes(int nobelLevel) {
        return CoreApiManager.getInstance().getApi(NobleIconApi.class).getNoble2IconResId(nobelLevel);
    }

    /**
     * Ranks outside 1 to 3 yield 0, which setBackgroundResource treats as no background.
     */
    private int getRankIconRes(int rank) {
        switch (rank) {
            case 1:
                return R.drawable.icon_ranked_1;
            case 2:
                return R.drawable.icon_ranked_2;
            case 3:
                return R.drawable.icon_ranked_3;
            default:
                return 0;
        }
    }

    /**
     * Both the default and failure images are the default portrait. Each call logs the URL and
     * index.
     */
    private void loadFace(String url, int headIndex, RecycleImageView imageView) {
        int defaultImg = R.drawable.default_portrait;
        int failImg = R.drawable.default_portrait;
        MLog.info(TAG, "load url :" + url + " index :" + headIndex);
        // Only a positive headIndex other than 999 builds a URL from the head-index format string.
        // All calls here pass 0, so the given URL is always used.
        if (headIndex != 999 && headIndex > 0) {
            String headUrl = BasicConfig.getInstance().getAppContext()
                    .getString(R.string.str_friend_head_index_url_format, headIndex);
            ImageLoader2.loadImage(imageView, headUrl, failImg, defaultImg);
        } else {
            ImageLoader2.loadImage(imageView, url, failImg, defaultImg);
        }
    }

    /**
     * Holds the six row views looked up once per inflated item.
     */
    class RankViewHolder extends RecyclerView.ViewHolder {
        TextView rankIcon;
        CircleImageView portrait;
        ImageView mysteriousIcon;
        TextView nicknameText;
        TextView mysteriousText;
        TextView contributionText;

        RankViewHolder(View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.iv_rank_icon);
            portrait = itemView.findViewById(R.id.iv_portrait);
            mysteriousIcon = itemView.findViewById(R.id.mysterious_person_iv);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
            mysteriousText = itemView.findViewById(R.id.tv_mysterious_person);
            contributionText = itemView.findViewById(R.id.tv_contribution);
        }

    }

    /**
     * Uses the same views as a real row; onBindViewHolder tells it apart by instanceof.
     */
    class EmptyRankViewHolder extends RankViewHolder {

        EmptyRankViewHolder(View itemView) {
            super(itemView);
        }

        private void updateEmptyView(boolean charmRank) {
            // The placeholder text differs between charm mode and the default mode.
            nicknameText.setText(charmRank ? "虚位以待" : "榜上无人");
            loadFace("", 0, portrait);
        }
    }
}
