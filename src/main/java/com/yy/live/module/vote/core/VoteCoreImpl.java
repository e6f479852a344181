/*
 * Tracks one live-channel vote at a time from server pushes and lets the user spend tickets on its
 * options. Protocol messages reach onReceive, which dispatches broadcasts, vote replies,
 * state-query replies and close notices. Broadcasts rebuild a Vote.VoteInfo and the per-option
 * optionMap, and results go out as PluginBus events. The id and ticket fields and optionMap are
 * shared by these handlers and sendVote, and clearVote resets them. Broadcasts are ignored until
 * setFirstVoteBroadCast is called, and after that, a close or a channel leave, the next broadcast
 * queries the user's spent tickets before the vote info is posted.
 */
package com.yy.live.module.vote.core;

import com.duowan.mobile.entlive.events.IntIndexEvent;
import com.duowan.mobile.entlive.events.IntValueEvent2;
import com.duowan.mobile.entlive.events.StateEvent;
import com.duowan.mobile.entlive.events.VoteClosedEvent;
import com.duowan.mobile.entlive.events.VoteInfoEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.Arrays;
import java.util.HashMap;

@DartsRegister(dependent = VoteCore.class)
public class VoteCoreImpl extends AbstractBaseCore implements EventCompat, VoteCore {
    private static final String TAG = "VoteCoreImpl";
    private int groupId;
    private int subchid;
    private int topcid;
    private int voteId;
    private int voteType;
    private int totalTickets;
    private int voteTickets;
    /**
     * Set only around a resend in onUserVoteReslut, so sendVote skips voteSuccess and the local
     * tallies are not reduced twice for the same tickets.
     */
    private Boolean voteSent = false;
    /**
     * True once a state-query reply has set voteTickets from the server; initVoteOptions then
     * keeps that value instead of the broadcast total.
     */
    private Boolean ticketsQueried = false;
    private Vote.VoteInfo currentVote;
    /**
     * Resends left for a failed vote, restored to 6 on a successful reply; starting from 6, up to
     * seven resends occur before it drops below zero.
     */
    private int retryCount = 6;
    /**
     * Keyed by option id; each entry holds option_id, option_info, option_voted_tickets (all
     * users) and option_user_tickets (this user's remaining allowance on that option).
     */
    private HashMap<Integer, HashMap<String, Object>> optionMap = new HashMap<>();
    private Boolean voteSucceeded = false;
    /**
     * While true, the next broadcast that is not a first broadcast starts a query of the user's
     * spent tickets; set again on close and on channel leave.
     */
    private boolean needQueryVoteInfo = true;
    private boolean broadcastReady = false;
    /**
     * Static so other code can read whether a vote is open; true for broadcast status 0 or 1.
     */
    public static boolean voteActive = false;

    private EventBinder eventBinder;
    public VoteCoreImpl() {
        CoreManagerBase.addClient(this);
        VoteProtocols.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper pw) {
        TypeRangeProvider p = pw.getProtocol();
        // Only messages whose max type is the vote service are handled; the min type then selects
        // the handler.
        if (p.getMaxType() != VoteProtocols.ServiceTypes.voteService) {
            return;
        }
        if (p.getMinType() == VoteProtocols.ProtocolIds.broadcastPushId) {
            onBroadcastVote(p);
        } else if (p.getMinType() == VoteProtocols.ProtocolIds.userVoteResId) {
            onUserVoteReslut(p);
        } else if (p.getMinType() == VoteProtocols.ProtocolIds.voteStateResId) {
            onUserVoteStateReslut(p);
        } else if (p.getMinType() == VoteProtocols.ProtocolIds.voteNotifyId) {
            onCloseVote();
        }
    }

    private void onCloseVote() {
        voteActive = false;
        // Makes a later vote's next broadcast query this user's spent tickets again.
        needQueryVoteInfo = true;
        clearVote();
        MLog.info("Acme.vote", "ClocseVote");
        PluginBus.INSTANCE.get().post(new VoteClosedEvent());
    }

    private void onBroadcastVote(TypeRangeProvider p) {
        if (!broadcastReady) {
            return;
        }
        VoteProtocols.VoteBroadcastPush vbp = (VoteProtocols.VoteBroadcastPush) p;
        Vote.VoteInfo vi = new Vote.VoteInfo();
        // initVoteInfo also rewrites the shared id fields and optionMap, clearing them first when
        // the vote id changes.
        initVoteInfo(vi, vbp);
        MLog.info(TAG, "jdoe onBroadcastVote vi =" + vi);
        voteActive = vi.status == 0 || vi.status == 1;
        // A first broadcast needs no query, and once a query was made later pushes are posted
        // directly.
        if (vi.mFirstBroadcast == 1 || !needQueryVoteInfo) {
            MLog.info("Acme.vote", "updateVoteInfo" + vi.mVoteTickets);
            PluginBus.INSTANCE.get().post(new VoteInfoEvent(vi));
        } else {
            // Kept in currentVote so checkVoteOptions can set its remaining tickets and post it
            // when the query reply arrives; no VoteInfoEvent is posted on this path.
            needQueryVoteInfo = false;
            currentVote = vi;
            PluginBus.INSTANCE.get().post(new IntIndexEvent(vi.mFirstBroadcast));
            queryVoteResult(vi.subchid, vi.topcid, vi.mVoteId, vi.mVoteType, vi.mGroupId);
            MLog.info("Acme.vote", "queryVoteResult");

        }

    }

