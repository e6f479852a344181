package com.heytap.accountsdk.net.security;

public final class R {
  private R() {}
}
