/*
 * Picks common function notices out of the protocol event stream, parses each payload as JSON on
 * an IO thread, and posts a NoticeTag with its tag name, type and content object on the main
 * thread. The constructor binds events and registers the notice protocols itself, so each instance
 * starts receiving as soon as it is built.
 */
package com.garvato.core.comfunctionnotice;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.protos.TypeRangeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息接管类
 */
@DartsRegister(dependent = ComFunctionNoticeCore.class)
public class CommonFuncNoticeImpl extends AbstractBaseCore implements EventCompat, ComFunctionNoticeCore {

    private static final String TAG = "CommonFuncNoticeImpl";
    private EventBinder eventBinder;

    public CommonFuncNoticeImpl() {
        // Because the constructor binds, a later onEventBind call reuses the same binder, whose
        // compareAndSet stops a second subscription.
        onEventBind();
        ComFunctionNoticeProtocols.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider decode = event.getProtocol();
        // Only this service id and command id pair passes; the cast below depends on that pair
        // having been decoded as ComFunctionNoticeMessage.
        if (decode.getMaxType().equals(ComFunctionNoticeProtocols.ServiceIds.SERVICE_ID) && decode.getMinType().equals(ComFunctionNoticeProtocols.CommandIds.COMMAND_ID)) {
            receiveComFunctionNotice((ComFunctionNoticeProtocols.ComFunctionNoticeMessage) decode);
        }
    }

    private void receiveComFunctionNotice(ComFunctionNoticeProtocols.ComFunctionNoticeMessage message) {
        // Parsing runs on Schedulers.io() to keep JSON work off the delivering thread, and the
        // result is switched to the main thread before posting.
        Observable.just(message).observeOn(Schedulers.io()).map(new Function<ComFunctionNoticeProtocols.ComFunctionNoticeMessage, JSONObject>() {
            @Override
            public JSONObject apply(ComFunctionNoticeProtocols.ComFunctionNoticeMessage proto) throws Exception {
                JSONObject root;
                try {
                    // Malformed data is logged here and then passed on to the error consumer.
                    root = new JSONObject(proto.data);
                } catch (JSONException e) {
                    root = null;
                    MLog.error(TAG, "json error =" + e);
                    // After the rethrow the success consumer never runs, so no NoticeTag is posted
                    // for a payload that does not parse.
                    throw e;
                }
                return root;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject json) throws Exception {
                // Missing keys take optString's and optInt's defaults, and a missing content
                // object is passed as null inside the NoticeTag.
                if (json != null) {
                    String tn = json.optString("tagName");
                    int type = json.optInt("type");
                    MLog.info(TAG, "tn=" + tn + ",ty=" + type);
                    EventBus.getDefault().post(new NoticeTag(tn, type, json.optJSONObject("content")));
                }
            }
        }, RxUtils.errorConsumer(TAG));
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new CommonFuncNoticeImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The constructor has already created the binder, so this check only matters if that
        // creation step is skipped.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }

    }
}