    private void queryVoteResult(int sub, int top, int voteid, int votetype, int groupid) {
        try {
            VoteProtocols.VoteStateReq vsr = new VoteProtocols.VoteStateReq();
            vsr.subChannelId = new Uint32(sub);
            vsr.topChannelId = new Uint32(top);
            vsr.voteId = new Uint32(voteid);
            vsr.voteType = new Uint32(votetype);
            vsr.groupId = new Uint32(groupid);
            vsr.uid = new Uint32(LoginUtil.getUid());
            // A zero uid or vote id aborts the query, so nothing is sent and no deferred
            // VoteInfoEvent follows.
            if (vsr.uid.intValue() == 0 || vsr.voteId.intValue() == 0) {
                MLog.warn(TAG, "queryVoteResult uid and ticket must not 0");
                return;
            }
            sendEntRequest(vsr);
        } catch (Exception e) {
            MLog.info(TAG, "jdoe : " + e);
        }
    }

    private void onUserVoteReslut(TypeRangeProvider p) {
        VoteProtocols.UserVoteRes vuvr = (VoteProtocols.UserVoteRes) p;
        // Result 0 counts as success and restores the retry budget; any other result resends the
        // option and ticket count taken from the reply.
        if (vuvr.result.equals(new Uint32(0))) {
            retryCount = 6;
        } else if (retryCount >= 0) {
            // failed vote: resend it while retries remain
            retryCount--;
            // voteSent makes sendVote skip voteSuccess, because these tickets were already
            // deducted locally on the first send.
            voteSent = true;
            sendVote(vuvr.optionId.intValue(), vuvr.ticket.intValue());
            voteSent = false;
        }
        MLog.info("Acme.vote", "投票后返回数据处理  " + vuvr.toString());
    }

