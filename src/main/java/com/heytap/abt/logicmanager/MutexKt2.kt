/*
 * Runs a block while holding a coroutine Mutex. It suspends until the lock is free and releases it
 * in finally, even when the block throws.
 */
package com.heytap.abt.logicmanager

import kotlinx.coroutines.sync.Mutex

suspend inline fun <T> Mutex.withLock(function: () -> T): T {
    this.lock()
    try {
        return function()
    } finally {
        this.unlock()
    }
}

private suspend inline fun lockAndRun(mutex: Mutex, function: () -> Any?): Any? {
    mutex.lock()
    try {
        return function()
    } finally {
        mutex.unlock()
    }
}
