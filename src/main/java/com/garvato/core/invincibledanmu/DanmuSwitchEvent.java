/*
 * Carries an on/off flag; InvincibleDanmuCoreImpl posts it with true.
 */
package com.garvato.core.invincibledanmu;

public class DanmuSwitchEvent {

    public boolean isOpen = false;

    public DanmuSwitchEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
