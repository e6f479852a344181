/*
 * Routes PK view calls from the presenter to a lazily created view proxy. The constructor builds
 * the presenter with this controller as its delegate, so presenter callbacks land in the delegate
 * methods here. addPkComponent obtains the proxy on first use from the PKViewProxyFactory core,
 * and later calls forward to it while it is non-null; until then they do nothing. clear tears down
 * the presenter and the proxy and drops the proxy, so the next addPkComponent builds a fresh one.
 */
package com.yy.mobile.channelpk.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.channelpk.presenter.PkComponentPresenter;
import com.yy.mobile.channelpk.ui.view2.PKViewProxy;
import com.yy.mobile.channelpk.ui.view2.PKViewProxyFactory;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.SafeDispatchHandler;
import com.garvato.core.CoreFactory;

import java.lang.ref.WeakReference;

/**
 * 界面层Controller，由{@link PkComponentPresenter}控制
 */
public class PkComponentController implements PkComponentDelegate {
    /**
     * Held weakly so the controller does not keep the activity alive; every reader must check
     * get() for null.
     */
    public WeakReference<FragmentActivity> mContext;

    private SafeDispatchHandler mHandler;
    private PKViewProxy pkViewProxy;

    //载入的PK状态管理类Model
    private PkComponentPresenter pkModel;

    public PkComponentController(FragmentActivity context, SafeDispatchHandler mHandler) {
        this.mHandler = mHandler;
        this.mContext = new WeakReference<>(context);
        this.pkModel = new PkComponentPresenter(this);
    }

    /**
     * 添加PK组件
     */
    public void addPkComponent(ViewGroup viewGroup) {
        FragmentActivity context = mContext.get();
        // The proxy is built only while the activity is still alive; if it has been collected and
        // no proxy exists yet, nothing is added.
        if (context != null && pkViewProxy == null) {
            pkViewProxy = CoreFactory.getCore(PKViewProxyFactory.class).getPKViewProxy(context, mHandler, pkModel);
        }
        if (pkViewProxy != null) {
            pkViewProxy.addPkComponent(viewGroup);
        }
    }

    /**
     * 刷新PK组件UI
     */
    public void updateUI() {
        if (pkViewProxy != null) {
            pkViewProxy.updateUI();
        }
    }

    /**
     * 是否有加载PK组件
     */
    @Override
    public boolean isHaveLoadCompnoent() {
        if (pkViewProxy != null) {
            return pkViewProxy.isHaveLoadCompnoent();
        }
        return false;
    }

    /**
     * 移除PK组建
     */
    @Override
    public void removePkBar() {
        if (pkViewProxy != null) {
            pkViewProxy.removePkBar();
        }
    }

    @Override
    public SafeDispatchHandler getHandler() {
        return mHandler;
    }

    @Override
    public void showDialogOnStop(int pkleftTimes, long closePKTips) {
        if (pkViewProxy != null) {
            pkViewProxy.showDialogOnStop(pkleftTimes, closePKTips);
        }
    }

    @Override
    public void showTips(String tips) {
        // No toast is shown once the activity is gone.
        if (mContext != null && mContext.get() != null) {
            Toast.makeText(mContext.get(), tips, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更新PK UI
     */

    @Override
    public void onPkStart() {
        if (pkViewProxy != null) {
            pkViewProxy.onPkStart();
        }
    }


    @Override
    public void onPkGoing() {
        if (pkViewProxy != null) {
            pkViewProxy.onPkGoing();
        }
    }


    @Override
    public void onPkEnd() {
        if (pkViewProxy != null) {
            pkViewProxy.onPkEnd();
        }
    }

    @Override
    public void addModel(int type) {
        if (pkViewProxy != null) {
            pkViewProxy.addModel(type);
        }
    }

    @Override
    public void removeModel(int type) {
        if (pkViewProxy != null) {
            pkViewProxy.removeModel(type);
        }
    }

    /**
     * 清除数据
     */
    public void clear() {
        // The presenter is cleared first, then the proxy; dropping the reference makes the next
        // addPkComponent ask the factory for a new proxy.
        pkModel.clear();
        if (pkViewProxy != null) {
            pkViewProxy.clear();
            pkViewProxy = null;
        }

    }
}
