/*
 * Handles the personal info card's wan-again actions and the mic-up animation. At construction it
 * registers with CoreManagerBase and subscribes to WanAgainUnicast broadcasts, reporting a
 * statistic for each and reposting it onto EventBus. sendXoXoReq and sendPokeReq share
 * sendWanAgainReq, which posts a WanAgainEvent on success or shows a toast otherwise. Once events
 * are bound, a MicAdminEvent for the logged-in user starts a 500 ms timer. When the timer ends it
 * sends an OpenMicReq, and a reply with a non-empty url becomes an SvgaAnimationInfo posted on
 * EventBus. timerDisposable is the state shared between restarts, so a new mic event cancels a
 * pending timer.
 */
package com.garvato.core.personalinfocard;

import android.text.TextUtils;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.MicAdminEvent;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.personalinfocard.event.SvgaAnimationInfo;
import com.garvato.core.personalinfocard.event.WanAgainEvent;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @des: 个人信息浮层
 **/

@DartsRegister(dependent = PersonalInfoCardService.class)
public class PersonalInfoCardCoreImpl extends AbstractBaseCore implements EventCompat, PersonalInfoCardService {
    private static final String TAG = "PersonalInfoCardCoreImpl";

    /**
     * Subscription of the latest 500 ms mic-up timer, set in onSubscribe; stopDelayShowMicUpTimer
     * disposes it so that only the newest timer can fire.
     */
    private Disposable timerDisposable;

    /**
     * Created lazily in onEventBind and kept across bind and unbind cycles.
     */
    private EventBinder eventBinder;

    /**
     * Registration and the unicast subscription happen once per instance here, so receiving
     * broadcasts does not depend on onEventBind.
     */
    public PersonalInfoCardCoreImpl() {
        CoreManagerBase.addClient(this);
        registUnicast();
    }

    private void registUnicast() {
        receiveWanAgainUnicast();
    }

