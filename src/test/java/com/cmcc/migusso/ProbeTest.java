package com.cmcc.migusso;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.cmcc.migusso.sdk.auth.MiguAuthFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        System.out.println("PROCS " + am.getRunningAppProcesses() + " pid " + android.os.Process.myPid());
        if (am.getRunningAppProcesses() != null) for (ActivityManager.RunningAppProcessInfo i : am.getRunningAppProcesses()) System.out.println("P " + i.processName + " " + i.pid);
        MiguAuthFactory.createMiguApi(app);
        System.out.println("CREATED");
    }
}
