/*
 * Backs TreasureChestPresenter with network data and event-driven bonuses for a treasure chest
 * feature. Three HTTP requests (init, pre-init and ticket status) are parsed from JSON and passed
 * to presenter callbacks. Bus events for login, channel join, subscription and gift or flower
 * sends either re-request data or grant 30 units of paused time through the presenter. Those
 * bonuses are capped per user per day by counters in CommonPref, which getCommonPref resets
 * whenever the stored day-of-month changes. The constructor binds the events and onDestroy unbinds
 * them; a paid gift also schedules a delayed refresh, and a one-shot terminate broadcast can be
 * listened for separately.
 */
package com.yy.mobile.ui.treasurechest;

import com.duowan.mobile.entlive.events.FlowerResultEvent;
import com.duowan.mobile.entlive.events.GiftResultEvent;
import com.duowan.mobile.entlive.events.PaidGiftResultEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringRequest;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.sdkwrapper.yylive.sdk.SdkAdapter;
import com.yy.mobile.ui.treasurechest.spdt.SpdtSvcGroup;
import com.yy.mobile.ui.treasurechest.spdt.SpdtTerminateProtocol;
import com.yy.mobile.ui.treasurechest.spdt.SpdtTreasureChestUrl;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.udbauth.AuthSDK;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriProvider;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.utils.CommonParamUtil;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.garvato.core.ent.protos.TypeRangeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreasureChestModule implements EventCompat {

    private static final String TAG = "TreasureChestModule";
    private TreasureChestPresenter presenter;
    private String treasureChestInitUrl;
    private String treasureChestPreInitUrl;
    /**
     * Holds at most one pending 5-second refresh, replaced on every successful paid gift and
     * disposed in onDestroy.
     */
    private Disposable countDownDisposable;
    private Disposable terminateDisposable;

    private CommonPref commonPref;
    private static final String actValidKey = "actValid";
    private static final String leftNumKey = "leftNum";
    private static final String countDownKey = "countDown";
    private static final String imageKey = "image";
    private static final String actionTypeKey = "actionType";
    private static final String svgaKey = "svga";
    private static final String onlyPicKey = "onlyPic";
    private static final String TITLE = "title";
    private static final String ACTION = "action";

    /**
     * Each prefix has the user id appended by getPrefKey, so counters and flags are stored per
     * user.
     */
    private static final String dateKeyPrefix = "treasure_chest_date_";
    private static final String subscribeTimeKeyPrefix = "treasure_chest_subscribe_time_";
    private static final String sendGiftTimeKeyPrefix = "treasure_chest_send_gift_time_";
    private static final String obtainTicketDialogKeyPrefix = "has_show_obtain_ticket_dialog_";
    /**
     * Caps the subscribe bonus and the gift bonus separately, at up to 10 grants each per day.
     */
    private static final int maxDailyCount = 10;

    private EventBinder eventBinder;

    /**
     * The presenter is assigned before onEventBind, so a synchronous event delivered during
     * binding already finds it set.
     */
    TreasureChestModule(TreasureChestPresenter presenter) {
        this.presenter = presenter;
        onEventBind();
        treasureChestInitUrl = ServiceLocator.of(SpdtTreasureChestUrl.class).getInitUrl();
        treasureChestPreInitUrl = ServiceLocator.of(SpdtTreasureChestUrl.class).getPreInitUrl();
    }

    public void onDestroy() {
        onEventUnBind();
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }

    /**
     * The init URL goes through getUrl to add uid, hdid and ticket. A non-zero "code" is ignored
     * without notifying the presenter, and missing fields fall back to the opt defaults (false or
     * 0).
     */
    void sendInitRequest() {
        sendRequest(getUrl(treasureChestInitUrl), 2, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    MLog.info(TAG, "sendInitRequest response = " + json.toString());
                    if (json.optInt("code") != 0) {
                        return;
                    }
                    JSONObject jsonData = json.optJSONObject("data");
                    boolean isActValid = jsonData.optBoolean(actValidKey);
                    int leftNum = jsonData.optInt(leftNumKey);
                    int countDownTime = jsonData.optInt(countDownKey);
                    presenter.onInitResponse(isActValid, leftNum, countDownTime);
                } catch (JSONException e) {
                    MLog.error(TAG, "sendInitRequest: exception = %s", e.toString());
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "sendInitRequest: error = %s", error.toString());
            }
        });
    }

    /**
     * Unlike init, this URL is sent without the user parameters. Only the first element of the
     * "data" array is used; an empty array makes getJSONObject(0) throw, which is reported through
     * onPreInitError.
     */
    void sendPreInitRequest() {
        sendRequest(treasureChestPreInitUrl, 2, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    MLog.info(TAG, "sendPreInitRequest response = " + json.toString());
                    if (json.optInt("code") != 0) {
                        return;
                    }
                    JSONArray jsonArray = json.optJSONArray("data");
                    JSONObject jsonData = jsonArray.getJSONObject(0);
                    String image = jsonData.optString(imageKey);
                    String svga = jsonData.optString(svgaKey);
                    int actionType = jsonData.optInt(actionTypeKey);
                    String action = jsonData.optString(ACTION);
                    int onlyPic = jsonData.optInt(onlyPicKey);
                    String title = jsonData.optString(TITLE);
                    presenter.onTreasureChestInfo(image, svga, actionType, action, onlyPic, title);
                } catch (JSONException e) {
                    MLog.error(TAG, "sendPreInitRequest: exception = %s", e.toString());
                    presenter.onPreInitError();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "sendPreInitRequest: error = %s", error.getLocalizedMessage());
                presenter.onPreInitError();
            }
        });
    }

    /**
     * Skipped once the flag for today is set; getCommonPref clears the flag on a new day, so the
     * request can run again then.
     */
    void sendTicketStatusRequest() {
        if (getCommonPref().getBoolean(getPrefKey(obtainTicketDialogKeyPrefix), false)) {
            return;
        }
        sendRequest(UriProvider.PayActivityStatusUrl + "ticket=" +
                AuthSDK.getToken(SdkAdapter.udbAppId), 2, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    MLog.info(TAG, "sendTicketStatusRequest response = " + json.toString());
                    if (json.optInt("code") != 0) {
                        return;
                    }
                    presenter.onTicketStatusResponse2();
                    // The flag is stored only after a code-0 response, so failed or rejected
                    // attempts are retried on the next call.
                    getCommonPref().putBoolean(getPrefKey(obtainTicketDialogKeyPrefix), true);
                } catch (JSONException e) {
                    MLog.error(TAG, "sendTicketStatusRequest: exception = %s", e.toString());
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "sendTicketStatusRequest: error = %s", error.getLocalizedMessage());
            }
        });
    }

    /**
     * Example: url "base?", uid 42, hdid H and token T give "base?uid=42&&hdid=H&&ticket=T". The
     * doubled ampersands are written literally.
     */
    private String getUrl(String url) {
        return String.format(Locale.CHINA, "%suid=%d&&hdid=%s&&ticket=%s",
                url,
                LoginUtil.getUid(),
                CoreManagerBase.getCore(StatisticReporter2.class).getHdid(),
                AuthSDK.getToken(SdkAdapter.udbAppId));
    }

    /**
     * Example: dateKeyPrefix with uid 42 gives "treasure_chest_date_42".
     */
    private String getPrefKey(String key) {
        return key + LoginUtil.getUid();
    }

    /**
     * Every pref read and write goes through here, so the day check runs before any counter is
     * used.
     */
    private CommonPref getCommonPref() {
        if (commonPref == null) {
            commonPref = CommonPref.getInstance();
        }
        // The -1 default forces a reset the first time. Only the day of the month is compared, so
        // a last use on the 5th of one month and a current use on the 5th of the next month do not
        // trigger a reset.
        if (commonPref.getInt(getPrefKey(dateKeyPrefix), -1) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            commonPref.putInt(getPrefKey(dateKeyPrefix), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            commonPref.putInt(getPrefKey(subscribeTimeKeyPrefix), 0);
            commonPref.putInt(getPrefKey(sendGiftTimeKeyPrefix), 0);
            commonPref.putBoolean(getPrefKey(obtainTicketDialogKeyPrefix), false);
        }
        return commonPref;
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        MLog.info(TAG, "onLoginSucceed sendInitRequest");
        // The presenter decides which requests to send; this handler only triggers the refresh.
        presenter.requestData();
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        MLog.info(TAG, "onJoinChannelSuccess sendPreInitRequest");
        presenter.requestData();
        // Clearing both flags on every channel join lets each new channel visit earn one subscribe
        // bonus and one gift bonus again, within the daily caps.
        presenter.setHasSubscribe(false);
        presenter.setPendingSubscribe(false);
    }

    @BusEvent(sync = true)
    public void onSubscribeResult(SubscribeResult event) {
        // Failed subscriptions are ignored. hasSubscribe limits the bonus to one per channel
        // visit.
        if (event.getSuccess()) {
            MLog.info(TAG, "onSubscribeResult: hasSubscribe = " + presenter.isHasSubscribe());
            if (presenter.isHasSubscribe()) {
                return;
            }
            int subscribeTime = getCommonPref().getInt(getPrefKey(subscribeTimeKeyPrefix), 0);
            // Example: a stored count of 9 grants the bonus and stores 10; any later success that
            // day stops here, although hasSubscribe is still left false.
            if (subscribeTime < maxDailyCount) {
                presenter.addPausedTime(30L);
                getCommonPref().putInt(getPrefKey(subscribeTimeKeyPrefix), subscribeTime + 1);
                presenter.setHasSubscribe(true);
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onSendPaidGift(PaidGiftResultEvent event) {
        if (event.mResultCode == 0) {
            MLog.info(TAG, "onSendPaidGift() invoke");
            onSendGiftResponse();
            // The refresh is scheduled only when the presenter is in paid-gift mode. Disposing the
            // previous timer first means several gifts within 5 seconds produce a single refresh,
            // 5 seconds after the last one.
            if (presenter.isPaidGift()) {
                if (countDownDisposable != null) {
                    countDownDisposable.dispose();
                }
                //送礼物之后延迟5s再进行刷新
                countDownDisposable = Observable.timer(5L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                presenter.refreshData();
                            }
                        });
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onSendFreeGiftWithError(GiftResultEvent event) {
        // The result code is logged even for failed sends; only code 0 counts toward the bonus.
        MLog.info(TAG, "onSendFreeGiftWithError()" + event.mResultCode);
        if (event.mResultCode == 0) {
            MLog.info(TAG, "onSendFreeGiftWithError() invoke");
            onSendGiftResponse();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onFlowerSendResult(FlowerResultEvent event) {
        // FlowerResultEvent reports its outcome in mResult rather than mResultCode.
        if (event.mResult == 0) {
            MLog.info(TAG, "onFlowerSendResult() invoke");
            onSendGiftResponse();
        }
    }

    /**
     * Shared by paid gifts, free gifts and flowers, so any one of them can claim the single gift
     * bonus allowed per channel visit. Its counter is separate from the subscribe counter but uses
     * the same cap.
     */
    private void onSendGiftResponse() {
        MLog.info(TAG, "onSendGiftResponse: hasSendGift = " + presenter.isPendingSubscribe());
        // pendingSubscribe is set after the first grant and is cleared only by
        // onJoinChannelSuccess.
        if (presenter.isPendingSubscribe()) {
            return;
        }
        int sendGiftTime = getCommonPref().getInt(getPrefKey(sendGiftTimeKeyPrefix), 0);
        if (sendGiftTime < maxDailyCount) {
            presenter.addPausedTime(30L);
            getCommonPref().putInt(getPrefKey(sendGiftTimeKeyPrefix), sendGiftTime + 1);
            presenter.setPendingSubscribe(true);
        }
    }

    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent event) {
        // Unlike the other handlers here, this one is not declared sync.
        presenter.onChatInputSwitch(event.getChatInputSwitch());
    }

    private void sendRequest(String url, int retryCount, ResponseListener<String> responseListener, ErrorListener errorListener) {
        // the ticket is an auth token, keep it out of the log
        MLog.info(TAG, "sendRequest: url = %s", url == null ? null : url.replaceAll("ticket=[^&]*", "ticket=***"));
        // Common query parameters are appended to the given URL before sending.
        String urlWithQueryString = HttpManager.getUrlWithQueryString(url, CommonParamUtil.fillCommonParam());
        StringRequest request = new StringRequest<>(HttpManager.instance().getCache(), urlWithQueryString, responseListener, errorListener);
        // Listeners run on the UI thread, so they call the presenter directly without switching
        // threads.
        request.setRunOnUIThread(true);
        // The retry count comes from the callers, which all pass 2 here, with a 7500 ms timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, retryCount, 1.0F));
        HttpManager.instance().submitRequest(request);
    }

    /**
     * Joins the group first, then takes only the first matching broadcast; firstOrError ends the
     * subscription after that item. An empty stream or an error is passed to the RxUtils error
     * consumer. The listener is called on the main thread.
     */
    void listenTerminateBroadcast(final Consumer<TypeRangeProvider> listener) {
        ServiceLocator.of(SpdtSvcGroup.class).joinGroup2();
        terminateDisposable = CoreManagerBase.getEntCore().registerBroadcast(ServiceLocator.of(SpdtTerminateProtocol.class).getProtocolClass())
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TypeRangeProvider>() {
                    @Override
                    public void accept(TypeRangeProvider broadcast) throws Exception {
                        MLog.info(TAG, "receive terminate broadcast: " + broadcast);
                        listener.accept(broadcast);
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    /**
     * Leaves the group and stops waiting for the broadcast, if one is still pending.
     */
    void leaveTerminateBroadcast() {
        ServiceLocator.of(SpdtSvcGroup.class).leaveGroup2();
        if (terminateDisposable != null) {
            terminateDisposable.dispose();
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused, and its own compareAndSet turns repeated binds
        // into no-ops while bound.
        if (eventBinder == null) {
            eventBinder = new TreasureChestModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if no binder was ever created.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
