package com.garvato.core.redpacket;

/**
 * One ad red packet that the anchor may send, parsed from the "info" list of the preset
 * response's adRPInfo; the send panel lists it by name and greys it out once sent.
 */
public class AdConfigInfo {
    public int id;
    public String name;
    public boolean enable;
}
