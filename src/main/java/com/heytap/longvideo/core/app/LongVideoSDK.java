/*
 * Sets the SDK up and serves tab double-clicks. initialize needs a non-null application: it stores
 * it in BaseApplication, registers the four LoadSir state screens with loading as default, and
 * installs the opener that LongVideoCommand calls to start pages. doubleClickTab takes the main
 * fragment, finds the channel fragment on its pager's current page and refreshes it.
 */
package com.heytap.longvideo.core.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.heytap.longvideo.api.command.LongVideoCommand;
import com.heytap.longvideo.api.command.LongVideoOpener;
import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.widget.loadstatus.EmptyCallback;
import com.heytap.longvideo.common.widget.loadstatus.ErrorCallback;
import com.heytap.longvideo.common.widget.loadstatus.LoadingCallback;
import com.heytap.longvideo.common.widget.loadstatus.NoNetworkCallback;
import com.heytap.longvideo.core.ui.home.LongVideoChannelFragment;
import com.heytap.longvideo.core.ui.home.LongVideoMainFragment;
import com.heytap.longvideo.core.ui.home.adapter.VideoChannelFragmentPagerAdapter;
import com.heytap.longvideo.core.ui.home.adapter.VideoMainViewPager;
import com.kingja.loadsir.core.LoadSir;

import java.util.Map;

public class LongVideoSDK {

    public static void initialize(Application application) {
        // With a null application the call logs and returns, leaving the stored application,
        // LoadSir and the opener all unset.
        if (application == null) {
            LogUtils.e("LongVideoSDK", "LongVideoSDK initialize application is null or empty ");
            return;
        }
        BaseApplication.setApplication(application);
        //初始化loadingview
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new NoNetworkCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();

        // context, func and param are passed on; the page starts with param's entries as extras.
        LongVideoCommand.getInstance().setLongVideoCommand(new LongVideoOpener() {
            @Override
            public void openLongVideo(Context context, String func, Map param) {
                PageNavigationUtils.startLongVideoActivity(context, func, param);
            }
        });
    }


    /**
     * Fragments other than LongVideoMainFragment are ignored; a null pager or adapter also ends
     * the call without a refresh.
     */
    public static void doubleClickTab(Fragment fragment) {
       if (fragment instanceof LongVideoMainFragment) {
           VideoMainViewPager videoMainViewPager = ((LongVideoMainFragment) fragment).getVideoChannelFragmentPagerAdapter();
           if (videoMainViewPager == null) {
               return;
           }
           // The cast requires the pager's adapter to be a VideoChannelFragmentPagerAdapter; any
           // other adapter type throws ClassCastException here.
           VideoChannelFragmentPagerAdapter videoChannelFragmentPagerAdapter = (VideoChannelFragmentPagerAdapter) videoMainViewPager.getAdapter();
           if (videoChannelFragmentPagerAdapter == null) {
               return;
           }
           // getItem receives the pager's current index, and its result must be a
           // LongVideoChannelFragment or this cast throws.
           LongVideoChannelFragment longVideoChannelFragment =
                   (LongVideoChannelFragment) videoChannelFragmentPagerAdapter.getItem(videoMainViewPager.getCurrentItem());
           longVideoChannelFragment.refreshPage();
       }
    }
}
