package com.yy.live.basic.module.event;

/**
 * Sent on the plug-in bus to the modules it targets: ELModulesManager tells each one that it is no longer visible.
 */
public class ModuleInvisibleEvent extends BaseModuleEvent {
}
