package com.yy.mobile.share;

/**
 * Listener a ShareRequest carries for the share panel's copy entry; the tree sets and calls none
 * of its members.
 */
public interface BaseCopyClickListener {
}
