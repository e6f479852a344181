package com.yy.mobile.util.log;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Knows which files in the log directory are MLog's log files.
 */
public class LogManager2 {

    /** The "_yyyy_MM_dd_HH_mm" stamp that every log file name carries. */
    private static final Pattern LOG_FILE_PATTERN =
            Pattern.compile("_(19|20)\\d{2}_[0-1][0-9]_[0-3][0-9]_[0-2][0-9]_[0-5][0-9]");

    private static volatile LogManager2 instance;

    /** Names the files that a log pack holds: the app's logs, the SDKs' logs and extra files. */
    public interface LogCompressProvider {
        boolean fillAppLogs(List<File> appLogs, LogCompressListener listener);

        boolean fillSdkLogs(List<File> sdkLogs, LogCompressListener listener);

        boolean fillExtraFiles(List<File> extraFiles, LogCompressListener listener);
    }

    private volatile LogCompressProvider logProvider;
    private volatile LogPathListener pathListener;
    private volatile LogCompressListener compressListener;

    public static LogManager2 getInstance() {
        if (instance == null) {
            synchronized (LogManager2.class) {
                if (instance == null) {
                    instance = new LogManager2();
                }
            }
        }
        return instance;
    }

    public boolean containsPattern(File file) {
        return file != null && LOG_FILE_PATTERN.matcher(file.getName()).find();
    }

    public void setLogProvider(LogCompressProvider provider) {
        logProvider = provider;
    }

    /** Keeps the listener and tells it the file that MLog writes to now, if there is one. */
    public void setPathListener(LogPathListener listener) {
        pathListener = listener;
        String current = MLog.getCurrentLogFile();
        if (listener != null && current != null && !current.isEmpty()) {
            listener.updateCurrentLogPath(current);
        }
    }

    public void setCompressListener(LogCompressListener listener) {
        compressListener = listener;
    }

    public void collectLogBySize(long moment, int sizeMb, long uid, String extraPath) {
        collectLogBySize(moment, sizeMb, uid, extraPath == null || extraPath.isEmpty()
                ? Collections.<String>emptyList() : Collections.singletonList(extraPath));
    }

    /**
     * Packs, on a worker thread, the provider's log files written nearest to moment, up to sizeMb
     * megabytes of them, and the files at extraPaths, into one zip, and tells the compress
     * listener, if one is set, its path. No provider is error -1, a failed zip -2; a provider that
     * fails reports its own error.
     */
    public void collectLogBySize(final long moment, final int sizeMb, final long uid, final List<String> extraPaths) {
        collect(moment, sizeMb * 1024L * 1024L, uid, extraPaths, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    /**
     * Packs, as collectLogBySize does, every log file written between start and end.
     */
    public void collectLogs(long start, long end, long uid) {
        collect(end, Long.MAX_VALUE, uid, Collections.<String>emptyList(), start, end);
    }

    private void collect(final long moment, final long maxBytes, final long uid, final List<String> extraPaths,
                         final long from, final long to) {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogCompressListener listener = compressListener;
                LogCompressProvider provider = logProvider;
                if (listener == null) {
                    return; // no one to hand the pack to
                }
                if (provider == null) {
                    listener.onCompressError(-1);
                    return;
                }
                List<File> logs = new ArrayList<>();
                List<File> extras = new ArrayList<>();
                if (!provider.fillAppLogs(logs, listener) || !provider.fillSdkLogs(logs, listener)
                        || !provider.fillExtraFiles(extras, listener)) {
                    return;
                }
                Collections.sort(logs, (a, b) -> Long.compare(Math.abs(a.lastModified() - moment), Math.abs(b.lastModified() - moment)));
                List<File> pack = new ArrayList<>();
                long budget = maxBytes;
                for (File log : logs) {
                    if (log.isFile() && log.length() <= budget && log.lastModified() >= from && log.lastModified() <= to) {
                        pack.add(log);
                        budget -= log.length();
                    }
                }
                pack.addAll(extras);
                for (String path : extraPaths) {
                    pack.add(new File(path));
                }
                File zip = new File(BasicConfig.getInstance().getAppContext().getCacheDir(), "log_" + uid + "_" + moment + ".zip");
                try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                    byte[] buffer = new byte[8192];
                    for (File file : pack) {
                        if (!file.isFile()) continue;
                        out.putNextEntry(new ZipEntry(file.getName()));
                        try (InputStream in = new FileInputStream(file)) {
                            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        }
                        out.closeEntry();
                    }
                } catch (Exception e) {
                    MLog.error("LogManager2", "collectLogBySize failed: " + e);
                    listener.onCompressError(-2);
                    return;
                }
                listener.onCompressFinished(zip.getAbsolutePath());
            }
        });
    }
}
