/*
 * Shows entry marquees in the live room. onCreateView builds a MarqueeController and posts any
 * unread noble-entry broadcast once. onViewCreated binds the event binder so that user-profile,
 * revenue-marquee and noble-entry events reach the handlers. A user profile becomes a styled
 * welcome line (an optional noble icon and a bold nickname) for the controller, while a
 * noble-entry event is reposted as a prioritised public-chat message on the plugin bus. Lifecycle
 * and orientation changes are forwarded to the controller, and the binder is unbound in
 * onDestroyView.
 */
package com.yy.social.ui;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.PublicChatPriorityEvent;
import com.duowan.mobile.entlive.events.UidTypeMapEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.RevenueMarqueEvent;
import com.yy.mobile.plugin.main.events.UserProfile;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.marquee.MarqueeController;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yy.mobile.ui.startask.TaskChannelMessage;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.noble.NNobleEnterBroadCastEntity;
import com.garvato.core.noble.NobleStateManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 跑马灯 组件
 */
public class MarqueeComponent extends Component {

    private static final String TAG = "MarqueeComponent";
    private MarqueeController mMarqueeController;

    private View mRootView;
    /**
     * Created lazily in onViewCreated and reused across view recreations.
     */
    private EventBinder mMarqueeComponentSniperEventBinder;

