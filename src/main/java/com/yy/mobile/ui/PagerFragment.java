package com.yy.mobile.ui;

/**
 * A page of a view pager: the pager's host tells it when it is selected, left, or scrolled into
 * place. The hooks do nothing here; pages override them.
 */
public class PagerFragment extends BaseLinkFragment {

    public void onSelected(int position) {
    }

    public void onUnSelected(int position) {
    }

    public void onPageScrollComplete(int position) {
    }
}
