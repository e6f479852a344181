/*
 * Shows a dialog that lists report categories as buttons and sends a report to ReportApi for the
 * category the user taps. Each button handler writes a category code into the shared style field
 * and records a click statistic. It then either sends the report directly, after a network check
 * and a guard, or opens a ReportReasonPopupDialog built from the current fields. The result comes
 * back as a ReportResultEvent through the event binder, which is bound in onStart and unbound in
 * onStop. Constructors must set every field before calling init(), because init() reads
 * isNavToReasonEdit and the filter when it builds the buttons.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ReportResultEvent;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.baseapi.R;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.report.ReportApi;
import com.garvato.core.statistic.IDataReportCore;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投诉弹窗
 * @see ReportReasonPopupDialog 投诉原因二级弹窗对话框
 */
public class ReportPopupDialog extends CommonPopupDialog implements EventCompat {

    private static final String TAG = "ReportPopupDialog";
    protected Context mContext;
    /**
     * Category code of the last tapped item (politics 1, porn/vulgar 2, ad 3, insult 4, other 5,
     * sound 6). Both the send path and the reason dialog read this field rather than a parameter.
     */
    protected int style;
    protected int type;
    protected long chid;
    protected long suid;
    protected String content;
    protected String extParUrlEncoder;
    protected String extProductorParm;
    protected Map<String, String> extendInfo;
    protected OnReportItemClickListener mOnReportItemClickListener;
    /**
     * Set to true only by the two constructors that take report data. When no BeforeReportListener
     * is set, sendReportInner sends only if this is true.
     */
    private boolean isDataReady = false;
    protected boolean isNavToReasonEdit = false;
    /**
     * This class never calls the strategy itself; it only hands it to the reason dialog.
     */
    protected RewriteParamStrategy mParmRewriteStrategy;
    /**
     * Optional hook applied to the six built buttons. If it returns null, init adds no items.
     */
    private ReportFilter filter;
    private long reportedUid;
    /**
     * A value of 0 means unset; dataReport replaces it with 2 on the first click.
     */
    private int srcType;

    /**
     * 投诉前回调, 返回false 则不再往下走投诉逻辑
     */
    protected BeforeReportListener mBeforeListener;
    /**
     * Created lazily in onEventBind and reused across later start and stop cycles.
     */
    private EventBinder mReportPopupDialogSniperEventBinder;

    /**
     * 执行投诉前的回调
     */
    public interface BeforeReportListener {
        /**
         * Receives the tapped style code; returning false stops the send in sendReportInner.
         */
        boolean beforeReport(int reportType);
    }

    /**
     * 点击投诉item之后回调
     */
    public interface OnReportItemClickListener {
        void onReportItemClick(int style, String content);
    }

    /**
     * Receives the six items in display order and returns the list to show, which may be
     * reordered, shortened or null.
     */
    public interface ReportFilter{
        List<PopupDialogButton> filter(List<PopupDialogButton> input);
    }

    /**
     * 投诉参数重写接口
     */
    public interface RewriteParamStrategy {

        /**
         * None of these rewrite methods is called in this class; the strategy is only forwarded to
         * ReportReasonPopupDialog.
         */
        int rewriteTypeParm(int style, int type);

        long rewriteChidParm(int style, long chid);

        String rewriteExtProductorParm(int style, String extProductorParm);

    }

    /**
     * Leaves the report data at its defaults and isDataReady false, so the direct send path sends
     * nothing unless a BeforeReportListener is set later.
     */
    public ReportPopupDialog(Context context) {
        // The only button passed to super is a cancel button with a null click listener.
        super(0, context, null, null,
                new PopupDialogButton(context.getString(R.string.str_report_button_cancel), null));
        mContext = context;
        init();
    }

    public ReportPopupDialog(Context context, int type, long chid, long suid,
                             String content, String extParUrlEncoder, String extProductorParm,
                             Map<String, String> extendInfo, OnReportItemClickListener reportItemClickListener) {
        super(0, context, null, null,
                new PopupDialogButton(context.getString(R.string.str_report_button_cancel), null));
        mContext = context;
        this.type = type;
        this.chid = chid;
        this.suid = suid;
        this.content = content;
        this.extParUrlEncoder = extParUrlEncoder;
        this.extProductorParm = extProductorParm;
        // A null map is replaced by an empty one, so sendReport and the reason dialog always
        // receive a non-null extendInfo.
        this.extendInfo = extendInfo == null ? new HashMap<String, String>() : extendInfo;
        this.mOnReportItemClickListener = reportItemClickListener;
        isDataReady = true;
        init();
    }

