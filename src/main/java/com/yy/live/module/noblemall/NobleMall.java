/*
 * Keeps a shared, ordered list of users holding noble seats and publishes it as a
 * SuperSeatUpdateEvent. Seat lists from the plugin bus add, refresh or drop users, and a separate
 * uid list removes them. Each change re-sorts the list and posts a copy. Subscription state is
 * fetched at most once per 500 ms through SubscribeApi and written back when the AnchorFriendList
 * reply for the logged-in user arrives. The list is static, so every instance shares it, and
 * channel loading and disposal clear it.
 */
package com.yy.live.module.noblemall;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.SuperSeatUpdateEvent;
import com.duowan.mobile.entlive.events.Uint32ListEvent;
import com.duowan.mobile.entlive.events.NobleSeatListEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.module.DiamondBroadcastModule.ui.BaseViewController;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.nobleSeat.core.NobleSeatProtocols;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.subscribe.SubscribeApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NobleMall extends BaseViewController implements EventCompat {

    private static final String TAG = "NobleMall";
    RelativeLayout.LayoutParams textLayoutParams;
    ImageView imageView;
    RecycleImageView recycleImageView;
    TextView textView;
    RelativeLayout.LayoutParams imageLayoutParams;
    RelativeLayout mLayout;
    AnimationDrawable animDrawable;
    int imageWidth;
    int imageHeight;
    int defaultMargin;

    private EventBinder eventBinder;
    private LinkedList<EntIdentity.VipEnterChannelInfo> nobleSeatQueue = new LinkedList<>();
    private boolean isShow = false;
    /**
     * Wall-clock time in ms of the last subscription query; starting at 0 means the first seat
     * event always queries.
     */
    private long lastQueryTime = 0;

    @Override
    public void init() {
        // The root is an empty, visible LinearLayout; nothing in this class adds children to it.
        mRoot = new LinearLayout(getContext());
        mRoot.setVisibility(View.VISIBLE);
    }

    /**
     * stop the anim when hidden, reset {@link #isAnimating} too
     */
    @Override
    public void hide() {
        if (animDrawable != null) {
            animDrawable.stop();
        }
        isAnimating = false;
        super.hide();
    }

    /**
     * Equality rests only on uid, so contains, indexOf and remove match any object with the same
     * uid. The handlers rely on this by building throwaway instances that hold just a uid.
     */
    public static class NobleSeatUser extends AudienceInfo {
        public int productTotalValues;
        public int seatValue;
        public int anchorValue;
        public int showTime;
        public static int STATUS_NOT_SUBSCRIBED = -3;
        public static int STATUS_UNKNOWN = -4;


        @Override
        public boolean equals(Object o) {
            if (!(o instanceof NobleSeatUser)) {
                return false;
            }

            return (this.uid == ((NobleSeatUser) o).uid);
        }
    }

    static final int SEAT_TYPE_NONE = 0;
    static final int SEAT_TYPE_DEFAULT = 0;
    /**
     * Static, so it is shared by all NobleMall instances; sort() reorders it in place on every
     * merge.
     */
    public static ArrayList<NobleSeatUser> seatUsers = new ArrayList<>();

    private boolean isAnimating;

    @Override
    protected ViewGroup.LayoutParams getPortraitLayout() {
        // Built once and cached, so the 48 dp bottom margin is converted using the context from
        // the first call only.
        if (pp == null) {
            pp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            pp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            pp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(48, getContext());
        }
        return pp;
    }

    @Override
    protected ViewGroup.LayoutParams getLandscapeLayout() {
        // Cached like the portrait params; anchored bottom-left with a 44 dp left margin instead
        // of a bottom margin.
        if (ll == null) {
            ll = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ll.leftMargin = (int) DisplayUtils2.convertDpToPixel(44, getContext());
        }
        return ll;
    }


    /**
     * If extend "hasSeat" is anything but "1", including missing, the user is removed. If it is
     * "1", any existing entry for that uid is replaced with fresh values that keep its
     * subscription state, appended at the end until the next sort.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onNobleSeatInfoRsp(NobleSeatListEvent ev) {
        Vector nobleSeats = ev.nobleSeats;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "zhaoliu zhishangxiwei" + nobleSeats.size());
        }
        for (int i = 0; i < nobleSeats.size(); i++) {
            NobleSeatProtocols.NobleInfo2 userInfo = (NobleSeatProtocols.NobleInfo2) nobleSeats.get(i);
            if (!"1".equals(userInfo.extend.get("hasSeat"))) {
                NobleSeatUser userRemove = new NobleSeatUser();
                userRemove.uid = userInfo.uid.longValue();
                if (seatUsers.contains(userRemove)) {
                    seatUsers.remove(userRemove);
                }
            } else {
                Map<String, String> extend = userInfo.extend;
                NobleSeatUser user = new NobleSeatUser();
                user.uid = userInfo.uid.longValue();
                user.name = userInfo.nickName;
                user.nobleLevel = userInfo.grade.intValue();
                user.productTotalValues = StringUtils.safeParseInt(extend.get("productTotalValues"));
                user.anchorValue = userInfo.curHonour.intValue();
                // Carry isSubscribe over from the old entry before removing it; otherwise the
                // fresh object would lose subscription state fetched earlier.
                if (seatUsers.contains(user)) {
                    user.isSubscribe = seatUsers.get(seatUsers.indexOf(user)).isSubscribe;
                    seatUsers.remove(user);
                }
                seatUsers.add(user);

            }
        }
        long currentTime = System.currentTimeMillis();
        // Throttle: with lastQueryTime at 0, events at 1000, 1300 and 1600 ms query at 1000, skip
        // 1300 (300 is not over 500) and query again at 1600.
        if (currentTime - lastQueryTime > 500) {
            lastQueryTime = currentTime;
            if(seatUsers.size()!=0){
                queryAudienceIsSubscribe(seatUsers);
            }
        }
        // The merged list is published on every event, even when the subscription query was
        // skipped.
        updataSuperSeat(mergeSuperSeat());
    }

    //查询用户的订阅状态
    private synchronized void queryAudienceIsSubscribe(List<? extends AudienceInfo> mDataList) {
        if (StringUtils2.empty(mDataList)) {
            return;
        }
        if (!LoginUtil.isLogined()) {
            return;
        }
        List<Long> queryList = new ArrayList<>();
        List<Long> anchorList = new ArrayList<>();
        Map<Long,List<Long>> queryAnchorList = new HashMap<>();
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isAnchor()) {
                anchorList.add(mDataList.get(i).uid);
            } else {
                queryList.add(mDataList.get(i).uid);
            }
            CoreManagerBase.getCore(SubscribeApi.class).querySubscribe(mDataList.get(i).uid);
        }



        if (!StringUtils2.empty(queryList)) {
            CoreManagerBase.getCore(SubscribeApi.class).queryBookAnchorBatchReq(LoginUtil.getUid(),queryList);
        }
        if (!StringUtils2.empty(anchorList)) {
            CoreManagerBase.getCore(SubscribeApi.class).queryBookAnchorBatchReq(LoginUtil.getUid(),anchorList);
        }

    }

    @BusEvent(sync = true)
    public void onQueryBookAnchorBatchResult(AnchorFriendList event) {
        long anchorUid = event.getAnchorUid();
        Map<Long, Boolean> friendList = event.getFriendList();
        // Replies keyed to anyone other than the logged-in uid are ignored, so only this user's
        // batch results touch the seats.
        if (anchorUid != LoginUtil.getUid()) {
            return;
        }
        updateSubscribeInfo(friendList);
    }

    /**
     * Only uids present in the map change; users missing from a reply keep their previous
     * isSubscribe. The list is then republished.
     */
    private void updateSubscribeInfo(Map<Long, Boolean> friendMap) {

        for (NobleSeatUser tmp : seatUsers) {
            if (friendMap.containsKey(tmp.uid)) {
                tmp.isSubscribe = friendMap.get(tmp.uid);
            }
        }
        updataSuperSeat(mergeSuperSeat());
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onNobleSeatInfoRemoveRsp(Uint32ListEvent ev) {
        Vector<Uint32> nobleSeats = ev.uint32List;
        for (int i = 0; i < nobleSeats.size(); i++) {
            long uid = nobleSeats.get(i).longValue();
            NobleSeatUser userRemove = new NobleSeatUser();
            userRemove.uid = uid;
            if (seatUsers.contains(userRemove)) {
                seatUsers.remove(userRemove);
            }
        }
        updataSuperSeat(mergeSuperSeat());
    }

    /**
     * Sorts the shared list in place, then returns a separate ArrayList holding the same elements,
     * so the published list is not reordered by later sorts. An empty list returns at once without
     * sorting.
     */
    private List<NobleSeatUser> mergeSuperSeat() {
        List<NobleSeatUser> mMergeSeats = new ArrayList<NobleSeatUser>();
        if (seatUsers.isEmpty()) {
            return mMergeSeats;
        }
        sort();
        for (int i = 0; i < seatUsers.size(); i++) {
            mMergeSeats.add(seatUsers.get(i));
        }
        return mMergeSeats;
    }


    /**
     * Orders by nobleLevel ascending, then productTotalValues descending, then anchorValue
     * descending. For example, levels 2 and 5 put level 2 first; at equal level, values 300 and
     * 100 put 300 first.
     */
    private void sort() {
        Comparator<NobleSeatUser> cpt = new Comparator<NobleSeatUser>() {

            @Override
            public int compare(NobleSeatUser lhs, NobleSeatUser rhs) {
                if (lhs.nobleLevel != rhs.nobleLevel) {
                    return lhs.nobleLevel - rhs.nobleLevel;
                } else {
                    if (lhs.productTotalValues != rhs.productTotalValues) {
                        return rhs.productTotalValues - lhs.productTotalValues;
                    } else {
                        return rhs.anchorValue - lhs.anchorValue;
                    }

                }

            }
        };
        Collections.sort(seatUsers, cpt);
    }

    private void updataSuperSeat(List<NobleSeatUser> mMergeSeats) {
        // Posted on the plugin bus singleton, where the seat display consumes it.
        PluginBus.INSTANCE.get().post(new SuperSeatUpdateEvent(mMergeSeats));

    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        event.getInfo();
        // Seats reset only when the link core reports In_Channel. The cleared shared list itself
        // is posted here, not a copy.
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            seatUsers.clear();
            PluginBus.INSTANCE.get().post(new SuperSeatUpdateEvent(seatUsers));
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // Because the list is static, disposing one instance empties it for every instance.
        seatUsers.clear();
    }

    private void creatAndShow(final EntIdentity.VipEnterChannelInfo seatInfo) {

    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            // Created lazily and reused across rebinds.
            eventBinder = new NobleMall$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            // The null check covers an unbind that arrives before any bind.
            eventBinder.unBindEvent();
        }
    }

}
