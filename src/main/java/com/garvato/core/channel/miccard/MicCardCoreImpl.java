/*
 * Queries the mic card for a channel and anchor and publishes the outcome on the plugin bus as a
 * ChannelListEvent. reqQueryMicCard builds a QueryMicCardReq and sends it through the ent core.
 * Each response it gets back clears and then re-chooses micCardUrl, the one piece of state here,
 * which getMicCardUrl reads. The constructor must run first, because it registers the protocol
 * pair that the request depends on.
 */
package com.garvato.core.channel.miccard;

import android.text.TextUtils;

import com.duowan.mobile.entlive.events.ChannelListEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DartsRegister(dependent = IMicCardCore.class)
public class MicCardCoreImpl extends AbstractBaseCore implements EventCompat, IMicCardCore {

    private static final String TAG = "MicCardCoreImpl";
    /**
     * The last URL chosen from a response. It is reset to empty by clear, by a query with anchor
     * 0, and at the start of handling each response.
     */
    private String micCardUrl = "";

    public MicCardCoreImpl() {
        CoreManagerBase.addClient(this);
        // Registers the request and response message classes, so the request built below has a
        // registered response type.
        MicCardProtocols.registerProtocols();
    }

    @Override
    public Flowable<MicCardProtocols.QueryMicCardRsp> reqQueryMicCard(long topCid, long subCid, long anchorId) {
        MLog.info(TAG, "topCid = " + topCid + " subCid = " + subCid + " anchorId = " + anchorId);
        // An anchor of 0 clears the URL and posts an empty card list straight away, at call time.
        // The request is still built and sent afterwards.
        if (anchorId == 0) {
            micCardUrl = "";
            PluginBus.INSTANCE.get().post(new ChannelListEvent(topCid, subCid, anchorId, new ArrayList<>()));
        }
        MicCardProtocols.QueryMicCardReq req = new MicCardProtocols.QueryMicCardReq();
        // Converts the long arguments to the unsigned 32-bit fields that the request serializes.
        req.topCid = Uint32.toUInt(topCid);
        req.subCid = Uint32.toUInt(subCid);
        req.anchorId = Uint32.toUInt(anchorId);
        // The doOnNext body runs for each response the Flowable emits. Its state change and event
        // post are side effects that callers get without handling anything themselves.
        return CoreManagerBase.getEntCore().sendAsFlowable(MicCardProtocols.QueryMicCardRsp.class,req)
                .doOnNext(new Consumer<MicCardProtocols.QueryMicCardRsp>() {
                    @Override
                    public void accept(MicCardProtocols.QueryMicCardRsp queryMicCardRsp) throws Exception {
                        // Clearing first keeps a URL from an earlier response from surviving a
                        // response that holds no usable card.
                        clear();
                        List<Map<Uint32, String>> maiCardInfo = queryMicCardRsp.maiCardInfo;
                        List<String> micCards = new ArrayList<>();
                        // 按等级1~5依次查找，取第一个非空的麦卡地址
                        for (int i = 1; i <= 5; i++) {
                            Uint32 curLevel = new Uint32(i);
                            for (Map<Uint32, String> maps : maiCardInfo) {
                                if(!maps.containsKey(curLevel)){
                                    continue;
                                }
                                String tmpMicCardUrl = maps.get(curLevel);
                                // The field is set before the emptiness check, so an empty value
                                // leaves micCardUrl empty and the search goes on.
                                micCardUrl = tmpMicCardUrl;
                                if(!TextUtils.isEmpty(micCardUrl)){
                                    micCards.add(micCardUrl);
                                    break;
                                }
                            }
                            // Stops at the lowest level that produced a card, so higher levels are
                            // never consulted.
                            if (!TextUtils.isEmpty(micCardUrl)){
                                break;
                            }
                        }
                        MLog.info(TAG, "micCardUrl = " + micCardUrl);
                        // The event carries the ids echoed in the response, not the call's
                        // arguments. Its list holds at most one URL.
                        PluginBus.INSTANCE.get().post(new ChannelListEvent(queryMicCardRsp.topCid.longValue(), queryMicCardRsp.subCid.longValue(), queryMicCardRsp.anchorId.longValue(),micCards));
                    }
                });
    }

    @Override
    public String getMicCardUrl() {
        return micCardUrl;
    }

    @Override
    public void clear() {
        micCardUrl = "";
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }
}