    public ReportPopupDialog(Context context, int type, long chid, long suid,
                             String content, String extParUrlEncoder, String extProductorParm,
                             Map<String, String> extendInfo, OnReportItemClickListener reportItemClickListener, boolean isNavToReasonEdit) {
        super(0, context, null, null,
                new PopupDialogButton(context.getString(R.string.str_report_button_cancel), null));
        mContext = context;
        this.type = type;
        this.chid = chid;
        this.suid = suid;
        this.content = content;
        this.extParUrlEncoder = extParUrlEncoder;
        this.extProductorParm = extProductorParm;
        this.extendInfo = extendInfo == null ? new HashMap<String, String>() : extendInfo;
        this.mOnReportItemClickListener = reportItemClickListener;
        isDataReady = true;
        // Must be assigned before init(), which reads it to decide whether to send the statistic
        // event.
        this.isNavToReasonEdit = isNavToReasonEdit;
        init();
    }

    /**
     * Carries no report data, so isDataReady stays false.
     */
    public ReportPopupDialog(Context context, boolean isNavToReasonEdit) {
        super(0, context, null, null,
                new PopupDialogButton(context.getString(R.string.str_report_button_cancel), null));
        mContext = context;
        this.isNavToReasonEdit = isNavToReasonEdit;
        setMessage("请选取举报类型");
        init();
    }

    public ReportPopupDialog(Context context, int dialogType, boolean isNavToReasonEdit) {
        // Same as the constructor above, but passes dialogType to the other super constructor.
        super(0, context, dialogType, null, null,
                new PopupDialogButton(context.getString(R.string.str_report_button_cancel), null));
        mContext = context;
        this.isNavToReasonEdit = isNavToReasonEdit;
        setMessage("请选取举报类型");
        init();
    }

    public ReportPopupDialog(Context context, BeforeReportListener listener) {
        super(0, context, null, null,
                new PopupDialogButton(context.getString(R.string.str_report_button_cancel), null));
        mContext = context;
        // With a listener set, the listener's return value alone decides whether sendReportInner
        // sends.
        mBeforeListener = listener;
        init();
    }

    public ReportPopupDialog(Context context, boolean isNavToReasonEdit, ReportFilter filter) {
        super(0, context, null, null,
                new PopupDialogButton(context.getString(R.string.str_report_button_cancel), null));
        mContext = context;
        this.isNavToReasonEdit = isNavToReasonEdit;
        // Must be set before init(), because getReportItem applies it while building the buttons.
        this.filter = filter;
        setMessage("请选取举报类型");
        init();
    }

    public ReportPopupDialog(Context context, int dialogType, boolean isNavToReasonEdit, ReportFilter filter){
        super(0, context, dialogType, null, null,
                new PopupDialogButton(context.getString(R.string.str_report_button_cancel), null));
        mContext = context;
        this.isNavToReasonEdit = isNavToReasonEdit;
        this.filter = filter;
        setMessage("请选取举报类型");
        init();
    }

    /**
     * Later sends and reason dialogs read suid at click time, so a value set after construction is
     * still used; the buttons are not rebuilt.
     */
    public void setSuid(long suid){
        this.suid = suid;
    }

    public void setExtParUrlEncoder(String extParUrlEncoder){
        this.extParUrlEncoder = extParUrlEncoder;
    }

