/*
 * Abstract screen that shows the signed-in user's credit balance and an optional link to the
 * credit reset rules. onCreate gets the subclass's view from createContentView, binds the balance
 * and instructions views, then runs initData. initData finishes when there is no token and asks
 * for re-sign-in when there is no user name. Otherwise it shows the intent's amount, then any
 * cached result, then hands the token to onTokenLoaded. onResume checks the login again and
 * reloads through onTokenLoaded when the account has changed. showCreditsResult stores the tip
 * list on the instructions view, where showResetInstructions later reads it.
 */
package com.heytap.uccreditlib.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privevik.LoginMessageHandler;
import com.privevik.ResetInstructionsListener;
import com.privevik.CreditsUrls;
import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog;
import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.helper.CreditConstants;
import com.heytap.uccreditlib.helper.CreditsHelper;
import com.heytap.uccreditlib.helper.SPreferenceCommonHelper;
import com.heytap.uccreditlib.parser.CreditsCenterProtocol;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.UCDispatcherManager;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;
import com.platform.usercenter.common.lib.utils.Utilities;

import java.util.List;

public abstract class AbsCreditsCenterActivity
    extends BaseActivity {

    public TextView balanceDetail;

    public TextView resetInstructions;

    public abstract View createContentView();

    /**
     * Builds the request parameters for the given user, serialises them to JSON and posts them to
     * the API URL that CreditsUrls returns for this code. The response goes to whatever callback
     * requestCallback holds at call time.
     */
    public void requestCreditsCenter(String userName) {
        CreditsCenterProtocol.CreditsCenterParam creditsCenterParam = CreditsCenterProtocol.CreditsCenterParam
            .buildParam(this, userName);
        UCDispatcherManager.getInstance().post(getActivity(), CreditsUrls.getApiUrl(90000002),
            CreditsCenterProtocol.CreditsCenterParam.toJson(creditsCenterParam),
            requestCallback);
    }

    public void initData() {
        String token = CreditsHelper.getToken(getActivity(), CreditConstants.APP_CODE);
        // A null or empty token ends the screen at once, because no request could be made.
        if (TextUtils.isEmpty(token)) {
            finish();
        } else {
            this.userName = AccountAgent.getUserName(getApplicationContext(), CreditConstants.APP_CODE);
            // With a token but no user name, the user is sent to sign in again instead of the
            // screen closing; this.userName keeps the empty value.
            if (!TextUtils.isEmpty(userName)) {
                String creditsDetail = getIntent().getStringExtra("extra_key_credits_amount");
                // The amount string passed by the caller is shown first, so the balance is visible
                // before any cached or fresh data arrives.
                this.balanceDetail.setText(creditsDetail);
                // The order matters: the intent value is shown, a valid cached result may replace
                // it, and then the subclass loads fresh data with the token.
                loadCachedDetail();
                onTokenLoaded(token);
            } else {
                reSignin();
            }
        }
    }

    public void loadCachedDetail() {
        CreditsCenterProtocol.CreditsCenterResult creditsCenterResult = SPreferenceCommonHelper
            .getCreditsDetailResult(getApplicationContext());
        // A cached result is shown only if it exists and reports usable data; otherwise the
        // intent's amount stays on screen.
        if (creditsCenterResult != null && creditsCenterResult.dataAvail()) {
            showCreditsResult(creditsCenterResult);
        }
    }

    public void reSignin() {
        AccountAgent.reqReSignin(this, new LoginMessageHandler(this),
            CreditConstants.APP_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = createContentView();
        setContentView(contentView);
        bindViews(contentView);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        String userName = AccountAgent.getUserName(this, CreditConstants.APP_CODE);
        // A logged-out user is sent to sign in. If initData stored an empty name, the name read
        // here after signing in differs, so the data loads on this path.
        if (!AccountAgent.isLogin(getActivity(), CreditConstants.APP_CODE)) {
            reSignin();
        } else if (!userName.equals(this.userName)) {
            String token = CreditsHelper.getToken(getActivity(), CreditConstants.APP_CODE);
            // A changed account with no token closes the screen instead of showing another user's
            // data.
            if (!TextUtils.isEmpty(token)) {
                this.userName = userName;
                onTokenLoaded(token);
            } else {
                finish();
            }
        }
    }

    /**
     * Must run before initData, which writes to balanceDetail; the content view must contain both
     * ids.
     */
    public void bindViews(View contentView) {
        resetInstructions = contentView.findViewById(R.id.user_credits_reset_instructions);
        balanceDetail = contentView.findViewById(R.id.user_credits_balance_detail);
        resetInstructions.setOnClickListener(new ResetInstructionsListener(this));
    }

    public abstract void onTokenLoaded(String token);

    public void showCreditsResult(CreditsCenterProtocol.CreditsCenterResult result) {
        int amount = result.getAmount();
        List<String> clearTips = result.getClearTips();
        String popButtonText = result.getPopButtonText();
        this.balanceDetail.setText(String.valueOf(amount));
        // For example, amount 120 with two tips and button text "Rules" shows the link labelled
        // "Rules". Amount 0, no tips, or empty button text hide it with INVISIBLE, which keeps its
        // space in the layout.
        if (amount == 0 || Utilities.isNullOrEmpty(clearTips) || TextUtils.isEmpty(popButtonText)) {
            this.resetInstructions.setVisibility(View.INVISIBLE);
        } else {
            this.resetInstructions.setVisibility(View.VISIBLE);
            resetInstructions.setText(popButtonText);
            // The tag carries the tip list to showResetInstructions, so the click handler needs no
            // other reference to the result.
            this.resetInstructions.setTag(clearTips);
        }
        onDetailResult(result);
    }

    public abstract void onDetailResult(CreditsCenterProtocol.CreditsCenterResult result);

    public void handleError(int errorCode, String errorMessage) {
        switch (errorCode) {
            // These error codes require the user to sign in again
            case 3031:
            case 3040:
            case 10202:
                reSignin();
                break;
            default:
                showToast(errorMessage);
                break;
        }
    }

    public UCRequestCallBack<CreditsCenterProtocol.CreditsCenterResult> requestCallback;

    public String userName;

    /**
     * Builds a dialog that lists each tip from the instructions view's tag as its own TextView.
     * Nothing happens when the tag is null or empty, or when the activity is finishing.
     */
    public static void showResetInstructions(AbsCreditsCenterActivity activity) {
        List<String> transformRules = (List<String>) activity.resetInstructions.getTag();
        if (Utilities.isNullOrEmpty(transformRules)) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        LinearLayout tipsView = new LinearLayout(activity);
        tipsView.setOrientation(LinearLayout.VERTICAL);
        int verticalMargin = activity.getResources().getDimensionPixelSize(R.dimen.uc_27_dp);
        int horizontalMargin = activity.getResources().getDimensionPixelSize(R.dimen.uc_18_dp);
        int spacingBetweenTips = activity.getResources().getDimensionPixelOffset(R.dimen.uc_15_dp);

        LinearLayout.LayoutParams tipsLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object is shared by all tips, so each tip has the same spacing below it
        // and none above.
        tipsLp.setMargins(0, 0, 0, spacingBetweenTips);
        for (int i = 0; i < transformRules.size(); i++) {
            TextView tipView = new TextView(activity);
            tipView.setTextColor(activity.getResources().getColor(R.color.usercenter_dark_text_color));
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                activity.getResources().getDimension(R.dimen.TF08));
            tipView.setLineSpacing(activity.getResources().getDimensionPixelSize(R.dimen.uc_4_dp), 1);
            tipView.setPadding(horizontalMargin, 0, horizontalMargin, 0);
            tipView.setText(transformRules.get(i));
            tipsView.addView(tipView, tipsLp);
        }
        // The finishing state is checked again after building the views, so no dialog is shown on
        // an activity that began finishing in the meantime.
        if (activity.isFinishing()) {
            return;
        }
        // The bottom padding is verticalMargin minus spacing because the last tip already has
        // spacing below it. With margin V and spacing S, the space below is S plus V minus S,
        // which is V and matches the top.
        new AlertDialog.Builder(activity).setTitle(R.string.user_credits_reset_instructions_title)
            .setView(tipsView, 0, verticalMargin, 0, verticalMargin - spacingBetweenTips)
            .setPositiveButton(R.string.activity_login_more_error_sure, null).show();
    }
}
