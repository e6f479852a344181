/*
 * Builds the privacy-agreement content view: the user-agreement and privacy-statement labels are
 * substituted into a template string, and clickable spans are laid over them. Also recolours
 * AlertDialog buttons with the red default colour from app resources.
 */
package com.heytap.live.youth_mode.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.live.plugin.youthmode.R;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;

public class PrivacyHelper {
    /**
     * 用户协议
     */
    public static View getPrivacyView(Activity activity) {
        // Inflated without a parent, so layout params from the root element are not applied
        // against any container.
        View view = activity.getLayoutInflater().inflate(R.layout.live_privacy_content, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvProtocol = view.findViewById(R.id.tv_protocol);
        tvProtocol.setText(R.string.live_privacy_des_new);
        SpannableStringBuilder userPro = new SpannableStringBuilder(activity.getResources().getString(R.string.live_privacy_user_pro));
        UserProtocolSpan userProtocolSpan = new UserProtocolSpan(activity);
        // This span is also reused on the final text below, because formatting turns the arguments
        // into plain strings.
        userPro.setSpan(userProtocolSpan, 0, userPro.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder statement = new SpannableStringBuilder(activity.getResources().getString(R.string.live_privacy_statement_pro));
        StatementSpan statementSpan = new StatementSpan(activity);
        statement.setSpan(statementSpan, 0, statement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for ClickableSpan clicks to reach onClick; a transparent
        // highlight hides the tap background.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The formatted result is a plain String, so any spans on userPro and statement are lost
        // and are reapplied by position.
        String text = StringFormatUtils.format(activity, R.string.live_privacy_content_new, userPro, statement);
        // Takes the first occurrence of each label; the template must contain both label texts, or
        // the index is -1.
        int index1 = text.indexOf(String.valueOf(userPro));
        int index2 = text.indexOf(String.valueOf(statement));
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(text);
        //添加用户协议和隐私政策点击事件
        spanTxt.setSpan(userProtocolSpan, index1, index1 + userPro.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTxt.setSpan(statementSpan, index2, index2 + statement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spanTxt);
        return view;
    }

    /**
     * 修改dialo左右两个按钮颜色
     */
    public static void reviseDialogButtonColor(AlertDialog dialog) {
        // A null dialog is ignored; the colours are changed only when both buttons exist, so a
        // dialog with one button stays unchanged.
        if (dialog == null) {
            return;
        }
        Button negativeBt = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positiveBt = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (negativeBt != null && positiveBt != null) {
            negativeBt.setTextColor(AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.live_red_default));
            positiveBt.setTextColor(AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.live_red_default));
        }
    }

    public static void reviseNeutralButtonColor(AlertDialog dialog) {
        if (dialog == null) {
            return;
        }
        Button negativeBt = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (negativeBt != null) {
            // From API 29, force-dark is turned off for the button so that the red text colour is
            // not inverted in dark mode.
            if (Build.VERSION.SDK_INT >= 29) {
                negativeBt.setForceDarkAllowed(false);
            }
            negativeBt.setTextColor(AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.live_red_default));
        }
    }

    /**
     * Clickable span for the user-agreement text, drawn in a fixed blue (#55aaff) with no
     * underline.
     */
    private static class UserProtocolSpan extends ClickableSpan {
        private final Activity activity;

        public UserProtocolSpan(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#55aaff"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
        }
    }

    /**
     * Clickable span for the privacy-statement text, styled the same way as UserProtocolSpan.
     */
    private static class StatementSpan extends ClickableSpan {
        private final Activity activity;

        public StatementSpan(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#55aaff"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
        }
    }
}
