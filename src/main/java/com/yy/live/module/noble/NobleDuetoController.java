/*
 * Shows a small renewal banner in the live room for the user's noble identity. It starts hidden
 * and returns an empty RelativeLayout; when logged in, it also asks the noble core for the growup
 * card. When the NobleQueryResponse arrives, it inflates the banner once and builds the tip text
 * from EntIdentity.myNobleInfo according to renewTipType, then shows or hides itself. Tapping
 * close hides the banner; tapping either text reports a statistic keyed by the flag that initData
 * chose and opens a web page. The generated binder delivers the two bus events between onEventBind
 * and onEventUnBind.
 */
package com.yy.live.module.noble;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.NobleQueryResponse;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManager;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.bean.NobleTypeBean;
import com.garvato.core.noble.NobleCoreService;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.statistic.StatisticReporter2;

public class NobleDuetoController extends AbstractViewController implements View.OnClickListener, EventCompat {

    private static final String TAG = "NobleDuetoController";

    /**
     * hiido统计使用的channel属性
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();

    private EventBinder mNobleDuetoControllerSniperEventBinder;

    /**
     * 提示文案：抵用券过期，身份即将过期或降级，特权过期
     */
    TextView tv1;
    /**
     * 去续费
     */
    TextView tv2;
    /**
     * 关闭
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            NobleDuetoController.this.hide();
        }
    };

    /**
     * Set to "1" to "4" by initData from renewTipType; while it is empty, onClick sends no
     * statistic.
     */
    private String nobleExpireFlag = "";

