package com.cmcc.migusso.auth.http;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

import app.login.SsoConfig;

/**
 * One request to the sign-in server: a form POST to the server's base URL plus path(), answered
 * with JSON ({"resultCode": 103000 on success, "resultString", fields...}). The base URL is the
 * SDK setting "connectUrl" (MiguAuthApi.setConnectUrl), or else the system property "sso.server".
 */
public abstract class AbstractBaseSSO {
    public interface Callback {
        void callback(Bundle data);
    }

    private static final int TIMEOUT_MS = 15000;

    protected final Context context;

    protected AbstractBaseSSO(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The path after the base URL, such as "/sso/13". */
    protected abstract String path();

    /** The form fields. */
    protected abstract Map<String, String> fields();

    /** Turns the reply into the Bundle handed to the callback; subclasses add their own work. */
    protected Bundle onReply(JSONObject reply) throws IOException {
        return toBundle(reply);
    }

    /** Runs on the calling thread, which must not be the main thread. */
    public final void doRequest(Callback callback) throws IOException, JSONException {
        String base = serverUrl(context);
        if (TextUtils.isEmpty(base)) {
            throw new IOException("no sign-in server set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form(fields()).getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("sign-in server answered HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                callback.callback(onReply(new JSONObject(read(in))));
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The base URL without a trailing slash, or null when none is set. */
    public static String serverUrl(Context context) {
        String url = SsoConfig.getPreferenceString(context, "connectUrl");
        if (TextUtils.isEmpty(url)) {
            url = System.getProperty("sso.server");
        }
        return TextUtils.isEmpty(url) ? null : url.replaceAll("/+$", "");
    }

    /** resultCode as an int, every other field as a String. */
    static Bundle toBundle(JSONObject reply) {
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = reply.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!"resultCode".equals(key)) {
                bundle.putString(key, reply.optString(key));
            }
        }
        bundle.putInt("resultCode", reply.optInt("resultCode", 102002));
        return bundle;
    }

    private static String form(Map<String, String> fields) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
