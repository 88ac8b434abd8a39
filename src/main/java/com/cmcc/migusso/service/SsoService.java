/*
 * Runs SSO commands that arrive through the bound ISsoService binder: each Bundle is queued on one
 * worker thread, mapped to an operation by execute, handled locally or sent on by server, and the
 * reply goes back through the caller's IPCCallback. The account map (username to passid) is one
 * JSON string in SsoConfig preferences; accounts and saveAccounts read and write it whole, so each
 * change is a read, modify, write step. Running commands one by one on the single worker keeps
 * those steps from overlapping. Any exception inside an operation becomes resultCode 102002.
 */
package com.cmcc.migusso.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cmcc.migusso.auth.common.LoginInfo;
import com.cmcc.migusso.auth.http.AbstractBaseSSO;
import com.cmcc.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.login.SsoConfig;

/**
 * The SSO service SsoClient binds. Commands run one at a time on a worker thread and are answered
 * through the IPCCallback with "resultCode" (102000 on success) and "commandid" (the operation).
 * Settings and the accounts signed in on this device (account to passid) are kept here; every
 * other operation goes to the sign-in server as POST /sso/OPERATION with the command's fields.
 */
public class SsoService extends Service {
    /**
     * Preference key of the JSON object that maps each signed-in username to its passid.
     */
    private static final String ACCOUNTS = "ssoAccounts";

    /**
     * One thread, so commands finish in the order they arrive and never work on the account map at
     * the same time.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final ISsoService.Stub binder = new ISsoService.Stub() {
        @Override
        public void callback(final Bundle command, final IPCCallback callback) {
            // The binder call returns at once; the work and the reply happen later on the worker.
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    Bundle result = execute(command);
                    try {
                        // A caller may pass no callback; the command still runs and only the reply
                        // is dropped.
                        if (callback != null) {
                            callback.callback(result);
                        }
                    } catch (RemoteException e) {
                        // A dead or failing caller is only logged, so the worker goes on to the
                        // next command.
                        LogUtil.error(e.getLocalizedMessage(), e);
                    }
                }
            });
        }

        @Override
        public void updateAppRespDate(String date) {
            // Runs on the binder thread, not the worker, and writes straight to preferences.
            SsoConfig.putPreference(SsoService.this, "appRespDate", date);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Stops taking new commands; ones already queued still run.
        worker.shutdown();
        super.onDestroy();
    }

    /** Command 2 carries its operation in "nextcommandid". */
    Bundle execute(Bundle command) {
        int commandId = command.getInt("commandid");
        // Example: commandid 2 with nextcommandid 7 runs getAccountList, and the reply says
        // commandid 7; any other commandid is used as the operation itself.
        int operation = commandId == 2 ? command.getInt("nextcommandid") : commandId;
        Bundle result;
        try {
            result = operate(operation, command);
        } catch (Exception e) {
            // Any exception from operate, local or from the server step, becomes 102002 so the
            // caller still gets an answer.
            LogUtil.error("sso operation " + operation + " failed", e);
            result = new Bundle();
            result.putInt("resultCode", 102002);
        }
        // Set after the try so success and failure replies both carry the operation that ran, not
        // the wrapper id 2.
        result.putInt("commandid", operation);
        return result;
    }

