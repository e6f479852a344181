/*
 * Pluggable logger with one tag-and-message method per severity, plus an error overload that also
 * takes a Throwable.
 */
package com.yy.abtest;

public interface Logger2 {

    public void verbose(String tag, String message);

    public void debug(String tag, String message);

    public void info(String tag, String message);

    public void warn(String tag, String message);

    public void error(String tag, String message);

    public void error(String tag, String message, Throwable t);

}
