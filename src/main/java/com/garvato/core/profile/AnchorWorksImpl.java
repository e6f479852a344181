/*
 * Requests an anchor's works through two protocol services and posts each parsed response page as
 * an event. Works requests keep per-anchor cursors and an end marker in three maps:
 * requestAnchorWorks seeds them, successful responses in onReceive overwrite them, and
 * requestAnchorWorksNextPage reads them back. Replay requests instead keep one offset and one
 * has-more flag shared by all anchors. The constructor registers the client and protocols, and
 * onEventBind hooks up the generated binder that delivers ProtocolWrapper events to onReceive.
 */
package com.garvato.core.profile;

import android.text.TextUtils;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AnchorNoDataEvent;
import com.yy.mobile.plugin.main.events.AnchorWorksResult;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@DartsRegister(dependent = AnchorWorksCore.class)
public class AnchorWorksImpl extends AbstractBaseCore implements EventCompat, AnchorWorksCore {
    private static final String TAG = "AnchorWorksImpl";

    /**
     * Keyed by anchor id, these hold the page index and page size last sent or returned for that
     * anchor.
     */
    private Map<Uint32, Uint32> workCursors = new HashMap<>();
    private Map<Uint32, Uint32> workSubCursors = new HashMap<>();
    /**
     * Holds each response's totalCount per anchor, and requestAnchorWorksNextPage stops once the
     * stored value is 1.
     */
    private Map<Uint32, Uint32> endFlags = new HashMap<>();
    /**
     * One flag for all anchors: it tells onReceive whether the pending works reply answers a
     * first-page request, so that an empty or failed first page posts AnchorNoDataEvent.
     */
    private Boolean firstPage = true;

    private boolean replayFirstPage = true; // 记录回放视频分页的状态信息
    /**
     * Read from extendInfo "offset" of the last successful replay reply and sent back as worksId
     * on the next page.
     */
    private int replayOffset = 0; // 记录回放视频分页的状态信息
    private boolean replayHasMore = false; // 记录回放视频分页的状态信息

    public AnchorWorksImpl() {
        CoreManager.addClient(this);
        AnchorWorksProtocol.registerProtocols();
    }

