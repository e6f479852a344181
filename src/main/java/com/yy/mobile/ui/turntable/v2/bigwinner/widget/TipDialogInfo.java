/*
 * Fills the title-and-ok dialog layout with a title, a message and a button label, and wires the
 * button to a given Runnable.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvato.baseapi.R;
import com.yy.mobile.ui.utils.dialog.DialogLayout;

/**
 * A tip of the big-winner game: a title, a message and one button that runs the given action.
 */
public class TipDialogInfo implements DialogLayout {

    private final CharSequence title;
    private final CharSequence message;
    private final CharSequence buttonText;
    private final Runnable onButton;

    public TipDialogInfo(CharSequence title, CharSequence message, CharSequence buttonText, Runnable onButton) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.onButton = onButton;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_title_ok_dialog;
    }

    @Override
    public void init(Dialog dialog) {
        Window window = dialog.getWindow();
        // The content view must be set before the lookups below, since they search the window's
        // views.
        window.setContentView(getLayoutResId());
        ((TextView) window.findViewById(R.id.message)).setText(title);
        ((TextView) window.findViewById(R.id.message_content)).setText(message);
        TextView button = (TextView) window.findViewById(R.id.btn_ok);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only runs onButton. Nothing here dismisses the dialog, and a null
                // onButton leaves the button doing nothing.
                if (onButton != null) {
                    onButton.run();
                }
            }
        });
    }
}
