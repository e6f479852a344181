/*
 * Handles in-channel revenue activities. It sends activity queries and receives the server's
 * replies through onReceive, which picks a handler by service type and then by command type. Each
 * reply is filtered by the current channel and by the viewer's role. It is then turned into bus
 * events that open an H5 page, close an activity by name, or push a JSON update. Two timed states
 * are kept, one for a single competition and one for a team competition. Each has a main-looper
 * timeout that clears it leftTime+15 seconds after the last arming, unless a result of 0 clears it
 * sooner. Medal info and cached activity data are kept for the getters, and events reach this
 * class only after onEventBind has bound the generated binder.
 */
package com.garvato.core.channel.revenue;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.entlive.events.ActivityConfigEvent;
import com.duowan.mobile.entlive.events.ActivityUrlEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.android.sniper.api.utils.CompatOptional;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ActionRequest;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ExtDataRequest;
import com.yy.mobile.plugin.main.events.H5PageRequest;
import com.yy.mobile.plugin.main.events.JsonActionEvent;
import com.yy.mobile.plugin.main.events.JsonActionRequest;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.webview.WebViewPositionProvider;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.ProtocolFilterUtils;
import com.garvato.core.commonconfig.CommonConfig;
import com.garvato.core.ent.protos.PMobcli;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.pullperson.AnswerCardService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 频道内收入相关逻辑
 */
@DartsRegister(dependent = com.garvato.core.channel.revenue.RevenueActManager.class)
public class ChannelRevenueCoreImpl extends AbstractBaseCore implements EventCompat, com.garvato.core.channel.revenue.RevenueActManager, MedalInfoProvider {
    private static final String TAG = "ChannelRevenueCoreImpl";

    /**
     * Key under which replies carry a display priority. It is read as a number from intInfo or as
     * a string from extData, is passed into H5PageRequest, and defaults to 0 when absent.
     */
    public static final String PRIORITY_KEY = "__act_dis_priority__";

    /**
     * Source tags passed with each H5PageRequest. Index 1 is used for ActInfoType2 replies, index
     * 2 for channel-activity and right-corner notices, index 3 for competitions and index 4 for
     * team competitions. Index 0 is not used in this class.
     */
    public static final String[] ACT_FROM_NAMES = {"act_from_00",//守护
            "act_from_01", //收入活动主站
            "act_from_02", //活动配置中心
            "act_from_03", //双人赛屏幕左侧
            "act_from_04"};//团战等第三方活动处理的地方

    /**
     * Created once on the first onEventBind and reused for later binds.
     */
    private EventBinder eventBinder;

    /**
     * Emptied and refilled by every UserMedalInfoCmd reply. getMedalInfo hands out this same map,
     * so callers see later changes.
     */
    private Map<String, String> medalInfo = new HashMap<String, String>();
    /**
     * Held weakly so this core does not keep the provider alive. Lookups return null once the
     * provider has been collected.
     */
    private WeakReference<WebViewPositionProvider> webviewController = null;
    /**
     * Keyed by activity tag. It is read by getCacheActJsonByTag and cleared on every
     * ChannelInfoEvent.
     */
    private Map<String, CacheActData> cacheActData = new HashMap<String, CacheActData>();

    /**
     * Non-null while a competition page is considered open. onCloseCompetInfo, clearCompet and the
     * closed-reply branch use it to decide whether there is anything to close.
     */
    private CacheActData competitionAct = null;
    private String competActName = null;
    /**
     * Created when the timeout is first armed and set back to null by clearCompet, so the next
     * arming builds a fresh handler on the main looper.
     */
    private Handler competHandler = null;
    private Runnable competTimeoutTask = null;
    /**
     * True until the first open reply of a competition shows its page; later open replies only
     * push JSON. A closed reply or clearCompet sets it back to true.
     */
    private boolean competFirstStart = true;

    /**
     * 判断组队玩法是否开始
     */
    private boolean teamCompetRunning = false;
    /**
     * An empty string means no team competition is known. Several handlers return early on it, and
     * clearTeamCompet resets it to empty after posting the close request.
     */
    private String teamCompetActName = "";
    /**
     * Created when the team timeout is first armed and nulled by clearTeamCompet.
     */
    private Handler teamCompetHandler = null;
    private Runnable teamCompetTimeoutTask = null;

    /**
     * Registers this core as a CoreManager client and registers the revenue protocol classes
     * through RevenueProtocols.
     */
    public ChannelRevenueCoreImpl() {
        CoreManager.addClient(this);
        RevenueProtocols.registerProtocols();
    }


    @Override
    public void setWebviewController(WebViewPositionProvider controller) {
        // Replaces any earlier controller; the old reference is simply dropped.
        webviewController = new WeakReference<WebViewPositionProvider>(controller);
    }


    @Override
    public void removeWebviewController() {
        if (webviewController != null) {
            webviewController.clear();
            webviewController = null;
        }
    }

    @Override
    public Point getWebViewCenterLeftPosition(String url) {

        // Returns null both when no controller was set and when the weakly held one has been
        // collected.
        if (webviewController != null) {
            WebViewPositionProvider provider = webviewController.get();
            if (provider == null) {
                return null;
            }
            return provider.getWebViewCenterLeftPosition(url);
        }
        return null;
    }


