package com.heytap.longvideo.core.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.heytap.longvideo.common.bus.event.SingleLiveEvent;
import com.heytap.longvideo.core.source.VideoMainSourceProxy;

/**
 * Shares the channel page base model but adds only pageTitle, the title the page shows, and no list building.
 */
public class VideoChannelSingleViewModel extends VideoMainViewModel {

    public SingleLiveEvent<String> pageTitle = new SingleLiveEvent<>();

    public VideoChannelSingleViewModel(@NonNull Application application, VideoMainSourceProxy sourceProxy) {
        super(application, sourceProxy);
    }

}
