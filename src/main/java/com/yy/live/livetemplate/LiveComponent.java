/*
 * Fragment-style component that hosts the live feature modules. It inflates a container layout,
 * hands the inner module box to its presenter, and forwards view, saved-state and orientation
 * callbacks to it. It also watches the soft keyboard and broadcasts its open and closed state as
 * SwitchHolder events on the default EventBus.
 */
package com.yy.live.livetemplate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.SoftKeyboardStateHelper;
import com.garvato.switcher.SwitchHolder;

@DelegateBind(presenter = LiveComponentPresenter.class)
public class LiveComponent extends Component<LiveComponentPresenter, ILiveComponentMvpView> implements ILiveComponentMvpView {

    /**
     * Shared static statistics property. The presenter writes the channel's top sid into it under
     * key1 when channel info loads.
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();

    private SoftKeyboardStateHelper softKeyboardStateHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is not attached here, because the caller attaches the returned root and
        // attaching now would add it twice.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.module_box, container, false);

        ViewGroup moduleViewBox = (ViewGroup) viewGroup.findViewById(R.id.layout_module_view_box);
        // The presenter must receive the box before modules create their views, because it stores
        // the box in the module context first.
        getPresenter().onCreateView(moduleViewBox);

        registerKeyBoardWatcher();
        return viewGroup;
    }

    private void registerKeyBoardWatcher() {
        // Needs an attached activity, since getActivity is dereferenced directly. This only works
        // while the component is added.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(this.getActivity().findViewById(android.R.id.content));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                //出现键盘
                EventBus.getDefault().post(new SwitchHolder(true));
            }

            @Override
            public void onSoftKeyboardClosed() {
                //键盘消失
                EventBus.getDefault().post(new SwitchHolder(false));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared and the helper dropped before the presenter disposes modules, so
        // no keyboard event is posted once teardown starts.
        if (softKeyboardStateHelper != null) {
            softKeyboardStateHelper.clearListener();
            softKeyboardStateHelper = null;
        }
        super.onDestroyView();
        getPresenter().onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().onSaveInstanceState(outState);
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        getPresenter().onOrientationChanged(isLandscape);
    }

    @NonNull
    @Override
    public Component getComponent() {
        // The presenter reads this in onCreate to put the component into the module context.
        return this;
    }
}
