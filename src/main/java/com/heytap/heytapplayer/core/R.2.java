package com.heytap.heytapplayer.core;

public final class R {

  /**
   * Contains definitions for the strings used by the application.
   */
  public static final class string {
    public static final int app_name = 2131755072;

    private string() {
    }
  }

  private R() {
  }

}
