/*
 * Builds the privacy prompt's content view for an activity and recolors the buttons of an
 * AlertDialog. createPrivacyView inflates a layout and fills in a protocol line. It also fills a
 * body text in which two embedded phrases are made clickable and colored by the nested
 * ClickableSpan classes. The tint methods read one color resource through the application context
 * from AppContextHolder and apply it to dialog buttons. Both do nothing when the dialog is null.
 */
package com.heytap.live.youth_mode.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.live.plugin.youthmode.R;
import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog;

public class PrivacyDialogHelper {

    public static View createPrivacyView(final Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.live_privacy_content, null);
        TextView content = view.findViewById(R.id.tv_content);
        TextView tvProtocol = view.findViewById(R.id.tv_protocol);
        tvProtocol.setText(R.string.live_privacy_des_new);
        SpannableStringBuilder span1 = new SpannableStringBuilder(
                activity.getResources().getString(R.string.live_privacy_user_pro));
        UserAgreementSpan userAgreementSpan = new UserAgreementSpan(activity);
        // span1 and span2 only supply the link texts and their lengths. The same span objects are
        // attached again to the final text below.
        span1.setSpan(userAgreementSpan, 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder span2 = new SpannableStringBuilder(
                activity.getResources().getString(R.string.live_privacy_statement_pro));
        PrivacyStatementSpan privacyStatementSpan = new PrivacyStatementSpan(activity);
        span2.setSpan(privacyStatementSpan, 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches to the ClickableSpans. The transparent highlight hides
        // the selection color left on a pressed link.
        content.setHighlightColor(Color.TRANSPARENT);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // The result is a plain String, so the spans are lost and must be set again by position.
        String formatContent = StringFormatUtils.format(activity, R.string.live_privacy_content_new, span1,span2);
        // 格式化后重新定位两段链接文字并设置点击样式
        int formatSpan1Start = formatContent.indexOf(String.valueOf(span1));
        // Each link text must occur in the formatted string. indexOf takes the first match, so if
        // a phrase appears earlier in the body, the span lands there.
        int formatSpan2Start = formatContent.indexOf(String.valueOf(span2));
        SpannableStringBuilder formatSpannable = new SpannableStringBuilder(formatContent);
        formatSpannable.setSpan(userAgreementSpan, formatSpan1Start, formatSpan1Start + span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        formatSpannable.setSpan(privacyStatementSpan, formatSpan2Start, formatSpan2Start + span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(formatSpannable);
        return view;
    }

    public static void tintDialogButtons(AlertDialog dialog) {

        if (dialog == null) {
            return;
        }
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // Both buttons must exist; if either one is null, neither is recolored.
        if (negativeButton != null && positiveButton != null) {
            negativeButton.setTextColor(AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.live_red_default));
            positiveButton.setTextColor(AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.live_red_default));
        }
    }

    public static void tintNeutralButton(AlertDialog dialog) {

        if (dialog == null) {
            return;
        }
        Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            // Force dark exists from API 29. Opting this button out keeps the system from altering
            // its red in a dark theme.
            if (Build.VERSION.SDK_INT >= 29) {
                neutralButton.setForceDarkAllowed(false);
            }
            neutralButton.setTextColor(AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.live_red_default));
        }
    }


    private static class UserAgreementSpan extends ClickableSpan {

        private final Activity activity;

        public UserAgreementSpan(Activity activity) {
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

    private static class PrivacyStatementSpan extends ClickableSpan {

        private final Activity activity;

        public PrivacyStatementSpan(Activity activity) {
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
