/*
 * Static helpers find, create and hide one DialogView per parent, keyed by the
 * player_ui_dialog_view id. showDialogView adds the view on first use and reuses it on later
 * calls. On each show it sets a new DialogClickDelegate, so a click hides the dialog before the
 * caller's listener runs.
 */
package com.heytap.browser.player.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import com.heytap.browser.player.ui.R;

public class DialogViewUtils {


    public static boolean isShowDialogView(ViewGroup parent) {
        if (parent == null) {
            return false;
        }
        // findViewById also searches descendants, so a dialog nested deeper than a direct child
        // counts too.
        DialogView dialogView = parent.findViewById(R.id.player_ui_dialog_view);
        return dialogView != null && dialogView.getVisibility() == View.VISIBLE;
    }

    public static void hideDialogView(ViewGroup parent) {
        DialogView dialogView = parent.findViewById(R.id.player_ui_dialog_view);
        if (dialogView == null) {
            return;
        }
        // Removing the listener before hiding stops a pending click from reaching the old
        // callback.
        dialogView.setClickListener(null);
        dialogView.setVisibility(View.GONE);
    }

    public static void showDialogView(ViewGroup parent,
                                      String title,
                                      String negative,
                                      String positive,
                                      DialogView.DialogClickListener listener) {
        DialogView dialogView = parent.findViewById(R.id.player_ui_dialog_view);
        if (dialogView == null) {
            // A newly created view is visible by default, so it does not need the setVisibility
            // call used in the reuse branch.
            dialogView = new DialogView(parent.getContext());
            dialogView.setId(R.id.player_ui_dialog_view);
            DialogView.DialogClickListener delegateListener = new DialogClickDelegate(dialogView, listener);
            configView(dialogView, title, negative, positive, delegateListener);
            // The dialog covers the whole parent.
            parent.addView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // A new delegate replaces the previous listener, so a reused dialog never forwards to
            // an earlier caller.
            DialogClickDelegate dialog = new DialogClickDelegate(dialogView, listener);
            configView(dialogView, title, negative, positive, dialog);
            dialogView.setVisibility(View.VISIBLE);
        }
    }

    public static void showConfirm(ViewGroup vg, String title, String ok,
                                   DialogView.DialogClickListener listener) {
        // The ok text goes to the negative button and the positive button is hidden, so tapping ok
        // calls onNegativeClick.
        showDialogView(vg, title, ok, null, listener);
    }

    private static void configView(DialogView dialogView, String title, String negative, String positive,
                                   DialogView.DialogClickListener listener) {
        dialogView.setTitle(title);
        dialogView.setNegativeText(negative);
        dialogView.setPositiveText(positive);
        dialogView.setClickListener(listener);
    }
}
