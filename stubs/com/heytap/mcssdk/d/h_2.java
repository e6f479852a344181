// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): the pass-through data message
// under the name that the app's push service takes it by.
package com.heytap.mcssdk.d;

import com.heytap.mcssdk.mode.SptDataMessage;

public class h_2 extends SptDataMessage {
}
