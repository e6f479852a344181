/*
 * Lets a viewer report a replay with a screenshot. showReport opens a dialog, and before a report
 * goes out the screenshot at the given path is shrunk in place and uploaded with TAG as its
 * context. Upload results come back as bus events, which are filtered on that context. On success
 * the module builds JSON payloads from the title, uid, play id and play time, then sends the
 * report tagged with a ReportContext entry. A report result event is accepted only when it carries
 * that entry, and it is shown as a toast.
 */
package com.yy.mobile.ui.basicfunction.report;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ReportResultEvent;
import com.yy.mobile.plugin.main.events.UploadFailEvent;
import com.yy.mobile.plugin.main.events.UploadSuccessEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.report.ReportApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放举报模块
 */
public class ReplayReportModule extends BaseActivityModule implements EventCompat {
    private static final String TAG = "ReplayReportModule";
    private static final String REPORT_CONTEXT_KEY = "ReportContext";
    /**
     * Screenshots wider than this many pixels are downsampled by compress.
     */
    private static final float MAX_SCREENSHOT_WIDTH = 720f;
    private String mReplayTitle;
    private long mUid;
    private String playId;
    /**
     * Set by the constructor or setCurrentPlayTime and read only when an upload succeeds, so the
     * report carries the value current at that moment.
     */
    private int playTime;
    /**
     * Created on the first showReport and reused, with its listeners set again on each call.
     */
    private ReportPopupDialog reportDialog;

    public ReplayReportModule(Activity activity, String replayTitle, int currentPosition, long uid, String pId) {
        super(activity);
        mReplayTitle = replayTitle;
        playTime = currentPosition;
        mUid = uid;
        playId = pId;
    }

    public void setCurrentPlayTime(int currentPlayTime) {
        playTime = currentPlayTime;
    }

