/*
 * Shows a loading popup until any FilePathEvent arrives on the EventBus. onCreateView subscribes
 * and onDestroyView disposes of the subscription, so the popup only listens while its view exists.
 * Closing the popup is the only reaction to the event.
 */
package com.yy.mobile.ui.turntable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.FilePathEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.utils.ViewUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The loading popup shown while the turntable's config package is checked; it closes when the
 * package's path is published (FilePathEvent), which opens the turntable itself, or when the
 * user cancels it.
 */
public class TurnTableLoading extends PopupComponent {
    public static final String TAG = "turntableloading";

    private Disposable loadedDisposable;

    /**
     * A null activity is ignored. Otherwise the popup is shown in the activity's support fragment
     * manager under TAG.
     */
    public static void popuComponent(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        ViewUtils2.showPopupComponent(activity, activity.getSupportFragmentManager(), TurnTableLoading.class, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subscribes each time the view is created, so a recreated view listens again. Every
        // FilePathEvent dismisses the popup, whatever its contents. Events are moved to the main
        // thread before dismissing.
        loadedDisposable = EventBus.getDefault().register(FilePathEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FilePathEvent>() {
                    @Override
                    public void accept(FilePathEvent event) {
                        dismissAllowingStateLoss();
                    }
                });
        return inflater.inflate(R.layout.turntable_loading_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        // Disposes of the subscription with the view, so a late event cannot dismiss a popup whose
        // view is gone. The field is nulled so a later call skips this step.
        if (loadedDisposable != null) {
            loadedDisposable.dispose();
            loadedDisposable = null;
        }
        super.onDestroyView();
    }
}
