// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): the older name of the service that receives push messages.
package com.heytap.mcssdk;

public class PushService extends AppPushService {
}
