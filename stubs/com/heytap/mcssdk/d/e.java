// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): the older statistics event,
// whose lE sets the event id.
package com.heytap.mcssdk.d;

import com.heytap.mcssdk.mode.MessageStat;

public class e extends MessageStat {
    public void lE(String eventId) {
        setEventId(eventId);
    }
}
