// Stand-in for the ad SDK's monitor event (com.ixtavio.cmn.biz.monitor, the ad tracking service;
// not served): extra values of one tracking report.
package com.ixtavio.cmn.biz.monitor;

public class MonitorEvent {
}
