/*
 * Carries no data; its only member is an empty constructor.
 */
package com.garvato.core.im.event;

/**
 * 空参数
 */
public final class EmptyArgs {
    public EmptyArgs() {
    }
}
