/*
 * Sends user-related requests through the ent service and turns the matching responses into bus
 * events. Each request method builds a UserProtocols request from a uid and sends it. Responses
 * come back as ProtocolWrapper events, which the generated binder delivers to onReceive once
 * onEventBind has run; onReceive picks a result event by the protocol's major and minor type.
 * Certificate status responses also fill a static uid-to-status cache, which
 * requesetVerifyStatus(uid, cacheable) and responseAuthInfo read. requestUserVerifyStatus is the
 * one call that returns its answer as a Single instead of a bus event.
 */
package com.garvato.core.user;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ContentFetchResult;
import com.yy.mobile.plugin.main.events.ContentInfoResult;
import com.yy.mobile.plugin.main.events.ContentLoadResult;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.RealNameVerifyStatusResult;
import com.yy.mobile.plugin.main.events.SingerIsStarResult;
import com.yy.mobile.plugin.main.events.UrlContentResult;
import com.yy.mobile.plugin.main.events.VerifyStatusResult;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.EntService;
import com.garvato.core.ent.TimeoutRetryPolicy;
import com.garvato.core.ent.protos.TypeRangeProvider;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@DartsRegister(dependent = UserExtraApi.class)
public class UserInfoCoreImpl extends AbstractBaseCore implements EventCompat, UserExtraApi {
    private static final String TAG = "UserInfoCoreImpl";
    /**
     * Static uid-to-status cache shared by every instance. Only FindCertificateStatusRsp handling
     * writes it, and a later response for the same uid overwrites the earlier value. Real-name
     * status responses are never stored here.
     */
    private static HashMap<Long, Integer> authStatusCache = new HashMap<Long, Integer>();

    /**
     * Registers this core as a client with CoreManager and registers the UserProtocols types when
     * the instance is built, ahead of any request it sends.
     */
    public UserInfoCoreImpl() {
        CoreManager.addClient(this);
        UserProtocols.registerProtocols();
    }

    /**
     * Created on the first onEventBind and reused afterwards.
     */
    private EventBinder eventBinder;

