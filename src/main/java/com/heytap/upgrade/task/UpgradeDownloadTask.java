/*
 * Downloads an upgrade package, either a full APK or a patch file, on an AsyncTask background
 * thread, resuming from the byte offset, total size and status saved in UpgradePreferences. The
 * constructor restores cached progress, and doInBackground delegates to realDownload. realDownload
 * reads the saved status to skip, resume or restart, then loops over HTTP GET attempts, writing
 * through a RandomAccessFile and persisting size, progress and status as it goes. A patch is
 * MD5-checked and applied through PatchedFileCreator. onPostExecute then checks the final file's
 * MD5 against the stored value and reports to the listener, while the volatile bStop flag silences
 * callbacks and ends the loop.
 */
package com.heytap.upgrade.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.heytap.upgrade.UpgradeDownloadListener;
import com.heytap.upgrade.exception.CheckMd5Exception;
import com.heytap.upgrade.exception.ConnectException;
import com.heytap.upgrade.exception.ContentLengthException;
import com.heytap.upgrade.exception.CreateDirFailedException;
import com.heytap.upgrade.exception.DownloadFileSizeException;
import com.heytap.upgrade.exception.ResponseCodeException;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.handler.DownloadListener2;
import com.heytap.upgrade.handler.DownloadListenerAdapter;
import com.heytap.upgrade.log.UpgradeLog;
import com.heytap.upgrade.util.AppUtils;
import com.heytap.upgrade.util.LogUtil;
import com.heytap.upgrade.util.NetUtil;
import com.heytap.upgrade.util.UpgradePreferences;
import com.nearme.patchtool.PatchedFileCreator;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Returns null from the background work on success and an UpgradeException on failure, so
 * onPostExecute can tell the two apart.
 */
