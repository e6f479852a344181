/*
 * Declares a guide overlay placed against an anchor view. A builder supplies its view, show,
 * dismiss or a delayed autoDismiss control it, LifeCallback reports showing and dismissal, and
 * Interceptor2 answers per key whether to intercept.
 */
package com.yy.mobile.ui.guide;

import android.view.LayoutInflater;
import android.view.View;

public interface GuideView {
    String KEY = "Guide Widget";

    interface LifeCallback {
        void onShow();
        void onDismiss();
    }

    interface GuideViewBuilder {
        View getView(LayoutInflater inflater);
    }

    void show();

    void dismiss();

    void autoDismiss(long delayMillis);

    void setBackKeyDismiss(boolean isBackKeyDismiss);

    void setGuideViewBuilder(GuideViewBuilder builder);

    void setLifeCallback(LifeCallback callback);

    void setAchorView(View anchor);

    interface Interceptor2 {
        boolean shouldIntercept(String key);
    }

    void setIntercept(Interceptor2 interceptor);
}
