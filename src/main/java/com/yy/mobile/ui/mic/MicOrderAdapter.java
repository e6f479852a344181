/*
 * Feeds a ListView with the mic queue: one header row, then one row per MicInfo, so position 0 is
 * the header and position p is list index p - 1. upadteMicList replaces the entries, caches each
 * user's admin role and requests user info that IMicCore lacks. onBindViewHolder fills rows from
 * the MicInfo, that user info, the role cache and live channel state. Taps open a personal info
 * card or pass follow requests to the MicEventListener, and showMoreMenu and moreOnClick build
 * popup menus that send role, queue and comment-ban requests. Bus events reach it through the
 * binder after onEventBind and trigger refreshes.
 */
package com.yy.mobile.ui.mic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent;
import com.yy.mobile.plugin.main.events.AllTextDisableEvent;
import com.yy.mobile.plugin.main.events.UserInfoMap;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.home.HomeColorHelper;
import com.yy.mobile.ui.startask.NobleResources;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.widget.ViewHolderAdapter;
import com.yy.mobile.ui.widget.dialog.PopupDialogButton;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.channel.audience.HeadInfo;
import com.garvato.core.channel.micinfo.MicInfo;
import com.garvato.core.mic.IMicCore;
import com.garvato.core.mic.MicCore;
import com.garvato.core.mic.uicore.AddVListener;
import com.garvato.core.mic.uicore.IMicBaseBehavior;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.role.RoleModuleUtil;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfoCore;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：饭圈麦序
 */
public class MicOrderAdapter extends ViewHolderAdapter implements EventCompat {
    private static final String TAG = "MicOrderAdapter";

    /**
     * These two values are the only row view types. getViewTypeCount returns 2 to match, and
     * onCreateViewHolder switches on the literals 0 and 1, so all three must stay in step.
     */
    protected static final int ITEM_TYPE_ITEM_NORMAL = 0;//正常item 展示麦序item
    protected static final int ITEM_TYPE_HEADER = 1;//头布局1(观众席head 麦序head)

    /**
     * Header kinds stored in HeadInfo.type and tested in onBindViewHolder; within this class only
     * MIC_HEADER_TPYE is ever assigned, in upadteMicList.
     */
    protected static final int MIC_HEADER_TPYE = 1;//麦序头
    protected static final int AUDIENCE_HEADER_TPYE = 2;//观众席头

    protected Context mContext;
    /**
     * The single header row returned for position 0. upadteMicList sets its title, type and count,
     * setCurrentState sets its notice flags, and onDestroy sets it to null.
     */
    protected HeadInfo mMicTopHeadInfo = new HeadInfo();
    /**
     * Rows 1..n of the list; upadteMicList clears and refills it rather than merging.
     */
    protected List<MicInfo> mMicList = new ArrayList<>();//真正麦序List
    /**
     * True when the logged-in user is channel owner or VP at construction; onChannelRolesChange
     * may later reset it.
     */
    protected boolean isChannelManamger;
    /**
     * admin list
     */
    protected HashMap<Long, AdminInfo> mAdminInfoList = new HashMap<Long, AdminInfo>();
    //默认麦上计时间隔
    protected long interval;
    /**
     * Receives follow and unfollow taps, and also gates onItemClick: while it is null, tapping a
     * row opens nothing.
     */
    protected MicEventListener mOnSubscribeListener;//item item点击监听
    protected FragmentManager fragmentManager;//fragment管理类
    /**
     * Read once from the Activity's default display in the constructor; not refreshed on rotation.
     */
    protected int screenHeight;
    protected int screenWidth;
    /**
     * Source of the cached user info map read on every row bind.
     */
    private IMicCore mIMicCore;
    /**
     * Fetched once in the constructor; setHeadPicAddVLinstener skips the request when it is null.
     */
    private AddVListener headPicAddVLinstener;
    /**
     * Created lazily by the confirm step of the all-mute menu and reused on later taps; onDestroy
     * sets it to null.
     */
    private DialogLinkManager mDialogManager;

    public MicOrderAdapter(FragmentManager fragmentManager, Context context) {
        // Registers this adapter as a core client; onDestroy removes it.
        CoreManager.addClient(this);
        headPicAddVLinstener = CoreManager.getCore(IMicBaseBehavior.class).getAddVLinstener();
        // The cast throws ClassCastException unless context is an Activity, so callers must pass
        // one.
        Activity activity = (Activity) context;
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        mContext = context;
        this.fragmentManager = fragmentManager;
        mIMicCore = (IMicCore) CoreManager.getCore(MicCore.class);
        // When logged out the flag keeps its default false; owner is checked first and VP only if
        // that fails.
        if (LoginUtil.isLogined()) {
            isChannelManamger = CoreManager.getChannelLinkCore().isChannelOW();
            if (!isChannelManamger) {
                isChannelManamger = CoreManager.getChannelLinkCore().isChannelVP();
            }
        }
    }

    public List<MicInfo> getMicList() {
        // Returns the backing list itself, not a copy, so changes by callers show up at the next
        // refresh.
        return mMicList;
    }

    /**
     * 获取userinfo集合
     *
     * @return
     */
    public Map<Long, UserInfo> getUserInfoMap() {
        // Delegates to IMicCore on every call; upadteMicList calls it once per queued uid and
        // binding once per row.
        return mIMicCore.getMicUserInfos();
    }

