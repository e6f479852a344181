package com.garvato.core.pcu;

/**
 * The channel presence report core; TerminalChannelReportImpl serves it.
 */
public interface ITerminalChannelReportCore {

    void startBackGroupStatistic();

    void endBackGroupStatistic();
}
