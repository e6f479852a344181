// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): the older name of
// HiidoLogWriter.
package com.yy.hiidostatis.api;

public interface StatisLogWriter extends HiidoLogWriter {
}
