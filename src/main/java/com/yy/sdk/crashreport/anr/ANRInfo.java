/*
 * Builds the ReportInfo for one detected ANR by collecting an id, the activity history, a data
 * record and a list of file paths to attach. Three files are always listed. The first holds the
 * main-thread stack samples from the last ten seconds, written to crash_traces.txt in the dump
 * directory. The second holds the error state's long message, written to crash_<id>.log. The third
 * is the newest file under /data/anr whose name contains "trace". clearFiles deletes the listed
 * files once the report is no longer needed.
 */
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;

import com.yy.sdk.crashreport.ActivityHistory;
import com.yy.sdk.crashreport.INobleCore;
import com.yy.sdk.crashreport.ReportInfo;
import com.yy.sdk.crashreport.SubStateInfo;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.util.List;

public class ANRInfo extends ReportInfo {

    public static String ANRBlock = "ANRBlock";

    /**
     * Static and read by each later generateANRInfo call; true by default, so user logs are
     * attached unless turned off.
     */
    private static boolean sUploadWithUserLogs = true;

    public static void setANRUploadWithUserLog(boolean isUpload) {
        sUploadWithUserLogs = isUpload;
    }

    /**
     * The file list is built in order: the user log file if its path is non-empty, then the user
     * log list if the flag and the count check allow it, then the stack file, the error log and
     * the newest trace path. The last three paths are added even when writing failed, because
     * their helpers return the path in every case.
     */
    public static ANRInfo generateANRInfo(ActivityManager.ProcessErrorStateInfo anrError) {
        ANRInfo anrInfo = new ANRInfo();

        // The id is set first because both nyyData and the error log file name are derived from
        // it.
        anrInfo.crashId = SubStateInfo.getCrashId();

        anrInfo.history = ActivityHistory.INSTANCE.getHistory();

        anrInfo.nyyData = SubStateInfo.getNyyData(anrInfo.crashId, "ANR_CRASH", System.currentTimeMillis(), anrError.shortMsg, 0);

        String userLogFile = INobleCore.getUserLogFile();
        if (userLogFile.length() > 0) {
            anrInfo.fileList.add(userLogFile);
        }
        if (sUploadWithUserLogs && INobleCore.checkUserLogListNum()) {
            anrInfo.fileList.addAll(INobleCore.getUserLogList());
        }

        // java anr
        String anrFilePath = generateANRFile();
        anrInfo.fileList.add(anrFilePath);

        // errorState.log
        String errorStateLogPath = generateErrorStateLogFile(anrInfo.crashId, anrError);
        anrInfo.fileList.add(errorStateLogPath);

        // latest trace file under /data/anr
        String nativeANRFile = getLastAnrFile();
        anrInfo.fileList.add(nativeANRFile);

        return anrInfo;
    }

    private static String generateANRFile() {
        // main thread stacks sampled during the last 10 seconds
        String anrFilePath = SubStateInfo.getDumpDirectory() + File.separator + "crash_traces.txt";
        File anrFile = new File(anrFilePath);
        try {
            if (!anrFile.exists()) {
                anrFile.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(anrFile);
            try {
                // The window is the ten seconds before now. Example: at time T only samples with
                // times strictly between T-10000 and T are kept. ArrayList.toString wraps the
                // entries in brackets and separates them with ", ".
                String caton = CatonChecker.getIns().getThreadStackEntries(System.currentTimeMillis() - 1000 * 10, System.currentTimeMillis()).toString();

                StringBuilder builder = new StringBuilder();
                builder.append(caton);
                out.write(builder.toString().getBytes());
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return anrFilePath;
    }

    private static String generateErrorStateLogFile(String id, ActivityManager.ProcessErrorStateInfo info) {
        // The crash id is part of the name, so each ANR gets its own log file.
        String errorStateLogPath = SubStateInfo.getDumpDirectory() + File.separator + "crash_" + id + ".log";
        File errorStateLogFile = new File(errorStateLogPath);
        try {
            if (!errorStateLogFile.exists()) {
                errorStateLogFile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(errorStateLogFile);
            try {
                // If longMsg is null, the NullPointerException is caught below, leaving an empty
                // file.
                out.write(info.longMsg.getBytes());
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return errorStateLogPath;
    }

    private static String getLastAnrFile() {
        // Fallback returned when no matching file is found.
        String fileName = "/data/anr/traces.txt";

        try {
            File file = new File("/data/anr");
            // Keeps regular files whose name contains "trace". listFiles returns null when the
            // directory cannot be read; files.length then throws, and the catch returns the
            // default path.
            File[] files = file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname.isDirectory()) {
                        return false;
                    }
                    String name = pathname.getName();
                    if (!name.contains("trace")) {
                        return false;
                    }
                    return true;
                }
            });
            // Starting at -1 lets any file win the first comparison, even one whose lastModified
            // is 0. Example: files modified at 500 and 900 leave the one at 900.
            long lastTime = -1L;
            for (int s = 0; s < files.length; s++) {
                if (files[s].lastModified() > lastTime) {
                    lastTime = files[s].lastModified();
                    fileName = files[s].getAbsolutePath();
                }
            }
            return fileName;
        } catch (Exception ignore) {
            return "/data/anr/traces.txt";
        }
    }

    @Override
    public void clearFiles(List<String> files) {
        for (String fileName : files) {
            // Compares the whole string, so only null entries and entries exactly equal to
            // "traces.txt" are kept; every other listed path is deleted if it exists.
            if (fileName != null && !fileName.equals("traces.txt")) {
                File file = new File(fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }
}
