/*
 * Callback for a tap on an album item, with the tapped view and its position.
 */
package com.duowan.qa.ybug.ui.album.impl;

import android.view.View;

public interface AlbumItemClickListener {
    void onItemClick(View view, int position);
}
