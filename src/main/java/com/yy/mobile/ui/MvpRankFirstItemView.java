package com.yy.mobile.ui;

import android.os.Handler;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the plug-in's base screens (DialogBaseActivity, BasePluginEntLiveActivity) offer: the
 * dialog chain, a main-thread handler and how the screen behaves when the account is kicked off.
 */
public interface MvpRankFirstItemView {

    /**
     * Whether the union SDK has been set up in this process; a screen created while it is false
     * restarts the SDK first.
     */
    AtomicBoolean sdkInitStatus = new AtomicBoolean(true);

    DialogLinkManager getDialogLinkManager();

    boolean needAutoFinishWhenKickedOff();

    boolean needBackToMainWhenKickedOff();

    boolean isBindingYYAccount();

    Handler getHandler();
}
