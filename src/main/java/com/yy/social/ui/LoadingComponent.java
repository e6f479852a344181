/*
 * Shows a centred ProgressBar over the live room until the channel counts as loaded. If the
 * channel link is already In_Channel when the view is built, the spinner is hidden at once.
 * Otherwise the spinner waits for a ChannelInfoLoadEvent from the event bus. That subscription
 * lives only as long as the view.
 */
package com.yy.social.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelState;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 轻社交直播间加载组件: shows a spinner until the channel's info has loaded.
 */
public class LoadingComponent extends Component {

    private ProgressBar spinner;
    /**
     * Stays null when the channel was already joined at view creation, since nothing is subscribed
     * then.
     */
    private Disposable channelLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        spinner = new ProgressBar(inflater.getContext());
        root.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The channel state is read once, at view creation; a later state change alone does not
        // hide the spinner.
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            spinner.setVisibility(View.GONE);
        } else {
            // Delivery is moved to the main thread because the callback changes a view; any
            // ChannelInfoLoadEvent hides the spinner, and later events only hide it again.
            channelLoaded = EventBus.getDefault().register(ChannelInfoLoadEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ChannelInfoLoadEvent>() {
                        @Override
                        public void accept(ChannelInfoLoadEvent event) {
                            spinner.setVisibility(View.GONE);
                        }
                    });
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // Disposing before super stops events from reaching the spinner of a view being torn down.
        if (channelLoaded != null) {
            channelLoaded.dispose();
        }
        super.onDestroyView();
    }
}
