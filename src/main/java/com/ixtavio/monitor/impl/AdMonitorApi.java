/*
 * Contract for reporting ad exposures, video exposures and clicks, each available for a single URL
 * or a list of URLs. init also takes brand, region and extra InitParams.
 */
package com.ixtavio.monitor.impl;

import android.content.Context;
import android.view.View;

import com.ixtavio.monitor.api.params.InitParams;

import java.util.List;

public interface AdMonitorApi {

    void openDebugLog();

    void init(Context context, String brand,String region, InitParams params);

    void onViewabilityExpose(Context context, String traceUrl, View view);

    void onVideoViewabilityExpose(Context context, String videoUrl, View view,int timeMill);

    void onClick(Context context, String clickUrl);

    void onViewabilityExpose(Context context, List<String> eventTrackUrls, View view);

    void onVideoViewabilityExpose(Context context, List<String> videoUrl, View view,int timeMill);

    void onClick(Context context, List<String> clickUrl);

}
