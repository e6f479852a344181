package com.duowan.mobile.entlive.events;

/**
 * Posted to show the bind-phone dialog.
 */
public class ShowBindPhoneDialogEventArgs {
}
