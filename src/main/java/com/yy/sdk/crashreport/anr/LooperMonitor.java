/*
 * A Printer that treats successive println calls as alternating start and end marks of message
 * dispatch, ignoring the text. At a start mark it records the wall-clock time and thread CPU time
 * and starts the shared stack sampler. At an end mark it checks whether the dispatch took longer
 * than blockThreshold, notifies the listener with the four times if it did, and stops the sampler.
 */
package com.yy.sdk.crashreport.anr;

import android.os.Debug;
import android.os.SystemClock;
import android.util.Printer;

class LooperMonitor implements Printer {

    private long blockThreshold;
    private boolean dispatching;
    private long startWallTime;
    private long startCpuTime;
    private BlockListener listener;
    private boolean skipIfDebugging;

    @Override
    public void println(String x) {
        // Calls are dropped without toggling dispatching while a debugger is attached and skipping
        // is enabled.
        if (skipIfDebugging && Debug.isDebuggerConnected()) {
            return;
        }

        if (!dispatching) {
            startWallTime = System.currentTimeMillis();
            startCpuTime = SystemClock.currentThreadTimeMillis();
            dispatching = true;
            startDump();
        } else {
            long endWall = System.currentTimeMillis();
            dispatching = false;
            // Example: threshold 3000, start 1000, end 4500 gives 3500 > 3000, so a block is
            // reported. A gap exactly equal to the threshold is not.
            if (isBlock(endWall)) {
                notifyBlockEvent(endWall);
            }
            stopDump();
        }
    }

    private boolean isBlock(long endNs) {
        return endNs - startWallTime > blockThreshold;
    }

    private void notifyBlockEvent(long endTime) {
        final long startWall = startWallTime;
        final long startCpu = startCpuTime;
        // The end CPU time is read here, on the thread that called println, just after the end
        // mark.
        final long endCpu = SystemClock.currentThreadTimeMillis();

        // Read into a local once, so the null check and the call use the same listener.
        BlockListener tmpListener = listener;
        if (tmpListener != null) {
            tmpListener.onBlockEvent(startWall, endTime, startCpu, endCpu);
        }
    }

    private void startDump() {
        // The sampler is the CatonChecker singleton's, so starting and stopping it here also
        // affects the samples ANRInfo later reads.
        CatonChecker.getIns().getStackSampler().start();
    }

    private void stopDump() {
        CatonChecker.getIns().getStackSampler().stop();
    }

    public interface BlockListener {
        void onBlockEvent(long realTimeStart, long realTimeEnd, long threadTimeStart, long threadTimeEnd);
    }
}
