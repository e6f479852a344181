/*
 * Media event whose event code is read after the inherited state fields.
 */
package com.norletix.video;

import com.bratevik.base.SidStateInfo;

public class MediaEvent extends SidStateInfo {
  public int eventCode;

  public int eventType() {
    return eventCode;
  }

  @Override
  public void unmarshall(byte[] data) {
    super.unmarshall(data);
    // The code comes after the fields read by the superclass, so this order must match the
    // sender's layout.
    eventCode = popInt();
  }
}