    public static MarqueeComponent newInstance() {
        MarqueeComponent fragment = new MarqueeComponent();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_marquee_view, container, false);
        RelativeLayout marqueeLayout = mRootView.findViewById(R.id.marquee_component);
        mMarqueeController = new MarqueeController(this.getContext(), marqueeLayout, MarqueeController.LiveRoomType.ILIVE);
        MLog.info(TAG, "MarqueeComponent onCreateView");
        NNobleEnterBroadCastEntity nobleEnterBroadCastEntity = CoreManagerBase.getCore(NobleStateManager.class).getNobleEnterBroadCastEntity();
        // The entity is marked read before posting, so later view creations do not repost the same
        // broadcast.
        if (nobleEnterBroadCastEntity != null && !nobleEnterBroadCastEntity.isRead) {
            CoreManagerBase.getCore(NobleStateManager.class).setNobleEnterBroadCastReadState(true);
            // Sends the logged-in user's uid rather than an id from the entity, together with user
            // level 0.
            setBroadCastMessage(LoginUtil.getUid(), nobleEnterBroadCastEntity.nick, 0,
                    nobleEnterBroadCastEntity.extendInfo, nobleEnterBroadCastEntity.nobleType, TaskChannelMessage.MessageType.Noble);
        }
        return mRootView;
    }

    @BusEvent(sync = true)
    public void onComsueTaskMarquee(UserProfile userProfile) {
        long Uid = userProfile.getUid();
        int mUserLevel = userProfile.getLevel();
        String mNickName = userProfile.getName();
        int mNobleLevel = userProfile.getNobleLevel();
        MLog.info(TAG, "onComsueTaskMarquee uid:" + Uid + ", level:" + mUserLevel + ", name:" + mNickName
                + ", nobleLevel:" + mNobleLevel);
        if (mMarqueeController != null) {
            String message = setMessageFormat(mNickName, mNobleLevel, mUserLevel);
            Drawable d = null;
            // The icon is built only when both levels are positive, which is the same condition
            // under which setMessageFormat inserts the [noblelv] placeholder.
            if (mNobleLevel > 0 && mUserLevel > 0) {
                int width = (int) DisplayUtils2.convertDpToPixel(20, getContext());
                int height = (int) DisplayUtils2.convertDpToPixel(20, getContext());
                d = getResources().getDrawable(StreamLightIconResolver.getIconResId(mNobleLevel));
                d.setBounds(0, 0, width, height);
            }
            SpannableString spanString = new SpannableString(message);
            int mNickNameLength = mNickName.length();
            int span1Id = 0;
            int span2Id = 2;
            // StyleSpan(0) is Typeface.NORMAL, so this sets the first two characters, "欢迎", as
            // normal text.
            spanString.setSpan(new StyleSpan(span1Id), 0, span2Id, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without the icon, the nickname starts right after "欢迎 ".
            span2Id = "欢迎 ".length();
            if (d != null) {
                // With nickname "Ann" and both levels positive, the message is "欢迎 [noblelv]Ann
                // 进入直播间". The placeholder covers 3..12 and the icon replaces it, then the nickname
                // is bold from 12 to 15; without the icon, the nickname covers 3..6.
                int i = message.indexOf("[noblelv]");
                span1Id = i;
                span2Id = i + "[noblelv]".length();
                float margin = (int) DisplayUtils2.convertDpToPixel(3, getContext());
                CustomImageSpan imgSpan = new CustomImageSpan(d, 2, margin, margin);
                // Flag value 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag the other spans
                // use.
                spanString.setSpan(imgSpan, span1Id, span2Id, 33);
            }
            spanString.setSpan(new StyleSpan(Typeface.BOLD), span2Id, span2Id + mNickNameLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Sets the remaining text, " 进入直播间", to normal.
            spanString.setSpan(new StyleSpan(Typeface.NORMAL), span2Id + mNickNameLength, message.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The noble style is used only for a noble whose user level is 0. A user with both
            // levels, or with no noble level, gets the level style instead.
            if (mUserLevel == 0 && mNobleLevel > 0) {
                mMarqueeController.setNolbleStyle(mNobleLevel, spanString, userProfile.getmExtendInfo());
            } else {
                mMarqueeController.setStyle(mUserLevel, spanString);
            }
        }
    }

    /**
     * Builds "欢迎 ", then the optional placeholder, then the nickname, then " 进入直播间". The span
     * offsets in onComsueTaskMarquee depend on this exact layout.
     */
    private String setMessageFormat(String mNickName, int mNobleLevel, int mUserLevel) {
        StringBuilder sb = new StringBuilder();
        sb.append("欢迎 ");
        if (mNobleLevel > 0 && mUserLevel > 0) {
            sb.append("[noblelv]");
        }
        sb.append(mNickName).append(" 进入直播间");
        return sb.toString();
    }


    @BusEvent(sync = true)
    public void onShowRevenueMarque(RevenueMarqueEvent event) {
        boolean isShow = event.getIsShow();
        // Only a hide request does anything here; a show request is ignored.
        if (mMarqueeController != null && !isShow) {
            mMarqueeController.hideView();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onNobleEnterBroadCast(UidTypeMapEvent event) {

        long uid = event.mUid;
        String nickname = event.name;
        int nobleType = event.mType;
        HashMap<String, String> extendInfo = event.extras;

        //横屏不上跑马灯消息
        if (isLandScape()) {
            return;
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd onNobleEnterBroadCast");
        }

        // User level 0 and the Noble type give this message a display time of 3000.
        setBroadCastMessage(uid, nickname, 0, extendInfo, nobleType, TaskChannelMessage.MessageType.Noble);
    }

    private void setBroadCastMessage(long uid, String nickname, int userLevel,
                                     Map<String, String> extendinfo, int nobleType,
                                     TaskChannelMessage.MessageType type) {
        TaskChannelMessage msg = new TaskChannelMessage();
        msg.uid = uid;
        msg.nickname = nickname;
        // Normal messages get 4000 and Noble messages get 3000; any other type leaves time at its
        // default.
        if (type == TaskChannelMessage.MessageType.Normal) {
            msg.time = 4000;
        } else if (type == TaskChannelMessage.MessageType.Noble) {
            msg.time = 3000;
        }
        msg.level = userLevel;

        msg.nobleLevel = nobleType;
        msg.extendInfo = extendinfo;
        // The message is posted to the plugin bus with COMSUME_TASK priority instead of being
        // shown on this component's controller.
        PluginBus.INSTANCE.get().post(new PublicChatPriorityEvent(msg, PublicChatRevenueController.Priority.COMSUME_TASK));
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        if (mMarqueeController != null) {
            mMarqueeController.onOrientationChanges(isLandscape);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMarqueeController != null) {
            mMarqueeController.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMarqueeController != null) {
            mMarqueeController.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMarqueeController != null) {
            mMarqueeController.onDestroy();
        }
    }

    protected boolean isLandScape() {
        // Reports landscape only while attached to an activity; a detached component returns
        // false.
        if (getActivity() != null &&
                getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onViewCreated, so event handling stops with the view while
        // mMarqueeController lives on until onDestroy.
        if(mMarqueeComponentSniperEventBinder!=null){
            mMarqueeComponentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binder outlives the view, and bindEvent on it subscribes again only if its invoke
        // flag was reset by unBindEvent.
        if(mMarqueeComponentSniperEventBinder==null){

            mMarqueeComponentSniperEventBinder = new MarqueeComponent$$EventBinder();
        }
        mMarqueeComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
