/*
 * Shows a two-button alert as a DialogFragment whose texts travel in the arguments Bundle and
 * whose click callbacks are held in fields. Builder collects the texts and listeners, and create()
 * packs the non-empty texts under the keys TITLE, MESSAGE, POSITIVE and NEGATIVE. When the view is
 * built, initView inflates the layout, initData shows or hides each TextView by whether its key
 * holds text, and initListener wires clicks only on the visible buttons. onResume then restyles
 * the dialog for night or day mode, and show() attaches it through the activity's FragmentManager.
 */
package com.customer.feedback.sdk.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.customer.feedback.sdk.R;
import com.customer.feedback.sdk.util.Logger2;
import com.customer.feedback.sdk.util.DeviceUtils;

/**
 * Feedback使用AlertDialog
 */
public final class FeedbackDialogFragment extends DialogFragment {


    private static final String TAG = FeedbackDialogFragment.class.getSimpleName();
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mPositiveTv;
    private TextView mNegativeTv;
    /**
     * Root of the inflated layout; switchDarkMode swaps its background drawable and onDestroyView
     * drops the reference.
     */
    private RelativeLayout mContainerBg;
    /**
     * Set only from Builder.create(); unlike the texts, the listeners are kept in fields and not
     * in the arguments Bundle.
     */
    private AlertPositiveListener mAlertPositiveListener;
    private AlertNegativeListener mAlertNegativeListener;

    private void setPositiveListener(AlertPositiveListener alertPositiveListener) {
        this.mAlertPositiveListener = alertPositiveListener;
    }

    private void setNegativeListener(AlertNegativeListener alertNegativeListener) {
        this.mAlertNegativeListener = alertNegativeListener;
    }


    /**
     * A public no-argument constructor lets the framework re-create the fragment; all content
     * arrives through setArguments().
     */
    public FeedbackDialogFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the Feedback_alert_dialog
        // theme takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Feedback_alert_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        return initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the window 90% of the screen width, e.g. 1080 px wide gives (int) 972.0 = 972 px,
        // with height wrapping the content.
        int dw = getResources().getDisplayMetrics().widthPixels;
        getDialog().getWindow().setLayout((int) (dw * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the drawable on mContainerBg, set by
        // switchDarkMode, form the visible dialog shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    /**
     * The order matters: initData must set visibility before initListener, because initListener
     * attaches click handlers only to buttons that are already VISIBLE.
     */
    private View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.feedback_alert_dialog,
                null);
        mContainerBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        mContentTv = (TextView) view.findViewById(R.id.tv_content);
        mNegativeTv = (TextView) view.findViewById(R.id.tv_negative);
        mPositiveTv = (TextView) view.findViewById(R.id.tv_positive);
        initData();
        initListener();
        return view;
    }

    /**
     * 适配黑夜模式
     */
    public void switchDarkMode(Context context, boolean isNightMode) {
        // Uses the views found by initView, so it must run after the view exists; onResume
        // satisfies this. Only the background and the title and content colours change, and the
        // buttons keep the colours from the layout.
        final Resources resources = context.getResources();
        int textDarkSslColor = resources.getColor(R.color.feedback_dialog_ssl_dark);
        int textWhiteSslColor = resources.getColor(R.color.feedback_dialog_ssl_wihte);
        if (isNightMode) {
            DeviceUtils.setAndRecycleBackground(mContainerBg, resources.getDrawable(R.drawable
                    .dialog_bg_night));
            mTitleTv.setTextColor(textWhiteSslColor);
            mContentTv.setTextColor(textWhiteSslColor);

        } else {
            DeviceUtils.setAndRecycleBackground(mContainerBg, resources.getDrawable(R.drawable
                    .dialog_bg_light));
            mTitleTv.setTextColor(textDarkSslColor);
            mContentTv.setTextColor(textDarkSslColor);
        }
    }

    @Override
    public void onDestroyView() {
        // After the view is destroyed, the background view reference is dropped here; the TextView
        // fields are not cleared.
        super.onDestroyView();
        if (null != mContainerBg) {
            mContainerBg = null;
        }
    }

    public interface AlertPositiveListener {

        void onClickPositive();
    }

    public interface AlertNegativeListener {

        void onClickNegative();
    }

