package com.yy.mobile.ui.common;

import android.view.View;

/**
 * A status fragment (error, empty page) that hands its reload tap to the listener its host sets.
 */
public interface LoadListenerFragment {

    void setListener(View.OnClickListener listener);
}
