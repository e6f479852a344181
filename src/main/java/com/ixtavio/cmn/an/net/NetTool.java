/*
 * Ties responses to a per-thread task code so they can be closed together. getTaskCode draws a
 * fresh code and makes it the calling thread's current code. register then appends each response
 * made on that thread to the code's list in a shared map, and shutDown removes that list and
 * closes every response in it. Responses made on a thread with no code are not tracked.
 */
package com.ixtavio.cmn.an.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 任务码：getTaskCode 给当前线程一个新的任务码，该线程随后经 NetExecutor 得到的响应都记在它名下；
 * shutDown 关闭这个任务码名下的所有响应（流与连接）。
 */
public final class NetTool {

    private static final AtomicLong sNextCode = new AtomicLong(1);
    private static final ThreadLocal<Long> sCurrent = new ThreadLocal<>();
    private static final Map<Long, List<NetResponse>> sResponses = new ConcurrentHashMap<>();

    private NetTool() {
    }

    public static long getTaskCode() {
        // Codes start at 1 and never repeat within the process; a thread that calls again simply
        // moves to the new code.
        long code = sNextCode.getAndIncrement();
        sCurrent.set(code);
        return code;
    }

    /**
     * 关闭该任务码名下的响应。
     */
    public static void shutDown(long taskCode) {
        // Removing the list before closing makes a register call that is still holding the old
        // list fail its check and close its own response.
        List<NetResponse> responses = sResponses.remove(taskCode);
        Long current = sCurrent.get();
        // The thread-local is cleared only when shutDown runs on the thread whose current code it
        // is; other threads keep their value.
        if (current != null && current == taskCode) {
            sCurrent.remove();
        }
        if (responses != null) {
            synchronized (responses) {
                for (NetResponse response : responses) {
                    response.close();
                }
            }
        }
    }

    /**
     * 把响应记到当前线程的任务码名下；当前线程没有任务码时由调用方自己关闭。
     */
    static void register(NetResponse response) {
        Long code = sCurrent.get();
        if (code == null || response == null) {
            return;
        }
        List<NetResponse> list = sResponses.get(code);
        if (list == null) {
            list = new ArrayList<>();
            sResponses.put(code, list);
        }
        synchronized (list) {
            // Under the list's lock, a list no longer in the map means shutDown has already taken
            // it, so the response is closed here instead of being added where nobody would close
            // it.
            if (sResponses.get(code) != list) {
                response.close();
                return;
            }
            list.add(response);
        }
    }
}
