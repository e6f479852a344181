/*
 * Checks that a queue executor from PerfTaskExecutor keeps working after one task throws. The
 * first task raises an exception, and the second must still count down its latch within five
 * seconds.
 */
package com.yy.mobile.perf.executor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A sequential queue runs its tasks one after another, also when one of them fails. */
@RunWith(RobolectricTestRunner.class)
public class PerfTaskExecutorTest {

    @Test
    public void queueRunsTheNextTaskAfterOneThrows() throws InterruptedException {
        QueueExecutor queue = PerfTaskExecutor.instance().createAQueueExcuter();
        final CountDownLatch secondRan = new CountDownLatch(1);

        queue.execute(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("task failed");
            }
        }, 0);
        queue.execute(new Runnable() {
            @Override
            public void run() {
                secondRan.countDown();
            }
        }, 0);

        // await returns false when the five seconds run out, so a queue that stalled after the
        // exception fails the test.
        assertTrue(secondRan.await(5, TimeUnit.SECONDS));
    }
}
