/*
 * Empty interface with no members, so implementing it adds no obligations.
 */
package com.privevik;

public interface CreditsPlaceholder {
}
