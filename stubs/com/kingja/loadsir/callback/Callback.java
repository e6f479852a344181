// Stand-in for LoadSir's Callback (com.kingja.loadsir, not served): one load state (loading, error,
// empty...) with its own layout; a tap on it asks the page to reload unless onReloadEvent takes it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    public Callback setCallback(Context context, OnReloadListener listener) {
        this.context = context;
        this.onReloadListener = listener;
        return this;
    }

    public View getRootView() {
        if (rootView == null) {
            int layout = onCreateView();
            rootView = layout == 0 ? new View(context) : LayoutInflater.from(context).inflate(layout, null);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View view) {
    }

    /** Returns true when the callback handles the tap itself and no reload should follow. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }
}
