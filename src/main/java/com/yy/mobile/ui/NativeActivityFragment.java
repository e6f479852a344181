package com.yy.mobile.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.ui.widget.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * A native page of a live-room activity, shown in the activity area under its act name (its
 * fragment tag). The host listens per act name to learn when the page's view is created and
 * destroyed.
 */
public class NativeActivityFragment extends BaseFragment {

    public interface NativeViewListener {
        void onViewCreated(BaseFragment fragment);

        void onDestroyView(BaseFragment fragment);
    }

    private static final Map<String, NativeViewListener> sListeners = new HashMap<>();

    public static void addNativeViewListener(String tag, NativeViewListener listener) {
        sListeners.put(tag, listener);
    }

    public static void removeNativeViewListenerByTag(String tag) {
        sListeners.remove(tag);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NativeViewListener listener = sListeners.get(getTag());
        if (listener != null) {
            listener.onViewCreated(this);
        }
    }

    @Override
    public void onDestroyView() {
        NativeViewListener listener = sListeners.get(getTag());
        if (listener != null) {
            listener.onDestroyView(this);
        }
        super.onDestroyView();
    }
}
