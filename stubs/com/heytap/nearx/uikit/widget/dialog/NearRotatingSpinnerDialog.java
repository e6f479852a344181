// Stand-in for the NearX UI kit's NearRotatingSpinnerDialog (com.heytap.nearx.uikit, not served):
// a SpinnerDialog that shows a turning progress circle under its title.
package com.heytap.nearx.uikit.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

public class NearRotatingSpinnerDialog extends SpinnerDialog {

    public NearRotatingSpinnerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ProgressBar spinner = new ProgressBar(getContext());
        spinner.setIndeterminate(true);
        setView(spinner);
        super.onCreate(savedInstanceState);
    }
}
