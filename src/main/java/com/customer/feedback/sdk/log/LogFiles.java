/*
 * Manages log text files on external storage. writeLog writes a message to a per-tag file under a
 * directory, and its first call prunes older files that share the prefix. collectLogs gathers the
 * records in a time range from the day files of the start and end times into a new file, which is
 * then passed to GzipUtils. prepareFile and ensureFile create missing parent folders and files for
 * both paths. Directory arguments are joined to file names by plain concatenation, so they are
 * expected to end with a separator.
 */
package com.customer.feedback.sdk.log;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class LogFiles {

    private static String mFiePrefix = "fblog";
    private static final String EXTENSION = ".txt";
    /**
     * Starts true and is set false by the first pruneOldLogs call with a non-null dir, so pruning
     * runs at most once per class load.
     */
    private static boolean mCleared = true;
    /**
     * Appended to each built name so that two paths built for the same time differ, e.g.
     * 5000_0.txt then 5000_1.txt.
     */
    public static AtomicInteger sequence = new AtomicInteger(0);

    public static String getSDPath() {
        File sdDir = Environment.getExternalStorageDirectory();

        if (null == sdDir)
            return null;

        return sdDir.toString();
    }

    public static void deleteFile(String fullFileName) {
        if (null == fullFileName) {
            return;
        }

        File f = new File(fullFileName);
        if (f.exists()) {
            f.delete();
        }
    }

    public static void pruneOldLogs(String dir) {
        if (!mCleared || null == dir) {
            return;
        }

        mCleared = false;
        File file = new File(dir);
        if (file.isDirectory()) {
            String[] list = file.list();
            if (list != null) {
                // Plain string order, so names that differ only in a fixed-width yyyy-MM-dd date
                // after the prefix sort oldest first.
                Arrays.sort(list, new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        return ((String) lhs).compareTo((String) rhs);
                    }
                });

                List<String> pruned = new ArrayList<>();
                String name;
                for (int i = 0; i < list.length; i++) {
                    name = list[i];
                    if (name != null && name.startsWith(mFiePrefix)) {
                        pruned.add(name);
                    }
                }

                // Keep only the three newest log files
                int count = pruned.size();
                // With five matching names this deletes the first two in sorted order; with three
                // or fewer nothing is deleted.
                for (int i = 0; i < count - 3; i++) {
                    deleteFile(dir + pruned.get(i));
                }
            }
        }
    }

    public static String buildFilePath(String dir, long time) {
        int seq = sequence.getAndIncrement();
        String path;
        if (dir != null) {
            // The part after the last slash is dropped: dir "/a/b/" with time 5000 and sequence 0
            // gives "/a/b/5000_0.txt", while "/a/b" gives "/a/5000_0.txt".
            int slashIndex = dir.lastIndexOf("/");
            if (slashIndex > -1) {
                path = dir.substring(0, slashIndex);
            } else {
                // When dir has no slash, or is null, the file goes in a folder named by the prefix
                // under the external storage root.
                path = getSDPath() + "/" + mFiePrefix;
            }
        } else {
            path = getSDPath() + "/" + mFiePrefix;
        }

        return path + "/" + time + "_" + seq + EXTENSION;
    }

    public static String collectLogs(String path, long fromTime,
                                     long toTime, long limitSize) {
        // The output path is built from fromTime, while the input file names come from formatDate
        // of fromTime and toTime.
        String zipFile = buildFilePath(path, fromTime);
        String fromFile = path + mFiePrefix + LogRecord.formatDate(fromTime) + EXTENSION;
        String toFile = path + mFiePrefix + LogRecord.formatDate(toTime) + EXTENSION;

        // When both times fall on the same day the two names are equal, so only the from file is
        // read and its records are not copied twice.
        boolean splitToTodayLogs = (fromFile != null && !fromFile.equals(toFile));
        File from = new File(fromFile);
        File to = splitToTodayLogs ? new File(toFile) : null;

        // With ensureEmpty true, any existing file is deleted and recreated, so each collection
        // starts at zero bytes; if preparation fails, nothing is written but the gzip step still
        // runs.
        File zipLogFile = LogFiles.prepareFile(zipFile, true);
        if (zipLogFile != null && zipLogFile.exists()) {
            LineReader fromReader = null;
            LineReader toReader = null;
            FileWriter fileWriter = null;
            BufferedWriter writer = null;
            try {
                fileWriter = new FileWriter(zipLogFile);
                writer = new BufferedWriter(fileWriter);

                // The end day's file is read before the start day's, so records from the later day
                // come first in the output.
                if (splitToTodayLogs && to.exists()) {
                    toReader = new LineReader(to,  Charset.defaultCharset());
                }

                int count = 0;
                String line;
                while(null != toReader) {
                    line = toReader.readLine();
                    // File.length counts only the bytes already flushed from the BufferedWriter,
                    // which happens every 20 kept records, so the size limit is compared with the
                    // flushed part of the output.
                    if (line != null && zipLogFile.length() <= limitSize) {
                        // Each stored line is expected in the JSON form of LogRecord.toJsonString;
                        // a line that fails to parse keeps time 0 and is kept only if fromTime is
                        // at most 0.
                        LogRecord lr = new LogRecord(line);
                        if (lr.getTime() >= fromTime && lr.getTime() <= toTime) {
                            // Records are written in the readable comma form of toString rather
                            // than as JSON, one per line.
                            writer.write(lr.toString() + '\n');
                            count++;

                            if (count % 20 == 0) {
                                writer.flush();
                            }
                        }
                    } else {
                        break;
                    }
                }

                if (from.exists()) {
                    fromReader = new LineReader(from, Charset.defaultCharset());
                }

                while(null != fromReader) {
                    line = fromReader.readLine();
                    if (line != null && zipLogFile.length() <= limitSize) {
                        LogRecord lr = new LogRecord(line);
                        if (lr.getTime() >= fromTime && lr.getTime() <= toTime) {
                            writer.write(lr.toString() + '\n');
                            count++;

                            if (count % 20 == 0) {
                                writer.flush();
                                count = 0;
                            }
                        }
                    } else {
                        break;
                    }
                }

                if (count % 20 != 0) {
                    writer.flush();
                }

            } catch (FileNotFoundException e) {
                // Collection stops at the first failure
            } catch (IOException e) {
                // Collection stops at the first failure
            } finally {
                if (fromReader != null) {
                    try {
                        fromReader.close();
                    } catch (IOException e) {
                    }
                }

                if (toReader != null) {
                    try {
                        toReader.close();
                    } catch (IOException e) {
                    }
                }

                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e) {
                    }
                }

                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        try {
            // The returned path becomes whatever gzipAndDeletePath returns; if it throws, the path
            // of the uncompressed file is returned instead.
            zipFile = GzipUtils.gzipAndDeletePath(zipFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return zipFile;
    }

    public static boolean writeLog(String message, String dir, String tag, boolean append) {
        // For dir "/a/" and tag "x" the file is "/a/fblogx.txt".
        String filePath = dir + mFiePrefix + tag + EXTENSION;
        pruneOldLogs(dir);
        boolean written = false;

        File file = ensureFile(filePath);
        if (file != null) {
            FileWriter fileWriter = null;
            try {
                fileWriter = new FileWriter(file, append);
                fileWriter.write(message);
                fileWriter.flush();
                written = true;
            } catch (IOException e) {
                // Write failures are ignored
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        // The result is true only when the message was written and flushed
        return written;
    }

    /**
     * Unlike the collection path, an existing file here keeps its content.
     */
    public static File ensureFile(String fileName) {
        return prepareFile(fileName, false);
    }

    public static File prepareFile(String fileName, boolean ensureEmpty) {
        boolean success = true;
        File file = null;
        // Backslashes become forward slashes first, so "a\b\c.txt" splits into the folder "a/b"
        // and the file "c.txt".
        String fName = fileName.replaceAll("\\\\", "/");
        int index = fName.lastIndexOf("/");
        // A name with no slash leaves file null while success stays true, so null is returned.
        if (index > -1) {
            String path = fName.substring(0, index);
            File folder = new File(path);

            if (!folder.exists()) {
                success = folder.mkdirs();
            }

            if (success) {
                file = new File(fName);
                if (!file.exists()) {
                    try {
                        // If createNewFile throws, success keeps its earlier true value and the
                        // File is still returned.
                        success = file.createNewFile();
                    } catch (IOException e) {
                    }
                } else if (ensureEmpty) {
                    success = file.delete();
                    if (success) {
                        try {
                            success = file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }

        return success ? file : null;
    }
}
