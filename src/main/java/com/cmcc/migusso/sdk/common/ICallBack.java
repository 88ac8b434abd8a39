package com.cmcc.migusso.sdk.common;

/**
 * Callback the host app registers for login-page cancel and logout (setLoginPageCancelBack,
 * setLogoutCallBack); the SDK only keeps it.
 */
public interface ICallBack {
}
