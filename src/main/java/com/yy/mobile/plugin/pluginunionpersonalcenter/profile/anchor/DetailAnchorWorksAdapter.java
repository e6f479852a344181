/*
 * Shows an anchor's works in an AdapterView using two row layouts. MergeWorksInfo items get a
 * merged layout with a cover, an optional score caption and a type title. ReplayWorksInfo and
 * SmallVideoWorksInfo items share a second layout, and each subtype fills its own labels, title,
 * count and image height ratio. addData, setData and clearData change one backing list and then
 * call notifyDataSetChanged. Each inflated row keeps its holder in the view tag, and recycled rows
 * are handed back only for their own view type, so the tag cast in getView matches the layout.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras_view.DynamicHeightImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.homeapi.ui.home.HomeFontHelper;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.utils.FontUtils;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.profile.MergeWorksInfo;
import com.garvato.core.profile.ReplayWorksInfo;
import com.garvato.core.profile.SmallVideoWorksInfo;
import com.garvato.core.profile.WorksInfo;

import java.util.ArrayList;
import java.util.List;

public class DetailAnchorWorksAdapter extends BaseAdapter {
    /**
     * getItemViewType must return values from 0 to TYPE_ITEM_COUNT - 1. The framework keeps a
     * separate recycle pool for each value.
     */
    private final static int TYPE_REPLAY_MERGE = 0;
    private final static int TYPE_OTHER = 1;
    private final static int TYPE_ITEM_COUNT = 2;

    private Activity mContext;
    private List<WorksInfo> worksList = new ArrayList<>();
    /**
     * When true, replay rows hide their right-hand text label.
     */
    private boolean isFormAnchorWorksDetail = false;

    public DetailAnchorWorksAdapter(Activity context) {
        this.mContext = context;
    }

    public DetailAnchorWorksAdapter(Activity context,boolean isFormAnchorWorksDetail) {
        this.mContext = context;
        this.isFormAnchorWorksDetail = isFormAnchorWorksDetail;
    }

    /**
     * Appends to the current items. A list that StringUtils2.empty reports as empty is ignored,
     * and no refresh is sent.
     */
    public void addData(List<WorksInfo> list) {
        if (!StringUtils2.empty(list)) {
            worksList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        worksList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it do not trigger
     * notifyDataSetChanged.
     */
    public List<WorksInfo> getData() {
        return worksList;
    }

    /**
     * Always clears and always notifies, even for empty input, so it can also empty the view.
     * addData does not notify on empty input.
     */
    public void setData(List<WorksInfo> list) {
        worksList.clear();
        if (!StringUtils2.empty(list)) {
            worksList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<WorksInfo> getBeanList() {
        return worksList;
    }

    @Override
    public int getCount() {
        return worksList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_ITEM_COUNT;
    }

    /**
     * Every item that is not a MergeWorksInfo maps to TYPE_OTHER, including subtypes that getView
     * does not fill in.
     */
    @Override
    public int getItemViewType(int position) {
        WorksInfo info = worksList.get(position);
        if (info instanceof MergeWorksInfo) {
            return TYPE_REPLAY_MERGE;
        }

        return TYPE_OTHER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // With no items there is no row to build, so null is returned.
        if (worksList.size() <= 0) {
            return null;
        }
        WorksInfo info = worksList.get(position);
        if (getItemViewType(position) == TYPE_REPLAY_MERGE) {
            MergeWorksInfo mergeInfo = (MergeWorksInfo) info;
            if (view == null) {
                view = initRePlayMergeViewHolder();
            }
            MergeViewHolder holder = (MergeViewHolder) view.getTag();
            ImageLoader2.loadBitmap(holder.typeIcon, mergeInfo.imageUrl, R.drawable.shenqu_stagger_gray_bg);
            String tp = null;
            // storeReason must be a decimal integer string here, because parseInt throws
            // otherwise.
            int type = Integer.parseInt(mergeInfo.storeReason);
            // These are exact-value matches, not bit tests. For example, "1024" shows the caption,
            // but "1536" (1024+512) leaves it null.
            if (type == 1024 || type == 512 || type == 2048) {
                tp = "最高分 " + mergeInfo.maxScore;
            }
            // A null caption clears the text, so a recycled row does not keep the previous item's
            // score.
            holder.scoreText.setText(tp);
            holder.scoreText.setTypeface(FontUtils.getTypeFace(mContext, FontUtils.FontType.DIN_MITTELSCHRIFT_ALTERNATE));
            holder.tvTitle.setText(MergeWorksInfo.getWorksTypeString(mergeInfo.storeReason));

        } else {
            if (view == null) {
                view = initViewHolder();
            }
            WorksViewHolder holder = (WorksViewHolder) view.getTag();
            if (info instanceof ReplayWorksInfo) {
                ReplayWorksInfo replayWorksInfo = (ReplayWorksInfo) info;
                ImageLoader2.loadBitmap(holder.picture, replayWorksInfo.snapshot, R.drawable.shenqu_stagger_gray_bg);
                holder.leftLabel.setVisibility(View.GONE);
                // Visibility is set on every bind because a recycled row still carries the
                // previous item's state.
                holder.rightLabel.setVisibility(isFormAnchorWorksDetail?View.GONE:View.VISIBLE);
                if (null != replayWorksInfo.storeReason && replayWorksInfo.storeReason.length() > 0) {
                    Integer iStoreReasonType = Integer.valueOf(replayWorksInfo.storeReason);
                    // Bits are tested in order, 256 before 1024. A storeReason of "1280"
                    // (256+1024) therefore gets the first label. Only when neither bit is set does
                    // the vr flag choose between the VR and plain replay labels.
                    if (replayWorksInfo.storeReason != null && iStoreReasonType != null && (iStoreReasonType & 256) == 256) {
                        holder.rightLabel.setText("陪我");
                    } else if (replayWorksInfo.storeReason != null && iStoreReasonType != null && (iStoreReasonType & 1024) == 1024) {
                        holder.rightLabel.setText("吃货脸萌");
                    } else if (replayWorksInfo.vr.equals("1")) {
                        holder.rightLabel.setText("VR回放");
                    } else {
                        holder.rightLabel.setText("回放");
                    }
                } else {
                    // If storeReason is null or empty, only the vr flag decides the label.
                    if (replayWorksInfo.vr.equals("1")) {
                        holder.rightLabel.setText("VR回放");
                    } else {
                        holder.rightLabel.setText("回放");
                    }
                }

                holder.likeCounts.setText(String.valueOf(replayWorksInfo.count));
                holder.titleInfo.setText(replayWorksInfo.title);

            } else if (info instanceof SmallVideoWorksInfo) {
                SmallVideoWorksInfo smallVideoWorksInfo = (SmallVideoWorksInfo) info;
                ImageLoader2.loadBitmap(holder.picture, smallVideoWorksInfo.snapshoturl, R.drawable.shenqu_stagger_gray_bg);
                holder.rightLabel.setVisibility(View.VISIBLE);
                // worksType "1" shows the song name with no badge. "2" shows resdesc and a badge
                // picked from resourcetype. Any other value clears both texts so the recycled row
                // does not keep stale content.
                if (smallVideoWorksInfo.worksType.equals("1")) {
                    holder.leftLabel.setVisibility(View.GONE);
                    holder.rightLabel.setText("神曲");
                    holder.titleInfo.setText(smallVideoWorksInfo.songname);
                } else if (smallVideoWorksInfo.worksType.equals("2")) {
                    Integer res = getImageResIdByVideoLayoutType(smallVideoWorksInfo.resourcetype);
                    // A result of 0 means the resourcetype has no badge, so the left image is
                    // hidden.
                    if (res != 0) {
                        holder.leftLabel.setVisibility(View.VISIBLE);
                        holder.leftLabel.setBackgroundResource(res);
                    } else {
                        holder.leftLabel.setVisibility(View.GONE);
                    }
                    holder.rightLabel.setText("小视频");
                    holder.titleInfo.setText(smallVideoWorksInfo.resdesc);
                } else {
                    holder.leftLabel.setVisibility(View.GONE);
                    holder.rightLabel.setText(null);
                    holder.titleInfo.setText(null);
                }
                holder.likeCounts.setText(smallVideoWorksInfo.watchcount);
            }
            // Runs for every non-merge row and sets the picture height from the item's dpi ratio,
            // so rows can differ in height.
            holder.picture.setHeightRatio(info.dpi);
        }
        return view;
    }

    private View initViewHolder() {
        // Inflates with no parent and looks up each child view once. Later binds reach them
        // through the tag instead of calling findViewById again.
        View view = View.inflate(mContext, R.layout.anchor_works_item_view, null);
        WorksViewHolder holder = new WorksViewHolder();
        holder.picture = (DynamicHeightImageView) view.findViewById(R.id.videoPic);
        holder.leftLabel = (ImageView) view.findViewById(R.id.video_label_left);
        holder.rightLabel = (TextView) view.findViewById(R.id.video_label_right);
        holder.likeCounts = (TextView) view.findViewById(R.id.video_like_counts);
        HomeFontHelper.setFontTypeForPeople(mContext,holder.likeCounts);
        holder.titleInfo = (TextView) view.findViewById(R.id.title_info);
        view.setTag(holder);
        return view;
    }

    private View initRePlayMergeViewHolder() {
        View view = View.inflate(mContext, R.layout.view_anchor_merge_works, null);
        MergeViewHolder holder = new MergeViewHolder();
        holder.typeIcon = (RecycleImageView) view.findViewById(R.id.iv_type_icon);
        holder.scoreText = (TextView) view.findViewById(R.id.tv_score);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        view.setTag(holder);
        return view;
    }


    private static class WorksViewHolder {
        DynamicHeightImageView picture;
        ImageView leftLabel;
        TextView rightLabel;
        TextView likeCounts;
        TextView titleInfo;
    }


    private static class MergeViewHolder {
        RecycleImageView typeIcon;
        TextView scoreText;
        TextView tvTitle;
    }


    /**
     * Maps resourcetype "1" to "4" and "7" to badge drawables. Any other value, including null
     * (the literal's equals is called), returns 0, which getView reads as no badge.
     */
    public static Integer getImageResIdByVideoLayoutType(String type) {
        if ("1".equals(type)) {
            return R.drawable.personal_page_smallvideo_label_type_guess;

        } else if ("2".equals(type)) {
            return R.drawable.personal_page_smallvideo_label_type_co_play;

        } else if ("3".equals(type)) {
            return R.drawable.personal_page_smallvideo_label_type_joyscript;

        } else if ("4".equals(type)) {
            return R.drawable.personal_page_smallvideo_label_type_basketball;

        } else if ("7".equals(type)) {
            return R.drawable.main_small_video_talk_song_label;
        }
        return 0;
    }

}