    /**
     * Dispatches an incoming protocol by major type, then by minor type; a protocol matching none
     * of the branches is ignored. The URL-style responses carry result and uid as strings and are
     * parsed here, so those strings must hold decimal numbers or parsing throws
     * NumberFormatException.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper protocolEvent) {
        TypeRangeProvider protocol = protocolEvent.getProtocol();
        if (protocol.getMaxType().equals(UserProtocols.MajorTypes.starMaxType)) {
            if (protocol.getMinType().equals(UserProtocols.UrlInfoRsp.minType)) {
                UserProtocols.UrlInfoRsp psqrsp = (UserProtocols.UrlInfoRsp) protocol;
                // Each URL-style response maps to its own event class: UrlContentResult,
                // ContentFetchResult, ContentLoadResult or ContentInfoResult. All carry the same
                // fields: parsed result, parsed uid, url and the parameter map.
                EventBus.getDefault().post(new UrlContentResult(Integer.parseInt(psqrsp.result),
                        Long.parseLong(psqrsp.uid), psqrsp.url, psqrsp.paramMap));
                // The verbose log string, including paramMap.toString(), is built only when
                // verbose logging is on, which keeps its cost off the normal path.
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("UserExtra", "UserInfoCoreImpl " + "TieziInfoRsp result=" + psqrsp.result + " uid=" + psqrsp
                                    .uid + " url=" + psqrsp.url +
                            " contentInfo" + psqrsp.paramMap.toString());
                }
            } else if (protocol.getMinType().equals(UserProtocols.UrlResultInfoRsp.minType)) {
                // This response is only logged; no event is posted for it.
                UserProtocols.UrlResultInfoRsp psqrsp = (UserProtocols.UrlResultInfoRsp) protocol;
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("UserExtra", "UserInfoCoreImpl " + "liveTieziInfoRsp result=" + psqrsp.result + " uid=" +
                            psqrsp.uid + " url=" + psqrsp.url +
                            " contentInfo" + psqrsp.paramMap.toString());
                }
            }
        } else if (protocol.getMaxType().equals(UserProtocols.MajorTypes.singerMaxType)) {
            if (protocol.getMinType().equals(UserProtocols.UrlRsp.minType)) {
                UserProtocols.UrlRsp qupairsp = (UserProtocols.UrlRsp) protocol;
                EventBus.getDefault().post(new ContentFetchResult(Integer.parseInt(qupairsp.result),
                        Long.parseLong(qupairsp.uid), qupairsp.url, qupairsp.paramMap));
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("UserExtra", "UserInfoCoreImpl " + "onQupaiInfoRsp result=" + qupairsp.result + " uid=" +
                            qupairsp.uid + " url=" + qupairsp.url +
                            " contentInfo" + qupairsp.paramMap.toString());
                }
            } else if (protocol.getMinType().equals(UserProtocols.UrlResultPushRsp.minType)) {
                UserProtocols.UrlResultPushRsp shenqursp = (UserProtocols.UrlResultPushRsp) protocol;
                EventBus.getDefault().post(new ContentLoadResult(Integer.parseInt(shenqursp.result),
                        Long.parseLong(shenqursp.uid), shenqursp.url, shenqursp.paramMap));
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("UserExtra", "UserInfoCoreImpl " + "onShenquInfoRsp result=" + shenqursp.result + " uid=" +
                            shenqursp.uid + " url=" + shenqursp.url +
                            " contentInfo" + shenqursp.paramMap.toString());
                }
            }
        } else if (protocol.getMaxType().equals(UserProtocols.MajorTypes.shareMaxType)) {
            if (protocol.getMinType().equals(UserProtocols.UrlResultRsp.minType)) {
                UserProtocols.UrlResultRsp galleyrsp = (UserProtocols.UrlResultRsp) protocol;
                EventBus.getDefault().post(new ContentInfoResult(Integer.parseInt(galleyrsp.result),
                        Long.parseLong(galleyrsp.uid), galleyrsp.url, galleyrsp.paramMap));
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("UserGallery", "UserInfoCoreImpl " + "onGalleryInfoRsp result=" + galleyrsp.result + " uid=" +
                            galleyrsp.uid + " url=" + galleyrsp.url +
                            " contentInfo" + galleyrsp.paramMap.toString());
                }
            }
        } else if (protocol.getMaxType().equals(UserProtocols.MajorTypes.certificateMaxType)) {
            // One certificate status response can hold several users' statuses, which the loop
            // below handles in turn; a null or empty list posts nothing.
            if (protocol.getMinType().equals(UserProtocols.FindCertificateStatusRsp.minType)) {
                MLog.info(TAG, "FindCertificateStatusRsp " + protocol);
                UserProtocols.FindCertificateStatusRsp rsp = (UserProtocols.FindCertificateStatusRsp) protocol;
                if (rsp.vstatuses != null && rsp.vstatuses.size() > 0) {
                    for (UserProtocols.CertificateStatus status : rsp.vstatuses) {
                        if (authStatusCache != null) {
                            authStatusCache.put(status.userId.longValue(), status.status.intValue());
                        }
                        // Posts one VerifyStatusResult per user, each carrying the response-wide
                        // errcode; for example, two entries produce two events with the same
                        // errcode.
                        EventBus.getDefault().post(new VerifyStatusResult(rsp.errcode.intValue(), status.userId.longValue(),
                                status.status.intValue()));
                    }
                }
            } else if (protocol.getMinType().equals(UserProtocols.FindRealNameCertificateStatusRsp.minType)) {
                // Real-name status is posted the same way, as RealNameVerifyStatusResult, but
                // unlike the branch above it is never written to authStatusCache.
                MLog.info(TAG, "FindRealNameCertificateStatusRsp " + protocol);
                UserProtocols.FindRealNameCertificateStatusRsp rsp =
                        (UserProtocols.FindRealNameCertificateStatusRsp) protocol;
                if (rsp.vstatuses != null && rsp.vstatuses.size() > 0) {
                    for (UserProtocols.CertificateStatus status : rsp.vstatuses) {
                        EventBus.getDefault().post(new RealNameVerifyStatusResult(rsp.errcode.intValue(),
                                status.userId.longValue(), status.status.intValue()));
                    }
                }
            }
        } else if (protocol.getMaxType().equals(UserProtocols.MajorTypes.isStarMaxType)) {
            // Singer star state is posted as SingerIsStarResult, with result, uid and state
            // unwrapped from their protocol integer types.
            if (protocol.getMinType().equals(UserProtocols.QuerySingerIsStarRsp.minType)) {
                MLog.info(TAG, "PQuerySingerIsStarRsp " + protocol);
                UserProtocols.QuerySingerIsStarRsp rsp = (UserProtocols.QuerySingerIsStarRsp) protocol;
                EventBus.getDefault().post(new SingerIsStarResult(rsp.result.intValue(), rsp.uid.longValue(),
                        rsp.state.intValue()));

            }
        }
    }

    /**
     * This request and the similar ones below put the uid into the request as a decimal string and
     * send it with sendEntRequest. Their answers come back only through onReceive.
     */
    @Override
    public void requestQupaiInfo(long uid) {
        UserProtocols.UidReq req = new UserProtocols.UidReq();
        req.uid = String.valueOf(uid);
        sendEntRequest(req);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("UserExtra", "UserInfoCoreImpl " + "requestQupaiInfo userid=" + uid);
        }
    }

    @Override
    public void requestTieziInfo(long uid) {
        UserProtocols.UidInfoPushReq req = new UserProtocols.UidInfoPushReq();
        req.uid = String.valueOf(uid);
        sendEntRequest(req);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("UserExtra", "UserInfoCoreImpl " + "requestTieziInfo userid=" + uid);
        }
    }

    @Override
    public void requestLiveTieziInfo(long uid) {
        UserProtocols.UidInfoReq req = new UserProtocols.UidInfoReq();
        req.uid = String.valueOf(uid);
        sendEntRequest(req);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("UserExtra", "UserInfoCoreImpl " + "requestLiveTieziInfo userid=" + uid);
        }
    }

    @Override
    public void requestShenquInfo(long uid) {
        UserProtocols.UidPushReq req = new UserProtocols.UidPushReq();
        req.uid = String.valueOf(uid);
        sendEntRequest(req);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("UserExtra", "UserInfoCoreImpl " + "requestShenquInfo userid=" + uid);
        }
    }

    /**
     * Sends the same request type as requestShenquInfo but adds the extend-info entry tinyvideo=1,
     * and logs nothing.
     */
    @Override
    public void requestTaLikeCount(long uid) {
        UserProtocols.UidPushReq req = new UserProtocols.UidPushReq();
        req.uid = String.valueOf(uid);
        req.extendInfo.put("tinyvideo", "1");
        sendEntRequest(req);
    }

    @Override
    public void requesetGalleryInfo(long uid) {
        UserProtocols.UidQueryReq userReq = new UserProtocols.UidQueryReq();
        userReq.uid = String.valueOf(uid);
        sendEntRequest(userReq);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("UserGallery", "UserInfoCoreImpl " + "galleryInfoReq userid=" + uid);
        }
    }

    /**
     * Sends a one-element uid list, converted with Uint64.toUInt, directly through EntService
     * rather than sendEntRequest, with a TimeoutRetryPolicy built from 5000, 2 and 0.5f. The reply
     * arrives through onReceive, which updates the cache.
     */
    @Override
    public void requesetVerifyStatus(long uid) {
        UserProtocols.FindCertificateStatusReq req = new UserProtocols.FindCertificateStatusReq();
        List<Uint64> vuids = new ArrayList<>();
        vuids.add(Uint64.toUInt(uid));
        req.vuids = vuids;
        CoreManager.getCore(EntService.class).send(req, new TimeoutRetryPolicy(5000, 2, 0.5f));
    }

    @Override
    public void requestRealNameVerifyStatus(long uid) {
        UserProtocols.FindRealNameCertificateStatusReq req = new UserProtocols.FindRealNameCertificateStatusReq();
        List<Uint64> vuids = new ArrayList<>();
        vuids.add(Uint64.toUInt(uid));
        req.vuids = vuids;
        CoreManager.getCore(EntService.class).send(req, new TimeoutRetryPolicy(5000, 2, 0.5f));
    }

    /**
     * Sends the real-name status request and takes only the first FindRealNameCertificateStatusRsp
     * that comes back, so the Single either succeeds or fails exactly once. The mapping below
     * reduces that response to a single status value.
     */
    @Override
    public Single<Integer> requestUserVerifyStatus(long uid) {
        UserProtocols.FindRealNameCertificateStatusReq req = new UserProtocols.FindRealNameCertificateStatusReq();
        List<Uint64> vuids = new ArrayList<>();
        vuids.add(Uint64.toUInt(uid));
        req.vuids = vuids;
        return sendEntRequest(UserProtocols.FindRealNameCertificateStatusRsp.class,req).firstOrError()
                .map(new Function<UserProtocols.FindRealNameCertificateStatusRsp, Integer>() {
                    @Override
                    public Integer apply(UserProtocols.FindRealNameCertificateStatusRsp rsp) throws Exception {
                        MLog.info(TAG, "requestUserVerifyStatus rsp: " + rsp);
                        // -1 marks "not found". The loop keeps the status of the last entry whose
                        // userId equals uid; for example, entries for 7, 9 and 7 with statuses 1,
                        // 2 and 3 give 3 for uid 7.
                        int status = -1;
                        if (rsp.vstatuses != null && rsp.vstatuses.size() > 0) {
                            for (UserProtocols.CertificateStatus certificateStatus : rsp.vstatuses) {
                                if (certificateStatus.userId.longValue() == uid) {
                                    status = certificateStatus.status.intValue();
                                }
                            }
                        }
                        // A missing entry, or a status below zero, throws IOException, so the
                        // Single ends in error instead of emitting a negative value.
                        if (status < 0) {
                            throw new IOException("server rsp error: " + rsp);
                        }
                        return status;
                    }
                });
    }

    /**
     * With cacheable true and a cached status for uid, posts VerifyStatusResult at once with
     * errcode 0 and the cached status. Otherwise, including the first call for a uid, it sends the
     * network request and the answer comes later through onReceive.
     */
    @Override
    public void requesetVerifyStatus(long uid, boolean cacheable) {
        if (cacheable && authStatusCache != null && authStatusCache.size() > 0 && authStatusCache.get(uid) != null) {
            EventBus.getDefault().post(new VerifyStatusResult(0, uid, authStatusCache.get(uid)));
        } else {
            requesetVerifyStatus(uid);
        }
    }

    /**
     * Synchronous read of the cache: returns the last certificate status received for uid, or -1
     * when none has arrived yet.
     */
    @Override
    public int responseAuthInfo(long uid) {
        if (authStatusCache != null && authStatusCache.size() > 0 && authStatusCache.get(uid) != null) {
            return authStatusCache.get(uid);
        }
        return -1;
    }

    /**
     * Unlike the other requests, this one carries the uid as a Uint32; its reply arrives as
     * SingerIsStarResult.
     */
    @Override
    public void requestAgentPersonal(long uid) {
        UserProtocols.QuerySingerIsStarReq req = new UserProtocols.QuerySingerIsStarReq();
        req.uid = new Uint32(uid);
        sendEntRequest(req);
    }

    /**
     * Creates the binder once and binds it to this instance; the binder's own flag stops a
     * repeated bind from subscribing twice while it is still bound.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new UserInfoCoreImpl$$EventBinder();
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
