/*
 * Sends login and share reports for the answer-card activity and reacts to their responses.
 * requestAnswerCardLoginReport reports at once if the user is logged in. It also subscribes to
 * UserIdEvent, so each later event sends another report from the main thread. Responses arrive
 * through onReceive: a login response with positive status becomes a VideoSizeInfo2 event, while a
 * share response is only logged. The constructor registers the PacProtocols parsers before joining
 * the core manager.
 */
package com.garvato.core.pullperson;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.VideoSizeInfo2;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.statistic.StatisticReporter2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 答题卡协议处理
 *
 */

@DartsRegister(dependent = AnswerCardReporter.class)
public class AnswerCardMainCoreImpl extends AbstractBaseCore implements EventCompat, AnswerCardReporter {

    public static String TAG = "AnswerCardCoreMainImpl";

    private EventBinder eventBinder;


    public AnswerCardMainCoreImpl() {
        PacProtocols.registerProtocols();
        CoreManagerBase.addClient(this);
    }

    /**
     * [启动登录后 上报]
     */
    public void requestLoginReport() {
        // Reports with login source 0.
        requestLoginSuccessReport(0);

    }


    /**
     * [启动登录后 上报]
     * @param from 登录来源
     */
    public void requestLoginSuccessReport(int from) {
        // The request carries the uid, the app version without its snapshot suffix, the device id
        // from StatisticReporter2 and the given source.
        PacProtocols.LoginReportReq req = new PacProtocols.LoginReportReq();
        req.uid = LoginUtil.getUid();
        req.version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        req.deviceId = CoreManagerBase.getCore(StatisticReporter2.class).getHdid();
        req.loginSource = from;
        MLog.info(TAG, "requestLoginSuccessReport from=" + from + ",v=" + req.version + ",uid=" + req.uid);
        sendEntRequest(req);

    }

    //答题卡 请求登陆状态上报
    @Override
    public void requestAnswerCardLoginReport() {
        // The logged-in check covers a login that happened before this call; the subscription
        // below covers later ones.
        if(LoginUtil.isLogined()){
            requestLoginReport();
        }
        // Every UserIdEvent triggers a report, whatever its content. Errors on this stream are
        // logged at info level.
        EventBus.getDefault().register(UserIdEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserIdEvent>() {
            @Override
            public void accept(@NonNull UserIdEvent userIdEvent) throws Exception {
                requestLoginReport();
            }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    MLog.info(TAG, " login", throwable);
                }
            });

    }

    /**
     * [分享成功后 上报]
     *
     * @param url 邀请地址
     */
    @Override
    public void requestShareSuccessReport(String url) {
        PacProtocols.ShareSuccessReportReq req = new PacProtocols.ShareSuccessReportReq();
        // Without a channel link core or a current channel, no report is sent.
        if (CoreManagerBase.getChannelLinkCore() != null && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null) {
            ChannelInfo info = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
            req.subCid = info.subSid;
            req.topCid = info.topSid;
            req.uid = LoginUtil.getUid();
            req.url = url;
            req.anchorUid = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            req.version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
            MLog.info(TAG, "requestWeChatLoginSuccessReport =" + req.toString());
            sendEntRequest(req);
        }

    }


    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider protocol = wrapper.getProtocol();
        // Only PacProtocols service messages are handled, and any other min type is ignored.
        if (protocol.getMaxType().equals(PacProtocols.PacServiceTypes.SERVICE_TYPE)) {
            if (protocol.getMinType().equals(PacProtocols.PacMessageTypes.LOGIN_REPORT_RSP)) {
                PacProtocols.LoginReportRsp rsp = (PacProtocols.LoginReportRsp) protocol;
                MLog.info(TAG, " reportRsp=" + rsp.toString());
                //status大于0时发送动画事件, 宽高由dp转换为px
                if (rsp.status > 0) {
                    // All four sizes are converted separately, and rsp.url passes through
                    // unchanged. The event goes to the default EventBus, not LiveBusHolder.
                    VideoSizeInfo2 vs = new VideoSizeInfo2(rsp.url, ScreenUtil.getInstance().dip2px(rsp.width), ScreenUtil.getInstance().dip2px(rsp.height), ScreenUtil.getInstance().dip2px(rsp.hWidth), ScreenUtil.getInstance().dip2px(rsp.hHeight));
                    EventBus.getDefault().post(vs);
                }
            } else if (protocol.getMinType().equals(PacProtocols.PacMessageTypes.SHARE_REPORT_RSP)) {
                PacProtocols.ShareSuccessReportRsp rsp = (PacProtocols.ShareSuccessReportRsp) protocol;
                MLog.info(TAG, "PACShareSuccessReportRsp =" + rsp.result);

            }

        }

    }


    //event
    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across later bind and unbind calls.
        if (eventBinder == null) {
            eventBinder = new AnswerCardMainCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
