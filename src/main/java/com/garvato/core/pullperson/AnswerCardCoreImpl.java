/*
 * Tracks the answer-card activity for the current channel. It receives pushed protocol messages
 * and parses state pushes into an AnswerCardEntity on an IO thread. Notices are forwarded as JSON
 * payloads on the live bus, and it also sends report and query requests. mState moves to RUNNING
 * on any notice, to START when a parsed state is successful and shown, and back to END on reset or
 * channel leave. resetGeneration, guarded by the instance lock, lets a reset discard any state
 * parse that began before it.
 */
package com.garvato.core.pullperson;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.LiveBusHolder;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.utils.CommonParamUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 答题卡协议处理
 *
 */

@DartsRegister(dependent = AnswerCardService.class)
public class AnswerCardCoreImpl extends AbstractBaseCore implements EventCompat, AnswerCardService {

    public static String TAG = "AnswerCardCoreImpl";

    /**
     * Last parsed state push. It is null until one arrives, after an empty push and after any
     * reset. It is read by getAnswerCardState and by requestUserInviteImage.
     */
    AnswerCardEntity cardEntity;
    private EventBinder eventBinder;
    /**
     * Set to 0 when an invite-image request starts and to 1 by cancelShowAnswerCardShare. The
     * response handler picks ShareNoticeEvent 0 or 1 from it.
     */
    public int shareDismissed = 0;
    /**
     * Holds one of START, RUNNING or END from AnswerCardStateEventArgs, starting at END.
     */
    int mState = AnswerCardStateEventArgs.END;
    /**
     * Counts resets of the card state; guarded by this.
     */
    private int resetGeneration = 0;

    /**
     * Joins the core manager and registers the pull-person protocol parsers, so that pushed
     * messages can reach onReceive as typed PullPersonProtocols objects.
     */
    public AnswerCardCoreImpl() {
        CoreManagerBase.addClient(this);
        // 注册协议解析
        PullPersonProtocols.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        // Only messages whose max type is the pull-person service are handled. Within it the min
        // type picks the handler, and unmatched min types are ignored.
        TypeRangeProvider protocol = wrapper.getProtocol();
        if (protocol.getMaxType().equals(PullPersonProtocols.PullPersonServiceTypes.SERVICE_TYPE)) {
            if (protocol.getMinType().equals(PullPersonProtocols.PullPersonMessageTypes.DATA_PUSH_S)) {
                onAnswerCardStateRsp((PullPersonProtocols.DataPushS) protocol);
            } else if (protocol.getMinType().equals(PullPersonProtocols.PullPersonMessageTypes.DATA_PUSH_T)) {
                onAnswerCardNotice((PullPersonProtocols.DataPushT) protocol);
            } else if (protocol.getMinType().equals(PullPersonProtocols.PullPersonMessageTypes.DATA_PUSH_U)) {
                onAnswerCardResultNotice((PullPersonProtocols.DataPushU) protocol);
            } else if (protocol.getMinType().equals(PullPersonProtocols.PullPersonMessageTypes.SHARE_REPORT_RSP)) {
                // The share report response is only logged; no state changes.
                PullPersonProtocols.ResultRsp pacShareSuccessReportRsp = (PullPersonProtocols.ResultRsp) protocol;
                MLog.info(TAG, "PACShareSuccessReportRsp =" + pacShareSuccessReportRsp.result);
            }

        }

    }

    /**
     * 收到答题结果通知
     */
    private void onAnswerCardResultNotice(PullPersonProtocols.DataPushU dataPush) {
        MLog.info("AnswerCardCoreImpl", "->onAnswerCardResultNotice " + dataPush.data);
        pushToWeb(dataPush.data);
    }

    /**
     * 收到答题通知
     */
    private void onAnswerCardNotice(PullPersonProtocols.DataPushT dataPush) {
        MLog.info("AnswerCardCoreImpl", "->onAnswerCardNotice " + dataPush.data);
        pushToWeb(dataPush.data);
    }

