/*
 * Ent variant of the gift component controller: it leaves week-start initialisation empty and
 * otherwise passes event binding and unbinding to the parent.
 */
package com.yy.mobile.ui.streamlight;

import androidx.fragment.app.FragmentManager;

import com.yy.android.sniper.api.event.EventCompat;

class EntGiftComponentController extends GiftComponentController implements EventCompat {

    EntGiftComponentController (FragmentManager mFragmentManager) {
        super(mFragmentManager);
    }

    /**
     * Empty body, so the inherited week-start initialisation does not run for this controller.
     */
    @Override
    public void initWeekStart() {
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
    }

}
