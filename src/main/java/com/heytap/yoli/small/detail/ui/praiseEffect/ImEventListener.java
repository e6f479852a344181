package com.heytap.yoli.small.detail.ui.praiseEffect;

/**
 * Callbacks of a confirm prompt with a "don't mention again" check box, as SmallVideoPage
 * receives them and hands them on to its PageListener.
 */
public interface ImEventListener {
    void onCheckCancel(boolean isChecked);

    void onCheckDismiss();

    void onUserCheckAction(boolean isChecked, boolean outClicked);

    void onNoMentionCheckedChange(boolean isChecked);
}
