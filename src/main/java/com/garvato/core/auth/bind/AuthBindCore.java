/*
 * Contract for asking the server about an account's third-party binding state.
 */
package com.garvato.core.auth.bind;

/**
 * 第三方帐号绑定
 *
 */
public interface AuthBindCore {

    public void queryBindState(long uid, int appId);
}
