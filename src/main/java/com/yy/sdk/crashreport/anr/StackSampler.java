/*
 * Captures the stack of one thread on each tick and keeps at most 200 timestamped samples in a
 * queue shared statically by every instance. Two queries return the samples whose time falls
 * strictly inside a window. getThreadStackEntries formats each sample as a block with a header and
 * "at" lines. getOriStackEntries returns only the "at" lines.
 */
package com.yy.sdk.crashreport.anr;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

class StackSampler extends SamplingTask {
    /**
     * Pattern of month-day plus time with milliseconds; Locale.US keeps digits and separators
     * fixed.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    private final String TAG = "StackSampler";
    /**
     * At the default 1000 ms interval, 200 samples cover about the last 200 seconds.
     */
    private int maxSamples = 200;//最大支持的采样数目
    private Thread thread;

    /**
     * 采样得到的调用栈
     */
    private static final ConcurrentLinkedQueue<StackSample> samples = new ConcurrentLinkedQueue<>();


    StackSampler(Thread thread, long sampleIntervalMillis) {
        super(sampleIntervalMillis);

        this.thread = thread;
    }

    /**
     * 获取开启时间段内的堆栈信息
     *
     * @return 堆栈信息
     */
    public ArrayList<String> getThreadStackEntries(long beginTime, long endTime) {
        ArrayList<String> result = new ArrayList<>();
        try {
            StringBuilder tmp = new StringBuilder();
            StringBuilder log = new StringBuilder();
            int pid = android.os.Process.myPid();

            for (StackSample sample : samples) {
                // Both bounds are strict, so a sample taken exactly at beginTime or endTime is
                // left out.
                if (beginTime < sample.getTime() && sample.getTime() < endTime) {
                    StackTraceElement[] stackTrace = sample.getStackTraceElements();
                    if (stackTrace == null) {
                        continue;
                    }
                    // Both builders are reused and cleared for each sample, so text never carries
                    // over between entries.
                    tmp.delete(0, tmp.length());
                    log.delete(0, log.length());
                    for (StackTraceElement anStackTrace : stackTrace) {
                        log.append("at ")
                                .append(anStackTrace.toString())
                                .append("\n");
                    }
                    // Apart from the pid and the sample time, the header is fixed text: tid is
                    // always 1 and sysTid repeats the pid.
                    tmp.append("----- pid " + pid + " " + dateFormat.format(sample.getTime()));
                    tmp.append("\n");
                    tmp.append("Cmd line: com.example.mobile");
                    tmp.append("\n");
                    tmp.append(" tid=1 ");
                    tmp.append("\n");
                    tmp.append(" sysTid=" + pid + " ");
                    tmp.append("\n");
                    tmp.append(log.toString());
                    tmp.append("\n");
                    tmp.append("----- end " + pid);
                    tmp.append("\n");
                    result.add(tmp.toString());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }


    /**
     * 获取开启时间段内的堆栈信息
     *
     * @return 堆栈信息
     */
    public ArrayList<String> getOriStackEntries(long beginTime, long endTime) {
        ArrayList<String> result = new ArrayList<>();
        try {
            StringBuilder tmp = new StringBuilder();
            for (StackSample sample : samples) {
                if (beginTime < sample.getTime() && sample.getTime() < endTime) {
                    StackTraceElement[] stackTrace = sample.getStackTraceElements();
                    // Cleared before the null check, so a skipped sample leaves nothing behind for
                    // the next one.
                    tmp.delete(0, tmp.length());
                    if (stackTrace == null) {
                        continue;
                    }
                    for (StackTraceElement anStackTrace : stackTrace) {
                        tmp.append("at ")
                                .append(anStackTrace.toString())
                                .append("\n");
                    }
                    result.add(tmp.toString());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }


    /**
     * 重载采样函数
     */

    @Override
    protected void sample() {
        try {
            // Drops the oldest sample before adding, so this method alone never grows the queue
            // beyond maxSamples.
            if (samples.size() >= maxSamples) {
                samples.remove();
            }
            StackSample stackSample = StackSample.Pool.obtain();
            stackSample.setTime(System.currentTimeMillis());
            // Called from the sampling thread; Thread.getStackTrace returns an empty array if the
            // target thread is not alive.
            stackSample.setStackTraceElements(thread.getStackTrace());
            samples.add(stackSample);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
