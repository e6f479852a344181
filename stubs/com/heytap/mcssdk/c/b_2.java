// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): the registration callback to
// subclass, under the short name that the app's push code uses.
package com.heytap.mcssdk.c;

import com.heytap.mcssdk.callback.PushAdapter;

public abstract class b_2 extends PushAdapter {
}
