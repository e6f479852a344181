/*
 * Core service contract whose single method asks for noble seat information for one user.
 */
package com.yy.mobile.ui.nobleSeat.core;

import com.garvato.core.CoreService;

public interface NobleSeatCore extends CoreService {

    void queryNobleSeatInfo(long uid);
}
