package com.heytap.longvideo.common.report;

import java.util.HashMap;

/**
 * An item that a show-time or click report describes: its module and its place in it.
 */
public interface ReportDataProvider {
    HashMap getCommonData();

    int getPosition();

    String getModuleId();

    int getModulePos();

    String getModuleType();
}
