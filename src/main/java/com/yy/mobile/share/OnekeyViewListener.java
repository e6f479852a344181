package com.yy.mobile.share;

/**
 * Set on a ShareRequest, told when the share edit page opens. No caller in the app implements or
 * calls it yet.
 */
public interface OnekeyViewListener {
}
