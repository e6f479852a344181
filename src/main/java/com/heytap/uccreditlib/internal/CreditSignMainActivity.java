/*
 * Shows a monthly sign-in calendar with the user's credit balance, lets a logged-in user sign in
 * for the day, and reports the outcome to the caller through setResult. onCreate wires the views
 * and builds an unmarked calendar for the device's current month. It then fills the screen from a
 * per-user cached sign-info result (or only the cached rule guide when logged out) before
 * loadSignInfo asks the server. Each request callback decodes the reply, writes it to preferences,
 * then updates the UI. A sign reply either marks today or routes by result code to a refresh, an
 * error dialog, a captcha, a re-login or a toast. The requests share state: currentDate (server
 * time), userName, the captcha token and pendingSignTime.
 */
package com.heytap.uccreditlib.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privevik.CalendarGridAdapter;
import com.privevik.CancelDialogListener;
import com.privevik.CreditsUrls;
import com.privevik.StatusBarHelper;
import com.privevik.HeaderScrollListener;
import com.privevik.LoginManager;
import com.privevik.SignAnimationListener;
import com.privevik.SignInHandler;
import com.privevik.SignGuideAdapter;
import com.privevik.UserEntityHandler;
import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog;
import com.heytap.nearx.theme1.com.color.support.dialog.app.NearRotatingSpinnerDialog;
import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.helper.CreditConstants;
import com.heytap.uccreditlib.helper.CreditsHelper;
import com.heytap.uccreditlib.helper.SPreferenceCommonHelper;
import com.heytap.uccreditlib.parser.GetSignInfoProtocol;
import com.heytap.uccreditlib.parser.UserSignProtocol;
import com.heytap.uccreditlib.widget.CustomGridView;
import com.heytap.uccreditlib.widget.ErrorLoadingView;
import com.heytap.uccreditlib.widget.HeadZoomScrollView;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.UCDispatcherManager;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;
import com.platform.usercenter.common.helper.NetInfoHelper;
import com.platform.usercenter.common.helper.WeakHandlerHelper;
import com.platform.usercenter.common.lib.utils.UCLogUtil;
import com.platform.usercenter.common.lib.utils.Utilities;
import com.platform.usercenter.common.lib.utils.Version;
import com.platform.usercenter.common.lib.utils.WeakHandler;
import com.platform.usercenter.sdk.captcha.CaptchaPageResponse;
import com.platform.usercenter.sdk.captcha.UCVerifyCaptcha;

