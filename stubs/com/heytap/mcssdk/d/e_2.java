// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): a statistics event about a
// push message, under the short name that the app's push code uses.
package com.heytap.mcssdk.d;

import com.heytap.mcssdk.mode.MessageStat;

public class e_2 extends MessageStat {
}
