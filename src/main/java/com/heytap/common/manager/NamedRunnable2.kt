/*
 * Runs a subclass's execute() on a thread renamed to a Locale.US-formatted name, and restores the
 * thread's previous name afterwards, even when execute throws.
 */
package com.heytap.common.manager

import java.util.Locale

internal abstract class NamedRunnable2(format: String, vararg args: Any?) : Runnable {
    protected val name = format(format, *args)

    override fun run() {
        val oldName = Thread.currentThread().name
        Thread.currentThread().name = name
        try {
            execute()
        } finally {
            // Executor threads run later tasks too, so the old name must come back.
            Thread.currentThread().name = oldName
        }
    }

    @Suppress("SameParameterValue")
    private fun format(format: String, vararg args: Any?) = String.format(Locale.US, format, *args)

    protected abstract fun execute()
}
