package com.heytap.longvideo.common.binding.command;

/**
 * An action without arguments that a {@link BindingCommand} runs.
 */
public interface BindingAction {
    void call();
}
