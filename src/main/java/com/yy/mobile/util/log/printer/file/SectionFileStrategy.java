/*
 * Picks the file that log lines go to, naming each file after the log name plus the year, month,
 * day, hour and minute it was opened. getFile runs once per line and uses countdowns, so file
 * existence, size and elapsed time are checked only every so many calls. A new file is made when
 * the path changes, the file disappears, it reaches 4 MB, or the clock leaves the window set at
 * creation. createNewFileForce makes a new file even when the name is unchanged.
 */
package com.yy.mobile.util.log.printer.file;

import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.logger.LogUtils;

import java.io.File;
import java.util.Calendar;

/**
 * 文件分区策略，决定是否需要创建新文件.
 */
public class SectionFileStrategy implements LogFileStrategy {

    /**
     * Compared in whole megabytes (length >>> 20), so a file rolls over once it holds at least
     * 4,194,304 bytes.
     */
    public static final int MAX_FILE_SIZE_MB = 4; // 4MB 文件的最大值.

    /**
     * 文件大小阈值(MB)：超过时每100条记录检查一次文件大小，否则每300条检查一次.
     */
    private static int sizeThresholdMb = 1;
    /**
     * 日志文件时间字段.
     */
    private int[] lastTimeFields = new int[5];
    /**
     * 每两次log循环检查时间才check.避免需要循环判断.
     */
    private int timeCheckCountdown = DEFAULT_CHECK_COUNT;
    /**
     * Starting value for the time and existence countdowns; for small files the size countdown
     * restarts at twice this value, 300.
     */
    private static final int DEFAULT_CHECK_COUNT = 150;
    private static final int DEFAULT_RESET_COUNT = 150;
    /**
     * 每写入多少条checkcount.
     */
    private int sizeCheckCountdown;
    /**
     * 日志文件所在路径.
     */
    private String logDir;
    /**
     * 单签日志文件名称.
     */
    private String logName;
    /**
     * 当前日志文件名称.
     */
    private String logFileName;
    /**
     * 当前日志文件名称.
     */
    private File logFile;
    /**
     * 当前日志文件的起始时间.
     */
    private long fileStartTime;
    /**
     * 当前日志文件的结束时间.
     */
    private long fileEndTime;
    /**
     * 检查文件是否存在的条件.
     */
    private int fileExistCheckCountdown = DEFAULT_CHECK_COUNT;

    /**
     * 使用当前地区设置的日历.
     */
    private Calendar mCalendar;

    public SectionFileStrategy() {

        mCalendar = Calendar.getInstance();
    }

    /**
     * 返回时间.
     *
     * @param time 毫秒
     * @return int[] 分别表示 年，月(从1开始)，日，小时和分钟
     */
    private int[] getTime(long time) {
        int[] result = new int[5];
        mCalendar.setTimeInMillis(time);
        result[0] = mCalendar.get(Calendar.YEAR);
        result[1] = mCalendar.get(Calendar.MONTH) + 1; // Calendar中月份从0-开始，转成从1开始
        result[2] = mCalendar.get(Calendar.DAY_OF_MONTH);
        result[3] = mCalendar.get(Calendar.HOUR_OF_DAY);
        result[4] = mCalendar.get(Calendar.MINUTE);
        return result;
    }

    /**
     * 日志文件名字.
     *
     * @param currentTimeFields int[]
     * @return String
     */
    private String getLogFileName(int[] currentTimeFields) {
        boolean fileNameChanged = false;

        if (StringUtils.isEmpty(logFileName)) {
            fileNameChanged = true;
        } else {
            if (currentTimeFields[0] != lastTimeFields[0]) {
                fileNameChanged = true;
            }
            if (currentTimeFields[1] != lastTimeFields[1]) {
                fileNameChanged = true;
            }
            if (currentTimeFields[2] != lastTimeFields[2]) {
                fileNameChanged = true;
            }
            if (currentTimeFields[3] != lastTimeFields[3]) {
                fileNameChanged = true;
            }
            if (currentTimeFields[4] != lastTimeFields[4]) {
                fileNameChanged = true;
            }
        }
        // Each field is zero-padded to two digits: for log name app at month 3, day 14, hour 9 and
        // minute 5 the name ends in _03_14_09_05.txt after the year.
        if (fileNameChanged) {
            lastTimeFields = currentTimeFields;
            StringBuilder builder = new StringBuilder(logName + "_" + lastTimeFields[0]);
            if (lastTimeFields[1] > 9) {
                builder.append("_");
                builder.append(lastTimeFields[1]);
            } else {
                builder.append("_0");
                builder.append(lastTimeFields[1]);
            }
            if (lastTimeFields[2] > 9) {
                builder.append("_");
                builder.append(lastTimeFields[2]);
            } else {
                builder.append("_0");
                builder.append(lastTimeFields[2]);
            }
            if (lastTimeFields[3] > 9) {
                builder.append("_");
                builder.append(lastTimeFields[3]);
            } else {
                builder.append("_0");
                builder.append(lastTimeFields[3]);
            }
            if (lastTimeFields[4] > 9) {
                builder.append("_");
                builder.append(lastTimeFields[4]);
            } else {
                builder.append("_0");
                builder.append(lastTimeFields[4]);
            }
            builder.append(".txt");
            return builder.toString();
        } else {
            // Within the same minute the existing name comes back, so createNewFile sees an equal
            // name and makes no file unless forced.
            return logFileName;
        }
    }

