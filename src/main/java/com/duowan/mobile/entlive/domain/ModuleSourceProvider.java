/*
 * Single-method interface whose implementors return a ModuleSource on request.
 */
package com.duowan.mobile.entlive.domain;

public interface ModuleSourceProvider {
    ModuleSource getSource();
}
