package com.heytap.uccreditlib.helper;

/**
 * Base of the server result-code holders; CreditsNetErrorUtils adds the credits service's codes.
 */
public class NetErrorUtil {
}