    /**
     * 更新全部列表
     *
     * @param micList 麦上集合
     */
    public void upadteMicList(List<MicInfo> micList) {
        // Null and empty input both clear the rows. getCount then returns 0, so the header
        // disappears too, while the header fields and the admin cache keep their old values.
        if (micList == null || micList.size() == 0) {
            mMicList.clear();
        } else {
            mMicList.clear();
            mMicList.addAll(micList);

            // head
            mMicTopHeadInfo.title = "麦序";
            // Marks the header as the mic queue kind so onBindViewHolder shows the mic notices.
            mMicTopHeadInfo.type = MIC_HEADER_TPYE;
            // The header text shows this count, e.g. three entries render as "麦序  3".
            mMicTopHeadInfo.onLine = mMicList.size();
            // Collects only uids whose user info IMicCore lacks, so already cached users are not
            // requested again.
            List<Long> userList = new ArrayList<>();
            for (int i = 0; i < micList.size(); i++) {
                // Stores whatever getChannelAdminRoles returns for each uid, so containsKey in
                // onBindViewHolder is true for every queued uid. Within this class, entries are
                // only removed by onDestroy.
                mAdminInfoList.put(micList.get(i).uid, CoreManager.getChannelLinkCore().getChannelAdminRoles(micList.get(i).uid));
                if (!getUserInfoMap().containsKey(micList.get(i).uid)) {
                    userList.add(micList.get(i).uid);
                }
            }
            // Called even when every uid is cached, in which case the list is empty.
            CoreManager.getCore(UserInfoCore.class).requestBasicUserInfo(userList, true);
            MLog.info(TAG, "upadteMicList  micList.size() = " + micList.size());
        }
        // Refreshes in both branches, so an empty update also clears the view.
        notifyDataSetChanged();
    }

    /**
     * 更新是否关注
     */
    public void updateIsSubscribe(Map<Long, Boolean> subscribes) {
        // Only entries whose uid is a key of subscribes are changed; others keep their flag, and
        // the whole list is refreshed once at the end.
        for (int index = 0; index < mMicList.size(); index++) {
            AudienceInfo audienceInfo = mMicList.get(index);
            if (audienceInfo != null && subscribes.containsKey(audienceInfo.uid)) {
                audienceInfo.isSubscribe = subscribes.get(audienceInfo.uid);
            }
        }
        notifyDataSetChanged();
    }

