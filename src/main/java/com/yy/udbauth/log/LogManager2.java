/*
 * Collects log entries and writes or reports them through one background handler thread. Public
 * methods build a JSON record or take a text line on the caller's thread, then post it as a
 * message to LogHandler, so file writes, database work and upload triggers run one at a time in
 * order. Text lines go to a file on external storage that is overwritten once it reaches the size
 * cap. JSON records are RSA-encoded, sent to the report endpoint at once when the network is up,
 * and kept in LogDatabase when sending fails or there is no network. Stored records are resent on
 * a worker thread when uploadDB is called or a connectivity broadcast finds the network available.
 * Database logging does nothing until init has set the context and created the database.
 */
package com.yy.udbauth.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.yy.udbauth.DeviceInfo;
import com.yy.udbauth.SdkInfo;
import com.yy.udbauth.rsa.RsaEncryptor;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 记录日志到文件和数据库，并上报
 */
public class LogManager2 {
    /**
     * Severity levels, written as strings in the "level" field; logToDBOnError passes 3, which is
     * LEVEL_ERROR.
     */
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 3;
    /**
     * Values for a record's "type" field; logToDBWithDeviceError always uses LG_CLIENT_LOG_TYPE,
     * and callers of logToDBForCommon pass the type themselves.
     */
    public static final String REQ_LOG_TYPE = "req_log";
    public static final String LG_CLIENT_LOG_TYPE = "lg_client_log";
    public static final String UI_LOG_TYPE = "ui_log";
    private static final String TAG = "d";
    private static String LOG_FILE_NAME = "udbauth.txt";
    /**
     * 1 * 1024 * 1024 = 1048576 bytes; once the file reaches this size the next write overwrites
     * it instead of appending.
     */
    private static long MAX_LOG_FILE_SIZE = 1 * 1024 * 1024;
    private static String LOG_PATH = "/yysdk/";
    /**
     * Volatile so the double-checked locking in getInstance hands out a fully constructed
     * instance.
     */
    private static volatile LogManager2 instance;
    private Context mContext = null;
    private Handler mHandler;

