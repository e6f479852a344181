package com.garvato.core.pcu;

/**
 * Reports how long the user stays in a channel; the background statistic marks the time the app
 * spends in the background meanwhile.
 */
public interface ITerminalChannelReportCore {

    void startBackGroupStatistic();

    void endBackGroupStatistic();
}
