/*
 * Shows a placeholder preparation page. It inflates the prepare layout, moves the exit button
 * below the status bar, starts the loading logo's frame animation and makes the exit button finish
 * the hosting activity.
 */
package com.duowan.mobile.basemedia.watchlive.template.container;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.R;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.gyf.immersionbar.ImmersionBar;

//占位准备页
public class PrepareContainer extends AbstractComponentContainer {
    private View viewExit;

    private ImageView yyloading;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null root means the layout's root XML element gets no layout params from a parent,
        // which is why the InflateParams lint warning is suppressed.
        return inflater.inflate(R.layout.fragment_live_model_prepare, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).titleBar(R.id.iv_exit).init();

        // Both lookups may return null if the layout lacks the id; the checks below then skip that
        // step.
        viewExit = view.findViewById(R.id.iv_exit);

        yyloading = view.findViewById(R.id.yylogo_loading);
        // The cast requires the image's drawable to be an AnimationDrawable; any other drawable
        // type makes it throw.
        if (yyloading != null && yyloading.getDrawable() != null) {
            ((AnimationDrawable) yyloading.getDrawable()).start();
        }

        if (viewExit != null) {
            viewExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the whole activity, not just this container.
                    getActivity().finish();
                }
            });
        }

    }
}
