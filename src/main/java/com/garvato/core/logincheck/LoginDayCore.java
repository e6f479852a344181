/*
 * Declares a single call that requests the user's login-day data.
 */
package com.garvato.core.logincheck;

public interface LoginDayCore {

    public void requestLoginDay();
}
