/*
 * A single callback that returns the current page name as a string.
 */
package com.heytap.statistics.dao;

@StatKeep
public interface PageNameProvider {
    String getCurrentPageName();
}
