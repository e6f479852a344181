/*
 * Runs network diagnostics in the background each time the service is started with a non-null
 * intent. onStartCommand reads the "address" extra and hands it to a LogUploadTask on a new
 * thread, which calls NetworkDiagnostics.runAll with the service as its context. mContext is set
 * in onCreate, which the system runs before onStartCommand, so the task always sees it set.
 * Binding is refused. getCachePath and getLogs build a list of the files under the cache
 * directory's logs folder.
 */
package com.customer.feedback.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.customer.feedback.sdk.diagnostics.NetworkDiagnostics;

import java.io.File;
import java.util.ArrayList;

public class NetLogService extends Service {

    private Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        if (intent != null) {
            // Stays empty only if reading the extra throws; a missing extra gives null, which is
            // passed on as is.
            String address = "";
            try {
                address = intent.getStringExtra("address");
            } catch (Exception e) {
            }

            new Thread(new LogUploadTask(address)).start();
        }
        // START_STICKY asks the system to recreate the service after it is killed, and such a
        // restart can deliver a null intent, which the check above skips.
        return Service.START_STICKY;
    }

    private class LogUploadTask implements Runnable {
        private String mAddress;

        public LogUploadTask(String address) {
            this.mAddress = address;
        }
        @Override
        public void run() {
            new NetworkDiagnostics(mContext).runAll(mAddress);
        }
    }

    private String getCachePath() {
        String path = mContext.getCacheDir().getAbsolutePath() + "/logs/";
        return path;
    }

    private ArrayList<String> getLogs() {
        ArrayList<String> labelList = new ArrayList<String>();
        String path = getCachePath();
        // listFiles returns null when the folder is missing or unreadable, so the list is then
        // empty.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                labelList.add(files[i].getPath());
            }
        }
        return labelList;
    }
}
