/*
 * Keeps or drops videos depending on whether their local path contains the camera directory
 * string. The rule comes from the filter code stored at construction and is read on every check.
 */
package com.heytap.yoli.plugin.localvideo.list.ui.filter;

import com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo;
import com.heytap.yoli.plugin.localvideo.list.viewmode.LocalVideosViewMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import io.reactivex.annotations.NonNull;

public class FolderFilter extends LocalVideoFilter {
    private String filterValue;

    public FolderFilter(@NonNull VideoFilterTypeE filterType
            , @VideoLocalFilterInfo.FilterType String filterValue) {
        super(filterType);
        this.filterValue = filterValue;
    }

    private boolean matchesFolder(LocalVideoInfo video) {
        // Code 1 keeps paths containing the camera directory, 2 keeps all other paths, 0 keeps
        // everything, and any other code rejects everything. The test is a substring match
        // anywhere in the path.
        switch (filterValue) {
            case "1": // Camera 文件夹
                return video.getLocalPath().contains(LocalVideosViewMode.CAMERA_DIR);
            case "0": // 全部
                return true;
            case "2": // 其他
                return !video.getLocalPath().contains(LocalVideosViewMode.CAMERA_DIR);
            default:
                return false;
        }
    }

    @Override
    protected boolean accept(LocalVideoInfo video) {
        return matchesFolder(video);
    }

}
