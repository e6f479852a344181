package com.yy.mobile.ui;

import android.app.Activity;

/**
 * The core that holds the live room's current activity; LiveTemplateActivityCoreImpl serves it.
 */
public interface ActivityCore {
    /** The held activity, or null when none is held. */
    Activity getActivity();
}
