package com.yy.mobile.ui.common;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The loading status page: a spinner, with the icon and the text that the two arguments name
 * when they are a drawable and a string resource (callers also pass offsets or sizes there,
 * which name no resource and are left alone).
 */
public class LoadingFragment extends Fragment {
    static final String ICON_PARAM = "ICON_PARAM";
    static final String TEXT_PARAM = "TEXT_PARAM";

    public static LoadingFragment newInstance(int icon, int text) {
        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(args(icon, text));
        return fragment;
    }

    static Bundle args(int icon, int text) {
        Bundle args = new Bundle();
        args.putInt(ICON_PARAM, icon);
        args.putInt(TEXT_PARAM, text);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = statusPage(this);
        root.addView(new ProgressBar(getContext()), 0);
        return root;
    }

    /**
     * A centred column with the icon and text that the arguments name, if they name resources.
     */
    static LinearLayout statusPage(Fragment fragment) {
        LinearLayout root = new LinearLayout(fragment.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle args = fragment.getArguments();
        int icon = args == null ? 0 : args.getInt(ICON_PARAM);
        int text = args == null ? 0 : args.getInt(TEXT_PARAM);
        Resources res = fragment.getResources();
        if (isResource(res, icon, "drawable")) {
            ImageView image = new ImageView(fragment.getContext());
            image.setImageResource(icon);
            root.addView(image);
        }
        if (isResource(res, text, "string")) {
            TextView tip = new TextView(fragment.getContext());
            tip.setText(text);
            root.addView(tip);
        }
        return root;
    }

    static boolean isResource(Resources res, int id, String type) {
        if (id == 0 || (id >>> 24) == 0) {
            return false;
        }
        try {
            return type.equals(res.getResourceTypeName(id));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
