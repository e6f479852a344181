/*
 * Declares an empty interface, BenchCore, with no methods for implementers to provide.
 */
package com.garvato.core.bench;

public interface BenchCore {
}
