/*
 * Callback type that reports a single boolean state change to its listener.
 */
package com.customer.feedback.sdk.util;

public interface ChangeListener {
    void onStateChanged(boolean state);
}
