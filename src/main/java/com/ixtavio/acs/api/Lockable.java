/*
 * Lock contract with try, acquire and release, implemented by FileLocker.
 */
package com.ixtavio.acs.api;

public interface Lockable {
    boolean tryLock();

    boolean lock();

    void release();
}
