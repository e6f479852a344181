/*
 * Keeps an in-memory cache of AuthV values per uid and answers queries from it, sending a server
 * request only for uids not yet cached. Results go out on the event bus as AuthVerifyResult.
 * Cached hits are posted at once, and server answers are posted from onReceive after they are
 * stored in the cache. onReceive is fed by the binder created in onEventBind, so responses are
 * handled only while events are bound.
 */
package com.garvato.core.authv;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AuthVerifyResult;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@DartsRegister(dependent = IAuthVCore.class)
public class IAuthVCoreImpl extends AbstractBaseCore implements EventCompat, IAuthVCore {

    private static final String TAG = "IAuthVCoreImpl";

    /**
     * Maps each uid to its AuthV value. Only onReceive fills it and nothing here evicts entries,
     * so they last for the life of this object.
     */
    private HashMap<Long, Uint32> authVInfoMap = new HashMap();
    private EventBinder eventBinder;

    /**
     * Registers the protocol pairing at construction, so responses can be decoded before any query
     * is sent.
     */
    public IAuthVCoreImpl() {
        authVInfoMap.clear();
        CoreManager.addClient(this);
        AuthVProtocols.registerProtocols();
    }

    /**
     * Returns null for uids never seen, which querySingerAuthVInfo treats as not cached.
     */
    public Uint32 getAuthVInfo(long uid) {
        if (authVInfoMap != null)
            return authVInfoMap.get(uid);
        return null;
    }

    /**
     * 查询主播是否是官V认证
     *
     * @param uid       主播uid
     * @param extendMap 扩展字段信息
     */
    @Override
    public void querySingerAuthVInfo(long uid, Map<String, String> extendMap) {
        // Zero and negative uids are logged and ignored. A valid uid is wrapped in a one-item list
        // and passed to the list overload, so it uses the same cache path.
        if (uid <= 0) {
            MLog.error(TAG, "uid = " + uid);
            return;
        }

        List<com.yy.mobile.yyprotocol.core.Uint32> uidList = new ArrayList<com.yy.mobile.yyprotocol.core.Uint32>();
        uidList.add(new Uint32(uid));
        querySingerAuthVInfo(uidList, extendMap);
    }

    /**
     * 查询主播是否是官V认证
     *
     * @param uidList   需要查询官V认证的主播uids
     * @param extendMap 扩展字段信息
     */
    @Override
    public void querySingerAuthVInfo(List<Uint32> uidList, Map<String, String> extendMap) {
        if (uidList != null && uidList.size() > 0) {

            // 优先查询缓存信息
            List<Uint32> noCachedList = new ArrayList();
            HashMap<Long, Uint32> authVDataMap = new HashMap();
            // Splits the uids by cache state. For example, with [1, 2, 3] and only 2 cached, 2
            // goes into authVDataMap while 1 and 3 go into noCachedList.
            for (int i = 0; i < uidList.size(); i++) {
                Uint32 authV = getAuthVInfo(uidList.get(i).longValue());
                if (authV != null) {
                    authVDataMap.put(uidList.get(i).longValue(), authV);
                } else {
                    noCachedList.add(uidList.get(i));
                }
            }

            // 优先通知缓存信息
            if (authVDataMap.size() > 0) {
                AuthVerifyResult authVerifyResult = new AuthVerifyResult(0, authVDataMap, extendMap);
                EventBus.getDefault().post(authVerifyResult);
            }

            // 查询非缓存数据
            if (noCachedList.size() > 0) {
                AuthVProtocols.QuerySingersAuthVReq req = new AuthVProtocols.QuerySingersAuthVReq();
                // When extendMap is null, extendInfo keeps its default empty map, so the request
                // still packs a map.
                req.uids = noCachedList;
                if (extendMap != null) {
                    req.extendInfo = extendMap;
                }
                sendEntRequest(req);
            }
        } else {
            // A null or empty list is only logged.
            MLog.error(TAG, "uidList = " + uidList);
        }
    }

    /**
     * 直接请求服务器,不做缓存信息处理
     *
     * @param uid       主播uid
     * @param extendMap 扩展字段信息
     */
    @Override
    public void querySingerAuthVFromServer(long uid, Map<String, String> extendMap) {
        // Uses the same uid check as querySingerAuthVInfo but skips the cache lookup and always
        // sends; the reply still updates the cache in onReceive.
        if (uid <= 0) {
            MLog.error(TAG, "uid = " + uid);
            return;
        }
        List<com.yy.mobile.yyprotocol.core.Uint32> uidList = new ArrayList<com.yy.mobile.yyprotocol.core.Uint32>();
        uidList.add(new Uint32(uid));
        AuthVProtocols.QuerySingersAuthVReq req = new AuthVProtocols.QuerySingersAuthVReq();
        req.uids = uidList;
        if (extendMap != null) {
            req.extendInfo = extendMap;
        }
        sendEntRequest(req);
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        // Every ProtocolWrapper on the bus arrives here. Only the AuthV response type pair is
        // handled and all other protocols are ignored.
        TypeRangeProvider provider = protocolWrapper.getProtocol();
        if (provider.getMaxType().equals(AuthVProtocols.AuthVMaxTypes.maxType) && provider.getMinType().equals(AuthVProtocols.AuthVMinTypes.rspMinType)) {
            AuthVProtocols.IAuthVRsp rsp = (AuthVProtocols.IAuthVRsp) provider;
            HashMap<Long, Uint32> authVDataMap = new HashMap();
            // Each returned entry goes into this result and also overwrites the cache, so later
            // queries for these uids are answered locally.
            if (rsp.authData != null && rsp.authData.size() > 0) {
                Iterator<Map.Entry<com.yy.mobile.yyprotocol.core.Uint32, com.yy.mobile.yyprotocol.core.Uint32>> iterator = rsp.authData.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<com.yy.mobile.yyprotocol.core.Uint32, com.yy.mobile.yyprotocol.core.Uint32> entry = iterator.next();
                    authVDataMap.put(entry.getKey().longValue(), entry.getValue());
                    authVInfoMap.put(entry.getKey().longValue(), entry.getValue());
                }
            }
            // Posted even when authData is empty, carrying the server result code so that callers
            // also see failures.
            AuthVerifyResult result = new AuthVerifyResult(rsp.resultCode.intValue(), authVDataMap, rsp.extendInfo);
            EventBus.getDefault().post(result);
        }
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across bind and unbind cycles.
        if (eventBinder == null) {
            eventBinder = new IAuthVCoreImpl$$EventBinder();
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