    @Override
    public Boolean sendVote(int selectedOptionId, int ticket) {
        MLog.info("Acme.vote", "opt_id = " + selectedOptionId);
        // isExistVote requires the option in optionMap with at least ticket tickets of allowance
        // left; otherwise false is returned and nothing is sent.
        if (isExistVote(selectedOptionId, ticket)) {
            try {
                // On a user-initiated send, voteSuccess deducts the tickets locally and posts the
                // remaining count before the request is built; resends skip it.
                if (!voteSent) {
                    voteSuccess(selectedOptionId, ticket);
                }
                voteSent = false;
                VoteProtocols.UserVoteReq userVoteReq = new VoteProtocols.UserVoteReq();
                // The request uses the ids stored by the latest broadcast in initVoteInfo.
                userVoteReq.subChannelId = new Uint32(subchid);
                userVoteReq.topChannelId = new Uint32(topcid);
                userVoteReq.voteId = new Uint32(voteId);
                userVoteReq.voteType = new Uint32(voteType);
                userVoteReq.groupId = new Uint32(groupId);
                userVoteReq.uid = new Uint32(LoginUtil.getUid());
                userVoteReq.optionId = new Uint32(selectedOptionId);
                userVoteReq.ticket = new Uint32(ticket);
                if (userVoteReq.uid.intValue() == 0 || userVoteReq.ticket.intValue() == 0) {
                    MLog.warn(TAG, "sendVote uid and ticket must not 0");
                    return false;
                }
                sendEntRequest(userVoteReq);
                return true;
            } catch (Exception e) {
                MLog.info(TAG, "jdoe : " + e);
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void setFirstVoteBroadCast() {
        // Enables broadcast handling and makes the next non-first broadcast query the user's spent
        // tickets.
        broadcastReady = true;
        needQueryVoteInfo = true;
    }

    @Override
    public void switchVoteState(int state) {
        PluginBus.INSTANCE.get().post(new StateEvent(state));
    }

    private void onUserVoteStateReslut(TypeRangeProvider p) {
        VoteProtocols.VoteStateRes vsr = (VoteProtocols.VoteStateRes) p;
        MLog.info("Acme.vote", "查询已投票数情况返回结果 " + vsr.toString());
        checkVoteOptions(vsr);
    }

    private void initVoteInfo(Vote.VoteInfo vi, VoteProtocols.VoteBroadcastPush vbp) {
        // A different vote id or a first broadcast discards the previous vote's options and
        // counters; a repeat push of the same vote keeps them.
        if (voteId != vbp.vote.voteId.intValue() || vbp.firstBroadcast.intValue() == 1) {
            clearVote();
        }
        try {
            subchid = vi.subchid = vbp.vote.subChannelId.intValue();
            topcid = vi.topcid = vbp.vote.topChannelId.intValue();
            groupId = vi.mGroupId = vbp.groupId.intValue();
            voteId = vi.mVoteId = vbp.vote.voteId.intValue();
            voteType = vi.mVoteType = vbp.vote.voteType.intValue();
            vi.mFirstBroadcast = vbp.firstBroadcast.intValue();
            vi.title = vbp.vote.title;
            vi.status = vbp.voteStatus.intValue();
            vi.timeLeft = vbp.timeLeft.intValue();
            // voteRules key 0 gives the total tickets and key 1 the per-option allowance copied
            // into each new option entry.
            totalTickets = vi.mTotalTickets = vbp.vote.voteRules.get(new Uint32(0)).intValue();
            vi.mOptionTickets = vbp.vote.voteRules.get(new Uint32(1)).intValue();
            // Team votes (type 1) take the two group names from keys 0 and 1.
            if (vi.mVoteType == 1 && vbp.vote.groupNames != null) {
                vi.mGroupNames[0] = vbp.vote.groupNames.get(new Uint32(0)).toString();
                vi.mGroupNames[1] = vbp.vote.groupNames.get(new Uint32(1)).toString();
            }
            initVoteOptions(vi, vbp);
        } catch (Exception e) {
            MLog.info(TAG, "jdoe : " + e);
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        // Leaving the channel makes the next broadcast query spent tickets again.
        needQueryVoteInfo = true;
    }

    private void initVoteOptions(Vote.VoteInfo vi, VoteProtocols.VoteBroadcastPush vbp) {
        Boolean isFirstInit = false;
        // needQueryVoteInfo is still true on the first push after arming, a close or a channel
        // leave, because onBroadcastVote clears it only after this runs; those cases rebuild
        // optionMap and reset remaining tickets to the total.
        if (optionMap.isEmpty() || needQueryVoteInfo || vi.mFirstBroadcast == 1) {
            isFirstInit = true;
            voteTickets = vi.mVoteTickets = vi.mTotalTickets;
        } else {
            vi.mVoteTickets = voteTickets;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "abc isFirstInit = " + isFirstInit + " needQueryVoteInfo=" + needQueryVoteInfo);
        }
        // A server query result overrides the broadcast-derived count until clearVote resets the
        // flag.
        if (ticketsQueried) {
            vi.mVoteTickets = voteTickets;
        }
        HashMap<String, Object> option_map = null;
        for (Object key : vbp.vote.voteOptions.keySet().toArray()) {
            // Team votes add each option's tickets to team 1 for group 0 or team 2 for any other
            // group.
            if (vi.mVoteType == 1) {
                if (vbp.vote.voteGroups.get(key).intValue() == 0) {
                    vi.mTotalVotesTeam1 += vbp.vote.optionTickets.get(key).intValue();
                } else {
                    vi.mTotalVotesTeam2 += vbp.vote.optionTickets.get(key).intValue();
                }
            }
            if (isFirstInit) {
                option_map = new HashMap<String, Object>();
                option_map.put("option_id", Integer.parseInt(key.toString()));
                option_map.put("option_info", vbp.vote.voteOptions.get(key));
                option_map.put("option_voted_tickets", vbp.vote.optionTickets.get(key).intValue());
                option_map.put("option_user_tickets", vi.mOptionTickets);
                optionMap.put(StringUtils.safeParseInt(key.toString()), option_map);
            } else {
                // Later pushes only raise option_voted_tickets: with 8 stored after a local vote,
                // a push of 7 keeps 8 and a push of 9 stores 9.
                int tmpVoteTickets = (optionMap.get(StringUtils.safeParseInt(key.toString())) == null ? 0 :
                        (optionMap.get(StringUtils.safeParseInt(key.toString())).get("option_voted_tickets") == null ? 0 :
                                StringUtils.safeParseInt(optionMap.get(StringUtils.safeParseInt(key.toString())).get("option_voted_tickets").toString())
                        ));
                if (vbp.vote.optionTickets.get(key).intValue() > tmpVoteTickets) {
                    optionMap.get(StringUtils.safeParseInt(key.toString())).put("option_voted_tickets",
                            vbp.vote.optionTickets.get(key).intValue());
                }
            }
        }
        Object[] keys = optionMap.keySet().toArray();
        // Keys are Integer option ids, so sorting puts the options in ascending order before they
        // are split into the two lists.
        Arrays.sort(keys);
        Object tmpKey;
        HashMap<String, Object> tmpOption;
        MLog.info(TAG, "AcmeVote voteTickets = " + voteTickets);
        for (Object aKey : keys) {
            tmpKey = aKey;
            tmpOption = optionMap.get(tmpKey);
            MLog.info(TAG, "AcmeVote option_id = " + tmpOption.get("option_id") + "  option_info = " + tmpOption.get("option_info") + "  option_voted_tickets = " + tmpOption.get("option_voted_tickets") + "  option_user_tickets = " + tmpOption.get("option_user_tickets"));
            // In team votes group 1 options go to mVoteOptions2; every other option goes to
            // mVoteOptions.
            if (vi.mVoteType == 1 && vbp.vote.voteGroups.get(new Uint32(tmpOption.get("option_id").toString())).intValue() == 1) {
                vi.mVoteOptions2.add(tmpOption);
            } else {
                vi.mVoteOptions.add(tmpOption);
            }
        }

    }


    private void checkVoteOptions(VoteProtocols.VoteStateRes vsr) {
        if (vsr == null) {
            MLog.info("Acme.vote", "vsr is null");
            return;
        }
        // Remaining tickets are the total minus what the server reports as spent, e.g. 10 - 4 = 6.
        voteTickets = totalTickets - vsr.voteTickets.intValue();
        MLog.info("Acme.vote", "voteTickets = " + voteTickets);
        ticketsQueried = true;
        Object key;
        Object[] keys = optionMap.keySet().toArray();
        for (Object o : keys) {
            key = o;
            if (vsr.optionTickets == null) {
                continue;
            }
            HashMap<String, Object> option_map = optionMap.get(key);
            if (option_map == null) continue;
            // Each option's allowance drops by this user's tickets already on it as reported by
            // the server; options without an entry stay unchanged.
            Uint32 uint32 = vsr.optionTickets.get(new Uint32("" + option_map.get("option_id")));
            if (uint32 == null) continue;
            int selfVote = uint32.intValue();
            optionMap.get(key).put("option_user_tickets",
                    Integer.parseInt(option_map.get("option_user_tickets").toString()) - selfVote);
        }
        // currentVote was stored by onBroadcastVote before the query was sent, so posting it now
        // delivers the deferred vote info.
        currentVote.mVoteTickets = voteTickets;
        PluginBus.INSTANCE.get().post(new VoteInfoEvent(currentVote));
    }

    private void voteSuccess(int selectedOptionId, int ticket) {
        // Example: with 10 left, voting 3 leaves 7, the option's voted count rises by 3, its user
        // allowance falls by 3 and IntValueEvent2 carries 7; with 2 left and 3 requested the count
        // goes negative and is reset to 0 with no option change or event.
        voteTickets -= ticket;
        MLog.info("Acme.vote", "voteTickets = " + voteTickets);
        if (voteTickets >= 0) {

            voteSucceeded = true;
            Object[] keys = optionMap.keySet().toArray();
            Object key;
            HashMap<String, Object> option_map;
            for (Object o : keys) {
                key = o;
                option_map = optionMap.get(key);
                if (option_map.get("option_id").equals(selectedOptionId)) {
                    optionMap.get(key).put("option_voted_tickets",
                            Integer.parseInt(option_map.get("option_voted_tickets").toString()) + ticket);
                    optionMap.get(key).put("option_user_tickets",
                            Integer.parseInt(option_map.get("option_user_tickets").toString()) - ticket);

                }

            }
            MLog.info("Acme.vote", "updateRemainTickets");
            PluginBus.INSTANCE.get().post(new IntValueEvent2(voteTickets));
        } else {
            voteTickets = 0;
        }
    }

    private Boolean isExistVote(int selectedOptionId, int ticket) {
        HashMap<String, Object> option = optionMap.get(selectedOptionId);
        // The vote is impossible when the option is missing or its allowance minus ticket is
        // negative, e.g. allowance 2 and ticket 3 gives -1.
        return option != null && Integer.parseInt(option.get("option_user_tickets").toString())
                - ticket >= 0;
    }

    public int getVoteTickets() {
        return voteTickets;
    }


    /**
     * Resets per-vote state; retryCount, needQueryVoteInfo, broadcastReady and currentVote are
     * left as they are.
     */
    public void clearVote() {
        optionMap.clear();
        voteTickets = 0;
        totalTickets = 0;
        voteId = 0;
        subchid = 0;
        topcid = 0;
        groupId = 0;
        voteType = 0;
        voteSent = false;
        ticketsQueried = false;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; its bindEvent registers subscriptions only when
        // its invoke flag is false.
        if (eventBinder == null) {
            eventBinder = new VoteCoreImpl$$EventBinder();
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
