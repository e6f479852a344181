// Stand-in for the NearX UI kit's AlertController (com.heytap.nearx.uikit, not served): here only
// the views of a created platform AlertDialog that the kit's dialogs restyle.
package com.heytap.nearx.uikit.widget.dialog;

import android.content.Context;
import android.view.Window;
import android.widget.Button;

public class AlertController {

    public final Context mContext;
    public final Window mWindow;
    public Button mButtonNeutral;

    AlertController(Context context, Window window) {
        mContext = context;
        mWindow = window;
    }
}