    /**
     * 用戶接收到wan again广播
     */
    private void receiveWanAgainUnicast() {
        // Each broadcast is logged and reported under 51002, with its aid as key1, before being
        // reposted.
        registerBroadcast(PersonalInfoCardPro.WanAgainUnicast.class)
                .subscribe(new Consumer<PersonalInfoCardPro.WanAgainUnicast>() {
                    @Override
                    public void accept(@NonNull PersonalInfoCardPro.WanAgainUnicast broadcast) throws Exception {
                        MLog.info(TAG, "receiveWanAgainUnicast");
                        Map<String, String> values = new HashMap<>();
                        values.put("key1", String.valueOf(broadcast.aid));
                        // wanType 1 maps to event code 0011; any other value maps to 0012.
                        String event = broadcast.wanType == 1 ? "0011" : "0012";
                        CoreManagerBase.getCore(StatisticReporter2.class)
                                .sendEventStatistic(LoginUtil.getUid(), "51002", event, values);
                        // Reposts the raw broadcast object, so subscribers listen for
                        // WanAgainUnicast itself rather than a wrapper event.
                        EventBus.getDefault().post(broadcast);
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    /**
     * Sends a WanAgainReq and reports the outcome. Result 0 posts a WanAgainEvent carrying the
     * type and the response. A non-zero result toasts the server's msg, or errorMsg when msg is
     * empty, and a request error always toasts errorMsg. The nick is set only when it is
     * non-empty; otherwise the field keeps its default.
     */
    private void sendWanAgainReq(long uid, String nick, int type, String errorMsg) {
        PersonalInfoCardPro.WanAgainReq req = new PersonalInfoCardPro.WanAgainReq();
        req.targetUid = uid;
        if (!TextUtils.isEmpty(nick)) {
            req.targetNick = nick;
        }
        req.wanType = type;
        sendEntRequest(PersonalInfoCardPro.WanAgainRsp.class, req).subscribe(new Consumer<PersonalInfoCardPro.WanAgainRsp>() {
            @Override
            public void accept(@NonNull PersonalInfoCardPro.WanAgainRsp rsp) throws Exception {
                MLog.info(TAG, "sendWanAgainReq->result:" + rsp.result);
                if (rsp.result == 0) {
                    EventBus.getDefault().post(new WanAgainEvent(type, rsp));
                } else {
                    if (!TextUtils.isEmpty(rsp.msg)) {
                        ToastUtil.showToast(rsp.msg);
                    } else {
                        ToastUtil.showToast(errorMsg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                MLog.info(TAG, "sendWanAgainReq->fail");
                ToastUtil.showToast(errorMsg);
            }
        });
    }


    /**
     * xoxo
     */
    @Override
    public void sendXoXoReq(long uid, String nick) {
        // Type 1 selects the xoxo variant; the string is the toast shown on failure.
        sendWanAgainReq(uid, nick, 1, "么么哒发送失败，请重试~");
    }

    /**
     * 戳一下
     */
    @Override
    public void sendPokeReq(long uid, String nick) {
        // Type 2 selects the poke variant, with its own failure toast.
        sendWanAgainReq(uid, nick, 2, "戳一下发送失败，请重试~");
    }

    /**
     * 监听加麦事件
     */
    @BusEvent(sync = true)
    public void channelMicStateDragAddMic(MicAdminEvent event) {
        event.getChannelInfo();
        long uid = event.getMicUid();
        long aid = event.getAdminUid();
        // Reacts only when the mic was added for the logged-in user; the admin uid is carried
        // through solely as key1 of the mic-up statistic.
        if (LoginUtil.isLogined() && LoginUtil.getUid() == uid) {
            //加麦成功，请求展示上麦动画
            startDelayShowMicupTimer(aid);
        }
    }

    /**
     * 是否看上麦动画
     */
    private void startDelayShowMicupTimer(final long aid) {
        // Disposing any earlier timer first means a second mic event within 500 ms restarts the
        // wait instead of producing two requests.
        stopDelayShowMicUpTimer();
        // timer emits a single value and then completes, so onComplete is the normal path to
        // sendMicUpReq and onNext ignores the value; callbacks arrive on the main thread.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that the next start can cancel this wait; once disposed, the
                        // timer calls neither onComplete nor onError.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //计时异常，默认给用户开启上麦展示
                        sendMicUpReq(true, aid);
                    }

                    @Override
                    public void onComplete() {
                        sendMicUpReq(true, aid);
                    }
                });
    }

    /**
     * 停止定时器
     */
    private boolean stopDelayShowMicUpTimer() {
        // Returns true only when a timer was still pending and is now disposed, and false if none
        // was started or it already ended.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * 上麦动效请求
     */
    private void sendMicUpReq(final boolean playing, final long aid) {
        // Does nothing unless the user is logged in, is not mobile-live, and has cached login user
        // info. In that case it reports 51002/0013 with aid as key1, then requests the animation
        // for the cached user's own uid and nick, not for aid.
        if (LoginUtil.isLogined()) {
            if (!CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                MLog.info(TAG, "#sendMicUpReq");
                if (CoreManagerBase.getUserCore() != null) {
                    if (CoreManagerBase.getUserCore().getCacheLoginUserInfo() != null) {
                        Map<String, String> values = new HashMap<>();
                        values.put("key1", String.valueOf(aid));
                        CoreManagerBase.getCore(StatisticReporter2.class)
                                .sendEventStatistic(LoginUtil.getUid(), "51002", "0013", values);
                        UserInfo info = CoreManagerBase.getUserCore().getCacheLoginUserInfo();
                        PersonalInfoCardPro.OpenMicReq req = new PersonalInfoCardPro.OpenMicReq();
                        req.targetUid = info.userId;
                        if (!TextUtils.isEmpty(info.nickName)) {
                            req.targetNick = info.nickName;
                        }
                        // The consumer runs on the main thread because observeOn sits upstream of
                        // it; the position of subscribeOn does not change that.
                        sendEntRequest(PersonalInfoCardPro.OpenMicRsp.class, req).observeOn(AndroidSchedulers.mainThread()).
                                subscribeOn(Schedulers.io()).subscribe(new Consumer<PersonalInfoCardPro.OpenMicRsp>() {
                                                                           @Override
                                                                           public void accept(PersonalInfoCardPro.OpenMicRsp openMicRsp) throws Exception {
                                                                               MLog.info(TAG, "sendOpenMicReq complete->url:" + openMicRsp.url + ",result:" + openMicRsp.result);
                                                                               // With playing false the reply is only logged; both
                                                                               // shown callers pass true.
                                                                               if (!playing) {
                                                                                   return;
                                                                               }
                                                                               // An animation is posted only for result 0 with a
                                                                               // non-empty url; a malformed url makes new URL
                                                                               // throw, and that exception goes to the error
                                                                               // consumer.
                                                                               if (openMicRsp.result == 0) {
                                                                                   if (!TextUtils.isEmpty(openMicRsp.url)) {
                                                                                       // Built from the url with no dynamic entity, tagged
                                                                                       // source=micup in extendInfo and sized 250 by 250
                                                                                       // with the flag set before it is posted.
                                                                                       SvgaAnimationInfo info = new SvgaAnimationInfo(new URL(openMicRsp.url), null);
                                                                                       info.addExtendInfo(SvgaAnimationInfo.SOURCE_KEY, SvgaAnimationInfo.MICUP_VALUE);
                                                                                       info.setSvgaSize(250, 250, true);
                                                                                       EventBus.getDefault().post(info);
                                                                                   }
                                                                               }
                                                                           }
                                                                       },
                                RxUtils.errorConsumer(TAG, "sendOpenMicReq error"));
                    }
                }
            }

        }

    }

    @Override
    public void onEventBind() {
        // Calls super first, then binds; the binder's guard ignores a bind that repeats without an
        // unbind in between.
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new PersonalInfoCardCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinds only if a binder was created by an earlier onEventBind.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
