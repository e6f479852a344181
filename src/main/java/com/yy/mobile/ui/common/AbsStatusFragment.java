package com.yy.mobile.ui.common;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.widget.toast.Toast;

public abstract class AbsStatusFragment extends Fragment implements LoadListenerFragment {


    protected View.OnClickListener mLoadListener;

    /**
     * Stores the listener for subclasses to attach to their reload controls; a later call replaces
     * the earlier one.
     */
    @Override
    public void setListener(View.OnClickListener listener){
        this.mLoadListener = listener;
    }

    /**
     * Uses the application context, so the toast does not depend on the fragment being attached.
     */
    public void checkNetToast(){
        Toast.makeText(BasicConfig.getInstance().getAppContext(), "网络不可用", Toast.LENGTH_SHORT).show();
    }



}
