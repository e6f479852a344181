/*
 * Memberless service interface extending CoreService; NobleCoreImpl is registered against it as
 * its dependent type.
 */
package com.yy.live.module.noble.core;

import com.garvato.core.CoreService;

public interface NobleCore extends CoreService {
}
