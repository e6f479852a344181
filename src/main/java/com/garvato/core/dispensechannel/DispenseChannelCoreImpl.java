/*
 * Sends channel-type requests and turns their answers into a ShareDetailEvent. requestChannelType
 * builds a ChannelTypeRequest and sends it through the ent core. The generated binder delivers
 * each incoming ProtocolWrapper to onReceive, which keeps only channel-type responses and hands
 * them to onReceiveRequestChannelType for posting on the plugin bus. onEventBind has to run before
 * any response can reach this class, and the constructor registers the protocol classes before
 * that.
 */
package com.garvato.core.dispensechannel;

import com.duowan.mobile.entlive.events.ShareDetailEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.TimeoutRetryPolicy;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.Map;

@DartsRegister(dependent = DispenseChannelCore.class)
public class DispenseChannelCoreImpl extends AbstractBaseCore implements EventCompat, DispenseChannelCore {

    private EventBinder eventBinder;

    public DispenseChannelCoreImpl(){
        CoreManagerBase.addClient(this);
        // Registers the request and response classes so incoming packets of this main type can be
        // decoded as ChannelTypeResponse, which onReceive later casts to.
        DispenseChannelProtocol.registerProtocols();
    }

    @Override
    public void requestChannelType(String topCid, String subCid, Map<String, String> extendInfo) {
        DispenseChannelProtocol.ChannelTypeRequest req = new DispenseChannelProtocol.ChannelTypeRequest();
        req.topCid = topCid;
        req.subCid = subCid;
        // A null map keeps the request's own empty HashMap; a non-null map is used as is, so the
        // caller's map itself also receives the isAnonymous entry below.
        if (extendInfo != null) {
            req.extendInfo = extendInfo;
        }
        if(LoginUtil.isLogined()){
            req.extendInfo.put("isAnonymous", "0");
        } else {
            req.extendInfo.put("isAnonymous", "1");
        }
        CoreManagerBase.getEntCore().send(req, new TimeoutRetryPolicy(5000, 2, 0.5f));
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider base = protocolWrapper.getProtocol();
        // Packets of other main types arrive on this same bus, so they are dropped here before the
        // sub type is checked.
        if (base.getMaxType() != DispenseChannelProtocol.MainType.channelMainType) {
            return;
        }
        if (base.getMinType().equals(DispenseChannelProtocol.SubType.responseSubType)) {
            DispenseChannelProtocol.ChannelTypeResponse response = (DispenseChannelProtocol.ChannelTypeResponse) base;
            onReceiveRequestChannelType(response);
        }
    }

    public void onReceiveRequestChannelType(DispenseChannelProtocol.ChannelTypeResponse response) {
        String topCid = response.topCid;
        String subCid = response.subCid;
        String topName = response.topName;
        String subName = response.subName;
        int type = response.type.intValue();
        long uid = response.uid.longValue();
        Map<String, String> extendInfo = response.extendInfo;

        PluginBus.INSTANCE.get().post(new ShareDetailEvent(topCid, subCid, topName, subName, type, uid, extendInfo));
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused on later binds.
        if (eventBinder == null) {
            eventBinder = new DispenseChannelCoreImpl$$EventBinder();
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
