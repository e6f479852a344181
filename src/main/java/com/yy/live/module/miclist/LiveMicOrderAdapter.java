/*
 * Extends the mic-order list adapter for live rooms. It inflates either a header row or a
 * mic-queue row, depending on the view type. Header rows are bound by the parent class. Queue rows
 * are bound from a MicInfo together with the parent's user-info map, setting the portrait, noble
 * icon, mic state, nickname, follow button, countdown, role icon and a manager-only more button.
 * Click listeners capture the bound position and route to the parent's item-click, subscribe and
 * unsubscribe callbacks. Three anchor-card flags are fixed at construction and applied to every
 * personal info card the adapter builds.
 */
package com.yy.live.module.miclist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.home.HomeColorHelper;
import com.yy.mobile.ui.mic.MicOrderAdapter;
import com.yy.mobile.ui.startask.NobleResources;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.widget.ViewHolderAdapter;
import com.yy.mobile.util.StringUtils;
import com.yy.spdt.ResourcesUtil;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.channel.micinfo.MicInfo;
import com.garvato.core.role.RoleModuleUtil;
import com.garvato.core.user.UserInfo;

public class LiveMicOrderAdapter extends MicOrderAdapter {

    /**
     * These flags are set once in the constructor and read only by createPersonalInfoCard to
     * configure the contribution, true-love and noble options of the card.
     */
    private final boolean anchorCardShowContribution;
    private final boolean anchorCardTrueLove;
    private final boolean anchorCardNoble;

    public LiveMicOrderAdapter(FragmentManager fm, Context context, boolean anchorCardShowContribution, boolean anchorCardTrueLove, boolean anchorCardNoble) {
        super(fm, context);
        this.anchorCardShowContribution = anchorCardShowContribution;
        this.anchorCardTrueLove = anchorCardTrueLove;
        this.anchorCardNoble = anchorCardNoble;
    }

