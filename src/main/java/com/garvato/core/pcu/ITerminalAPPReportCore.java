package com.garvato.core.pcu;

/**
 * 终端APP在线统计, TerminalAPPReportImpl 提供.
 */
public interface ITerminalAPPReportCore {

    /**
     * 开始统计APP在线时长
     */
    void startAppStatistic();

    /**
     * 结束统计APP在线时长
     */
    void endAppStatistic();
}