    @Override
    public void reqIsChannelRevenueActShow(long channelTopId, long channelsubId, long micUid) {
        MLog.info("yChannelRevenue", "[channel].[actionProtocol].[reqIsChannelRevenueActShow] topCid=%d,subCid=%d,topMicId=%d", channelTopId, channelsubId, micUid);
        RevenueProtocols.ChannelMapInfoReq channelMapInfoReq = new RevenueProtocols.ChannelMapInfoReq();
        // Every value is wrapped as a Uint32 in intInfo. version 1, terminal 2 and topMicUid 0 are
        // fixed, while the two channel ids come from the arguments.
        channelMapInfoReq.intInfo.put("version", Uint32.toUInt(1));
        channelMapInfoReq.intInfo.put("topSid", Uint32.toUInt(channelTopId));
        channelMapInfoReq.intInfo.put("subSid", Uint32.toUInt(channelsubId));
        channelMapInfoReq.intInfo.put("terminal", Uint32.toUInt(2));
        channelMapInfoReq.intInfo.put("topMicUid", Uint32.toUInt(0));
        // Adds TeldaFenWebViewConfig.webViewMaxType under the channel-type key of the request.
        channelMapInfoReq.intInfo.put("__config_channel_type__", Uint32.toUInt(TeldaFenWebViewConfig.webViewMaxType));
        sendEntRequest(channelMapInfoReq);
    }

    @Override
    public void reqIsCompetRevenueActShow(long pageNo, long pageSize) {
        // Both paging values are sent as Uint32.
        RevenueProtocols.CompetitionInfoReq competitionInfoReq = new RevenueProtocols.CompetitionInfoReq();
        competitionInfoReq.pageNo = Uint32.toUInt(pageNo);
        competitionInfoReq.pageSize = Uint32.toUInt(pageSize);
        sendEntRequest(competitionInfoReq);

    }

