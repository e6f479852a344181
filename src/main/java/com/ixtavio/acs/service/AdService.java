/*
 * Runs the ad preload pipeline as a started Android service. Each onStartCommand reads a task type
 * from the Intent and hands the work to the AdRequestManager, and results come back through
 * onFinish. A finished list request sends new intents to this same service for material and
 * template downloads. Finished material downloads release their entries from the shared
 * downloading list. activeTaskCount rises on each valid command and falls on each valid finish,
 * and after a finish the service stops itself once the count reads zero. All three fields start
 * null and are created in onCreate, before any command is handled.
 */
package com.ixtavio.acs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.api.AdRequestManager;
import com.ixtavio.acs.api.DownloadFileRepository;
import com.ixtavio.acs.base.ad.api.entity.DLFileEntity;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.listener.IAdTaskListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description : 广告预加载服务，根据taskType分发请求广告列表、下载物料和下载模板的任务
 */
public class AdService extends Service implements IAdTaskListener {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so returning null leaves starting it with intents as the only
        // way in.
        AcsLog.warn(TAG, "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AcsLog.warn(TAG, "onCreate");
        // Creates the manager, counter and downloading list before onStartCommand or onFinish can
        // read them.
        ensureInitialized();
    }

    @Override
    public void onDestroy() {
        AcsLog.warn(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onFinish(int taskType, Object... objects) {
        //objects：TASK_TYPE_LIST时依次为物料列表、预取物料数量、模板列表；TASK_TYPE_MATERIAL时为已结束下载的物料列表
        List<DLFileEntity> markedFiles = null;
        // markedFiles and picStarted let the catch block undo the downloadingList marks of a
        // failed list task, but only while no material intent has yet taken them over.
        boolean picStarted = false;
        try {
            AcsLog.debug(TAG,"onFinish:taskType="+taskType+",objects="+(objects!=null?objects:"null"));
            // -1 is the absent-type value, the same default onStartCommand uses, and it makes this
            // call a no-op.
            if (-1 != taskType) {
                if (isValidTaskType(taskType)) {
                    // The decrement pairs with the increment in onStartCommand and runs before the
                    // switch, so every stopServiceIfIdle below sees the count with this task
                    // already removed.
                    if (activeTaskCount != null) {
                        //任务标识减1 表示完成了一个轮次的任务
                        int count = activeTaskCount.decrementAndGet();
                        AcsLog.debug(TAG, "finish task count=" + count);
                    }
                }
                switch (taskType) {
                    case TASK_TYPE_LIST: {
                        //广告请求结束后，开始下载物料
                        List<DLFileEntity> picFileEntities = (List<DLFileEntity>) objects[0];
                        AcsLog.debug(TAG,"picUrls.size="+(picFileEntities!=null?picFileEntities.size():"null"));
                        AcsLog.debug(TAG,"filterByDownloadingList before size="+(picFileEntities!=null?picFileEntities.size():"0")+",picUrls="+(picFileEntities!=null?picFileEntities:"null"));
                        //过滤已经在下载中的
                        filterDownloadingList(picFileEntities);
                        markedFiles = picFileEntities;
                        AcsLog.debug(TAG,"filterByDownloadingList after size="+(picFileEntities!=null?picFileEntities.size():"0")+",picUrls="+(picFileEntities!=null?picFileEntities:"null"));
                        // Unboxes objects[1]; a null or non-Integer value throws and is handled by
                        // the catch block.
                        int preAdPicFileCnt= (int) objects[1];
                        AcsLog.debug(TAG,"preFetchPicCnt="+preAdPicFileCnt);
                        List<DLFileEntity> templateUrls = (List<DLFileEntity>) objects[2];
                        AcsLog.debug(TAG,"templateDLFileEntities.size="+(templateUrls!=null?templateUrls.size():"0"));
                        boolean hasPicDLTask=picFileEntities != null && picFileEntities.size() > 0;
                        boolean hasTemplateDLTask=templateUrls != null && templateUrls.size() > 0;
                        // With nothing left to download, this list task was the last piece of
                        // work, so the service may stop.
                        if(hasPicDLTask||hasTemplateDLTask){
                            //开始下载物料
                            if (picFileEntities != null && picFileEntities.size() > 0) {
                                Intent picIntent = new Intent(this, AdService.class);
                                picIntent.putExtra(KEY_TASK_TYPE, TASK_TYPE_MATERIAL);
                                ArrayList<DLFileEntity> picTasks=null;
                              //preAdPicFileCnt为-1时不限制下载物料的数量
                                if(-1==preAdPicFileCnt) {
                                    //物料不做分时下载
                                     picTasks=new ArrayList<>(picFileEntities);
                                    picIntent.putParcelableArrayListExtra(KEY_PIC_URLS, picTasks);
                                }else{
                                    //物料做分时下载
                                    if(picFileEntities.size()>preAdPicFileCnt){
                                        //只下载前preAdPicFileCnt个物料
                                        picTasks=new ArrayList<>(picFileEntities.subList(0,preAdPicFileCnt));
                                        // removeFromDownloadingList only reads this sublist, so
                                        // picFileEntities itself is not changed here.
                                        removeFromDownloadingList(picFileEntities.subList(preAdPicFileCnt, picFileEntities.size()));
                                        picIntent.putParcelableArrayListExtra(KEY_PIC_URLS, picTasks);
                                    }else {
                                        //下载全部物料
                                        picTasks=new ArrayList<>(picFileEntities);
                                        picIntent.putParcelableArrayListExtra(KEY_PIC_URLS, picTasks);
                                    }
                                }
                                // Re-enters this service as a new command, whose onStartCommand
                                // increments activeTaskCount.
                                startService(picIntent);
                                // From here the material task owns the marked entries, so a later
                                // exception must not unmark them.
                                picStarted = true;
                            }
                            //开始下载模板
                            if (templateUrls != null && templateUrls.size() > 0) {
                                Intent templateIntent = new Intent(this, AdService.class);
                                templateIntent.putExtra(KEY_TASK_TYPE, TASK_TYPE_TEMPLATE);
                                // Template entries are never recorded in downloadingList, so
                                // duplicates among them are not filtered.
                                templateIntent.putParcelableArrayListExtra(KEY_TEMPLATE_URLS, new ArrayList<>(templateUrls));
                                startService(templateIntent);
                            }
                        }else{
                            stopServiceIfIdle();
                        }
                        break;
                    }
                    case TASK_TYPE_MATERIAL: {
                        List<DLFileEntity> dlFileEntities = (List<DLFileEntity>) objects[0];
                        AcsLog.debug(TAG, "endList.size="+(dlFileEntities != null ? dlFileEntities.size() : "0")+",endList="+(dlFileEntities != null ? dlFileEntities : ""));
                        // Unmarks the finished entries so later list requests can download them
                        // again.
                        removeFromDownloadingList(dlFileEntities);
                        // Stops only if the decrement above brought the count to zero.
                        stopServiceIfIdle();
                        break;
                    }
                    case TASK_TYPE_TEMPLATE: {
                        stopServiceIfIdle();
                        break;
                    }
                    default: {
                    }
                }

            }
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
            // Undoes the marks from filterDownloadingList so a failed list task does not block
            // those files. markedFiles is still null if the failure came before it was set, and
            // the remove step ignores null.
            if (TASK_TYPE_LIST == taskType && !picStarted) {
                removeFromDownloadingList(markedFiles);
                stopServiceIfIdle();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            //onStartCommand运行在主线程
            AcsLog.warn(TAG, "onStartCommand");
            //获取执行类型
            int taskType = intent.getIntExtra(KEY_TASK_TYPE, -1);
            AcsLog.debug(TAG, "taskType=" + taskType);
            if (-1 != taskType) {
                switch (taskType) {
                    case TASK_TYPE_LIST: {
                        ACSConfig acsConfig = intent.getParcelableExtra(KEY_ACS_CONFIG);
                        // Passes the config through; the manager was created with this service as
                        // its second argument.
                        taskManager.doReqAdListAsyncTask(acsConfig);
                        AcsLog.debug(TAG, "doReqAdListAsyncTask start.");
                        break;
                    }
                    case TASK_TYPE_MATERIAL: {
                        ArrayList<DLFileEntity> picUrls = intent.getParcelableArrayListExtra(KEY_PIC_URLS);
                        taskManager.doReqAdMatAsyncTask(picUrls);
                        AcsLog.debug(TAG, "doReqAdMatAsyncTask start.");
                        break;
                    }
                    case TASK_TYPE_TEMPLATE: {
                        ArrayList<DLFileEntity> templateUrls = intent.getParcelableArrayListExtra(KEY_TEMPLATE_URLS);
                        taskManager.doReqAdTemplateAsyncTask(templateUrls);//模板下载
                        AcsLog.debug(TAG, "doReqAdTemplateAsyncTask start.");
                        break;
                    }
                    default: {
                    }
                }
                //新任务开始 任务标识加1
                if (isValidTaskType(taskType)) {
                    int count = activeTaskCount.incrementAndGet();
                    AcsLog.debug(TAG, "start task count=" + count);
                }
            }
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service for
        // these tasks.
        return Service.START_NOT_STICKY;
    }

    /**
     * Created in ensureInitialized with this service passed as both constructor arguments; it
     * receives every dispatched task.
     */
    private DownloadFileRepository taskManager =null;
    // 待完成的任务数量，当前任务完成可能需要关闭服务
    private AtomicInteger activeTaskCount = null;
    //记录正在下载的文件，防止重复下载
    private List<DLFileEntity> downloadingList = null;

    /**
     * Each field is created only while null, so repeated calls keep the existing instances.
     */
    private void ensureInitialized() {
        if(taskManager==null){
            taskManager=new AdRequestManager(this, this);
        }
        if (activeTaskCount == null) {
            activeTaskCount = new AtomicInteger(0);
        }
        if (downloadingList == null) {
            // synchronizedList makes each single add, remove and contains call synchronized. The
            // loops over it below are not one atomic step.
            downloadingList = Collections.synchronizedList(new ArrayList<DLFileEntity>());
        }
    }

    /**
     * 从列表中删除正在下载的，其余加入downloadingList
     */
    private void filterDownloadingList(List<DLFileEntity> picUrls) {
        // Example: picUrls [A,B,C] with B already in downloadingList adds A and C and leaves
        // picUrls as [A,C]. Removal waits until after the index loop so the indices do not shift.
        // Matching uses DLFileEntity.equals.
        List<DLFileEntity> deleteList = new ArrayList<>();
        if (downloadingList != null && picUrls != null) {
            if (picUrls.size() > 0) {
                for (int i = 0; i < picUrls.size(); i++) {
                    if (!downloadingList.contains(picUrls.get(i))) {
                        AcsLog.debug(TAG, "downloadingList don't contain =" + picUrls.get(i) + ",add it.");
                        downloadingList.add(picUrls.get(i));
                        AcsLog.debug(TAG, "downloadingList.add=" + picUrls.get(i) + "downloadingList.size=" + downloadingList.size());
                    } else {
                        AcsLog.debug(TAG, "downloadingList  contain =" + picUrls.get(i) + ",don't need add it.");
                        // If picUrls holds A twice, the first copy is marked and the second is
                        // found already marked, so one copy of A is removed.
                        deleteList.add(picUrls.get(i));
                    }
                }
                if ( deleteList.size() > 0) {
                    for (int j = 0; j < deleteList.size(); j++) {
                        // remove(Object) deletes the first equal element only.
                        picUrls.remove(deleteList.get(j));
                    }
                }
            }
        }
    }

    /**
     * Only 0, 1 and 2 change activeTaskCount.
     */
    private boolean isValidTaskType(int taskType) {
        return taskType == TASK_TYPE_LIST || TASK_TYPE_MATERIAL == taskType || TASK_TYPE_TEMPLATE == taskType;
    }

    /**
     * Reads the count without changing it, so it stops only when no started task is still
     * unfinished.
     */
    private void stopServiceIfIdle() {
        if (activeTaskCount != null) {
            int count = activeTaskCount.get();
            AcsLog.debug(TAG, "stop ad service task count=" + count);
            if (count == 0) {
                AcsLog.debug(TAG,"stop ad service task count=0,stop success.");
                stopSelf();
            }
        }
    }

    /**
     * Removes one equal occurrence per entry; entries not in downloadingList are ignored.
     */
    private void removeFromDownloadingList(List<DLFileEntity> endList) {
        if (downloadingList != null && endList != null) {
            if (endList.size() > 0) {
                for (int i = 0; i < endList.size(); i++) {
                    downloadingList.remove(endList.get(i));
                    AcsLog.debug(TAG, "downloadingList.remove=" + endList.get(i) + "downloadingList.size=" + downloadingList.size());
                }
            }
        }
    }

    private static final String TAG = AdService.class.getSimpleName();
    /**
     * Intent extra keys that must match between the senders of commands and onStartCommand.
     */
    public static final String KEY_TASK_TYPE = "taskType";
    public static final String KEY_ACS_CONFIG = "acsConfig";
    public static final String KEY_PIC_URLS = "picUrls";
    public static final String KEY_TEMPLATE_URLS = "templateUrls";
    /**
     * Values carried under KEY_TASK_TYPE; -1 is kept as the absent value.
     */
    public static final int TASK_TYPE_LIST = 0;
    public static final int TASK_TYPE_MATERIAL = 1;
    public static final int TASK_TYPE_TEMPLATE = 2;
}
