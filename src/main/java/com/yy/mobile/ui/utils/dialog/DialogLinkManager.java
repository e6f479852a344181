/*
 * Builds and shows the app's modal dialogs on a context that is held weakly: confirm/cancel
 * prompts, text and number input, plain notices, popup button lists, a loading indicator, a
 * custom-layout dialog and a picker with up to three columns. Each show method calls
 * checkActivityValid, dismisses whatever dialog is showing, puts a new dialog into the single
 * mDialog field, shows it, and only then fills the window and wires the click listeners, so one
 * manager has at most one showing dialog. Most variants create their dialog from the shared
 * builder, while the number input, popup, custom and loading dialogs construct their own. Button
 * events go to the small listener interfaces declared here, and the picker reports its selection
 * as a JSON string.
 */
package com.yy.mobile.ui.utils.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.UrlSpanHelper;
import com.yy.mobile.ui.utils.picker.MultiPickerControl;
import com.yy.mobile.ui.widget.NumberPickerView;
import com.yy.mobile.ui.widget.dialog.CommonPopupDialog;
import com.yy.mobile.ui.widget.dialog.PopupDialogButton;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.log.PerfLogReporter;
import com.yy.mobile.util.valid.Validator;
import com.garvato.baseapi.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogLinkManager {
    private static final String TAG = "DialogLinkManager";
    /**
     * Held weakly, so this manager does not keep the context from being collected. Every use reads
     * it again and has to cope with null.
     */
    public WeakReference<Context> mContext;
    /**
     * The one dialog this manager currently owns. Every show method replaces it. Click listeners
     * read this field when the click happens rather than capturing a dialog, so they act on
     * whichever dialog the manager holds at that moment.
     */
    public Dialog mDialog;
    /**
     * Shared across calls. Each builder.create() returns a fresh AlertDialog with this builder's
     * context and theme, so several show methods can reuse it.
     */
    public AlertDialog.Builder builder;

    /**
     * Filled only when the constructor receives a null context; otherwise it stays null.
     */
    private String stackTrace;

    /**
     * colorMap key read by showTitleMessageClickableOkCancelDialog for the OK button's text
     * colour. The value goes to Color.parseColor, so it must be a colour string such as "#FF5500".
     */
    public static final String OK_BUTTON_COLOR_KEY = "OkButtonColorKey";
    /**
     * colorMap key for the cancel button's text colour, in the same format as the OK key.
     */
    public static final String CANCEL_BUTTON_COLOR_KEY = "CancelButtonColorKey";

    public interface OkExitDialogListener {
        void onOk();
        void onCancel();
        void onExit();
        void onMessageClick();
    }

    /**
     * No-op implementation, so a caller can subclass it and override only the callbacks it needs.
     */
    public static class OkExitDialogListenerAdapter implements OkExitDialogListener {

        public OkExitDialogListenerAdapter() {
        }

        @Override
        public void onOk() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onExit() {

        }

        @Override
        public void onMessageClick() {

        }
    }

    public interface NoMoreNoticeOkDialogListener {
        void onOk(boolean noMoreNotice);

        void onCancel();
    }

    public static class NoMoreNoticeOkDialogListenerAdapter implements NoMoreNoticeOkDialogListener {

        @Override
        public void onOk(boolean noMoreNotice) {}

        @Override
        public void onCancel() {}
    }

    /**
     * Callbacks for the two-button dialogs. Each one fires after its button has dismissed the
     * dialog.
     */
    public interface OkCancelDialogListener {
        void onOk();

        void onCancel();
    }

    /**
     * Empty defaults, so a caller may override only onOk or only onCancel.
     */
    public static class OkCancelDialogListenerAdapter implements OkCancelDialogListener {
        public OkCancelDialogListenerAdapter() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onOk() {

        }
    }

    /**
     * In showInputDialog, the value returned by confirm decides whether OK closes the dialog;
     * showSimpleNumberInputDialog ignores it. cancel is called by the cancel controls and onExit
     * by the optional exit view.
     */
    public interface InputDialogListener {
        boolean confirm(String input);

        void cancel();

        void onExit();
    }

    /**
     * The default confirm returns false. A caller that uses this adapter without overriding
     * confirm therefore keeps the showInputDialog dialog open after OK, until something else
     * dismisses it.
     */
    public static class InputDialogAdapter implements InputDialogListener {

        @Override
        public boolean confirm(String input) {
            return false;
        }

        @Override
        public void cancel() {

        }

        @Override
        public void onExit() {
        }
    }

    /**
     * Called after a single-button notice dialog has been cancelled through its OK button.
     */
    public interface OkDialogListener {
        void onOk();
    }

    /**
     * Empty default for callers that do not need the OK event.
     */
    public static class OkDialogListenerAdapter implements OkDialogListener {

        public OkDialogListenerAdapter() {

        }

        @Override
        public void onOk() {
        }
    }

    /**
     * Called when the message text of a notice dialog is tapped, after the dialog has already been
     * cancelled.
     */
    public interface TipTextListener {
        void onClick();
    }

    /**
     * No-op default for the text tap callback.
     */
    public static class TipTextListenerAdapter implements TipTextListener {
        @Override
        public void onClick() {

        }
    }

    /**
     * A null context is not rejected. The caller's stack trace is logged and reported, and
     * construction then goes on with the null. Because the builder and a first dialog are created
     * here, mDialog is non-null from the start, and the show methods call isShowing on it without
     * a null check.
     */
    public DialogLinkManager(Context context) {
        if (context == null) {
            stackTrace = Log.getStackTraceString(new Throwable());
            MLog.error(TAG, stackTrace);
            PerfLogReporter.webLog("Corwin", stackTrace);
        }

        mContext = new WeakReference<>(context);
        builder = new AlertDialog.Builder(context);
        mDialog = builder.create();
    }

    /**
     * 用于判断是否能够显示Dialog
     *
     * @return 能否显示：true 可以显示；false 不可以显示
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean checkActivityValid() {
        // Returns false in three cases: the context has been collected, the current dialog has no
        // window, or the context is an Activity that is finishing or, on API 17 and later,
        // destroyed. Any non-Activity context that is still alive, such as an Application, passes.
        Context context = getContext(mContext);
        if (mContext != null && context != null) {
            if ((mDialog != null) && (mDialog.getWindow() == null)) {
                MLog.warn(TAG, "window null");
                return false;
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing()) {
                        MLog.warn(TAG, "activity is finishing");
                        return false;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                        MLog.warn(TAG, "activity is isDestroyed");
                        return false;
                    }
                }
                return true;
            }
        }
        MLog.warn(TAG, "Fragment " + this + " not attached to Activity");
        return false;
    }

    public boolean isDialogShowing() {
        // A collected context does not matter here; only the dialog's own state is checked.
        return mDialog != null && mDialog.isShowing();
    }

    public int getShowingDialogId() {
        // Returns the id of a showing CommonPopupDialog. It returns 0 when nothing is showing or
        // when the current dialog is another type.
        if (mDialog.isShowing() && mDialog instanceof CommonPopupDialog) {
            return ((CommonPopupDialog) mDialog).getId();
        }
        return 0;
    }

    public void hideProgressDialog() {
        // Unlike dismissDialog, this ignores the context and Activity state and dismisses whenever
        // the dialog is showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void dismissDialog() {
        // Dismisses only while the context is alive and the dialog has a window. For an Activity
        // context it also skips the dismiss when the Activity is finishing; any other live context
        // dismisses straight away.
        if (mContext != null && mContext.get() != null && mDialog != null && mDialog.getWindow() != null) {
            if (mContext.get() instanceof Activity) {
                Activity activity = (Activity) mContext.get();
                if (!(activity == null || activity.isFinishing())) {
                    mDialog.dismiss();
                }
            } else {
                mDialog.dismiss();
            }
        }
    }

    /**
     * 显示两个按钮的Dialog
     */
    public void showOkCancelFollowDialog(final CharSequence message, final CharSequence messageContent, final CharSequence ok,
                                         final CharSequence cancel, final boolean canceledOnTouchOutSide, final boolean isSingleBtn,
                                         final OkCancelDialogListener listener) {

        // Shared start of the show methods: validate, close a showing dialog, create a new one and
        // show it. AlertDialog installs its own layout when it is first shown, so setContentView
        // has to come after show() to replace that layout with this one.
        if (!checkActivityValid()) {
            MLog.info(TAG, "showOkCancelDialog ActivityInvalid....");
            return;
        }

        if (mDialog.isShowing())
            mDialog.dismiss();

        mDialog = builder.create();
        // The same flag drives both back-key cancel and outside-touch cancel here.
        mDialog.setCancelable(canceledOnTouchOutSide);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutSide);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_double_text_link_dialog);
        // The transparent window background leaves only the layout's own drawables visible around
        // the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView messageTv = (TextView) window.findViewById(R.id.message);
        messageTv.setText(message);

        TextView messageContentTv = (TextView) window.findViewById(R.id.message_content);
        messageContentTv.setText(messageContent);

        TextView okButton = (TextView) window.findViewById(R.id.btn_ok);
        okButton.setText(ok);
        // The dialog is dismissed before the callback. A listener that opens another dialog
        // through this manager therefore finds nothing showing and gets a fresh dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onOk();
                }
            }
        });

        TextView cancelButton = (TextView) window.findViewById(R.id.btn_cancel);
        cancelButton.setText(cancel);
        // The cancel button reports onCancel, including in single-button mode, where it is the
        // only button.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        /* 是否显示为单个按钮 */
        if (isSingleBtn) {
            // Single-button mode hides OK and keeps only the cancel button, which gets a different
            // background drawable than it has in two-button mode.
            okButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setBackgroundResource(R.drawable.dialog_btn_color_2bottom_corner);
        } else {
            // In two-button mode each button gets its own corner drawable for its side of the row.
            okButton.setVisibility(View.VISIBLE);
            okButton.setBackgroundResource(R.drawable.dialog_btn_color_ok_rb_corner);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setBackgroundResource(R.drawable.dialog_btn_color_cancel_lb_corner);
        }
    }

    public void showTitleMessageOkCancelDialog(CharSequence title, CharSequence messageContent, CharSequence ok,
                                               final CharSequence cancel, final boolean canceledOnTouchOutSide, boolean isCancelable,
                                               final OkCancelDialogListener listener) {
        // Delegates with a centred title, non-clickable content and no colour map, so the OK
        // button takes the SpdtDialogStyle colour and the cancel button keeps its layout colour.
        showTitleMessageClickableOkCancelDialog(title, true, messageContent, false, ok, cancel,
                canceledOnTouchOutSide, isCancelable, null,
                listener);
    }

    public void showTitleMessageOkCancelDialog(CharSequence title, CharSequence messageContent, CharSequence ok,
                                               final CharSequence cancel, final boolean canceledOnTouchOutSide, boolean isCancelable,
                                               Map<String, String> colorMap, final OkCancelDialogListener listener) {
        // Same as the previous overload, but colorMap may set either button colour under
        // OK_BUTTON_COLOR_KEY or CANCEL_BUTTON_COLOR_KEY.
        showTitleMessageClickableOkCancelDialog(title, true, messageContent, false, ok, cancel,
                canceledOnTouchOutSide, isCancelable, colorMap, listener);
    }

    /**
     * 内容可点击的提示框
     */
    public void showTitleMessageClickableOkCancelDialog(CharSequence title, boolean isCentered,
                                                        CharSequence messageContent, boolean isClickable, CharSequence ok, final CharSequence cancel,
                                                        final boolean canceledOnTouchOutSide, boolean isCancelable, Map<String, String> colorMap,
                                                        final OkCancelDialogListener listener) {

        // Unlike showOkCancelFollowDialog, back-key cancel and outside-touch cancel come from two
        // separate flags, isCancelable and canceledOnTouchOutSide.
        if (!checkActivityValid()) {
            MLog.info(TAG, "showTitleMessageClickableOkCancelDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing())
            mDialog.dismiss();

        mDialog = builder.create();
        mDialog.setCancelable(isCancelable);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutSide);
        mDialog.show();
        Window window = mDialog.getWindow();

        window.setContentView(R.layout.layout_ok_cancel_double_text_link_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView messageTv = (TextView) window.findViewById(R.id.message);
        // An empty title hides the title view altogether. title must be non-null, because toString
        // is called on it.
        if (title.toString().isEmpty()) {
            messageTv.setVisibility(View.GONE);
        } else {
            // isCentered only affects a non-empty title: centred both ways, or vertically centred
            // and left-aligned.
            if (isCentered == true) {
                messageTv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            } else {
                messageTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }

            messageTv.setText(title);
        }

        TextView messageContentTv = (TextView) window.findViewById(R.id.message_content);
        messageContentTv.setText(messageContent);
        // LinkMovementMethod lets ClickableSpans inside messageContent react to taps. Without it,
        // spans would only be drawn.
        if (isClickable) {
            messageContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Read once and shared by both button size checks below.
        Context theContext = getContext(mContext);

        TextView okButton = (TextView) window.findViewById(R.id.btn_ok);

        okButton.setText(ok);
        // 设置确定按钮的颜色
        if (colorMap != null && colorMap.containsKey(OK_BUTTON_COLOR_KEY)) {
            // When the key is present, an empty value keeps the layout's colour, and a malformed
            // one makes Color.parseColor throw IllegalArgumentException.
            String colorStr = colorMap.get(OK_BUTTON_COLOR_KEY);
            if (!StringUtils.isEmpty(colorStr)) {
                okButton.setTextColor(Color.parseColor(colorStr));
            }
        } else {
            // Only the OK button has this fallback. The cancel button keeps its layout colour when
            // its key is absent.
            okButton.setTextColor(ServiceLocator.of(SpdtDialogStyle.class).getOkButtonColor());
        }

        // A label longer than four characters gets a fixed size chosen by screen width. For
        // example, "Confirm" (7 chars) gets 14sp on a screen 480 px wide and 16sp on one 1080 px
        // wide. Labels of four characters or fewer keep the layout size. ok must be non-null.
        if (ok.length() > 4) {
            if (mContext != null && theContext != null) {
                if (theContext.getResources().getDisplayMetrics().widthPixels <= 480) {
                    okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            } else {
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onOk();
                }
            }
        });

        TextView cancelButton = (TextView) window.findViewById(R.id.btn_cancel);

        cancelButton.setText(cancel);
        // 设置取消按钮的颜色
        if (colorMap != null && colorMap.containsKey(CANCEL_BUTTON_COLOR_KEY)) {
            String colorStr = colorMap.get(CANCEL_BUTTON_COLOR_KEY);
            if (!StringUtils.isEmpty(colorStr)) {
                cancelButton.setTextColor(Color.parseColor(colorStr));
            }
        }

        // Same length and width rule as the OK button, applied to the cancel label.
        if (cancel.length() > 4) {
            if (mContext != null && theContext != null) {
                if (theContext.getResources().getDisplayMetrics().widthPixels <= 480) {
                    cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            } else {
                cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // As with OK, the dismiss comes before the callback.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

    }

    /**
     * 显示输入框对话框
     *
     * @param title    标题
     * @param content  参考
     * @param hint     提示文本
     * @param okText   OK文本
     * @param listener 监听器
     * @param showExit 是否现实退出文本
     */
    public void showInputDialog(@LayoutRes int layoutResId, final CharSequence title, final CharSequence content, final CharSequence inputContent, final CharSequence hint, final String okText, boolean canceledOnTouchOutSide,
                                boolean keepOpenOnKeyboard, final boolean autoHideIme, final InputDialogListener listener, boolean showExit) {

        // Closing depends on the caller. After OK the dialog closes only if confirm returns true
        // or there is no listener, while cancel and exit always close it through dismissDialog.
        if (!checkActivityValid()) {
            MLog.info(TAG, "showInputDialog ActivityInvalid....");
            return;
        }

        if (mDialog.isShowing())
            mDialog.dismiss();

        mDialog = builder.create();
        // Only back-key cancel is set from canceledOnTouchOutSide; setCanceledOnTouchOutside is
        // not called in this method.
        mDialog.setCancelable(canceledOnTouchOutSide);
        mDialog.show();
        Window window = mDialog.getWindow();
        // 0 selects the default layout. A custom layout must contain et_input_text, btn_ok and
        // btn_cancel, plus tv_title when a title is given, tv_description when content is given,
        // and exit_dismiss when showExit is true.
        window.setContentView(layoutResId == 0 ? R.layout.layout_link_input_dialog : layoutResId);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to be visible when this window takes focus; the flag cleared
        // just above lets the field receive keyboard input.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        TextView titleTv = (TextView) window.findViewById(R.id.tv_title);

        // An empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title))
            titleTv.setText(title);

        final EditText etInput = (EditText) window.findViewById(R.id.et_input_text);
        if (keepOpenOnKeyboard) {
            // Runs on every layout pass until the field has focus. It then shows the keyboard once
            // and removes itself; if the field never gains focus, it stays registered.
            etInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (etInput.isFocused()) {
                        if (mContext != null && mContext.get() != null && mContext.get() instanceof Activity) {
                            InputMethodUtil.showIME((Activity)mContext.get(), etInput);
                        }
                        // 移除布局变化监听
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // removeOnGlobalLayoutListener exists only from API 16. Older releases
                            // have only the deprecated removeGlobalOnLayoutListener.
                            etInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            etInput.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(hint)) {
            etInput.setHint(hint);
        }

        // 显示参考文字
        if (!TextUtils.isEmpty(content)) {
            // The description view stays in its layout state unless content is non-empty.
            TextView tvDes = (TextView) window.findViewById(R.id.tv_description);
            tvDes.setText(content);
            tvDes.setVisibility(View.VISIBLE);
        }

        // 退出按钮
        View exitTv = window.findViewById(R.id.exit_dismiss);
        // With showExit set, the exit view must exist in the layout. Without it, a missing view is
        // tolerated.
        if (showExit) {
            exitTv.setVisibility(View.VISIBLE);
            exitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onExit();
                    }
                    // The listener is notified first, then the keyboard is hidden while etInput is
                    // still attached, then the dialog is closed.
                    if (autoHideIme && mContext != null && mContext.get() != null) {
                        InputMethodUtil.hideIME(mContext.get(), etInput);
                    }
                    dismissDialog();
                }
            });
        } else if (exitTv != null) {
            exitTv.setVisibility(View.GONE);
        }

        final TextView btnOk = (TextView) window.findViewById(R.id.btn_ok);
        // A null okText keeps the layout's button label.
        if (okText != null) {
            btnOk.setText(okText);
        }

        // setText runs before the TextWatcher is added, so the watcher does not fire for the
        // prefilled text and OK has to be enabled here by hand. Without a prefill, OK keeps its
        // layout state until the first edit.
        if (inputContent != null) {
            etInput.setText(inputContent);
            btnOk.setEnabled(true);
        }

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // OK is disabled while Validator.isBlank reports the text blank and enabled for
                // anything else, and this is checked after every edit.
                if (Validator.isBlank(s.toString())) {
                    btnOk.setEnabled(false);
                } else {
                    btnOk.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // needDismiss stays true when there is no listener, so OK then just closes the
                // dialog.
                boolean needDismiss = true;
                if (listener != null) {
                    String inputText = etInput.getText().toString();
                    needDismiss = listener.confirm(inputText);
                }
                // The keyboard is hidden even when confirm keeps the dialog open.
                if (autoHideIme && mContext != null && mContext.get() != null) {
                    InputMethodUtil.hideIME(mContext.get(), etInput);
                }
                if (needDismiss) {
                    dismissDialog();
                }
            }
        });
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel always closes the dialog, after the listener and the keyboard hide.
                if (listener != null) {
                    listener.cancel();
                }
                if (autoHideIme && mContext != null && mContext.get() != null) {
                    InputMethodUtil.hideIME(mContext.get(), etInput);
                }
                dismissDialog();
            }
        });
    }

    public void showInputDialog(final CharSequence title, final CharSequence content, final CharSequence inputContent, final CharSequence hint, final String okText, boolean canceledOnTouchOutSide,
                                boolean keepOpenOnKeyboard, final boolean autoHideIme, final InputDialogListener listener, boolean showExit) {
        // 0 selects the default input layout.
        showInputDialog(0, title, content, inputContent, hint, okText, canceledOnTouchOutSide, keepOpenOnKeyboard, autoHideIme, listener, showExit);
    }

    public void showInputDialog(String title, String content, String inputContent, String hint, boolean canceledOnTouchOutSide,
                                boolean keepOpenOnKeyboard, final boolean autoHideIme, final InputDialogListener listener, boolean showExit) {
        // Each shorter overload fills one more argument with null, in the order okText, hint,
        // inputContent, content, and the shortest one also turns showExit off.
        showInputDialog(title, content, inputContent, hint, null, canceledOnTouchOutSide, keepOpenOnKeyboard, autoHideIme, listener, showExit);
    }

    public void showInputDialog(String title, String content, String inputContent, boolean canceledOnTouchOutSide,
                                boolean keepOpenOnKeyboard, final boolean autoHideIme, final InputDialogListener listener, boolean showExit) {
        // Passes a null hint, so the field keeps its layout hint.
        showInputDialog(title, content, inputContent, null, canceledOnTouchOutSide, keepOpenOnKeyboard, autoHideIme, listener, showExit);
    }

    public void showInputDialog(String title, String content, boolean canceledOnTouchOutSide,
                                boolean keepOpenOnKeyboard, final boolean autoHideIme, final InputDialogListener listener, boolean showExit) {
        // Passes a null inputContent, so the field starts empty and OK keeps its layout state.
        showInputDialog(title, content, null, canceledOnTouchOutSide, keepOpenOnKeyboard, autoHideIme, listener, showExit);
    }

    public void showInputDialog(String title, boolean canceledOnTouchOutSide,
                                boolean keepOpenOnKeyboard, final boolean autoHideIme, final InputDialogListener listener) {
        // No description text and no exit view.
        showInputDialog(title, null, canceledOnTouchOutSide, keepOpenOnKeyboard, autoHideIme, listener, false);
    }

    public void showTitleAndMessageOkDialog(CharSequence title, CharSequence messageContent, final boolean canceledOnTouchOutSide, boolean keepOpenOnKeyboard, OkDialogListener listener) {
        // An empty ok string keeps the layout's button label, because the full method sets only
        // non-empty text.
        showTitleAndMessageOkDialog(title, messageContent, "", canceledOnTouchOutSide, keepOpenOnKeyboard, listener);
    }

    public void showTitleAndMessageOkDialog(CharSequence title, CharSequence messageContent, CharSequence ok, final boolean canceledOnTouchOutSide, boolean keepOpenOnKeyboard, OkDialogListener listener) {
        // isUrlOrHtml is false, so title and message are shown as given.
        showTitleAndMessageOkDialog(title, messageContent, ok, canceledOnTouchOutSide, keepOpenOnKeyboard, listener, false);
    }

    /**
     * @param title                 标题
     * @param messageContent        内容
     * @param ok                    确定按钮文字
     * @param canceledOnTouchOutSide 是否可取消
     * @param keepOpenOnKeyboard      点击Dialog之外是否取消
     * @param listener              点击监听器
     * @param isUrlOrHtml           是否含有URL的文本
     */
    public void showTitleAndMessageOkDialog(CharSequence title, CharSequence messageContent, CharSequence ok, final boolean canceledOnTouchOutSide,
                                            boolean keepOpenOnKeyboard, final OkDialogListener listener, boolean isUrlOrHtml) {
        // No text tap callback, so tapping the message only cancels the dialog.
        showTitleAndMessageOkDialog(title, messageContent, ok, canceledOnTouchOutSide, keepOpenOnKeyboard, listener, null, isUrlOrHtml);
    }

    public void showTitleAndMessageOkDialog(CharSequence title, CharSequence messageContent, CharSequence ok, final boolean canceledOnTouchOutSide,
                                            boolean keepOpenOnKeyboard, final OkDialogListener listener, final TipTextListener textListener, boolean isUrlOrHtml) {
        // Back-key cancel follows canceledOnTouchOutSide, and outside-touch cancel follows
        // keepOpenOnKeyboard.
        if (!checkActivityValid()) {
            MLog.info(TAG, "showOkDialog ActivityInvalid..");
            return;
        }

        if (mDialog.isShowing())
            mDialog.dismiss();

        mDialog = builder.create();
        mDialog.setCancelable(canceledOnTouchOutSide);
        mDialog.setCanceledOnTouchOutside(keepOpenOnKeyboard);
        mDialog.show();
        Window window = mDialog.getWindow();

        window.setContentView(R.layout.layout_ok_double_text_link_dialog);

        TextView messageTv = (TextView) window.findViewById(R.id.message);
        TextView messageContentTv = (TextView) window.findViewById(R.id.message_content);

        // In HTML mode only String values are parsed with Html.fromHtml. Any other CharSequence,
        // or an empty one, leaves the view with its layout text. Link movement is set on the title
        // view, and both views go through UrlSpanHelper.
        if (isUrlOrHtml) {
            if (!TextUtils.isEmpty(title) && title instanceof String) {
                messageTv.setText(Html.fromHtml((String) title));
            }
            if (!TextUtils.isEmpty(messageContent) && messageContent instanceof String) {
                messageContentTv.setText(Html.fromHtml((String) messageContent));
            }
            messageTv.setMovementMethod(LinkMovementMethod.getInstance());
            UrlSpanHelper.setUrlSpans(messageTv);
            UrlSpanHelper.setUrlSpans(messageContentTv);
        } else {
            // Plain mode sets any non-empty CharSequence, spans included, without parsing it.
            if (!TextUtils.isEmpty(title)) {
                messageTv.setText(title);
            }
            if (!TextUtils.isEmpty(messageContent)) {
                messageContentTv.setText(messageContent);
            }
        }

        // Tapping the message cancels the dialog and then calls textListener, so the text is a
        // second way to close the dialog.
        messageContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();

                if (textListener != null) {
                    textListener.onClick();
                }
            }
        });

        TextView okButton = (TextView) window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(ok)) {
            okButton.setText(ok);
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() is used here rather than dismiss(); no cancel listener is set on this
                // dialog in this method.
                mDialog.cancel();
                if (listener != null) {
                    listener.onOk();
                }
            }
        });

    }

    /**
     * Same flow as the previous overload. The two extra flags set gravity: CENTER when true,
     * otherwise vertically centred and left-aligned.
     */
    public void showTitleAndMessageOkDialog(CharSequence title, CharSequence messageContent, CharSequence ok, final boolean canceledOnTouchOutSide,
                                            boolean keepOpenOnKeyboard, final OkDialogListener listener, final TipTextListener textListener, boolean isUrlOrHtml, boolean isTitleCenter, boolean isMessageCenter) {
        if (!checkActivityValid()) {
            MLog.info(TAG, "showOkDialog ActivityInvalid..");
            return;
        }

        if (mDialog.isShowing())
            mDialog.dismiss();

        mDialog = builder.create();
        mDialog.setCancelable(canceledOnTouchOutSide);
        mDialog.setCanceledOnTouchOutside(keepOpenOnKeyboard);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_double_text_link_dialog);
        TextView messageTv = (TextView) window.findViewById(R.id.message);
        // Gravity is set before the text, so it applies to both the HTML and the plain branch.
        if(isTitleCenter){
            messageTv.setGravity(Gravity.CENTER);
        } else {
            messageTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        TextView messageContentTv = (TextView) window.findViewById(R.id.message_content);
        if (isMessageCenter) {
            messageContentTv.setGravity(Gravity.CENTER);
        } else {
            messageContentTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        if (isUrlOrHtml) {
            if (!TextUtils.isEmpty(title) && title instanceof String) {
                messageTv.setText(Html.fromHtml((String) title));
            }
            if (!TextUtils.isEmpty(messageContent) && messageContent instanceof String) {
                messageContentTv.setText(Html.fromHtml((String) messageContent));
            }
            messageTv.setMovementMethod(LinkMovementMethod.getInstance());
            UrlSpanHelper.setUrlSpans(messageTv);
            UrlSpanHelper.setUrlSpans(messageContentTv);
        } else {
            if (!TextUtils.isEmpty(title)) {
                messageTv.setText(title);
            }
            if (!TextUtils.isEmpty(messageContent)) {
                messageContentTv.setText(messageContent);
            }
        }

        // Same tap rule as in the previous overload: cancel first, then textListener.
        messageContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();

                if (textListener != null) {
                    textListener.onClick();
                }
            }
        });

        TextView okButton = (TextView) window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(ok)) {
            okButton.setText(ok);
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
                if (listener != null) {
                    listener.onOk();
                }
            }
        });
    }

    public void showContentOkDialog(CharSequence contentStr, CharSequence ok,
                                    final boolean canceledOnTouchOutSide, boolean keepOpenOnKeyboard,
                                    final OkDialogListener listener) {
        // Defaults: no text tap callback, plain text and centred content.
        showContentOkDialog(contentStr, ok, canceledOnTouchOutSide, keepOpenOnKeyboard, listener, null, false, true);
    }


    public void showContentOkDialog(CharSequence contentStr, CharSequence ok,
                                    final boolean canceledOnTouchOutSide, boolean keepOpenOnKeyboard,
                                    final OkDialogListener listener, final TipTextListener textListener, boolean isUrlOrHtml, boolean isCentered) {
        // Single-text variant. It has no title view, uses a transparent window background, and
        // always colours OK from SpdtDialogStyle.
        if (!checkActivityValid()) {
            MLog.info(TAG, "showOkDialog ActivityInvalid..");
            return;
        }

        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog = builder.create();
        mDialog.setCancelable(canceledOnTouchOutSide);
        mDialog.setCanceledOnTouchOutside(keepOpenOnKeyboard);
        mDialog.show();

        Window window = mDialog.getWindow();

        window.setContentView(R.layout.layout_ok_content_text_link_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView messageContentTv = (TextView) window.findViewById(R.id.message_content);

        // HTML mode parses only a String and, unlike the titled variants, sets no link movement
        // method; UrlSpanHelper is still applied.
        if (isUrlOrHtml) {
            if (!TextUtils.isEmpty(contentStr) && contentStr instanceof String) {
                messageContentTv.setText(Html.fromHtml((String) contentStr));
            }
            UrlSpanHelper.setUrlSpans(messageContentTv);
        } else {
            if (!TextUtils.isEmpty(contentStr)) {
                messageContentTv.setText(contentStr);
            }
        }
        // Gravity is applied after the text in both modes.
        if (isCentered) {
            messageContentTv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else {
            messageContentTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }

        messageContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the content cancels the dialog, then calls textListener if one was
                // given.
                mDialog.cancel();

                if (textListener != null) {
                    textListener.onClick();
                }
            }
        });

        TextView okButton = (TextView) window.findViewById(R.id.btn_ok);
        // The style colour is set before the label, and the label changes only when ok is
        // non-empty.
        okButton.setTextColor(ServiceLocator.of(SpdtDialogStyle.class).getOkButtonColor());
        if (!TextUtils.isEmpty(ok)) {
            okButton.setText(ok);
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();

                if (listener != null) {
                    listener.onOk();
                }
            }
        });
    }

    /**
     * 显示数字输入框对话框
     *
     * @param hint        提示文本
     * @param onCanceledByKey          是否可返回
     * @param canceledOnTouchOutSide   点击Dialog之外是否取消
     * @param maxlen      最大可输入长度
     * @param listener    监听器
     */
    public void showSimpleNumberInputDialog(String hint, boolean onCanceledByKey, final boolean canceledOnTouchOutSide, int maxlen, final InputDialogListener listener) {
        // Nothing here closes the dialog on OK or on the Done key: confirm's result is ignored, so
        // the caller has to close it, for example with dismissDialogHideIME.
        if (!checkActivityValid()) {
            MLog.info(TAG, "showSimpleNumberInputDialog ActivityInvalid....");
            return;
        }

        Context theContext = getContext(mContext);

        if (mDialog.isShowing())
            mDialog.dismiss();

        // The weak reference is read again after the check. If the context was collected in
        // between, the method returns after the old dialog was dismissed, leaving nothing showing.
        if (mContext == null || theContext == null) {
            return;
        }

        // A plain Dialog with its own style is built here instead of using the builder.
        mDialog = new Dialog(theContext, R.style.Dialog_Simple_Number_Input);
        // Back-key cancel and outside-touch cancel come from two separate flags.
        mDialog.setCancelable(onCanceledByKey);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutSide);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_link_input_number);
        // 横屏模式下隐藏状态栏
        if (theContext != null && Configuration.ORIENTATION_LANDSCAPE == theContext.getResources().getConfiguration().orientation) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // 清除FLAG_ALT_FOCUSABLE_IM，允许输入法与输入框交互
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //输入法输入弹出时，布局调整为输入Dialog上移方式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View layout = window.findViewById(R.id.rl_root);
        // A tap on the root layout reports cancel but does not close the dialog.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        final EditText etInput = (EditText) window.findViewById(R.id.et_input_text);

        if (!TextUtils.isEmpty(hint)) {
            etInput.setHint(hint);
        }
        // LengthFilter caps typed or pasted text at maxlen characters. With maxlen 6, a pasted
        // 8-character string keeps its first 6.
        InputFilter[] inputFilters = {(new InputFilter.LengthFilter(maxlen))};
        etInput.setFilters(inputFilters);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE triggers confirm. Returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null) {
                        String inputText = etInput.getText().toString();
                        listener.confirm(inputText);
                    }
                }
                return false;
            }
        });

        // The keyboard is requested 100 ms later, after the dialog window is attached. The stored
        // context is read at that point; showIME skips a collected one.
        etInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtil.showIME(mContext.get(), etInput);
            }
        }, 100);

        // The OK button behaves like Done: it reports the text and leaves the dialog open.
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    String inputText = etInput.getText().toString();
                    listener.confirm(inputText);
                }
            }
        });

        // Back-key and outside-touch cancels also report cancel. A listener can therefore receive
        // cancel both from here and from a root-layout tap.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.cancel();
                }

            }
        });
    }

    /**
     * 隐藏输入法并关闭Dialog
     */
    public void dismissDialogHideIME() {
        // Acts only when the context is an Activity; for other contexts neither the keyboard nor
        // the dialog is touched. getCurrentFocus returns null when no view in the dialog has
        // focus. dismissDialog then checks again whether the Activity is finishing.
        if (mContext != null && mContext.get() != null && mDialog != null && mDialog.getWindow() != null) {
            if (mContext.get() instanceof Activity) {
                InputMethodUtil.hideIME((Activity) mContext.get(), mDialog.getCurrentFocus());
                dismissDialog();
            }
        }
    }

    /**
     * 显示CommonPopupDialog
     *
     * @param title                 标题
     * @param buttons              button按钮信息
     * @param isCancelable          返回键是否取消
     * @param canceledOnTouchOutside 点击Dialog之外是否取消Dialog
     */
    public void showCommonPopupDialog(String title, List<PopupDialogButton> buttons,
                                      boolean isCancelable, boolean canceledOnTouchOutside) {
        // Delegates with an empty message.
        showCommonPopupDialog(title, buttons, "", isCancelable, canceledOnTouchOutside);
    }

    /**
     * 显示CommonPopupDialog
     *
     * @param buttons      button按钮信息
     * @param message       显示的提示消息
     * @param isCancelable  返回键是否取消
     * @param canceledOnTouchOutside 点击Dialog之外是否取消Dialog
     */
    public void showCommonPopupDialog(List<PopupDialogButton> buttons, String message,
                                      boolean isCancelable, boolean canceledOnTouchOutside) {
        // Delegates with a null title.
        showCommonPopupDialog(null, buttons, message, isCancelable, canceledOnTouchOutside);
    }

    /**
     * 显示CommonPopupDialog
     *
     * @param layoutResId          xml布局文件
     * @param title                标题
     * @param buttons              button按钮信息
     * @param closeBtn             关闭按钮
     * @param isCancelable         返回键是否取消
     * @param canceledOnTouchOutside 点击Dialog之外是否取消Dialog
     */
    public void showCommonPopupDialog(int layoutResId, String title, List<PopupDialogButton> buttons, PopupDialogButton closeBtn,
                                      boolean isCancelable, boolean canceledOnTouchOutside) {
        // Builds a CommonPopupDialog from the given layout, title, buttons and close button.
        // getShowingDialogId later reads its id while it is showing.
        if (!checkActivityValid()) {
            MLog.info(TAG, "showCommonPopupDialog ActivityInvalid....");
            return;
        }

        if (mDialog.isShowing())
            mDialog.dismiss();

        // Cancel flags are applied after construction and before show().
        mDialog = new CommonPopupDialog(layoutResId, mContext.get(), title, buttons, closeBtn);
        mDialog.setCancelable(isCancelable);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
    }

    /**
     * 显示CommonPopupDialog
     *
     * @param title                 标题
     * @param buttons               button按钮信息
     * @param message               显示的提示消息
     * @param isCancelable          返回键是否取消
     * @param canceledOnTouchOutside 点击Dialog之外是否取消Dialog
     */
    public void showCommonPopupDialog(String title, List<PopupDialogButton> buttons, String message,
                                      boolean isCancelable, boolean canceledOnTouchOutside) {
        if (!checkActivityValid()) {
            MLog.info(TAG, "showCommonPopupDialog ActivityInvalid..");
            return;
        }

        if (mDialog.isShowing())
            mDialog.dismiss();

        // The context is re-read before construction. If it is gone, the old dialog is already
        // dismissed and nothing new is shown.
        if (mContext != null && mContext.get() != null) {
            mDialog = new CommonPopupDialog(mContext.get(), title, buttons, message);
            mDialog.setCancelable(isCancelable);
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            mDialog.show();
        }
    }

    /**
     * 显示自定义的Dialog
     *
     * @param dialogLayout 自定义Dialog布局
     */
    public void showDialog(DialogLayout dialogLayout) {
        // mDialog.show() runs NormalDialog.show, which starts a ControllableDialogLayout, and only
        // afterwards does init receive the dialog. start therefore runs before init.
        if (!checkActivityValid()) {
            MLog.info(TAG, "showTitleMessageClickableOkCancelDialog ActivityInvalid....");
            return;
        }

        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new NormalDialog(mContext.get(), dialogLayout);
        mDialog.show();
        dialogLayout.init(mDialog);
    }

    /**
     * AlertDialog that ties a DialogLayout's lifetime to the dialog: the layout is started after
     * the dialog shows and stopped on every dismiss attempt.
     */
    public static class NormalDialog extends AlertDialog {

        private final DialogLayout baseDialog;

        NormalDialog(Context context, DialogLayout baseDialog) {
            super(context);
            this.baseDialog = baseDialog;
        }

        @Override
        public void show() {
            // The window is shown before start(), so a controllable layout starts on a visible
            // dialog.
            super.show();
            if (baseDialog instanceof ControllableDialogLayout) {
                ((ControllableDialogLayout) baseDialog).start();
            }
        }

        /**
         * Lets callers reach the layout this dialog was built with.
         */
        public DialogLayout getBaseDialog() {
            return baseDialog;
        }

        @Override
        public void dismiss() {
            // stop() runs even when the context check below skips super.dismiss, so the layout
            // stops although the window may stay up.
            if (baseDialog instanceof ControllableDialogLayout) {
                ((ControllableDialogLayout) baseDialog).stop();
            }
            /* Context or Activity 判断 */
            if (isValidContext(getContext())) {
                super.dismiss();
            }
        }

        /**
         * Activity is tested before ContextWrapper because Activity is itself a ContextWrapper. An
         * Application or any other context returns false, so the dismiss is skipped for it.
         */
        private boolean isValidContext(Context context) {
            if (context == null) {
                return false;
            }

            if (context instanceof Activity) {
                return isValidActivity((Activity) context);
            } else if (context instanceof ContextWrapper) {
                return isValidContextWrapper((ContextWrapper) context);
            }

            return false;
        }

        /**
         * Only one level is unwrapped. The wrapper passes only when its direct base context is an
         * Activity that is not finishing.
         */
        private boolean isValidContextWrapper(ContextWrapper contextWrapper) {
            Context context = contextWrapper.getBaseContext();
            if (context != null && context instanceof Activity) {
                return isValidActivity((Activity) context);
            }
            return false;
        }

        /**
         * Returns true only when the activity is not finishing; the isDestroyed branch returns
         * false as well.
         */
        private boolean isValidActivity(Activity activity) {
            if (activity.isFinishing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                    return false;
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * loading dialog
     */
    public void showLoadingDialog(String message, Boolean cancelable) {

        // cancelable is auto-unboxed, so it must not be null. It drives both back-key and
        // outside-touch cancel.
        if (!checkActivityValid()) {
            return;
        }

        if (mDialog.isShowing()) {
            // As in the other show methods, the previous dialog is dismissed. The field is
            // overwritten just below.
            mDialog.dismiss();
        }

        // A separate builder carries the loading style, so the shared builder keeps its theme.
        mDialog = new AlertDialog.Builder(mContext.get(), R.style.MyLoadingDialogStyle).create();
        // The same flag is used for both cancel paths.
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.show();
        Window window = mDialog.getWindow();
        // The loading layout must contain state_text, which receives message.
        window.setContentView(R.layout.layout_dialog_state);
        TextView textView = (TextView) (window.findViewById(R.id.state_text));
        textView.setText(message);
    }

    /**
     * Receives the picker selection as a JSON string of the form {"title":[...],"index":[...]}.
     */
    public interface OnMultiPickerCallback {
        void onOk(String retData);
    }

    /**
     * 多级选择Dialog
     */
    public void showMultiPickerDialog(String jsonStrData, final OnMultiPickerCallback listener) {
        // The dialog is stretched to full width and anchored at the bottom. Size and gravity are
        // set on the window after show(), just as the content view is.
        if (!checkActivityValid()) {
            MLog.info(TAG, "showUpdateDialog ActivityInvalid....");
            return;
        }

        if (mDialog.isShowing())
            mDialog.dismiss();

        mDialog = builder.create();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.multi_picker);

        final NumberPickerView picker1 = (NumberPickerView) window.findViewById(R.id.picker1);
        final NumberPickerView picker2 = (NumberPickerView) window.findViewById(R.id.picker2);
        final NumberPickerView picker3 = (NumberPickerView) window.findViewById(R.id.picker3);

        // MultiPickerControl parses the JSON. Its subItems map supplies the option list for a
        // column under a string key.
        final MultiPickerControl multiPickerControl = new MultiPickerControl(jsonStrData);

        // Missing or empty data shows a toast and closes the dialog that was just shown.
        if (multiPickerControl.subItems == null || multiPickerControl.subItems.size() == 0) {
            ToastUtil.showToast("数据异常，请重试");
            mDialog.dismiss();
            return;
        } else if (multiPickerControl.hierarchical) {
            // Hierarchical mode: column one lists titles, and each further column's options are
            // looked up in subItems by the text picked in the column to its left.
            picker1.setDisplayedValues(multiPickerControl.titles);
            picker1.setMinValue(0);
            picker1.setMaxValue(multiPickerControl.titles.length - 1);

            // Starts on the middle entry: 5 titles give (5-1)/2 = 2, the third entry, and 4 titles
            // give 1.
            picker1.setValue((multiPickerControl.titles.length - 1) / 2);
            picker1.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    // Every change in column one rebuilds columns two and three.
                    updatePickersState(picker1,picker2,picker3,multiPickerControl);
                }
            });
            // Called once up front so that columns two and three are filled before any scroll.
            updatePickersState(picker1,picker2,picker3,multiPickerControl);
        } else {
            // Flat mode: keys "0", "1" and "2" supply the three columns, and a missing "1" or "2"
            // hides that column. A missing "0" leaves column one with its layout content.
            if (multiPickerControl.subItems.get("0") != null){
                updatePickerStringArray(multiPickerControl.subItems.get("0"),picker1);
            }
            if (multiPickerControl.subItems.get("1") != null){
                updatePickerStringArray(multiPickerControl.subItems.get("1"),picker2);
            } else {
                picker2.setVisibility(View.GONE);
            }
            if (multiPickerControl.subItems.get("2") != null) {
                updatePickerStringArray(multiPickerControl.subItems.get("2"),picker3);
            } else {
                picker3.setVisibility(View.GONE);
            }
        }

        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel only closes the dialog; the callback is not called.
                mDialog.dismiss();
            }
        });

        window.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only visible columns are reported, in order, so each array has one to three
                // entries. Two visible columns showing "A" and "B" give
                // {"title":["A","B"],"index":[i1,i2]}, with each index from
                // getPickedIndexRelativeToRaw.
                mDialog.dismiss();
                if (listener != null) {
                    try {
                        JSONObject object = new JSONObject();
                        JSONArray titles = new JSONArray(), indices = new JSONArray();

                        titles.put(picker1.getContentByCurrValue());
                        indices.put(picker1.getPickedIndexRelativeToRaw());
                        if (picker2.getVisibility() == View.VISIBLE) {
                            titles.put(picker2.getContentByCurrValue());
                            indices.put(picker2.getPickedIndexRelativeToRaw());
                        }
                        if (picker3.getVisibility() == View.VISIBLE) {
                            titles.put(picker3.getContentByCurrValue());
                            indices.put(picker3.getPickedIndexRelativeToRaw());
                        }

                        object.put("title", titles);
                        object.put("index", indices);

                        listener.onOk(object.toString());
                    } catch (Exception e) {
                        // A JSON failure is logged, and the callback is skipped; the dialog is
                        // already dismissed.
                        MLog.error(TAG, e);
                    }
                }
            }
        });
    }

    /**
     * 第一级选项内容变化，2、3级显示状态需要做联动变化
     */
    private void updatePickersState(final NumberPickerView picker1, final NumberPickerView picker2, final NumberPickerView picker3, final MultiPickerControl multiPickerControl){
        // Column two's options are keyed by the text picked in column one. With no entry or an
        // empty list, both dependent columns are hidden.
        String[] strings2 = multiPickerControl.subItems.get(picker1.getContentByCurrValue());
        if (strings2 == null || strings2.length == 0) {
            picker2.setVisibility(View.GONE);
            picker3.setVisibility(View.GONE);
        } else {
            updatePickerStringArray(strings2, picker2);
            // Each call sets a new listener on column two, replacing the previous one. It refills
            // or hides column three from column two's pick.
            picker2.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    String[] strings3 = multiPickerControl.subItems.get(picker2.getContentByCurrValue());
                    if (strings3 == null || strings3.length == 0) {
                        picker3.setVisibility(View.GONE);
                    } else {
                        updatePickerStringArray(strings3,picker3);
                    }
                }
            });
            // Column three is refreshed here directly from column two's new pick rather than
            // waiting for the user to move column two.
            String[] strings3 = multiPickerControl.subItems.get(picker2.getContentByCurrValue());
            if (strings3 == null || strings3.length == 0) {
                picker3.setVisibility(View.GONE);
            } else {
                updatePickerStringArray(strings3,picker3);
            }
        }
    }

    /**
     * @param displayedValues pickView 显示的内容数据
     * @param view 要更新的view
     */
    private void updatePickerStringArray(String[] displayedValues, NumberPickerView view){
        // Makes the column visible again, since an earlier update may have hidden it. It then
        // loads the values with picked index 0 and moves to the middle entry, so 3 values give
        // index 1.
        view.setVisibility(View.VISIBLE);
        view.setDisplayedValuesAndPickedIndex(displayedValues, 0, false);
        view.setMinValue(0);
        view.setMaxValue(displayedValues.length - 1);
        view.setValue((displayedValues.length - 1) / 2);
    }

    public Context getContext(WeakReference<Context> weakContext) {
        // Null when either the reference or its referent is gone, so callers need only one null
        // check.
        return weakContext != null ? weakContext.get() : null;
    }
}
