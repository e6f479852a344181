package com.garvato.core.channelofficialInfo;

/**
 * Posted when the official channel infos have been reloaded from the server.
 */
public class OfficialInfoUpdatedEvent {
}
