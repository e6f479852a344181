/*
 * Mutable holder for a cover URL, title, status and timestamp; reset returns every field to its
 * Java default.
 */
package com.garvato.core.mobilelive;

public class LiveDisplayState {
    public String coverUrl;
    public String title;
    public int status;
    public long timestamp;

    public void reset() {
        coverUrl = null;
        title = null;
        status = 0;
        timestamp = 0;
    }
}