    /**
     * path must name a screenshot file, which compress overwrites before the upload.
     */
    public void showReport(final String path) {
        if (reportDialog == null) {
            reportDialog = new ReportPopupDialog(getActivity());
        }
        if (reportDialog != null){
            reportDialog.setOnReportItemClickListener(new ReportPopupDialog.OnReportItemClickListener() {
                @Override
                public void onReportItemClick(int reason, String content) {

                }
            });
            reportDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs on every dismissal of the dialog, whether or not a report was sent.
                    CoreManagerBase.getCore(MobileLiveCore.class).reportReplayFinish();
                }
            });
            reportDialog.setBeforeReportListener(new ReportPopupDialog.BeforeReportListener() {
                @Override
                public boolean beforeReport(int reason) {
                    if (getActivity() != null) {
                        // A failed compression is only logged, so the upload still goes ahead with
                        // whatever file is at path. TAG is the upload context that onUploadSuccess
                        // and onUploadFail filter on.
                        compress(path);
                        MLog.info(TAG, "uploadScreenshot path=" + path);
                        CoreFactory.getCore(ReportApi.class).uploadScreenshot(path, reason, mReplayTitle, TAG);
                    } else {
                        MLog.info(TAG, "Activity = " + getActivity());
                    }
                    return false;
                }
            });
        }
        reportDialog.setCancelable(true);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.show();
    }
    /**
     * 根据分辨率压缩图片
     */
    private void compress(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills in only the dimensions and decodes no pixels.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        int size = 1;
        // The factor is the truncated ratio plus one: width 1080 gives 1080/720 = 1.5, truncated
        // to 1, so 2. Width 720 keeps 1, and width 1440 gives 3.
        if (w > MAX_SCREENSHOT_WIDTH) {
            size = (int) (w / MAX_SCREENSHOT_WIDTH) + 1;
        }
        if (size <= 0)
            size = 1;
        options.inSampleSize = size;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
            // Re-encodes the downsampled image as PNG at quality 100 over the original file.
            FileUtils.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.PNG, 100);
        }catch (Exception e){
            MLog.error(TAG, "compress faild " + e.toString());
        }
    }

    @BusEvent(sync = true)
    public void onReport(ReportResultEvent event) {
        final int code = event.getCode();
        final Map extendInfo = event.getData();
        // Only results tagged with ReportContext, as onReplayUploadSuccess tags them, belong to
        // this module, and others are just logged.
        if (extendInfo != null && extendInfo.size() > 0 && extendInfo.containsKey(REPORT_CONTEXT_KEY)){
            MLog.info(TAG, "onReport code =" + code);
            // Code 0 shows the success toast, -2 the exception toast and 1 the repeat toast. Code
            // -1 and any unlisted code show the failure toast.
            if (code == 0) {
                Toast.makeText(getActivity(), R.string.str_report_success_new, Toast.LENGTH_SHORT).show();
            } else if (code == -1) {
                Toast.makeText(getActivity(), R.string.str_report_fail, Toast.LENGTH_SHORT).show();
            } else if (code == -2) {
                Toast.makeText(getActivity(), R.string.str_report_exception, Toast.LENGTH_SHORT).show();
            } else if (code == 1) {
                Toast.makeText(getActivity(), R.string.str_report_repeat, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.str_report_fail, Toast.LENGTH_SHORT).show();
            }
        }else{
            MLog.info(TAG, "onReport extendInfo =" + extendInfo);
        }
    }

    @BusEvent(sync = true)
    public void onUploadFail(UploadFailEvent evt) {
        String context = evt.getContext();
        // Skips failures whose context is empty or differs from TAG, since those come from uploads
        // started elsewhere.
        if (StringUtils.isEmpty(context) || !context.equals(TAG)){
            MLog.info(TAG, "onUploadFail context = " + context);
            return;
        }
        MLog.info(TAG, "onUploadFail");
        Toast.makeText(getActivity(), R.string.str_report_fail, Toast.LENGTH_SHORT).show();
    }

    @BusEvent(sync = true)
    public void onUploadSuccess(UploadSuccessEvent evt) {
        String url = evt.getUrl();
        int style = evt.getStyle();
        String title = evt.getTitle();
        String context = evt.getContext();
        // Uses the same context filter as onUploadFail, and url becomes the content value in
        // buildReportContent.
        if (StringUtils.isEmpty(context) || !context.equals(TAG)){
            MLog.info(TAG, "onUploadSuccess context = " + context);
            return;
        }
        onReplayUploadSuccess(url, style, title);
    }

    private void onReplayUploadSuccess(String url, int style, String title) {
        String content = buildReportContent(url);
        String extParUrlEncoder = buildExtParUrlEncoder();
        String extProductParam = buildExtProductParam(url);
        MLog.info(TAG, "type=2child=19style=" + style + "anchoruid=" + mUid + "content="
                + content + "extParUrlEncoder=" + extParUrlEncoder + "extProductParam" + extProductParam + "title=" + title);
        // onReport recognises this report's result by this entry.
        Map<String, String> extendInfo = new HashMap<>();
        extendInfo.put(REPORT_CONTEXT_KEY, TAG);
        // mUid goes both as a direct argument and inside the uid/pid JSON.
        CoreManagerBase.getCore(IBasicFunctionCore.class).sendReportBasic(2, 19, style, mUid, content, extParUrlEncoder,
                extProductParam, extendInfo);
    }

    private String buildReportContent(String fileUrl) {
        // Builds an object with id "r_" plus the current millis, title, type 3, createTime in
        // "yyyy-MM-dd HH:mm" form, and contents holding one {type 2, value fileUrl} entry. A
        // JSONException keeps the fields added before it.
        JSONObject jObj = new JSONObject();
        try {
            SimpleDateFormat sdf = DateUtils2.getSimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date();
            String format = sdf.format(date);
            jObj.put("id", "r_" + System.currentTimeMillis());
            jObj.put("title", mReplayTitle);
            jObj.put("type", 3);
            jObj.put("createTime", format);

            JSONArray contentJArray = new JSONArray();
            JSONObject contentObj = new JSONObject();
            contentObj.put("type", 2);
            contentObj.put("value", fileUrl);
            contentJArray.put(contentObj);

            jObj.put("contents", contentJArray);
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        return jObj.toString();
    }

    private String buildExtParUrlEncoder() {
        JSONObject jExtParPara = new JSONObject();
        try {
            jExtParPara.put("uid", mUid);
            jExtParPara.put("pid", playId);
        } catch (JSONException e) {
            MLog.error(TAG, "Empty Catch on buildExtParUrlEncoder" + e);
        }
        return jExtParPara.toString();
    }

    private String buildExtProductParam(String path) {
        JSONObject jExtProducePara = new JSONObject();
        try {
            // Integer division drops any remainder below 1000 before formatting.
            jExtProducePara.put("captureTime", formatFromMillisToTime(playTime / 1000));
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        return jExtProducePara.toString();
    }

    /**
     * Treats time as seconds and folds hours into minutes: 3725 leaves 125 within the hour, giving
     * minute 2 + 60 = 62 and second 5, so "62:05".
     */
    public String formatFromMillisToTime(long time) {
        long hour = time % (60 * 60);
        int minute = (int) (hour / 60) + (int) ((time / (60 * 60)) * 60);
        int second = (int) (hour % 60);
        return formatFromIntToString(minute) + ":" + formatFromIntToString(second);
    }

    /**
     * Pads one-character values with a leading zero, so 7 becomes "07" and 62 stays "62".
     */
    public String formatFromIntToString(int time) {
        String tmp = "" + time;
        if (tmp.length() == 1) {
            tmp = "0" + tmp;
        }
        return tmp;
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        // The binder is created once and reused, and its compareAndSet ignores repeated binds.
        if (eventBinder == null) {
            eventBinder = new ReplayReportModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind never ran.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
