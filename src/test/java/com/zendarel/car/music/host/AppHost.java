package com.zendarel.car.music.host;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start, as Android would do it: the app's own services are created and
 * made bindable (Robolectric connects bindService only to binders registered with it), and the
 * main looper is run while the app's background work comes back.
 */
public final class AppHost {
    private AppHost() {
    }

    /** The app Robolectric created from the manifest, with the stand-ins started and its services bindable. */
    public static Application start() throws IOException, PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.start();
        bindServices(app);
        return app;
    }

    /** Creates every service of the manifest and registers its binder for the intents that bind it. */
    public static void bindServices(Application app) throws PackageManager.NameNotFoundException {
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        // As on a device, unbinding does not call the client's onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        for (ServiceInfo info : services) {
            ComponentName component = new ComponentName(info.packageName, info.name);
            Intent intent = new Intent().setComponent(component);
            IBinder binder;
            try {
                binder = Robolectric.buildService(Class.forName(info.name).asSubclass(android.app.Service.class), intent)
                        .create().get().onBind(intent);
            } catch (ClassNotFoundException e) {
                continue;
            }
            // The app binds with the component alone, or with the component and its package.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(intent).setPackage(info.packageName), component, binder);
        }
    }

    /**
     * Runs the main looper for the given time, its clock moving with real time, so that delayed
     * work runs and replies from other threads are delivered.
     */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** The texts that a person sees on a window. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