    public void updateSubscribe(long uid) {
        // Walks adapter positions, so the header row is checked too. Only the first row with this
        // uid changes, and the refresh happens only when a match is found.
        MLog.info(TAG, "updateSubscribe uid:" + uid);
        for (int i = 0; i < getCount(); i++) {
            AudienceInfo audienceInfo = getItem(i);
            if (audienceInfo != null) {
                if (audienceInfo.uid == uid) {
                    audienceInfo.isSubscribe = true;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void updateUnSubscribe(long uid) {
        // Same scan as updateSubscribe but clears the flag; it logs under the same
        // "updateSubscribe" text.
        MLog.info(TAG, "updateSubscribe uid:" + uid);
        for (int i = 0; i < getCount(); i++) {
            AudienceInfo audienceInfo = getItem(i);
            if (audienceInfo != null) {
                if (audienceInfo.uid == uid) {
                    audienceInfo.isSubscribe = false;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return: header and normal.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // HeadInfo is tested first. Any other item, including null for a position past the end,
        // maps to the normal row type.
        AudienceInfo bean = getItem(position);
        if (bean instanceof HeadInfo) {
            return ITEM_TYPE_HEADER;
        } else if (bean instanceof MicInfo) {
            return ITEM_TYPE_ITEM_NORMAL;
        }
        return ITEM_TYPE_ITEM_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public int getCount() {
        // One extra row for the header, but only when the queue is non-empty. For example, 3
        // entries give 4 rows and 0 entries give 0 rows.
        if (mMicList.size() > 0) {
            int headLength = 1;
            return mMicList.size() + headLength;
        }
        return 0;
    }

    /**
     * 第一个Header为麦序
     *
     * @param position 麦序下角标
     */
    @Override
    public AudienceInfo getItem(int position) {
        // Position 0 is the header and position p maps to mMicList index p - 1. With 3 entries,
        // position 3 reads index 2 and position 4 returns null.
        int headLength = 1;
        if (mMicList.size() > 0) {
            if (position == 0) {
                return mMicTopHeadInfo;
            } else if (position < mMicList.size() + headLength) {
                return mMicList.get(position - headLength);
            }
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Stays null for any viewType other than 0 or 1.
        ViewHolder holder = null;
        // getView passes the row's view type, which is switched on directly.
        switch (viewType) {
            // 0 is ITEM_TYPE_ITEM_NORMAL and 1 is ITEM_TYPE_HEADER.
            case 0:
                holder = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mic_info_online_item, parent, false));
                break;
            case 1:
                holder = new HeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mic_info_online_head_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each holder branch also checks the item's class, so a holder that does not match its
        // item is left unchanged.
        AudienceInfo onlineAudienceInfo = getItem(position);
        //设置头
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            if (onlineAudienceInfo instanceof HeadInfo) {
                HeadInfo headInfoInfo = (HeadInfo) onlineAudienceInfo;
                // Title, two spaces, then the count, e.g. "麦序  3".
                headViewHolder.textView.setText(headInfoInfo.title + "  " + headInfoInfo.onLine);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("onBindViewHolder", " headInfoInfo.title " + headInfoInfo.title + " headInfoInfo.onLine " + headInfoInfo.onLine + "headInfoInfo.isDisableMic = " + headInfoInfo.isDisableMic + "headInfoInfo.isGuestLimited = " + headInfoInfo.isGuestLimited + "headInfoInfo.isControlMicMic = " + headInfoInfo.isControlMic);
                }
                // The mic header never shows the more button. Its notice text depends only on the
                // flags set through setCurrentState.
                if (headInfoInfo.type == MIC_HEADER_TPYE) {
                    headViewHolder.micInfoText.setVisibility(View.VISIBLE);
                    headViewHolder.moreView.setVisibility(View.GONE);
                    // Only one notice is shown, in the order disable mic, control mic, guest
                    // limit. For example, when both isDisableMic and isControlMic are true, only
                    // the disable text appears.
                    if (headInfoInfo.isDisableMic) {//管理员禁麦
                        headViewHolder.micInfoText.setVisibility(View.VISIBLE);
                        headViewHolder.micInfoText.setText("管理员禁麦");
                    } else if (headInfoInfo.isControlMic) {//管理员控麦
                        headViewHolder.micInfoText.setVisibility(View.VISIBLE);
                        headViewHolder.micInfoText.setText("管理员控麦");
                    } else if (headInfoInfo.isGuestLimited) {//游客被管理员禁麦
                        headViewHolder.micInfoText.setVisibility(View.VISIBLE);
                        headViewHolder.micInfoText.setText("游客被管理员禁麦");
                    } else {
                        headViewHolder.micInfoText.setVisibility(View.GONE);
                    }
                } else if (headInfoInfo.type == AUDIENCE_HEADER_TPYE && CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                    headViewHolder.micInfoText.setVisibility(View.GONE);
                    headViewHolder.moreView.setVisibility(View.VISIBLE);
                    headViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            moreOnClick();
                        }
                    });

                    if (CoreManager.getChannelLinkCore().getCurrentChannelInfo().disableAllText) {
                        headViewHolder.micInfoText.setVisibility(View.VISIBLE);
                        headViewHolder.micInfoText.setText("已全体禁言");
                        headViewHolder.micInfoText.setTextColor(mContext.getResources().getColor(R.color.txt_color_four));
                    } else {
                        headViewHolder.micInfoText.setVisibility(View.GONE);
                    }
                } else if (headInfoInfo.type == AUDIENCE_HEADER_TPYE && !CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()
                        && CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                    // The audience header in a channel, for a user who is not mobile live: no more
                    // button, and the notice is shown only while all text is disabled.
                    headViewHolder.micInfoText.setVisibility(View.GONE);
                    headViewHolder.moreView.setVisibility(View.GONE);
                    if (CoreManager.getChannelLinkCore().getCurrentChannelInfo().disableAllText) {
                        headViewHolder.micInfoText.setVisibility(View.VISIBLE);
                        headViewHolder.micInfoText.setText("已全体禁言");
                        headViewHolder.micInfoText.setTextColor(mContext.getResources().getColor(R.color.txt_color_four));
                    }
                } else if (headInfoInfo.type == AUDIENCE_HEADER_TPYE) {
                    // The audience header in any remaining state, such as outside a channel, hides
                    // both views.
                    headViewHolder.micInfoText.setVisibility(View.GONE);
                    headViewHolder.moreView.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ItemViewHolder) {
            //设置Item
            ItemViewHolder normalItemViewHolder = (ItemViewHolder) holder;
            if (onlineAudienceInfo instanceof MicInfo) {
                MicInfo onMicAudienceInfo = (MicInfo) onlineAudienceInfo;
                // The rank text set below is the adapter position, which equals the 1-based queue
                // place because the header holds position 0.
                normalItemViewHolder.titleMarkText.setVisibility(View.VISIBLE);
                normalItemViewHolder.micStateIcon.setVisibility(View.VISIBLE);
                normalItemViewHolder.focusButton.setVisibility(View.VISIBLE);
                normalItemViewHolder.clockText.setVisibility(View.VISIBLE);
                //标记位置
                normalItemViewHolder.titleMarkText.setText(String.valueOf(position));
                if (onMicAudienceInfo.nobleLevel != 0) {//显示贵族表情
                    normalItemViewHolder.nobleIcon.setVisibility(View.VISIBLE);
                    // Levels above 10000 pack two numbers as quotient and remainder by 10000. A
                    // level of exactly 10000 or lower uses the normal icon lookup.
                    if (onMicAudienceInfo.nobleLevel > 10000) {//粗俗等级
                        // For example, 20003 gives gold 2 and id 3, passed as vulgarResIds(3, 2).
                        int gold = onMicAudienceInfo.nobleLevel / 10000;
                        int id = onMicAudienceInfo.nobleLevel % 10000;
                        normalItemViewHolder.nobleIcon.setImageResource(NobleResources.vulgarResIds(id, gold));
                    } else {//正常等级
                        normalItemViewHolder.nobleIcon.setImageResource(StreamLightIconResolver.getIconResId(onMicAudienceInfo.nobleLevel));
                    }
                } else {
                    normalItemViewHolder.nobleIcon.setVisibility(View.GONE);
                }
                // Portrait sources in order: the cached user's 100x100 URL, then the user's plain
                // URL or a positive iconIndex, then the MicInfo's own userIcon with the default
                // portrait as fallback.
                UserInfo userInfo = getUserInfoMap().get(onMicAudienceInfo.uid);
                if (userInfo != null && !TextUtils.isEmpty(userInfo.iconUrl_100_100)) {
                    HomeColorHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, normalItemViewHolder.portraitView, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
                } else if (userInfo != null && (!TextUtils.isEmpty(userInfo.iconUrl) || userInfo.iconIndex > 0)) {
                    HomeColorHelper.loadFace(userInfo.iconUrl, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, normalItemViewHolder.portraitView, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
                } else {
                    //头像 默认头像
                    ImageLoader2.loadImage(onMicAudienceInfo.userIcon, normalItemViewHolder.portraitView,
                            ImageConfigs.smallImageConfig(), R.drawable.default_portrait, R.drawable.default_portrait);
                }

                // Both states keep the icon visible; only the drawable differs.
                if (onMicAudienceInfo.isMicQueueing) {
                    normalItemViewHolder.micStateIcon.setVisibility(View.VISIBLE);
                    //状态--麦上 等待
                    normalItemViewHolder.micStateIcon.setImageResource(R.drawable.icon_mic_queue_ing);
                } else {
                    normalItemViewHolder.micStateIcon.setVisibility(View.VISIBLE);
                    //状态--麦上 等待
                    normalItemViewHolder.micStateIcon.setImageResource(R.drawable.icon_mic_queue_wait);
                }
                //昵称 默认显示用户ID
                if (StringUtils.isEmpty(onMicAudienceInfo.name) && userInfo != null) {
                    // Reached only when the MicInfo name is empty and user info is cached. It
                    // tries reserve1, then nickName, then "用户" plus userId.
                    if (!StringUtils.isEmpty(userInfo.reserve1))
                        normalItemViewHolder.nickNameText.setText(userInfo.reserve1);
                    else if (!StringUtils.isEmpty(userInfo.nickName))
                        normalItemViewHolder.nickNameText.setText(userInfo.nickName);
                    else
                        normalItemViewHolder.nickNameText.setText("用户" + userInfo.userId);
                } else {
                    // Also reached when the name is empty but no user info is cached yet. The row
                    // shows the empty name until an info event triggers a rebind.
                    normalItemViewHolder.nickNameText.setText(onMicAudienceInfo.name);
                }
                //自己隐藏关注按钮 不是自己展示关注按钮
                if (LoginUtil.getUid() == onMicAudienceInfo.uid) {
                    // The follow button is hidden on the logged-in user's own row; its text and
                    // click handler are still set below.
                    normalItemViewHolder.focusButton.setVisibility(View.GONE);
                } else {
                    normalItemViewHolder.focusButton.setVisibility(View.VISIBLE);
                }

                // Followed rows get text, background, colour and centred gravity, and any compound
                // drawable is removed.
                if (onMicAudienceInfo.isSubscribe)//已关注
                {
                    normalItemViewHolder.focusButton.setText("已关注");
                    normalItemViewHolder.focusButton.setBackgroundResource(R.drawable.bg_lian_mai_apply_diable);
                    normalItemViewHolder.focusButton.setTextColor(mContext.getResources().getColor(R.color.txt_color_follow));
                    normalItemViewHolder.focusButton.setGravity(Gravity.CENTER);
                    normalItemViewHolder.focusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                } else {
                    Drawable img = mContext.getResources().getDrawable(R.drawable.living_icon_follow_new);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // from its minimum size first.
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    normalItemViewHolder.focusButton.setCompoundDrawables(img, null, null, null);
                    normalItemViewHolder.focusButton.setText("关注");
                    normalItemViewHolder.focusButton.setGravity(Gravity.CENTER_VERTICAL);
                }
                // The countdown shows only on the first queue row, only when interval is positive
                // and the channel is not in control-mic mode. For example, an interval of 45 gives
                // "剩余：45秒".
                if (position == 1) {//是否显示计时
                    if (interval > 0 && !CoreManager.getChannelLinkCore().getCurrentChannelInfo().isControlMic) {
                        //麦上计时
                        normalItemViewHolder.clockText.setVisibility(View.VISIBLE);
                        normalItemViewHolder.clockText.setText("剩余：" + String.valueOf(interval) + "秒");
                    } else {
                        normalItemViewHolder.clockText.setVisibility(View.GONE);
                    }
                } else {
                    normalItemViewHolder.clockText.setVisibility(View.GONE);
                }
                //管理员设置
                if (mAdminInfoList.containsKey(onMicAudienceInfo.uid)) {
                    Drawable drawable = RoleModuleUtil.getModuleDrawable(onMicAudienceInfo.uid);
                    if (drawable != null) {
                        normalItemViewHolder.roleIcon.setVisibility(View.VISIBLE);
                        normalItemViewHolder.roleIcon.setImageDrawable(drawable);
                    } else {
                        normalItemViewHolder.roleIcon.setVisibility(View.GONE);
                    }
                } else {
                    normalItemViewHolder.roleIcon.setVisibility(View.GONE);
                }

                // The per-row more icon is hidden on every bind.
                normalItemViewHolder.moreIcon.setVisibility(View.GONE);
                // The verification badge lookup is passed the uid, position and view, and fills
                // the view itself.
                setHeadPicAddVLinstener(onMicAudienceInfo.uid, position, normalItemViewHolder.addVIcon);

            }
            //设置点击事件
            normalItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are set on every bind and capture this position, so a tap acts on
                    // whatever row holds that position at tap time.
                    onItemClick(position);
                }
            });
            //设置关注点击事件
            normalItemViewHolder.focusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read again at tap time. Null, for a position now past the end,
                    // does nothing; otherwise the current flag picks follow or unfollow.
                    if (getItem(position) != null && !getItem(position).isSubscribe)//未关注
                    {
                        // Without a listener the follow request is dropped, but setfocusStatistic
                        // below still reports the tap.
                        if (mOnSubscribeListener != null)
                            mOnSubscribeListener.onSubscribeListener(position, "正在加载中", 2);
                        setfocusStatistic();
                    } else if (getItem(position) != null && getItem(position).isSubscribe)//已关注
                    {
                        if (mOnSubscribeListener != null)
                            mOnSubscribeListener.onUnSubscribeListener(position, "正在加载中", 3);
                    }
                }
            });
        }

    }

