package com.garvato.core.httphostconfig;

/**
 * Core service that requests the HTTP host configuration.
 */
public interface HttpHostConfigCore {

    /***
     * req http 域名
     */
    void reqHttpHostConfig();
}
