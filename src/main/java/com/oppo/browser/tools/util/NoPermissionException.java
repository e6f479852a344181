/*
 * Checked exception for a missing permission; the String constructor builds "Missing permission:
 * <name>" with US locale.
 */
package com.oppo.browser.tools.util;

import java.util.Locale;

public class NoPermissionException extends Exception {
    public NoPermissionException() {

    }

    public NoPermissionException(String permission) {
        super(String.format(Locale.US, "Missing permission: %s", permission));
    }
    public NoPermissionException(Throwable tr) {
        super(tr);
    }
}
