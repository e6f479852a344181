/*
 * Background Android service that chains three task types through intents it sends to itself: type
 * 0 goes to doReqAdListAsyncTask with an ACSConfig, and its result supplies picture urls and
 * template entries that are fed to types 1 and 2. onStartCommand dispatches each typed intent to
 * the AdTaskHandler and counts types 0 to 2 in taskCounter, while onFinish, the TaskListener
 * callback, lowers the count and queues the follow-up intents. downloadingList is kept across
 * calls so a picture url already queued is not queued again, and urls leave it when a type 1
 * result names them or when they are dropped. The service stops itself once the counter reads zero
 * and nothing more was queued.
 */
package com.oppo.acs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.oppo.acs.ACSConfig;
import com.oppo.acs.task.AdTaskExecutor;
import com.oppo.acs.task.AdTaskHandler;
import com.oppo.acs.util.Logger2;
import com.oppo.acs.listener.TaskListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AdService extends Service implements TaskListener {
    private static final String TAG = "AdService";
    /**
     * All three fields are created in onCreate, which only fills those still null.
     */
    private AdTaskHandler taskHandler = null;
    /**
     * Counts type 0, 1 and 2 tasks started but not yet finished; stopSelfIfIdle stops the service
     * only when it reads zero.
     */
    private AtomicInteger taskCounter = null;
    /**
     * Wrapped by Collections.synchronizedList in onCreate, so each single add, remove or contains
     * call is synchronized.
     */
    private List downloadingList = null;

    /** Drops entries already being downloaded from the list and records the others as downloading. */
    private void filterByDownloadingList(List list) {
        // Mutates list in place. Example: with downloadingList [a] and list [a, b], list ends as
        // [b] and downloadingList as [a, b]. A list [b, b] also ends as [b]: the first b is
        // recorded, the second is then found and marked, and remove(Object) takes out one
        // occurrence.
        ArrayList arrayList = new ArrayList();
        if (downloadingList != null && list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (downloadingList.contains(list.get(i))) {
                    Logger2.debug(TAG, "downloadingList  contain =" + list.get(i) + ",don't need add it.");
                    arrayList.add(list.get(i));
                } else {
                    Logger2.debug(TAG, "downloadingList don't contain =" + list.get(i) + ",add it.");
                    downloadingList.add(list.get(i));
                    Logger2.debug(TAG, "downloadingList.add=" + list.get(i) + "downloadingList.size=" + downloadingList.size());
                }
            }
            // Removal happens after the scan so the index loop above is not disturbed.
            if (arrayList.size() > 0) {
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    list.remove(arrayList.get(i2));
                }
            }
        }
    }

    /**
     * Releases urls so a later type 0 result may queue them again; null or empty input does
     * nothing and a url not in the list is ignored.
     */
    private void removeFromDownloadingList(List list) {
        if (downloadingList != null && list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                downloadingList.remove(list.get(i));
                Logger2.debug(TAG, "downloadingList.remove=" + list.get(i) + "downloadingList.size=" + downloadingList.size());
            }
        }
    }

    /**
     * onStartCommand and onFinish both use this check, so every increment for types 0, 1 and 2 has
     * a matching decrement.
     */
    private static boolean isTrackedTaskType(int i) {
        return i == 0 || 1 == i || 2 == i;
    }

    /**
     * Does nothing before onCreate has made the counter, and calls stopSelf only at exactly zero.
     */
    private void stopSelfIfIdle() {
        if (taskCounter != null) {
            int i = taskCounter.get();
            Logger2.debug(TAG, "stop ad service task count=" + i);
            if (i == 0) {
                Logger2.debug(TAG, "stop ad service task count=0,stop success.");
                stopSelf();
            }
        }
    }

    @Override // com.oppo.acs.listener.TaskListener
    public void onFinish(int i, Object... objArr) {
        List marked = null;
        boolean picStarted = false;
        try {
            Logger2.debug(TAG, "onFinish:taskType=" + i + ",objects=" + (objArr != null ? objArr : "null"));
            // -1 returns before the counter is touched, so it never affects idle detection.
            if (-1 == i) {
                return;
            }
            // The decrement comes before the type-specific work, so it holds even if that work
            // later throws.
            if (isTrackedTaskType(i) && taskCounter != null) {
                int decrementAndGet = taskCounter.decrementAndGet();
                Logger2.debug(TAG, "finish task count=" + decrementAndGet);
            }
            switch (i) {
                case 0:
                    // A type 0 result is positional: objArr[0] the picture url list, objArr[1] the
                    // prefetch limit as an Integer, objArr[2] the template entries.
                    List list = (List) objArr[0];
                    Logger2.debug(TAG, "picUrls.size=" + (list != null ? Integer.valueOf(list.size()) : "null"));
                    Logger2.debug(TAG, "filterByDownloadingList before size=" + (list != null ? Integer.valueOf(list.size()) : "0") + ",picUrls=" + (list != null ? list : "null"));
                    // After filtering, list holds only urls newly added to downloadingList; marked
                    // remembers them so the catch block can release them if the picture intent is
                    // never sent.
                    filterByDownloadingList(list);
                    marked = list;
                    Logger2.debug(TAG, "filterByDownloadingList after size=" + (list != null ? Integer.valueOf(list.size()) : "0") + ",picUrls=" + (list != null ? list : "null"));
                    int intValue = ((Integer) objArr[1]).intValue();
                    Logger2.debug(TAG, "preFetchPicCnt=" + intValue);
                    List templateDLFileEntities = (List) objArr[2];
                    Logger2.debug(TAG, "templateDLFileEntities.size=" + (templateDLFileEntities != null ? Integer.valueOf(templateDLFileEntities.size()) : "0"));
                    // Only when both lists are null or empty does nothing follow this task, so
                    // only then is the idle stop checked; once follow-up intents go out the
                    // service has to stay up for them.
                    if ((list != null && list.size() > 0) || (templateDLFileEntities != null && templateDLFileEntities.size() > 0)) {
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(this, AdService.class);
                            intent.putExtra("taskType", 1);
                            // -1 means no prefetch limit
                            if (-1 == intValue) {
                                intent.putParcelableArrayListExtra("picUrls", new ArrayList(list));
                            } else if (list.size() > intValue) {
                                // Only the first intValue urls are downloaded now and the rest are
                                // released from downloadingList. With 5 urls and a limit of 3,
                                // urls 0 to 2 go in the intent and 3 to 4 are released; with a
                                // limit of 0 the intent carries an empty list and every url is
                                // released.
                                intent.putParcelableArrayListExtra("picUrls", new ArrayList(list.subList(0, intValue)));
                                removeFromDownloadingList(list.subList(intValue, list.size()));
                            } else {
                                intent.putParcelableArrayListExtra("picUrls", new ArrayList(list));
                            }
                            // onStartCommand counts this type 1 task when the intent arrives.
                            startService(intent);
                            // Set only once the intent has gone out, so a later exception no
                            // longer releases urls that the type 1 task was given.
                            picStarted = true;
                        }
                        if (templateDLFileEntities != null && templateDLFileEntities.size() > 0) {
                            Intent templateIntent = new Intent(this, AdService.class);
                            templateIntent.putExtra("taskType", 2);
                            templateIntent.putParcelableArrayListExtra("templateUrls", new ArrayList(templateDLFileEntities));
                            startService(templateIntent);
                            return;
                        }
                        return;
                    }
                    stopSelfIfIdle();
                    return;
                case 1:
                    List list2 = (List) objArr[0];
                    Logger2.debug(TAG, "endList.size=" + (list2 != null ? Integer.valueOf(list2.size()) : "0") + ",endList=" + (list2 != null ? list2 : ""));
                    // objArr[0] of a type 1 result names the urls to release; null is tolerated,
                    // and the idle check follows.
                    removeFromDownloadingList(list2);
                    stopSelfIfIdle();
                    return;
                case 2:
                    stopSelfIfIdle();
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            // Exceptions are logged, not rethrown, so a wrongly typed or too short objArr does not
            // escape the callback.
            Logger2.warn(TAG, "", e);
            // Only a type 0 failure before the picture intent was sent releases the filtered urls
            // and rechecks idleness; other failures leave the state as it is.
            if (i == 0 && !picStarted) {
                removeFromDownloadingList(marked);
                stopSelfIfIdle();
            }
        }
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        Logger2.info(TAG, "onBind");
        // Returning null means clients cannot bind; the service is driven only through started
        // intents.
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        Logger2.info(TAG, "onCreate");
        if (taskHandler == null) {
            // The service itself is passed to the executor; it is the TaskListener whose onFinish
            // handles task results.
            taskHandler = new AdTaskExecutor(this, this);
        }
        if (taskCounter == null) {
            taskCounter = new AtomicInteger(0);
        }
        if (downloadingList == null) {
            downloadingList = Collections.synchronizedList(new ArrayList());
        }
    }

    @Override // android.app.Service
    public void onDestroy() {
        Logger2.info(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int i, int i2) {
        try {
            Logger2.info(TAG, "onStartCommand");
            // A missing taskType reads as -1 and is ignored; a null intent throws here and is only
            // logged by the catch.
            int intExtra = intent.getIntExtra("taskType", -1);
            Logger2.debug(TAG, "taskType=" + intExtra);
            if (-1 != intExtra) {
                switch (intExtra) {
                    case 0:
                        taskHandler.doReqAdListAsyncTask((ACSConfig) intent.getParcelableExtra("acsConfig"));
                        Logger2.debug(TAG, "doReqAdListAsyncTask start.");
                        break;
                    case 1:
                        taskHandler.doReqAdMatAsyncTask(intent.getParcelableArrayListExtra("picUrls"));
                        Logger2.debug(TAG, "doReqAdMatAsyncTask start.");
                        break;
                    case 2:
                        taskHandler.doReqAdTemplateAsyncTask(intent.getParcelableArrayListExtra("templateUrls"));
                        Logger2.debug(TAG, "doReqAdTemplateAsyncTask start.");
                        break;
                }
                if (isTrackedTaskType(intExtra)) {
                    // The counter is raised after the task is handed off, and only for types 0 to
                    // 2.
                    int incrementAndGet = taskCounter.incrementAndGet();
                    Logger2.debug(TAG, "start task count=" + incrementAndGet);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "", e);
        }
        // 2 is Service.START_NOT_STICKY: the system does not restart the service with a null
        // intent after killing it, and a new instance starts its counter from zero in onCreate.
        return 2;
    }
}