    private void pushToWeb(final String data) {
        // Any notice, even one with empty data, moves the state to RUNNING. This happens on the
        // caller's thread, before the payload is posted.
        mState = AnswerCardStateEventArgs.RUNNING;
        // The post is moved to an IO thread. Empty data is dropped there, and post failures are
        // caught and logged inside the consumer.
        Observable.just(data).observeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                try {
                    if (!StringUtils2.empty(data)) {
                        LiveBusHolder.getInstance().post(new JsonPayload(data));
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        }, RxUtils.errorConsumer(TAG, "AnswerCardCoreImpl -> onAnswerCardResultNotice error"));
    }

    /**
     * 收到答题卡状态应答
     */
    private void onAnswerCardStateRsp(PullPersonProtocols.DataPushS dataPush) {
        MLog.info("AnswerCardCoreImpl", "->onAnswerCardStateRsp " + dataPush.data);
        // An empty push clears the entity at once, without bumping resetGeneration or changing
        // mState.
        if (StringUtils2.empty(dataPush.data)) {
            cardEntity = null;
            return;
        }
        // The generation is captured before parsing. If resetState or leaveCurrentChannel runs
        // while the parse is in flight, the counter moves on and the result is discarded. Example:
        // the parse captures 3, a channel leave makes the counter 4, and the late entity is
        // neither stored nor posted.
        final int generation;
        synchronized (this) {
            generation = resetGeneration;
        }
        Observable.just(dataPush.data)
                .map(new Function<String, AnswerCardEntity>() {
                    @Override
                    public AnswerCardEntity apply(String data) throws Exception {

                        if (!StringUtils2.empty(data)) {
                            AnswerCardEntity answerCardEntity = JsonParser.parseJsonObject(data, AnswerCardEntity.class);
                            if (answerCardEntity != null) {
                                // The raw JSON is kept on the entity alongside the parsed fields.
                                answerCardEntity.json = data;
                            }
                            return answerCardEntity;
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<AnswerCardEntity>() {
                    @Override
                    public void accept(AnswerCardEntity answerCardEntity) throws Exception {
                        // The stored entity is replaced before the null check, on every delivered
                        // push that no reset has overtaken.
                        synchronized (AnswerCardCoreImpl.this) {
                            if (generation != resetGeneration) {
                                return;
                            }
                            cardEntity = answerCardEntity;
                            // START is set only when result is 0 and isShow is true. Otherwise
                            // mState keeps its current value.
                            if (answerCardEntity != null && answerCardEntity.result == 0 && answerCardEntity.isShow) {
                                mState = AnswerCardStateEventArgs.START;
                            }
                        }
                        // The post happens after the lock is released, so bus handlers run without
                        // holding it.
                        if (answerCardEntity != null) {
                            try {
                                LiveBusHolder.getInstance().post(answerCardEntity);
                            } catch (Exception e) {
                                MLog.error(TAG, e);
                            }
                        }

                    }
                }, RxUtils.errorConsumer(TAG, "AnswerCardCoreImpl -> onAnswerCardStateRsp error"));

    }


    /**
     * [分享成功后 上报]
     *
     * @param Url 邀请地址
     */
    @Override
    public void requestShareSuccessReport(String Url) {

        // Nothing is sent when there is no channel link core or no current channel.
        PullPersonProtocols.ShareReportReq req = new PullPersonProtocols.ShareReportReq();

        if (CoreManagerBase.getChannelLinkCore() != null && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null) {
            ChannelInfo info = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
            req.subCid = info.subSid;
            req.topCid = info.topSid;
            req.uid = LoginUtil.getUid();
            req.url = Url;
            req.anchorUid = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            req.version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
            MLog.info(TAG, "requestWeChatLoginSuccessReport =" + req.toString());
            sendEntRequest(req);

        }

    }

    @Override
    public void queryAnswerCardState() {
        // Expects a current channel, since its topSid is read directly for the request.
        PullPersonProtocols.SimpleReportReq req = new PullPersonProtocols.SimpleReportReq();
        req.uid = LoginUtil.getUid();
        req.version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        req.topCid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid; //主频道
        sendEntRequest(req);

    }

    @Override
    public AnswerCardEntity getAnswerCardState() {

        return cardEntity;
    }


    @Override
    public void onAnswerCardClosed() {
        // Clears state under the lock first, then posts END with showNewShare false, so listeners
        // see the state already reset.
        resetState();
        LiveBusHolder.getInstance().post(new AnswerCardStateEventArgs(AnswerCardStateEventArgs.END, false));

    }

    @Override
    public int getState() {
        return mState;
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        // Performs the same reset as resetState, bumping resetGeneration so that in-flight state
        // parses are discarded.
        ChannelInfo info = event.getInfo();
        synchronized (this) {
            resetGeneration++;
            cardEntity = null;
            mState = AnswerCardStateEventArgs.END;
        }
    }

    @Override
    public void resetState() {
        synchronized (this) {
            resetGeneration++;
            cardEntity = null;
            mState = AnswerCardStateEventArgs.END;
        }
    }

    /**
     * 请求答题卡邀请图片
     */
    @Override
    public boolean requestUserInviteImage(final long time) {

        // Reset on every call, even when the method then returns false.
        shareDismissed = 0;

        // Returns false with no request when logged out, when there is no card or extend info, or
        // when a share image URL is already present. true means a request was submitted.
        if (!LoginUtil.isLogined()) {
            return false;
        }
        if (cardEntity == null) {
            return false;
        }
        if (cardEntity.extendInfo == null) {
            return false;
        }
        if (!StringUtils2.empty(cardEntity.extendInfo.shareImageUrl)) {
            //可以分享的图片已经准备好了
            return false;
        }


        // 请求超时通知
        final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                LiveBusHolder.getInstance().post(new ShareNoticeEvent(4));
            }
        };

        // Each branch removes the timeout before posting. It posts 5 when data or inviteUrl is
        // empty, 0 or 1 for a URL depending on shareDismissed, and 2 when JSON parsing throws.
        ResponseListener<String> jsonStringListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                MLog.info(TAG, "onResponse =" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String data = object.optString("data");
                    if (StringUtils2.empty(data)) {
                        YYTaskExecutor.removeTask(timeoutTask);
                        LiveBusHolder.getInstance().post(new ShareNoticeEvent(5));
                        return;
                    } else {
                        // data is itself a JSON string, so it is parsed a second time to reach
                        // inviteUrl.
                        JSONObject obj = new JSONObject(data);
                        String inviteUrl = obj.optString("inviteUrl");
                        if (!StringUtils2.empty(inviteUrl)) {
                            YYTaskExecutor.removeTask(timeoutTask);
                            if (shareDismissed == 0) {
                                LiveBusHolder.getInstance().post(new ShareNoticeEvent(0));
                            } else {
                                LiveBusHolder.getInstance().post(new ShareNoticeEvent(1));
                            }
                        } else {
                            YYTaskExecutor.removeTask(timeoutTask);
                            LiveBusHolder.getInstance().post(new ShareNoticeEvent(5));
                        }
                    }
                } catch (Throwable e) {
                    MLog.error(TAG, "onResponse error=" + e);
                    YYTaskExecutor.removeTask(timeoutTask);
                    LiveBusHolder.getInstance().post(new ShareNoticeEvent(2));
                }
            }
        };
        // A request error cancels the timeout and posts ShareNoticeEvent 3.
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "onErrorResponse =" + error);
                YYTaskExecutor.removeTask(timeoutTask);
                LiveBusHolder.getInstance().post(new ShareNoticeEvent(3));
            }
        };
        RequestParams params = CommonParamUtil.fillCommonParam();
        // The caller's time value is wrapped in a small JSON object; for example, time 1700 gives
        // {"key":"1700"}.
        params.add("data", "{\"key\":\"" + time + "\"}");
        // The timeout is scheduled before the request is submitted, so even an immediate callback
        // finds a task to remove.
        YYTaskExecutor.postToMainThread(timeoutTask, 10 * 1000L);
        HttpManager.instance().submitStringQueryRequest(MobileLiveUrls.inviteUrl, params, jsonStringListener, errorListener);
        return true;


    }




    @Override
    public void cancelShowAnswerCardShare() {

        // Only affects how the next invite response is reported. It is set back to 0 when
        // requestUserInviteImage is called again.
        shareDismissed = 1;

    }


    //event

    @Override
    public void onEventBind() {
        super.onEventBind();

        // The binder is created once and reused across later bind and unbind calls.
        if (eventBinder == null) {
            eventBinder = new AnswerCardCoreImpl$$EventBinder();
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
