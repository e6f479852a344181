/*
 * Single-method contract that hands callers an INobleCore instance through getModule.
 */
package com.duowan.mobile.entlive.domain;

public interface ModuleProvider {
    INobleCore getModule();
}
