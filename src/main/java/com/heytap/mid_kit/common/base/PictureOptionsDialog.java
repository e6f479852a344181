/*
 * Shows a bottom-anchored dialog with Save and Cancel, and on Save asks the system DownloadManager
 * to fetch the picture at the argument uri into the public Pictures folder. The nested helper
 * holds the DownloadManager, the id of the latest enqueued download and a broadcast receiver. Once
 * the caller registers it, that receiver looks up the status of that id when a download completes
 * and toasts success or failure. The dialog writes the id and the receiver reads it, so the helper
 * passed to newInstance is what links a Save click to its result toast. Every click dismisses the
 * dialog, whether or not a download was enqueued.
 */
package com.heytap.mid_kit.common.base;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.utils.ToastCompat2;

import java.util.Objects;

/**
 * Bottom sheet with Save and Cancel buttons; Save hands mUri to DownloadManager through the
 * DownloadHelper passed in, or one built in onCreate after re-creation.
 */
public class PictureOptionsDialog extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * Cleared in onDestroy so the dialog no longer holds the caller's helper or its context.
     */
    private DownloadHelper mHelper;
    private String         mUri;

    /**
     * Used by the FragmentManager when it re-creates the dialog; onCreate then builds a helper.
     */
    public PictureOptionsDialog() {
    }

    /**
     * Keeps the caller's helper so its receiver can see the download id that Save stores.
     */
    public PictureOptionsDialog(DownloadHelper helper) {
        this.mHelper = helper;
    }

    /**
     * The uri travels in the arguments and is read back in onCreate; the helper is kept only in
     * the field, so a re-created dialog gets a new one without a completion receiver.
     */
    public static PictureOptionsDialog newInstance(String uri, DownloadHelper helper) {
        PictureOptionsDialog fragment = new PictureOptionsDialog(helper);
        Bundle args = new Bundle();
        args.putString("uri", uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_PictureOptionsDialog);
        setCancelable(true);
        // Arguments exist only when the fragment is built through newInstance (re-creation keeps
        // them); a constructor alone leaves getArguments() null and this throws.
        mUri = getArguments().getString("uri");
        // After re-creation the helper is gone; a fresh one still saves, and the system
        // notification reports completion.
        if (mHelper == null) {
            mHelper = new DownloadHelper(requireContext().getApplicationContext());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_chooser_options, container, false);
        root.findViewById(R.id.save).setOnClickListener(this);
        root.findViewById(R.id.cancel).setOnClickListener(this);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // The assignment inside the call is what sets the window animation; the attributes are
        // then read back, pinned to the bottom edge at full width and given a height that wraps
        // the content.
        Objects.requireNonNull(window.getAttributes().windowAnimations =
                R.style.ShareDialogAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Null or empty uri does nothing. Otherwise the file name is a fixed prefix plus the uri's
     * last path segment, e.g. ".../img/cat.jpg" is saved as Pictures/yoli_cat.jpg. A uri with no
     * path segment concatenates null, giving "yoli_null". Downloads may use mobile or Wi-Fi, and
     * the system notification stays visible after completion.
     */
    private void enqueue() {
        if (TextUtils.isEmpty(mUri)) return;
        Uri uri = Uri.parse(mUri);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                "yoli_" + uri.getLastPathSegment())
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                        | DownloadManager.Request.NETWORK_WIFI)
                .setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Below API level 29 the request must opt in for the saved picture to be added to the
        // media store.
        if (Build.VERSION.SDK_INT < 29) {
            request.allowScanningByMediaScanner();
        }
        // Storing the id in the shared helper lets its receiver match the completion broadcast to
        // this download; a later Save overwrites it, so only the latest download is reported.
        mHelper.downloadId = mHelper.downloadManager.enqueue(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHelper = null;
    }

    /**
     * Dismisses only while the fragment is attached, so a call after removal does nothing.
     */
    final void dismissSafely() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Save enqueues and then falls through; both buttons dismiss with state loss allowed, so a
     * click after the activity has saved its state still closes the dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.save == id) {
            enqueue();
        }
        dismissAllowingStateLoss();
    }

    /**
     * The caller must pair registerReceiver and unregisterReceiver on the same helper, since both
     * use its stored context and receiver instance.
     */
    public static class DownloadHelper {

        private DownloadManager downloadManager;
        private Context         mContext;
        /**
         * Stays 0 until the first enqueue; the receiver compares each completed id against it.
         */
        private long            downloadId;

        public DownloadHelper(Context context) {
            this.mContext = context;
            downloadManager =
                    (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        /**
         * Unregistering without a prior register throws IllegalArgumentException, so the two calls
         * must stay balanced.
         */
        public void registerReceiver() {
            mContext.registerReceiver(downloadReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        public void unregisterReceiver() {
            mContext.unregisterReceiver(downloadReceiver);
        }

        private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equalsIgnoreCase(action)) return;
                if (intent.getExtras() == null) return;
                long id = intent.getExtras()
                        .getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // A missing extra yields -1 and is dropped; other downloads are ignored too, e.g.
                // id 42 while downloadId is 43.
                if (id != -1 && id == downloadId) {
                    DownloadManager.Query query =
                            new DownloadManager.Query().setFilterById(id);
                    Cursor cursor = downloadManager.query(query);
                    try {
                        // The query filters on one id, so the loop sees at most one row; statuses
                        // other than failed or successful show nothing.
                        while (cursor.moveToNext()) {
                            int status = cursor.getInt(
                                    cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (DownloadManager.STATUS_FAILED == status) {
                                int reason = cursor.getInt(
                                        cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                                ToastCompat2.makeText(context,
                                        R.string.save_fail, Toast.LENGTH_SHORT).show();
                            } else if (DownloadManager.STATUS_SUCCESSFUL == status) {
                                ToastCompat2.makeText(context, R.string.save_success, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        };
    }
}