    @Override
    public void requestAnchorWorks(long anchorId) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "requestAnchorWorks send");
        }
        // Reset so that an empty or failed reply to this request posts AnchorNoDataEvent.
        firstPage = true;
        AnchorWorksProtocol.ArtisticWorksV2Req request = new AnchorWorksProtocol.ArtisticWorksV2Req();
        request.anchorId = Uint32.toUInt(anchorId);
        request.pageIndex = Uint32.toUInt(0);
        request.pageSize = Uint32.toUInt(0);
        request.worksType = Uint32.toUInt(20);
        // Seeding zero cursors and end marker 0 lets requestAnchorWorksNextPage send even before
        // this reply arrives; it then repeats the page 0 cursors.
        workCursors.put(request.anchorId, request.pageIndex);
        workSubCursors.put(request.anchorId, request.pageSize);
        endFlags.put(request.anchorId, Uint32.toUInt(0));
        sendEntRequest(request);
    }

    @Override
    public void requestAnchorWorksNextPage(long anchorId) {
        // Without an earlier requestAnchorWorks for this anchor, endFlags holds no entry, so the
        // first page is requested instead.
        Uint32 endFlag = endFlags.get(Uint32.toUInt(anchorId));
        if (endFlag == null) {
            requestAnchorWorks(anchorId);
            return;
        }
        // Only a stored value of exactly 1 stops paging. Because it comes from rsp.totalCount,
        // values such as 0 or 37 still send.
        if (endFlag.intValue() == 1) {
            MLog.info(TAG, "requestAnchorWorksNextPage endflag");
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "requestAnchorWorksNextPage send");
        }
        firstPage = false;
        AnchorWorksProtocol.ArtisticWorksV2Req request = new AnchorWorksProtocol.ArtisticWorksV2Req();
        request.anchorId = Uint32.toUInt(anchorId);
        // These are the cursors the last successful response stored, sent back unchanged.
        request.pageIndex = workCursors.get(request.anchorId);
        request.pageSize = workSubCursors.get(request.anchorId);
        request.worksType = Uint32.toUInt(20);
        sendEntRequest(request);
    }

    @Override
    public void requestAnchorRePlayWorks(long anchorId, int limit) {
        // The offset field holds the same constant in both replay calls, so the page position
        // travels in worksId, which starts at 0 here.
        replayFirstPage = true;
        AnchorWorksProtocol.AnchorWorksUpdateReq request = new AnchorWorksProtocol.AnchorWorksUpdateReq();
        request.anchorId = Uint32.toUInt(anchorId);
        request.worksId = Uint32.toUInt(0);
        request.offset = Uint32.toUInt(50);
        request.limit = Uint32.toUInt(limit);
        sendEntRequest(request);
    }

    @Override
    public void requestAnchorRePlayWorksNextPage(long anchorId, int limit) {
        // replayHasMore starts false and is shared by all anchors, so this returns until some
        // successful replay reply sets has_more.
        if (!replayHasMore) { // 已经最后一页，无需再拉取
            return;
        }
        replayFirstPage = false;
        AnchorWorksProtocol.AnchorWorksUpdateReq request = new AnchorWorksProtocol.AnchorWorksUpdateReq();
        request.anchorId = Uint32.toUInt(anchorId);
        request.worksId = Uint32.toUInt(replayOffset);
        request.offset = Uint32.toUInt(50);
        request.limit = Uint32.toUInt(limit);
        sendEntRequest(request);
    }

    /**
     * Dispatches on the protocol's max and min type. Works replies update the per-anchor maps and
     * post AnchorWorksResult or AnchorNoDataEvent. Replay replies update the shared offset and
     * flag and post WorksPage or WorksPlaceholder. Other protocols are ignored.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        if (protocolWrapper.getProtocol().getMaxType().equals(AnchorWorksProtocol.AnchorServiceCodes.ANCHOR_WORKS_SERVICE)) {
            if (protocolWrapper.getProtocol().getMinType().equals(AnchorWorksProtocol.ArtisticWorksV2Rsp.MIN_TYPE)) {
                AnchorWorksProtocol.ArtisticWorksV2Rsp rsp = (AnchorWorksProtocol.ArtisticWorksV2Rsp) protocolWrapper.getProtocol();
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "PQueryAnchorArtisticWorksV2Rsp Get result = " + rsp.result);
                }
                // The cursors and end marker are stored before the list is parsed, so they advance
                // even if the loop later abandons the page.
                if (rsp.result.intValue() == 0) {
                    workCursors.put(rsp.anchorId, rsp.pageIndex);
                    workSubCursors.put(rsp.anchorId, rsp.pageSize);
                    endFlags.put(rsp.anchorId, rsp.totalCount);
                    List<WorksInfo> worksInfos = new ArrayList<>();
                    for (Map<String, String> itor : rsp.worksList) {
                        WorksInfo info;
                        String typeStr = itor.get("type");
                        String key = itor.get("maxscore");
                        // A single entry without a type drops the whole page: the method returns
                        // without posting any event.
                        if (typeStr == null) {
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "AnchorArtisticWorksV2Rsp Type is Failure,Type = null");
                            }
                            return;
                        } else if (typeStr.equals("0") && !TextUtils.isEmpty(key)) {
                            info = MergeWorksInfo.formatByMap(itor);
                        } else if (typeStr.equals("0") && TextUtils.isEmpty(key)) {
                            info = ReplayWorksInfo.formatByMap(itor);
                        } else if (typeStr.equals("1") || typeStr.equals("2")) {
                            info = SmallVideoWorksInfo.formatByMap(itor);
                        } else {
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "AnchorArtisticWorksV2Rsp,Ohter Type = " + typeStr);
                            }
                            // Unknown types are skipped, so a page made only of them counts as
                            // empty below.
                            continue;
                        }
                        worksInfos.add(info);
                    }
                    MLog.info(TAG, "PQueryAnchorArtisticWorksV2Rsp works size = " + worksInfos.size());
                    // An empty later page still posts AnchorWorksResult, carrying an empty list
                    // and the total count.
                    if (worksInfos.size() <= 0 && firstPage) {
                        PluginBus.INSTANCE.get().post(new AnchorNoDataEvent(rsp.anchorId.longValue()));
                    } else {
                        PluginBus.INSTANCE.get().post(new AnchorWorksResult(rsp.anchorId.longValue(), worksInfos, rsp.totalCount.intValue()));
                    }
                } else {
                    MLog.info(TAG, "AnchorArtisticWorks Get Failure,Error,Result = " + rsp.result);
                    // A failed later page posts nothing.
                    if (firstPage) {
                        PluginBus.INSTANCE.get().post(new AnchorNoDataEvent(rsp.anchorId.longValue()));
                    }
                }
            }
        } else if (protocolWrapper.getProtocol().getMaxType().equals(AnchorWorksProtocol.AnchorServiceCodes.ANCHOR_WORKS_SERVICE_V2)
                && protocolWrapper.getProtocol().getMinType().equals(AnchorWorksProtocol.AnchorWorksTypes.ANCHOR_WORKS_RSP)) {
            AnchorWorksProtocol.AnchorWorksQueryRsp rsp = (AnchorWorksProtocol.AnchorWorksQueryRsp) protocolWrapper.getProtocol();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "PQueryAnchorArtisticWorksV2Rsp Get result = " + rsp.result);
            }
            // Here result is a plain number, unlike the Uint32 result of the works reply.
            if (rsp.result == 0) {
                // These two values steer the next requestAnchorRePlayWorksNextPage, whichever
                // anchor it names.
                replayOffset = StringUtils.safeParseInt(rsp.extendInfo.get("offset"));
                replayHasMore = StringUtils.safeParseBoolean(rsp.extendInfo.get("has_more"));
                List<WorksInfo> worksInfos = new ArrayList<>();
                for (Map<String, String> itor : rsp.worksList) {
                    WorksInfo info;
                    info = ReplayWorksInfo.formatByMap(itor);
                    worksInfos.add(info);
                }
                // An empty page posts WorksPlaceholder only when it answers
                // requestAnchorRePlayWorks; empty later pages post nothing.
                if (worksInfos.size() <= 0) {
                    if (replayFirstPage) {
                        EventBus.getDefault().post(new WorksPlaceholder());
                    }
                } else {
                    EventBus.getDefault().post(new WorksPage(worksInfos, replayHasMore));
                }
            } else if (replayFirstPage) {
                EventBus.getDefault().post(new WorksPlaceholder());
            }
        }
    }

    /**
     * Created on the first onEventBind and kept, so that unbind and later binds use the same
     * instance.
     */
    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // Reusing one binder keeps its compareAndSet guard, so repeated onEventBind calls without
        // an unbind subscribe only once.
        if (eventBinder == null) eventBinder = new AnchorWorksImpl$$EventBinder();
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding before any bind does nothing, because no binder exists yet.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
