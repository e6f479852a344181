/*
 * Hosts the song-choosing view in a live room by inflating a container layout and passing it to a
 * Small plugin action. It then forwards orientation changes and destroy to that same action. Each
 * message is an Intent whose action is VIEW_ACTION, with a params Bundle under
 * "VIEW_LIFE_FUNCTION_PARAMS" that carries the seat or stand type. The lifecycle messages also
 * name the callback under "VIEW_LIFE_FUNCTION_NAME_KET", and the start message leaves that name
 * out.
 */
package com.yy.mobile.ui.songchoose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.android.small.Small;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;

public class SongChooseAccess extends AbstractViewController {

    public static final int TYPE_SEAT = 1;
    public static final int TYPE_STAND = 2;
    /**
     * Passed through to the plugin unchecked, so any int given to the constructor reaches it, not
     * only TYPE_SEAT or TYPE_STAND.
     */
    private int mType = 0;
    public static final String VIEW_ACTION = "SONG_CHOOSE_SEAT_VIEW_LIVE";

    public SongChooseAccess(int mType) {

        this.mType = mType;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a non-null root, LayoutInflater.inflate attaches the layout to container and
        // returns container itself, so the cast holds only when container is a RelativeLayout.
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.mobile_live_song_choose, container);
        smallStart(VIEW_ACTION, getActivity(), savedInstanceState, root, mType);
        return root;
    }

    @Override
    public void orientationChanged(boolean isLandscape) {
    	super.onOrientationChanged(isLandscape);
        smallOnOrientationChanged(VIEW_ACTION, isLandscape, mType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smallOnDestroy(VIEW_ACTION, mType);
    }

//==================AbstractViewController小包实现==================
    private void smallStart(String action, Activity activity, Bundle savedInstanceState, ViewGroup root, int type) {
        // With no activity nothing is started, but onDestroy and orientation changes still send
        // their messages for the same action.
        if (activity != null) {
            Intent startIntent = new Intent(action);
            if (null != savedInstanceState) {
                // Forwards the saved state so the plugin view can restore itself after recreation.
                startIntent.putExtra("SAVED_INSTANCE_STATE", savedInstanceState);
            }

            Bundle params = new Bundle();

            params.putInt("SONG_CHOOSE_SEAT_LIVE_TYPE", type);
            startIntent.putExtra("VIEW_LIFE_FUNCTION_PARAMS", params);

            Small.startAction(startIntent, activity, root);
        }
    }

    private void smallOnDestroy(String action, int type) {
        Intent startIntent = new Intent(action);
        // Lifecycle messages carry no activity or root, so the plugin must find the view it
        // created at start from the action and type alone.
        startIntent.putExtra("VIEW_LIFE_FUNCTION_NAME_KET", "onDestroy");

        Bundle params = new Bundle();

        params.putInt("SONG_CHOOSE_SEAT_LIVE_TYPE", type);
        startIntent.putExtra("VIEW_LIFE_FUNCTION_PARAMS", params);

        Small.startAction(startIntent, null);
    }

    private void smallOnOrientationChanged(String action, boolean isLandscape, int type) {
        Intent startIntent = new Intent(action);
        startIntent.putExtra("VIEW_LIFE_FUNCTION_NAME_KET", "onOrientationChanged");
        Bundle params = new Bundle();
        params.putBoolean("ON_ORIENTATION_CHANGED_PARAMS_BOOLEAN", isLandscape);
        params.putInt("SONG_CHOOSE_SEAT_LIVE_TYPE", type);
        startIntent.putExtra("VIEW_LIFE_FUNCTION_PARAMS", params);

        Small.startAction(startIntent, null);
    }
}
