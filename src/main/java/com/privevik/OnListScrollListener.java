package com.privevik;

import android.view.ViewGroup;

/**
 * A listener that a ListenerRegistry tells when the list's last row (its footer) comes into
 * view.
 */
public interface OnListScrollListener {

    void onFooterBound(ViewGroup parent, int position);
}
