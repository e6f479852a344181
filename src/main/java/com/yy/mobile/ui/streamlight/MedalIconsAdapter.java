/*
 * Exposes the static 25-size noble icon lookup through the LoginManager instance method it
 * overrides.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.mobile.ui.streamlight.icon.LoginManager;

public class MedalIconsAdapter extends LoginManager {

    @Override
    public int getNobleIcon25(int nobleLevel) {
        return MedalIcons.getNobleIcon25(nobleLevel);
    }
}
