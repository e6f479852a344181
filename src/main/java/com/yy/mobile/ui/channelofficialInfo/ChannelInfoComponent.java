/*
 * Shows a popup with the current channel's details: logo, name, room number and a timestamp line.
 * Below them, two tabs switch between an anchor list and a program preview, both held as child
 * fragments. Views are looked up in onCreateView; onViewCreated then selects the first tab and
 * fills the channel data from BaseChannelCore. A custom scroll view reports scroll offsets, so a
 * pinned copy of the tab row appears once the in-page row scrolls past, and both rows are kept in
 * the same state. Bus events refresh the tab geometry and the timestamp, and a plugin-bus close
 * event dismisses the popup.
 */
package com.yy.mobile.ui.channelofficialInfo;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.entlive.events.CloseComponentEvent;
import com.gyf.immersionbar.NotchUtils;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.TimestampEvent;
import com.yy.mobile.plugin.main.events.FocusState;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.richtop.ui.OfficialChannelRichTop;
import com.yy.mobile.ui.widget.CustomScrollView;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ui.channelofficialInfo.uicore.ChannelInfoOfficialUICore;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.LiveUtils;
import com.garvato.core.statistic.StatisticReporter2;

/**
 * 直播频道详情
 */
public class ChannelInfoComponent extends BasePopupComponent implements View.OnClickListener, EventCompat {

    public static final String TAG = "ChannelInfoComponent";
    /**
     * Tags under which the two child fragments are added and later found again in the child
     * fragment manager.
     */
    public static final String PROGRAM_PRE_FRAGMENT = "program_pre_fragment";
    public static final String ANCHOR_LIST_FRAGMENT = "anchor_list_fragment";

    private View rootView;
    private LinearLayout channelInfoTopTabs;
    private LinearLayout channelTabs;
    private CircleImageView channelLogo;
    private TextView title;
    private TextView channelTitle;
    private TextView channelDes;
    private TextView channelId;
    private ImageView mBack;
    /**
     * Cached height and top of the in-page tab row, in pixels. Zero means not yet measured, and
     * onScroll measures again while either value is zero.
     */
    private int channelTabsHeight;
    private int channelTabsTop;
    private View mLeftLlt;
    private View mRightLlt;
    private TextView mLeftTitle;
    private TextView mRightTitle;
    private View mLeftLine;
    private View mRightLine;
    private View mLeftLlt1;
    private View mRightLlt1;
    private TextView mLeftTitle1;
    private TextView mRightTitle1;
    private View mLeftLine1;
    private View mRightLine1;
    private CustomScrollView custonScrollView;
    /**
     * Read from the activity orientation in onCreate, where it picks the full-screen or
     * translucent style. Later orientation changes only update this field.
     */
    private boolean isLandscape;
    private BaseChannelCore channelLinkCore;
    private LinearLayout mTimestamp;
    /**
     * Must be set before onViewCreated. A non-empty value makes showChannelLogo load this URL
     * instead of the official logo.
     */
    private String goldChannelLogoUrl;
    private OfficialChannelRichTop officialChannelRichTop;
    /**
     * Read in initView, so setIsCancel must be called before the view is created. True hides the
     * rich top area and skips creating it.
     */
    private boolean isCancel = false;

    public void setGoldChannelLogoUrl(String goldChannelLogoUrl) {
        this.goldChannelLogoUrl = goldChannelLogoUrl;
    }

