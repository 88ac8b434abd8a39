/*
 * Runs the app under Robolectric as a launch command. It starts the servers, registers the app's
 * service binders and lets startup work run for 500 ms. It then builds the activity named by
 * system properties, with extras parsed from one string, and waits. It draws the decor view, and
 * each dialog still showing at its gravity position, into one bitmap saved as a PNG. Last, it
 * prints the visible texts, first the window's, then each dialog's under its class name.
 */
package com.zendarel.car.music.host;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zendarel.car.music.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): Robolectric creates the application from the manifest; this host
 * starts the stand-in servers, makes the app's services bindable, launches an activity (MainActivity,
 * or -Dactivity=... with -Dextras=key=value,key:int=1,key:bool=true), waits -Dwait milliseconds,
 * writes a screenshot of its window, with each dialog still showing drawn over it, to
 * target/screen.png and prints the texts on screen, each dialog's under a line naming it.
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

        // Without -Dactivity this is MainActivity; the class is resolved in the app's package.
        Intent intent = new Intent().setClassName(app, System.getProperty("activity", MainActivity.class.getName()));
        String extras = System.getProperty("extras", "");
        // Entries split on commas and then at the first '=', so a value may hold '=' but never
        // ','. An entry with no '=' makes indexOf return -1, and substring(0, -1) throws. For
        // example, "id:int=7,name=a=b" gives extras id=7 and name="a=b".
        for (String extra : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String key = extra.substring(0, extra.indexOf('='));
            String value = extra.substring(extra.indexOf('=') + 1);
            // The suffix lengths 4 and 5 strip ":int" and ":bool". parseInt throws on non-numbers,
            // and parseBoolean yields false for anything but "true" in any case.
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // -Dwait is in milliseconds and defaults to 3000.
        AppHost.run(Long.getLong("wait", 3000));

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a window of width or height zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        List<Dialog> dialogs = new ArrayList<>();
        // The shown list can still hold dismissed dialogs; only those showing are drawn, and only
        // they are printed later.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            dialogs.add(dialog);
            View view = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            Rect place = new Rect();
            // NO_GRAVITY is placed centred. For example, a 400×200 dialog with x=y=0 on an 800×480
            // bitmap gets left 200 and top 140.
            Gravity.apply(attributes.gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : attributes.gravity,
                    view.getWidth(), view.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    attributes.x, attributes.y, place);
            // save and restore keep one dialog's translation from shifting the next one.
            canvas.save();
            canvas.translate(place.left, place.top);
            view.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory; without a target directory,
        // FileOutputStream throws.
        File file = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + type.getSimpleName() + ": " + file.getAbsolutePath());
        for (String text : AppHost.texts(window)) {
            System.out.println("  " + text);
        }
        for (Dialog dialog : dialogs) {
            System.out.println("Dialog " + dialog.getClass().getSimpleName() + ":");
            for (String text : AppHost.texts(dialog.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
    }
}
