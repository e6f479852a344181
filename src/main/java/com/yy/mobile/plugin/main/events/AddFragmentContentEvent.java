/*
 * Immutable value object holding a Fragment class, its FragmentArguments, a tab View, an int index
 * and a selected flag. Every field is final and set once by the constructor, and each getter
 * returns its stored value unchanged.
 */
package com.yy.mobile.plugin.main.events;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.yy.mobile.ui.profile.uicore.FragmentArguments;

public final  class AddFragmentContentEvent {
    private final int mIndex;
    private final Class<? extends Fragment> fragmentClazz;
    private final FragmentArguments setArguments;
    private final View viewTab;

    private final boolean mIsSelected;
    /**
     * Arguments are stored as passed, with no null checks and no copying, so the receiver works
     * with the same View and FragmentArguments instances the sender holds.
     */
    public AddFragmentContentEvent(int id, Class<? extends Fragment> clazz,FragmentArguments args,View tab,boolean selected){
        mIndex=id;
        fragmentClazz=clazz;
        setArguments=args;
        viewTab=tab;
        mIsSelected=selected;
    }

    public int getIndex() {
        return mIndex;
    }

    public Class<? extends Fragment> getFragmentClazz() {
        return fragmentClazz;
    }

    public FragmentArguments getSetArguments() {
        return setArguments;
    }

    public View getViewTab() {
        return viewTab;
    }

    public boolean getIsSelected() {
        return mIsSelected;
    }
}
