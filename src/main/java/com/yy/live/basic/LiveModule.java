package com.yy.live.basic;

/**
 * A module of a live component as the module managers hold it: ModuleFactory2 creates it by class
 * name, and the managers drive it through the ELModule lifecycle. ELBasicModule is its base
 * implementation.
 */
public abstract class LiveModule extends ELModule {
}
