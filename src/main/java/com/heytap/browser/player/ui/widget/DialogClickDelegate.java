/*
 * Wraps a caller's listener so that any button click first hides the dialog and then forwards to
 * that listener. The listener is dropped after the first click, so later clicks only hide the
 * dialog.
 */
package com.heytap.browser.player.ui.widget;

public class DialogClickDelegate implements DialogView.DialogClickListener {

    private DialogView dialogView;

    private DialogView.DialogClickListener realListener;

    public DialogClickDelegate(DialogView dialogView) {
        this(dialogView, null);
    }

    public DialogClickDelegate(DialogView dialogView, DialogView.DialogClickListener listener) {
        this.dialogView = dialogView;
        this.realListener = listener;
    }

    public void setRealListener(DialogView.DialogClickListener listener) {
        this.realListener = listener;
    }

    @Override
    public void onPositiveClick() {
        hide();
        if (realListener != null) {
            realListener.onPositiveClick();
        }
        // Cleared after forwarding, so each listener is notified at most once.
        realListener = null;
    }

    @Override
    public void onNegativeClick() {
        hide();
        if (realListener != null) {
            realListener.onNegativeClick();
        }
        realListener = null;
    }

    private void hide() {
        dialogView.hide();
    }
}
