/*
 * Builds the whole panel once, in the constructor. A GridLayout of COLUMNS columns gets one key
 * per smile code, then a send key, and the grid is appended to the given layout. Each key's label
 * is the code run through parseSpannable, and its click writes the raw code into the input.
 * getVisibility and setVisibility only forward to the layout.
 */
package com.yy.mobile.ui.widget.emoticons;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.yy.mobile.richtext.RichTextEngine;

/**
 * The emoticon panel under a chat input: one key for each smile code of RichTextEngine, which puts
 * the code into the input at the cursor, and a send key that hands the input's text to the
 * EmoticonSendListener. The panel is the given layout; its visibility is the panel's.
 */
public class EmoticonsView {

    /**
     * Keys per grid row; with 20 codes the rows hold 8, 8 and 4 keys, and the send key takes the
     * fifth cell of the third row.
     */
    private static final int COLUMNS = 8;

    private final View layout;
    private IMomoEmotionListener momoEmotionListener;

    public interface EmoticonSendListener {
        void sendMessageFromEmoticon(String message);
    }

    public interface IMomoEmotionListener {
        void onIMomoEmotionClick(String message);
    }

    public EmoticonsView(Context context, View layout, final EmoticonSendListener sendListener, final EditText input) {
        this.layout = layout;
        // A layout that is not a ViewGroup gets no grid, and the object then only forwards
        // visibility.
        if (!(layout instanceof ViewGroup)) {
            return;
        }
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        for (final String code : RichTextEngine.getInstance().getAllSmileCodes()) {
            TextView key = new TextView(context);
            SpannableString shown = new SpannableString(code);
            // parseSpannable works on the SpannableString in place, and its return value is not
            // used, so the key shows the spanned copy of the code.
            RichTextEngine.getInstance().parseSpannable(context, shown, Integer.MAX_VALUE);
            key.setText(shown);
            key.setTextSize(24);
            key.setPadding(12, 12, 12, 12);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (input != null) {
                        // getSelectionStart and getSelectionEnd return -1 when the input has no
                        // selection. Clamping to 0 then puts the code at the start of the text.
                        int start = Math.max(input.getSelectionStart(), 0);
                        int end = Math.max(input.getSelectionEnd(), 0);
                        // A selection made backwards can have start after end, so the two are
                        // ordered first. With start 5 and end 2, characters 2 to 5 are replaced by
                        // the code.
                        input.getText().replace(Math.min(start, end), Math.max(start, end), code);
                    }
                }
            });
            grid.addView(key);
        }
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendListener != null) {
                    // Sends the whole text as it stands and does not clear the input; with no
                    // input the listener gets an empty string.
                    sendListener.sendMessageFromEmoticon(input == null ? "" : input.getText().toString());
                }
            }
        });
        // Added after every smile key, so it takes the cell after the last one.
        grid.addView(send);
        ((ViewGroup) layout).addView(grid);
    }

    public void setIMomoEmotionListener(IMomoEmotionListener listener) {
        momoEmotionListener = listener;
    }

    public int getVisibility() {
        return layout == null ? View.GONE : layout.getVisibility();
    }

    public void setVisibility(int visibility) {
        if (layout != null) {
            layout.setVisibility(visibility);
        }
    }
}
