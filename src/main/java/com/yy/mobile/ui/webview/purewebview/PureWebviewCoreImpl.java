/*
 * Implements the core contract by forwarding every creation request, with its context and options
 * unchanged, to the PureWebviewApi that CoreApiManager returns; it adds no logic of its own.
 */
package com.yy.mobile.ui.webview.purewebview;

import android.content.Context;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.AbstractBaseCore;

@DartsRegister(dependent = PureWebviewCore.class)
public class PureWebviewCoreImpl extends AbstractBaseCore implements PureWebviewCore {
    @Override
    public IPureWebview createPureWebview(Context context, PureWebview.PureWebviewOptions options) {
        return CoreApiManager.getInstance().getApi(PureWebviewApi.class).createPureWebview(context, options);
    }
}
