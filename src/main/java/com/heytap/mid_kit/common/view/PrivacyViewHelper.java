/*
 * Static helpers that build the privacy-agreement views and recolour AlertDialog buttons.
 * getPrivacyView inflates a layout and turns the user-agreement and privacy-statement titles into
 * blue clickable spans. It formats both titles into an SDK-dependent template, then re-attaches
 * the spans where the titles appear in the formatted text. Tapping a span opens the privacy
 * activity with 0 or 1. getStatementView ties a checkbox to the check state stored in AppPrefs,
 * and the remaining methods paint dialog buttons with red_default taken from the application
 * context.
 */
package com.heytap.mid_kit.common.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.utils.StringFormatUtils;

public class PrivacyViewHelper {
    /**
     * 获取隐私协议dialog
     */
    @Deprecated
    public static View getPrivacyView(final Activity activity) {
        // The view is inflated with a null root, so it is returned detached and the caller decides
        // where it goes.
        final View view = activity.getLayoutInflater().inflate(R.layout.privacy_content, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        TextView textViewForVersionQ = (TextView) view.findViewById(R.id.tv_protocol);

        textViewForVersionQ.setText(R.string.privacy_des_new);

        //获取协议标题UserPro
        String userText = activity.getResources().getString(R.string.privacy_user_pro);
        SpannableStringBuilder spanUser = new SpannableStringBuilder(userText);
        // The plain title text is kept so it can be found again in the formatted string.
        String userPrivacy = String.valueOf(spanUser);
        PrivacyUserSpan userSpan = new PrivacyUserSpan(activity);
        spanUser.setSpan(userSpan, 0, spanUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //获取协议标题StatementPro
        String statementText = activity.getResources().getString(R.string.privacy_statement_pro);
        SpannableStringBuilder spanStatement = new SpannableStringBuilder(statementText);
        String statementPrivacy = String.valueOf(spanStatement);
        PrivacyStatementSpan statementSpan = new PrivacyStatementSpan(activity);
        spanStatement.setSpan(statementSpan, 0, spanStatement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //去除高亮的底色
        textView.setHighlightColor(0);
        //超链接需设置该方法，不然点击不生效
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // privacyContent is a String, so the result of formatting carries no spans; the spans are
        // attached again by position below.
        String privacyContent;
        // Android Q and later use a different template string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            privacyContent = StringFormatUtils.format(activity, R.string.privacy_content_for_version_q, spanUser, spanStatement);
        } else {
            privacyContent = StringFormatUtils.format(activity, R.string.privacy_content_new, spanUser, spanStatement);
        }
        // indexOf returns the first match. If the content is "Read A and B" and the user title is
        // "A", the index is 5 and the span covers 5 to 6. Only the first occurrence of each title
        // becomes a link, and the template has to contain both titles, because a -1 start is
        // rejected by setSpan.
        int userIndex = privacyContent.indexOf(userPrivacy);
        int statementIndex = privacyContent.indexOf(statementPrivacy);
        SpannableStringBuilder sp = new SpannableStringBuilder(privacyContent);
        // The same span objects were first set on spanUser and spanStatement, and they are set on
        // sp as well, so every copy opens the same page.
        sp.setSpan(userSpan, userIndex, userIndex + spanUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(statementSpan, statementIndex, statementIndex + spanStatement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sp);

        return view;
    }

    /**
     * 隐私协议dialog点击
     */
    public static View getStatementView(final Activity activity) {
        final View view = activity.getLayoutInflater().inflate(R.layout.statement_content, null);
        final NearCheckBox checkBox = (NearCheckBox) view.findViewById(R.id.check_box);
        checkBox.setChecked(AppPrefs.getCheckState());

        // The toggle reads the stored preference rather than the checkbox's own state. It writes
        // the new value first and then sets the checkbox to match, which keeps the view and
        // AppPrefs in step.
        checkBox.setOnClickListener(view1 -> {
            if (AppPrefs.getCheckState()) {
                AppPrefs.putCheckState(false);
                checkBox.setChecked(false);
            } else {
                AppPrefs.putCheckState(true);
                checkBox.setChecked(true);
            }
        });

        return view;
    }

    @Deprecated
    private static class PrivacyStatementSpan extends ClickableSpan {
        private final Activity activity;

        public PrivacyStatementSpan(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            paint.setColor(Color.parseColor("#55aaff"));
            paint.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View view) {
            ActivityJumpUtils.jumpToUserPrivacyActivity(activity, 1);

            activity.overridePendingTransition(0, 0);
        }
    }

    @Deprecated
    private static class PrivacyUserSpan extends ClickableSpan {
        private final Activity activity;

        public PrivacyUserSpan(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            paint.setColor(Color.parseColor("#55aaff"));
            paint.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View view) {
            ActivityJumpUtils.jumpToUserPrivacyActivity(activity, 0);

            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Nothing is recoloured unless both the negative and positive buttons exist. The colour is
     * resolved from the application context's resources, not from the dialog's context.
     */
    public static void reviseDialogButtonColor(AlertDialog mCreditDialog) {
        if (mCreditDialog == null) {
            return;
        }
        Button negative = mCreditDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positive = mCreditDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        if (negative != null && positive != null) {
            negative.setTextColor(AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.red_default));
            positive.setTextColor(AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.red_default));
        }
    }

    /** The theme1 dialog's negative and positive buttons in red, as reviseDialogButtonColor does. */
    public static void styleConfirmButtons(com.heytap.nearx.theme1.color.support.v7.app.AlertDialog dialog) {
        // For a null dialog both buttons are null, so nothing changes, which matches the early
        // return in reviseDialogButtonColor.
        Button negative = dialog == null ? null : dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positive = dialog == null ? null : dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (negative != null && positive != null) {
            negative.setTextColor(AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.red_default));
            positive.setTextColor(AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.red_default));
        }
    }

    public static void reviseNeutralButtonColor(AlertDialog mCreditDialog) {
        if (mCreditDialog == null) {
            return;
        }
        Button autoAddAndRetry = mCreditDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (autoAddAndRetry != null) {
            // setForceDarkAllowed exists only from API 29. Turning it off keeps the system's
            // forced dark mode from altering the red text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                autoAddAndRetry.setForceDarkAllowed(false);
            }
            autoAddAndRetry.setTextColor(AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.red_default));
        }
    }
}
