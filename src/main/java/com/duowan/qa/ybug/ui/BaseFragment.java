/*
 * Adds a modal progress dialog and shortcuts that pass the hosting activity and a fixed integer to
 * YbugServiceLauncher.startService. getProgressDialog builds and shows the dialog and keeps it in
 * a field, so a later dismissDialog call can close it.
 */
package com.duowan.qa.ybug.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.bugInterface.TouchTracker;

abstract public class BaseFragment extends KFragment implements TouchTracker.Marker {

    /**
     * Holds only the dialog from the latest getProgressDialog call, because each call overwrites
     * this reference.
     */
    private Dialog dialog;

    public Dialog getProgressDialog(int resId) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.btg_view_global_progress, null);
        TextView textView = (TextView) v.findViewById(R.id.progress_name);
        // A resId of 0 or less hides the label, so getProgressDialog(0) shows the layout with no
        // text.
        if (resId > 0) {
            textView.setText(resId);
        } else {
            textView.setVisibility(View.GONE);
        }

        dialog = new Dialog(getActivity(), R.style.btg_progress_dialog);
        dialog.setContentView(v);
        // Touches outside the dialog don't close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public void dismissDialog() {
        // Does nothing if no dialog has been shown yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void startService4() {
        YbugServiceLauncher.startService(getKFragmentActivity(), 4);
    }

    public void startService5() {
        YbugServiceLauncher.startService(getKFragmentActivity(), 5);
    }

    public void startService1() {
        YbugServiceLauncher.startService(getKFragmentActivity(), 1);
    }

    public void startService2() {
        YbugServiceLauncher.startService(getKFragmentActivity(), 2);
    }
}
