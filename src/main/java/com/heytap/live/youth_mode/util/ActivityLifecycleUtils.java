package com.heytap.live.youth_mode.util;

import com.heytap.yoli.youth_mode.toast.LifecycleUtils;

/**
 * The live module's name for the youth-mode lifecycle check; the check itself is LifecycleUtils'.
 */
public class ActivityLifecycleUtils extends LifecycleUtils {
}
