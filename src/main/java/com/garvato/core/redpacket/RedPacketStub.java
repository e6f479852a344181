/*
 * Empty public class with no fields, methods or declared constructor.
 */
package com.garvato.core.redpacket;

public class RedPacketStub {
}
