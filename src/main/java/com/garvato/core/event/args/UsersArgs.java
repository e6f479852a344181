/*
 * Immutable argument object holding a non-null list of user ids, stored and returned by reference.
 */
package com.garvato.core.event.args;

import androidx.annotation.NonNull;

import com.yy.mobile.model.ActionResult;

import java.util.List;

public class UsersArgs implements ActionResult<Void> {

    private final List<Long> users;

    public UsersArgs(@NonNull List<Long> users) {
        this.users = users;
    }

    public List<Long> getUsers() {
        return users;
    }
}
