/*
 * Tells `DiffUtil` how two lists of local video list items match up. When both items carry video
 * info, they match on local path and view type. Otherwise, such as for title rows, they match on
 * time title and view type. `areContentsTheSame` applies the same test as `areItemsTheSame`, so a
 * matched pair is never reported as changed, and edits to fields other than path, title or type
 * cause no rebind.
 */
package com.heytap.yoli.plugin.localvideo.list.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.heytap.yoli.plugin.localvideo.list.pojo.LocalVideoListItem;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.util.List;

public class LocalVideoListDiffUtilCallback extends DiffUtil.Callback {

    /**
     * Both lists are held by reference and read during `calculateDiff`, so they should not be
     * changed while the diff runs.
     */
    private List<LocalVideoListItem> oldList;
    private List<LocalVideoListItem> newList;

    /**
     * 构造器
     */
    public LocalVideoListDiffUtilCallback(List<LocalVideoListItem> oldList, List<LocalVideoListItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as size 0.
        return getListSize(oldList);
    }

    @Override
    public int getNewListSize() {
        return getListSize(newList);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A null item on either side gives false. For example, two title items both titled "Today"
        // with type 0 match. A video with the same path that moved from type 1 to type 2 does not
        // match, so it is treated as removed and inserted.
        LocalVideoListItem videoListItemOld = oldList.get(oldItemPosition);
        LocalVideoListItem videoListItemNew = newList.get(newItemPosition);
        boolean result = false;
        if (videoListItemOld != null && videoListItemNew != null) {

            LocalVideoInfo localVideoInfoOld = videoListItemOld.getLocalVideoInfo();
            LocalVideoInfo localVideoInfoNew = videoListItemNew.getLocalVideoInfo();
            // If only one side has video info, the titles and types are compared instead. A title
            // row and a video row still differ on view type.
            if (localVideoInfoOld != null && localVideoInfoNew != null) {
                result = TextUtils.equals(localVideoInfoOld.getLocalPath(),
                        localVideoInfoNew.getLocalPath())
                        && videoListItemOld.getViewType() == videoListItemNew.getViewType();
            } else {
                result = TextUtils.equals(videoListItemOld.getTimeTitle(),
                        videoListItemNew.getTimeTitle())
                        && videoListItemOld.getViewType() == videoListItemNew.getViewType();

            }
        }
        return result;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Uses the same test as `areItemsTheSame`, so for a matched pair this always returns true.
        LocalVideoListItem videoListItemOld = oldList.get(oldItemPosition);
        LocalVideoListItem videoListItemNew = newList.get(newItemPosition);
        boolean result = false;
        if (videoListItemOld != null && videoListItemNew != null) {

            LocalVideoInfo localVideoInfoOld = videoListItemOld.getLocalVideoInfo();
            LocalVideoInfo localVideoInfoNew = videoListItemNew.getLocalVideoInfo();
            if (localVideoInfoOld != null && localVideoInfoNew != null) {
                result = TextUtils.equals(localVideoInfoOld.getLocalPath(),
                        localVideoInfoNew.getLocalPath())
                        && videoListItemOld.getViewType() == videoListItemNew.getViewType();
            } else {
                result = TextUtils.equals(videoListItemOld.getTimeTitle(),
                        videoListItemNew.getTimeTitle())
                        && videoListItemOld.getViewType() == videoListItemNew.getViewType();

            }
        }
        return result;
    }

    /**
     * Takes a raw `List` so one helper serves both the old and the new list.
     */
    private int getListSize(List list) {
        return list == null ? 0 : list.size();
    }
}
