/*
 * Process-wide manager that queues material file downloads. addDownloadTask drops requests that
 * are incomplete, already on disk or made without a network, and video requests off Wi-Fi unless
 * LTE caching is allowed. The remaining requests become a DownloadRequest run by a MatDownloadTask
 * on the IO thread pool. The task reports back through onDownloadSuccess and onDownloadFailed,
 * which only log the URL.
 */
package com.ixtavio.acs.base.core.download;

import android.content.Context;
import android.text.TextUtils;

import com.ixtavio.acs.base.ad.api.entity.DLInfoEntity;
import com.ixtavio.acs.base.ad.api.utils.Utils;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.net.NetRequest;
import com.ixtavio.cmn.an.syssvc.conn.ConnMgrTool;
import com.ixtavio.cmn.an.threadpool.ThreadPoolTool;
import com.ixtavio.cmn.func.download.DownloadRequest;

public class MatDownloadMgr
{
  /**
   * Volatile, so the unlocked first read in getInstance sees a fully constructed instance.
   */
  private static volatile MatDownloadMgr instance;
  Context context;

  private MatDownloadMgr(Context context)
  {
    this.context = context.getApplicationContext();
  }

  void onDownloadFailed(DownloadRequest request) {
    if ((request != null) && (request.netRequest != null))
      CmnLogger.d("MatDownloadMgr", "download failed " + request.netRequest.url);
  }

  void onDownloadSuccess(DownloadRequest request)
  {
    if ((request != null) && (request.netRequest != null))
      CmnLogger.d("MatDownloadMgr", "download success " + request.netRequest.url);
  }

  /**
   * Double-checked locking: the lock is taken only while no instance exists. The context matters
   * only on the first call, and later calls get the existing instance whatever context they pass.
   */
  public static MatDownloadMgr getInstance(Context context)
  {
    if (instance != null) {
      return instance;
    }
    synchronized (MatDownloadMgr.class) {
      if (instance == null) {
        instance = new MatDownloadMgr(context);
      }
      return instance;
    }
  }

  /**
   * Returns null instead of throwing when the builder rejects the URL or method, and the caller
   * passes that null on to the DownloadRequest builder.
   */
  private NetRequest buildNetRequest(DLInfoEntity loadEntity) {
    NetRequest.Builder request = new NetRequest.Builder().setUrl(loadEntity.getUrl()).setHttpMethod(loadEntity.getHttpMethod());
    NetRequest netRequest = null;
    try {
      netRequest = request.build();
    } catch (Exception e) {
      CmnLogger.d("MatDownloadMgr", "getNetRequest fail", e);
    }
    return netRequest;
  }

  public void addDownloadTask(DLInfoEntity loadEntity)
  {
    if (loadEntity == null) {
      CmnLogger.d("MatDownloadMgr", "MatDownloadMgr add download file faild, DLInfoEntity is null");
      return;
    }if ((TextUtils.isEmpty(loadEntity.getUrl())) || (TextUtils.isEmpty(loadEntity.getSavePath())) || (TextUtils.isEmpty(loadEntity.getHttpMethod()))) {
      CmnLogger.d("MatDownloadMgr", "MatDownloadMgr add download file faild, url or method or savepath is null");
      return;
    }
    // The existence check runs before the network check, so an already cached file is skipped even
    // offline.
    if (Utils.isMatFileExists(loadEntity)) {
      CmnLogger.d("MatDownloadMgr", "MatDownloadMgr add download file faild, file is exits");
      return;
    }

    if (!ConnMgrTool.isNetAvailable(this.context)) {
      CmnLogger.d("MatDownloadMgr", "has not net .don't download mat.");
      return;
    }

    // For a video on Wi-Fi, the download goes ahead. Otherwise it goes ahead only when
    // getVideoLteCacheable() returns exactly 1, so 0 or any other value stops here.
    if (Utils.isVideoAd(loadEntity.getUrl())) {
      if (ConnMgrTool.isWifiActive(this.context)) {
        CmnLogger.d("MatDownloadMgr", "video file,wifi net,download!!!");
      } else if (1 != loadEntity.getVideoLteCacheable()) {
        CmnLogger.d("MatDownloadMgr", "video file,mobile net,videoLteCacheable = 0 canot download!!!");
        return;
      }
      else {
        CmnLogger.d("MatDownloadMgr", "video file,mobile net,videoLteCacheable = 1 can download!!!");
      }

    }

    // Builder or pool failures are only logged, and the caller gets no sign that the task was not
    // queued.
    try
    {
      DownloadRequest request = new DownloadRequest.Builder().setSavePath(loadEntity.getSavePath()).setSaveType(0).setNetRequest(buildNetRequest(loadEntity)).setMd5(loadEntity.getMd5()).build();
      ThreadPoolTool.executeIOTask(new MatDownloadTask(this, request));
    } catch (Exception e) {
      CmnLogger.d("MatDownloadMgr", "add download request fail", e);
    }
  }
}
