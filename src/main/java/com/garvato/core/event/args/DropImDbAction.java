package com.garvato.core.event.args;

import com.yy.mobile.model.Action2;

/**
 * Asks the store to drop the logged-in user's IM database (dispatched from the env setting screen).
 */
public class DropImDbAction implements Action2 {

    @Override
    public String getActionTypeName() {
        return "com.garvato.core.event.args.DropImDbAction";
    }
}
