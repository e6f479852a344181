package com.yy.mobile.ui;

import android.app.Activity;

import com.garvato.core.CoreService;

/**
 * The core that holds the live template's current activity; null when none is shown.
 */
public interface ActivityCore extends CoreService {
    Activity getActivity();
}
