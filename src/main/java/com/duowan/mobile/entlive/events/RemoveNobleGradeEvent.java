package com.duowan.mobile.entlive.events;

import android.view.View;

/**
 * Posted with the noble grade view to remove.
 */
public class RemoveNobleGradeEvent {
    public final View mView;

    public RemoveNobleGradeEvent(View mView) {
        this.mView = mView;
    }
}
