package com.rich.homeplatformlibrary.sdk;

/**
 * Result of one SDK call, on the main thread: onStart, then onSuccess or onFailed(code, msg),
 * then onFinish.
 */
public abstract class ResultCallback<T> {
    public abstract void onStart();

    public abstract void onSuccess(T result);

    public abstract void onFailed(String code, String msg);

    public abstract void onFinish();
}
