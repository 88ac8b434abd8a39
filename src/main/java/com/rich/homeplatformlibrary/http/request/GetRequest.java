package com.rich.homeplatformlibrary.http.request;

import com.rich.homeplatformlibrary.http.request.base.Request;
import com.rich.homeplatformlibrary.http.utils.HttpUtils;

/**
 * GET with the params appended to the url as a query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        return new okhttp3.Request.Builder().url(HttpUtils.createUrlFromParams(url, params.urlParamsMap)).get();
    }
}
