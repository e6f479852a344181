package com.privevik;

import android.view.View;

/**
 * The paged list's footer: a tap asks for the next page.
 */
public class FooterClickListener implements View.OnClickListener {
    public final LoadMoreController controller;

    public FooterClickListener(LoadMoreController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.loadMore();
    }
}
