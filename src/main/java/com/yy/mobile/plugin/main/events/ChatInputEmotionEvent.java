/*
 * Carries two boolean flags, one for the chat input and one for emotions, and offers two
 * constructors to build it.
 */
package com.yy.mobile.plugin.main.events;

public final class ChatInputEmotionEvent {
    private final boolean showChatInput;
    private final boolean showEmotion;

    /**
     * In the single-argument form showEmotion is fixed to false, so new
     * ChatInputEmotionEvent(true) holds the same values as the two-argument call with (true,
     * false).
     */
    public ChatInputEmotionEvent(boolean showChatInput){
        this.showChatInput = showChatInput;
        this.showEmotion = false;
    }

    public ChatInputEmotionEvent(boolean showChatInput, boolean showEmotion){
        this.showChatInput = showChatInput;
        this.showEmotion = showEmotion;
    }

    public boolean getShowChatInput() {
        return showChatInput;
    }

    public boolean getShowEmotion() {
        return showEmotion;
    }
}
