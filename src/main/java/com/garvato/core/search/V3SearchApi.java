/*
 * Declares a single entry point for issuing a search by keyword and client type.
 */
package com.garvato.core.search;

public interface V3SearchApi {
    void reqV3Search(String keyword, int clientType);
}
