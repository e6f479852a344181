/*
 * Item animator whose W override sets the view's alpha to 0.5 and whose a override passes the
 * animator through to the superclass unchanged.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.utils.animator.DefaultItemAnimator;

public class InsertRecVideoAnimator extends DefaultItemAnimator {

    @Override
    protected void W(final View view) {
        view.setAlpha(.5f);
    }

    @Override
    protected ViewPropertyAnimator a(final ViewPropertyAnimator animator) {
        return super.a(animator);
    }
}
