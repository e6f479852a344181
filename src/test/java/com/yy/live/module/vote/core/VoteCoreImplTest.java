/*
 * Feeds VoteCoreImpl protocol objects wrapped in ProtocolWrapper, as they would arrive from the
 * server. It checks the remaining ticket count and the VoteInfoEvents the core posts on PluginBus.
 * The push helper builds a vote broadcast, and every test but the first starts from openCore.
 * Worked totals in the asserts come from the ticket rules each push sets.
 */
package com.yy.live.module.vote.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.duowan.mobile.entlive.events.VoteInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.observers.TestObserver;

/**
 * The channel vote as the pushes and replies reach the vote core: votes count against the
 * remaining tickets, and the vote info handed to the panel carries the options and tickets left.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteCoreImplTest {

    /**
     * voteRules key 0 holds total and key 1 holds perOption. Each option id gets the label "option
     * N" and zero tickets.
     */
    private static VoteProtocols.VoteBroadcastPush push(int voteId, int first, int total, int perOption, int... options) {
        VoteProtocols.VoteBroadcastPush push = new VoteProtocols.VoteBroadcastPush();
        push.firstBroadcast = new Uint32(first);
        push.vote.voteId = new Uint32(voteId);
        push.vote.voteRules.put(new Uint32(0), new Uint32(total));
        push.vote.voteRules.put(new Uint32(1), new Uint32(perOption));
        for (int option : options) {
            push.vote.voteOptions.put(new Uint32(option), "option " + option);
            push.vote.optionTickets.put(new Uint32(option), new Uint32(0));
        }
        return push;
    }

    private static VoteCoreImpl openCore() {
        VoteCoreImpl core = new VoteCoreImpl();
        core.setFirstVoteBroadCast();
        return core;
    }

    @Test
    public void voteForAnOptionNotInTheVoteIsRefused() {
        // A new core has received no vote, so option 5 is not in any vote and the vote is refused.
        assertFalse(new VoteCoreImpl().sendVote(5, 1));
    }

    @Test
    public void voteThatIsNotSentIsReportedAsNotSent() {
        VoteCoreImpl core = openCore();
        // Vote 7, firstBroadcast 1, 10 tickets in total, 5 per option, options 1 and 2.
        core.onReceive(new ProtocolWrapper(push(7, 1, 10, 5, 1, 2)));

        // Nobody is logged in, so no vote request goes out.
        assertFalse(core.sendVote(1, 1));
    }

    @Test
    public void voteAfterAFailedResultStillCountsItsTicket() {
        VoteCoreImpl core = openCore();
        // 10 tickets in total and 1 per option.
        core.onReceive(new ProtocolWrapper(push(7, 1, 10, 1, 1, 2)));
        core.sendVote(1, 1);
        VoteProtocols.UserVoteRes failed = new VoteProtocols.UserVoteRes();
        failed.result = new Uint32(1);
        failed.optionId = new Uint32(1);
        failed.ticket = new Uint32(1);
        // result 1 is taken as a failed vote for option 1 with one ticket.
        core.onReceive(new ProtocolWrapper(failed));

        core.sendVote(2, 1);

        // 8 = 10 - 1 - 1: both votes took a ticket, even with the failed result in between.
        assertEquals(8, core.getVoteTickets());
    }

    @Test
    public void pushOfANewVoteShowsItsOptionsAndTickets() {
        VoteCoreImpl core = openCore();
        core.onReceive(new ProtocolWrapper(push(7, 0, 10, 5, 1, 2)));
        // Subscribes after the first push, so the last event seen comes from the second push
        // onwards.
        TestObserver<VoteInfoEvent> panel = PluginBus.INSTANCE.get().register(VoteInfoEvent.class).test();

        // A new vote 8 with options 4, 5 and 6 and 6 tickets replaces vote 7, so the panel shows
        // three options and the count becomes 6.
        core.onReceive(new ProtocolWrapper(push(8, 0, 6, 3, 4, 5, 6)));

        List<VoteInfoEvent> shown = panel.values();
        assertEquals(3, shown.get(shown.size() - 1).getVif().mVoteOptions.size());
        assertEquals(6, core.getVoteTickets());
    }

    @Test
    public void stateReplyShowsTheTicketsLeft() {
        VoteCoreImpl core = openCore();
        // Subscribed before the push, so the events from both the push and the reply are recorded.
        TestObserver<VoteInfoEvent> panel = PluginBus.INSTANCE.get().register(VoteInfoEvent.class).test();
        core.onReceive(new ProtocolWrapper(push(7, 0, 10, 5, 1, 2)));
        VoteProtocols.VoteStateRes state = new VoteProtocols.VoteStateRes();
        state.voteTickets = new Uint32(3);

        core.onReceive(new ProtocolWrapper(state));

        List<VoteInfoEvent> shown = panel.values();
        // 7 is the push's total of 10 less the 3 carried in voteTickets.
        assertEquals(7, shown.get(shown.size() - 1).getVif().mVoteTickets);
    }
}
