/*
 * Adds nothing beyond the two load methods of AdEntityLoaderApi.
 */
package com.ixtavio.acs.base.core.loader;

public interface AdLoaderApi extends AdEntityLoaderApi {
}
