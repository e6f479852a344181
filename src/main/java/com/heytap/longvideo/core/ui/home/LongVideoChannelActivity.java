/*
 * Hosts one channel page: initData checks linkValue and finishes the activity when it is empty,
 * builds a page id, sets the title, and adds a single LongVideoChannelFragment into
 * R.id.frameLayout. refreshPageGroupInfo and setCurPageItem let callers push a page entity's
 * filter state into the view model. The stat getters report the fixed page id 100002 together with
 * the per-channel pageId.
 */
package com.heytap.longvideo.core.ui.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.longvideo.common.base.BaseActivity;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.app.VideoMainViewModelFactory;
import com.heytap.longvideo.core.databinding.AarActivitySingleChannelBinding;
import com.heytap.longvideo.core.entity.PageGroupEntity;
import com.heytap.longvideo.core.ui.home.vm.VideoChannelSingleViewModel;

import java.util.HashMap;

/**
 * 单个频道
 */
public class LongVideoChannelActivity extends BaseActivity<AarActivitySingleChannelBinding, VideoChannelSingleViewModel> {
    private String pageId;

    @Override
    public String getStatPageId() {
        return "100002";
    }

    @Override
    public String getPageId() {
        // Null until initData runs with a non-empty linkValue.
        return pageId;
    }

    @Override
    public HashMap getStatMap() {
        // Adds the channel's linkValue under the key "pageClassID" to the map the base class
        // returns.
        super.getStatMap().put("pageClassID", linkValue);
        return super.getStatMap();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.aar_activity_single_channel;
    }

    @Override
    public void initData() {
        super.initData();
        if (TextUtils.isEmpty(linkValue)) {
            finish();
            return;
        }
        // For a linkValue of "abc" this gives "100002#abc", the fixed stat page id followed by the
        // channel link.
        pageId = String.format("100002#%s", linkValue);
        // Falls back to the default group title string when no title is set.
        if (channelTitle == null) {
            channelTitle = getApplication().getResources().getString(R.string.aar_video_group_title);
        }
        viewModel.pageTitle.setValue(channelTitle);
        // On recreation the fragment manager has already restored the fragment, so returning here
        // avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) != null) return;
        Fragment longVideosChannelFragment = new LongVideoChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("homeType", 2);
        // The fragment receives the link, title and page id so it can load and report the same
        // channel.
        bundle.putString("linkValue", linkValue);
        bundle.putString("title", channelTitle);
        bundle.putString("aarPageId", pageId);
        longVideosChannelFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frameLayout, longVideosChannelFragment);
        // Allows committing after the state is saved, at the cost of losing this transaction if
        // that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public int initVariableId() {
        return BindingVariables.viewModel;
    }

    public void refreshPageGroupInfo(PageGroupEntity.PageEntity data) {
        // Writes filterLinkValue into the entity selectedPage currently holds, such as the one
        // passed to setCurPageItem, instead of replacing it.
        viewModel.isLoading.set(data.filterFlag);
        viewModel.selectedPage.filterLinkValue = data.filterLinkValue;
    }


    /**
     * 设置当前页面
     *
     * @param selectPage 需要设置的频道
     */
    public void setCurPageItem(PageGroupEntity.PageEntity selectPage) {
        viewModel.selectedPage = selectPage;
        viewModel.isLoading.set(selectPage.filterFlag);
    }

    @Override
    public VideoChannelSingleViewModel initViewModel() {
        // Uses the shared factory with an activity-scoped provider, so the same view model
        // instance survives configuration changes.
        return ViewModelProviders.of(this, VideoMainViewModelFactory.getInstance(getApplication())).get(VideoChannelSingleViewModel.class);
    }
}
