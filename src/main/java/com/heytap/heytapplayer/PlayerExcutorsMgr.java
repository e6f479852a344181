/*
 * Holds one process-wide single-thread executor, so submitted tasks run one at a time, in
 * submission order.
 */
package com.heytap.heytapplayer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlayerExcutorsMgr {
    private static Executor mSingleExcutor = Executors.newSingleThreadExecutor(r -> new Thread(r,"MediacodecReleaseThread"));

    public static Executor getSingleExcutor(){
        return mSingleExcutor;
    }
}
