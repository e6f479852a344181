package com.yy.live.basic.module.event;

/**
 * Sent on the plug-in bus to the modules it targets: ELModulesManager tells each one that its view is gone.
 */
public class ModuleGoneEvent extends BaseModuleEvent {
}
