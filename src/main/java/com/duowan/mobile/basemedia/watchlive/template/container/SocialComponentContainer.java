/*
 * Supplies the social container's view by inflating its layout in onCreateView; nothing else is
 * added to the base container.
 */
package com.duowan.mobile.basemedia.watchlive.template.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.R;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;

/**
 * 社交容器
 */
public class SocialComponentContainer extends AbstractComponentContainer {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Passing false keeps the inflated view detached, because the container only lends layout
        // params, and the returned view is attached by whoever called onCreateView.
        View view = inflater.inflate(R.layout.fragment_live_model_social, container,false);
        return view;
    }
}
