/*
 * Shows the top three entries of a channel contribution ranking inside a view controller, with a
 * click that opens the full list. onViewCreated looks up the slot views, attaches one shared click
 * listener and calls requestData. requestData asks RichTopCore for either the live-session rank or
 * the week rank, depending on the core's live switch. Results arrive as bus events through the
 * generated binder that onEventBind sets up. Each handler re-reads the same switch and drops a
 * list that does not match it, then fills the slots according to the list size.
 */
package com.yy.mobile.ui.richtop.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.entlive.events.RichTopFListEvent;
import com.duowan.mobile.entlive.events.RichTopFBatchEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.richtop.core.RichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.List;

/**
 * 官方专用富贵榜
 */
public class OfficialChannelRichTop extends AbstractViewController implements EventCompat {

    /**
     * Used both as the log tag and as the fragment tag that showRichTop uses to find an existing
     * RichTopFragment.
     */
    private static final String TAG = "RichTopAccess";
    private RelativeLayout mRootView;
    private TextView titleText;
    private CircleImageView firstAvatar;
    private CircleImageView secondAvatar;
    private CircleImageView thirdAvatar;
    private TextView firstNameText;
    private TextView secondNameText;
    private TextView thirdNameText;
    private TextView firstNumText;
    private TextView secondNumText;
    private TextView thirdNumText;
    /**
     * Count text written into any slot that has no ranking entry.
     */
    private String defaultNum = "0";

    /**
     * OFFSET and LIMIT are passed to queryWeekRank, asking for entries starting at index 0, at
     * most 10 of them.
     */
    private static final int OFFSET = 0;
    private static final int LIMIT = 10;
    private static final int SETLIMIT = 50;
    /**
     * Created lazily in onEventBind and kept, so that unbinding reaches the same binder that did
     * the binding.
     */
    private EventBinder eventBinder;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent; onViewCreated casts the root to RelativeLayout,
        // so the layout's root element must be one.
        View view = inflater.inflate(R.layout.office_channel_richtop, null);
        return view;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRootView = (RelativeLayout) view;
        titleText = (TextView) mRootView.findViewById(R.id.offical_rich_title);

        firstAvatar= (CircleImageView) mRootView.findViewById(R.id.richtop_layout1);
        secondAvatar = (CircleImageView) mRootView.findViewById(R.id.richtop_layout2);
        thirdAvatar = (CircleImageView) mRootView.findViewById(R.id.richtop_layout3);

        firstNameText= (TextView) mRootView.findViewById(R.id.richtop_layout_name_txt);
        secondNameText = (TextView) mRootView.findViewById(R.id.richtop_layout2_name_txt);
        thirdNameText = (TextView) mRootView.findViewById(R.id.richtop_layout3_name_txt);

        firstNumText = (TextView) mRootView.findViewById(R.id.richtop_layout_num_txt);
        secondNumText= (TextView) mRootView.findViewById(R.id.richtop_layout2_num_txt);
        thirdNumText= (TextView) mRootView.findViewById(R.id.richtop_layout3_num_txt);

        ImageView moreView = (ImageView) mRootView.findViewById(R.id.more_rich_top);
        LinearLayout showListView= (LinearLayout) mRootView.findViewById(R.id.rich_top_linearlayout_new);
        RelativeLayout showPopView = (RelativeLayout) mRootView.findViewById(R.id.richtop_title_new);