    private LogDatabase logDb;
    /**
     * Set on the log thread when a batch starts and cleared by the worker thread when it ends;
     * volatile so the log thread sees the clear.
     */
    private volatile boolean uploading = false;
    /**
     * Set up lazily on the log thread; null means storage was not mounted or setup failed, and
     * each file write retries setup.
     */
    private File logFile;
    private SimpleDateFormat logTimeFormat;
    /**
     * Used from caller threads through formatLocalTime, which locks it because SimpleDateFormat is
     * not thread-safe; logTimeFormat is only used on the log thread.
     */
    private SimpleDateFormat localTimeFormat;
    /**
     * Every callback runs on the handler thread made in the constructor, so they never overlap one
     * another.
     */
    private LogHandler.LogCallback logCallback = new LogHandler.LogCallback() {
        @Override
        public void onInit() {
            try {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + LOG_PATH;
                // A file is prepared only when external storage is mounted; otherwise file logging
                // is skipped until a later write finds it mounted.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File dp = new File(path);
                    if (!dp.exists()) {
                        // The mkdirs result is not checked; a failure surfaces as an exception in
                        // the catch below, leaving logFile null.
                        dp.mkdirs();
                    }

                    logFile = new File(path, LOG_FILE_NAME);
                    if (!logFile.exists()) {
                        logFile.createNewFile();
                    }
                } else {
                    logFile = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                logFile = null;
            }
        }

        @Override
        public void onWriteToFile(Object log) {
            try {
                if (logFile == null) {
                    onInit();
                }
                if (logFile == null) {
                    return;
                }
                FileWriter writer = null;
                // A file of 1048576 bytes or more is reopened with append false, so its whole
                // content is replaced by this one line.
                if (logFile.length() < MAX_LOG_FILE_SIZE) {
                    writer = new FileWriter(logFile, true);
                } else {
                    writer = new FileWriter(logFile, false);
                }
                try {
                    // Each line is the millisecond timestamp, a space and the message; a payload
                    // that is not a String fails the cast and is caught below.
                    writer.append(logTimeFormat.format(new Date())).append(" ").append((String) log).append("\n");
                    writer.flush();
                } finally {
                    // Closing in finally releases the file handle even when append or flush
                    // throws.
                    writer.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onWriteToDB(Object log) {
            if (logDb == null) {
                return;
            }
            // Only JSONObject payloads are handled; any other object is silently dropped.
            if(!(log instanceof JSONObject)) {
                return;
            }
            try {
                JSONObject jsonObject = (JSONObject) log;
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(jsonObject);
                String pubkey = "305C300D06092A864886F70D0101010500034B00304802410";
                pubkey += "0BA807F87C5B24465683959A43AEDDD7DE1D7848";
                pubkey += "00E89444E4B5C51D4946AEA8334560CDBB7BD610FC1085FC9C6F992";
                pubkey += "47A7F3BC5B172FEF3F353D24B2FF63E4E10203010001";
                // The array is RSA-encoded with this public key, so both the upload and the
                // database hold only encoded data.
                RsaEncryptor enc = RsaEncryptor.getRSAForPublicKey(pubkey);
                String data = enc.encode(jsonArray.toString());
                boolean success = false;
                // With a network the record is sent right away; without one it goes straight to
                // the database.
                if (DeviceInfo.isNetworkAvailable(mContext)) {
                    success = uploadLog(data);
                    Log.d(TAG,"upload:"+success);
                    if(!success) {
                        // The array holds this same object, so setting carrier_type to 1 changes
                        // what is re-encoded; the stored copy thus differs from the one just
                        // tried.
                        jsonObject.put("carrier_type", 1);
                        data = RsaEncryptor.getRSAForPublicKey(pubkey).encode(jsonArray.toString());
                    }
                }
                if (!success) {
                    // Kept for a later resend by onUploadDB.
                    logDb.insert(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUploadDB() {
            if (logDb == null) {
                return;
            }

            // A batch still in progress makes this trigger a no-op; the flag is set here on the
            // log thread before the worker starts.
            if (uploading) {
                return;
            }
            if (!DeviceInfo.isNetworkAvailable(mContext)) {
                return;
            }

            // The record list is read on the log thread before the worker starts, and the worker
            // uses this final copy of the database.
            final LogDatabase db = logDb;
            final List<LogDatabase.LogRecord> records = db.queryAll();
            if (records == null || records.size() <= 0) {
                return;
            }
            uploading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Records are sent one by one; a successful send deletes the row, a failed one
                    // raises its attempt count and it stays for the next trigger.
                    for (LogDatabase.LogRecord rec : records) {
                        try {
                            if (uploadLog(rec.data)) {
                                db.delete(rec.id);
                            } else {
                                db.increaseAttemptTimes(rec.id);
                            }
                        } catch (Exception e) {
                            // A failure on one record is caught so the rest of the batch still
                            // runs and the flag below is still cleared.
                            e.printStackTrace();
                        }
                    }
                    // Cleared only after the whole batch, which lets the next trigger start a new
                    // one.
                    uploading = false;
                }
            }).start();
        }
    };

    private LogManager2() {
        // All file and database work is queued on this dedicated looper thread; it must be started
        // before getLooper can return its looper.
        HandlerThread thread = new HandlerThread("log_manager");
        thread.start();
        mHandler = new LogHandler(thread.getLooper(), logCallback);
        logTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        localTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    }

    /**
     * Lazily created singleton using double-checked locking.
     */
    public static LogManager2 getInstance() {
        if (instance == null) {
            synchronized (LogManager2.class) {
                if (instance == null) {
                    instance = new LogManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the one passed in; the database and the receiver
     * are each created only once, even if init is called again.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        if (logDb == null) {
            logDb = new LogDatabase(mContext);
        }
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // From now on every connectivity change with the network available queues a database
            // upload.
            mContext.registerReceiver(networkChangeReceiver, filter);
        }
    }

    /**
     * Stops the log thread's looper, so messages posted afterwards are no longer handled, and
     * unregisters the connectivity receiver; exceptions are caught and printed.
     */
    public void quit() {
        try {
            if (mHandler != null && mHandler.getLooper() != null) {
                mHandler.getLooper().quit();
            }
            if (mContext != null) {
                if (networkChangeReceiver != null) {
                    mContext.unregisterReceiver(networkChangeReceiver);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only posts a request; the upload itself runs on the log thread and then a worker thread.
     */
    public void uploadDB() {
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.what = LogHandler.MSG_UPLOAD_DB;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Queues a plain text line for the log file; the write happens later on the log thread.
     */
    public void logToFile(String log) {
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.obj = log;
            msg.what = LogHandler.MSG_WRITE_FILE;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * accid相关错误直接传""即可
     */
    public void logToDBOnError (String appid,String detail) {
        // Passes level 3 (LEVEL_ERROR) with empty keyword, accid and strategy.
        logToDB(3,appid,"","","",detail);
    }
    
    public void logToDB(int level, String appid, String keyword, String accid, String strategy, String detail) {
        // DeviceInfo's device id fills the device_id field, which the next method calls err.
        logToDBWithDeviceError(level, DeviceInfo.getDeviceId(mContext), appid, keyword, accid, strategy, detail);
    }

    /**
     * Does nothing before init has created the database; note the strategy argument is written to
     * the "context" field.
     */
    public void logToDBWithDeviceError(int level, String err, String appid, String keyword, String accid, String strategy, String detail) {
        if (logDb == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", LG_CLIENT_LOG_TYPE);
            obj.put("json_ver", "1");
            obj.put("sys", "1");
            obj.put("local_time", formatLocalTime());
            obj.put("device_id", err);
            obj.put("level", Integer.toString(level));
            obj.put("appid", appid);
            obj.put("user", keyword);
            // user_type here is the value DeviceInfo.getType returns, while the longer
            // logToDBForCommon overload writes it as a string.
            obj.put("user_type", DeviceInfo.getType(keyword));
            obj.put("uid", accid);
            obj.put("context", strategy);
            obj.put("detail", detail);
            // app_ver and carrier_type come from SdkInfo's context rather than mContext.
            obj.put("app_ver", DeviceInfo.getPackageAndVersion(SdkInfo.getContext()));
            obj.put("carrier_type", DeviceInfo.getCarrierType(SdkInfo.getContext()));
            obj.put("auth_ver", SdkInfo.getVersion());

            Message msg = Message.obtain();
            msg.what = LogHandler.MSG_WRITE_DB;
            msg.obj = obj;
            // On the log thread onWriteToDB encodes it, then uploads or stores it.
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e(this, TAG + " log to db error " + e.getMessage());
        }
    }

    /**
     * Derives keyword_type from the keyword and passes null for opcmd and strategy.
     */
    public void logToDBForCommon(String type, int level, String appid, String keyword, String accid, String context, String rspTime, String detail) {
        logToDBForCommon(type, level, appid, keyword, DeviceInfo.getType(keyword), accid, null, null, context, rspTime, detail);
    }

    /**
     * Keeps opcmd and strategy; keyword_type is still derived from the keyword.
     */
    public void logToDBForCommon(String type, int level, String appid, String keyword, String accid, String opcmd, String strategy, String context, String rspTime, String detail) {
        logToDBForCommon(type, level, appid, keyword, DeviceInfo.getType(keyword), accid, opcmd, strategy, context, rspTime, detail);
    }

    /**
     * Writes both a strategy and a context field; a null opcmd or strategy leaves that key out,
     * since JSONObject.put with a null value removes the key.
     */
    public void logToDBForCommon(String type, int level, String appid, String keyword, int keyword_type, String accid, String opcmd, String strategy, String context, String rspTime, String detail) {
        if (logDb == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", type);
            obj.put("json_ver", "1");
            obj.put("sys", "1");
            obj.put("local_time", formatLocalTime());
            obj.put("device_id", DeviceInfo.getDeviceId(mContext));
            obj.put("level", Integer.toString(level));
            obj.put("appid", appid);
            obj.put("user", keyword);
            obj.put("user_type", Integer.toString(keyword_type));
            obj.put("uid", accid);
            obj.put("strategy", strategy);
            obj.put("op_cmd", opcmd);
            obj.put("context", context);
            obj.put("rsp_time", rspTime);
            obj.put("detail", detail);
            obj.put("app_ver", DeviceInfo.getPackageAndVersion(SdkInfo.getContext()));
            obj.put("carrier_type", DeviceInfo.getCarrierType(SdkInfo.getContext()));
            obj.put("auth_ver", SdkInfo.getVersion());

            Message msg = Message.obtain();
            msg.what = LogHandler.MSG_WRITE_DB;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e(this, TAG + " log to db error " + e.getMessage());
        }
    }

    /**
     * Builds an "open_log" record with strategy fixed at 0, an empty context and a numeric
     * rescode; it skips the database check, but onWriteToDB still drops the record when the
     * database is null.
     */
    public void logToDBForCommon(int level, String appid, String user, int user_type, String uid, String op_cmd, String rsp_time, int rescode, String detail) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", "open_log");
            obj.put("json_ver", "1");
            obj.put("sys", "1");
            obj.put("local_time", formatLocalTime());
            obj.put("device_id", DeviceInfo.getDeviceId(mContext));
            obj.put("level", Integer.toString(level));
            obj.put("appid", appid);
            obj.put("user", user);
            obj.put("user_type", user_type);
            obj.put("uid", uid);
            obj.put("strategy", 0);
            obj.put("op_cmd", op_cmd);
            obj.put("context", "");
            obj.put("rsp_time", rsp_time);
            obj.put("rescode", rescode);
            obj.put("detail", detail);
            // Uses mContext for app_ver and carrier_type, and a fixed auth_ver string instead of
            // SdkInfo.getVersion.
            obj.put("app_ver", DeviceInfo.getPackageAndVersion(mContext));
            obj.put("carrier_type", DeviceInfo.getCarrierType(mContext));
            obj.put("auth_ver", "100.0.16_f8a74c1266556c7998a43cdd82f01af79fbde195");

            Message msg = Message.obtain();
            msg.what = LogHandler.MSG_WRITE_DB;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from any caller thread, so the shared formatter is locked while it formats the
     * compact yyyyMMdd_HHmmss stamp.
     */
    private String formatLocalTime() {
        synchronized (localTimeFormat) {
            return localTimeFormat.format(new Date());
        }
    }

    /**
     * Posts the encoded data as form field p, with act both in the form and the query string; only
     * a JSON reply whose isSuccess is true counts as success, and any exception, unparsable reply
     * or missing field returns false.
     */
    private boolean uploadLog(String logdata) {
        try {
            Map<String, String> m = new HashMap<String, String>();
            m.put("act", "webudbauthsdk");
            m.put("p", logdata);
            String p = "https://report.example/report.do";
            String rsp = HttpUtil.postData(p + "?act=webudbauthsdk", m);
            JSONObject jsonObj = new JSONObject(rsp);
            return jsonObj.getBoolean("isSuccess");
        } catch (Exception e) {
            Logger2.d(TAG, "uploadlog failed " + e.getMessage());
            return false;
        }
    }

    /**
     * Created and registered in init, unregistered in quit; null until init runs.
     */
    private NetworkChangeReceiver networkChangeReceiver;

    /**
     * Reacts only to connectivity broadcasts; the upload request it posts is ignored by onUploadDB
     * while a batch is still running.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (DeviceInfo.isNetworkAvailable(mContext)) {
                    mHandler.sendEmptyMessage(LogHandler.MSG_UPLOAD_DB);
                }
            }
        }

    }

}
