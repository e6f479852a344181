package com.heytap.longvideo.common.binding.command;

/**
 * An action that takes the value a view hands to a {@link BindingCommand}.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