public class UpgradeDownloadTask extends AsyncTask<Void, Long, UpgradeException> {
   private static final String TAG = "upgrade_download";
   private static final int MSG_WHAT_START_DOWNLOAD = 11001;
   private static final int MSG_WHAT_DOWNLOAD_ERROR = 11002;
   private static final int BACK_SIZE = 1024;
   private Context mContext;
   private DownloadListener2 m_listenerDownload = null;
   private int retryTime = 0;
   /**
    * Volatile because stopDownload and onCancelled write it from another thread while the
    * background read loop polls it.
    */
   private volatile boolean bStop = false;
   private long fileSize = 0L;
   private long downSize = 0L;
   /**
    * True from the start of doInBackground until a completion path, stopDownload or onPostExecute
    * clears it; isDownloading exposes it.
    */
   private boolean doingRequest = false;
   private int progress = 0;
   /**
    * Values written here: 0 once bytes start streaming, 1 after the read loop ends or a failure
    * leaves bytes missing, 2 when the file is complete or patched, and 4 while a downloaded patch
    * awaits its MD5 check and apply; each is mirrored to preferences as a string.
    */
   public int downloadStatus;
   public static final int NOTIFY_UPGRADE = 10011;
   /**
    * The no-argument Handler binds to the Looper of the thread constructing the task, so the
    * listener calls below run there rather than on the download thread.
    */
   private Handler mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         switch(msg.what) {
         case UpgradeDownloadTask.MSG_WHAT_START_DOWNLOAD:
            if (UpgradeDownloadTask.this.m_listenerDownload != null && !UpgradeDownloadTask.this.bStop) {
               UpgradeDownloadTask.this.m_listenerDownload.onStartDownload();
            }
            break;
         case UpgradeDownloadTask.MSG_WHAT_DOWNLOAD_ERROR:
            if (UpgradeDownloadTask.this.m_listenerDownload != null && !UpgradeDownloadTask.this.bStop) {
               // Senders must put an UpgradeException in msg.obj, because it is cast without a
               // check.
               UpgradeException upe = (UpgradeException)msg.obj;
               UpgradeDownloadTask.this.m_listenerDownload.onDownloadFail(upe);
            }
         }

      }
   };

   public UpgradeDownloadTask(Context context) {
      this.mContext = context;
      this.bStop = false;
      // The cached value is a whole percentage string, so a non-numeric value makes parseInt throw
      // here.
      String cache = UpgradePreferences.getDownloadProgress(context);
      if (!TextUtils.isEmpty(cache)) {
         this.progress = Integer.parseInt(cache);
      }

   }

   public void setUpgradeDownloadListener(UpgradeDownloadListener listenerDownload) {
      // Every callback in this class goes through this adapter's DownloadListener2 methods.
      this.m_listenerDownload = new DownloadListenerAdapter(listenerDownload);
   }

   @Override
   public UpgradeException doInBackground(Void... params) {
      this.doingRequest = true;
      UpgradeException exception = null;

      try {
         this.realDownload();
      } catch (UpgradeException e) {
         exception = e;
      }

      return exception;
   }

   /**
    * Returns normally both when the file is finished and when a stop pauses it, leaving
    * downloadStatus to tell which; it throws after retries run out, on an MD5 mismatch, or when
    * the loop exits because of a stop.
    */
   private void realDownload() throws UpgradeException {
      File dir = new File(AppUtils.getDownloadDir(this.mContext));
      if (!dir.exists() && !dir.mkdirs()) {
         throw new CreateDirFailedException();
      } else {
         String downloadUrl;
         File file;
         if (AppUtils.isDownloadPatchFile(this.mContext)) {
            downloadUrl = UpgradePreferences.getPatchFileUrl(this.mContext);
            file = new File(AppUtils.getPatchFileDownloadPath(this.mContext));
         } else {
            file = new File(AppUtils.getDownloadPath(this.mContext));
            downloadUrl = UpgradePreferences.getNewDownloadUrl(this.mContext);
         }

         LogUtil.debug("UpgradeDownloadTask path:" + file.getPath());
         // Saved state is trusted only when a non-empty file exists; otherwise the stored size,
         // progress and status are wiped, so a stale offset is never applied to a fresh file.
         if (file.exists() && file.length() > 0L) {
            switch(Integer.parseInt(UpgradePreferences.getDownloadStatus(this.mContext))) {
            case 0:
               this.downSize = Long.parseLong(UpgradePreferences.getDownloadSize(this.mContext));
               break;
            case 1:
               this.downloadStatus = 1;
               this.downSize = Long.parseLong(UpgradePreferences.getDownloadSize(this.mContext));
               break;
            case 2:
               this.downloadStatus = 2;
               this.downSize = Long.parseLong(UpgradePreferences.getDownloadSize(this.mContext));
               this.fileSize = Long.parseLong(UpgradePreferences.getDownloadFileSize(this.mContext));
               long currentFileSize = file.length();
               // Done only if saved size, saved total and real file length all agree, e.g.
               // 5,000,000 each; otherwise control falls through and the file is requested again.
               if (this.downSize == this.fileSize && currentFileSize == this.downSize && this.fileSize > 0L) {
                  this.doingRequest = false;
                  UpgradeLog.w("upgrade_download", "download file size check pass, complete download. status: " + this.downloadStatus + " size : " + this.downSize);
                  return;
               }
               break;
            case 3:
            default:
               break;
            // Here downSize stays 0, so if the MD5 or patch step fails, the loop below sends
            // "bytes=0-" and fetches the whole patch again.
            case 4:
               this.downloadStatus = 4;
               String fileMd5 = AppUtils.getMD5(file);
               String netMd5 = UpgradePreferences.getPatchFileMD5(this.mContext);
               if (fileMd5 != null && fileMd5.equalsIgnoreCase(netMd5)) {
                  File oldFile = new File(AppUtils.getNewApkFilePath(this.mContext));
                  File newFile = PatchedFileCreator.createPatchedFile(this.mContext, oldFile, file);
                  if (newFile != null && newFile.exists()) {
                     this.downloadStatus = 2;
                     UpgradePreferences.setDownloadStatus(this.mContext, this.downloadStatus + "");
                     UpgradeLog.w("upgrade_download", "download file patch success");
                     return;
                  }
               }
            }
         } else {
            UpgradePreferences.removeDownloadFileSize(this.mContext);
            UpgradePreferences.removeDownloadProgress(this.mContext);
            UpgradePreferences.removeDownloadStatus(this.mContext);
         }

         // Steps back one kilobyte before resuming so the tail written before the last save is
         // fetched again and overwritten in place, e.g. 10,240 becomes 9,216, and 800 becomes 0.
         this.downSize = this.downSize > 1024L ? this.downSize - 1024L : 0L;
         this.publishProgress(new Long[]{this.downSize});
         this.mHandler.sendEmptyMessage(MSG_WHAT_START_DOWNLOAD);

         HttpURLConnection connection = null;
         // Each pass opens a fresh file handle and connection; failures jump back here through
         // continue, and the loop ends only by return, throw, or bStop turning true.
         while(!this.bStop) {
            LogUtil.debug("start---------" + this.retryTime);
            RandomAccessFile raf = null;

            try {
               raf = new RandomAccessFile(file, "rw");
               connection = NetUtil.openConnection(downloadUrl);
               connection.setConnectTimeout(30000);
               connection.setReadTimeout(30000);
               connection.setRequestMethod("GET");
               connection.setDoInput(true);
               if ((this.downloadStatus == 1 || this.downloadStatus == 0 || this.downloadStatus == 2) && this.downSize > 0L) {
                  // resume from the stored offset of a partial download
                  connection.setRequestProperty("RANGE", "bytes=" + this.downSize + "-");
                  connection.connect();
                  // Codes other than 200 and 206 throw, and the generic catch below retries them
                  // like any other failure.
                  if (connection.getResponseCode() != 200 && connection.getResponseCode() != 206) {
                     UpgradeLog.w("upgrade_download", "download response code error status : " + this.downloadStatus + "responseCode : " + connection.getResponseCode());
                     throw new ResponseCodeException(connection.getResponseCode());
                  }

                  // A 200 means the server ignored the Range and sends the whole body, so writing
                  // restarts at offset 0.
                  if (connection.getResponseCode() == 200) {
                     this.downSize = 0L;
                  }

                  // On this path the total comes from preferences, since a 206 length would cover
                  // only the remaining bytes.
                  this.fileSize = Long.parseLong(UpgradePreferences.getDownloadFileSize(this.mContext));
               } else if (this.downloadStatus != 2) {
                  connection.setRequestProperty("RANGE", "bytes=0-");
                  connection.connect();
                  if (connection.getResponseCode() != 200 && connection.getResponseCode() != 206) {
                     UpgradeLog.w("upgrade_download", "download response code error status : " + this.downloadStatus + "responseCode : " + connection.getResponseCode());
                     throw new ResponseCodeException(connection.getResponseCode());
                  }

                  // -1 means the server sent no length, so progress and the completion check
                  // cannot work and the attempt fails.
                  if (connection.getContentLength() == -1) {
                     UpgradeLog.w("upgrade_download", "download response length error : " + this.downloadStatus + " length : " + connection.getContentLength());
                     throw new ContentLengthException(connection.getContentLength());
                  }

                  if (connection.getContentLength() > 0) {
                     this.fileSize = (long)connection.getContentLength();
                     UpgradePreferences.setDownloadFileSize(this.mContext, this.fileSize + "");
                  }
               }

               // Nothing left to fetch; status 2 is set in memory only, and the finally block
               // still closes the file and connection.
               if (this.fileSize == this.downSize && this.fileSize > 0L) {
                  this.downloadStatus = 2;
                  UpgradeLog.w("upgrade_download", "download file reach expected : " + this.fileSize + " ,complete download");
                  return;
               }

               // Bytes are written at the resume offset, overwriting or extending the existing
               // file.
               raf.seek(this.downSize);
               InputStream is = connection.getInputStream();
               byte[] buffer = new byte[16384];
               if (!this.bStop) {
                  // Status 0 is saved before streaming, so an interrupted run resumes through the
                  // case 0 path on the next start.
                  this.downloadStatus = 0;
                  UpgradePreferences.setDownloadStatus(this.mContext, this.downloadStatus + "");
                  int read = 0;
                  long lastDownSize = 0L;
                  int lastProgress = 0;
                  while(this.mContext != null && !this.bStop && read != -1) {
                     read = is.read(buffer);
                     if (read != -1 && !this.bStop) {
                        raf.write(buffer, 0, read);
                        this.downSize += (long)read;
                        // Whole percentage, e.g. 2,500,000 of 10,000,000 bytes gives 25.
                        this.progress = (int)(this.downSize * 100L / this.fileSize);
                        // Saves only after more than 60 KiB or a one-percent step, which limits
                        // preference writes; with full 16 KiB reads that is every fourth read
                        // (65,536 > 61,440) unless a percent step comes first.
                        if (this.downSize - lastDownSize > 61440L || this.progress - lastProgress >= 1) {
                           lastProgress = this.progress;
                           UpgradePreferences.setDownloadSize(this.mContext, this.downSize + "");
                           lastDownSize = this.downSize;
                           UpgradePreferences.setDownloadProgress(this.mContext, this.progress + "");
                           LogUtil.debug("------>progress:" + this.progress + ",downsize=" + this.downSize + ",len=" + read);
                           this.publishProgress(new Long[]{this.downSize});
                        }
                     }
                  }

                  // Set whether the loop ended at end of stream or on a stop; the checks below
                  // decide between those cases.
                  this.downloadStatus = 1;
               }

               if (is != null) {
                  try {
                     is.close();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }

               this.publishProgress(new Long[]{this.downSize});
               // Persists the percentage and status 1.
               this.setDownLoadData();
               // A pause returns normally with status 1, so onPostExecute reports neither success
               // nor failure.
               if (this.downloadStatus == 1 && this.bStop) {
                  UpgradeLog.w("upgrade_download", "pause download and return !");
                  return;
               }

               // A stream that ends early fails here; on retry the status 1 and nonzero offset
               // send a Range request from where it stopped.
               if (this.downSize != this.fileSize || this.fileSize <= 0L) {
                  throw new DownloadFileSizeException(this.downSize, this.fileSize);
               }

               UpgradePreferences.setDownloadSize(this.mContext, this.downSize + "");
               UpgradeLog.w("upgrade_download", "download size reach expected size : " + this.downSize);
               // A full APK is finished. A patch is marked 4 and saved before hashing, so a run
               // that stops here resumes through case 4.
               if (!AppUtils.isDownloadPatchFile(this.mContext)) {
                  this.downloadStatus = 2;
                  UpgradePreferences.setDownloadStatus(this.mContext, this.downloadStatus + "");
                  return;
               }

               this.downloadStatus = 4;
               UpgradePreferences.setDownloadStatus(this.mContext, this.downloadStatus + "");
               String fileMd5 = AppUtils.getMD5(file);
               String netMd5 = UpgradePreferences.getPatchFileMD5(this.mContext);
               // Case-insensitive so hex digests differing only in letter case still match; a null
               // file hash never matches.
               if (fileMd5 != null && fileMd5.equalsIgnoreCase(netMd5)) {
                  UpgradeLog.w("upgrade_download", "download patch md5 check success : " + fileMd5);
                  File oldFile = new File(AppUtils.getNewApkFilePath(this.mContext));
                  File newFile = PatchedFileCreator.createPatchedFile(this.mContext, oldFile, file);
                  if (newFile != null && newFile.exists()) {
                     this.downloadStatus = 2;
                     UpgradePreferences.setDownloadStatus(this.mContext, this.downloadStatus + "");
                     UpgradeLog.w("upgrade_download", "download patch success apkfile : " + newFile);
                     return;
                  }
               }

               UpgradeLog.w("upgrade_download", "download patch md5 is " + fileMd5 + " but expected : " + netMd5);
               throw new CheckMd5Exception("patch", fileMd5, netMd5);
            } catch (SocketTimeoutException e) {
               UpgradeLog.w("upgrade_download", "download failed : " + e + "retry time : " + this.retryTime);
               // The counter is compared before it is incremented, so failures at counts 0 through
               // 30 retry at once (31 retries) and the 32nd throws; all catches share one counter,
               // which is never reset.
               if (this.retryTime++ <= 30) {
                  continue;
               }

               e.printStackTrace();
               // Saves status 1 and progress first when bytes are missing, so a later task resumes
               // instead of restarting.
               this.doDownFail();
               throw new ConnectException(e);
            } catch (SocketException e) {
               UpgradeLog.w("upgrade_download", "download failed : " + e + "retry time : " + this.retryTime);
               if (this.retryTime++ <= 30) {
                  continue;
               }

               e.printStackTrace();
               this.doDownFail();
               throw new ConnectException(e);
            } catch (ConnectTimeoutException e) {
               UpgradeLog.w("upgrade_download", "download failed : " + e + "retry time : " + this.retryTime);
               if (this.retryTime++ <= 30) {
                  continue;
               }

               e.printStackTrace();
               this.doDownFail();
               throw new ConnectException(e);
            } catch (UnknownHostException e) {
               UpgradeLog.w("upgrade_download", "download failed : " + e + "retry time : " + this.retryTime);
               if (this.retryTime++ <= 30) {
                  continue;
               }

               e.printStackTrace();
               this.doDownFail();
               throw new ConnectException(e);
            } catch (CheckMd5Exception e) {
               throw e;
            } catch (Exception e) {
               UpgradeLog.w("upgrade_download", "download failed : " + e + "retry time : " + this.retryTime);
               if (this.retryTime++ <= 30) {
                  continue;
               }

               e.printStackTrace();
               this.doDownFail();
               throw new UpgradeException(e);
            } finally {
               // Runs after every attempt, including continue and return; getInputStream on a
               // failed connection can throw, so it has its own catch before disconnect.
               try {
                  if (raf != null) {
                     raf.close();
                  }

                  if (connection != null) {
                     try {
                        connection.getInputStream().close();
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                     connection.disconnect();
                  }
               } catch (Exception e) {
                  UpgradeLog.w("upgrade_download", "download destroy failed : " + e);
                  e.printStackTrace();
               }

            }
         }

         // Reached only when bStop turns true between attempts, e.g. a stop during the retries.
         LogUtil.debug("end---------" + this.retryTime);
         this.doDownFail();
         UpgradeLog.w("upgrade_download", "download failed !");
         throw new UpgradeException("error unknown");
      }
   }

   @Override
   public void onPostExecute(UpgradeException result) {
      this.doingRequest = false;
      if (result == null) {
         if (this.downloadStatus == 2) {
            try {
               File file;
               String fileMd5;
               if (AppUtils.isDownloadPatchFile(this.mContext)) {
                  file = new File(AppUtils.getNewApkFilePath(this.mContext));
                  fileMd5 = AppUtils.getMD5(file);
               } else {
                  file = new File(AppUtils.getDownloadPath(this.mContext));
                  fileMd5 = AppUtils.getMD5(file);
               }

               String netMd5 = UpgradePreferences.getFileMD5(this.mContext);
               LogUtil.debug("fileMd5:" + fileMd5);
               LogUtil.debug("netMd5:" + netMd5);
               if (netMd5.equalsIgnoreCase(fileMd5)) {
                  if (this.m_listenerDownload != null && !this.bStop) {
                     this.m_listenerDownload.onDownloadSuccess(file);
                  }
               } else {
                  // A mismatch removes both the target file and any patch, plus the saved
                  // progress, size and status, so the next run starts from zero.
                  file.delete();
                  File newFile = new File(AppUtils.getPatchFileDownloadPath(this.mContext));
                  newFile.delete();
                  UpgradePreferences.removeDownloadProgress(this.mContext);
                  UpgradePreferences.removeDownloadFileSize(this.mContext);
                  UpgradePreferences.removeDownloadStatus(this.mContext);
                  if (this.m_listenerDownload != null && !this.bStop) {
                     this.m_listenerDownload.onDownloadFail(new CheckMd5Exception(fileMd5, netMd5));
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } else {
         File file;
         if (AppUtils.isDownloadPatchFile(this.mContext)) {
            file = new File(AppUtils.getNewApkFilePath(this.mContext));
         } else {
            file = new File(AppUtils.getDownloadPath(this.mContext));
         }

         // Only MD5 failures wipe files and state; other failures keep the partial file and saved
         // offset for resuming.
         if (result instanceof CheckMd5Exception) {
            file.delete();
            File newFile = new File(AppUtils.getPatchFileDownloadPath(this.mContext));
            newFile.delete();
            UpgradePreferences.removeDownloadProgress(this.mContext);
            UpgradePreferences.removeDownloadFileSize(this.mContext);
            UpgradePreferences.removeDownloadStatus(this.mContext);
         }

         if (this.m_listenerDownload != null && !this.bStop) {
            this.m_listenerDownload.onDownloadFail(result);
         }
      }

      super.onPostExecute(result);
   }

   @Override
   public void onProgressUpdate(Long... values) {
      if (this.m_listenerDownload != null && !this.bStop) {
         this.m_listenerDownload.onUpdateDownloadProgress(this.progress, this.downSize);
      }

      super.onProgressUpdate(values);
   }

   @Override
   public void onCancelled() {
      this.bStop = true;
      super.onCancelled();
   }

   /**
    * Acts only when bytes are missing; because downSize is never negative, that condition also
    * keeps fileSize above zero for the division in setDownLoadData.
    */
   private void doDownFail() {
      if (this.downSize < this.fileSize) {
         this.downloadStatus = 1;
         this.setDownLoadData();
         this.doingRequest = false;
      }

   }

   private void setDownLoadData() {
      // Integer percentage, e.g. 3,000,000 of 12,000,000 bytes gives 25; callers must ensure
      // fileSize is nonzero.
      this.progress = (int)(this.downSize * 100L / this.fileSize);
      UpgradePreferences.setDownloadProgress(this.mContext, String.valueOf(this.progress));
      UpgradePreferences.setDownloadStatus(this.mContext, String.valueOf(this.downloadStatus));
   }

   /**
    * Only raises the flag; the loop sees it after the current read returns, which can take up to
    * the 30-second read timeout. onPauseDownload fires at once on the caller's thread.
    */
   public void stopDownload() {
      this.bStop = true;
      this.doingRequest = false;
      if (this.m_listenerDownload != null) {
         this.m_listenerDownload.onPauseDownload();
      }

   }

   public boolean isStoped() {
      return this.bStop;
   }

   public boolean isDownloading() {
      return this.doingRequest;
   }

   /**
    * Drops queued start and error messages so none reach the listener after this point.
    */
   public void removeHandlerMsg() {
      if (this.mHandler != null) {
         this.mHandler.removeMessages(MSG_WHAT_DOWNLOAD_ERROR);
         this.mHandler.removeMessages(MSG_WHAT_START_DOWNLOAD);
      }

   }
}
