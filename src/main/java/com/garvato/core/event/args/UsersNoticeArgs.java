/*
 * Immutable argument object wrapping a non-null list of user ids. The list is kept by reference
 * and returned unchanged.
 */
package com.garvato.core.event.args;

import androidx.annotation.NonNull;

import com.yy.mobile.model.ActionResult;

import java.util.List;

public class UsersNoticeArgs implements ActionResult<Void> {

    private final List<Long> users;

    public UsersNoticeArgs(@NonNull List<Long> users) {
        this.users = users;
    }

    public List<Long> getUsers() {
        return users;
    }
}
