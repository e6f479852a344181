// Stand-in for the NearX theme1 NearRotatingSpinnerDialog (com.heytap.nearx.theme1, not served):
// the uikit stand-in's turning-circle dialog under the theme1 name.
package com.heytap.nearx.theme1.com.color.support.dialog.app;

import android.content.Context;

public class NearRotatingSpinnerDialog extends com.heytap.nearx.uikit.widget.dialog.NearRotatingSpinnerDialog {

    public NearRotatingSpinnerDialog(Context context) {
        super(context);
    }
}
