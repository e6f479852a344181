/*
 * Supplies BlockCanary's settings by overriding its context hooks with fixed values. A main-thread
 * stall of 1000 ms is the block threshold, and the same value is used as the dump interval.
 * Notifications are shown even while a debugger is attached. Logs are kept under "/blockcanary/"
 * and are neither zipped nor uploaded. Blocks matched by the "org.chromium" whitelist entry have
 * their files deleted.
 */
package com.heytap.yoli;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class BlockCanaryConfig extends BlockCanaryContext {

    @Override
    public int provideBlockThreshold() {
        return 1000;
    }

    @Override
    public int provideDumpInterval() {
        // Delegates so both return the same value, 1000; changing provideBlockThreshold changes this one too.
        return provideBlockThreshold();
    }

    @Override
    public int provideMonitorDuration() {
        return -1;
    }


    @Override
    public boolean stopWhenDebugging() {
        return false;
    }

    @Override
    public boolean displayNotification() {
        return true;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return true;
    }

    @Override
    public List<String> providePackages() {
        // Returns null rather than a list of package prefixes.
        return null;
    }

    @Override
    public String provideQualifier() {
        return "unknown";
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }

    /**
     * Returning false reports that no archive was produced from the given files.
     */
    @Override
    public boolean zip(File[] files, File file) {
        return false;
    }

    @Override
    public void upload(File file) {
        // Every call throws; nothing in this class handles upload.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBlock(Context context, com.github.moduth.blockcanary.internal.BlockInfo blockCanaryContext) {

    }

    /**
     * Builds a new one-entry list on each call. Because deleteFilesInWhiteList returns true, block
     * logs matched by this entry are deleted instead of kept.
     */
    @Override
    public List<String> provideWhiteList() {
        LinkedList<String> whiteList = new LinkedList<>();
        whiteList.add("org.chromium");
        return whiteList;
    }

    @Override
    public String provideNetworkType() {
        return "unknown";
    }

    @Override
    public String provideUid() {
        return "uid";
    }
}