import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CreditSignMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code matched by the handler below to pick up the captcha dialog's verify result.
     */
    private static final int CAPTCHA_ID_CODE = 111;

    public HeadZoomScrollView contentScrollView;
    public GridView calendarGrid;
    public CalendarGridAdapter calendarAdapter;
    public CustomGridView guideGridView;
    public Button signButton;
    public TextView scoreText, tipsText, statusText, monthText, addCreditText;
    public ErrorLoadingView errorLoadingView;
    public MenuItem historyMenuItem;

    /**
     * Server time taken from the last applied sign-info reply; null until then, so the first
     * requests send a time of 0.
     */
    public Date currentDate;
    /**
     * Day of month of the date last passed to buildCalendar; it is read once when the calendar
     * adapter is created.
     */
    public int signDayOfMonth;
    public NearRotatingSpinnerDialog loadingDialog;

    /**
     * Grid cells in order: week labels, blank padding, then one cell per day. buildCalendar clears
     * and refills this same list, and the adapter receives it by reference.
     */
    public List<CalendarDay> calendarDays = new ArrayList<CalendarDay>();
    /**
     * Balance plus the next round's reward, as computed in applySignInfo.
     */
    public long totalCredit;
    public int nextRoundCredit = 0;
    /**
     * 0 = not signed on this screen, 1 = signed here, 2 = server says today was already signed;
     * returned to the caller by setSignResult.
     */
    public int signResult = 0;
    public String userName = "";
    /**
     * Captcha token set by the handler and sent as the third UserSignParam argument; cleared after
     * every non-null sign reply.
     */
    public String token = null;
    /**
     * Value of currentDate at the moment the last sign request was posted; cacheUserSignResult
     * skips writing when it is 0.
     */
    public long pendingSignTime = 0L;

    /**
     * Receives the captcha dialog's verdict; on success it keeps the captcha token and reposts the
     * sign request so the token travels with it.
     */
    public WeakHandler<CreditSignMainActivity> handler = WeakHandlerHelper.getWeakHandler(this, new WeakHandlerHelper.IHandler() {
        @Override
        public void handleMessage(Message msg, Object o) {
            CreditSignMainActivity activity = (CreditSignMainActivity) o;
            switch (msg.what) {
                case CAPTCHA_ID_CODE: {
                    // 获取验证码成功后，把处理结果返回应用获取验证码进行检验
                    UCVerifyCaptcha.UCCaptchaVerifyResult verifyResult = (UCVerifyCaptcha.UCCaptchaVerifyResult) msg.obj;
                    // A null or failed verification ends here with nothing shown; the user has to
                    // tap the button again.
                    if (verifyResult != null) {
                        if (verifyResult.success) {
                            token = verifyResult.result;
                            requestSignIn();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
    );

    @Override
    public void onClick(View v) {
        // Offline only shows a toast; the click is still handled below.
        if (!NetInfoHelper.isConnectNet(getActivity())) {
            showToastResId(R.string.dialog_net_error_none_net);
        }
        // requestSignIn chooses between posting the sign request and asking the account SDK for a
        // token.
        if (v.getId() == R.id.activity_credit_main_sign_btn) {
            // 判断token是否存在
            requestSignIn();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        translucentStatusBar = true;
        super.onCreate(savedInstanceState);
        UCLogUtil.i("==creditLib sdk==", "CreditSignMainActivity onCreate");
        setContentView(R.layout.activity_credits_sign);

        // Must run before anything below touches contentScrollView, calendarGrid or the text
        // views, which are null until it binds them.
        initView();

        ImageView headImageView = findViewById(R.id.image_header);
        contentScrollView.setZoomView(headImageView);
        Window window = getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // 判断状态栏是否为透明状态栏
        boolean translucentStatus;
        // The status bar counts as translucent when the theme attribute is set or the window flag
        // is present. Above API 23 that flag is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; otherwise it is
        // FLAG_TRANSLUCENT_STATUS. When Version.hasM() is false it is simply false.
        if (Version.hasM()) {
            TypedArray typedArray = obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
            try {
                translucentStatus = typedArray.getBoolean(0, false);
            } finally {
                typedArray.recycle();
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            int statusFlag = Build.VERSION.SDK_INT > 23
                    ? WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    : WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((attributes.flags & statusFlag) != 0) {
                translucentStatus = true;
            }
        } else {
            translucentStatus = false;
        }
        Resources resources = getResources();
        // Framework dimension lookup; an identifier of 0 means not found, which leaves a
        // zero-height overlay.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
        if (translucentStatus) {
            // 在状态栏位置加一个默认隐藏的半透明遮罩
            View statusBarView = new View(this);
            // Overlay sized to the status bar, pinned to the top of the decor view,
            // semi-transparent black and added hidden.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundColor(0x99000000);
            statusBarView.setVisibility(View.GONE);
            decorView.addView(statusBarView);
        }
        Window scrollWindow = getWindow();
        contentScrollView.setOnScrollListener(new HeaderScrollListener(this, scrollWindow));
        //特殊处理状态栏：此处的特殊处理为：滑动显示文字遮盖效果，处理滑动主题色的背景，不需要可以去掉；
        RelativeLayout v_bg = findViewById(R.id.container);
        setupAppBar(true, v_bg, v_bg);
        toolbar.setTitle(getString(R.string.activity_credit_label));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_actionbar_back_title_text_selector));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.color_back_arrow_inverse_selector);
        errorLoadingView = findViewById(R.id.credits_error_loading_view);
        // Sets a result right away so a caller still gets SIGN_RESULT 0 if the screen closes
        // before any reply arrives.
        setSignResult(0);
        // With null arguments this builds the device's current month with no marked days. It must
        // come before the adapter is created, because that reads signDayOfMonth.
        buildCalendar(null, null);
        calendarAdapter = new CalendarGridAdapter(this, calendarDays, signDayOfMonth);
        calendarGrid.setAdapter(calendarAdapter);
        calendarGrid.setFocusable(false);

        // post queues LoginManager on the UI thread to run after the current message, once the
        // view is attached.
        contentScrollView.post(new LoginManager(this));

        // Logged-in users see their cached sign info at once, before the network reply replaces
        // it.
        if (AccountAgent.isLogin(this, CreditConstants.APP_CODE)) {
            userName = AccountAgent.getUserName(this, CreditConstants.APP_CODE);
            GetSignInfoProtocol.GetSignInfoResult result = SPreferenceCommonHelper.getSignInfoResult(this, userName);
            if (result != null) {
                applySignInfo(result);
            }
        } else {
            // 未登录用户，默认显示积分--
            scoreText.setText("--");
            statusText.setText(null);
            tipsText.setText(R.string.credits_sign_tips_unlogin);
            findViewById(R.id.credits_signed_img).setVisibility(View.VISIBLE);
            // Logged-out users get only the rule guide from the cached data; the score stays "--".
            GetSignInfoProtocol.GetSignInfoResult result = SPreferenceCommonHelper.getOldSignGuide(this);
            if (result != null) {
                applySignInfoData(result.getData());
            }
        }

        // Runs for both logged-in and logged-out users; currentDate is still null here unless the
        // cache set it, so the time sent may be 0.
        loadSignInfo();
        StatusBarHelper.reportCreditsStatistics("53101", getActivity());
    }


    private void initView() {
        calendarGrid = findViewById(R.id.activity_credit_main_calendar);
        signButton = findViewById(R.id.activity_credit_main_sign_btn);
        signButton.setOnClickListener(this);
        tipsText = findViewById(R.id.credits_sign_status_tips);
        statusText = findViewById(R.id.credits_sign_status);
        monthText = findViewById(R.id.activity_credit_main_current_month);
        contentScrollView = findViewById(R.id.activity_credit_main_content);
        scoreText = findViewById(R.id.credits_score);
        addCreditText = findViewById(R.id.credites_add_anim);
        guideGridView = findViewById(R.id.credits_sign_guide);
        // Back cancels the loading dialog but a touch outside does not; CancelDialogListener
        // receives the cancel.
        loadingDialog = new NearRotatingSpinnerDialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setTitle(R.string.loading);
        loadingDialog.setOnCancelListener(new CancelDialogListener(this));
    }

    /**
     * Returns after a toast when offline, so neither the request nor the loading dialog starts.
     * Otherwise it posts currentDate's time (0 if unset), the account token and userName, and
     * signInfoCallback handles the reply.
     */
    public final void loadSignInfo() {
        if (!NetInfoHelper.isConnectNet(this)) {
            Toast.makeText(this, R.string.dialog_net_error_none_net, Toast.LENGTH_SHORT).show();
            return;
        }
        long curTime = 0;
        if (currentDate != null) {
            curTime = currentDate.getTime();
        }
        // A local account token that shadows the captcha token field of the same name.
        String token = CreditsHelper.getToken(this, CreditConstants.APP_CODE);
        GetSignInfoProtocol.GetSignInfoParam param = new GetSignInfoProtocol.GetSignInfoParam(this, token);
        param.mCurTime = curTime;
        param.mUserName = userName;
        UCDispatcherManager.getInstance().post(
                getActivity(),
                CreditsUrls.getApiUrl(90000000),
                GetSignInfoProtocol.GetSignInfoParam.toJson(param),
                signInfoCallback);
    }


    /**
     * Posts the sign request only when logged in with a non-empty account token. It sends that
     * token plus the captcha token field, which may be null. In every other case it asks
     * AccountAgent for a token and hands SignInHandler the outcome.
     */
    @SuppressLint("HandlerLeak")
    public final void requestSignIn() {
        if (AccountAgent.isLogin(this, CreditConstants.APP_CODE)) {
            // 如果验证通过, 执行签到
            String token = CreditsHelper.getToken(this, CreditConstants.APP_CODE);
            if (!TextUtils.isEmpty(token)) {
                if (!TextUtils.isEmpty(token)) {
                    long curTime = 0;
                    if (currentDate != null) {
                        curTime = currentDate.getTime();
                    }
                    UserSignProtocol.UserSignParam param = new UserSignProtocol.UserSignParam(this, token, this.token);
                    param.mCurTime = curTime;
                    param.mUserName = userName;
                    // Retitles the dialog that userSignCallback.onReqStart will show.
                    loadingDialog.setTitle(R.string.activity_credit_sign_in_loading);
                    // Recorded before posting because cacheUserSignResult reads it while the reply
                    // is decoded.
                    pendingSignTime = curTime;
                    UCDispatcherManager.getInstance().post(getActivity(), CreditsUrls.getApiUrl(90000001), UserSignProtocol.UserSignParam.toJson(param), userSignCallback);
                }
                // Skips reqToken once a logged-in user with a token has reached this point.
                return;
            }
        }
        // Reached when not logged in or when the account token is empty.
        AccountAgent.reqToken(getActivity(), new SignInHandler(CreditSignMainActivity.this), CreditConstants.APP_CODE);
    }


    /**
     * The reply is decoded and cached in onReqLoading, then applied to the UI in onReqFinish;
     * onReqStart shows the loading dialog.
     */
    public UCRequestCallBack<GetSignInfoProtocol.GetSignInfoResult> signInfoCallback = new UCRequestCallBack() {
        @Override
        public void onReqStart() {
            loadingDialog.show();
        }

        @Override
        public Object onReqLoading(byte[] response) {
            GetSignInfoProtocol.GetSignInfoResult result = null;
            String jsonStr = null;
            try {
                // Decodes as UTF-8; the checked exception only fires for an unknown charset, and
                // result then stays null.
                jsonStr = new String(response, "utf-8");
                result = GetSignInfoProtocol.GetSignInfoResult.fromJson(jsonStr);
                // Caching comes before the UI update; cacheSignInfo itself filters out non-10000
                // codes, null data and an empty userName.
                cacheSignInfo(result, jsonStr, CreditSignMainActivity.this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onReqFinish(Object o) {
            GetSignInfoProtocol.GetSignInfoResult result = (GetSignInfoProtocol.GetSignInfoResult) o;
            // A do/while(false) block so each break still reaches the dismiss at the end.
            do {
                if (result == null) {
                    break;
                }
                // Code 10000 with data redraws from the reply. Code 20003 swaps the content for
                // the error view and hides the history menu. Any other code leaves the screen as
                // it was, cached content included.
                if (result.getResult() == 10000) {
                    if (result.getData() == null) {
                        break;
                    }
                    applySignInfo(result);
                } else if (result.getResult() == 20003) {
                    errorLoadingView.setHidden(false);
                    errorLoadingView.setType(1);
                    errorLoadingView.setMessage(result.getResultMsg());
                    contentScrollView.setVisibility(View.GONE);
                    // Null when the options menu has not been created yet.
                    if (historyMenuItem != null) {
                        historyMenuItem.setVisible(false);
                    }
                }
            } while (false);
            loadingDialog.dismiss();
        }

    };

    /**
     * Mirrors signInfoCallback: decode and cache in onReqLoading, then UI and routing by result
     * code in onReqFinish.
     */
    public UCRequestCallBack<UserSignProtocol.UserSignResult> userSignCallback = new UCRequestCallBack() {
        @Override
        public void onReqStart() {
            loadingDialog.show();
        }

        @Override
        public Object onReqLoading(byte[] response) {
            UserSignProtocol.UserSignResult result = null;
            try {
                String jsonStr = new String(response, "utf-8");
                result = UserSignProtocol.UserSignResult.fromJson(jsonStr);
                // Updates the preferences cache before the UI so a later cached load already shows
                // today as signed.
                cacheUserSignResult(result, CreditSignMainActivity.this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        public void onReqFinish(Object result) {
            UserSignProtocol.UserSignResult r = (UserSignProtocol.UserSignResult) result;
            do {
                // A null result comes from a decode failure or a null parse and is shown as a
                // network error; the captcha token is kept in that case.
                if (r == null) {
                    showNetError();
                    break;
                }
                //清空token，不然再次请求签到会用到原token
                token = null;
                // Only 10000 with data counts as a completed sign. setSignResult(1) runs here,
                // before updateSignStatus, so SIGN_CREDIT holds the nextRoundCredit from the last
                // sign-info reply.
                if (r.getResult() == 10000 && r.getData() != null) {
                    triggerAddCreditAnimation(CreditSignMainActivity.this);
                    setSignResult(1);
                    // 更新日历
                    CalendarGridAdapter adapter = getCalendarAdapter(CreditSignMainActivity.this);
                    List<CalendarDay> items = adapter.days;
                    if (items != null && items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            CalendarDay day = items.get(i);
                            // Matches by label text, so a today value of 5 marks the cell labelled
                            // "5"; padding cells have "" and do not match.
                            if (day.dayLabel.equals(String.valueOf(adapter.today))) {
                                day.setSignStatus(1);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // 更新签到状态
                    updateSignStatusFrom(CreditSignMainActivity.this, 1, r.getData().getContinuousTimes(), r.getData().getNextRoundCredit());
                    StatusBarHelper.reportCreditsStatistics("53102", getActivity());
                } else if (r.getResult() == 10102) {
                    // 刷新签到信息
                    refreshSignInfo(CreditSignMainActivity.this);
                    return;
                } else if (r.getResult() == 10104 || r.getResult() == 10105) {
                    //弹框提示错误
                    showErrorDialogFrom(CreditSignMainActivity.this, r.getResultMsg());
                } else if (r.getResult() == 101017) {
                    // Needs non-empty captcha HTML in the data; showCaptcha also checks the HTML
                    // on the response object.
                    if (r.getData() != null && !TextUtils.isEmpty(r.getData().getCaptchaHtml())) {
                        showCaptchaFrom(CreditSignMainActivity.this, r.getData().getCaptchaResponse());
                    }
                } else {
                    // Every other code goes to onSignError: a re-login for a few codes, otherwise
                    // a toast.
                    onSignError(r.getResult(), r.getResultMsg());
                }
            } while (false);
            loadingDialog.dismiss();
        }

    };

    /**
     * For signed == 1 it shows the signed tip with the credit rendered as HTML, clears statusText
     * and shows the signed image. It also puts "+credit" in the animated text and disables the
     * button. Any other value shows the unsigned tip and the credit in statusText, and re-enables
     * the button. INVISIBLE keeps the image's layout space.
     */
    public final void updateSignStatus(int signed, int continuesTimes, int credit) {
        if (signed == 1) {
            String res = getString(R.string.credits_sign_status_tip_signed, credit);
            tipsText.setText(Html.fromHtml(res));
            statusText.setText(null);
            findViewById(R.id.credits_signed_img).setVisibility(View.VISIBLE);
            addCreditText.setText("+" + credit);
            signButton.setText(R.string.activity_credit_signed_in_text);
            signButton.setEnabled(false);
        } else {
            tipsText.setText(R.string.credits_sign_status_tip_unsign);
            statusText.setText(String.valueOf(credit));
            findViewById(R.id.credits_signed_img).setVisibility(View.INVISIBLE);
            signButton.setText(R.string.activity_credit_sign_in_text);
            signButton.setEnabled(true);
        }
    }

    /**
     * Codes 3031, 3040 and 10202 start a re-sign-in through AccountAgent, and UserEntityHandler
     * receives the result. Any other code only toasts the server message.
     */
    public void onSignError(int errorCode, String errorMsg) {
        switch (errorCode) {
            case 3031:
            case 3040:
            case 10202:// 重新登录
            {
                UserEntityHandler uiHandler = new UserEntityHandler(CreditSignMainActivity.this);
                AccountAgent.reqReSignin(this, uiHandler, CreditConstants.APP_CODE);
            }
            break;
            default:
                showToast(errorMsg);
                break;

        }
    }

    /**
     * Fills calendarDays for the month of date (or now when null) and sets signDayOfMonth and the
     * month title. signedDays holds day numbers to mark as signed.
     */
    public final void buildCalendar(Date date, List<Integer> signedDays) {
        calendarDays.clear();
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Read before the calendar is moved to day 1, so it is the day of the given date.
        signDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        monthText.setText(sdf.format(cal.getTime()));
        // Moves to the 1st to learn the weekday the month starts on; days was already taken from
        // the original date.
        cal.set(Calendar.DATE, 1);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        UCLogUtil.i("dayOfWeek = " + dayOfWeek + ", month = " + (cal.get(Calendar.MONTH) + 1) + " . days = "
                + days + ". mCurDay = " + signDayOfMonth);
        String[] weekLabels = getResources().getStringArray(R.array.week_simple);
        for (int i = 0; i < weekLabels.length; i++) {
            CalendarDay d = new CalendarDay();
            d.dayLabel = weekLabels[i];
            calendarDays.add(d);
        }
        // Calendar.SUNDAY is 1, so a month starting on Sunday gets no padding and one starting on
        // Saturday (7) gets six blank cells. With seven labels and 30 days that is 7 + 6 + 30 = 43
        // cells.
        for (int i = 1; i < dayOfWeek; i++) {
            CalendarDay d = new CalendarDay();
            d.dayLabel = "";
            calendarDays.add(d);
        }
        for (int i = 1; i <= days; i++) {
            CalendarDay d = new CalendarDay();
            d.dayLabel = String.valueOf(i);
            // Only the day number is compared; applySignInfo passes only the days of the shown
            // month.
            if (signedDays != null) {
                for (int j = 0; j < signedDays.size(); j++) {
                    if (signedDays.get(j).intValue() == i) {
                        d.signed = 1;
                    }
                }
            }
            calendarDays.add(d);
        }
    }

    /**
     * Null results or data are ignored. Otherwise it updates the guide, score, stored server time
     * and button state, and rebuilds the calendar when the reply lists signed dates.
     */
    public final void applySignInfo(GetSignInfoProtocol.GetSignInfoResult result) {
        if (result == null) {
            return;
        }

        GetSignInfoProtocol.SignInfoResultData data = result.getData();
        if (data == null) {
            return;
        }

        // 解析规则显示
        applySignInfoData(data);

        // For example, amount 120 with nextRoundCredit 5 gives totalCredit 125, while the score
        // text shows 120.
        totalCredit = data.getAmount() + data.getNextRoundCredit();
        scoreText.setText(String.valueOf(data.getAmount()));
        nextRoundCredit = data.getNextRoundCredit();
        // Only moves 0 to 2, so a sign made on this screen (1) is never downgraded.
        if (data.getTodayStatus() == 1 && signResult == 0) {
            setSignResult(2);
        }
        // Server time becomes the base for the next requests and for which month is drawn.
        currentDate = new Date(result.getData().getCurrentTime());
        updateSignStatus(data.getTodayStatus(), data.getContinuousTimes(), data.getNextRoundCredit());
        UCLogUtil.i("cur date :" + currentDate.toString());
        // Timestamps in milliseconds; only those in the same year and month as currentDate become
        // day numbers.
        List<Long> days = result.getData().getContinuousDate();
        do {
            // 没有签到记录时不重绘日历
            if (days == null || days.size() <= 0) {
                break;
            }
            // One Date object reused for every entry; the value it is created with is overwritten
            // in the loop.
            Date td = new Date(days.get(0).longValue());
            Calendar cal = Calendar.getInstance();
            Calendar curCal = Calendar.getInstance();
            curCal.setTime(currentDate);
            List<Integer> list = new ArrayList<Integer>();
            for (int i = 0; i < days.size(); i++) {
                td.setTime(days.get(i).longValue());
                cal.setTime(td);
                // A timestamp on the 3rd of the shown month adds 3; one from another month, or the
                // same month of another year, is dropped.
                if (cal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR)
                        && cal.get(Calendar.MONTH) == curCal.get(Calendar.MONTH)) {
                    list.add(cal.get(Calendar.DATE));
                }
            }
            // Rebuilds around the server date; calendarDays is refilled in place.
            buildCalendar(currentDate, list);
            if (calendarDays.size() <= 0) {
                break;
            }
            // Assigns the same list the adapter already holds, then notifies it to redraw.
            calendarAdapter.days = calendarDays;
            // 更新签到记录
            calendarAdapter.notifyDataSetChanged();
        } while (false);
    }


    /**
     * data must be non-null; it is dereferenced directly. With rules present the guide grid gets
     * one column per rule and this returns false; null or empty rules return true and leave the
     * grid untouched.
     */
    public final boolean applySignInfoData(GetSignInfoProtocol.SignInfoResultData data) {
        List<GetSignInfoProtocol.RuleEntity> rules = data.getRuleEntities();
        if (!Utilities.isNullOrEmpty(rules)) {
            guideGridView.setNumColumns(rules.size());
            guideGridView.setAdapter(new SignGuideAdapter(this, rules));
            return false;
        }
        return true;
    }

    public final void showErrorDialog(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The dialog is always built but shown only while isActivityAlive() holds; an empty
        // message returns before building.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.abnormal_behavior)
                .setMessage(msg).setPositiveButton(R.string.get_it, null).create();
        if (isActivityAlive()) {
            dialog.show();
        }
    }

    /**
     * Stores the value and sets a result with code -1 (Activity.RESULT_OK). SIGN_CREDIT is 0 for
     * result 0 and otherwise nextRoundCredit as it stands at call time.
     */
    public final void setSignResult(int result) {
        signResult = result;
        Intent data = new Intent();
        data.putExtra("SIGN_RESULT", result);
        data.putExtra("SIGN_CREDIT", result == 0 ? 0 : nextRoundCredit);
        setResult(-1, data);
    }

    @Override
    public void onDestroy() {
        userSignCallback = null;
        signInfoCallback = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_credits_sign, menu);
        // Kept so a 20003 sign-info reply can hide the history item.
        historyMenuItem = menu.findItem(R.id.credits_history_menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The history item opens SignRuleActivity, and home closes this screen; any other item
        // goes to the superclass.
        if (R.id.credits_history_menu == id) {
            Intent intent = new Intent();
            intent.setClass(this, SignRuleActivity.class);
            startActivity(intent);
            return false;
        } else if (android.R.id.home == id) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One calendar cell: dayLabel is a week label, "" for padding or the day number; signed is 1
     * when marked.
     */
    public static class CalendarDay {
        public String dayLabel = "";
        public int signed = 0;

        public void setSignStatus(int status) {
            signed = status;
        }
    }

    /**
     * Stores the raw reply JSON per user, keyed with the server time, only for code 10000 with
     * data and a non-empty userName. When todayStatus is 1 it also records today as signed for
     * that user.
     */
    public final void cacheSignInfo(GetSignInfoProtocol.GetSignInfoResult result, String resultJson, Context context) {
        do {
            if (result == null) {
                break;
            }
            if (result.getResult() != 10000) {
                break;
            }
            if (result.getData() == null) {
                break;
            }
            if (TextUtils.isEmpty(userName)) {
                break;
            }
            if (result.getData() == null) {
                break;
            }
            if (result.getData().getTodayStatus() == 1) {
                SPreferenceCommonHelper.setCurDateUserSignedStatus(context, result.getData().getCurrentTime(), userName);
            }
            SPreferenceCommonHelper.setSignInfoResult(context, resultJson, userName, result.getData().getCurrentTime());
        } while (false);
    }

    /**
     * After a successful sign (code 10000 with data, userName set and pendingSignTime non-zero),
     * records the day as signed. It then patches the cached sign-info so a cached load shows today
     * signed.
     */
    public final void cacheUserSignResult(UserSignProtocol.UserSignResult result, Context context) {
        do {
            if (result == null) {
                break;
            }
            if (result.getResult() != 10000) {
                break;
            }
            if (result.getData() == null) {
                break;
            }
            if (TextUtils.isEmpty(userName)) {
                break;
            }
            if (pendingSignTime == 0) {
                break;
            }
            try {
                // Written first, so if the patch below throws, the signed-status record is still
                // saved.
                SPreferenceCommonHelper.setCurDateUserSignedStatus(context, pendingSignTime, userName);
                GetSignInfoProtocol.GetSignInfoResult signInfoResult = SPreferenceCommonHelper.getSignInfoResult(context, userName);
                do {
                    if (signInfoResult == null) {
                        break;
                    }
                    if (signInfoResult.getData() == null) {
                        break;
                    }
                    signInfoResult.getData().setTodayStatus(1);
                    // Appends the cached result's own currentTime, not pendingSignTime; a null
                    // date list throws here and the catch leaves the cached JSON unchanged.
                    signInfoResult.getData().getContinuousDate().add(Long.valueOf(signInfoResult.getData().getCurrentTime()));
                    SPreferenceCommonHelper.setSignInfoResult(context, GetSignInfoProtocol.GetSignInfoResult.toJson(signInfoResult), userName, pendingSignTime);
                } while (false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
    }

    /**
     * Ignores a null response or empty HTML. The handler passed here is the one whose
     * CAPTCHA_ID_CODE branch reads the verify result and retries the sign.
     */
    public final void showCaptcha(CaptchaPageResponse captchaPageResponse) {
        if ((captchaPageResponse != null) && !TextUtils.isEmpty(captchaPageResponse.html)) {
            UCVerifyCaptcha verifyCaptcha = UCVerifyCaptcha.getVerifyCaptcha();
            verifyCaptcha.startCaptchaDialogActivity(this, handler, captchaPageResponse.dialogSize, captchaPageResponse.html, true);
        }
    }


    /**
     * Fades in the "+credit" text that updateSignStatus filled; SignAnimationListener gets the
     * animation callbacks.
     */
    public final void playAddCreditAnimation() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.heytap_fade_in_fast);
        addCreditText.startAnimation(anim);
        anim.setAnimationListener(new SignAnimationListener(this));
    }

    /**
     * The static helpers below let other classes holding the activity, such as handlers, listeners
     * and callbacks, reach its members. Each one delegates to an instance method, returns a field
     * or sets one.
     */
    public static void updateSignStatusFrom(CreditSignMainActivity activity, int signed, int continuesTimes, int credit) {
        activity.updateSignStatus(signed, continuesTimes, credit);
    }

    public static void showErrorDialogFrom(CreditSignMainActivity activity, String msg) {
        activity.showErrorDialog(msg);
    }

    public static void showCaptchaFrom(CreditSignMainActivity activity, CaptchaPageResponse captchaPageResponse) {
        activity.showCaptcha(captchaPageResponse);
    }

    public static void applySignInfoFrom(CreditSignMainActivity activity, GetSignInfoProtocol.GetSignInfoResult result) {
        activity.applySignInfo(result);
    }

    public static void cacheUserSignResultFrom(CreditSignMainActivity activity, UserSignProtocol.UserSignResult result, Context context) {
        activity.cacheUserSignResult(result, context);
    }

    public static void setSignResultFrom(CreditSignMainActivity activity, int result) {
        activity.setSignResult(result);
    }

    public static void cacheSignInfoFrom(CreditSignMainActivity activity, GetSignInfoProtocol.GetSignInfoResult result, String resultJson, Context context) {
        activity.cacheSignInfo(result, resultJson, context);
    }

    /**
     * Sets userName and returns the same name unchanged.
     */
    public static String setUserName(CreditSignMainActivity activity, String name) {
        activity.userName = name;
        return name;
    }

    /**
     * Sets the captcha token field, not the account token fetched from CreditsHelper.
     */
    public static String setToken(CreditSignMainActivity activity, String token) {
        activity.token = token;
        return token;
    }

    public static NearRotatingSpinnerDialog getLoadingDialog(CreditSignMainActivity activity) {
        return activity.loadingDialog;
    }

    public static CalendarGridAdapter getCalendarAdapter(CreditSignMainActivity activity) {
        return activity.calendarAdapter;
    }

    /**
     * Used by the 10102 sign reply to reload sign info from the server.
     */
    public static void refreshSignInfo(CreditSignMainActivity activity) {
        activity.loadSignInfo();
    }

    public static void triggerSignIn(CreditSignMainActivity activity) {
        activity.requestSignIn();
    }

    public static TextView getAddCreditText(CreditSignMainActivity activity) {
        return activity.addCreditText;
    }

    public static long getTotalCredit(CreditSignMainActivity activity) {
        return activity.totalCredit;
    }

    public static TextView getScoreText(CreditSignMainActivity activity) {
        return activity.scoreText;
    }

    public static ErrorLoadingView getErrorLoadingView(CreditSignMainActivity activity) {
        return activity.errorLoadingView;
    }

    public static HeadZoomScrollView getContentScrollView(CreditSignMainActivity activity) {
        return activity.contentScrollView;
    }

    public static MenuItem getHistoryMenuItem(CreditSignMainActivity activity) {
        return activity.historyMenuItem;
    }

    /**
     * Called from the successful sign path before the calendar is updated.
     */
    public static void triggerAddCreditAnimation(CreditSignMainActivity activity) {
        activity.playAddCreditAnimation();
    }
}
