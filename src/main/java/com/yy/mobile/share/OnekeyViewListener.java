package com.yy.mobile.share;

/**
 * Called when the share edit page opens (ShareRequest.onekeyViewListener); the tree sets and calls
 * none of its members.
 */
public interface OnekeyViewListener {
}
