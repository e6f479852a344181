/*
 * Keeps a TurnTableAccess alive for this activity's lifetime, creating and initialising it in
 * onCreate and releasing it in onDestroy, and sets TurnTableState.attached to true while the
 * activity exists.
 */
package com.yy.mobile.ui.turntable;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class TurnTableAttachedActivity extends FragmentActivity {

    private TurnTableAccess turnTableAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        turnTableAccess = new TurnTableAccess();
        turnTableAccess.init(this);
        TurnTableState.attached = true;
    }

    @Override
    protected void onDestroy() {
        turnTableAccess.onDestroy();
        super.onDestroy();
        // The flag is cleared only after super.onDestroy returns, so it still reads true during
        // the superclass teardown.
        TurnTableState.attached = false;
    }
}