    @Override
    public void reqRevenueActWebToServer(String actUrl, String actName, String actId) {
        RevenueProtocols.WebActUrlReq webActUrlReq = new RevenueProtocols.WebActUrlReq();
        webActUrlReq.actUrl = actUrl;
        Map<Uint16, String> extendInfo = new HashMap<>();
        // The two tag entries are added only when the name and the id are both non-empty.
        // Otherwise the request goes out with an empty extend map.
        if (!StringUtils2.empty(actName) && !StringUtils2.empty(actId)) {
            extendInfo.put(new Uint16(PMobcli.MobHead.KeyEnum.Tag_MobileActName_key.getValue()), actName);
            extendInfo.put(new Uint16(PMobcli.MobHead.KeyEnum.Tag_MobileAct_id.getValue()), actId);
        }
        sendEntRequest(webActUrlReq, extendInfo);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is built lazily. A repeat bindEvent on a bound binder does nothing, because
        // its compare-and-set fails.
        if (eventBinder == null) {
            eventBinder = new ChannelRevenueCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind that happens before any bind.
        if (eventBinder != null) eventBinder.unBindEvent();

    }

    @BusEvent
    public void onReceive(ProtocolWrapper msg) {
        final TypeRangeProvider protocol = msg.getProtocol();
        if (protocol.getMaxType().equals(RevenueProtocols.ServiceType.SVC_ACTIVITY)) {
            if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.ActInfoType2)) {
                onMainWebChannelInfo(protocol);
            } else if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.WebActUrlAckCmd)) {
                onEntQueryWebToServer(protocol);
            } else if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.WebActUrlNoticeCmd)) {
                onQueryWebToServer(protocol);
            } else if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.UserMedalInfoCmd)) {
                onQueryMedalInfo(protocol);
            } else if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.ChannelActivityInfoCmd)) {
                onMainNewWebChannelInfo(protocol);
            } else if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.WebActUrlPushCmd)) {
                onEntQueryWebToServerNew(protocol);
            } else if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.WebActUrlRspCmd)) {
                onQueryWebToServerNew(protocol);
            } else if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.ActUrlNoticeCmd)) {
                onCommonBC(protocol);
            } else if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.ComTopLeftCornerCmd)) {
                onCommonLeftBc(protocol);
            } else if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.XiaomiRightCornerCmd)) {
                onCommonMiRightConnerNotice(protocol);
            }
        } else if (protocol.getMaxType().equals(RevenueProtocols.ServiceType.SVC_COMPETITION)) {
            if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.MobCompetitionInfoCmd)) {
                onQueryNewCompetRevenueInfo(protocol);
            } else if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.CompetitionResultCmd)) {
                onCloseCompetInfo(protocol);
            }
        } else if (protocol.getMaxType().equals(RevenueProtocols.ServiceType.SVC_TEAM_COMPETITION)) {
            if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.MobTeamInfoCmd)) {
                onTeamCompetResp(protocol);
            } else if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.ActivityResultCmd)) {
                onStopTeamCompet(protocol);
            } else if (protocol.getMinType().equals(RevenueProtocols.RevenueCmd.ActivityGiftCmd)) {
                onKickManTeamCompet(protocol);
            }
        }
    }

    /**
     * Any ChannelInfoEvent clears cacheActData only. Competition, team-competition and medal state
     * are left as they are.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        // 清理活动数据
        cleadActInfo();
    }

    /**
     * Returns 0 for null, empty or non-numeric input; for example "12a" gives 0 and "42" gives 42.
     */
    private int safeParseInt(String str) {
        if (str == null || str.length() == 0)
            return 0;
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "safeParseInt " + str);
            }
        }
        return 0;
    }

    /**
     * ActInfoType2 reply. The steps are: channel filter, role filter, ProtocolFilterUtils filter,
     * then close the named activity when it is off or request its H5 page when it is on.
     */
    private void onMainWebChannelInfo(TypeRangeProvider subCmd) {
        if (subCmd == null) {
            return;
        }
        RevenueProtocols.ActivityChannelInfoResp actRes = (RevenueProtocols.ActivityChannelInfoResp) subCmd;
        // Priority stays 0 when the key is absent.
        long p = 0;
        if (actRes.intInfo != null) {
            if (actRes.intInfo.containsKey(PRIORITY_KEY)) {
                p = actRes.intInfo.get(PRIORITY_KEY).longValue();
            }

            // The channel filter applies only when both topSid and subSid are present. A reply
            // without them is accepted for any channel.
            if (actRes.intInfo.get("topSid") != null && actRes.intInfo.get("subSid") != null &&
                    !isThisChannel(actRes.intInfo.get("topSid").longValue(), actRes.intInfo.get("subSid").longValue())
                            ) {
                MLog.info(TAG, "if is not same channel by topid and sid");
                return;
            }
        }

        MLog.info(TAG, actRes.toString());
        // Role filter; see unionActivityAdapter. It runs before the link, name and open flag are
        // read.
        if (!unionActivityAdapter(actRes.data)) {
            return;
        }
        String actLink = actRes.urlMap.get("newActUrl");
        // Only the exact value 1 means open; any other value is treated as closed.
        boolean actOpen = actRes.isActOpen.equals(new Uint32(1));
        String msgFack = actRes.channelInfoStr;
        String actName = actRes.data.get("tag_ActName");
        try {
            // A true result drops the reply. An exception from the filter is logged and processing
            // goes on as if nothing had been filtered.
            boolean isNotIntercept = ProtocolFilterUtils.shouldInterceptProtocol(actRes.data);
            if (isNotIntercept) {
                MLog.info(TAG, "actName=" + actName
                        + ",hasActivity=" + actOpen + ", newActUrl=" + actLink);
                return;
            }
        } catch (Throwable e) {
            MLog.error(TAG, "onMainWebChannelInfo: ProtocolFilterUtils e=" + e);
        }

        // For this activity, an open notice makes AnswerCardService query its state. It does so
        // when the service holds no card state or its state is 2; otherwise the function returns
        // without querying.
        if ("act_assistnewer".equals(actName) && actOpen) {
            DartsApi.getDarts(AnswerCardService.class)
                    .notNull(new CompatOptional.Function<AnswerCardService>() {
                        @Override
                        public void apply(AnswerCardService service) {
                            if (service.getAnswerCardState() != null &&
                                    service.getState() != 2) {
                                return;
                            }
                            service.queryAnswerCardState();
                        }
                    });
        }
        // A named activity reported as closed gets a close request even when no link was sent.
        if (!StringUtils2.empty(actName) && !actOpen) {
            EventBus.getDefault().post(new ActionRequest(actName));
        }

        if (StringUtils2.empty(actLink) || StringUtils2.empty(actName)) {
            return;
        }
        int isShowComboBar = 0;
        if (actRes.intInfo != null && actRes.intInfo.get("isShowComboBar") != null) {
            isShowComboBar = actRes.intInfo.get("isShowComboBar").intValue();
        }

        // The page request carries source index 1 and passes false for both flags, whereas the
        // competition paths pass true for the first flag.
        if (actOpen) {
            MLog.info(TAG, "webviewcontrol, this is nomal web url:" + actLink + ",this message is:" + msgFack + ", this actName is:" + actName + ",p=" + p);
            EventBus.getDefault().post(new H5PageRequest(actLink, msgFack, actName, false, false, p, ACT_FROM_NAMES[1]));
        } else {
            EventBus.getDefault().post(new ActionRequest(actName));
        }

    }


    /**
     * ChannelActivityInfoCmd notice. It follows the same flow as onMainWebChannelInfo but has no
     * ProtocolFilterUtils check and no AnswerCardService step. It also applies the role filter
     * after reading the fields and tags pages with source index 2.
     */
    private void onMainNewWebChannelInfo(TypeRangeProvider subCmd) {
        if (subCmd == null) {
            return;
        }
        RevenueProtocols.ChannelActivityInfoNotice noticeRes = (RevenueProtocols.ChannelActivityInfoNotice) subCmd;
        long p = 0;
        if (noticeRes.intInfo != null) {
            if (noticeRes.intInfo.containsKey(PRIORITY_KEY)) {
                p = noticeRes.intInfo.get(PRIORITY_KEY).longValue();
            }
            // As above, the channel filter only applies when both ids are present.
            if (noticeRes.intInfo.get("topSid") != null && noticeRes.intInfo.get("subSid") != null) {
                MLog.info(TAG, "if is same channel by topid and sid");
                if (!isThisChannel(noticeRes.intInfo.get("topSid").longValue(), noticeRes.intInfo.get("subSid").longValue())
                        ) {
                    return;
                }
            }
        }
        String actLink = noticeRes.urlMap.get("newActUrl");
        boolean actOpen = noticeRes.isActOpen.equals(new Uint32(1));
        String msgFack = noticeRes.channelInfoStr;
        String actName = noticeRes.data.get("tag_ActName");
        if (!unionActivityAdapter(noticeRes.data)) {
            return;
        }
        if (!StringUtils2.empty(actName) && !actOpen) {
            EventBus.getDefault().post(new ActionRequest(actName));
        }

        if (StringUtils2.empty(actLink) || StringUtils2.empty(actName)) {
            return;
        }
        int isShowComboBar = 0;
        if (noticeRes.intInfo != null && noticeRes.intInfo.get("isShowComboBar") != null) {
            isShowComboBar = noticeRes.intInfo.get("isShowComboBar").intValue();
        }
        // Only the log line is gated by level; the page request is posted whenever the activity is
        // open.
        if (actOpen) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "webviewcontrol, this is new nomal web url:" + actLink + ",this message is:" + msgFack + ", this actName is:" + actName + ",p=" + p);
            }
            EventBus.getDefault().post(new H5PageRequest(actLink, msgFack, actName, false, false, p, ACT_FROM_NAMES[2]));
        } else {
            EventBus.getDefault().post(new ActionRequest(actName));
        }

    }

    /**
     * Competition state machine. The first open reply shows the page and arms the timeout, and
     * later open replies replace competitionAct and push the new JSON. A closed reply re-arms the
     * timeout so the page closes leftTime+15 seconds later, unless a result of 0 closes it first.
     */
    private void onQueryNewCompetRevenueInfo(TypeRangeProvider subCmd) {
        RevenueProtocols.MobCompetitionInfoRsp actRes = (RevenueProtocols.MobCompetitionInfoRsp) subCmd;
        // The role filter runs before the reply is logged and before the channel filter.
        boolean unionResult = unionActivityAdapter(actRes.extData);
        MLog.info(TAG, actRes.toString());
        if (!unionResult) {
            return;
        }

        boolean actOpen = actRes.isOpen.equals(new Uint32(1));
        // leftTime is in seconds, since the timeout delay is (leftTime + 15) * 1000 milliseconds.
        int leftTime = actRes.leftTime.intValue();
        // This json string is used both as the actId of the cached competition and as the payload
        // of JsonActionEvent.
        String calcServiceId = actRes.json;
        long priority = 0;
        if (actRes != null && actRes.extData != null) {
            if (actRes.extData.containsKey(PRIORITY_KEY)) {
                // Parsed from a string here, unlike the numeric intInfo priority in the notice
                // handlers.
                priority = StringUtils.safeParseLong(actRes.extData.get(PRIORITY_KEY));
            }
        }

        // Channel ids arrive as the strings topcid and subcid and are parsed to long. The check is
        // skipped when either one is empty.
        if (!StringUtils2.empty(actRes.extData) && !StringUtils2.empty(actRes.extData.get("topcid"))
                && !StringUtils2.empty(actRes.extData.get("subcid"))
                && !isThisChannel(StringUtils.safeParseLong(actRes.extData.get("topcid")), StringUtils.safeParseLong(actRes.extData.get("subcid")))
                ) {
            return;
        }
        // Unlike the team variant, the link is read from extData rather than from a url field.
        String actLink = actRes.extData.get("newActUrl");
        String actName = actRes.extData.get("tag_ActName");

        if (StringUtils2.empty(actLink) || StringUtils2.empty(actName)) {
            return;
        }

        if (actOpen) {
            CacheActData tempData = new CacheActData();
            tempData.url = actLink;
            tempData.actId = calcServiceId;
            String actId = actRes.extData.get("tag_ActId");
            if (!StringUtils2.empty(actName) && !StringUtils2.empty(actId)) {
                ActTagInfo tagInfo = new ActTagInfo(actName, actId);
                tempData.tagInfo = tagInfo;
            }
            // An open reply that arrives after the page is up only pushes the new JSON. On a first
            // start nothing is pushed, since the page request itself carries the JSON.
            if (competitionAct != null && !competFirstStart) {
                EventBus.getDefault().post(new JsonActionEvent(calcServiceId, actName));
            }

            // The latest open reply always replaces the cached competition, including on the first
            // start.
            competitionAct = tempData;
            competActName = actName;
            if (competFirstStart) {
                competFirstStart = false;
                // Cancels a timeout left pending by an earlier closed reply before arming a new
                // one.
                if (competTimeoutTask != null && competHandler != null) {
                    competHandler.removeCallbacks(competTimeoutTask);
                }
                // For example, leftTime 60 schedules clearCompet after 75000 ms.
                startCompetTime(leftTime);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "webviewcontrol, this is new compet web url:" + actLink + ",this message is:" + calcServiceId + ", this actName is:" + actName + ",p=" + priority);
                }
                EventBus.getDefault().post(new H5PageRequest(actLink, calcServiceId, actName, true, false, priority, ACT_FROM_NAMES[3]));
            }
        } else {
            // A closed reply re-arms the first-start flag so that the next open reply shows the
            // page again.
            competFirstStart = true;
            // Ignored when no competition page is known.
            if (competitionAct == null) {
                return;
            }
            if (competTimeoutTask != null) {
                if (competHandler != null) {
                    competHandler.removeCallbacks(competTimeoutTask);
                }
            }
            // Re-arms with the closing reply's leftTime; for example, leftTime 0 closes the page
            // 15 seconds later through clearCompet.
            startCompetTime(leftTime);
            // Only non-blank JSON is pushed.
            if (calcServiceId != null && calcServiceId.trim().length() > 0) {
                EventBus.getDefault().post(new JsonActionEvent(calcServiceId, actName));
            }
        }
    }

    /**
     * The map is cleared first, so a reply without actId leaves it empty. medalUrl and medalId are
     * stored even when they are absent, as null values.
     */
    private void onQueryMedalInfo(TypeRangeProvider subCmd) {
        RevenueProtocols.UserMedalInfoRsp actRes = (RevenueProtocols.UserMedalInfoRsp) subCmd;
        medalInfo.clear();
        if (!StringUtils2.empty(actRes.medalInfo.get("actId"))) {
            medalInfo.put("actId", actRes.medalInfo.get("actId"));
            medalInfo.put("medalUrl", actRes.medalInfo.get("medalUrl"));
            medalInfo.put("medalId", actRes.medalInfo.get("medalId"));
        }
    }


    /**
     * WebActUrlNoticeCmd. The URL is forwarded only when both the tag name and the tag id are
     * present, and the request is tagged with the ActTagInfo's actTag field.
     */
    private void onQueryWebToServer(TypeRangeProvider cmd) {
        RevenueProtocols.WebActUrlNotice noticeRes = (RevenueProtocols.WebActUrlNotice) cmd;
        ActTagInfo tagInfo = null;
        if (!StringUtils2.empty(noticeRes.extendInfo)) {
            String actName = noticeRes.extendInfo.get("tag_ActName");
            String actId = noticeRes.extendInfo.get("tag_ActId");
            if (!StringUtils2.empty(actName) && !StringUtils2.empty(actId)) {
                tagInfo = new ActTagInfo(actName, actId);
            }
        }

        if (tagInfo == null) {
            return;
        }
        EventBus.getDefault().post(new JsonActionRequest(noticeRes.actUrl, tagInfo.actTag));
    }

    /**
     * WebActUrlAckCmd. It uses the same guard but passes the raw actName as the tag. Nothing is
     * posted when extendInfo is empty.
     */
    private void onEntQueryWebToServer(TypeRangeProvider cmd) {
        RevenueProtocols.WebActUrlAck actRes = (RevenueProtocols.WebActUrlAck) cmd;
        if (!StringUtils2.empty(actRes.extendInfo)) {
            String actName = actRes.extendInfo.get("tag_ActName");
            String actId = actRes.extendInfo.get("tag_ActId");
            if (StringUtils2.empty(actName) || StringUtils2.empty(actId)) {
                return;
            }
            EventBus.getDefault().post(new JsonActionRequest(actRes.actUrl, actName));
        }
    }

    /**
     * WebActUrlPushCmd is handled exactly like the ack in onEntQueryWebToServer.
     */
    private void onEntQueryWebToServerNew(TypeRangeProvider cmd) {
        RevenueProtocols.WebActUrlPush actRes = (RevenueProtocols.WebActUrlPush) cmd;
        if (!StringUtils2.empty(actRes.extendInfo)) {
            String actName = actRes.extendInfo.get("tag_ActName");
            String actId = actRes.extendInfo.get("tag_ActId");
            if (StringUtils2.empty(actName) || StringUtils2.empty(actId)) {
                return;
            }
            EventBus.getDefault().post(new JsonActionRequest(actRes.actUrl, actName));
        }
    }

    /**
     * WebActUrlRspCmd. It behaves like onQueryWebToServer and returns as soon as either tag is
     * empty.
     */
    private void onQueryWebToServerNew(TypeRangeProvider cmd) {
        RevenueProtocols.WebActUrlRsp actRes = (RevenueProtocols.WebActUrlRsp) cmd;
        ActTagInfo tagInfo = null;
        if (!StringUtils2.empty(actRes.extendInfo)) {
            String actName = actRes.extendInfo.get("tag_ActName");
            String actId = actRes.extendInfo.get("tag_ActId");
            if (StringUtils2.empty(actName) || StringUtils2.empty(actId)) {
                return;
            }
            tagInfo = new ActTagInfo(actName, actId);
        }

        if (tagInfo == null) {
            return;
        }
        EventBus.getDefault().post(new JsonActionRequest(actRes.actUrl, tagInfo.actTag));
    }



    /**
     * ActUrlNoticeCmd. It is forwarded over PluginBus instead of EventBus, and only while the
     * channel link core reports In_Channel; otherwise it is dropped.
     */
    private void onCommonBC(TypeRangeProvider cmd) {

        RevenueProtocols.ActivityUrlNotice noticeRes = (RevenueProtocols.ActivityUrlNotice) cmd;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("yChannelRevenue", "[channel].[actionProtocol].[onCommonBC] url = " + noticeRes.url + ", jsonStr = " + noticeRes.json);
        }
        if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            ActivityUrlEvent event = new ActivityUrlEvent(noticeRes.url, noticeRes.json, noticeRes.extendInfo);
            PluginBus.INSTANCE.get().post(event);
        }
    }

    /**
     * Only result 0 closes the competition. Other results, and any result that arrives with no
     * active competition, are ignored.
     */
    private void onCloseCompetInfo(TypeRangeProvider cmd) {
        if (competitionAct == null) {
            return;
        }
        RevenueProtocols.CompetitionResultRsp closeRes = (RevenueProtocols.CompetitionResultRsp) cmd;
        if (closeRes.result.equals(new Uint32(0))) {
            clearCompet();
        }
    }

    /**
     * Resets the competition: it cancels the timeout and drops both the Runnable and the handler.
     * Then, if a page is up, it closes it by posting an ActionRequest with the stored name. It is
     * also what the timeout runs on the main looper.
     */
    @Override
    public void clearCompet() {
        competFirstStart = true;
        if (competTimeoutTask != null) {
            if (competHandler != null) {
                competHandler.removeCallbacks(competTimeoutTask);
            }
        }
        competTimeoutTask = null;
        competHandler = null;
        if (competitionAct == null) {
            return;
        }
        MLog.info(TAG, "webviewcontrol is need to close some web");
        EventBus.getDefault().post(new ActionRequest(competActName));
        competitionAct = null;
    }

    /**
     * Lazily builds the timeout Runnable and a main-looper handler, then schedules the Runnable.
     * Both callers cancel any pending posting first, so at most one timeout is queued. The delay
     * is computed in int, so a leftTime above about 2.1 million seconds wraps around.
     */
    private void startCompetTime(int leftTime) {
        // Logs only when the log level is not above verbose.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("yChannelRevenue", "[channel].[actionProtocol].[startCompetTime][webviewcontrol]");
        }

        if (competTimeoutTask == null) {
            competTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    if (!MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose("yChannelRevenue", "[channel].[actionProtocol].[startCompetTime] time over[webviewcontrol]");
                    }
                    clearCompet();
                }
            };
        }
        if (competHandler == null) {
            competHandler = new SafeDispatchHandler(Looper.getMainLooper());
        }
        competHandler.postDelayed(competTimeoutTask, (leftTime + 15) * 1000);

    }

    private boolean isHasCompetAct() {
        return competitionAct != null;
    }

    // [+] 集成团战玩法 [Begin]
    private boolean isThisChannel(long topSid, long subSid) {
        // True only when both ids equal those of the current channel. The current channel info is
        // fetched from the channel link core on each comparison.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(
                    "yChannelRevenue",
                    "topSid = " + topSid + ", subSid = " + subSid + ", curTopSid="
                            + CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid
                            + ", curSubSid="
                            + CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid);
        }

        return topSid == CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid &&
                subSid == CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
    }

    @Override
    public Map<String, String> getMedalInfo() {
        return medalInfo;
    }

    /**
     * Clears only the cache map; competition state is untouched.
     */
    @Override
    public void cleadActInfo() {
        cacheActData.clear();
    }

    @Override
    public Map<String, CacheActData> getCacheActData() {
        return cacheActData;
    }

    @Override
    public String getCacheActJsonByTag(String actTag) {
        if (actTag == null || cacheActData == null || !cacheActData.containsKey(actTag) || cacheActData.get(actTag) == null) {
            return null;
        }
        return cacheActData.get(actTag).actId;
    }

    @Override
    public CacheActData getCompetitionAct() {
        return competitionAct;
    }

    /**
     * login picks the request type, "mobileLogin" or "mobileReq"; the paging values are sent as
     * Uint32.
     */
    @Override
    public void reqIsTeamCompetActOpen(long pageNo, long pageSize, boolean login) {
        RevenueProtocols.ActivityExtReq req = new RevenueProtocols.ActivityExtReq();
        req.type = login ? "mobileLogin" : "mobileReq";
        req.pageNo = Uint32.toUInt(pageNo);
        req.pageSize = Uint32.toUInt(pageSize);
        sendEntRequest(req);
    }

    /**
     * Team competition state machine. The first open reply shows the page and arms the timeout,
     * and later open replies push JSON. teamCompetRunning records whether the page has been
     * opened, and teamCompetActName records whether there is anything to close.
     */
    private void onTeamCompetResp(TypeRangeProvider cmd) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "enter team compet resp");
        }
        RevenueProtocols.MobTeamCompetitionInfoRsp actRes = (RevenueProtocols.MobTeamCompetitionInfoRsp) cmd;

        // The role filter runs before logging and before the channel filter.
        boolean unionResult = unionActivityAdapter(actRes.extData);

        MLog.info(TAG, actRes.toString());
        if (!unionResult) {
            return;
        }

        boolean actOpen = actRes.isOpen.equals(new Uint32(1));
        int leftTime = actRes.leftTime.intValue();
        // The link comes from the reply's url field, unlike the single competition, which reads it
        // from extData.
        String actLink = actRes.url;
        String calcServiceId = actRes.json;
        long priority = 0;
        if (actRes != null && actRes.extData != null) {
            if (actRes.extData.containsKey(PRIORITY_KEY)) {
                priority = StringUtils.safeParseLong(actRes.extData.get(PRIORITY_KEY));
            }
        }

        if (!StringUtils2.empty(actRes.extData) && !StringUtils2.empty(actRes.extData.get("topcid"))
                && !StringUtils2.empty(actRes.extData.get("subcid"))
                && !isThisChannel(StringUtils.safeParseLong(actRes.extData.get("topcid")), StringUtils.safeParseLong(actRes.extData.get("subcid")))
                ) {
            return;
        }
        String actName = actRes.extData.get("tag_ActName");

        if (StringUtils2.empty(actLink) || StringUtils2.empty(actName)) {
            return;
        }

        if (actOpen) {
            // The name is stored on every open reply, so a later close or timeout closes the
            // latest name.
            teamCompetActName = actName;
            // When the page is already running, the reply only pushes JSON and does not re-arm the
            // timeout.
            if (teamCompetRunning) {
                EventBus.getDefault().post(new JsonActionEvent(calcServiceId, actName));
            } else {
                teamCompetRunning = true;
                startTeamCompetTimeCount(leftTime);
                MLog.info(TAG, "webviewcontrol, this is new team compet web url:" + actLink +
                        ",this message is:" + calcServiceId + ", this actName is:" + actName + ",p=" + priority);
                EventBus.getDefault().post(new H5PageRequest(actLink, calcServiceId, actName, true, false, priority, ACT_FROM_NAMES[4]));
            }

            // When extData has a "public" entry, the whole extData map is forwarded as an
            // ExtDataRequest of type 0.
            if (actRes.extData.get("public") != null) {
                EventBus.getDefault().post(new ExtDataRequest(actRes.extData, 0));
            }
        } else {
            // A closed reply marks the page as not running, re-arms the timeout with its leftTime
            // and pushes any non-blank JSON. Nothing is done when no name is known.
            teamCompetRunning = false;
            if ("".equals(teamCompetActName)) {
                return;
            }
            if (teamCompetTimeoutTask != null) {
                if (teamCompetHandler != null) {
                    teamCompetHandler.removeCallbacks(teamCompetTimeoutTask);
                }
            }
            startTeamCompetTimeCount(leftTime);
            if (calcServiceId != null && calcServiceId.trim().length() > 0) {
                EventBus.getDefault().post(new JsonActionEvent(calcServiceId, actName));
            }
        }
    }

    /**
     * Same lazy Runnable and handler set-up as startCompetTime, with a delay of (leftTime + 15) *
     * 1000 ms; for example, leftTime 30 gives 45000 ms.
     */
    private void startTeamCompetTimeCount(int leftTime) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "start team compet time count");
        }
        if (teamCompetTimeoutTask == null) {
            teamCompetTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "team compet is over by runnable:" + teamCompetActName);
                    }
                    clearTeamCompet();
                }
            };
        }

        if (teamCompetHandler == null) {
            teamCompetHandler = new SafeDispatchHandler(Looper.getMainLooper());
        }
        teamCompetHandler.postDelayed(teamCompetTimeoutTask, (leftTime + 15) * 1000);
    }

    /**
     * Cancels and discards the team timeout and its handler, then closes the page by name and
     * empties the name. A second call finds the name empty and returns before posting, so the
     * close request goes out only once.
     */
    @Override
    public void clearTeamCompet() {
        teamCompetRunning = false;
        if (teamCompetTimeoutTask != null) {
            if (teamCompetHandler != null) {
                teamCompetHandler.removeCallbacks(teamCompetTimeoutTask);
            }
        }

        teamCompetTimeoutTask = null;
        teamCompetHandler = null;

        if ("".equals(teamCompetActName)) {
            return;
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "team compet is closeing:" + teamCompetActName);
        }

        EventBus.getDefault().post(new ActionRequest(teamCompetActName));
        teamCompetActName = "";
    }

    /**
     * ActivityResultCmd. Result 0 ends the team competition, and the whole command is ignored when
     * no team name is known.
     */
    private void onStopTeamCompet(TypeRangeProvider cmd) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "team compet need stop");
        }
        if ("".equals(teamCompetActName)) {
            return;
        }

        RevenueProtocols.ActivityResultRsp activityResultRsp = (RevenueProtocols.ActivityResultRsp) cmd;
        if (activityResultRsp.result.equals(new Uint32(0))) {
            clearTeamCompet();
        }
    }
    // [+] 集成团战玩法 [End]

    private void onKickManTeamCompet(TypeRangeProvider cmd) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "team compet tiren start");
        }
        // ActivityGiftCmd is handled only while a team name is known. With result 0, the gift id,
        // count and sender count are turned into strings and posted with the icon and nickname as
        // an ExtDataRequest of type 1.
        if ("".equals(teamCompetActName)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "team compet is not running");
            }
            return;
        }

        RevenueProtocols.ActivityGiftRsp activityGiftRsp = (RevenueProtocols.ActivityGiftRsp) cmd;
        if (activityGiftRsp.result.equals(new Uint32(0))) {
            Map<String, String> argsMap = new HashMap<String, String>();
            argsMap.put("fromId", activityGiftRsp.giftId.toString());
            argsMap.put("giftIcon", activityGiftRsp.giftIcon);
            argsMap.put("kickNum", activityGiftRsp.giftCount.toString());
            argsMap.put("giftNum", activityGiftRsp.sendCount.toString());
            argsMap.put("nickname", activityGiftRsp.nickname);
            EventBus.getDefault().post(new ExtDataRequest(argsMap, 1));
        }
    }

    /**
     * ComTopLeftCornerCmd. No channel or role filter is applied; the raw notice fields are posted
     * as an ActivityConfigEvent together with the configured left-top combined activity URL.
     */
    private void onCommonLeftBc(TypeRangeProvider cmd) {
        RevenueProtocols.ComTopLeftCornerNotice noticeRes = (RevenueProtocols.ComTopLeftCornerNotice) cmd;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.info(TAG, noticeRes.toString());
        }
        ActivityConfigEvent event = new ActivityConfigEvent(noticeRes.channelInfoStr, noticeRes.isActOpen,
                CoreManager.getCore(CommonConfig.class).getLeftTopCombinateActUrl(), noticeRes.intInfo, noticeRes.urlMap, noticeRes.data);
        EventBus.getDefault().post(event);
    }

    /**
     * XiaomiRightCornerCmd. It follows the same flow as onMainNewWebChannelInfo and can also mark
     * the page request as a union H5 page.
     */
    private void onCommonMiRightConnerNotice(TypeRangeProvider subCmd) {
        RevenueProtocols.XiaomiRightCornerNotice noticeRes = (RevenueProtocols.XiaomiRightCornerNotice) subCmd;
        MLog.info(TAG, "onCommonMiRightConnerNotice info: " + noticeRes.toString());
        long p = 0;
        if (noticeRes.intInfo != null) {
            if (noticeRes.intInfo.containsKey(PRIORITY_KEY)) {
                p = noticeRes.intInfo.get(PRIORITY_KEY).longValue();
            }

            if (noticeRes.intInfo.get("topSid") != null && noticeRes.intInfo.get("subSid") != null) {
                MLog.info(TAG, "if is same channel by topid and sid");
                if (!isThisChannel(noticeRes.intInfo.get("topSid").longValue(), noticeRes.intInfo.get("subSid").longValue())
                        ) {
                    return;
                }
            }
        }
        String actLink = noticeRes.urlMap.get("newActUrl");
        boolean actOpen = noticeRes.isActOpen.equals(new Uint32(1));
        String msgFack = noticeRes.channelInfoStr;
        String actName = noticeRes.data.get("tag_ActName");
        if (!unionActivityAdapter(noticeRes.data)) {
            return;
        }
        if (!StringUtils2.empty(actName) && !actOpen) {
            EventBus.getDefault().post(new ActionRequest(actName));
        }

        if (StringUtils2.empty(actLink) || StringUtils2.empty(actName)) {
            return;
        }

        if (actOpen) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "webviewcontrol, this is new nomal web url:" + actLink + ",this message is:" + msgFack + ", this actName is:" + actName + ",p=" + p);
            }
            H5PageRequest h5PageRequest = new H5PageRequest(actLink, msgFack, actName, false, false, p, ACT_FROM_NAMES[2]);
            if (noticeRes.data.containsKey("__config_channel_webview__")) {
                // Bitmask test that sets the flag only when every bit of webViewControllerType is
                // present in the config value. For example, if that type were 2, config 6 (binary
                // 110) would match and config 5 (binary 101) would not.
                int configWeb = StringUtils.safeParseInt(noticeRes.data.get("__config_channel_webview__"));
                int actUnionWeb = TeldaFenWebViewConfig.webViewControllerType & configWeb;
                if (actUnionWeb == TeldaFenWebViewConfig.webViewControllerType) {
                    h5PageRequest.setUnionH5(true);
                }
            }
            EventBus.getDefault().post(h5PageRequest);
        } else {
            EventBus.getDefault().post(new ActionRequest(actName));
        }
    }

    /**
     * Role filter. It reads the anchor key when the logged-in user is a mobile-live anchor and the
     * user key otherwise. It returns false only when that key is present and its value parses to 0
     * or less, so "0" or "-1" rejects, "3" accepts and a missing key accepts. A null map throws at
     * containsKey.
     */
    private boolean unionActivityAdapter(Map<String, String> extData) {

        int channelMobileType = 0;
        boolean isEmpty = true;
        String key = CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive() ? "__config_channel_anchor_type__" : "__config_channel_user_type__";
        if (extData.containsKey(key)) {
            String channelMobileInfo = extData.get(key);
            channelMobileType = StringUtils.safeParseInt(channelMobileInfo);
            isEmpty = false;
        }

        if (channelMobileType <= 0 && !isEmpty) {
            return false;
        }

        return true;
    }

}