    /**
     * Each of the four keys works the same way: a missing or empty string hides its view with
     * GONE, otherwise the view is shown with that text. With no arguments Bundle at all, the
     * layout's own visibility stays, though create() always sets one.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            String title = bundle.getString("TITLE", "");
            if (!TextUtils.isEmpty(title)) {
                mTitleTv.setVisibility(View.VISIBLE);
                mTitleTv.setText(title);
            } else {
                mTitleTv.setVisibility(View.GONE);
            }
            String content = bundle.getString("MESSAGE", "");
            if (!TextUtils.isEmpty(content)) {
                mContentTv.setVisibility(View.VISIBLE);
                mContentTv.setText(content);
            } else {
                mContentTv.setVisibility(View.GONE);
            }

            String positiveText = bundle.getString("POSITIVE", "");
            if (!TextUtils.isEmpty(positiveText)) {
                mPositiveTv.setVisibility(View.VISIBLE);
                mPositiveTv.setText(positiveText);
            } else {
                mPositiveTv.setVisibility(View.GONE);
            }

            String lowerLoginStr = bundle.getString("NEGATIVE", "");
            if (!TextUtils.isEmpty(lowerLoginStr)) {
                mNegativeTv.setVisibility(View.VISIBLE);
                mNegativeTv.setText(lowerLoginStr);
            } else {
                mNegativeTv.setVisibility(View.GONE);
            }

        }
    }

    private void initListener() {
        // A hidden button or a missing listener leaves the button with no click handler, so
        // tapping it neither calls back nor dismisses.
        if (mNegativeTv.getVisibility() == View.VISIBLE && mAlertNegativeListener != null) {
            mNegativeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertNegativeListener.onClickNegative();
                    // The dialog closes only after the callback returns.
                    dismiss();
                }
            });
        }

        if (mPositiveTv.getVisibility() == View.VISIBLE && mAlertPositiveListener != null) {
            mPositiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertPositiveListener.onClickPositive();
                    dismiss();
                }
            });
        }
        // getDialog() is called while the view is being built, so this relies on the fragment
        // showing as a dialog, where the dialog already exists by then.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //监听手机返回键
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // On the back key's down event this finishes the host activity itself, not
                    // just the dialog.
                    getActivity().finish();
                }
                // Returning false leaves the key unconsumed, so the dialog still handles back in
                // its own default way.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a change of night mode while the dialog is in the background is
        // applied on return.
        switchDarkMode(getActivity().getApplicationContext(), DeviceUtils.isNightMode(getActivity().getApplicationContext()));
    }

    /**
     * Each setter returns the builder for chaining; the int overloads resolve a string resource at
     * the moment they are called.
     */
    public static class Builder {

        private Context mContext;
        private String title;
        private String msg;
        private String positivBtnText;
        private AlertPositiveListener positiveListener;

        private String negativeBtnText;
        private AlertNegativeListener negativeListener;

        public Builder setPositiveListener(AlertPositiveListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeListener(AlertNegativeListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder(Context context) {
            // The context is used only by the int overloads to resolve string resources.
            mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int textId) {
            this.title = mContext.getString(textId);
            return this;
        }


        public Builder setMessage(String text) {
            this.msg = text;
            return this;
        }

        public Builder setMessage(int textId) {
            this.msg = mContext.getString(textId);
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            this.positivBtnText = text;
            return this;
        }

        public Builder setPositiveBtnText(int textId) {
            this.positivBtnText = mContext.getString(textId);
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            this.negativeBtnText = text;
            return this;
        }

        public Builder setNegativeBtnText(int textId) {
            this.negativeBtnText = mContext.getString(textId);
            return this;
        }

        /**
         * Empty or null texts are left out of the Bundle, so initData reads the default "" and
         * hides the matching view.
         */
        public FeedbackDialogFragment create() {
            FeedbackDialogFragment dialogFragment = new FeedbackDialogFragment();
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(this.title)) {
                bundle.putString("TITLE", this.title);
            }
            if (!TextUtils.isEmpty(this.msg)) {
                bundle.putString("MESSAGE", this.msg);
            }

            if (!TextUtils.isEmpty(this.positivBtnText)) {
                bundle.putString("POSITIVE", this.positivBtnText);
            }

            if (!TextUtils.isEmpty(this.negativeBtnText)) {
                bundle.putString("NEGATIVE", this.negativeBtnText);
            }
            dialogFragment.setArguments(bundle);
            // Listeners are passed only when non-null, and a null listener keeps that button inert
            // in initListener.
            if (null != this.negativeListener) dialogFragment.setNegativeListener(this
                    .negativeListener);
            if (null != this.positiveListener) dialogFragment.setPositiveListener(this
                    .positiveListener);

            return dialogFragment;

        }
    }

    /**
     * Each step uses commitAllowingStateLoss, so the commit does not throw when the activity state
     * is already saved.
     */
    public void show(Activity activity, String tag) {
        try {
            FragmentManager fragmentManager = activity.getFragmentManager();
            // If the fragment is already attached, it is removed in a separate transaction before
            // being added again under the new tag.
            if (isAdded()) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } catch (Exception e) {
            Logger2.logError(TAG, "show() IllegalAccessException");
        }
    }


}