        // The more icon, the list row and the title bar share one listener, so tapping any of them
        // reports the same statistic and opens the same list.
        moreView.setOnClickListener(clickListener);
        showListView.setOnClickListener(clickListener);
        showPopView.setOnClickListener(clickListener);
        // The slot views must be assigned before this call, because the result handlers write into
        // them and the events are declared synchronous.
        requestData();
    }
    @Override
    public void destroy() {
        super.destroy();

    }

    private void requestData() {
        // Outside a channel no query is sent, and the slots keep whatever the layout shows by
        // default.
        if (CoreManagerBase.getCore(BaseChannelCore.class).getChannelState() != ChannelState.In_Channel) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "RichTopFragment current not in channel");
            }
            return;
        }
        // This switch picks which query runs; the event handlers read it again, so a result of the
        // other kind is ignored.
        boolean richTopCurrentLiveSwitch = CoreManagerBase.getCore(RichTopCore.class).isLiveRichTop();
        if (richTopCurrentLiveSwitch) {
            ChannelInfo channelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
            // The live rank is scoped to the current top and sub channel and sent with the
            // logged-in user's uid.
            CoreManagerBase.getCore(RichTopCore.class).queryLiveRank(channelInfo.topSid, channelInfo.subSid,LoginUtil.getUid());
        } else {
            CoreManagerBase.getCore(RichTopCore.class).queryWeekRank(OFFSET, LIMIT);
        }
    }
    /**
     * Handles the week ranking result and sets the matching title.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onQueryRichTop(RichTopFBatchEvent richTopFBatchEvent) {
        long top = richTopFBatchEvent.mTopCid;
        long sub = richTopFBatchEvent.mSubCid;
        List<RichTopInfo> richTopInfos = richTopFBatchEvent.items;


        boolean richTopCurrentLiveSwitch = CoreManagerBase.getCore(RichTopCore.class).isLiveRichTop();
        // With the live switch on, only onQueryRichTopLive may update the view, so this week list
        // is discarded.
        if (richTopCurrentLiveSwitch) {
            return; //只处理与当前开关对应的榜单
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onQueryRichTop]" + richTopInfos);
        }
        titleText.setText(R.string.channel_contribution_list_seven);

        // The list size picks the filler. For example, 12 entries fill all three slots from
        // indexes 0 to 2, 2 entries fill two slots and mark the third empty, and a null or empty
        // list marks all three empty.
        if (richTopInfos != null && richTopInfos.size() > 0) {
            int richinfoSize = richTopInfos.size();
            if (richinfoSize >= 3) {
                setRichTopView(richTopInfos);
            } else if (richinfoSize >= 2) {
                setRichTopTwoView(richTopInfos);
            } else if (richinfoSize >= 1) {
                setRichTopOneView(richTopInfos);
            }
        } else {
            setNoRichTopView();
        }
    }
    /**
     * Mirror of onQueryRichTop for the live-session ranking; it runs only when the live switch is
     * on and uses the current-session title.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onQueryRichTopLive(RichTopFListEvent richTopFListEvent) {
        long top = richTopFListEvent.mTopCid;
        long sub = richTopFListEvent.mSubCid;
        List<RichTopInfo> richTopLiveInfos = richTopFListEvent.items;


        boolean richTopCurrentLiveSwitch = CoreManagerBase.getCore(RichTopCore.class).isLiveRichTop();
        if (!richTopCurrentLiveSwitch) {
            return; //只处理与当前开关对应的榜单
        }
        
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onQueryRichTopLive]" + richTopLiveInfos);
        }
        titleText.setText(R.string.channel_contribution_current);

        if (richTopLiveInfos != null && richTopLiveInfos.size() > 0) {
            int richinfoSize = richTopLiveInfos.size();
            if (richinfoSize >= 3) {
                setRichTopView(richTopLiveInfos);
            } else if (richinfoSize >= 2) {
                setRichTopTwoView(richTopLiveInfos);
            } else if (richinfoSize >= 1) {
                setRichTopOneView(richTopLiveInfos);
            }
        } else {
            setNoRichTopView();
        }
    }


    /**
     * Requires at least three entries and fills the slots from indexes 0, 1 and 2. For each entry,
     * nobleHide equal to "1" replaces the avatar with the hidden-head drawable and the name with
     * the mysterious-person string in a distinct colour. Otherwise the portrait is loaded and the
     * real name is shown in the normal colour. The contribution is shown in both cases.
     */
    private void setRichTopView(List<RichTopInfo> richTopInfos) {
        RichTopInfo richTopInfo = richTopInfos.get(0);
        if (richTopInfo.nobleHide.equals("1")) {
            firstAvatar.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_list_head_invisible));
            firstNameText.setTextColor(Color.parseColor("#ae780e"));
            firstNameText.setText(R.string.channel_contribution_mysterious_person);
        } else {
            loadFace(richTopInfo.portraitUrl,richTopInfo.portraitIndex,firstAvatar);
            firstNameText.setTextColor(Color.parseColor("#1D1D1D"));
            firstNameText.setText(richTopInfos.get(0).name);
        }
        firstNumText.setText(richTopInfos.get(0).contribution);

        richTopInfo = richTopInfos.get(1);
        if (richTopInfo.nobleHide.equals("1")) {
            secondAvatar.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_list_head_invisible));
            secondNameText.setTextColor(Color.parseColor("#ae780e"));
            secondNameText.setText(R.string.channel_contribution_mysterious_person);
        } else {
            loadFace(richTopInfo.portraitUrl,richTopInfo.portraitIndex,secondAvatar);
            secondNameText.setTextColor(Color.parseColor("#1D1D1D"));
            secondNameText.setText(richTopInfo.name);
        }
        secondNumText.setText(richTopInfo.contribution);

        richTopInfo = richTopInfos.get(2);
        if (richTopInfo.nobleHide.equals("1")) {
            thirdAvatar.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_list_head_invisible));
            thirdNameText.setTextColor(Color.parseColor("#ae780e"));
            thirdNameText.setText(R.string.channel_contribution_mysterious_person);
        } else {
            loadFace(richTopInfo.portraitUrl,richTopInfo.portraitIndex,thirdAvatar);
            thirdNameText.setTextColor(Color.parseColor("#1D1D1D"));
            thirdNameText.setText(richTopInfo.name);
        }
        thirdNumText.setText(richTopInfo.contribution);
    }

    /**
     * For a single-entry list: slot one is filled with the same hidden or visible rules, and slots
     * two and three get the empty-entry text and defaultNum.
     */
    private void setRichTopOneView(List<RichTopInfo> richTopInfos) {
        RichTopInfo richTopInfo = richTopInfos.get(0);
        // Comparing with the literal first means a null nobleHide counts as not hidden.
        if ("1".equals(richTopInfo.nobleHide)) {
            firstAvatar.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_list_head_invisible));
            firstNameText.setTextColor(Color.parseColor("#ae780e"));
            firstNameText.setText(R.string.channel_contribution_mysterious_person);
        } else {
            loadFace(richTopInfo.portraitUrl,richTopInfo.portraitIndex,firstAvatar);
            firstNameText.setTextColor(Color.parseColor("#1D1D1D"));
            firstNameText.setText(richTopInfos.get(0).name);
        }
        firstNumText.setText(richTopInfos.get(0).contribution);

        secondNameText.setText(getString(R.string.channel_contribution_list_top_empty));
        secondNumText.setText(defaultNum);

        thirdNameText.setText(getString(R.string.channel_contribution_list_top_empty));
        thirdNumText.setText(defaultNum);
    }

    /**
     * For a two-entry list: slots one and two are filled with the hidden or visible rules, and
     * slot three is marked empty.
     */
    private void setRichTopTwoView(List<RichTopInfo> richTopInfos) {
        RichTopInfo richTopInfo = richTopInfos.get(0);
        if ("1".equals(richTopInfo.nobleHide)) {
            firstAvatar.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_list_head_invisible));
            firstNameText.setTextColor(Color.parseColor("#ae780e"));
            firstNameText.setText(R.string.channel_contribution_mysterious_person);
        } else {
            loadFace(richTopInfo.portraitUrl,richTopInfo.portraitIndex,firstAvatar);
            firstNameText.setTextColor(Color.parseColor("#1D1D1D"));
            firstNameText.setText(richTopInfos.get(0).name);
        }
        firstNumText.setText(richTopInfos.get(0).contribution);

        richTopInfo = richTopInfos.get(1);
        if ("1".equals(richTopInfo.nobleHide)) {
            secondAvatar.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_list_head_invisible));
            secondNameText.setTextColor(Color.parseColor("#ae780e"));
            secondNameText.setText(R.string.channel_contribution_mysterious_person);
        } else {
            loadFace(richTopInfo.portraitUrl,richTopInfo.portraitIndex,secondAvatar);
            secondNameText.setTextColor(Color.parseColor("#1D1D1D"));
            secondNameText.setText(richTopInfo.name);
        }
        secondNumText.setText(richTopInfo.contribution);

        thirdNameText.setText(getString(R.string.channel_contribution_list_top_empty));
        thirdNumText.setText(defaultNum);
    }

    /**
     * Used when the result list is null or empty; each slot gets the empty-entry text and a count
     * of defaultNum.
     */
    private void setNoRichTopView() {
        firstNameText.setText(getString(R.string.channel_contribution_list_top_empty));
        firstNumText.setText(defaultNum);

        secondNameText.setText(getString(R.string.channel_contribution_list_top_empty));;
        secondNumText.setText(defaultNum);

        thirdNameText.setText(getString(R.string.channel_contribution_list_top_empty));
        thirdNumText.setText(defaultNum);
    }



    /**
     * Each click first reports a channel statistic event with the user's uid and two fixed codes,
     * then opens the full ranking.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_2(LoginUtil.getUid(),"51019","0003");
            showRichTop();
        }
    };


    //装饰加载图像
    private void loadFace(String portrait,int portraitIndex, RecycleImageView portraitView) {
        // The same default portrait serves as both the loading and the fallback image for either
        // load path.
        int bigImage = R.drawable.default_portrait;
        int smallImage = R.drawable.default_portrait;
        // 有头像序号时按序号拼出地址加载，否则直接加载头像地址
        if (portraitIndex != 999 && portraitIndex > 0) {
            // A positive index other than 999 is formatted into the head-index URL string, so an
            // index of 5 loads the URL built from 5 rather than the portrait field.
            String str = BasicConfig.getInstance().getAppContext().getString(R.string.str_friend_head_index_url_format, portraitIndex);
            ImageLoader2.loadImage(str, portraitView, ImageConfigs.defaultImageConfig(), smallImage, bigImage);
        } else {
            // An index of 0, a negative index or 999 falls back to loading the portrait URL
            // directly.
            ImageLoader2.loadImage(portraitView, portrait, smallImage);
        }
    }


    private void showRichTop() {
        // Nothing is shown while the activity check fails, which avoids starting a fragment
        // transaction on an invalid activity.
        if (!checkActivityValid()) return;

        if (getActivity() != null && getActivity() instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) getActivity()).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The lookup by TAG reuses an existing RichTopFragment, so repeated taps do not stack
            // new fragments.
            Fragment fragment = fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = RichTopFragment.newInstance();
            }
            // A detached fragment is reattached, a fragment not yet added is added under TAG, and
            // a hidden one is shown. If it is already added and visible, an empty transaction is
            // committed.
            if (fragment.isDetached()) {
                ft.attach(fragment);
            } else if (!fragment.isAdded()) {
                ft.add(fragment, TAG);
            } else if (fragment.isHidden()) {
                ft.show(fragment);
            }

            // Committing while allowing state loss avoids an exception when the click lands after
            // the activity saved its state, at the cost that the change may not survive a state
            // restore.
            ft.commitAllowingStateLoss();
        }
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is built once; bindEvent's own compare-and-set guard keeps later onEventBind
        // calls from subscribing twice.
        if (eventBinder == null) {
            eventBinder = new OfficialChannelRichTop$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // A null binder means binding never ran, so there is nothing to unbind.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
