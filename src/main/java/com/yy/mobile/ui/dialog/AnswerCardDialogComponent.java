/*
 * Shows a web page in a popup dialog. newInstance stores url, width and height in the arguments.
 * onCreateDialog builds a titleless, transparent, full-width dialog and copies those arguments
 * into fields. onCreateView then sizes the web view container from those fields and places a
 * WebViewFragment inside it, so it relies on onCreateDialog having run first. Each finished page
 * reported by the fragment goes to the AutoDismissListener, which decides what happens; the
 * component never dismisses itself.
 */
package com.yy.mobile.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;

public class AnswerCardDialogComponent extends BasePopupComponent {

    /**
     * Copied from the arguments in onCreateDialog, and used only when no restored WebViewFragment
     * exists and a new one must be made.
     */
    private String url;
    /**
     * Becomes the container's layout width in pixels, or a LayoutParams constant such as
     * MATCH_PARENT; it stays 0 if the argument is missing.
     */
    private int width;
    private int height;
    /**
     * Optional; while it is null, finished pages are ignored.
     */
    private AutoDismissListener mOnAutoDismissListener;

    /**
     * The values travel in the arguments Bundle rather than straight into fields, so a fragment
     * recreated by the system still gets them back in onCreateDialog.
     */
    public static AnswerCardDialogComponent newInstance(String url, int width,int height) {
        Bundle bundle = new Bundle();
        final AnswerCardDialogComponent answerCardDialogComponent = new AnswerCardDialogComponent();
        bundle.putString("url", url);
        bundle.putInt("width", width);
        bundle.putInt("height",height);
        answerCardDialogComponent.setArguments(bundle);
        return answerCardDialogComponent;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        // The window fills the screen width while its height wraps the content, whose height is
        // set in onCreateView.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each key is read only if present, so a missing one leaves its field at the default, null
        // or 0.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("url")) {
                url = args.getString("url");
            }
        }
        if (args != null && args.containsKey("width")) {
            width = args.getInt("width");
        }
        if (args != null && args.containsKey("height")) {
            height = args.getInt("height");
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ac_web_popup_dialog, container, false);
        // The container gets exactly width by height; newInstance(url, 600, 800) gives a 600x800
        // box, and a width of MATCH_PARENT (-1) fills the row.
        view.findViewById(R.id.webview_layout).setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // A fragment restored by the child manager is reused; otherwise a new one is made and the
        // add branch runs.
        // commitAllowingStateLoss lets this run after state is saved, but the transaction can then
        // be lost when the fragment is restored.
        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.Fragment restored = fragmentManager.findFragmentById(R.id.webview_layout);
        final WebViewFragment fragment = restored instanceof WebViewFragment
                ? (WebViewFragment) restored : WebViewFragment.newInstance(url, true);
        // Applied to restored and new fragments alike, so pull-to-refresh is off in both cases.
        fragment.setEnablePullRefresh(false);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment that is already added and attached needs no change, so the begun transaction
        // is left uncommitted.
        if (fragment.isDetached()) {
            transaction.attach(fragment);
            transaction.commitAllowingStateLoss();
        } else {
            if (!fragment.isAdded()) {
                transaction.add(R.id.webview_layout, fragment);
                transaction.commitAllowingStateLoss();
            }
        }
        // Set on every view creation, including for a restored fragment, and calls onAutoDismiss
        // each time the fragment reports a finished page.
        fragment.setOnPageFinishListener(new WebViewFragment.OnPageFinishListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mOnAutoDismissListener != null) {
                    mOnAutoDismissListener.onAutoDismiss();
                }
            }
        });
        return view;
    }

    /**
     * Can be set before or after the view exists, because the page callback reads the field only
     * when a page finishes.
     */
    public void setOnAutoDismissListener(AutoDismissListener onAutoDismissListener) {
        mOnAutoDismissListener = onAutoDismissListener;
    }

    public interface AutoDismissListener {
        void onAutoDismiss();
    }
}
