package com.bratevik.base;

/**
 * Base of the state records that the SDK reports about a channel (media events, mic info): a
 * Marshallable whose subclasses pop their fields in unmarshall after calling super.
 */
public class SidStateInfo extends Marshallable {
}
