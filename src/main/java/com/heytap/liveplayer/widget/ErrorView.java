/*
 * A DialogView set up for player errors: each show method sets the title, the two button labels
 * and the click listener, then shows the dialog, and hide drops the listener so a hidden dialog
 * keeps no callback.
 */
package com.heytap.liveplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.browser.player.ui.widget.DialogView;

public class ErrorView extends DialogView {

    public ErrorView(Context context) {
        super(context);
        init();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    /**
     * Shows only the negative button, because the positive label is set to null and actionText
     * goes to the negative slot.
     */
    public void showNegativeConfirm(String message, String actionText,
                                    DialogClickListener clickListener) {
        setTitle(message);
        setNegativeText(actionText);
        setPositiveText(null);
        setClickListener(clickListener);

        show();
    }

    public void showPositiveConfirm(String message, String actionText,
                                    DialogClickListener clickListener) {
        setTitle(message);
        setPositiveText(actionText);
        setNegativeText(null);
        setClickListener(clickListener);

        show();
    }

    public void showDialog(String message, String positiveText, String negativeText,
                           DialogClickListener clickListener) {
        setTitle(message);
        setPositiveText(positiveText);
        setNegativeText(negativeText);
        setClickListener(clickListener);

        show();
    }

    @Override
    public void hide() {
        super.hide();

        // Cleared after super.hide, so the listener from the last show call is not kept once the
        // dialog is hidden.
        setClickListener(null);
    }
}
