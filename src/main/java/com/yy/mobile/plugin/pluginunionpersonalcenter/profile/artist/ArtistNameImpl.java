/*
 * Sends artist-name query and property-set requests and handles their replies from the event bus.
 * The constructor binds events and registers the protocols before any request is sent. onReceive
 * keeps only replies in the artist protocol family. A successful query reply is cached by uid, and
 * a successful set reply is merged into the cached entry for the uid it names. Both reply kinds
 * are reposted as result events whatever their result code, and getArtistNameInfoMap reads the
 * cache that onReceive fills.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ArtistInfoResult;
import com.yy.mobile.plugin.main.events.ResultExtendInfo3;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

@DartsRegister(dependent = ArtistNameService.class)
public class ArtistNameImpl extends AbstractBaseCore implements ArtistNameService {

    private static final String TAG = "ArtistNameImpl";

    /**
     * Cache keyed by uid. Entries are added only by successful query replies and changed in place
     * by successful set replies.
     */
    private Map<Long, ArtistNameInfo> artistNameMap = new HashMap<>();

    public ArtistNameImpl() {
        onEventBind();
        ArtistProtocols.registerProtocols();
    }

    @Override
    public void queryUserArtistNameInfo(Map<String, String> map) {
        MLog.info(TAG, "pro --queryUserArtistNameInfo-- extendInfo " + (null == map? "null":map));
        ArtistProtocols.QueryUserArtistNameReq req = new ArtistProtocols.QueryUserArtistNameReq();
        // A null map leaves the request's own extendInfo value untouched.
        if (map != null) {
            req.extendInfo = map;
        }
        sendEntRequest(req);
    }

    @Override
    public void setUserArtistPropReq(Map<Uint32, String> uint32StringMap, Map<String, String> map) {
        MLog.info(TAG, "pro--setUserArtistPropReq--extendInfo " + (null == map ? "null":map) + " artistProp = "+(null == uint32StringMap? "null":uint32StringMap));
        ArtistProtocols.SetUserArtistPropReq req = new ArtistProtocols.SetUserArtistPropReq();
        if (uint32StringMap != null) {
            req.propMap = uint32StringMap;
        }
        if (map != null) {
            req.extendInfo = map;
        }
        sendEntRequest(req);
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider typeRangeProvider = event.getProtocol();

        // The max type identifies the protocol family. Replies from any other family are ignored
        // before the min type is checked.
        if (!typeRangeProvider.getMaxType().equals(ArtistProtocols.ArtistProtoBase.baseType)) {
            return;
        }

        if (typeRangeProvider.getMinType().equals(ArtistProtocols.ArtistNameInfoResp.sMinType)) {
            //查询艺名信息
            ArtistProtocols.ArtistNameInfoResp resp = (ArtistProtocols.ArtistNameInfoResp) typeRangeProvider;
            // A result of 0 means success, and only then is an entry built. Any existing entry for
            // the same uid is replaced whole.
            if (resp.result.longValue() == 0) {
                ArtistNameInfo artistNameInfo = new ArtistNameInfo();
                artistNameInfo.uid = resp.uid.longValue();
                artistNameInfo.artistName = resp.artistName;
                artistNameInfo.artistNameDate = Uint32.toUInt(resp.artistNameDate.longValue());
                artistNameInfo.artistStyle = String.valueOf(resp.styleEditable);
                artistNameInfo.guild = resp.guild;
                artistNameInfo.styleList = resp.styleList;
                // "0" makes the style editable and "1" makes it not editable. An empty or missing
                // value, or any other string, keeps the default of true.
                String bArtistStyleEditable = resp.extendInfo.get("bArtistStyleEditable");
                if (!StringUtils.isEmpty(bArtistStyleEditable)) {
                    if (bArtistStyleEditable.equals("0")) {
                        artistNameInfo.bArtistStyleEditable = true;
                    } else if (bArtistStyleEditable.equals("1")) {
                        artistNameInfo.bArtistStyleEditable = false;
                    }
                }
                artistNameMap.put(artistNameInfo.uid, artistNameInfo);
            }
            MLog.info(TAG, "pro onQueryUserArtistNameInfo PQueryUserArtistNameInfoRsp result="
                    + resp.result.longValue() + " uid=" + resp.uid.longValue() + " artistName=" + resp.artistName + " artistNameDate=" + resp.artistNameDate.longValue()
                    + " artistStyle=" + resp.styleEditable+ " styleList="+resp.styleList + " guild="+resp.guild+ " extendInfo="+resp.extendInfo);
            // Posted for failures too, so listeners must check the result code themselves.
            EventBus.getDefault().post(new ArtistInfoResult(resp.result.longValue(), resp.uid.longValue(), resp.artistName,
                    resp.artistNameDate.longValue(), resp.styleEditable,resp.styleList,resp.guild, resp.extendInfo));

        } else if (typeRangeProvider.getMinType().equals(ArtistProtocols.ArtistNameQueryResp.sMinType)) {
            ArtistProtocols.ArtistNameQueryResp artistNameQueryResp = (ArtistProtocols.ArtistNameQueryResp) typeRangeProvider;
            // The cache is updated only on success with a "uid" entry. If the uid does not parse,
            // the error is logged and the update is skipped, but the result event below is still
            // posted.
            if(0 == artistNameQueryResp.result.longValue() && artistNameQueryResp.extendInfo != null && artistNameQueryResp.extendInfo.containsKey("uid")){
                try {
                    Long uid = Long.parseLong(artistNameQueryResp.extendInfo.get("uid"));
                    setArtistNameInfoMap(uid,artistNameQueryResp.extendInfo);
                } catch (Throwable t){
                    MLog.error(TAG,t);
                }
            }
            MLog.info(TAG, "pro onSetUserArtistPropRsp PSetUserArtistPropRsp result="
                    + artistNameQueryResp.result.longValue() + " extendInfo=" + artistNameQueryResp.extendInfo);
            EventBus.getDefault().post(new ResultExtendInfo3(artistNameQueryResp.result.longValue(), artistNameQueryResp.extendInfo));
        }
    }

    @Override
    public ArtistNameInfo getArtistNameInfoMap(Long aLong) {
        if (artistNameMap != null && artistNameMap.size() > 0) {
            if (artistNameMap.containsKey(aLong)) {
                return artistNameMap.get(aLong);
            }
        }
        return null;
    }

    @Override
    public void setArtistNameInfoMap(Long date, Map<String, String> map) {
        if (artistNameMap != null && artistNameMap.size() > 0) {
            if (artistNameMap.containsKey(date)) {
                ArtistNameInfo artistNameInfo = artistNameMap.get(date);
                if (artistNameInfo != null && map != null) {
                    artistNameInfo.setArtistNameInfo(map);
                }
            }
        }
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new ArtistNameImpl$$EventBinder();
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
