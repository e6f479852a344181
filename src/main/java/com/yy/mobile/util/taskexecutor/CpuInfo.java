/*
 * Counts the CPU cores by listing the entries named cpu followed by digits under the system CPU
 * directory. The result is cached in memory and in CommonPref, so later calls and later runs skip
 * the scan. A failure or a count below one yields 1.
 */
package com.yy.mobile.util.taskexecutor;

import android.util.Log;

import com.yy.mobile.util.pref.CommonPref;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * <p> 获取硬件信息
 *
 */
public class CpuInfo {

    private static final String CPU_DIR_PATH = "/sys/devices/system/cpu/";

    private static int cpuCoreCount = 1;
    private static boolean cpuCountCached = false;

    public static int getCpuCoreCount() {
        if (cpuCountCached) {
            return cpuCoreCount;
        }
        // A stored value of -1 or 0 falls through to a fresh scan; for example cpu0 to cpu7 give
        // 8, while entries such as cpufreq or cpuidle do not match the pattern.
        cpuCoreCount = CommonPref.getInstance().getInt("CpuCoreCount", -1);
        if (cpuCoreCount > 0) {
            cpuCountCached = true;
            return cpuCoreCount;
        }
        try {
            CpuDirFilter filter = new CpuDirFilter();
            File dir = new File(CPU_DIR_PATH);
            cpuCoreCount = dir.listFiles(filter).length;
            CommonPref.getInstance().putInt("CpuCoreCount", cpuCoreCount);
        } catch (Throwable t) {
            Log.e("HardwareUtil","Empty Catch on getCpuCoreCount",t);
        }
        // Reached with 0 when the listing threw or matched nothing, so callers always get at least
        // one core.
        if (cpuCoreCount < 1) {
            cpuCoreCount = 1;
        }
        cpuCountCached = true;
        return cpuCoreCount;
    }

    private final static class CpuDirFilter implements FileFilter {
        @Override
        public boolean accept(File pathname) {
            try {
                Pattern cpuPattern = Pattern.compile("cpu[0-9]+");
                if (cpuPattern.matcher(pathname.getName()).matches()) {
                    return true;
                }
            } catch (Throwable t) {
                Log.e("HardwareUtil","Empty Catch on accept",t);
            }
            return false;
        }
    }
}
