/*
 * Builds the dialog in two steps: getInstance packs the type and texts into the arguments bundle
 * and keeps the listener on the instance, then onCreateView reads the bundle back to fill the
 * layout. The type decides which layout button confirms. Only the confirming button calls the
 * listener, and each button given a click handler dismisses the dialog with state loss allowed.
 */
package com.yy.mobile.ui.widget;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;

/**
 * The true-love dialog that a web page asks for (showTrueLoveAlertDialog): a title, a text
 * followed by the medal's name, and its buttons. Type 0 shows the one button that ends it; types
 * 1 and 2 show two, the left one closing the dialog and the right one confirming. The confirming
 * button tells the page through the ClickListener.
 */
public class DialogFragmentForWebView extends DialogFragment {

    /**
     * Keys of the arguments bundle: getInstance writes each one and onCreateView reads the same
     * key back.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DES = "des";
    private static final String KEY_MEDAL = "medal";
    private static final String KEY_LEFT = "left";
    private static final String KEY_RIGHT = "right";

    public interface ClickListener {
        void onClick();
    }

    /**
     * Kept only in this field, not in the bundle; when null, confirming just dismisses.
     */
    private ClickListener mClickListener;

    public static DialogFragmentForWebView getInstance(int type, String title, String des, String medalName,
                                                       String leftButtonText, String rightButtonText,
                                                       ClickListener listener) {
        DialogFragmentForWebView dialog = new DialogFragmentForWebView();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DES, des);
        args.putString(KEY_MEDAL, medalName);
        args.putString(KEY_LEFT, leftButtonText);
        args.putString(KEY_RIGHT, rightButtonText);
        dialog.setArguments(args);
        dialog.mClickListener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fragment_for_web_view, container, false);
        Bundle args = getArguments();
        ((TextView) root.findViewById(R.id.web_dialog_title)).setText(args.getString(KEY_TITLE));
        ((TextView) root.findViewById(R.id.web_dialog_des)).setText(args.getString(KEY_DES));
        ((TextView) root.findViewById(R.id.web_dialog_medal)).setText(args.getString(KEY_MEDAL));
        TextView left = root.findViewById(R.id.web_dialog_left_button);
        TextView right = root.findViewById(R.id.web_dialog_right_button);
        TextView confirm;
        // Type 0 hides the right button and makes the left one confirm; any other type keeps both,
        // with the left one only dismissing.
        if (args.getInt(KEY_TYPE) == 0) {
            right.setVisibility(View.GONE);
            confirm = left;
        } else {
            left.setText(args.getString(KEY_LEFT));
            left.setOnClickListener(v -> dismissAllowingStateLoss());
            confirm = right;
        }
        // With type 0 the confirming button takes the left text, otherwise the right text; a null
        // or empty text keeps the layout's own label.
        String confirmText = confirm == left ? args.getString(KEY_LEFT) : args.getString(KEY_RIGHT);
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        confirm.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClick();
            }
            // Runs after the listener, and allows state loss so that a click after the host has
            // saved its state does not throw.
            dismissAllowingStateLoss();
        });
        return root;
    }
}
