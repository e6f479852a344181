// Stand-in for the long-video player SDK API (com.sh.playersdk): the host's logger, handed to the player.
package com.sh.playersdk.play;

public interface ThirdLogger {
}
