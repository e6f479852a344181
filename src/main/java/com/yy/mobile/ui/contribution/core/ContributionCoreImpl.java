/*
 * Requests the contribution ranking from the server and turns the reply into a
 * ContributionListEvent on the plugin bus. queryContributionList sends a request with an empty
 * extend map. onReceive picks out the response by main type 0x2280 and sub type 2, copies the
 * result code, builds the top entry and one ContributionBean per rank map, then posts the event.
 * The reply handler is marked mainThread = false.
 */
package com.yy.mobile.ui.contribution.core;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DartsRegister(dependent = ContributionCore.class)
public class ContributionCoreImpl extends AbstractBaseCore implements EventCompat, ContributionCore {

    public static String TAG = "ContributionCoreImpl";
    private EventBinder eventBinder;

    public ContributionCoreImpl() {
        // Binding in the constructor subscribes the receiver as soon as the core exists, before
        // any request can be sent.
        onEventBind();
        ContributionProtocols.registerProtocols();
    }

    @BusEvent(mainThread = false)
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider protocol = protocolWrapper.getProtocol();
        // Only the response type pair 0x2280/2 matches; requests and other packets fall through.
        if (protocol.getMaxType().equals(ContributionProtocols.ContributionMainType.MAIN_TYPE)
                && protocol.getMinType().equals(ContributionProtocols.ContributionSubType.RESPONSE_TYPE)) {
            ContributionProtocols.ContributionListRsp rsp = (ContributionProtocols.ContributionListRsp) protocol;
            ContributionListEvent event = new ContributionListEvent();
            event.result = rsp.result.intValue();
            // top1 stays null when the top map is empty, so subscribers must check it.
            if (rsp.top1Info != null && rsp.top1Info.size() > 0) {
                ContributionBean top1 = new ContributionBean();
                if (rsp.top1Info.get("TOP1_UID") != null) {
                    // Long.valueOf and Integer.valueOf throw NumberFormatException on non-numeric
                    // text, which ends the handler before anything is posted.
                    top1.uid = Long.valueOf(rsp.top1Info.get("TOP1_UID"));
                }
                if (rsp.top1Info.get("TOP1_NOBLE") != null) {
                    // The top entry fills only uid, nobleLevel and nick; contributionValue,
                    // headUrl and nobleLevel2 keep their defaults.
                    top1.nobleLevel = Integer.valueOf(rsp.top1Info.get("TOP1_NOBLE"));
                }
                if (rsp.top1Info.get("TOP1_NAME") != null) {
                    top1.nick = rsp.top1Info.get("TOP1_NAME");
                }
                MLog.info(TAG, "top1:" + top1);
                event.top1 = top1;
            }
            if (rsp.rankList != null && rsp.rankList.size() > 0) {
                List<ContributionBean> rankData = new ArrayList<>();
                // One bean per map, in server order; a key missing from a map leaves that field at
                // its default.
                for (Map<String, String> stringStringMap : rsp.rankList) {
                    ContributionBean bean = new ContributionBean();
                    if (stringStringMap.get("RANK_UID") != null) {
                        bean.uid = Long.valueOf(stringStringMap.get("RANK_UID"));
                    }
                    if (stringStringMap.get("RANK_NAME") != null) {
                        bean.nick = stringStringMap.get("RANK_NAME");
                    }
                    if (stringStringMap.get("RANK_CTB") != null) {
                        // Example: RANK_CTB "1200" gives contributionValue 1200.
                        bean.contributionValue = Long.valueOf(stringStringMap.get("RANK_CTB"));
                    }
                    if (stringStringMap.get("RANK_LOGO") != null) {
                        bean.headUrl = stringStringMap.get("RANK_LOGO");
                    }
                    if (stringStringMap.get("RANK_NOBLE") != null) {
                        bean.nobleLevel = Integer.valueOf(stringStringMap.get("RANK_NOBLE"));
                    }
                    if (stringStringMap.get("RANK_NOBLE2") != null) {
                        bean.nobleLevel2 = Integer.valueOf(stringStringMap.get("RANK_NOBLE2"));
                    }
                    MLog.info(TAG, "bean:" + bean);
                    rankData.add(bean);
                }
                // The list is filled only when the reply has rank entries; an empty rankList
                // leaves it empty.
                event.rankData.clear();
                event.rankData.addAll(rankData);
            }
            // Posted even when top1 and the ranks are empty, so subscribers still receive the
            // result code.
            PluginBus.INSTANCE.get().post(event);
        }
    }

    @Override
    public void queryContributionList() {
        MLog.info(TAG, "queryContributionList");
        ContributionProtocols.ContributionListReq req = new ContributionProtocols.ContributionListReq();
        // The reply arrives later through onReceive, not as a return value.
        sendEntRequest(req);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new ContributionCoreImpl$$EventBinder();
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
