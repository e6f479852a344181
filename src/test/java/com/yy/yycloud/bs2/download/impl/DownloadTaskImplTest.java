/*
 * Checks that DownloadTaskImpl, on an error state, calls onError on every registered listener,
 * even when each listener removes itself from the task inside that callback.
 */
package com.yy.yycloud.bs2.download.impl;

import static org.junit.Assert.assertEquals;

import com.yy.yycloud.bs2.download.DownloadTask;

import org.junit.Test;

public class DownloadTaskImplTest {

    private int errors;

    @Test
    public void listenersThatRemoveThemselvesOnErrorAreAllNotified() {
        final DownloadTaskImpl task = new DownloadTaskImpl();
        for (int i = 0; i < 2; i++) {
            task.addEventListener(new DownloadTask.DownloadListener2() {
                @Override
                public void onStart(DownloadTask t) {
                }

                @Override
                public void onProcess(DownloadTask t, float process, long writtenBytes, long totalBytes) {
                }

                @Override
                public void onComplete(DownloadTask t, String path) {
                }

                @Override
                public void onError(DownloadTask t, int errorCode) {
                    errors++;
                    task.removeEventListener(this);
                }
            });
        }

        // Both listeners drop themselves from inside onError, and errors reaching 2 shows that the
        // removal did not make the task skip the second listener.
        task.handleState(DownloadManager2.MSG_ERROR, 0);

        assertEquals(2, errors);
    }
}
