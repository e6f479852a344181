// Stand-in for the Flutter Android embedding: system UI flags of a full-screen Flutter view.
package io.flutter.plugin.platform;

import android.view.View;

public class PlatformPlugin {
    public static final int DEFAULT_SYSTEM_UI = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
}