    private Bundle operate(int operation, Bundle command) throws Exception {
        switch (operation) {
            case 33: // setConnectUrl
                // commit writes synchronously, so a command queued right after already sees the
                // new value.
                SsoConfig.getPreferences(this).edit().putString("connectUrl", command.getString("connectUrl")).commit();
                return code(102000);
            case 64: // setLogLevel
                LogUtil.setLogLevel(command.getInt("ssologlevel"));
                return code(102000);
            case 35: // session check at start: the service is up
                return code(102000);
            case 53: // cleanNativeToken
                // Drops every stored session locally without asking the server, unlike case 9.
                saveAccounts(new JSONObject());
                return code(102000);
            case 7: { // getAccountList
                Bundle result = code(102000);
                // names() is null for an empty object, so having no accounts gives the text []
                // rather than null.
                result.putString("userlist", accounts().names() == null ? "[]" : accounts().names().toString());
                return result;
            }
            case 8: { // changeAccount: switch to an account signed in before
                String username = command.getString("username");
                // Only accounts kept by a past successful sign-in can be switched to; any other
                // name gets 102201.
                if (!accounts().has(username)) {
                    return code(102201);
                }
                LoginInfo.setLastLoginUser(this, username);
                Bundle result = code(102000);
                result.putString("userlist", accounts().names().toString());
                return result;
            }
            case 23: { // getVisitorId
                String deviceId = SsoConfig.getPreferenceString(this, "deviceid");
                // The visitor id is made once and then reused, so repeated calls return the same
                // UUID.
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString();
                    SsoConfig.putPreference(this, "deviceid", deviceId);
                }
                Bundle result = code(102000);
                result.putString("deviceid", deviceId);
                result.putString("deviceidtype", "uuid");
                result.putString("customerid", "");
                return result;
            }
            case 3: { // getAccessToken: a new token for a session kept here
                String username = command.getString("username");
                if (TextUtils.isEmpty(username)) {
                    // With no username given, the last user set through LoginInfo (for example by
                    // case 8) is used.
                    username = LoginInfo.getLastLoginUser(this);
                }
                // A null username is looked up under the empty key; an unknown account gives null
                // and the 102201 reply, with no server call.
                String passId = accounts().optString(username == null ? "" : username, null);
                if (passId == null) {
                    return code(102201);
                }
                // A copy, so the caller's Bundle is not changed while username and passid are
                // filled in.
                Bundle request = new Bundle(command);
                request.putString("username", username);
                request.putString("passid", passId);
                return server(operation, request);
            }
            case 9: { // cleanSSO: sign out of the server and forget the sessions
                // The server is asked first; the local sessions are cleared whatever resultCode it
                // returns, but not if the request throws.
                Bundle result = server(operation, command);
                saveAccounts(new JSONObject());
                return result;
            }
            case 17: { // queryUserInfo, for an account signed in here
                Bundle request = new Bundle(command);
                // A missing username becomes the key "null" through String.valueOf; with no match
                // the passid entry is null and fields() leaves it out of the POST.
                request.putString("passid", accounts().optString(String.valueOf(command.getString("username")), null));
                return server(operation, request);
            }
            default:
                return server(operation, command);
        }
    }

    /** Sends the command to the server; a sign-in that succeeds is kept as this device's session. */
    private Bundle server(final int operation, final Bundle command) throws Exception {
        // A one-slot array lets the anonymous callback hand its Bundle out; it is read as soon as
        // doRequest returns.
        final Bundle[] reply = new Bundle[1];
        new AbstractBaseSSO(this) {
            @Override
            protected String path() {
                // Example: operation 17 is posted to /sso/17.
                return "/sso/" + operation;
            }

            @Override
            protected Map<String, String> fields() {
                Map<String, String> fields = new HashMap<>();
                // Every extra of the command becomes a text field, e.g. the int commandid 3
                // becomes "3"; null values are skipped.
                for (String key : command.keySet()) {
                    Object value = command.get(key);
                    if (value != null) {
                        fields.put(key, String.valueOf(value));
                    }
                }
                return fields;
            }
        }.doRequest(new AbstractBaseSSO.Callback() {
            @Override
            public void callback(Bundle data) {
                reply[0] = data;
            }
        });
        Bundle result = reply[0];
        // The server's success code 103000 is rewritten to the 102000 that replies to the client
        // use for success.
        if (result.getInt("resultCode") == 103000) {
            result.putInt("resultCode", 102000);
            String passId = result.getString("passid");
            String username = result.getString("username");
            // Only a reply carrying both a username and a passid stores a session; a repeat
            // sign-in of the same user overwrites its passid.
            if (!TextUtils.isEmpty(passId) && !TextUtils.isEmpty(username)) {
                JSONObject accounts = accounts();
                accounts.put(username, passId);
                saveAccounts(accounts);
            }
        }
        return result;
    }

    private JSONObject accounts() throws JSONException {
        String saved = SsoConfig.getPreferenceString(this, ACCOUNTS);
        // No saved value yet means an empty account map.
        return new JSONObject(saved == null ? "{}" : saved);
    }

    private void saveAccounts(JSONObject accounts) {
        // commit writes before returning, so the map is stored before the reply goes out.
        SsoConfig.getPreferences(this).edit().putString(ACCOUNTS, accounts.toString()).commit();
    }

    private static Bundle code(int resultCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", resultCode);
        return bundle;
    }
}
