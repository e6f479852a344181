/*
 * Simple fragment page that shows the string stored under the "name" argument in the text view of
 * the channel_page layout. The name is read into a field both when arguments are set and again
 * when the view is created.
 */
package com.heytap.yoli.plugin.maintabact.test;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.heytap.yoli.plugin.maintabact.R;

public class BasePageFragment extends Fragment {
    private String name;

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // A null bundle gives an empty name, but a bundle without the "name" key gives null, which
        // setText later shows as empty text.
        name = args == null ? "" : args.getString("name");
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, hence the lint suppression; the layout params of the XML
        // root are not applied, and the caller attaches the returned view.
        View ret = inflater.inflate(R.layout.channel_page, null);
        TextView textView = ret.findViewById(R.id.text);
        Bundle args = getArguments();
        // Reads the current arguments again with the same empty-string fallback, so the text
        // follows the bundle held at view creation.
        name = args == null ? "" : args.getString("name");
        textView.setText(name);

        return ret;
    }
}