    @Override
    public void updatePath(String newLogDir, String newLogName) { //当logdir变更时文件切换.
        // The same directory and name keep the current file; otherwise clearing the name, the file
        // and the year field makes the next getFile build a new name and file.
        if (LogUtils.equal(newLogDir, logDir) && LogUtils.equal(newLogName, logName)) {
            return;
        }
        logFileName = null;
        logFile = null;
        logDir = newLogDir;
        logName = newLogName;
        lastTimeFields[0] = 0;
    }

    @Override
    public File getFile() {
        // Once the existence countdown reaches zero it stays there while the file exists, so
        // exists() runs on every call until a new file resets the countdown.
        if (logFile != null && fileExistCheckCountdown > 0) {
            --fileExistCheckCountdown;
        } else if (logFile != null && !logFile.exists()) {
            fileExistCheckCountdown = DEFAULT_CHECK_COUNT;
            logFileName = null;
            logFile = null;
            lastTimeFields[0] = 0;
        }

        if (logFile == null) {
            // A path must be set through updatePath before the first file can be made.
            if (LogUtils.isEmpty(logDir) || LogUtils.isEmpty(logName)) {
                throw new RuntimeException("SectionFileStrategylogDir and logName must be not empty!");
            }
            createNewFile();
        }
        // This also runs right after a file is created; creation zeroes the size countdown, so the
        // new file's size is checked at once.
        checkFile();
        return logFile;
    }

    /**
     * 检查文件是否已经超过4M.或者超过时间.
     * 控制log文件的大小
     */
    private void checkFile() {
        boolean checked = true;
        if (sizeCheckCountdown <= 0) {
            // Example: 4.2 MB shifts to 4 and makes a new file; 1.5 MB shifts to 1, which is not
            // above the threshold, so the next check comes after 300 calls; 2.5 MB gives 2, so the
            // next check comes after 100.
            if ((logFile.length() >>> 20) >= MAX_FILE_SIZE_MB) {
                // If the minute-based name is unchanged no file is made and the countdown stays at
                // zero, so the size is checked again on the next call.
                createNewFile();
                checked = false;
            } else {
                if ((logFile.length() >>> 20) > sizeThresholdMb) {
                    sizeCheckCountdown = 100;
                } else {
                    sizeCheckCountdown = DEFAULT_CHECK_COUNT * 2;
                }
            }
        } else {
            --sizeCheckCountdown;
        }
        if (checked) {
            // This countdown is reset only when a file is created, so after 150 calls the time
            // window is checked on every call.
            if (timeCheckCountdown > 0) {
                --timeCheckCountdown;
            } else {
                long now = System.currentTimeMillis();
                // Passing the window's end, or the clock moving back before its start, asks for a
                // new file.
                if (now < 0 || (now < fileStartTime || now > fileEndTime)) {
                    createNewFile();
                }
            }
        }
    }

    @Override
    public File createNewFileForce() {
        createNewFile(true);
        return logFile;
    }

    /**
     * create new log file.
     *
     * @return true means create new file, otherwise means last file exists, return
     * false.
     */
    private boolean createNewFile() {
        return createNewFile(false);
    }

    private boolean createNewFile(boolean force) {
        long now = System.currentTimeMillis();
        boolean created = createNewFile(getLogFileName(getTime(now)), force);
        if (created) {
            fileStartTime = now;
            // The window ends just past the next full hour: for a file opened at minute 45,
            // fileEndTime is 16 minutes after fileStartTime.
            if (61 - lastTimeFields[4] > 0) {
                fileEndTime = fileStartTime + (61 - lastTimeFields[4]) * 60 * 1000;
            } else {
                fileEndTime = fileStartTime + 30 * 60 * 1000;
            }
            timeCheckCountdown = DEFAULT_CHECK_COUNT;
        }
        return created;
    }

    /**
     * create new log file.
     *
     * @param newLogFileName newLogFileName
     * @param force          force
     * @return true means create new file, otherwise means last file exists, return
     * false.
     */
    private boolean createNewFile(String newLogFileName, boolean force) {
        // Forced calls skip the equality test, so createNewFileForce returns a new File object
        // even when the name is unchanged.
        if (LogUtils.equal(newLogFileName, logFileName) && !force) {
            return false;
        }
        logFileName = newLogFileName;
        logFile = new File(logDir, logFileName);
        LogUtils.ensureFileExist(logFile);
        sizeCheckCountdown = 0;
        fileExistCheckCountdown = DEFAULT_RESET_COUNT;
        return true;
    }

}
