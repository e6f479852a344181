/*
 * Extends TaskChannelMessage with a text string and an optional custom view plus layout
 * parameters, and can be copied through its constructor.
 */
package com.yy.mobile.ui.noble;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.ui.startask.TaskChannelMessage;

public class NobleShoutingMessage extends TaskChannelMessage {
    /**
     * Gson reads this from the JSON key "Msg".
     */
    @SerializedName("Msg")
    public String msg;

    public View customView;
    public ViewGroup.LayoutParams customParams;

    public NobleShoutingMessage() {
        super();
    }

    public NobleShoutingMessage(NobleShoutingMessage baseMessage) {
        super(baseMessage);
        this.msg = baseMessage.msg;

        // Only references are copied, so the copy and the source share one View and one
        // LayoutParams object.
        this.customView = baseMessage.customView;
        this.customParams = baseMessage.customParams;
    }
}
