package com.yy.mobile.share;

/**
 * Set on a ShareRequest for the share dialog's copy-link entry. No caller in the app implements
 * or calls it yet.
 */
public interface BaseCopyClickListener {
}
