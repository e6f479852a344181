/*
 * Drives BigWinnerCoreImpl through onReceive with hand-built protocol replies wrapped in
 * ProtocolWrapper, and watches the EventBus for what the core posts in response. Each test
 * subscribes its TestObserver before delivering the reply, so the event posted while onReceive
 * runs is recorded. Each test also builds a fresh core, so no game status or results carry over
 * from the other test.
 */
package com.yy.mobile.ui.turntable.bigwinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.ui.turntable.bigwinner.event.QueryWinnerHistoryEventArgs;
import com.yy.mobile.ui.turntable.bigwinner.event.WinnerResultNotifyEventArgs;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.observers.TestObserver;

/**
 * Big winner replies as the channel hands them to the core: the game's record ends the game with
 * its result, a history reply reaches the history page with its type and records.
 */
@RunWith(RobolectricTestRunner.class)
public class BigWinnerCoreImplTest {

    @Test
    public void recordReplyEndsTheGameWithItsResult() {
        BigWinnerCoreImpl core = new BigWinnerCoreImpl();
        TestObserver<WinnerResultNotifyEventArgs> page = EventBus.getDefault().register(WinnerResultNotifyEventArgs.class).test();
        BigWinnerProtocols.BigWinnerRecordRsp record = new BigWinnerProtocols.BigWinnerRecordRsp();
        // A result of 0 with a total score of 120 is the record the test treats as a finished
        // game. The core is expected to move to status 3 and post a result the page accepts as
        // valid.
        record.result = new Uint32(0);
        record.totalScore = new Uint32(120);

        core.onReceive(new ProtocolWrapper(record));

        // 3 is the status a record reply must leave the game in, and the same reply must also fill
        // getWinnerResults.
        assertEquals(3, core.getCurGameStatus());
        assertNotNull(core.getWinnerResults());
        assertTrue(page.values().get(0).isValidResult());
    }

    @Test
    public void historyReplyReachesTheHistoryPage() {
        BigWinnerCoreImpl core = new BigWinnerCoreImpl();
        TestObserver<QueryWinnerHistoryEventArgs> page = EventBus.getDefault().register(QueryWinnerHistoryEventArgs.class).test();
        BigWinnerProtocols.QueryBigWinnerRecordRsp history = new BigWinnerProtocols.QueryBigWinnerRecordRsp();
        // Type 2 should reach QueryWinnerHistoryEventArgs.getType unchanged, and the one-map list
        // should reach getList with its "nick" key intact.
        history.type = new Uint32(2);
        Map<String, String> winner = new HashMap<>();
        winner.put("nick", "n1");
        history.userBigWinnerRecord = Collections.singletonList(winner);

        core.onReceive(new ProtocolWrapper(history));

        QueryWinnerHistoryEventArgs args = page.values().get(0);
        assertEquals(2, args.getType());
        assertEquals("n1", args.getList().get(0).get("nick"));
    }
}
