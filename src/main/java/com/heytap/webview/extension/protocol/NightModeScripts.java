/*
 * Holds constant strings: a theme name, and javascript: URLs that call the page's applyNightMode
 * or removeNightMode only when the page defines it.
 */
package com.heytap.webview.extension.protocol;

public interface NightModeScripts {
    interface ThemeNames {
        String themeName = "HeytapTheme";
    }

    interface NightModeJs {
        String applyNightModeScript = "javascript:if(window.applyNightMode){window.applyNightMode();}";
        String removeNightModeScript = "javascript:if(window.removeNightMode){window.removeNightMode();}";
    }
}
