/*
 * Holds a live list of feed articles that a screen can observe, and fills it by handing request
 * parameters to a relative-video repository created along with the view model. Callers get the
 * live data from getVideoDatas and start a load through getRelativeVideos.
 */
package com.heytap.yoli.feature.pushlandingpage.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.repo.RelativeVideoRepo;
import com.heytap.mid_kit.common.utils.FeedRequestParams;

import java.util.List;
import java.util.Map;

public class PushLandingPageViewModel extends AndroidViewModel  {
    private MutableLiveData<List<PbFeedList.Article>> videoDatas = new MutableLiveData<>();
    private RelativeVideoRepo relativeVideoRepo;
    public PushLandingPageViewModel(@NonNull Application application) {
        super(application);
        relativeVideoRepo = new RelativeVideoRepo();
    }

    public MutableLiveData<List<PbFeedList.Article>> getVideoDatas() {
        return videoDatas;
    }


    /**
     * The caller's map is changed in place: fromId and its refresh count are added to it. With a
     * null fromId the map is passed on unchanged.
     */
    public void getRelativeVideos(Map<String, String> params,String fromId) {
        if(fromId!=null){
            params.put("fromId",fromId);
            params.put("refreshTimes", String.valueOf(FeedRequestParams.getInstance().getRefreshTimes(fromId)));
        }
        relativeVideoRepo.refresh(params, videoDatas);
    }
}
