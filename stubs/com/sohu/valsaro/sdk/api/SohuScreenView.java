// Stand-in for the long-video player SDK's display view (com.sohu.valsaro, not served): the
// empty surface the stand-in SHPlayer hands out; nothing is ever drawn on it.
package com.sohu.valsaro.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class SohuScreenView extends RelativeLayout {
    public SohuScreenView(Context context) {
        super(context);
    }
}
