/*
 * Runs in-channel abuse reporting of the anchor and of single users. For the anchor, a screenshot
 * is captured and saved as a half-size JPEG, then the report dialog opens through the main-looper
 * handler. Choosing a style either uploads the screenshot or, for style 6, takes the
 * sound-recording URL. A matching upload-success event leads to submitReport, which builds JSON
 * payloads and sends them. Result and upload-fail events then post a statistics request. The steps
 * share state through the fields sid, anchorUid, title, filePath, fileName and
 * selectedReportOption. Events only arrive between onEventBind and onEventUnBind.
 */
package com.yy.mobile.ui.basicfunction.report;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.ReportResultEvent;
import com.yy.mobile.plugin.main.events.UploadFailEvent;
import com.yy.mobile.plugin.main.events.UploadSuccessEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriConfig;
import com.garvato.core.basechannel.SoundReportHelper;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.mic.uicore.IMicBaseBehavior;
import com.garvato.core.report.ReportApi;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;
import com.garvato.core.utils.CommonParamUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportModule extends BaseActivityModule implements EventCompat {
    private static final String TAG = "ReportModule";

    /**
     * Posted by the screenshot subscriber; handleMessage answers it by opening the anchor dialog
     * with the saved file path.
     */
    private static final int MSG_SHOW_REPORT = 1;

    private static final float DESIGN_WIDTH = 720f;
    private static final String REPORT_CONTEXT_KEY = "ReportContext";
    private static final int MAX_SIZE_BYTES = 1024 * 1024;

    /**
     * buildReportContent and buildAnchorExtParUrlEncoder read these fields instead of taking
     * parameters, so callers refresh both from the channel core before building payloads.
     */
    private long sid;
    private long anchorUid;
    /**
     * Read into the report JSON. showReport(String) may set it from the top-mic nickname, and
     * submitReport overwrites it with the title carried by the upload event.
     */
    private String title = "";
    private String businessId = "";
    /**
     * saveScreenshot writes filePath and the MSG_SHOW_REPORT handler reads it.
     * generateScreenshotPath sets fileName, and postReportResultInfo sends nothing while it is
     * empty.
     */
    private String filePath = "";        // 图片路径
    private String fileName = "";

    /**
     * Shared by showReport(String) and showFakeReport. Whichever runs first picks the constructor,
     * and later calls only replace its listeners.
     */
    protected ReportPopupDialog reportDialog;

    // 记录用户选择的举报内容选项
    protected String selectedReportOption;

    /**
     * Built once, with the payloads of the first suid reported. Later user reports update only its
     * suid and ext-param string.
     */
    private ReportPopupDialog userReportDialog;


    public ReportModule(Activity activity) {
        super(activity);
        // Captured once at construction. Outside a channel it stays empty, so showReport(String)
        // never looks up the anchor nickname.
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel)
            //获取当前频道对应的业务id
            businessId = BusinessIdHolder.getCurrentBussinessId();
    }


    /**
     * The dialog only opens after the screenshot stage succeeds. A missing snapshot or a failed
     * directory creation goes to the error consumer, which shows the failure toast.
     */
    public void showReport() {
        if (!checkActivityValid()) {
            MLog.info(TAG, "Activity = " + getActivity());
            Toast.makeText(BasicConfig.getInstance().getAppContext(), R.string.str_report_fail, Toast.LENGTH_SHORT).show();
            return;
        }

        getScreenshotFlowable()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        Message msg = Message.obtain();
                        msg.what = MSG_SHOW_REPORT;
                        mHandler.sendMessage(msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getActivity(), R.string.str_report_fail, Toast.LENGTH_SHORT).show();
                        MLog.info(TAG, "report anchor fail：" + throwable.getMessage());
                    }
                });

    }

    /**
     * subscribeOn the main thread makes the snapshot run on the UI thread. With no observeOn, the
     * map that writes the file runs there too. A snapshot is only attempted when a top mic id is
     * positive or the room is a multi-person mobile live.
     */
    protected Flowable<String> getScreenshotFlowable() {
        return Flowable.create(new FlowableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(FlowableEmitter<Bitmap> emitter) throws Exception {
                Bitmap shot = null;
                if (CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() > 0 ||
                        ReportScreenShot.isMobileLiveMultiple()) {
                    shot = ReportScreenShot.getScreenSnapShot(getActivity());
                }

                if (shot != null) {
                    emitter.onNext(shot);
                    emitter.onComplete();
                } else {
                    // A null snapshot, including the case where no snapshot was attempted, ends
                    // the stream with an error instead of emitting.
                    emitter.onError(new IllegalStateException("截图失败"));
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        return saveScreenshot(bitmap);
                    }
                });
    }

    /**
     * The parameter shadows the field filePath, and the beforeReport listener below uploads this
     * parameter's value.
     */
    public void showReport(String filePath) {
        // Only the businessIds "general" and "entertainment" refresh title from the cached info of
        // the current top mic. Other businesses keep whatever title was set before.
        if (businessId != null && !businessId.isEmpty() &&
                (businessId.equals("general") || businessId.equals("entertainment"))) {
            long uid = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            UserInfo anchorInfo = CoreManagerBase.getCore(UserInfoCore.class).getCacheUserInfoByUid(uid);
            if (anchorInfo != null) {
                title = anchorInfo.nickName;
            }
        }
        if (reportDialog == null)
            reportDialog = new ReportPopupDialog(getActivity(), true);

        // Cleared on each opening so an option picked in an earlier dialog is not sent;
        // onReportItemClick records the new one, and submitReport passes it as extraData.
        selectedReportOption = "";

        reportDialog.setOnReportItemClickListener(new ReportPopupDialog.OnReportItemClickListener() {

            @Override
            public void onReportItemClick(int value, String selectOption) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.str_report_success_new, Toast.LENGTH_SHORT)
                            .show();
                    // 记录用户选择的举报内容选项
                    selectedReportOption = selectOption;
                }
            }

        });
        reportDialog.setBeforeReportListener(new ReportPopupDialog.BeforeReportListener() {
            @Override
            public boolean beforeReport(int style) {
                // Style 6 skips the screenshot and submits the recording URL straight away. Every
                // other style uploads the file with context TAG, which is the value
                // onUploadSuccess and onUploadFail require.
                if (6 == style) {
                    sendSoundReportInfo();
                } else {
                    CoreFactory.getCore(ReportApi.class).uploadScreenshot(filePath, style, title, TAG);
                }
                return false;

            }
        });

        reportDialog.setCancelable(true);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.show();
    }

    /**
     * 伪举报界面
     */
    public void showFakeReport() {
        if (getActivity() == null) {
            Toast.makeText(BasicConfig.getInstance().getAppContext(), R.string.str_report_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // If showReport(String) created the dialog earlier, that instance is reused. Either way
        // the listeners set below replace the real-report ones until showReport(String) installs
        // its own again.
        if (reportDialog == null)
            reportDialog = new ReportPopupDialog(getActivity());
        if (reportDialog != null) {
            reportDialog.setOnReportItemClickListener(new ReportPopupDialog.OnReportItemClickListener() {

                @Override
                public void onReportItemClick(int value, String selectOption) {
                    Toast.makeText(getActivity(), R.string.str_report_success_new, Toast.LENGTH_SHORT).show();
                }
            });
            reportDialog.setBeforeReportListener(new ReportPopupDialog.BeforeReportListener() {
                @Override
                public boolean beforeReport(int style) {
                    return false;

                }
            });
        }
        reportDialog.setCancelable(true);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.show();
    }

    /**
     * 举报用户
     */
    public void showReport(long suid) {
        if (!checkActivityValid()) {
            MLog.info(TAG, "Activity = " + getActivity());
            Toast.makeText(BasicConfig.getInstance().getAppContext(), R.string.str_report_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // A reported user who is one of the two current video-stream owners is handled by the
        // anchor screenshot flow instead. A suid of 0 never takes this branch.
        if (suid != 0 && (CoreManagerBase.getMediaCore().getVideoStreamUid() == suid || CoreManagerBase.getMediaCore().getVideoStreamSecUid() == suid)) {
            showReport();
            return;
        }
        // Refreshed here because buildReportContent(null), used when the dialog is first built,
        // reads these fields.
        sid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        anchorUid = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();

        if (title == null) {
            UserInfo anchorInfo = CoreManagerBase.getCore(UserInfoCore.class).getCacheUserInfoByUid(LoginUtil.getUid());
            if (anchorInfo != null) {
                title = anchorInfo.nickName;
            }
        }

        selectedReportOption = "";

        if (userReportDialog == null) {
            // The report content and product params are fixed at creation with the first call's
            // sid, anchorUid and title, and no screenshot URL.
            userReportDialog = new ReportPopupDialog(getActivity(), 1, 31, suid, buildReportContent(null),
                    buildUserExtParUrlEncoder(suid), buildExtProductParam(null), null, null, true);
            userReportDialog.setOnReportItemClickListener(new ReportPopupDialog.OnReportItemClickListener() {
                @Override
                public void onReportItemClick(int value, String selectOption) {
                    ToastUtil.showToast(R.string.str_report_success_tip);
                }
            });
        } else {
            userReportDialog.setSuid(suid);
            userReportDialog.setExtParUrlEncoder(buildUserExtParUrlEncoder(suid));
        }

        // Returns false only for style 6 when no recording URL exists, after showing a tip toast.
        // Every other case returns true.
        userReportDialog.setBeforeReportListener(new ReportPopupDialog.BeforeReportListener() {
            @Override
            public boolean beforeReport(int value) {
                String recordUrl = SoundReportHelper.Companion.getInstance().getRecordUrl();
                if (6 == value && TextUtils.isEmpty(recordUrl)) {
                    Toast.makeText(getActivity(), R.string.str_report_success_tip, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });

        initParmRewriteStrategy(userReportDialog);

        userReportDialog.setCancelable(true);
        userReportDialog.setCanceledOnTouchOutside(true);
        userReportDialog.show();
    }

    /**
     * For value 6 it swaps in product params carrying the current recording URL and forces chid 18
     * and type 2. Any other value passes all three parameters through unchanged.
     */
    private void initParmRewriteStrategy(ReportPopupDialog dialog) {
        if (dialog != null) {
            dialog.setRewriteParamStrategy(new ReportPopupDialog.RewriteParamStrategy() {
                @Override
                public String rewriteExtProductorParm(int value, String extParProductorEncoder) {
                    if (6 == value) {
                        String recordUrl = SoundReportHelper.Companion.getInstance().getRecordUrl();
                        return buildExtProductParam(recordUrl);
                    }
                    return extParProductorEncoder;
                }

                @Override
                public long rewriteChidParm(int value, long chid) {
                    if (6 == value) {
                        return 18L;
                    }
                    return chid;
                }

                @Override
                public int rewriteTypeParm(int value, int type) {
                    if (6 == value) {
                        return 2;
                    }
                    return type;
                }
            });
        }
    }

    /**
     * 生成截屏文件名称 采用IMEI_时间戳_UID_android_mobileyy.jpg
     */
    private String buildScreenshotFileName() {
        // With no activity the imei stays empty, so a name comes out as
        // "_1454400296510_10240_android_mobileyy.jpg".
        String imei = "";
        if (getActivity() != null) {
            imei = TelephonyUtils.getImei(getActivity());
        }
        String time = System.currentTimeMillis() + "";
        String uid = LoginUtil.getUid() + "";
        // 例如
        // IMEI_1454400296510_10240_android_mobileyy.jpg
        String fileName = imei + "_" + time + "_" + uid + "_android_mobileyy.jpg";

        return fileName;
    }

    /**
     * 同时在线人数= 正常人数+ 虚拟人数
     */
    public long getOnlineCount() {
        // Starts with the virtual audience count and adds the online count of the current
        // sub-channel. Each part is skipped when its core is null, e.g. 120 virtual plus 30 in the
        // sub-channel gives 150.
        long virtualOnlineCount = 0;
        if (CoreManagerBase.getCore(IMicBaseBehavior.class) != null) {
            virtualOnlineCount = CoreManagerBase.getCore(IMicBaseBehavior.class).getVirtualaudienceCount();
        }

        if (CoreManagerBase.getChannelLinkCore() != null) {
            long currentSubSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
            virtualOnlineCount = CoreManagerBase.getChannelLinkCore().getSubChannelOnlineCount(currentSubSid) + virtualOnlineCount;
        }
        return virtualOnlineCount;
    }

    @BusEvent(sync = true)
    public void onReport(ReportResultEvent event) {
        int code = event.getCode();
        Map extend = event.getData();
        // Only results whose data carries REPORT_CONTEXT_KEY are handled, which submitReport puts
        // in extInfo. The key's value is not compared. A non-zero code is ignored without any
        // statistics post.
        if (extend == null || extend.size() <= 0 || !extend.containsKey(REPORT_CONTEXT_KEY)) {
            MLog.info(TAG, "onReport extendInfo =" + extend);
            return;
        }
        if (0 == code) {
            postReportResultInfo(0);
        }
    }

    @BusEvent(sync = true)
    public void onUploadFail(UploadFailEvent event) {
        String context = event.getContext();
        // Only uploads started with context TAG count. A failure is reported to statistics as code
        // 1.
        if (StringUtils.isEmpty(context) || !context.equals(TAG)) {
            MLog.info(TAG, "onUploadFail context = " + context);
            return;
        }
        postReportResultInfo(1);
    }

    @BusEvent(sync = true)
    public void onUploadSuccess(UploadSuccessEvent event) {
        final String url = event.getUrl();
        final int style = event.getStyle();
        final String fromName = event.getTitle();
        String context = event.getContext();
        MLog.info(TAG, "screenShot url = " + url);
        // The URL is logged before this filter, so replies meant for other contexts appear in the
        // log too.
        if (StringUtils.isEmpty(context) || !context.equals(TAG)) {
            MLog.info(TAG, "onUploadSuccess context = " + context);
            return;
        }
        submitReport(url, style, fromName);
    }

    /**
     * Runs for screenshot uploads and for style-6 sound reports. title must be replaced with
     * fromName before buildReportContent reads it. When anchorUid is 0 or less nothing is sent, so
     * no result event follows.
     */
    protected void submitReport(String url, int style, String fromName) {
        sid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        anchorUid = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        title = fromName;
        String content = buildReportContent(url);
        String extParUrlEncoder = buildAnchorExtParUrlEncoder();
        String extParProductorEncoder = buildExtProductParam(url, selectedReportOption);
        MLog.info(TAG, "type=2"
                + "child=18"
                + "style=" + style
                + "anchoruid=" + anchorUid
                + "content=" + content
                + "extParUrlEncoder=" + extParUrlEncoder
                + "extProductParam" + extParProductorEncoder
                + "title=" + fromName);

        if (anchorUid > 0) {
            Map<String, String> extInfo = new HashMap<>();
            // This marker is what lets onReport recognise the result event of this submission.
            extInfo.put(REPORT_CONTEXT_KEY, TAG);
            CoreManagerBase.getCore(IBasicFunctionCore.class)
                    .sendReportBasic(2, 18, style,
                            anchorUid, content, extParUrlEncoder, extParProductorEncoder, extInfo);

        }
    }

    private void sendSoundReportInfo() {
        String recordUrl = SoundReportHelper.Companion.getInstance().getRecordUrl();
        // The recording URL is submitted as if it were the uploaded capture. With no URL only a
        // tip toast appears and nothing is sent.
        if (!TextUtils.isEmpty(recordUrl)) {
            submitReport(recordUrl, 6, this.title);
        } else {
            Toast.makeText(getActivity(), R.string.str_report_success_tip, Toast.LENGTH_SHORT).show();
        }
    }

    private String generateScreenshotPath() {
        //图片默认保存根目录
        File rootDir = new File(BasicConfig.getInstance().getRootDir().getAbsolutePath() + "/reported");

        // Failing to create the directory throws inside the map stage, so showReport reaches its
        // error consumer and the dialog never opens.
        if (!rootDir.exists()) {
            if (!rootDir.mkdirs()) {
                throw new IllegalStateException("创建截图文件路径失败");
            }
        }
        // The bare name is kept in a field, and postReportResultInfo sends it as fileName.
        fileName = "yy_report_" + buildScreenshotFileName();

        return rootDir.getAbsolutePath() + "/" + fileName;
    }

    private String saveScreenshot(Bitmap screenshot) {
        // filePath is assigned before the write, so it holds the new path even if saving fails.
        filePath = generateScreenshotPath();

        try {
            // The bitmap is scaled by 0.5 and saved as a JPEG at quality 80. Failures are only
            // logged, and the path is returned either way.
            Bitmap resizeBitmap = BitmapUtils.resize(screenshot, 0.5f);
            if (resizeBitmap != null) {
                FileUtils.saveBitmap(resizeBitmap, filePath, Bitmap.CompressFormat.JPEG, 80);
            } else {
                MLog.info(TAG, "compress faild resizeBitmap");
            }
        } catch (Exception e) {
            MLog.info(TAG, "compress faild " + e.toString());
        }
        return filePath;
    }


    /**
     * 举报 内容
     */
    private String buildReportContent(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            Date dt = new Date();
            String createTime = DateUtils2.getSimpleDateFormat("yyyy-MM-dd HH:mm").format(dt);
            // The id joins anchorUid and sid, e.g. anchorUid 100 and sid 200 give
            // "default_report_100_200".
            jsonObject.put("id", "default_report_" + anchorUid
                    + "_" + sid);
            jsonObject.put("title", title);
            jsonObject.put("type", 4);
            jsonObject.put("createTime", createTime);
            JSONArray jsonArray = new JSONArray();
            JSONObject contentJson1 = new JSONObject();
            contentJson1.put("type", 1);
            contentJson1.put("value", title);
            jsonArray.put(contentJson1);
            JSONObject contentJson2 = new JSONObject();
            contentJson2.put("type", 2);
            // In org.json, putting a null value removes the key. A null url, as in user reports,
            // leaves this entry with only "type".
            contentJson2.put("value", url);
            jsonArray.put(contentJson2);
            jsonObject.put("contents", jsonArray);


        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        return jsonObject.toString();
    }

    /**
     * 举报主播
     * 该Json串格式如下：
     * {"uid":主播uid, "sid":顶级频道号, "appId":15013}
     */
    private String buildAnchorExtParUrlEncoder() {
        JSONObject jsonObject = new JSONObject();
        try {

            // Reads the fields, so sid and anchorUid must already be refreshed, as submitReport
            // does just before calling this.
            jsonObject.put("uid", anchorUid);
            jsonObject.put("sid", sid);
            jsonObject.put("appId", 15013);

        } catch (JSONException e) {
            Log.e(TAG, "Empty Catch on buildAnchorExtParUrlEncoder", e);
        }

        return jsonObject.toString();
    }

    /**
     * 举报用户
     * {"chid":31, "uid":主播uid, "ruid":当前用户UID, "suid"：被举报用户的UID, "sid"：顶级频道号}
     */
    private String buildUserExtParUrlEncoder(long suid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chid", 31);
            // Unlike the anchor version, this reads the live channel state directly and not the
            // sid or anchorUid fields.
            jsonObject.put("uid", CoreManagerBase.getChannelLinkCore().getCurrentTopMicId());
            jsonObject.put("ruid", LoginUtil.getUid());
            jsonObject.put("suid", suid);
            jsonObject.put("sid", CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);

        } catch (JSONException e) {
            Log.e(TAG, "Empty Catch on buildUserExtParUrlEncoder", e);
        }


        return jsonObject.toString();
    }

    /**
     * 举报信息
     */
    private String buildExtProductParam(String screenshotUrl, String reportOption) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("submitPhoneNum", "");
            jsonObject.put("reportedLocation", "");
            jsonObject.put("reportedPhoneNum", "");
            // A null option, possible if no item was clicked, removes the key, so extraData is
            // omitted.
            jsonObject.put("extraData", reportOption);
            JSONArray lianmaiUidArray = new JSONArray();
            long cid = 0;
            long ssid = 0;
            int appId = 15013;

            // With a media core, lianmaiUid holds two entries, the first and second stream owners,
            // even when one of them is 0. Without it the array stays empty and the video id stays
            // 0.
            if (CoreManagerBase.getMediaCore() != null) {
                // 当前视频文件的id
                cid = CoreManagerBase.getMediaCore().getVideoStreamId();
                long currentVideoUid = CoreManagerBase.getMediaCore().getVideoStreamUid();
                long currentVideoSecondUid = CoreManagerBase.getMediaCore().getVideoStreamSecUid();
                JSONObject obj1 = new JSONObject();
                obj1.put("uid", currentVideoUid);
                lianmaiUidArray.put(obj1);
                JSONObject obj2 = new JSONObject();
                obj2.put("uid", currentVideoSecondUid);
                lianmaiUidArray.put(obj2);

                // 当前视频所属AppId，如果没有AppId则默认设为15013
                int temp = CoreManagerBase.getMediaCore().getVideoAppId();
                // A video app id of 0 keeps the default 15013.
                if (temp != 0)
                    appId = temp;
            }

            jsonObject.put("lianmaiUid", lianmaiUidArray);

            if (CoreManagerBase.getChannelLinkCore() != null
                    && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null) {
                ssid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
            }
            // reportedSid comes from the sid field, but reportedSsid is read live from the channel
            // and stays 0 when there is no channel info.
            jsonObject.put("reportedSid", sid);
            jsonObject.put("reportedSsid", ssid);
            jsonObject.put("reportedVideoId", cid);
            int currentAppId = appId;
            jsonObject.put("reportedVideoAppid", currentAppId);
            jsonObject.put("reportedVideoTitle", title);
            jsonObject.put("reportedVideoOnlineNum", getOnlineCount());

            JSONArray jsonArray = new JSONArray();
            JSONObject contentJson = new JSONObject();
            // A null screenshotUrl leaves an empty object in the capture array.
            contentJson.put("url", screenshotUrl);
            jsonArray.put(contentJson);
            jsonObject.put("reportedCaptureUrl", jsonArray);
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        return jsonObject.toString();
    }


    /**
     * 举报信息
     */
    private String buildExtProductParam(String screenshotUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("submitPhoneNum", "");
            jsonObject.put("reportedLocation", "");
            jsonObject.put("reportedPhoneNum", "");
            JSONArray lianmaiUidArray = new JSONArray();
            long cid = 0;
            long ssid = 0;
            int appId = 15013;

            if (CoreManagerBase.getMediaCore() != null) {
                // 当前视频文件的id
                cid = CoreManagerBase.getMediaCore().getVideoStreamId();
                long currentVideoUid = CoreManagerBase.getMediaCore().getVideoStreamUid();
                long currentVideoSecondUid = CoreManagerBase.getMediaCore().getVideoStreamSecUid();
                JSONObject obj1 = new JSONObject();
                obj1.put("uid", currentVideoUid);
                lianmaiUidArray.put(obj1);
                JSONObject obj2 = new JSONObject();
                obj2.put("uid", currentVideoSecondUid);
                lianmaiUidArray.put(obj2);

                // 当前视频所属AppId，如果没有AppId则默认设为15013
                int temp = CoreManagerBase.getMediaCore().getVideoAppId();
                if (temp != 0)
                    appId = temp;
            }

            jsonObject.put("lianmaiUid", lianmaiUidArray);

            if (CoreManagerBase.getChannelLinkCore() != null
                    && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null) {
                ssid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
            }
            jsonObject.put("reportedSid", sid);
            jsonObject.put("reportedSsid", ssid);
            jsonObject.put("reportedVideoId", cid);
            int currentAppId = appId;
            jsonObject.put("reportedVideoAppid", currentAppId);
            jsonObject.put("reportedVideoTitle", title);
            jsonObject.put("reportedVideoOnlineNum", getOnlineCount());

            JSONArray jsonArray = new JSONArray();
            JSONObject contentJson = new JSONObject();
            contentJson.put("url", screenshotUrl);
            jsonArray.put(contentJson);
            jsonObject.put("reportedCaptureUrl", jsonArray);
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        return jsonObject.toString();
    }

    /**
     * Bound to the main looper, so the dialog always opens on the UI thread whatever thread posts
     * MSG_SHOW_REPORT.
     */
    private SafeDispatchHandler mHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_REPORT:
                    showReport(filePath);
                    break;
                default:
                    break;
            }
        }
    };

    public void postReportResultInfo(final int code) {
        long uid = LoginUtil.getUid();
        // Sends only when both the anchor uid and the logged-in uid are positive and a screenshot
        // file name exists. Sessions that never generated a screenshot path post nothing.
        if (anchorUid > 0 && uid > 0 && !(StringUtils.isEmpty(fileName))) {
            String host = UriConfig.SUPERVISION_SUCCESS_RATE_URL;

            RequestParams requestParam = CommonParamUtil.fillCommonParam();
            requestParam.put("uri", "UploadScreenshot");
            // Any non-zero code is reported as "1".
            if (code == 0) {
                requestParam.put("code", "0");
            } else {
                requestParam.put("code", "1");
            }
            requestParam.put("uid", String.valueOf(uid));
            requestParam.put("pUid", String.valueOf(anchorUid));
            requestParam.put("topSid", "" + CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
            requestParam.put("subSid", "" + CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
            requestParam.put("fileName", fileName);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "requestParam = " + requestParam);
            }
            // The outcome is only logged, and there is no retry on error.
            HttpManager.instance().submitStringQueryRequest(
                    host,
                    requestParam,
                    new ResponseListener<String>() {
                        @Override
                        public void onResponse(String response) {
                            MLog.info(TAG, "report success");
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                            MLog.info(TAG, "report failed");
                        }
                    }, false);
        }
    }

    @Override
    public void destroy() {
        MLog.verbose(TAG, "destroy!!!");
        // Both report dialogs are dismissed and released here.
        if (reportDialog != null && reportDialog.isShowing())
            reportDialog.dismiss();
        if (userReportDialog != null && userReportDialog.isShowing())
            userReportDialog.dismiss();
        super.destroy();
        if (reportDialog != null)
            reportDialog = null;
        userReportDialog = null;
    }


    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        // One binder is created lazily and reused. Its bindEvent ignores repeat calls while
        // already bound.
        if (eventBinder == null) {
            eventBinder = new ReportModule$$EventBinder();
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
