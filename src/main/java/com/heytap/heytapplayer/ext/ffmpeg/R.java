package com.heytap.heytapplayer.ext.ffmpeg;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int app_name = 2131755072;

    private string() {
    }
  }
}