    @Override
    protected void onCreatePrepare(Bundle bundle) {
        super.onCreatePrepare(bundle);
        // Starts hidden; initData clears this only when it has built a tip message.
        isInitHidden = true;
    }

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        // Records the channel before the query, so clicks report the right channel even before any
        // ChannelInfoLoadEvent arrives.
        NobleDuetoController.HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(
                CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid));
        if (isLogined()) {
            CoreManager.getCore(NobleCoreService.class).queryNobelGrowupCardFromServer(LoginUtil.getUid());
        }

        // An empty container; the banner content is inflated into it later by initViews.
        return new RelativeLayout(getActivity());
    }

    @BusEvent(sync = true)
    public void onNobelGrowupCardRsp(NobleQueryResponse event) {
        event.getRsp();
        // The response only triggers a refresh, since the text is read from
        // EntIdentity.myNobleInfo. Nothing happens before the root view exists, and the layout is
        // inflated only on the first response.
        if (mRootView != null) {
            if (tv1 == null || tv2 == null) {
                initViews();
            }
            initData();
        }
    }

    private void initViews() {
        // Attaches to mRootView, so the findViewById calls below resolve inside the inflated
        // banner.
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_noble_dueto, (ViewGroup) mRootView, true);
        mRootView.setBackgroundResource(R.drawable.corner_transparent_bg);
        mRootView.setPadding(DisplayUtils2.dip2px(getActivity(), 16.0f), 0, 0, 0);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);

        findViewById(R.id.tv_close).setOnClickListener(this);
        // Applies the fixed banner size and position for the current orientation right after
        // inflation.
        onOrientationChanged(getActivity().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
    }

    private void initData() {
        // Without noble info or with a uid of 0 or less, the banner is left unchanged.
        if (EntIdentity.myNobleInfo != null && EntIdentity.myNobleInfo.uid > 0) {
            String nobleName = EntIdentity.getNobleName(EntIdentity.myNobleInfo.nobleLevel);
            // ticketPercent is the rebate percentage in the default second line; for example, 10
            // gives "续费返利10%红钻券 >".
            int intervalDays = EntIdentity.myNobleInfo.ticketPercent;
            int renewTipType = EntIdentity.myNobleInfo.renewTipType;

            MLog.info(TAG, "MPL~~~renewTipType:" + renewTipType);

            String tipMessage = "";
            String text2 = "续费返利" + intervalDays + "%红钻券 >";

            //4:抵用券今天将过期，续费返利
            if (renewTipType == 4) {
                nobleExpireFlag = "1";
                tipMessage = "您有" + EntIdentity.myNobleInfo.voucherNum + "张" + nobleName + "抵用券今天将过期，";
            }
            //即将过期或降级
            else if (renewTipType == 1) {
                int intervalDays2 = EntIdentity.myNobleInfo.toUnvalidTime;
                // toUnvalidTime is the number of days left. For example, 3 gives "…身份3天后过期，", or
                // "3天后降级，" with a keep-level hint for the new noble type. A value of 0 or less
                // means expiry today, and the line changes to a diamond voucher offer for the
                // noble level.
                if (intervalDays2 > 0) {
                    if (CoreManager.getCore(NobleStateManager.class) != null && CoreManager.getCore(NobleStateManager.class).isNewNobleType()) {
                        tipMessage = "您的" + nobleName + "身份" + intervalDays2 + "天后降级，";
                        text2 = "请注意保级。";
                    } else {
                        tipMessage = "您的" + nobleName + "身份" + intervalDays2 + "天后过期，";
                    }
                } else {
                    tipMessage = "您的" + nobleName + "身份今天将过期，";
                    text2 = "续费立得" + EntIdentity.getNobleDiamondByLevel(EntIdentity.myNobleInfo.nobleLevel) + "红钻券 >";
                }
                nobleExpireFlag = "2";
            }
            //特权到期
            else if (renewTipType == 3) {
                nobleExpireFlag = "3";
                tipMessage = "您的续费返利特权今天将过期，";
                text2 = "快去续费吧 >";
            }
            //已过期
            else if (renewTipType == 2) {
                // Old nobles with oldNobleStatus 1 get "我的贵族" as the second line; onClick sends
                // that text to the noble center instead of recharge.
                NobleTypeBean nobleTypeBean = CoreManager.getCore(NobleStateManager.class).getNobleTypeBean();
                MLog.info("renewTipType==2", "~~~typeBean:" + nobleTypeBean);
                if (nobleTypeBean != null && nobleTypeBean.isOldNoble == 1 && nobleTypeBean.oldNobleStatus ==
                        1) {
                    tipMessage = "您已过期，续费继续获得身份。";
                    text2 = "我的贵族";
                } else {
                    tipMessage = "您的" + nobleName + "身份已过期，";
                }
                nobleExpireFlag = "4";
            }

            // Any renewTipType other than 1 to 4 leaves the tip empty, so the banner is hidden.
            if (!StringUtils2.empty(tipMessage)) {
                tv1.setText(tipMessage);
                tv2.setText(text2);
                isInitHidden = false;
                show();
            } else {
                isInitHidden = true;
                hide();
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onOrientationChanged(boolean isLand) {
        super.onOrientationChanged(isLand);

        // Runs only once the root is attached and has RelativeLayout params; before that there is
        // nothing to adjust.
        if (mRootView != null && mRootView.getParent() != null) {
            if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) mRootView.getLayoutParams());
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // The size and position are the same in both orientations: 240 × 44 dp, centred,
                // 66 dp above the parent's bottom.
                lp.bottomMargin = (int) com.yy.mobile.util.DisplayUtils2.convertDpToPixel(66.0f, getActivity());
                lp.height = (int) com.yy.mobile.util.DisplayUtils2.convertDpToPixel(44.0f, getActivity());

                lp.width = (int) com.yy.mobile.util.DisplayUtils2.convertDpToPixel(240.0f, getActivity());

                mRootView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close view hides the banner; tv1 and tv2 both report and navigate.
        if (v.getId() == R.id.tv_close) {
            hide();
        } else {
            // Each flag maps to event "51010" with ids "0011" to "0014"; for example, renewTipType
            // 1 sets flag "2", which sends "0012".
            if (nobleExpireFlag != null && !nobleExpireFlag.equals("")) {
                if (nobleExpireFlag.equals("1")) {
                    CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil
                            .getUid(), "51010", "0011", HIIDO_CHANNEL_PROPERTY);
                } else if (nobleExpireFlag.equals("2")) {
                    CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51010",
                            "0012", HIIDO_CHANNEL_PROPERTY);
                } else if (nobleExpireFlag.equals("3")) {
                    CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51010",
                            "0013", HIIDO_CHANNEL_PROPERTY);
                } else if (nobleExpireFlag.equals("4")) {
                    CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51010",
                            "0014", HIIDO_CHANNEL_PROPERTY);
                }
            }

            //skip to Web
            String url = EntIdentity.appendUrlParams(
                    "请注意保级。".equals(tv2.getText()) || "我的贵族".equals(tv2.getText()) ? EntIdentity.WebEntry
                            .noble_center : EntIdentity.WebEntry.channelNobleRecharge, CoreManager
                            .getChannelLinkCore()
                            .getCurrentTopMicId
                                    (), CoreManager
                            .getChannelLinkCore()
                            .getCurrentChannelInfo().topSid, CoreManager.getChannelLinkCore()
                            .getCurrentChannelInfo()
                            .subSid, LoginUtil.getUid());
            // The target URL depends on tv2's text: "请注意保级。" and "我的贵族" lead to the noble center,
            // and every other text leads to channel noble recharge. The top mic id, top and sub
            // channel ids and uid are passed to appendUrlParams. Navigation is skipped when the
            // navigation API is absent.
            if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
            }
        }

    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        ChannelInfo info = event.getInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onJoinChannelSuccess]");
        }
        // Keeps the statistics property on the channel just joined, so later clicks report it.
        NobleDuetoController.HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(info.topSid));
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; its own flag prevents binding twice.
        if (mNobleDuetoControllerSniperEventBinder == null) {
            mNobleDuetoControllerSniperEventBinder = new NobleDuetoController$$EventBinder();
        }
        mNobleDuetoControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mNobleDuetoControllerSniperEventBinder != null) {
            // Nothing to release if binding never happened.
            mNobleDuetoControllerSniperEventBinder.unBindEvent();
        }
    }
}
