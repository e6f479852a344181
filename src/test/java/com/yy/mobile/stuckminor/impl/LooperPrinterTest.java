/*
 * Feeds LooperPrinter the two lines Android's Looper logs around one dispatch, back to back.
 * Checks that the registered MsgExecuteListener gets exactly one end call.
 */
package com.yy.mobile.stuckminor.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LooperPrinterTest {

    @Test
    public void aMessageFinishedWithinTheSameMillisecondStillEnds() {
        LooperPrinter printer = new LooperPrinter();
        final List<String> ends = new ArrayList<>();
        printer.registerMsgExcuteListener(new MsgExecuteListener() {
            @Override
            public void start(String msg, long startRealTime, long startCpuTime) {
            }

            @Override
            public void end(String msg, long startRealTime, long startCpuTime, long consumeRealTime, long consumeCpuTime) {
                ends.add(msg);
            }
        });
        // The two lines are printed with no work between them, so start and finish can fall in the
        // same millisecond and the elapsed real time is zero.
        printer.println(">>>>> Dispatching to Handler (H) {1} null: 0");
        printer.println("<<<<< Finished to Handler (H) {1} null");
        // One end, not zero: a zero duration must still count as a finished message.
        assertEquals(1, ends.size());
    }
}
