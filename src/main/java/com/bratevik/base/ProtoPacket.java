package com.bratevik.base;

/**
 * A packet body that is read with the pop* methods after unmarshall().
 */
public class ProtoPacket extends Marshallable {
}
