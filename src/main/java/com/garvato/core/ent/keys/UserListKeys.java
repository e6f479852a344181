package com.garvato.core.ent.keys;

/**
 * Marks responses that carry a user list, each entry a map keyed by Uint32 field ids.
 */
public interface UserListKeys {
}
