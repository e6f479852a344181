/*
 * Implements the side-bar function service. Construction registers the instance as a core client,
 * registers the query protocol pair and seeds two local tags. querySildeBizFunctions only sends a
 * request. The reply arrives later through the event bus at onReceive, which replaces the cached
 * entry list and then posts a finished event. Readers get shallow copies of the entry list and the
 * tag list, so changes they make to those lists do not touch the cache.
 */
package com.garvato.core.slidefunctions;

import android.text.TextUtils;

import com.duowan.mobile.entlive.events.BizeFunctionsFinishedEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 两端App侧滑栏功能提供静态接口实现
 */
@DartsRegister(dependent = SlideBizFunctions.class)
public class SlideBizFunctionsImpl extends AbstractBaseCore implements EventCompat, SlideBizFunctions {
    private static final String TAG = "SlideBizFunctionsImpl";

    /**
     * Holds the last non-empty list from a successful reply; it starts empty and is cleared only
     * when it is being replaced.
     */
    private ArrayList<SlideBizInfo> slideBizInfos = new ArrayList<SlideBizInfo>();
    /**
     * Filled only through addLocalSlideBizTag, so it never holds an empty string or a duplicate.
     */
    private ArrayList<String> localTags = new ArrayList<String>();

    private EventBinder eventBinder;

    public SlideBizFunctionsImpl() {
        CoreManager.addClient(this);
        SlideBizFunctionsProtocol.registerProtocols();
        addLocalSlideBizTag(SlideBizTags.weekTaskEntry);
        addLocalSlideBizTag(SlideBizTags.turnTableEntry);
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider baseProtocol = protocolWrapper.getProtocol();
        if (baseProtocol == null) {
            return;
        }
        // Every ProtocolWrapper on the bus reaches this handler, so replies are picked out by max
        // type 171 and then min type 2 before the cast.
        if (baseProtocol.getMaxType().equals(SlideBizFunctionsProtocol.MaxType.maxTypeValue)) { // 先判断 maxType.
            if (baseProtocol.getMinType().equals(SlideBizFunctionsProtocol.MinType.rspMinType)) {
                SlideBizFunctionsProtocol.QuerySlideBizRsp rsp = (SlideBizFunctionsProtocol.QuerySlideBizRsp)baseProtocol;
                // A non-zero result, a missing body or an empty list leaves the previous entries
                // in place and posts no event.
                if(rsp.response != null && rsp.response.result == 0 && rsp.response.infos != null && rsp.response.infos.size() > 0) {
                    slideBizInfos.clear();
                    slideBizInfos.addAll(rsp.response.infos);

                    // Posted only after the list is replaced, so listeners that call
                    // getSlideBizInfoList see the new entries.
                    PluginBus.INSTANCE.get().post(new BizeFunctionsFinishedEvent());

                    MLog.info(TAG, slideBizInfos.toString());
                }
            }
        }
    }

    @Override
    public void querySildeBizFunctions(long topCid, long subCid, String moduleFlag) {
        SlideBizFunctionsProtocol.QuerySlideBizReq req = new SlideBizFunctionsProtocol.QuerySlideBizReq();
        req.topCid = new Uint32(topCid);
        req.subCid = new Uint32(subCid);
        // Platform is fixed at 2, and the request serializer writes the literal 2 rather than
        // reading this field.
        req.platform = new Uint32(2);
        BasicConfig config = BasicConfig.getInstance();
        req.version = VersionUtils.getLocalVer(config.getAppContext()).getVersionNameWithoutSnapshot();
        req.moduleFlag = moduleFlag;
        sendEntRequest(req);
    }

    @Override
    public List<SlideBizInfo> getSlideBizInfoList() {
        // clone makes a new list, but the SlideBizInfo elements are shared with the cache.
        return (ArrayList<SlideBizInfo>)slideBizInfos.clone();
    }

    @Override
    public List<String> getLocalSlideBizTagList() {
        return (ArrayList<String>)localTags.clone();
    }

    @Override
    public void addLocalSlideBizTag(String tag) {
        if(TextUtils.isEmpty(tag)){
            return;
        }

        if (!localTags.contains(tag)){
            localTags.add(tag);
        }
    }

    @Override
    public boolean containsLocalSlideBizTag(String tag) {
        return localTags.contains(tag);
    }

    @Override
    public void removeLocalSlideBizTag(String tag) {
        // Removing a tag that is absent does nothing.
        if(localTags.contains(tag)){
            localTags.remove(tag);
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused on later binds.
        if (eventBinder == null) {
            eventBinder = new SlideBizFunctionsImpl$$EventBinder();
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
