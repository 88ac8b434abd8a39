/*
 * Subclasses supply only generateRequest; execute adds the merged headers and the tag, enqueues
 * the call on MiguHttp's shared client and routes every outcome through deliver to the main
 * thread. The tag set here is what MiguHttp.cancelTag matches against. Chained setters return the
 * request typed as its subclass R, so calls like tag(...).params(...) keep the GetRequest or
 * PostRequest type.
 */
package com.rich.homeplatformlibrary.http.request.base;

import com.rich.homeplatformlibrary.http.MiguHttp;
import com.rich.homeplatformlibrary.http.callback.Callback;
import com.rich.homeplatformlibrary.http.model.HttpHeaders;
import com.rich.homeplatformlibrary.http.model.HttpParams;
import com.rich.homeplatformlibrary.http.model.Response;
import com.rich.homeplatformlibrary.http.utils.HttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

/**
 * Common part of a request: url, headers, params and tag, set by chained calls, and the
 * asynchronous execution that reports to a Callback.
 */
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    /**
     * Headers and params start empty and are only added to; nothing here removes an entry once
     * put.
     */
    protected HttpHeaders headers = new HttpHeaders();
    protected HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    /**
     * The unchecked cast relies on each subclass naming itself as R, as GetRequest and PostRequest
     * do.
     */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        // Merged into the existing headers; a null argument changes nothing.
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        this.params.put(key, value);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The method, url and body of the OkHttp request; headers and tag are added by execute.
     */
    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * Calls onStart at once, then sends the request. An HTTP status outside 2xx, a transport
     * failure and a failed conversion all end in onError.
     */
    public void execute(final Callback<T> callback) {
        // onStart runs on the caller's thread before the request is even built.
        callback.onStart(this);
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            // addUnsafeNonAscii lets header values contain non-ASCII text that the plain add would
            // reject.
            headerBuilder.addUnsafeNonAscii(entry.getKey(), entry.getValue());
        }
        // headers() replaces any headers generateRequest set; the tag is what cancelTag compares
        // against.
        okhttp3.Request request = generateRequest().headers(headerBuilder.build()).tag(tag).build();
        MiguHttp.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No response arrived, so the Response carries only the exception and the call.
                deliver(callback, Response.<T>error(e, call, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                try {
                    if (!rawResponse.isSuccessful()) {
                        // A non-2xx status is turned into an exception so it takes the same
                        // onError path; e.g. status 404 gives a message starting HTTP 404 followed
                        // by the reason.
                        throw new IOException("HTTP " + rawResponse.code() + " " + rawResponse.message());
                    }
                    // Conversion runs here on OkHttp's thread, so blocking body reads stay off the
                    // main thread.
                    T body = callback.convertResponse(rawResponse);
                    deliver(callback, Response.success(body, call, rawResponse), true);
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(t, call, rawResponse), false);
                } finally {
                    // Closed in finally, after conversion has read the body, whatever the outcome;
                    // the delivered Response's body cannot be read again.
                    rawResponse.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        // Both branches move to the main thread, so UI work in the callbacks needs no extra
        // posting.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                // onFinish follows onSuccess or onError in the same runnable, so it comes after
                // either one.
                callback.onFinish();
            }
        });
    }
}
