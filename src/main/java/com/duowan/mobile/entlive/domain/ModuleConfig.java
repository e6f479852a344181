/*
 * Marker interface with no methods; BindConfig's value must be a subtype of it.
 */
package com.duowan.mobile.entlive.domain;

public interface ModuleConfig {
}
