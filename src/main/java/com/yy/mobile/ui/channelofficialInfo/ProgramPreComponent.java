/*
 * Shows a channel's program previews in a scrollable list and keeps each row's reservation state
 * current. onCreateView builds the list and adapter, shows a loading state and calls loadData,
 * which starts a 10-second timeout and asks ChannelOfficialInfoCore for the list. onViewCreated
 * binds the event binder so the answer arrives in onRequestProgramPreList, which fills the adapter
 * and, when the user is logged in, asks for reservation states by event id. Login, logout,
 * kick-off and reservation-result events then update the follow flags held in the adapter's items.
 * The expanded row's position is stored in the core, while mEventIds and lastFollowButton are
 * shared between the handlers and the adapter.
 */
package com.yy.mobile.ui.channelofficialInfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProgramPreListEvent;
import com.yy.mobile.plugin.main.events.ActResultEvent;
import com.yy.mobile.plugin.main.events.StatusMapEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.ui.widget.ListViewForScrollView;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreFactory;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * 频道节目预告界面
 *
 */
public class ProgramPreComponent extends Component {

    public static final String KEY_EXPAND_ID = "key_expand_id";
    public static String DEFAULT_PREVIEW_CONTENT_DESC = "这个YY直播有点意思！千万别点错！";
    final public static String TAG = "ProgramPreComponent";
    /**
     * 预览图长宽比为16：9
     */
    private static float PRE_THUMB_ASPECT_RATIO = 0.56f;
    private ListViewForScrollView mListView;
    private PreviewAdapter mAdapter;
    /**
     * Pixel height given to every thumbnail. It must be set by initThumbHeight before the adapter
     * creates any row, because createViewHolder reads it once per new row view.
     */
    private int preThumbHeight;
    /**
     * Event ids of the last non-empty list, in list order. Used to query reservation states after
     * a load or login, and to ignore reservation results for events not shown.
     */
    private List<Integer> mEventIds = new ArrayList<>();
    private SimpleDateFormat mSimpleDateFormat = DateUtils2.getSimpleDateFormat("MM月dd日HH点");
    /**
     * Created lazily in onViewCreated and reused if the view is created again.
     */
    private EventBinder mProgramPreComponentSniperEventBinder;
    public ProgramPreComponent() {
    }

