/*
 * Keeps a process-wide map from a host name to those resolved addresses whose own host name
 * matches it, ignoring case.
 */
package com.heytap.heytapplayer.utils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DNSCache {
   private static Map<String, List<InetAddress>> domainAddresses = new HashMap<>();

   public static void clear() {
      domainAddresses.clear();
   }

   public static void update(String host, List<InetAddress> addresses) {
      List<InetAddress> inetAddresses = new ArrayList<>();

      for (InetAddress address : addresses) {
         if (address.getHostName().compareToIgnoreCase(host) == 0) {
            inetAddresses.add(address);
         }
      }

      // An update with no matching address leaves any earlier entry for the host in place.
      if (!inetAddresses.isEmpty()) {
         domainAddresses.put(host, inetAddresses);
      }

   }

   public static List<InetAddress> getAddressesByHost(String host) {
      // Returns null for a host never stored; the lookup uses the exact key, unlike the
      // case-insensitive filter in update.
      return domainAddresses.containsKey(host) ? domainAddresses.get(host) : null;
   }
}
