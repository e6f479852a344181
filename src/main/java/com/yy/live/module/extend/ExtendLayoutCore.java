package com.yy.live.module.extend;

import com.garvato.core.CoreService;

/**
 * Core service that lets other code show or hide the extend layout.
 */
public interface ExtendLayoutCore extends CoreService {

    /**
     * toggle extend_layout visible or not
     */
    void toggleExtendLayout(boolean enabled);

}
