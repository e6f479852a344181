/*
 * Shows the current reporter and lets the user type a new name, which BugUploader.checkUser checks
 * while a progress dialog is up. On success the name is stored in YBugConfig and UserInfoPrefs and
 * the host activity finishes; on error only the dialog closes. Both callbacks post a toast message
 * to a Handler. Cancel finishes the activity, and back presses are swallowed, so only the buttons
 * leave this screen.
 */
package com.duowan.qa.ybug.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.util.BugUploader;
import com.duowan.qa.ybug.util.UserInfoPrefs;
import com.duowan.qa.ybug.util.YBugConfig;

public class LoginFragment extends BaseFragment {
    private static String TAG = "LoginFragment";

    private TextView textView;
    private TextView username;
    private Button cancelBtn;
    private Button okBtn;
    private AlertDialog alertDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.btg_fragment_login;
    }

    @Override
    protected void onCreateView(ViewGroup root, Bundle savedInstanceState) {
        textView = (TextView) root.findViewById(R.id.reporter);
        cancelBtn = root.findViewById(R.id.cancelButton);
        okBtn = root.findViewById(R.id.finishButton);
        textView.setText("当前报告人：" + YBugConfig.singleton().getReporter());
        username = root.findViewById(R.id.usernameText);
        cancelBtn.setOnClickListener(new CancelClickListener(this));
        okBtn.setOnClickListener(new CheckUserClickListener(this));
    }

    class CancelClickListener implements View.OnClickListener{
        final LoginFragment fragment;

        CancelClickListener(LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.getKFragmentActivity().finish();
        }
    }

    class CheckUserClickListener implements View.OnClickListener {
        final LoginFragment fragment;
        CheckUserClickListener(LoginFragment loginFragment) {
            this.fragment = loginFragment;
        }

        @Override
        public void onClick(View v) {
            // Argument 0 shows the dialog with its label hidden; it stays up until one of the
            // callbacks calls dismissDialog.
            fragment.getProgressDialog(0);
            BugUploader.getInstance().checkUser(fragment.username.getText().toString(),
                    new BugUploader.UploadCallback() {

                        @Override
                        public void success() {
                            // Posting to msgHandler runs the toast on the looper of the thread
                            // that created this fragment, whatever thread the callback runs on;
                            // arg1 carries the tag that handleMessage checks.
                            Message msg = msgHandler.obtainMessage();
                            msg.arg1 = ADD_LIFE_CYCLE;
                            msg.obj = getString(R.string.btg_set_reporter_success);
                            msgHandler.sendMessage(msg);
                            dismissDialog();
                            // The name is read again from the text field, so whatever the field
                            // holds when the check returns is what gets saved.
                            YBugConfig.singleton().setReporter(fragment.username.getText().toString());
                            // commit writes the preference synchronously, before finish() runs.
                            UserInfoPrefs.getEdit(getContext())
                                    .putString("x-io.ybug.library-reporter", fragment.username.getText().toString())
                                    .commit();
                            getKFragmentActivity().finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Message message = msgHandler.obtainMessage();
                            message.arg1 = ADD_LIFE_CYCLE;
                            message.obj = getString(R.string.btg_set_reporter_error);
                            msgHandler.sendMessage(message);
                            // On error the screen stays open with the typed name, so the user can
                            // try again.
                            dismissDialog();
                        }
                    });
        }
    }

    @Override
    public void onAdd(LifeCyclePacket packet) {
        super.onAdd(packet);
        // Runs when another fragment is pushed over this one while it is on top.
        startService2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only an arg1 equal to this value produces a toast, and msg.obj must then be non-null because
     * toString() is called on it.
     */
    private final static int ADD_LIFE_CYCLE = 0x79;
    private final Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case ADD_LIFE_CYCLE:
                    Toast.makeText(LoginFragment.this.getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    private void onConfirm() {

    }

    /**
     * Returning false makes KFragmentActivity.onBackPressed skip the default handling, so the back
     * key does nothing on this screen.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
