package com.rich.homeplatformlibrary.sdk;

/**
 * Like ResultCallback, for calls whose result is handed over as text.
 */
public abstract class MiguResultCallback<T> {
    public abstract void onStart();

    public abstract void onSuccess(T result);

    public abstract void onFailed(String code, String msg);

    public abstract void onFinish();
}
