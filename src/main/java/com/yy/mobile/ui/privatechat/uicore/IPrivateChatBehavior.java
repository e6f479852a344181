package com.yy.mobile.ui.privatechat.uicore;

import androidx.fragment.app.DialogFragment;

/**
 * A private chat panel that can hand out a new instance of itself to show.
 */
public interface IPrivateChatBehavior {
    DialogFragment getComponent();
}
