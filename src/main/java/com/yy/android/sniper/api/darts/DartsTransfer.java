package com.yy.android.sniper.api.darts;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of implementations that want onDartsCreated once, after DartsLauncher first makes them.
 */
public abstract class DartsTransfer {

    /** Set once onDartsCreated has been called. */
    public final AtomicBoolean state = new AtomicBoolean(false);

    public void onDartsCreated() {
    }
}