    public static ProgramPreComponent newInstance() {
        return new ProgramPreComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 界面允许出现UI
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_program_pre_list_layout, container, false);
        mListView = view.findViewById(R.id.program_pre_list_view);
        // Must run before the adapter is attached so the first row views get the computed
        // thumbnail height.
        initThumbHeight();
        mAdapter = new PreviewAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        // The loading state stays until onRequestProgramPreList calls hideStatus or the timeout
        // task replaces it with an error view.
        showLoading(view);
        loadData();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(mProgramPreComponentSniperEventBinder == null){
            mProgramPreComponentSniperEventBinder = new ProgramPreComponent$$EventBinder();
        }
        mProgramPreComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding with the view stops the event handlers from updating the list after its view
        // is destroyed.
        if(mProgramPreComponentSniperEventBinder != null){
            mProgramPreComponentSniperEventBinder.unBindEvent();
        }
    }

    /**
     * 具体的请求数据执行的操作
     */
    private void loadData() {
        // If no ProgramPreListEvent arrives within 10000 ms, checkRequestTimeoutTask runs.
        // onRequestProgramPreList removes every pending post of it, including ones left by earlier
        // retries.
        getHandler().postDelayed(checkRequestTimeoutTask, 10000L);
        CoreFactory.getCore(ChannelOfficialInfoCore.class).requestProgramPreList();
    }


    /**
     * Keeps rows from an earlier load on screen and only calls checkNetToast; with no rows it
     * switches to the network error view.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 0) {
                checkNetToast();
            } else {
                showNetworkErr();
            }
        }
    };

    /**
     * Shared by the load-error and no-data views. A retry shows loading again and goes through
     * loadData, so it also gets a fresh 10-second timeout.
     */
    View.OnClickListener mOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showLoading();
            loadData();
        }
    };

    @Override
    public View.OnClickListener getLoadListener() {
        return mOnclick;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return mOnclick;
    }

    @BusEvent
    public void onRequestProgramPreList(ProgramPreListEvent evt) {
        int code = evt.getCode();
        ArrayList<ProgramPreItemInfo> infoList = evt.getData();
        // Cancel the timeout first so it cannot overwrite the state this handler sets.
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        hideStatus();
        // A null list or code -1 counts as a failure and is handled like the timeout: rows already
        // shown stay, otherwise the network error view appears.
        if (infoList == null || code == -1) {
            if (mAdapter != null && mAdapter.getCount() > 0) {
                checkNetToast();
            } else {
                showNetworkErr();
            }
        } else {
            if (infoList.size() == 0) {
                // An empty answer also clears the rows from any earlier load before showing the
                // empty view.
                mAdapter.clearData();
                showNoData(R.drawable.icon_none_content_data, "暂无预告，请稍后再来");
            } else {
                mAdapter.setData(infoList);
                // Resets the expanded row to the first item of the new list, since the stored
                // position lives in the core and outlives the list.
                CoreFactory.getCore(ChannelOfficialInfoCore.class).setPreviewExpandPos(0);

                mEventIds.clear();
                for (ProgramPreItemInfo info : infoList) {
                    mEventIds.add(info.eventId);
                }

                // Reservation states are per user, so they are only queried when logged in. The
                // answer arrives as a StatusMapEvent in onReserveProgramPreState.
                if (LoginUtil.isLogined() && !StringUtils2.empty(mEventIds)) {
                    CoreFactory.getCore(ChannelOfficialInfoCore.class).isReserveProgramPreState(mEventIds);
                }
            }
        }
    }

    /**
     * Applies a map from event id to reserved flag; rows whose id is missing from the map keep
     * their current flag.
     */
    @BusEvent(sync = true)
    public void onReserveProgramPreState(StatusMapEvent evt) {
        Map<Integer, Boolean> states = evt.getStatusMap();
        mAdapter.setItemFollowState(states);
    }

    /**
     * After login the current list's states are fetched again, since they were not queried while
     * logged out. Nothing is sent if no list has loaded.
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent evt) {
        evt.getUid();
        // 查询预约状态
        if (!StringUtils2.empty(mEventIds)) {
            CoreFactory.getCore(ChannelOfficialInfoCore.class).isReserveProgramPreState(mEventIds);
        }
    }

    /**
     * Clears every row's follow flag on logout; the fans counts shown are left unchanged.
     */
    @BusEvent(sync = true)
    public void onLogout(LogoutEvent evt) {
        mAdapter.removeAllFollowStates();
    }

    /**
     * Treated the same as a logout: all follow flags are cleared.
     */
    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo evt) {
        evt.getStrReason();
        evt.getUReason();
        mAdapter.removeAllFollowStates();
    }

    @BusEvent(sync = true)
    public void onReserveProgramPreResult(ActResultEvent evt) {
        boolean success = evt.getSuccess();
        int eventId = evt.getEventId();
        Uint32 act = evt.getAct();
        // A failed result only re-enables the last pressed follow button. Results for events not
        // in the current list are ignored.
        if (!success && mAdapter.lastFollowButton != null) {
            mAdapter.lastFollowButton.setEnabled(true);
        }
        if (success && !StringUtils2.empty(mEventIds)) {
            if (mEventIds.contains(eventId)) {
                // bindItem sends act 0 to reserve an unreserved row and act 1 to cancel. So a
                // successful act 0 marks the row followed and adds one to its fans, and act 1 does
                // the reverse.
                boolean follow = act.equals(new Uint32(0));
                mAdapter.setItemFollowState(eventId, follow);
            }
        }
    }

    /**
     * Thumbnails keep a 0.56 height-to-width ratio against the screen width. On a 1080 px wide
     * screen that is 1080 × 0.56 = 604.8, truncated to 604 px. Without an app context a fixed 405
     * px is used.
     */
    private void initThumbHeight() {
        if (BasicConfig.getInstance().getAppContext() == null) {
            preThumbHeight = 405;
        } else {
            int screenWidth = BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics().widthPixels;
            preThumbHeight = (int) (screenWidth * PRE_THUMB_ASPECT_RATIO);

        }
    }


    /**
     * Caches a row's child views; it is stored as the row view's tag and fetched again when
     * ListView recycles the view.
     */
    private static class ItemViewHolder {
        View container;
        RelativeLayout topLayout;           // 放置关注按钮、标题等
        TextView followButton;              // 关注按钮
        TextView infoText;                  // 开始时间、预约人数
        TextView titleText;                 // 直播间标题
        TextView titleTagText;
        RelativeLayout thumbLayout;         // 放置预览图片、播放按钮等
        RecycleImageView thumbImage;        // 缩略图
        RecycleImageView playImage;         // 播放按钮
        TextView descText;                  // 节目简介
        TextView cycleTipsText;             // 周期节目提醒
        RelativeLayout shareLayout;         // 放置分享按钮
        RecycleImageView shareImage;        // 分享按钮
    }

    /**
     * Adapter over the loaded items. Follow flags and fans counts are changed on these item
     * objects in place and shown again through notifyDataSetChanged.
     */
    private class PreviewAdapter extends BaseAdapter {

        private List<ProgramPreItemInfo> mData = new ArrayList<>();
        private Context mContext;

        /**
         * Follow button of the most recent reservation click. It is disabled while the request is
         * pending, and re-enabled by a failed result or by setItemFollowState(int, boolean) on a
         * non-empty list.
         */
        private TextView lastFollowButton;

        PreviewAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public ProgramPreItemInfo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Every returned viewType must lie in 0..2 for ListView's view recycling. Items
            // default to 0, and all types use the same layout here.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            ProgramPreItemInfo item = getItem(position);
            return item.viewType;
        }

        /**
         * Switches between the reserved look (previewed text, transparent background) and the
         * reservable look (preview text, selector background).
         */
        void updateFollowButton(ItemViewHolder holder, ProgramPreItemInfo itemInfo) {
            if (itemInfo.isFollow) {
                holder.followButton.setText(getResources().getString(R.string.previewed));
                holder.followButton.setTextColor(getResources().getColor(R.color.txt_color_four));
                holder.followButton.setBackgroundResource(R.drawable.transparent);
            } else {
                holder.followButton.setText(getResources().getString(R.string.preview));
                holder.followButton.setTextColor(getResources().getColor(R.color.txt_color_two));
                holder.followButton.setBackgroundResource(R.drawable.bg_preview_btn_selector);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ProgramPreItemInfo itemInfo = getItem(position);
            ItemViewHolder holder;
            // Only the row whose position matches the core's stored expand position is drawn
            // expanded, so at most one row is open at a time.
            boolean expand = CoreFactory.getCore(ChannelOfficialInfoCore.class).getPreviewExpandPos() == position;

            // A recycled row already carries its holder as the tag, so only new rows are inflated
            // and looked up.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_live_preview_detail, parent, false);
                holder = createViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            bindItem(holder, expand, itemInfo);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a collapsed row moves the expansion to it and redraws the list,
                    // which collapses the previous row; tapping the open row does nothing.
                    if (!expand) {
                        CoreFactory.getCore(ChannelOfficialInfoCore.class).setPreviewExpandPos(position);
                        notifyDataSetChanged();
                    }
                }
            });

            return convertView;
        }

        public void setData(List<ProgramPreItemInfo> infoList) {
            // A null list is ignored and keeps the current rows; otherwise the rows are replaced
            // by the items of infoList.
            if (infoList == null) {
                return;
            }

            mData.clear();
            mData.addAll(infoList);
            notifyDataSetChanged();
        }

        public void removeAllFollowStates() {
            // With no rows nothing changes and no redraw is requested.
            if (!StringUtils2.empty(mData)) {
                for (ProgramPreItemInfo info : mData) {
                    info.isFollow = false;
                }
                notifyDataSetChanged();
            }
        }

        public void clearData() {
            mData.clear();
            notifyDataSetChanged();
        }

        public void setItemFollowState(int eventId, boolean follow) {
            // Only the first row with a matching event id changes. Following adds one to fans;
            // unfollowing subtracts one but never goes below zero. So 5 becomes 6 or 4, and 0
            // stays 0 when unfollowed.
            if (!StringUtils2.empty(mData)) {
                for (ProgramPreItemInfo info : mData) {
                    if (info.eventId == eventId) {
                        info.isFollow = follow;
                        if (follow) {
                            info.fans += 1;
                        } else if (info.fans > 0) {
                            info.fans -= 1;
                        }
                        break;
                    }
                }
                // The pending button is re-enabled even when no row matched the event id.
                if(lastFollowButton != null){
                    lastFollowButton.setEnabled(true);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * 设置节目预告的预约状态
         */
        public void setItemFollowState(Map<Integer, Boolean> followStates) {
            // Unlike the single-item version, this changes only the follow flag, not fans, and
            // does not touch lastFollowButton. Nothing happens when there are no rows.
            if (!StringUtils2.empty(mData)) {

                if (!StringUtils2.empty(followStates)) {
                    for (ProgramPreItemInfo info : mData) {
                        if (followStates.containsKey(info.eventId)) {
                            info.isFollow = followStates.get(info.eventId);
                        }
                    }
                }

                notifyDataSetChanged();
            }
        }

        ItemViewHolder createViewHolder(View container) {
            ItemViewHolder h = new ItemViewHolder();
            h.container = container.findViewById(R.id.pre_container_d);
            h.topLayout = container.findViewById(R.id.rl_pre_top);
            h.followButton = container.findViewById(R.id.pre_follow_btn_d);
            h.infoText = container.findViewById(R.id.pre_info_d);
            h.titleText = container.findViewById(R.id.pre_title_d);
            h.titleTagText = container.findViewById(R.id.pre_title_tag_d);

            h.thumbLayout = container.findViewById(R.id.rl_pre_thumnb_d);
            h.thumbImage = container.findViewById(R.id.pre_thumb_d);
            // Thumbnail height is fixed once, when the row view is created, from preThumbHeight.
            h.thumbImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, preThumbHeight));
            h.playImage = container.findViewById(R.id.pre_play_d);

            h.descText = container.findViewById(R.id.pre_desc_d);
            h.cycleTipsText = container.findViewById(R.id.pre_cycle_tips_d);

            h.shareLayout = container.findViewById(R.id.rl_pre_share_d);
            h.shareImage = container.findViewById(R.id.pre_share_d);
            return h;
        }

        /**
         * Sets every part of the row on each call, because row views are recycled and may still
         * show another item's state.
         */
        void bindItem(ItemViewHolder holder, boolean expnad, final ProgramPreItemInfo info) {

            String fans = String.valueOf(info.fans);
            String ts = DateUtil.convertTime(info.timeStart);

            // The info line joins start time and fans count; for example, a fans value of 12 gives
            // the time, then spaces, then "12人预订".
            holder.infoText.setText(ts + "      " + fans + "人预订");
            holder.titleText.setText(info.title);

            String bizName = getNavBizName(info.biz);
            // Right padding on the title leaves room for the biz tag and grows with the tag's
            // length.
            int padding = getTitlePadding(bizName);
            holder.titleText.setPadding(0, 0, padding, 0);
            holder.titleTagText.setText(bizName);

            // Re-enabled on every bind, which also clears a disabled state left on a recycled
            // button.
            holder.followButton.setEnabled(true);
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                ProgramPreItemInfo mData = info;

                @Override
                public void onClick(View v) {
                    // Logged-out users go to login, and a user cannot reserve their own channel's
                    // program. Anyone else sends act 1 to cancel an existing reservation or act 0
                    // to make one.
                    if(!LoginUtil.isLogined()){
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toLogin(getActivity(), true, false);
                    } else if (LoginUtil.getUid() == mData.uid) {//预约自己的频道则不能预约
                        Toast.makeText(getContext(), mContext.getResources().getString(R.string.xianchang_follow_tips), Toast.LENGTH_SHORT).show();
                    } else {
                        Uint32 act = mData.isFollow ? new Uint32(1) : new Uint32(0);
                        // Stays disabled until a result arrives, or until the row is bound again.
                        // Only the most recently pressed button is tracked for re-enabling.
                        holder.followButton.setEnabled(false);
                        lastFollowButton = holder.followButton;
                        CoreFactory.getCore(ChannelOfficialInfoCore.class).reserveProgramPreResult(mData.eventId, act);
                    }

                }
            });

            updateFollowButton(holder, info);

            // Expanded rows show the thumbnail, description, share button and cycle tips;
            // collapsed rows hide all of them.
            if (expnad) {
                // 展开
                holder.topLayout.setBackgroundColor(getResources().getColor(R.color.bg_preview_expand));
                holder.thumbLayout.setVisibility(View.VISIBLE);
                holder.descText.setVisibility(View.VISIBLE);
                holder.shareLayout.setVisibility(View.VISIBLE);

                // 周期提醒
                if (StringUtils2.empty(info.cycleTips)) {
                    holder.cycleTipsText.setVisibility(View.GONE);
                } else {
                    holder.cycleTipsText.setVisibility(View.VISIBLE);
                    holder.cycleTipsText.setText(info.cycleTips);
                }

                // 节目简介
                if (StringUtils2.empty(info.desc)) {
                    holder.descText.setVisibility(View.GONE);
                } else {
                    holder.descText.setVisibility(View.VISIBLE);
                    holder.descText.setText(info.desc);
                }

                // 分享
                holder.shareImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProgramPreComponent.this.share(info);
                    }
                });

                // 预览图片
                ImageLoader2.loadImage(
                        info.thumb,
                        holder.thumbImage,
                        ImageConfigs.defaultImageConfig(),
                        R.drawable.mobile_live_default_background);

                // Only previewType 1 shows the play button, which opens the item's video; any
                // other value hides it.
                if (info.previewType == 1) {
                    // 视频预览
                    holder.playImage.setVisibility(View.VISIBLE);
                    holder.playImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast relies on mContext being the activity passed in from
                            // onCreateView.
                            CoreApiManager.getInstance().getApi(NavigationUtilApi.class)
                                    .toPlayPreviewVideo((Activity) mContext, info.video);
                        }
                    });
                } else {
                    holder.playImage.setVisibility(View.GONE);
                }
            } else {
                // 收缩
                holder.topLayout.setBackgroundColor(getResources().getColor(R.color.bg_preview_shrink));
                holder.thumbLayout.setVisibility(View.GONE);
                holder.descText.setVisibility(View.GONE);
                holder.cycleTipsText.setVisibility(View.GONE);
                holder.shareLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Padding is count × dip2px(10) + dip2px(12 − count). For the two-character tag "其他" that
         * is 2 × 10 dp + 10 dp, about 90 px at a density of 3. A null or empty name gives 0.
         */
        int getTitlePadding(String bizName) {

            int padding = 0;
            if (!StringUtils2.empty(bizName)) {
                int count = bizName.length();
                int margin = 12 - count;
                padding = DensityUtil2.dip2px(mContext, 10.0f) * count
                        + DensityUtil2.dip2px(mContext, margin);
            }
            return padding;
        }

    }

    /**
     * Returns "其他" for any biz value, so every row shows the same tag.
     */
    private String getNavBizName(String biz) {
        return "其他";
    }

    public void share(ProgramPreItemInfo info){
    }
}
