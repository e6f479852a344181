package com.yy.mobile.util.log.printer;

import com.yy.mobile.util.log.file.LogFileListener;

/**
 * A file-backed log sink. Callers set the path with updatePath before the first log, because the
 * default strategy throws while no directory or name is set.
 */
public interface Printer2 {

    /**
     * 设置日志文件信息.
     * 
     * @param logDir 日志文件目录
     * @param logName 日志文件名
     */
    public void updatePath(String logDir, String logName);

    /**
     * 返回当前的日志文件路径.
     * 
     * @return 日志文件路径
     */
    public String getCurrentLogFilePath();

    /**
     * 设置日志文件监听器.用于文件发生变化时通知.
     * 
     * @param listener 日志文件监听器
     */
    public void setListener(LogFileListener listener);

    /**
     * 设置是否开启缓冲.
     * 
     * @param buffered 是否缓冲
     */
    public void setBuffered(boolean buffered);

    /**
     * 刷新日志到文件.
     */
    public void flush(boolean fromOffline);

    /**
     * 记录日志到文件.
     * 
     * @param level 日志等级
     * @param tid 日志时间 
     * @param processName 进程名字 
     * @param tag 日志TAG
     * @param e 日志异常
     * @param format 日志内容格式化
     * @param args 日志参数
     */
    public void log(String level, long tid, String processName, String tag, Throwable e, String format, Object... args);

}
