/*
 * Queues broadcast lines and shows them one at a time on a main-looper handler. addMessage drops a
 * repeated only_key, fills the desc template and starts a cycle when none is running. The showNext
 * runnable shows the head of the queue and reposts itself after SHOW_TIME, until the queue is
 * empty. onDestroy drops the pending post and the queued text.
 */
package com.yy.mobile.ui.turntable.v2.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.yy.mobile.util.SafeDispatchHandler;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * One line over the wheel that shows the winners' broadcasts in turn, each for a few seconds. A
 * broadcast's desc is filled the way the turntable marquee fills it ([num], [name],
 * [short_chId]); a broadcast whose only_key came before is dropped.
 */
public class TurntableBroadCastTextView extends TextView {
    private static final long SHOW_TIME = 3000;
    private static final int NAME_MAX = 12;

    private final LinkedList<String> messages = new LinkedList<>();
    private final Set<String> seenKeys = new HashSet<>();
    private final SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * True while a showNext repost is pending, so addMessage starts a new cycle only when the last
     * one has ended.
     */
    private boolean showing;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            String next = messages.poll();
            // When the queue is empty no repost is made and the text is cleared, so the next
            // addMessage shows its line at once.
            showing = next != null;
            if (next != null) {
                setText(next);
                handler.postDelayed(this, SHOW_TIME);
            } else {
                setText("");
            }
        }
    };

    public TurntableBroadCastTextView(Context context) {
        super(context);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(Color.WHITE);
        setTextSize(12);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setAreaHeight(int height) {
        setHeight(height);
    }

    public void addMessage(Map<String, String> map) {
        // The key is recorded before desc is checked, so a map with an empty desc still blocks its
        // key. A missing only_key becomes the string "null", so only the first map without a key
        // gets through.
        if (map == null || !seenKeys.add(String.valueOf(map.get("only_key")))) {
            return;
        }
        String desc = map.get("desc");
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        String name = map.get("name") == null ? "" : map.get("name");
        // Names of 12 characters or more are cut: a 15-character name becomes its first 12 plus
        // "...", and a 12-character name also gets the "...".
        if (name.length() >= NAME_MAX) {
            name = name.substring(0, NAME_MAX) + "...";
        }
        // A missing red_num or ch_id is written as "null" by String.valueOf.
        String text = desc.replace("[num]", String.valueOf(map.get("red_num")))
                .replace("[name]", name)
                .replace("[short_chId]", String.valueOf(map.get("ch_id")));
        messages.add(text);
        // The first message shows at once; a second one added meanwhile shows 3000 ms later, when
        // showNext runs again.
        if (!showing) {
            showNext.run();
        }
    }

    public void onDestroy() {
        // seenKeys is kept, so keys seen before destroy are still dropped afterwards.
        handler.removeCallbacksAndMessages(null);
        messages.clear();
        showing = false;
    }
}
