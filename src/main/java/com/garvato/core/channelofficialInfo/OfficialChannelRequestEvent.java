package com.garvato.core.channelofficialInfo;

/**
 * Carries no data. Asks the program info card to show itself for an official channel.
 */
public class OfficialChannelRequestEvent {
}
