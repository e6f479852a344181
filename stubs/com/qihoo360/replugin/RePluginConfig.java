// Stand-in for RePlugin (com.qihoo360.replugin, the plug-in host framework): the framework's settings.
package com.qihoo360.replugin;

public final class RePluginConfig {
    private boolean verifySign;
    private boolean useHostClassIfNotFound;
    private boolean printDetailLog;
    private RePluginCallbacks callbacks;
    private RePluginEventCallbacks eventCallbacks;

    /**
     * Setters here store values at any time; RePlugin's config refuses changes once the framework
     * is attached.
     */
    public RePluginConfig setVerifySign(boolean verifySign) {
        this.verifySign = verifySign;
        return this;
    }

    public boolean getVerifySign() {
        return verifySign;
    }

    public RePluginConfig setUseHostClassIfNotFound(boolean use) {
        this.useHostClassIfNotFound = use;
        return this;
    }

    public boolean isUseHostClassIfNotFound() {
        return useHostClassIfNotFound;
    }

    public RePluginConfig setPrintDetailLog(boolean printDetailLog) {
        this.printDetailLog = printDetailLog;
        return this;
    }

    public boolean isPrintDetailLog() {
        return printDetailLog;
    }

    public RePluginConfig setCallbacks(RePluginCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public RePluginCallbacks getCallbacks() {
        return callbacks;
    }

    public RePluginConfig setEventCallbacks(RePluginEventCallbacks eventCallbacks) {
        this.eventCallbacks = eventCallbacks;
        return this;
    }

    public RePluginEventCallbacks getEventCallbacks() {
        return eventCallbacks;
    }
}
