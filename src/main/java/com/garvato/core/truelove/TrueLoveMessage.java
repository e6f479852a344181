package com.garvato.core.truelove;

import com.garvato.core.channel.ChannelMessage;

/**
 * A public-chat line about the fans group (珍爱团): a user joining or finishing a group task, or
 * the group levelling up. Its text carries "medelIcon", drawn as the group's medal.
 */
public class TrueLoveMessage extends ChannelMessage {
}
