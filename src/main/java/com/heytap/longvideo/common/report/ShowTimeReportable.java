package com.heytap.longvideo.common.report;

import java.util.List;

/**
 * An item holding sub items (pages of a banner) that report their own show time.
 */
public interface ShowTimeReportable {
    List<ShowTimeData> getSubRvShowTimeDataInterface();
}
