package com.garvato.core.live.gson;

/**
 * A channel anchor's info, parsed from the "data" object of the anchor info reply; blank when the
 * reply had none or failed.
 */
public class AnchorInfo extends LiveInfo {
}
