/*
 * Routes PK callbacks to a single PKComponent. The constructor keeps the handler and a weak
 * reference to the activity, and creates a PkComponentPresenter with this delegate as its
 * callback. attachTo builds the component through CoreFactory only when needed and binds it to a
 * container. The phase and mode callbacks forward to that component and do nothing while it is
 * absent. clear releases both, and a later attachTo builds a fresh component.
 */
package com.yy.mobile.channelpk.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.channelpk.presenter.PkComponentPresenter;
import com.yy.mobile.channelpk.ui.module2.PKComponent;
import com.yy.mobile.channelpk.ui.module2.PKComponentFactory;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.SafeDispatchHandler;
import com.garvato.core.CoreFactory;

import java.lang.ref.WeakReference;

/**
 * PK-VIEW 的总桥接者，
 */
public class PkUiDelegate implements PkUiCallback {
    //pk依赖的基础服务
    private SafeDispatchHandler mHandler;

    /**
     * Created once in the constructor and never reassigned, so every component that attachTo
     * builds gets this same presenter, including ones built after clear.
     */
    private PkComponentPresenter pkCallbackHelper;

    //当前activity
    public WeakReference<FragmentActivity> mContext;

    private PKComponent pkView;

    public PkUiDelegate(FragmentActivity context, SafeDispatchHandler handler){
        mHandler = handler;
        mContext = new WeakReference<>(context);
        pkCallbackHelper = new PkComponentPresenter(this);
    }

    /**
     * 关联view
     * */
    public void attachTo(ViewGroup viewGroup) {
        // A component is only created while the activity is still alive. If the activity has been
        // collected but a component already exists, that component is still bound to the new
        // container.
        FragmentActivity context = mContext.get();
        if (context != null){
            if (pkView == null) {
                pkView = CoreFactory.getCore(PKComponentFactory.class).createComponent(context, mHandler, pkCallbackHelper);
            }
        }
        if (pkView != null) {
            pkView.bindView(viewGroup);
        }
    }

    /**
     * 解绑
     * */
    public void detachView(){
        // Hides the component without clearing it, so a later attachTo rebinds the same instance.
        if (null != pkView){
            pkView.hide();
        }
    }

    @Override
    public boolean isPkRunning() {
        // Running is judged only by the component's visibility, so after detachView hides it this
        // reports false.
        if (pkView != null){
            return pkView.isVisible();
        }
        return false;
    }

    @Override
    public void onPkReset() {
        if (null != pkView){
            pkView.show();
        }
    }

    @Override
    public SafeDispatchHandler getHandler() {
        return mHandler;
    }

    @Override
    public void onPkProgress(int pkCount, long countDown) {
        if (pkView != null){
            pkView.onCountdownTick(pkCount, countDown);
        }
    }

    @Override
    public void showToast(String msg) {
        if (mContext != null && mContext.get() != null) {
            Toast.makeText(mContext.get(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPkStart() {
        if (null != pkView ){
            pkView.onPkStart();
        }
    }

    @Override
    public void onPkGoing() {
        if (null != pkView ){
            pkView.onPkGoing();
        }
    }

    @Override
    public void onPkEnd() {
        if (null != pkView ){
            pkView.onPkEnd();
        }
    }

    @Override
    public void onModeAdd(int pkStage) {
        if (pkView != null){
            pkView.onPkModeChanged(pkStage);
        }
    }

    @Override
    public void onModeRemove(int pkStage) {
        // Removal forwards to onPkStateChanged, while onModeAdd calls onPkModeChanged.
        if (pkView != null){
            pkView.onPkStateChanged(pkStage);
        }

    }

    public void clear(){

        pkCallbackHelper.clear();
        if (null != pkView){
            pkView.clear();
            pkView = null;
        }
    }
}
