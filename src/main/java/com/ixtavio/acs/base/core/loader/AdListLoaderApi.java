/*
 * Declares the single entry point for pulling the material list.
 */
package com.ixtavio.acs.base.core.loader;

public interface AdListLoaderApi {
    /**
     * 拉取素材列表
     */
    void pullMaterialList();
}
