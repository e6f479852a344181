/*
 * Chat dialog component that adds logging to the create, create-view, destroy-view and destroy
 * steps and passes each of them on to AbstractPrivateChatComponent. onViewCreated only calls the
 * superclass. As IPrivateChatBehavior it supplies its DialogFragment through getComponent. It has
 * no state of its own beyond two constants.
 */
package com.yy.mobile.ui.privatechat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.yy.mobile.ui.privatechat.uicore.IPrivateChatBehavior;
import com.yy.mobile.util.log.MLog;

public class PrivateChatComponent extends AbstractPrivateChatComponent implements IPrivateChatBehavior {

    public static final String TAG = "PrivateChatComponent";
    public static final String EXTRA_UID = "extra_uid";

    public static PrivateChatComponent newInstance() {
        return new PrivateChatComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MLog.debug(TAG,"onCreated");
        // The log line is written before the superclass runs its creation logic.
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        MLog.debug(TAG,"onDestroy");
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        MLog.debug(TAG,"onDestroyView");
        super.onDestroyView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info(TAG,"onCreateView");
        // The view comes entirely from the superclass. This override only adds the log line.
        return super.onCreateView(inflater,container,savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds a new, unattached PrivateChatComponent on each call instead of returning this
     * instance, so every caller gets a separate fragment.
     */
    @Override
    public DialogFragment getComponent() {
        return new PrivateChatComponent();
    }
}
