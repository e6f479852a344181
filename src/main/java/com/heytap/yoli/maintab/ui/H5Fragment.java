/*
 * Sets up H5ChannelFragment from tab arguments by filling channelId, fromId and the theme values
 * that the parent's bus handlers and reports read. When is_h5_default_define is true or missing,
 * each view creation also starts the detail activity for the url and still builds the parent's
 * view. Otherwise the parent's view is built once and cached.
 */
package com.heytap.yoli.maintab.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.info.ui.HtmlDetailActivityN;

import java.util.Objects;

public class H5Fragment extends H5ChannelFragment {

    private boolean isDefaultDefine = true;
    private static final String TAG = H5Fragment.class.getSimpleName();
    private View rootView;

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args == null) {
            return;
        }
        url = args.getString(URL_KEY);
        // The default of true means a bundle without this flag takes the activity-starting path.
        isDefaultDefine = args.getBoolean("is_h5_default_define", true);
        channelId = args.getString("h5_channel_id");
        fromId = args.getString("h5_from_id");
        colorfulTheme = args.getInt("h5_color_theme");
        channelDoodle = args.getInt("h5_channel_doodle");
        CommonLog.i(TAG, "setArguments url=%s, isDefaultDefine=%s, channelId=%s", url, String.valueOf(isDefaultDefine), channelId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CommonLog.i(TAG, "onCreateView url=%s, isDefaultDefine=%s", url, String.valueOf(isDefaultDefine));
        // The activity is started again on every onCreateView on this path, while the parent's own
        // cache still supplies the view.
        if (isDefaultDefine) {
            Intent intent = new Intent(getActivity(), HtmlDetailActivityN.class);
            intent.putExtra("url", url);
            intent.putExtra("is_h5_tab", true);
            Objects.requireNonNull(getActivity()).startActivity(intent);
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // Caching here as well means the parent's onCreateView runs only on the first call.
            if (rootView == null) {
                rootView = super.onCreateView(inflater, container, savedInstanceState);
            }
            return rootView;
        }
    }
}
