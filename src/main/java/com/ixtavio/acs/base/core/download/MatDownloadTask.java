/*
 * Runnable that performs one material download on a pool thread and reports the result to its
 * MatDownloadMgr.
 */
package com.ixtavio.acs.base.core.download;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.func.download.DownloadEngine;
import com.ixtavio.cmn.func.download.DownloadRequest;
import com.ixtavio.cmn.func.download.DownloadResponse;

class MatDownloadTask implements Runnable
{
  final MatDownloadMgr manager;
  final DownloadRequest request;

  MatDownloadTask(MatDownloadMgr manager, DownloadRequest request) {
    this.manager = manager;
    this.request = request;
  }

  @Override
  public void run() {
    DownloadResponse result = null;
    // finished is set only after download returns. A thrown exception is therefore reported once
    // as a failure from the finally block, and the method then returns.
    boolean finished = false;
    try {
      result = DownloadEngine.download(this.manager.context, this.request);
      finished = true;
    } catch (Exception e) {
      CmnLogger.w("MatDownloadMgr", "download mat", e);
    } finally {
      // a download that threw counts as failed
      if (!finished) {
        this.manager.onDownloadFailed(this.request);
      }
    }
    if (!finished) {
      return;
    }
    // A result counts as success only when it is non-null and success is true. A successful
    // download whose request has no netRequest reports nothing.
    if ((result != null) && (result.success)) {
      if ((this.request != null) && (this.request.netRequest != null))
        this.manager.onDownloadSuccess(this.request);
    }
    else
      this.manager.onDownloadFailed(this.request);
  }
}
