/*
 * A WebView that, on API 29 and above, opts out of the system's forced dark rendering and, when
 * the app reports night mode, paints a black background instead.
 */
package com.heytap.yoli.maintab.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;

public class BaseWebview extends WebView {

    public BaseWebview(Context context) {
        // Delegating here means both constructors apply the dark-mode setting.
        this(context, null);
    }

    public BaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setForceDarkAllow();
    }

    private void setForceDarkAllow() {
        if (Build.VERSION.SDK_INT >= 29) {
            setForceDarkAllowed(false);
            if (AppUtilsVideo.isNightMode(this.getContext())) {
                setBackgroundColor(getResources().getColor(R.color.black));
            }
        }
    }
}
