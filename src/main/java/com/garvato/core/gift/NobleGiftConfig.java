/*
 * Interface whose only member is the string constant NOBLE, "noble".
 */
package com.garvato.core.gift;

public interface NobleGiftConfig {

    String NOBLE = "noble";

}
