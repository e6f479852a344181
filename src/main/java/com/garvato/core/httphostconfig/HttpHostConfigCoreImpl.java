/*
 * Subscribes to the app basics config and handles each value that arrives. It parses the HTTPS
 * host field into a map and saves the raw text to https.json in the config directory.
 * reqHttpHostConfig starts the subscription, and handleConfig moves the work onto a background
 * task. saveDataToFile delays the disk write ten seconds on the io scheduler, so repeated updates
 * within that window end in one write of the newest text. pendingContent, saveTask and mDisposable
 * carry that state between calls.
 */
package com.garvato.core.httphostconfig;

import com.example.configcenter.Publess;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.config.model.AppBasicsData;
import com.garvato.core.utils.HttpConfigUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

@DartsRegister(dependent = HttpHostConfigCore.class)
public class HttpHostConfigCoreImpl extends AbstractBaseCore implements HttpHostConfigCore {

    private static final String TAG = "HttpHostConfigCoreImpl";

    public Disposable mDisposable;

    public HttpHostConfigCoreImpl() {
    }


    @Override
    public void reqHttpHostConfig() {
        // Every emitted AppBasicsData, including later updates, goes through handleConfig.
        Publess.of(AppBasicsData.class).concern()
                .subscribe(new Consumer<AppBasicsData>() {
                    @Override
                    public void accept(AppBasicsData appBasicsData) throws Exception {
                        handleConfig(appBasicsData);
                    }
                });
    }

    private void handleConfig(final AppBasicsData d) {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A null config is skipped, so neither the host map nor the file is touched.
                if (null != d) {
                    HttpConfigUtils.convertJsonToMap(d.mHttps);
                    saveDataToFile(d.mHttps);
                }
            }
        });

    }

    public Runnable saveTask;
    private volatile String pendingContent;

    // Debounced write: a pending save is cancelled and rescheduled with the latest content.
    private void saveDataToFile(final String content) {
        pendingContent = content;
        // The runnable is built once and reused. It reads pendingContent when it runs rather than
        // the argument, so the last content set before the delay expires is the one saved.
        if (saveTask == null) {
            saveTask = new Runnable() {
                @Override
                public void run() {
                    if (BasicConfig.getInstance().getConfigDir().exists()) {
                        File path = new File(BasicConfig.getInstance().getConfigDir().getAbsolutePath() + "/https.json");
                        String data = pendingContent;
                        // A null content is written as an empty string.
                        FileUtils.saveJsonData(data == null ? "" : data, path.getAbsolutePath());
                    }
                    // Clearing mDisposable after the write means the next save only schedules,
                    // without disposing a finished task.
                    mDisposable = null;
                }
            };
        } else if (mDisposable != null) {
            mDisposable.dispose();
        }

        // Example: saves at 0 s and 4 s dispose the first schedule, so a single write happens at
        // 14 s with the second content.
        mDisposable = Schedulers.io().scheduleDirect(saveTask, 10 * 1000, TimeUnit.MILLISECONDS);
    }
}