    /**
     * Builds six buttons whose click handlers differ only in the style code. List order does not
     * follow code order: other (5) comes after sound (6).
     */
    private List<PopupDialogButton> getReportItem(final Context context) {
        // politics
        PopupDialogButton politicsItem = new PopupDialogButton(context.getString(R.string.str_report_button_politics), new PopupDialogButton.ClickListener() {
            @Override
            public void onClick() {
                // The field is written before dataReport and sendReport because sendReportInner
                // and getReportReasonDialog read it from here.
                style = 1;
                dataReport(style);
                // On the direct path the item listener gets an empty content string before
                // sendReport runs, so it fires even when the network check then fails.
                if (!isNavToReasonEdit) {
                    if (mOnReportItemClickListener != null) {
                        mOnReportItemClickListener.onReportItemClick(style, "");
                    }
                    sendReport();
                } else {
                    // On the reason path the item listener is not called here; it is passed to the
                    // reason dialog.
                    showReportReasonPopupWindow();
                }
            }
        });

        // porn vulgar
        PopupDialogButton pvItem = new PopupDialogButton(context.getString(R.string.str_report_button_porn_vulgar), new PopupDialogButton.ClickListener() {
            @Override
            public void onClick() {
                style = 2;
                dataReport(style);
                if (!isNavToReasonEdit) {
                    if (mOnReportItemClickListener != null) {
                        mOnReportItemClickListener.onReportItemClick(style, "");
                    }

                    sendReport();
                } else {
                    showReportReasonPopupWindow();
                }
            }
        });

        // Ad
        PopupDialogButton adItem = new PopupDialogButton(context.getString(R.string.str_report_button_ad), new PopupDialogButton.ClickListener() {
            @Override
            public void onClick() {
                style = 3;
                dataReport(style);
                if (!isNavToReasonEdit) {
                    if (mOnReportItemClickListener != null)
                        mOnReportItemClickListener.onReportItemClick(style, "");

                    sendReport();
                } else {
                    showReportReasonPopupWindow();
                }

            }
        });

        // 言语侮辱
        PopupDialogButton insultItem = new PopupDialogButton(context.getString(R.string.str_report_button_insult), new PopupDialogButton.ClickListener() {
            @Override
            public void onClick() {
                style = 4;
                dataReport(style);
                if (!isNavToReasonEdit) {
                    if (mOnReportItemClickListener != null)
                        mOnReportItemClickListener.onReportItemClick(style, "");

                    sendReport();
                } else {
                    showReportReasonPopupWindow();
                }
            }
        });

        // 声音违规选项，style = 6
        PopupDialogButton soundViolation = new PopupDialogButton(context.getString(R.string.str_report_button_sound_violation), new PopupDialogButton.ClickListener() {
            @Override
            public void onClick() {
                // The sound violation item uses code 6 even though it is listed before other,
                // which uses 5.
                style = 6;
                dataReport(style);
                if (!isNavToReasonEdit) {
                    if (mOnReportItemClickListener != null) {
                        mOnReportItemClickListener.onReportItemClick(style, "");
                    }

                    sendReport();
                } else {
                    showReportReasonPopupWindow();
                }
            }
        });



        // other
        PopupDialogButton otherItem = new PopupDialogButton(context.getString(R.string.str_report_button_other), new PopupDialogButton.ClickListener() {
            @Override
            public void onClick() {
                style = 5;
                dataReport(style);
                if (!isNavToReasonEdit) {
                    if (mOnReportItemClickListener != null)
                        mOnReportItemClickListener.onReportItemClick(style, "");

                    sendReport();
                } else {
                    showReportReasonPopupWindow();
                }
            }
        });


        List<PopupDialogButton> result = new ArrayList<>();
        result.add(politicsItem);
        result.add(pvItem);
        result.add(adItem);
        result.add(insultItem);
        result.add(soundViolation);
        result.add(otherItem);
        // The optional filter decides which buttons are finally shown.
        return filter(result);
    }

    private List<PopupDialogButton> filter(List<PopupDialogButton> input){
        if(filter != null)
            return filter.filter(input);
        // With no filter the list is returned unchanged.
        return input;
    }

    /**
     * Runs as the last step of every constructor, after the fields it depends on have been
     * assigned.
     */
    protected void init() {
        if (isNavToReasonEdit) {
            StatisticReporter2 sc = CoreFactory.getCore(StatisticReporter2.class);
            sc.sendEventStatistic(LoginUtil.getUid(), "51034", "0001");
        }
        List<PopupDialogButton> items = getReportItem(mContext);
        // A null list from the filter returns before the content view is made visible, so no
        // report items are added.
        if(items == null)
            return;
        mContentView.setVisibility(View.VISIBLE);
        initItems(items);
    }

    /**
     * Adds a divider before every item except the first, so n items get n-1 dividers; for example,
     * 3 items give item, divider, item, divider, item. An empty list adds nothing.
     */
    protected void initItems(List<PopupDialogButton> items) {
        for (int i = 0; i < items.size(); i++) {
            if (i != 0) {
                addDivider();
            }
            addItem(items.get(i));
        }
    }

