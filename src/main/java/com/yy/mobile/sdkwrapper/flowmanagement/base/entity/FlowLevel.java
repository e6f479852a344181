package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

/**
 * Default stream level on 4G that an experiment variant of FlowKindBase asks for.
 */
public enum FlowLevel {
    SMOOTH,
    HIGH_DEFINITION
}
