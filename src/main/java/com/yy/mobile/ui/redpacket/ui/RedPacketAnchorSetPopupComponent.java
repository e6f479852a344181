package com.yy.mobile.ui.redpacket.ui;

/**
 * The anchor's red packet set-up (RedPacketController.showSet with user type 2): the same amount
 * and password form as the user's, fed by the same preset replies through releasePreInfo.
 */
public class RedPacketAnchorSetPopupComponent extends RedPacketUserSetPopupComponent {
}
