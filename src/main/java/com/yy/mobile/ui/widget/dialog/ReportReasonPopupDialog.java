/*
 * Shows a bottom-anchored dialog where the user types a reason and submits a report. Construction
 * stores the report parameters, inflates the layout, sizes the window, and wires the button and
 * the text watcher. Pressing report checks the text and the network, notifies the item-click
 * listener, dismisses, and records a statistic. If the data or the before-listener allows it, the
 * parameters are rewritten through the optional strategy and the request goes through ReportApi,
 * with the reason merged into a JSON parameter. The result comes back as a ReportResultEvent
 * through the event binder and is shown as a toast.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ReportResultEvent;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.baseapi.R;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.report.ReportApi;
import com.garvato.core.statistic.StatisticReporter2;
import com.teldafen.mobile.flavor.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportReasonPopupDialog extends Dialog implements EventCompat {
    private static final String TAG = "ReportReasonPopupDialog";

    /**
     * Created lazily by onEventBind; until then onEventUnBind does nothing.
     */
    private EventBinder mReportReasonPopupDialogSniperEventBinder;

    /**
     * Protected so subclasses can restyle it. It is found by R.id.btn_report.
     */
    protected Button mBtnReport;
    private EditText mEtReason;
    private TextView mTvCurrentCount;

    private ReportPopupDialog.OnReportItemClickListener mOnReportItemClickListener;
    private ReportPopupDialog.RewriteParamStrategy mRewriteParamStrategy;
    private ReportPopupDialog.BeforeReportListener mBeforeListener;

    private int type;
    private int style;
    private long chid;
    private long suid;
    private String content;
    private String extParUrlEncoder;
    private String extProductorParm;
    /**
     * Never null after init: a null argument is replaced by an empty HashMap before it reaches
     * ReportApi.
     */
    private Map<String, String> extendInfo;
    /**
     * Resolved once per dialog through ServiceLocator. It supplies the button text colour and
     * background used while the reason is non-empty.
     */
    private SpdtReportReasonBtnBg spdtReportReasonBtnBg = ServiceLocator.of(SpdtReportReasonBtnBg.class);

    /**
     * Set in init from whether extProductorParm is non-empty. It gates sending only when no
     * BeforeReportListener is given, and it is not recomputed after rewriteParam changes
     * extProductorParm.
     */
    private boolean isDataReady = false;


    /**
     * Uses the R.style.Dialog_Edit_Text theme. The next constructor takes the theme from the
     * caller, and the shortest one passes a null rewrite strategy.
     */
    public ReportReasonPopupDialog(Context context,
                                   int type,
                                   int style,
                                   long chid,
                                   long suid,
                                   String content,
                                   String extParUrlEncoder,
                                   String extProductorParm,
                                   Map<String, String> extendInfo,
                                   ReportPopupDialog.OnReportItemClickListener onRepoItemClickListener,
                                   ReportPopupDialog.BeforeReportListener beforeListener,
                                   ReportPopupDialog.RewriteParamStrategy rewriteParamStrategy) {
        super(context, R.style.Dialog_Edit_Text);
        init(context, type, style, chid, suid, content, extParUrlEncoder, extProductorParm, extendInfo, onRepoItemClickListener
                , beforeListener, rewriteParamStrategy);
    }

    public ReportReasonPopupDialog(Context context,
                                   int theme,
                                   int type,
                                   int style,
                                   long chid,
                                   long suid,
                                   String content,
                                   String extParUrlEncoder,
                                   String extProductorParm,
                                   Map<String, String> extendInfo,
                                   ReportPopupDialog.OnReportItemClickListener onRepoItemClickListener,
                                   ReportPopupDialog.BeforeReportListener beforeListener,
                                   ReportPopupDialog.RewriteParamStrategy rewriteParamStrategy) {
        super(context, theme);
        init(context, type, style, chid, suid, content, extParUrlEncoder, extProductorParm, extendInfo, onRepoItemClickListener
                , beforeListener, rewriteParamStrategy);
    }

    public ReportReasonPopupDialog(Context context,
                                   int type,
                                   int style,
                                   long chid,
                                   long suid,
                                   String content,
                                   String extParUrlEncoder,
                                   String extProductorParm,
                                   Map<String, String> extendInfo,
                                   ReportPopupDialog.OnReportItemClickListener onRepoItemClickListener,
                                   ReportPopupDialog.BeforeReportListener beforeListener) {
        this(context, type, style, chid, suid, content, extParUrlEncoder, extProductorParm, extendInfo,
                onRepoItemClickListener, beforeListener, null);
    }

    private void init(Context context,
                      int type,
                      int style,
                      long chid,
                      long suid,
                      String content,
                      String extParUrlEncoder,
                      String extProductorParm,
                      Map<String, String> extendInfo,
                      ReportPopupDialog.OnReportItemClickListener onRepoItemClickListener,
                      ReportPopupDialog.BeforeReportListener beforeListener,
                      ReportPopupDialog.RewriteParamStrategy rewriteParamStrategy) {
        // The debug log prints an empty string in place of extendInfo, so the map's contents are
        // not written out.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "type = %d ,chid = %d , suid = %d ,content = %s ,extParUrlEncoder = %s ,extProductorParm = %s ,extendInfo = %s",
                    type, chid, suid, content, extParUrlEncoder, extProductorParm, "");
        }
        // Records a statistic event on every construction, before any field is stored.
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51034", "0002");
        this.type = type;
        this.style = style;
        this.chid = chid;
        this.suid = suid;
        this.content = content;
        this.extParUrlEncoder = extParUrlEncoder;
        this.extProductorParm = extProductorParm;
        this.extendInfo = extendInfo == null ? new HashMap<String, String>() : extendInfo;
        this.mOnReportItemClickListener = onRepoItemClickListener;
        this.mRewriteParamStrategy = rewriteParamStrategy;
        this.mBeforeListener = beforeListener;
        // Example: extProductorParm "{}" makes this true, while null or "" makes it false.
        isDataReady = !TextUtils.isEmpty(extProductorParm);
        View contentView = ((LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE)).inflate(getLayoutResId(), null);
        setContentView(contentView);

        // Produces a full-width, content-height window pinned to the bottom. ADJUST_RESIZE lets it
        // shrink when the keyboard opens, and STATE_HIDDEN keeps the keyboard closed when the
        // dialog first appears.
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setGravity(Gravity.BOTTOM);
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN);
        win.setAttributes(lp);
        win.setWindowAnimations(R.style.DialogAnimation);
        // findViews must run before initListener, which dereferences the view fields it fills.
        findViews(contentView);
        initCustomView(contentView);
        initListener();
    }

    /**
     * Subclasses may return another layout, but it must contain et_report_reason, btn_report and
     * tv_current_count, because findViews casts them and initListener uses them.
     */
    protected int getLayoutResId() {
        return R.layout.dialog_report_reason;
    }

    private void findViews(View view) {
        mEtReason = (EditText) view.findViewById(R.id.et_report_reason);
        mBtnReport = (Button) view.findViewById(R.id.btn_report);
        mTvCurrentCount = (TextView) view.findViewById(R.id.tv_current_count);
    }

    private void initListener() {
        mBtnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason only shows a toast and keeps the dialog open. Any non-empty
                // text, even spaces only, goes on to sendReport.
                if (!TextUtils.isEmpty(mEtReason.getText().toString())) {
                    sendReport();
                } else {
                    Toast.makeText(getContext(), "请填写举报原因", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEtReason.addTextChangedListener(getInputTextChangeListener());
    }

    protected TextWatcher getInputTextChangeListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //empty
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "abc" sets the counter to 3 with the highlight colour and
                // switches the button to the ServiceLocator text colour and background. Clearing
                // back to 0 restores the white text and the default selector background.
                int length = mEtReason.getText().toString().length();
                Resources resources = BasicConfig.getInstance().getAppContext().getResources();
                mTvCurrentCount.setText(String.valueOf(length));
                mTvCurrentCount.setTextColor(length == 0 ?
                        resources.getColor(R.color.report_btn_not_enable) : resources.getColor(R.color.bg_high_light));
                mBtnReport.setTextColor(length > 0 ? resources.getColor(spdtReportReasonBtnBg.getBtnTextColorResource()) : resources.getColor(R.color.white));
                mBtnReport.setBackgroundResource(length > 0 ? spdtReportReasonBtnBg.getBackgroundResource() : R.drawable.bg_selector_report_btn);
            }

            @Override
            public void afterTextChanged(Editable s) {
                //empty
            }
        };
    }

    /**
     * Delivered synchronously by the event binder while bound. Code 0 shows the success toast,
     * code 1 the repeat-report toast, and any other code shows nothing.
     */
    @BusEvent(sync = true)
    public void onReport(ReportResultEvent reportResultEvent) {
        int code = reportResultEvent.getCode();
        reportResultEvent.getData();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(ReportPopupDialog.class, "onReport: code=" + code);
        }
        if (code == 0) {//举报成功
            Toast.makeText(BasicConfig.getInstance().getAppContext().getApplicationContext(), BasicConfig.getInstance().getAppContext().getApplicationContext().getText(R.string.str_report_success), Toast.LENGTH_SHORT).show();
        } else if (code == 1) {	//重复举报
            Toast.makeText(BasicConfig.getInstance().getAppContext().getApplicationContext(), BasicConfig.getInstance().getAppContext().getApplicationContext().getText(R.string.str_report_repeat), Toast.LENGTH_SHORT).show();
        }
        // Removes the client added in sendReportInner for every result, whatever the code.
        CoreManagerBase.removeClient(this);
    }

    /**
     * 发送举报
     */
    private void sendReport() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "report reason is--->%s", mEtReason.getText().toString());
        }

        // With no network the method returns before the listener, dismiss or statistic run, so the
        // dialog stays open with the typed reason.
        if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
            Toast.makeText(BasicConfig.getInstance().getAppContext(), BasicConfig.getInstance().getAppContext().getApplicationContext().getText(R.string.str_network_not_capable), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnReportItemClickListener != null) {
            mOnReportItemClickListener.onReportItemClick(style, mEtReason.getText().toString());
        }
        // The dialog is dismissed before the request is sent. The reason is still read from
        // mEtReason afterwards.
        dismiss();
        statisticClick();

        sendReportInner(mEtReason.getText().toString());
    }

    private void statisticClick() {
        Property property = new Property();
        property.putString("key1", "1");
        property.putString("key2", generateKey2(style));
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51034", "0003", property);
    }

    /**
     * Maps style to the key2 statistic value: 6 gives 5, values up to 4 (including zero and
     * negatives) pass through, and everything else gives 6. Example: style 3 gives "3", 5 gives
     * "6", 6 gives "5", and 9 gives "6".
     */
    private String generateKey2(int style) {
        int result = 0;
        if (style == 6) {
            result = 5;
        } else if (style <= 4) {
            result = style;
        } else {
            result = 6;
        }
        return String.valueOf(result);
    }


    /**
     * Sends only when no BeforeReportListener is set and isDataReady is true, or when the
     * listener's beforeReport(style) returns true. A set listener replaces the isDataReady check
     * entirely. Parameters are rewritten first, and this dialog is registered as a client, which
     * onReport later removes, before the request goes out.
     */
    protected void sendReportInner(String reason) {
        if (mBeforeListener == null && isDataReady ||
                mBeforeListener != null && mBeforeListener.beforeReport(style)) {
            onSendReportBefore();
            CoreManagerBase.addClient(this);
            CoreManagerBase.getCore(ReportApi.class).sendReport(type, chid, style, suid, content,
                    extParUrlEncoder,
                    setReportReasonJson(extProductorParm, reason), extendInfo);
        }
    }

    /**
     * 得到举报理由信息
     */
    public String getReason() {
        return mEtReason.getText().toString();
    }


    /**
     * Parses reportjson as a JSON object and adds the reason under "extraData". Example: {"id":1}
     * with reason "spam" gives an object holding id 1 and extraData "spam". A null, empty or
     * non-object string throws JSONException and yields "", which is then passed to sendReport.
     */
    private String setReportReasonJson(String reportjson, String reason) {
        String handleJson = "";
        try {
            JSONObject resultObject = new JSONObject(reportjson == null ? "" : reportjson);
            resultObject.put("extraData", reason);
            handleJson = resultObject.toString();
        } catch (JSONException e) {
            MLog.error(TAG, e);
            handleJson = "";
        }
        return handleJson;
    }


    private void onSendReportBefore() {
        rewriteParam();
    }

    /**
     * Each rewrite receives style and the current value, in the order chid, extProductorParm,
     * type. The results are stored back into the fields, so a later send starts from the rewritten
     * values.
     */
    private void rewriteParam() {
        if (mRewriteParamStrategy != null) {
            chid = mRewriteParamStrategy.rewriteChidParm(style, chid);
            extProductorParm = mRewriteParamStrategy.rewriteExtProductorParm(style, extProductorParm);
            type = mRewriteParamStrategy.rewriteTypeParm(style, type);
        }
    }


    @Override
    public void dismiss() {
        // Hides the keyboard before dismissing. Any exception from either step is logged and not
        // rethrown, so callers such as sendReport carry on.
        try {
            if (mEtReason != null)
                InputMethodUtil.hideIME(BasicConfig.getInstance().getAppContext().getApplicationContext(), mEtReason);
            super.dismiss();
        } catch (Exception e) {
            MLog.error(TAG, e);
        }

    }

    /**
     * Empty hook that runs after findViews and before initListener, so subclasses can set up extra
     * views in their layout.
     */
    protected void initCustomView(View contentView) {
    }


    /**
     * Creates the binder once and reuses it, so repeated bind calls meet its compareAndSet guard.
     */
    @Override
    public void onEventBind() {
        if (mReportReasonPopupDialogSniperEventBinder == null) {
            mReportReasonPopupDialogSniperEventBinder = new ReportReasonPopupDialog$$EventBinder();
        }
        mReportReasonPopupDialogSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind never ran.
        if (mReportReasonPopupDialogSniperEventBinder != null) {
            mReportReasonPopupDialogSniperEventBinder.unBindEvent();
        }
    }

}