    @Override
    public ViewHolderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1: header row, 0: mic queue row
        switch (viewType) {
            case 1:
                return new MicOrderAdapter.HeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mic_info_online_head_item, parent, false));
            case 0:
                return new LiveMicItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_mic_info_online_item, parent, false));
            // A view type other than 0 or 1 yields null rather than a holder.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolderAdapter.ViewHolder holder, final int position) {
        // The item is fetched before the holder type is checked. Only queue rows use it, and only
        // when it is a MicInfo.
        final AudienceInfo audienceInfo = getItem(position);
        if (holder instanceof MicOrderAdapter.HeadViewHolder) {
            super.onBindViewHolder(holder, position);
        } else if (holder instanceof LiveMicItemViewHolder) {
            final LiveMicItemViewHolder itemHolder = (LiveMicItemViewHolder) holder;
            // If a queue row's item is not a MicInfo, none of its views are rebound, but the
            // item-click and follow-button listeners below are still set.
            if (audienceInfo instanceof MicInfo) {
                final MicInfo micInfo = (MicInfo) audienceInfo;
                // Holders are recycled, so these views are first forced visible; later branches
                // hide or reset the ones that do not apply to this row.
                itemHolder.titleMark.setVisibility(View.VISIBLE);
                itemHolder.micIcon.setVisibility(View.VISIBLE);
                itemHolder.focusButton.setVisibility(View.VISIBLE);
                itemHolder.clock.setVisibility(View.VISIBLE);
                if (micInfo.nobleLevel != 0) {
                    itemHolder.nobleIcon.setVisibility(View.VISIBLE);
                    // A level above 10000 packs a badge and a level together. For example, 30005
                    // gives badgeId 3 and level 5. Any other nonzero value, including exactly
                    // 10000 and negative values, goes through the stream-light resolver instead.
                    if (micInfo.nobleLevel > 10000) {
                        int badgeId = micInfo.nobleLevel / 10000;
                        int level = micInfo.nobleLevel % 10000;
                        itemHolder.nobleIcon.setImageResource(NobleResources.vulgarResIds(level, badgeId));
                    } else {
                        itemHolder.nobleIcon.setImageResource(StreamLightIconResolver.getIconResId(micInfo.nobleLevel));
                    }
                } else {
                    itemHolder.nobleIcon.setVisibility(View.GONE);
                }
                // The row label is the adapter position itself, not a separate zero-based queue
                // index.
                itemHolder.titleMark.setText(String.valueOf(position));
                // User info is looked up by uid. When there is no entry, the portrait and name
                // fall back to fields carried in MicInfo.
                UserInfo userInfo = (UserInfo) getUserInfoMap().get(micInfo.uid);
                // The portrait source is chosen in this order: the 100x100 user icon if present;
                // otherwise the user icon URL or a positive icon index; otherwise the MicInfo
                // portrait URL. The default portrait drawable is the fallback image in every case.
                if (userInfo == null || TextUtils.isEmpty(userInfo.iconUrl_100_100)) {
                    if (userInfo == null || (TextUtils.isEmpty(userInfo.iconUrl) && userInfo.iconIndex <= 0)) {
                        ImageLoader2.loadImage(micInfo.portraitUrl, itemHolder.portrait, ImageConfigs.smallImageConfig(), R.drawable.default_portrait, R.drawable.default_portrait);
                    } else {
                        HomeColorHelper.loadFace(userInfo.iconUrl, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, itemHolder.portrait, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
                    }
                } else {
                    HomeColorHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, itemHolder.portrait, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
                }
                // A queueing user shows the in-progress icon, except when the head info says mic
                // control is on and this client is not a mobile channel manager; in that case the
                // waiting icon is shown. A user who is not queueing always shows the waiting icon.
                if (micInfo.isMicQueueing) {
                    itemHolder.micIcon.setVisibility(View.VISIBLE);
                    if (mMicTopHeadInfo == null || !mMicTopHeadInfo.isControlMic) {
                        itemHolder.micIcon.setImageResource(R.drawable.icon_mic_queue_ing);
                    } else if (isMobileChannelManager()) {
                        itemHolder.micIcon.setImageResource(R.drawable.icon_mic_queue_ing);
                    } else {
                        itemHolder.micIcon.setImageResource(R.drawable.icon_mic_queue_wait);
                    }
                } else {
                    itemHolder.micIcon.setVisibility(View.VISIBLE);
                    itemHolder.micIcon.setImageResource(R.drawable.icon_mic_queue_wait);
                }
                // The name is chosen as follows. MicInfo.name is used when it is non-empty or when
                // there is no user info. Otherwise reserve1 is used, then nickName, and finally a
                // fixed prefix followed by the user id.
                if (StringUtils.isEmpty(micInfo.name) && userInfo != null) {
                    if (!StringUtils.isEmpty(userInfo.reserve1)) {
                        itemHolder.nickName.setText(userInfo.reserve1);
                    } else if (StringUtils.isEmpty(userInfo.nickName)) {
                        itemHolder.nickName.setText("用户" + userInfo.userId);
                    } else {
                        itemHolder.nickName.setText(userInfo.nickName);
                    }
                } else {
                    itemHolder.nickName.setText(micInfo.name);
                }
                // On the viewer's own row the follow button is made INVISIBLE, which hides it but
                // keeps its layout space so the row does not shift.
                if (LoginUtil.getUid() == micInfo.uid) {
                    itemHolder.focusButton.setVisibility(View.INVISIBLE);
                } else {
                    itemHolder.focusButton.setVisibility(View.VISIBLE);
                }
                // Followed rows get a disabled-style background and no icon. Unfollowed rows get
                // the follow icon on the left. Its bounds are set by hand because
                // setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the
                // drawable's existing bounds.
                if (micInfo.isSubscribe) {
                    itemHolder.focusButton.setText("已关注");
                    itemHolder.focusButton.setBackgroundResource(R.drawable.bg_lian_mai_apply_diable);
                    itemHolder.focusButton.setTextColor(mContext.getResources().getColor(R.color.txt_color_follow));
                    itemHolder.focusButton.setGravity(Gravity.CENTER);
                    itemHolder.focusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.living_icon_follow_new);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    itemHolder.focusButton.setCompoundDrawables(drawable, null, null, null);
                    itemHolder.focusButton.setBackgroundResource(ResourcesUtil.getResources().getFollowButtonBgRes());
                    itemHolder.focusButton.setTextColor(mContext.getResources().getColor(ResourcesUtil.getResources().getUnfollowTextColor()));
                    itemHolder.focusButton.setText("关注");
                    itemHolder.focusButton.setGravity(Gravity.CENTER_VERTICAL);
                }
                // Only the row at position 1 can show the countdown. It appears only when interval
                // is positive and the current channel does not control the mic; for example, an
                // interval of 15 shows the fixed label with 15 and a seconds suffix. Every other
                // row hides the clock.
                if (position == 1) {
                    // Because of short-circuit evaluation, the current channel info is looked up
                    // only when interval is positive.
                    if (this.interval <= 0 || CoreManager.getChannelLinkCore().getCurrentChannelInfo().isControlMic) {
                        itemHolder.clock.setVisibility(View.GONE);
                    } else {
                        itemHolder.clock.setVisibility(View.VISIBLE);
                        itemHolder.clock.setText("剩余：" + String.valueOf(this.interval) + "秒");
                    }
                } else {
                    itemHolder.clock.setVisibility(View.GONE);
                }
                // The role icon is shown only for uids present in the admin map that also have a
                // role drawable. Otherwise it is hidden, so a recycled row cannot keep a stale
                // icon.
                if (this.mAdminInfoList.containsKey(Long.valueOf(micInfo.uid))) {
                    Drawable roleDrawable = RoleModuleUtil.getModuleDrawable(micInfo.uid);
                    if (roleDrawable != null) {
                        itemHolder.roleIcon.setVisibility(View.VISIBLE);
                        itemHolder.roleIcon.setImageDrawable(roleDrawable);
                    } else {
                        itemHolder.roleIcon.setVisibility(View.GONE);
                    }
                } else {
                    itemHolder.roleIcon.setVisibility(View.GONE);
                }
                // Channel managers see a more button. Its click first reports the role callback
                // and then opens the more menu; both steps are skipped when no subscribe listener
                // is set. Other users have the button hidden.
                if (isChannelManamger) {
                    itemHolder.moreButton.setVisibility(View.VISIBLE);
                    itemHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnSubscribeListener != null) {
                                mOnSubscribeListener.onRoleListener(position, micInfo);
                                LiveMicOrderAdapter.this.showMoreMenu(position, micInfo);
                            }
                        }
                    });
                } else {
                    itemHolder.moreButton.setVisibility(View.GONE);
                }
                // Passes the uid, the position and the add-V icon view to the parent, which
                // handles that icon.
                setHeadPicAddVLinstener(micInfo.uid, position, itemHolder.addVIcon);
            }
            // Each listener captures the position the row was bound with. Setting a listener on
            // rebind replaces the previous one, so a recycled row never acts on its old position.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveMicOrderAdapter.this.onItemClick(position);
                }
            });
            itemHolder.focusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read again at click time. If it is not followed, the subscribe
                    // callback fires with code 2 and the focus statistic is recorded. If it is
                    // followed, the unsubscribe callback fires with code 3. A null item does
                    // nothing.
                    if (LiveMicOrderAdapter.this.getItem(position) != null && !LiveMicOrderAdapter.this.getItem(position).isSubscribe) {
                        LiveMicOrderAdapter.this.mOnSubscribeListener.onSubscribeListener(position, "正在加载中", 2);
                        LiveMicOrderAdapter.this.setfocusStatistic();
                    } else if (LiveMicOrderAdapter.this.getItem(position) != null && LiveMicOrderAdapter.this.getItem(position).isSubscribe) {
                        LiveMicOrderAdapter.this.mOnSubscribeListener.onUnSubscribeListener(position, "正在加载中", 3);
                    }
                }
            });
        }
    }

    /**
     * Takes the builder produced by the parent and applies the three anchor-card flags through
     * chained setters before returning it.
     */
    @Override
    protected PersonalInfoCardBuilder createPersonalInfoCard(AudienceInfo audienceInfo) {
        return super.createPersonalInfoCard(audienceInfo)
                .setShowContribution(anchorCardShowContribution)
                .setShowTrasureLove(anchorCardTrueLove)
                .setHasNoble(anchorCardNoble);
    }

    /**
     * Holds the views of a queue row. Each subview is looked up by id once, at construction, so
     * binding a recycled row needs no further lookups.
     */
    public class LiveMicItemViewHolder extends ViewHolderAdapter.ViewHolder {
        public View listItemNormal;
        public TextView titleMark;
        public CircleImageView portrait;
        public ImageView nobleBadge;
        public ImageView addVIcon;
        public ImageView guardianIcon;
        public TextView nickName;
        public TextView clock;
        public ImageView micIcon;
        public TextView focusButton;
        public ImageView roleIcon;
        public View titleCountDivider;
        public ImageView nobleIcon;
        public ImageView moreButton;
        public int position;

        public LiveMicItemViewHolder(View itemView) {
            super(itemView);
            this.listItemNormal = itemView.findViewById(R.id.list_item_normal);
            this.titleMark = (TextView) itemView.findViewById(R.id.tv_title_mark);
            this.portrait = (CircleImageView) itemView.findViewById(R.id.iv_portrait);
            this.nobleBadge = (ImageView) itemView.findViewById(R.id.iv_noble);
            this.addVIcon = (ImageView) itemView.findViewById(R.id.iv_icon_add_v);
            this.guardianIcon = (ImageView) itemView.findViewById(R.id.iv_guardian);
            this.nickName = (TextView) itemView.findViewById(R.id.tv_nick_name);
            this.clock = (TextView) itemView.findViewById(R.id.tv_clock);
            this.micIcon = (ImageView) itemView.findViewById(R.id.iv_icon_mic);
            this.focusButton = (TextView) itemView.findViewById(R.id.focus);
            this.roleIcon = (ImageView) itemView.findViewById(R.id.role);
            this.titleCountDivider = itemView.findViewById(R.id.tv_title_count_divier);
            this.nobleIcon = (ImageView) itemView.findViewById(R.id.iv_icon_nobel);
            this.moreButton = (ImageView) itemView.findViewById(R.id.more);
        }
    }
}
