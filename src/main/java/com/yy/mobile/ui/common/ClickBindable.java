/*
 * Contract for objects that accept a single click listener to attach.
 */
package com.yy.mobile.ui.common;

import android.view.View;

public interface ClickBindable {

    void setListener(View.OnClickListener listener);
}
