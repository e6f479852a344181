/*
 * Marker service interface for the broadcast-group core, declaring no members of its own.
 */
package com.garvato.core.broadcastgroup;

import com.garvato.core.CoreService;

public interface PComSubBcGroupCore extends CoreService {
}
