package com.heytap.browser.tools;

import java.util.Locale;

/**
 * A Runnable that runs under a readable thread name, so thread dumps and logs show which task a
 * worker is busy with. The old name is put back when execute returns or throws.
 */
public abstract class NamedRunnable implements Runnable {
    private final String name;

    public NamedRunnable(String format, Object... args) {
        // Only formatted when arguments are given, so a plain name may hold '%' (URLs do).
        if (format == null) {
            format = "";
        }
        this.name = args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        if (name.length() > 0) {
            thread.setName(name);
        }
        try {
            execute();
        } finally {
            thread.setName(oldName);
        }
    }

    protected abstract void execute();
}
