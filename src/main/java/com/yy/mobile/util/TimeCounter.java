package com.yy.mobile.util;

import android.os.SystemClock;
import android.util.Printer;

/**
 * Measures the time of named steps: start() sets the origin, each split(label) prints the time
 * since the previous split and since start through the printer given to setLogPrinter.
 */
public class TimeCounter {
    private final String name;
    private Printer printer;
    private long startTime;
    private long lastTime;

    public TimeCounter(String name) {
        this.name = name;
    }

    public void setLogPrinter(Printer printer) {
        this.printer = printer;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        lastTime = startTime;
    }

    public void split(String label) {
        long now = SystemClock.elapsedRealtime();
        if (printer != null) {
            printer.println(name + " " + label + ": +" + (now - lastTime) + " ms, total " + (now - startTime) + " ms");
        }
        lastTime = now;
    }
}
