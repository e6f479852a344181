/*
 * IOException subtype offering message and message-plus-cause constructors, with no fields of its
 * own.
 */
package com.oppo.oppoplayer.extension;

import java.io.IOException;

public class ExtensionNotSupportException extends IOException {

    public ExtensionNotSupportException(String message) {
        super(message);
    }

    public ExtensionNotSupportException(String message, Throwable cause) {
        super(message, cause);
    }
}
