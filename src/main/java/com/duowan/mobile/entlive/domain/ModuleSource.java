/*
 * Interface with no methods, used as the return type of ModuleSourceProvider.getSource.
 */
package com.duowan.mobile.entlive.domain;

public interface ModuleSource {
}
