package com.cmcc.migusso;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.cmcc.migusso.sdk.auth.MiguAuthApi;
import com.cmcc.migusso.sdk.auth.MiguAuthFactory;
import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migusso.service.SsoService;
import com.cmcc.util.CommonUtils;
import com.cmcc.util.ResourceUtil;
import com.zendarel.stub.sso.SsoStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.login.ActivityRegistry;
import app.login.SsoConfig;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the SSO tests share: the sign-in stand-in, SsoService made bindable as the host would, the
 * SDK pointed at the stand-in through setConnectUrl, and a host app's TokenProcess that accepts
 * every token and keeps it.
 */
public abstract class SsoTesting {
    static final String APP_ID = "test-app";
    static final String APP_KEY = "test-key";

    protected Application app;
    protected SsoStandIn sso;
    protected MiguAuthApi api;
    protected final List<String> tokens = new CopyOnWriteArrayList<>();

    @Before
    public void startSignIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetSdkState();
        sso = SsoStandIn.start();
        ComponentName component = new ComponentName(app, SsoService.class);
        Intent intent = new Intent().setComponent(component);
        IBinder binder = Robolectric.buildService(SsoService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
        // as on a device: unbinding does not report a disconnect
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);

        // the SDK setting MiguAuthApi.setConnectUrl stores
        SsoConfig.getPreferences(app).edit().putString("connectUrl", sso.url()).commit();
        api = startedClient(() -> MiguAuthFactory.createMiguApi(app));
        api.setAppid(APP_ID, APP_KEY);
        api.setTokenProcess(new TokenProcess() {
            @Override
            public JSONObject parseToken(String token) {
                tokens.add(token);
                try {
                    return new JSONObject().put("result", true);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void afterLogin(JSONObject result) {
            }

            @Override
            public void loginCancel(boolean cancelled) {
            }
        });
    }

    @After
    public void stopSignIn() {
        sso.stop();
    }

    /** The SDK keeps its settings and open screens in statics, which outlive one test's app. */
    private static void resetSdkState() throws Exception {
        SsoConfig.cache = null;
        SsoConfig.getInstance().cancelled = false;
        while (ActivityRegistry.getInstance().getTopActivity() != null) {
            ActivityRegistry.getInstance().removeActivity(ActivityRegistry.getInstance().getTopActivity());
        }
        java.lang.reflect.Field lastClick = CommonUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /**
     * Each new SDK client checks in with the service (command 35) from a thread of its own; as a
     * person would, the test lets that finish before its first request.
     */
    protected <T> T startedClient(java.util.function.Supplier<T> create) throws InterruptedException {
        T created = create.get();
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return created;
    }

    protected <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        return startedClient(() -> Robolectric.buildActivity(screen).setup().get());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(Activity activity, String name) {
        return (T) activity.findViewById(ResourceUtil.getId(activity, name));
    }

    /** What a TokenListener is handed, kept for the test. */
    protected static final class Result implements com.cmcc.migusso.sdk.auth.TokenListener {
        volatile JSONObject json;

        @Override
        public void onGetTokenComplete(JSONObject result) {
            json = result;
        }
    }
}
