/*
 * Receives play events from an H5 video page through a JavaScript bridge and records them with
 * PlayRecorder and PlayStatReporter. Each JSON argument is URL-decoded as UTF-8 and parsed with
 * fastjson into a descriptor. Recorder calls are then posted to the WebView's thread. Any decode
 * or parse exception is swallowed, so a bad payload records nothing and raises no error in the
 * page.
 */
package com.heytap.yoli.info.ui;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.heytap.mid_kit.common.playreport.PausePlayDetailDesc;
import com.heytap.mid_kit.common.playreport.PlayRecorder;
import com.heytap.mid_kit.common.playreport.PlayStatReporter;
import com.heytap.mid_kit.common.playreport.StartPlayDetailDesc;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.net.URLDecoder;

public class PlayStatisticsJsInterface {
    private final WebView mWebView;
    private String mUrl;

    public PlayStatisticsJsInterface(WebView view) {
        mWebView = view;
        // view must be non-null; its URL is taken only once, here.
        mUrl = view.getUrl();
    }

    @JavascriptInterface
    public void startPlay(String json) {
        try {
            String decode = URLDecoder.decode(json, "utf-8");
            final StartPlayDetailDesc playDetailDesc = JSON.parseObject(decode, StartPlayDetailDesc.class);
            if (playDetailDesc != null) {
                final FeedsVideoInterestInfo feedsVideoInterestInfo = playDetailDesc.convert();
                // Posting runs the recorder on the UI thread instead of the bridge thread that
                // called in.
                mWebView.post(() -> PlayRecorder.getInstance().startPlay(
                    feedsVideoInterestInfo, playDetailDesc.listPosition,
                    playDetailDesc.playSource, playDetailDesc.playMode, "8007"));
            }
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void pausePlay(String json) {
        try {
            String decode = URLDecoder.decode(json, "utf-8");
            final PausePlayDetailDesc pausePlayDetailDesc = JSON.parseObject(decode, PausePlayDetailDesc.class);
            if (pausePlayDetailDesc != null) {
                // A pause without start info is ignored, since the pause record is built from it.
                if (pausePlayDetailDesc.startInfo != null) {
                    final FeedsVideoInterestInfo feedsVideoInterestInfo = pausePlayDetailDesc.convert();
                    mWebView.post(() -> {
                        PlayRecorder.getInstance().pausePlay(
                            feedsVideoInterestInfo, pausePlayDetailDesc.curPosition,
                            pausePlayDetailDesc.duration, "8007", pausePlayDetailDesc.speed);
                        // The play record is ended right after the pause, so each H5 pause closes
                        // the current play.
                        PlayRecorder.getInstance().endPlay("", "h5 when pause need do report");
                    });
                }
            }
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void error(String reason, String errorDesc) {
        // Not posted, so this runs on the bridge thread with the page's strings passed as given.
        PlayRecorder.getInstance().endPlay(reason, errorDesc);
    }

    @JavascriptInterface
    public void onItemClicked(String json) {
        try {
            String decode = URLDecoder.decode(json, "utf-8");
            final StartPlayDetailDesc playDetailDesc = JSON.parseObject(decode, StartPlayDetailDesc.class);
            if (playDetailDesc != null) {
                mWebView.post(() -> PlayStatReporter.onItemClicked(playDetailDesc));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Must match the object name the page's script uses.
     */
    public String getJSName() {
        return "YoliPlayStatistics";
    }
}
