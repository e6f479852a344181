// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): the app message under the name
// that the app's push service takes it by.
package com.heytap.mcssdk.d;

import com.heytap.mcssdk.mode.AppMessage;

public class a_2 extends AppMessage {
}
