package com.garvato.core.gift;

/**
 * Unlock level of a VR gift; a new VRGiftConfigItem starts at level1.
 */
public enum VRLockLevel {
    level1
}
