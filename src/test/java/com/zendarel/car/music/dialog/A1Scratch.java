package com.zendarel.car.music.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.OpenSVIPActivity;
import com.zendarel.car.music.activity.PersonalCenterActivity;
import com.zendarel.car.music.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

// scratch, not to be committed
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class A1Scratch {
    static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/a1-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        System.out.println("SHOT " + name + " " + AppHost.texts(v));
    }

    @Test
    public void dialog() throws Exception {
        LoginTesting.startApp();
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        AppHost.run(500);
        LoginDialog.show(a);
        AppHost.run(500);
        Dialog d = LoginTesting.shown(LoginDialog.class);
        ((EditText) d.findViewById(R.id.et_phone)).setText("13800000009");
        LoginTesting.tap(d.findViewById(R.id.tv_get_code));
        AppHost.run(1500);
        shot(d.getWindow().getDecorView(), "login-phone");
        LoginTesting.tap(d.findViewById(R.id.iv_scan_code));
        AppHost.run(3000);
        shot(d.getWindow().getDecorView(), "login-qr");
        d.dismiss();
        LoginTesting.logInBySms(a, "13800000009");
        shot(a.getWindow().getDecorView(), "pc-logged");
        com.zendarel.car.music.base.util.SdkInitUtil.showReLogin(a);
        AppHost.run(500);
        Dialog ask = LoginTesting.shown(AskDialog.class);
        shot(ask.getWindow().getDecorView(), "ask");
        ask.dismiss();
        LoginTesting.tap(a.findViewById(R.id.tv_login));
        Intent open = shadowOf(a).getNextStartedActivity();
        OpenSVIPActivity s = Robolectric.buildActivity(OpenSVIPActivity.class, open).setup().get();
        AppHost.run(1500);
        shot(s.getWindow().getDecorView(), "svip");
        ((CheckBox) s.findViewById(R.id.cb_protocol)).setChecked(true);
        LoginTesting.tap(((RecyclerView) s.findViewById(R.id.rv)).getChildAt(1));
        AppHost.run(2000);
        shot(s.getWindow().getDecorView(), "svip-order");
    }
}