    /**
     * 投诉原因二级弹窗
     */
    protected void showReportReasonPopupWindow() {
        // A new reason dialog is built on each call, taking the field values as they are at that
        // moment.
        ReportReasonPopupDialog dialog = getReportReasonDialog();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown only when the context is an Activity that is not finishing;
        // otherwise it is created but never shown.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 获取投诉原因二级弹窗对象
     *
     * @return 投诉原因二级弹窗对象
     */
    protected ReportReasonPopupDialog getReportReasonDialog() {
        // Passes the style just tapped, both listeners and the rewrite strategy along with the
        // report data.
        return new ReportReasonPopupDialog(mContext, type, style, chid, suid, content, extParUrlEncoder,
                extProductorParm, extendInfo, mOnReportItemClickListener, mBeforeListener, mParmRewriteStrategy);
    }

    /**
     * 发送举报
     */
    private void sendReport() {
        // When the network is unavailable, a toast is shown and the method returns without calling
        // sendReportInner.
        if (!NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
            Toast.makeText(mContext, mContext.getText(R.string.str_network_not_capable), Toast.LENGTH_SHORT).show();
            return;
        }

        sendReportInner();
    }


    /**
     * 发送投诉具体逻辑, 虚方法, 子类可扩展
     */
    protected void sendReportInner() {
        // Sends if there is no listener and the data is ready, or if a listener exists and returns
        // true. With a listener, isDataReady is ignored. For example, the context-only constructor
        // with no listener sends nothing.
        if(mBeforeListener == null && isDataReady ||
                (mBeforeListener != null && mBeforeListener.beforeReport(style))){
            // Registered as a client before the request; onReport removes this registration when
            // the result arrives.
            CoreManagerBase.addClient(this);
            CoreManagerBase.getCore(ReportApi.class).sendReport(type, chid, style, suid, content, extParUrlEncoder, extProductorParm, extendInfo);
        }
    }

    /**
     * Runs synchronously for each bus event the binder forwards. Code 0 shows the success toast,
     * code 1 shows the repeat toast, and any other code shows nothing.
     */
    @BusEvent(sync = true)
    public void onReport(final ReportResultEvent event) {
        int code = event.getCode();
        // The returned data is not used.
        event.getData();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(ReportPopupDialog.class, "onReport: code=" + code);
        }

        if (code == 0) {
            Toast.makeText(mContext.getApplicationContext(), mContext.getText(R.string.str_report_success), Toast.LENGTH_SHORT).show();
        } else if (code == 1) {
            Toast.makeText(mContext.getApplicationContext(), mContext.getText(R.string.str_report_repeat), Toast.LENGTH_SHORT).show();
        }

        // The client registration is removed for every result code, not only for success.
        CoreManagerBase.removeClient(this);
    }

    /**
     * Sends straight to ReportApi with the given arguments. It skips the network check, the
     * BeforeReportListener and the isDataReady guard, and it does not update the dialog's fields.
     */
    public void notifySendReport(int type, int style, long chid, long suid, String content, String extParUrlEncoder, String extProductorParm,
                                 Map<String, String> extendInfo) {
        CoreManagerBase.addClient(this);
        MLog.info(TAG, "report," + "style:" + style);
        CoreManagerBase.getCore(ReportApi.class).sendReport(type, chid, style, suid, content, extParUrlEncoder, extProductorParm, extendInfo);
    }

    /**
     * Does nothing when no IDataReportCore is available. reportedUid is 0 unless setReportData was
     * called first.
     */
    private void dataReport(int reportType){
        IDataReportCore report = ServiceLocator.ofOrNull(IDataReportCore.class);
        if (report != null) {
            if(srcType == 0){
                // The replacement stays in the field, so later clicks also report 2 until
                // setReportData changes it.
                srcType = 2;
            }
            report.reportOnClickReportType(reportedUid, reportType, srcType);
        }
    }

	//region 配置相关

    public void setBeforeReportListener(BeforeReportListener listener){
        mBeforeListener = listener;
    }

    public void setOnReportItemClickListener(OnReportItemClickListener listener){
        mOnReportItemClickListener = listener;
    }
    
    public void setRewriteParamStrategy(RewriteParamStrategy strategy){
        mParmRewriteStrategy = strategy;
    }

    /**
     * Passing srcType 0 has the same effect as never setting it, because dataReport turns 0 into
     * 2.
     */
    public void setReportData(long reportedUid, int srcType) {
        this.reportedUid = reportedUid;
        this.srcType = srcType;
    }

    //endregion

    //region Sniper framework

    @Override
    protected void onStart() {
        super.onStart();
        // Binding on start and unbinding on stop limits onReport delivery to the period the dialog
        // is started.
        onEventBind();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onEventUnBind();
    }
    
    @Override
    public void onEventBind() {
        // The same binder instance is reused on each later start.
        if (mReportPopupDialogSniperEventBinder == null) {
            mReportPopupDialogSniperEventBinder = new ReportPopupDialog$$EventBinder();
        }
        mReportPopupDialogSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // The null check covers onStop running before any onStart has created the binder.
        if (mReportPopupDialogSniperEventBinder != null) {
            mReportPopupDialogSniperEventBinder.unBindEvent();
        }
    }
    //endregion
}
