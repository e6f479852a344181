package com.yy.mobile.ui;

import android.app.Activity;

/**
 * The core that holds the activity of the current live room page.
 */
public interface UiCore {
    /** The held activity, or null when none is held. */
    Activity getActivity();
}
