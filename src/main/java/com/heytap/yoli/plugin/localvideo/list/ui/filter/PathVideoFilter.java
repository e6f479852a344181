/*
 * Accepts or rejects a video by whether its local path contains the camera directory path, with a
 * string code fixed at construction choosing all videos, only camera videos or only non-camera
 * videos.
 */
package com.heytap.yoli.plugin.localvideo.list.ui.filter;

import com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo;
import com.heytap.yoli.plugin.localvideo.list.viewmode.LocalVideosViewMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import io.reactivex.annotations.NonNull;

public class PathVideoFilter extends VideoFilter {

    private String filterType2;

    public PathVideoFilter(@NonNull VideoFilterTypeE filterType, @VideoLocalFilterInfo.FilterType String filterType2) {
        super(filterType);
        this.filterType2 = filterType2;
    }

    private boolean doCheckPath(LocalVideoInfo info)
    {
        boolean passed = false;

        // Any code other than "0", "1" or "2" leaves passed false, so such a filter rejects every
        // video. The test is a substring match, so a path inside a subfolder of the camera
        // directory also counts as camera.
        switch (filterType2) {
            //全部
            case "0":
                passed = true;
                break;
            //非相机目录
            case "2":
                passed = !info.getLocalPath().contains(LocalVideosViewMode.CAMERA_DIR);
                break;
            //相机目录
            case "1":
                passed = info.getLocalPath().contains(LocalVideosViewMode.CAMERA_DIR);
                break;
        }

        return passed;
    }

    @Override
    protected boolean matches(LocalVideoInfo info) {
        return doCheckPath(info);
    }

}
