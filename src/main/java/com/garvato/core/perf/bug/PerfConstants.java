/*
 * Holds the string keys for performance types and tracking settings.
 */
package com.garvato.core.perf.bug;

public class PerfConstants {
  public static class PerfTypes {
    //perf type
    public static final String cpuType = "cpu";
    public static final String memoryType = "memory";
    public static final String threadType = "thread";
    public static final String flowType = "flow";
  }

  /**
   * A non-static inner class; its constants are still read statically without any instance.
   */
  public class TrackKeys {
    public static final String trackDuration = "TrackDuration";
    public static final String trackSwitch = "switch";

    public static final String trackItems = "TrackItems";
  }
}
