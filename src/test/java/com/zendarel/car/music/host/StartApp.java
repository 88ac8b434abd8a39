package com.zendarel.car.music.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zendarel.car.music.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): Robolectric creates the application from the manifest; this host
 * starts the stand-in servers, makes the app's services bindable, launches an activity (MainActivity,
 * or -Dactivity=... with -Dextras=key=value,key:int=1,key:bool=true), waits -Dwait milliseconds,
 * writes a screenshot of its window to target/screen.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.start();
        AppHost.bindServices(app);
        AppHost.run(500);

        Intent intent = new Intent().setClassName(app, System.getProperty("activity", MainActivity.class.getName()));
        String extras = System.getProperty("extras", "");
        for (String extra : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String key = extra.substring(0, extra.indexOf('='));
            String value = extra.substring(extra.indexOf('=') + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppHost.run(Long.getLong("wait", 3000));

        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + type.getSimpleName() + ": " + file.getAbsolutePath());
        for (String text : AppHost.texts(window)) {
            System.out.println("  " + text);
        }
    }
}
