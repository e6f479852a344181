/*
 * Settings holder whose setters each return this, so calls can be chained. Defaults are isolated
 * download on, automatic APK deletion on and maxCount 2; key, secret, basePkg and saveDir stay
 * null until set.
 */
package com.fenrenia.oaps.api.download;

public class DownloadConfig {
    /**
     * DownloadResponseHandler builds fresh configs for sync and query and sets this from its own
     * flag, not from a caller's config.
     */
    private boolean isolatedDownload = true;
    private String key;
    private String secret;
    private String basePkg;
    private boolean autoDelApk = true;
    /**
     * No bounds check; any int, including zero or a negative number, is stored as given.
     */
    private int maxCount = 2;
    private String saveDir = null;

    public DownloadConfig setIsolatedDownload(boolean isolatedDownload) {
        this.isolatedDownload = isolatedDownload;
        return this;
    }

    public boolean isDownloadIsolated() {
        return isolatedDownload;
    }

    public String getKey() {
        return key;
    }

    public DownloadConfig setKey(String key) {
        this.key = key;
        return this;
    }

    public String getSecret() {
        return secret;
    }

    public DownloadConfig setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public String getBasePkg() {
        return basePkg;
    }

    public DownloadConfig setBasePkg(String basePkg) {
        this.basePkg = basePkg;
        return this;
    }

    public boolean isAutoDelApk() {
        return autoDelApk;
    }

    public DownloadConfig setAutoDelApk(boolean autoDelApk) {
        this.autoDelApk = autoDelApk;
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public DownloadConfig setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public DownloadConfig setSaveDir(String saveDir) {
        this.saveDir = saveDir;
        return this;
    }
}