    public void setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    private CustomScrollView.ChannelInfoListener onlistener = new CustomScrollView.ChannelInfoListener() {
        @Override
        public void onChannelInfoBackOnlistener(boolean isBack) {
            if (mBack != null && isBack) {
                mBack.setImageResource(R.drawable.icon_nav_back);
            } else if (mBack != null) {
                mBack.setImageResource(R.drawable.shortvideo_back_normal_selector);
            }

        }

        @Override
        public void onScroll(int scrollY) {
                // Layout may not be finished when the listener is set, so the geometry is measured
                // lazily on the first scroll that finds a zero value.
                if(channelTabsHeight == 0||channelTabsTop == 0){
                    channelTabsHeight = channelTabs.getHeight();
                    channelTabsTop = channelTabs.getTop();
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "scrollY  = "+scrollY+" channelTabsTop = " + channelTabsTop + " channelTabsHeight = " + channelTabsHeight);
                    }
                }
            // Example with top 400 and height 50: scrollY 420 shows the pinned row, while scrollY
            // 300 falls to the else branch and hides it. Each branch changes visibility only when
            // it differs from the current one.
            if (scrollY >= channelTabsTop && channelInfoTopTabs != null) {
                if (channelInfoTopTabs.getVisibility() == View.GONE) {
                    channelInfoTopTabs.setVisibility(View.VISIBLE);
                    return;
                }
            } else if ((scrollY < (channelTabsTop + channelTabsHeight)) && channelInfoTopTabs != null) {
                if (channelInfoTopTabs.getVisibility() == View.VISIBLE) {
                    channelInfoTopTabs.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape)
            setStyle(STYLE_NO_TITLE, R.style.fullscreen_micgragment);
        else
            setStyle(STYLE_NO_TITLE, R.style.translucent_micgragment);
        // Cached core, used for the channel state and channel info in showChannelInfo and
        // onTimestamp.
        channelLinkCore = CoreManager.getCore(BaseChannelCore.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info(TAG, "onCreateView");
        // Inflated without attaching to the container. initView must run next so every view field
        // is set before onViewCreated uses them.
        rootView = inflater.inflate(R.layout.fragment_channel_info_layout, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MLog.info(TAG, "onViewCreated");
        // Selects the left tab first, which also adds the anchor list fragment.
        changeTabStatus(0);
        showChannelInfo();
        showChannelLogo();
        // On notched full-screen devices whose brand is not HUAWEI, the left and right padding of
        // the rich top area and of the fragment container is set to the status bar height.
        if (NotchUtils.hasNotchScreen(view) && LiveUtils.isFullScreen() && !Build.BRAND.equals("HUAWEI")) {
            RelativeLayout addRichTopArea = (RelativeLayout) rootView.findViewById(R.id.add_rich_top_area);
            addRichTopArea.setPadding(ScreenUtil.getStatusBarHeight(), 0, ScreenUtil.getStatusBarHeight(), 0);
            View pageAnchor = rootView.findViewById(R.id.page_layout_anchor);
            if (pageAnchor != null) {
                pageAnchor.setPadding(ScreenUtil.getStatusBarHeight(), 0, ScreenUtil.getStatusBarHeight(), 0);
            }
        }
    }

    private void initView() {
        mBack = (ImageView) rootView.findViewById(R.id.back);
        title = (TextView) rootView.findViewById(R.id.title);
        channelTabs = (LinearLayout) rootView.findViewById(R.id.channel_tabs);
        custonScrollView = (CustomScrollView) rootView.findViewById(R.id.custon_scroll_view);
        channelInfoTopTabs = (LinearLayout) rootView.findViewById(R.id.channel_info_top_tabs);
        mLeftLlt = rootView.findViewById(R.id.llt_left);
        mRightLlt = rootView.findViewById(R.id.llt_right);
        mLeftTitle = (TextView) rootView.findViewById(R.id.title_left);
        mRightTitle = (TextView) rootView.findViewById(R.id.title_right);
        mLeftLine = rootView.findViewById(R.id.divier_left);
        mRightLine = rootView.findViewById(R.id.divier_right);
        mLeftLlt1 = rootView.findViewById(R.id.llt_left1);
        mRightLlt1 = rootView.findViewById(R.id.llt_right1);
        mLeftTitle1 = (TextView) rootView.findViewById(R.id.title_left1);
        mRightTitle1 = (TextView) rootView.findViewById(R.id.title_right1);
        mLeftLine1 = rootView.findViewById(R.id.divier_left1);
        mRightLine1 = rootView.findViewById(R.id.divier_right1);
        channelLogo = (CircleImageView) rootView.findViewById(R.id.channel_logo);
        channelTitle = (TextView) rootView.findViewById(R.id.channel_info_title);
        channelId = (TextView) rootView.findViewById(R.id.channel_id);
        mTimestamp = rootView.findViewById(R.id.channel_timestamp);
        channelDes = (TextView) rootView.findViewById(R.id.channel_des);
        // Both tab rows share this click handler; onClick maps each row's left side to tab 0 and
        // its right side to tab 1.
        mLeftLlt.setOnClickListener(this);
        mRightLlt.setOnClickListener(this);
        mLeftLlt1.setOnClickListener(this);
        mRightLlt1.setOnClickListener(this);
        mBack.setOnClickListener(this);
        custonScrollView.setChannelInfoOnlistener(onlistener);

        RelativeLayout addRichTopArea = rootView.findViewById(R.id.add_rich_top_area);
        if (isCancel) {
            addRichTopArea.setVisibility(View.GONE);
        } else {
            addRichTopArea.setVisibility(View.VISIBLE);
            // The null check keeps the rich top created only once, even if the view is inflated
            // again.
            if(officialChannelRichTop == null) {
                officialChannelRichTop = new OfficialChannelRichTop();
                officialChannelRichTop.attach(getActivity());
                officialChannelRichTop.create(getArguments(), addRichTopArea);
            }
        }
    }

    @BusEvent
    public void onWindowFocusChangedCall(FocusState state) {
        boolean hasFocus = state.getHasFocus();
            channelTabsHeight = channelTabs.getHeight();
            channelTabsTop = channelTabs.getTop();
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "onWindowFocusChangedCall channelTabsHeight = " + channelTabsHeight + " channelTabsTop = " + channelTabsTop + " hasFocus = " + hasFocus);
    }

    /**
     * Fills the header only when channel info exists and the state is In_Channel; otherwise the
     * views keep their layout defaults.
     */
    private void showChannelInfo() {
        ChannelInfo channelInfo = channelLinkCore.getCurrentChannelInfo();
        if (channelInfo != null && channelLinkCore.getChannelState() == ChannelState.In_Channel) {
            // A zero topASid falls back to topSid. For example, topASid 0 with topSid 12345 shows
            // 12345.
            long channelTopId = channelInfo.topASid == 0 ? channelInfo.topSid : channelInfo.topASid;
            channelId.setText("直播间号：" + channelTopId);
            channelTitle.setText(channelInfo.channelName);
            // A non-empty timestamp from the core shows the timestamp row with that text. An empty
            // or null value hides the row and clears the text.
            if(!TextUtils.isEmpty(CoreManager.getCore(BaseChannelCore.class).getTimestamp())){
                mTimestamp.setVisibility(View.VISIBLE);
                channelDes.setText(CoreManager.getCore(BaseChannelCore.class).getTimestamp());
            }else {
                mTimestamp.setVisibility(View.GONE);
                channelDes.setText("");
            }
        }
    }

    /**
     * Picks the logo in order: first a non-empty gold logo URL, loaded with default_portrait as
     * placeholder. Next, the official program logo, scaled to a square. Last, the bundled official
     * default logo.
     */
    private void showChannelLogo() {
        MLog.info(TAG, "#showChannelLogo goldChannelLogoUrl = %s", goldChannelLogoUrl);
        if (goldChannelLogoUrl != null && !goldChannelLogoUrl.equals("")) {
            ImageLoader2.loadImage(channelLogo, goldChannelLogoUrl, R.drawable.default_portrait);
            return;
        }
        Drawable logo = CoreManager.getCore(ChannelInfoOfficialUICore.class).getOfficialProgramLogo();
        if (channelLogo != null) {
            if (logo != null) {
                channelLogo.setImageBitmap(scaleLogo(logo));
            } else {
                channelLogo.setImageResource(R.drawable.official_defaultlogo);
            }
        }
    }

    @BusEvent
    public void onTimestamp(TimestampEvent event) {
        String timestamp = event.getTimestamp();
        if (channelLinkCore.getChannelState() == ChannelState.In_Channel) {
            if(!TextUtils.isEmpty(timestamp)){
                mTimestamp.setVisibility(View.VISIBLE);
                channelDes.setText(timestamp);
            }else {
                mTimestamp.setVisibility(View.GONE);
                channelDes.setText("");
            }
        }
    }

    /**
     * Draws the logo into a new transparent square ARGB_8888 bitmap whose side equals the source
     * width, offset vertically by (width - height) / 2. A 100x60 logo sits 20 px down, with empty
     * bands above and below. A 60x100 logo is shifted up 20 px, so 20 px are cut from its top and
     * bottom. The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
     */
    private Bitmap scaleLogo(Drawable logo) {
        BitmapDrawable bmd = (BitmapDrawable) logo;
        Bitmap bitmap = bmd.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixels = width;//无论长宽 均按照宽度进行缩放
        Bitmap target = Bitmap.createBitmap(pixels, pixels,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        if (width > height) {
            canvas.drawBitmap(bitmap, 0, (width - height) / 2, null);
        } else {
            canvas.drawBitmap(bitmap, 0, (width - height) / 2, null);
        }
        canvas.save();
        canvas.restore();
        return target;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llt_left1) {
            changeTabStatus(0);

        } else if (id == R.id.llt_right1) {
            changeTabStatus(1);
        } else if (id == R.id.llt_left) {
            changeTabStatus(0);
        } else if (id == R.id.llt_right) {
            changeTabStatus(1);
        } else if (id == R.id.back) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Adds the requested fragment under its tag only the first time, hides the other fragment and
     * shows the requested one if it already existed, all in one transaction. Fragments are only
     * added, hidden or shown here, so each keeps its state across tab switches. An unknown tag
     * commits an empty transaction.
     */
    private void showAnchorOrProgram(String tag) {
        FragmentManager childFrgamentManager = getChildFragmentManager();
        FragmentTransaction ts = childFrgamentManager.beginTransaction();
        if(tag.equals(PROGRAM_PRE_FRAGMENT)){//节目预告
            Fragment anchorFragment = childFrgamentManager.findFragmentByTag(ANCHOR_LIST_FRAGMENT);
            Fragment programFragment = childFrgamentManager.findFragmentByTag(PROGRAM_PRE_FRAGMENT);
            if(programFragment == null){
                ts.add(R.id.page_layout_anchor, ProgramPreComponent.newInstance(), PROGRAM_PRE_FRAGMENT);
            }
            if(anchorFragment != null){
                ts.hide(anchorFragment);
            }
            if(programFragment != null){
                ts.show(programFragment);
            }
        } else if (tag.equals(ANCHOR_LIST_FRAGMENT)) {
            Fragment anchorFragment = childFrgamentManager.findFragmentByTag(ANCHOR_LIST_FRAGMENT);
            Fragment programFragment = childFrgamentManager.findFragmentByTag(PROGRAM_PRE_FRAGMENT);
            if(anchorFragment == null){
                ts.add(R.id.page_layout_program, AnchorListComponent.newInstance(), ANCHOR_LIST_FRAGMENT);
            }
            if(programFragment != null){
                ts.hide(programFragment);
            }
            if(anchorFragment != null){
                ts.show(anchorFragment);
            }
        }
        // Lets a tab switch go ahead after onSaveInstanceState instead of throwing, though that
        // change may be lost on restore.
        ts.commitAllowingStateLoss();
    }


    /**
     * Position 0 highlights the left titles in both tab rows and shows the anchor list. Position 1
     * highlights the right titles, shows the program preview and reports a statistic event with
     * the user id. Any other value does nothing. Highlighting means the pressed color, fake bold
     * text and a visible divider. The other side gets the normal color and an INVISIBLE divider,
     * which still takes up its space.
     */
    private void changeTabStatus(int postion) {
        if (postion == 0) {
            mLeftTitle.setTextColor(getActivity().getResources().getColor(R.color.press_title_color));
            mRightTitle.setTextColor(getActivity().getResources().getColor(R.color.normal_title_color));
            mLeftTitle.getPaint().setFakeBoldText(true);
            mRightTitle.getPaint().setFakeBoldText(false);
            mLeftLine.setVisibility(View.VISIBLE);
            mRightLine.setVisibility(View.INVISIBLE);
            mLeftTitle1.setTextColor(getActivity().getResources().getColor(R.color.press_title_color));
            mRightTitle1.setTextColor(getActivity().getResources().getColor(R.color.normal_title_color));
            mLeftTitle1.getPaint().setFakeBoldText(true);
            mRightTitle1.getPaint().setFakeBoldText(false);
            mLeftLine1.setVisibility(View.VISIBLE);
            mRightLine1.setVisibility(View.INVISIBLE);
            showAnchorOrProgram(ANCHOR_LIST_FRAGMENT);
        } else if (postion == 1) {
            mLeftTitle.setTextColor(getActivity().getResources().getColor(R.color.normal_title_color));
            mRightTitle.setTextColor(getActivity().getResources().getColor(R.color.press_title_color));
            mLeftTitle.getPaint().setFakeBoldText(false);
            mRightTitle.getPaint().setFakeBoldText(true);
            mLeftLine.setVisibility(View.INVISIBLE);
            mRightLine.setVisibility(View.VISIBLE);
            mLeftTitle1.setTextColor(getActivity().getResources().getColor(R.color.normal_title_color));
            mRightTitle1.setTextColor(getActivity().getResources().getColor(R.color.press_title_color));
            mLeftTitle1.getPaint().setFakeBoldText(false);
            mRightTitle1.getPaint().setFakeBoldText(true);
            mLeftLine1.setVisibility(View.INVISIBLE);
            mRightLine1.setVisibility(View.VISIBLE);
            showAnchorOrProgram(PROGRAM_PRE_FRAGMENT);
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_2(LoginUtil.getUid(),"51019", "0004");
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isLandscape = false;
        onlistener = null;
        channelTabsHeight = 0;
        channelTabsTop =0;
        CoreManager.getCore(ChannelInfoOfficialUICore.class).setChannelInfoState(false);
        if(officialChannelRichTop != null) {
            officialChannelRichTop.destroy();
        }
    }

    /**
     * Delivered from the plugin_pluginunionlive bus through the binder's plugin consumer; any
     * CloseComponentEvent dismisses this popup.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType =  1)
    public void closeChannelInfoComponent(CloseComponentEvent closeEvent) {
        //收到关闭事件则关闭 Component
        dismissAllowingStateLoss();
    }

    /**
     * Created once and reused. Binding again while already bound is ignored by the binder's invoke
     * guard.
     */
    private EventBinder mChannelInfoComponentSniperEventBinder;
    @Override
    public void onEventBind() {
        super.onEventBind();
        if(mChannelInfoComponentSniperEventBinder == null) {
            mChannelInfoComponentSniperEventBinder = new ChannelInfoComponent$$EventBinder();
        }
        mChannelInfoComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinds only if a binder was created, so calling this before onEventBind is harmless.
        if(mChannelInfoComponentSniperEventBinder != null) {
            mChannelInfoComponentSniperEventBinder.unBindEvent();
        }
    }

}
