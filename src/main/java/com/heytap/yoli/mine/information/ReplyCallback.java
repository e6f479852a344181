/*
 * Click hooks for reply rows; each one is an empty default, so a subclass overrides only the
 * events it needs.
 */
package com.heytap.yoli.mine.information;

import android.view.View;

public class ReplyCallback {
    public void onReplyContentClick(int i, String title) {
    }

    public void onContainerClick(View view, String docId) {
    }

    public void onReplyNewsClick(int position, View view, String docId, String source) {

    }
}
