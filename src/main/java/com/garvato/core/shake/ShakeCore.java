/*
 * Contract to switch a feature on and off, query whether it is on, and set or read its mode
 * string.
 */
package com.garvato.core.shake;

public interface ShakeCore {

    void turnShakeOn();

    void turnShakeOff();

    boolean isTurnShakeOn();

    void setShakeMode(String type);

    String getShakeMode();
}
