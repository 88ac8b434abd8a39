/*
 * Asks for a QR login session through AbstractBaseSSO by posting the app and client credentials to
 * /sso/qrimg. When the reply's resultCode is 103000, it decodes the Base64 image in qrimg into a
 * file in the cache directory. The callback gets the other reply fields plus that file's path,
 * never the image text itself.
 */
package com.cmcc.migusso.auth.http;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks the sign-in server for a QR login session. On success (103000) the PNG in "qrimg" is saved
 * to the app's cache and the callback gets "sessionid" and its "path".
 */
public final class GetQrImageHttp extends AbstractBaseSSO {
    private final String appId;
    private final String sessionKey;
    private final String clientId;
    private final String clientSecret;

    public GetQrImageHttp(Context context, String appId, String sessionKey, String clientId, String clientSecret) {
        super(context);
        this.appId = appId;
        this.sessionKey = sessionKey;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    protected String path() {
        return "/sso/qrimg";
    }

    @Override
    protected Map<String, String> fields() {
        // LinkedHashMap keeps the form fields in this order. AbstractBaseSSO leaves any null value
        // out of the posted form.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("appid", appId);
        fields.put("sessionkey", sessionKey);
        fields.put("clientid", clientId);
        fields.put("clientsecret", clientSecret);
        return fields;
    }

    @Override
    protected Bundle onReply(JSONObject reply) throws IOException {
        Bundle bundle = toBundle(reply);
        // The image text is removed from the bundle on every reply, so only the file path carries
        // the image.
        bundle.remove("qrimg");
        if (bundle.getInt("resultCode") == 103000) {
            // The file name is fixed, so each successful request overwrites the previous image.
            File file = new File(context.getCacheDir(), "sso_qrimg.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(reply.optString("qrimg"), Base64.DEFAULT));
            }
            bundle.putString("path", file.getAbsolutePath());
        }
        return bundle;
    }
}