    protected void showMoreMenu(int position, final MicInfo onMicAudienceInfo) {
        // Reported as soon as the menu is requested, even if no button ends up being shown.
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0007");

        List<PopupDialogButton> btns = new ArrayList<>();
        // A subclass hook whose buttons come first in the menu; both null and empty results are
        // accepted.
        List<PopupDialogButton> multiBtns = showMultiMoreMenu(position, onMicAudienceInfo);
        if (multiBtns != null && multiBtns.size() > 0) {
            btns.addAll(multiBtns);
        }

        // The queue is read once when the menu opens, so button choice reflects that moment. Each
        // action re-checks only that the user is still in the channel.
        List<Long> queue = CoreManager.getChannelLinkCore().getCurrentMicQueue();//麦序
        //管理员
        if (CoreManager.getChannelLinkCore().isChannelOW()) {
            // This role, read at menu time, decides the button: 200 offers a change from 200 to
            // 100, and any other value below 230 offers a change from that role to 200.
            int role = RoleModuleUtil.getUserRole(onMicAudienceInfo.uid);
            if (queue.contains(onMicAudienceInfo.uid) && role < 230) {
                if (role == 200) {
                    btns.add(new PopupDialogButton(
                            "撤销管理员（卡黄）", new PopupDialogButton.ClickListener() {
                        @Override
                        public void onClick() {
                            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                                CoreFactory.getCore(StatisticReporter2.class).
                                        sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0006");
                                CoreManager.getChannelLinkCore().
                                        setUserChannelRoler((int) CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                                                (int) CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,
                                                onMicAudienceInfo.uid, 200, 100);
                            }
                        }
                    }));
                } else {
                    btns.add(new PopupDialogButton(
                            "设为管理员（卡黄）", new PopupDialogButton.ClickListener() {
                        @Override
                        public void onClick() {
                            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                                CoreFactory.getCore(StatisticReporter2.class).
                                        sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0005");
                                // The role captured when the menu opened is sent as the current
                                // role, even if it changed before the tap.
                                CoreManager.getChannelLinkCore().setUserChannelRoler((int)
                                                CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                                        (int) CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,
                                        onMicAudienceInfo.uid, role, 200);
                            }
                        }
                    }));
                }
            }
            // The role is read again for the second button: below 230 offers a confirmed change to
            // 230, exactly 230 offers a confirmed change from 230 to 100, and above 230 adds
            // nothing.
            int roleMcs = RoleModuleUtil.getUserRole(onMicAudienceInfo.uid);
            if (queue.contains(onMicAudienceInfo.uid)) {
                if (roleMcs < 230) {
                    btns.add(new PopupDialogButton(
                            "设为频道总管理", new PopupDialogButton.ClickListener() {
                        @Override
                        public void onClick() {
                            // mContext is null after onDestroy; the tap is ignored then, because a
                            // dialog needs a context.
                            if (mContext == null)
                                return;

                            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                                DialogLinkManager manager = new DialogLinkManager(mContext);
                                manager.showDialog(new OkCancelColorDialog("确定将此用户设置为频道总管理？",
                                        "确定", "取消", true, true, new OkCancelListener() {
                                    @Override
                                    public void onOk() {
                                        CoreFactory.getCore(StatisticReporter2.class).
                                                sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0003");
                                        CoreManager.getChannelLinkCore().setUserChannelRoler(
                                                (int) CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                                                (int) CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,
                                                onMicAudienceInfo.uid, roleMcs, 230);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }));
                            }
                        }
                    }));
                } else {
                    // Only exactly 230 gets the revoke option; higher roles get no button here.
                    if (roleMcs == 230) {
                        btns.add(new PopupDialogButton(
                                "撤销频道总管理", new PopupDialogButton.ClickListener() {
                            @Override
                            public void onClick() {
                                if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                                    DialogLinkManager manager = new DialogLinkManager(mContext);
                                    manager.showDialog(new OkCancelColorDialog("确定撤销其频道总管理？",
                                            "撤销管理", "取消", true, true, new OkCancelListener() {
                                        @Override
                                        public void onOk() {
                                            CoreFactory.getCore(StatisticReporter2.class).
                                                    sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0004");
                                            CoreManager.getChannelLinkCore().setUserChannelRoler(
                                                    (int) CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                                                    (int) CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,
                                                    onMicAudienceInfo.uid, 230, 100);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }));
                                }
                            }
                        }));
                    }

                }
            }
        }
        //导演机总管理
        if (CoreManager.getChannelLinkCore().isChannelVP() || CoreManager.getChannelLinkCore().isChannelOW()) {
            // Owner or VP sees a single queue toggle: remove if the uid was queued when the menu
            // opened, add otherwise.
            if (queue.contains(onMicAudienceInfo.uid)) {
                btns.add(new PopupDialogButton(
                        "从麦序移除", new PopupDialogButton.ClickListener() {
                    @Override
                    public void onClick() {
                        if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                            CoreFactory.getCore(StatisticReporter2.class).
                                    sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0009");
                            CoreManager.getChannelLinkCore().sessMicKickOffReq(onMicAudienceInfo.uid);
                        }
                    }
                }));
            } else {
                btns.add(new PopupDialogButton(
                        "添加到麦序", new PopupDialogButton.ClickListener() {
                    @Override
                    public void onClick() {
                        if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                            CoreFactory.getCore(StatisticReporter2.class).
                                    sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0008");
                            CoreManager.getChannelLinkCore().sessMicTuorenReq(onMicAudienceInfo.uid);
                        }
                    }
                }));
            }
        }
        //禁言
        int roleSub = RoleModuleUtil.getUserRole(onMicAudienceInfo.uid);
        // The comment-ban toggle is offered only for targets whose role is below 255, and never on
        // the user's own row. Membership in the forbidden list picks lift or ban.
        if (roleSub < 255 && LoginUtil.getUid() != onMicAudienceInfo.uid) {
            if (CoreManager.getChannelLinkCore().getForbiddenTextUserIdList().contains(onMicAudienceInfo.uid)) {
                btns.add(new PopupDialogButton(
                        "解除禁言", new PopupDialogButton.ClickListener() {
                    @Override
                    public void onClick() {
                        // Unlike the role and queue actions, both ban actions send without
                        // checking channel state.
                        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel(LoginUtil.getUid(),
                                "51305", "0003");
                        CoreManager.getChannelLinkCore().forbidUserComment(
                                CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                                CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,
                                false, onMicAudienceInfo.uid, null);
                    }
                }));
            } else {
                btns.add(new PopupDialogButton(
                        "禁言", new PopupDialogButton.ClickListener() {
                    @Override
                    public void onClick() {
                        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel(LoginUtil.getUid(),
                                "51305", "0002");
                        CoreManager.getChannelLinkCore().forbidUserComment(
                                CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                                CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,
                                true, onMicAudienceInfo.uid, null);
                    }
                }));
            }
        }
        // If no branch added a button, no dialog appears, but the opening statistic was already
        // sent.
        if (btns.size() > 0) {
            new DialogLinkManager(mContext).showCommonPopupDialog(null, btns,
                    "取消", true, true);
        }


    }

    protected List<PopupDialogButton> showMultiMoreMenu(int position, final MicInfo onMicAudienceInfo) {
        // Base hook adds no extra buttons; showMoreMenu treats null as none.
        return null;
    }

    //观众数据统计
    public void setItemStatistic(int position) {
        // One event is always sent; the second is sent only when the tapped row holds a MicInfo.
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51003", "0002");
        if(getItem(position) instanceof MicInfo){
            LiveStatistic.liveChannelBaseProperty(LoginUtil.getUid(), "51001", "0045");
        }
    }

    public void setfocusStatistic() {
        // Sent on every follow tap, whether or not a listener handled it.
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51003", "0003");
    }

    /**
     * 关注人身份
     *
     * @param position item pos
     * @param imageV   显示器
     */
    public void setHeadPicAddVLinstener(long uid, int position, ImageView imageV) {
        // With no listener the badge view is left as it was.
        if (headPicAddVLinstener != null) {
            headPicAddVLinstener.requestHeadAddV(uid, position, imageV);
        }
    }

    @BusEvent(sync = true)
    public void onMicOderLineUserInfo(UserInfoMap infoMap) {
        // The returned map is not kept. The refresh below makes rows read user info again through
        // getUserInfoMap.
        infoMap.getUserInfoMap();
        notifyDataSetChanged();
    }

    /**
     * 管理角色变化
     *
     * @param adminRoleChangeEvent
     */
    @BusEvent(sync = true)
    public void onChannelRolesChange(AdminRoleChangeEvent adminRoleChangeEvent) {
        // The event carries the uid and its new AdminInfo; the log line records both along with
        // the direction flag.
        long uid = adminRoleChangeEvent.getUid();
        AdminInfo adminInfo = adminRoleChangeEvent.getRole();
        MLog.info(TAG, " onChannelRolesChange  uid = " + uid + " isUp = " + adminRoleChangeEvent.getIsUp() + " role = " + adminInfo);
        // Applies only when the event is about the logged-in user with a positive role. Only
        // isChannelVP is consulted here, while the constructor also accepts the owner.
        if (LoginUtil.isLogined() && uid > 0 && uid == LoginUtil.getUid() && adminInfo != null && adminInfo.role > 0) {
            isChannelManamger = CoreManager.getChannelLinkCore().isChannelVP();
        }
        //更新用户角色
        if ((uid > 0 && adminInfo != null && adminInfo.role > 0) && mAdminInfoList != null) {
            // The cache is updated for any uid, queued or not. Events with a null or non-positive
            // role leave the cached entry as it was and cause no refresh.
            mAdminInfoList.put(uid, adminInfo);
            notifyDataSetChanged();
        }

    }

    public void onItemClick(int position) {
        // The card itself does not use the listener, but a null listener still blocks it; a null
        // item, such as a stale position, returns early.
        if (mOnSubscribeListener != null) {
            AudienceInfo onlineAudienceInfo = getItem(position);
            if (onlineAudienceInfo == null) {
                return;
            }
            createPersonalInfoCard(onlineAudienceInfo).show();
            setItemStatistic(position);
        }
    }

    protected PersonalInfoCardBuilder createPersonalInfoCard(AudienceInfo onlineAudienceInfo) {
        // The card is built from the row's own uid, anchor flag and icon, and shown through the
        // adapter's FragmentManager.
        PersonalInfoCardBuilder personalInfoCardBuilder = new PersonalInfoCardBuilder(onlineAudienceInfo.uid)
                .setIsSignAnchor(onlineAudienceInfo.isAnchor())
                .setUserIcon(onlineAudienceInfo.userIcon)
                .setHasDimBehind(true)
                .setShowTrasureLove(true)
                .setHasNoble(true)
                .withFragmentManager(fragmentManager);
        return personalInfoCardBuilder;
    }

    /**
     * 更新当前状态
     *
     * @param isDisable
     * @param controlMic
     * @param isGuestLimitedSay
     */
    public void setCurrentState(boolean isDisable, boolean controlMic, boolean isGuestLimitedSay) {
        // The header is null after onDestroy, so each flag is guarded; the refresh still runs.
        if (mMicTopHeadInfo != null) {
            mMicTopHeadInfo.isDisableMic = isDisable;
        }
        if (mMicTopHeadInfo != null) {
            mMicTopHeadInfo.isControlMic = controlMic;
        }
        if (mMicTopHeadInfo != null) {
            mMicTopHeadInfo.isGuestLimited = isGuestLimitedSay;
        }
        notifyDataSetChanged();
    }

    /**
     * 麦序时间更新
     *
     * @param firstVisibleItem
     * @param listView
     * @param interUpdateInterval 麦上计时间隔
     */
    public void interUpdateViewClock(int firstVisibleItem, ListView listView, long interUpdateInterval) {
        // A null listView skips the update and keeps the previous interval. Otherwise the new
        // value is stored and the whole list rebinds, so only position 1 shows it.
        if (listView == null) {
            return;
        }
        this.interval = interUpdateInterval;
        notifyDataSetChanged();

    }

    @BusEvent(sync = true)
    public void onDisableAllText(AllTextDisableEvent allTextDisableEvent) {
        // The event's ids are compared with the current channel's ids. The disable flag is not
        // read here, because the header reads disableAllText from channel info at bind time.
        long topSid = allTextDisableEvent.getTopSid();
        long subSid = allTextDisableEvent.getSubSid();
        allTextDisableEvent.getUid();
        allTextDisableEvent.getDisableAllText();
        long currentTopSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
        long currentSubSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
        // Refreshes only for the current, non-zero top and sub channel; events for other channels
        // are ignored.
        if (currentTopSid != 0 && currentSubSid != 0 && currentTopSid == topSid && currentSubSid == subSid) {
            notifyDataSetChanged();
            return;
        }
    }

    protected boolean isMobileChannelManager() {
        BaseChannelCore baseChannelCore = CoreManager.getChannelLinkCore();
        long topSid = baseChannelCore.getCurrentChannelInfo().topSid;
        long subSid = baseChannelCore.getCurrentChannelInfo().subSid;
        // Asks the logged-in user's power info whether they hold the MA role for the current top
        // and sub channel.
        return CoreManager.getChannelLinkCore().getCurrentChannelLoginUserPowerInfo().isChannelMA(topSid, subSid);
    }

    public void onDestroy() {
        // Core registration is removed here; bus subscriptions are released separately by
        // onEventUnBind.
        CoreManager.removeClient(this);
        if (mAdminInfoList != null) {
            mAdminInfoList.clear();
        }
        // Click handlers still held by rows may run after this, which is why the set-channel-admin
        // action checks mContext for null.
        mContext = null;
        mMicTopHeadInfo = null;
        mDialogManager = null;
        fragmentManager = null;
        mOnSubscribeListener = null;
    }

    public void setSubscribeListener(MicEventListener onSubscribeListener) {
        // This listener also gates onItemClick, so leaving it null disables the info card.
        mOnSubscribeListener = onSubscribeListener;
    }


    public void moreOnClick() {
        // This snapshot decides which menu is built; the statistic carries its topSid under key1.
        final ChannelInfo channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
        Property property = new Property();
        property.putString("key1", String.valueOf(channelInfo.topSid));
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51305", "0004", property);
        // When chat is open, the menu offers a confirmed ban that passes 2; otherwise it offers an
        // immediate lift that passes 1.
        if (!channelInfo.disableAllText) {
            DialogLinkManager manager = new DialogLinkManager(mContext);
            List<PopupDialogButton> multiBtns_1 = new ArrayList<>();
            multiBtns_1.add(new PopupDialogButton(
                    "禁止所有人发言", new PopupDialogButton.ClickListener() {
                @Override
                public void onClick() {
                    // Created on first use and reused, bound to the context current at that
                    // moment.
                    if (mDialogManager == null) {
                        mDialogManager = new DialogLinkManager(mContext);
                    }

                    // The first line is 11 characters (indices 0 to 10) and the newline sits at
                    // index 11. The spans below therefore centre 0 to 11 and style 12 to the end
                    // at 0.8 size; the offsets must change if the text does.
                    SpannableString string = new SpannableString("确定禁止所有人发言吗？\n" + "禁止后所有人将无法在公屏发言");
                    string.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    string.setSpan(new RelativeSizeSpan(0.8f), 12, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    string.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.txt_color_three)), 12, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    string.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 12, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mDialogManager.showDialog(new OkCancelColorDialog(string,
                            "确定", "取消", true, true, new OkCancelListener() {
                        @Override
                        public void onOk() {
                            // Channel info is read again at confirm time, so the request targets
                            // the channel the user is in when confirming.
                            ChannelInfo channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
                            Property property = new Property();
                            property.putString("key1", String.valueOf(channelInfo.topSid));
                            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51305", "0005", property);
                            CoreManager.getChannelLinkCore().forbidSubChannelText(
                                    channelInfo.topSid,
                                    channelInfo.subSid,
                                    2);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }));

                }
            }));
            manager.showCommonPopupDialog(null, multiBtns_1,
                    "取消", true, true);
        } else {
            // The lift path sends on the first tap, with no confirmation dialog.
            DialogLinkManager manager = new DialogLinkManager(mContext);
            List<PopupDialogButton> multiBtns_1 = new ArrayList<>();
            multiBtns_1.add(new PopupDialogButton(
                    "解除禁止所有人发言", new PopupDialogButton.ClickListener() {
                @Override
                public void onClick() {
                    // Channel ids are read at tap time, not taken from the menu-time snapshot.
                    ChannelInfo channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
                    Property property = new Property();
                    property.putString("key1", String.valueOf(channelInfo.topSid));
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51305", "0006", property);
                    CoreManager.getChannelLinkCore().forbidSubChannelText(
                            channelInfo.topSid,
                            channelInfo.subSid,
                            1);
                }
            }));
            manager.showCommonPopupDialog(null, multiBtns_1,
                    "取消", true, true);
        }

    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused; its bindEvent subscribes only on the first call
        // until it is unbound.
        if (mMicOrderAdapterSniperEventBinder == null) {
            mMicOrderAdapterSniperEventBinder = new MicOrderAdapter$$EventBinder();
        }
        mMicOrderAdapterSniperEventBinder.bindEvent(this); //Bind current object.
    }

    @Override
    public void onEventUnBind() {

        // Does nothing if onEventBind was never called.
        if (mMicOrderAdapterSniperEventBinder != null) {
            mMicOrderAdapterSniperEventBinder.unBindEvent();
        }

    }

    /**
     * Created lazily by onEventBind and kept for unbinding.
     */
    private EventBinder mMicOrderAdapterSniperEventBinder;

    /**
     * Holds the header layout's views; onBindViewHolder sets textView, micInfoText and moreView on
     * every bind.
     */
    public class HeadViewHolder extends ViewHolder {
        public LinearLayout titleLayout;//主题框
        public TextView textView;//主题
        public TextView micInfoText;//麦上状态信息
        public View moreView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.online_and_mic_title);
            textView = (TextView) itemView.findViewById(R.id.tv_title_count);
            micInfoText = (TextView) itemView.findViewById(R.id.tv_mic_info);
            moreView = itemView.findViewById(R.id.iv_more);
        }
    }

    /**
     * Caches the queue row's views once at inflation, so binding avoids repeated findViewById
     * lookups.
     */
    public class ItemViewHolder extends ViewHolder {
        public View normalItemView;//正常的item
        public TextView titleMarkText;//标记
        public CircleImageView portraitView; //头像
        public ImageView addVIcon; //认证标识
        public TextView nickNameText; //昵称
        public TextView clockText; //麦上计时
        public ImageView micStateIcon; //麦上状态icon
        public ImageView nobleIcon; //贵族头像
        public TextView focusButton; //关注
        public ImageView roleIcon; //管理员
        public int position;
        public View titleCountDivider;
        public ImageView moreIcon;//Button more
        public TextView subTitleText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            normalItemView = itemView.findViewById(R.id.list_item_normal);
            titleMarkText = (TextView) itemView.findViewById(R.id.tv_title_mark);
            portraitView = (CircleImageView) itemView.findViewById(R.id.iv_portrait);
            addVIcon = (ImageView) itemView.findViewById(R.id.iv_icon_add_v);
            nickNameText = (TextView) itemView.findViewById(R.id.tv_nick_name);
            clockText = (TextView) itemView.findViewById(R.id.tv_clock);
            micStateIcon = (ImageView) itemView.findViewById(R.id.iv_icon_mic);
            nobleIcon = (ImageView) itemView.findViewById(R.id.noble_iv);
            focusButton = (TextView) itemView.findViewById(R.id.focus);
            roleIcon = (ImageView) itemView.findViewById(R.id.role);
            titleCountDivider = itemView.findViewById(R.id.tv_title_count_divier);
            moreIcon = (ImageView) itemView.findViewById(R.id.more);
        }
    }
}
