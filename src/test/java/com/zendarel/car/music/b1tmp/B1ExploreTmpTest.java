package com.zendarel.car.music.b1tmp;

import android.content.Intent;
import android.view.View;

import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.SongListDetailActivity;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;
import com.blankj.utilcode.util.SPUtils;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.bean.SmsCaptchaDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.player.PlayerTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class B1ExploreTmpTest {
    static class CB<T> extends ResultCallback<T> {
        String name; CB(String n){name=n;}
        public void onStart(){System.out.println("B1DBG "+name+" start");}
        public void onSuccess(T t){System.out.println("B1DBG "+name+" ok "+t);}
        public void onFailed(String c,String m){System.out.println("B1DBG "+name+" fail "+c+" "+m);}
        public void onFinish(){}
    }
    @Test
    public void explore() throws Exception {
        StandIns.start();
        AppHost.bindServices(RuntimeEnvironment.getApplication());
        AppHost.run(500);
        SPUtils.getInstance().clear();
        final String[] sess = new String[1];
        MiguHomeHttpClientManager.deviceSmsCaptcha("13800000002", 2, new CB<SmsCaptchaDataResult>("sms") {
            public void onSuccess(SmsCaptchaDataResult r){ sess[0]=r.getData().getSessionid(); System.out.println("B1DBG sms ok");}
        });
        PlayerTesting.await(() -> sess[0] != null, 5000);
        MiguHomeHttpClientManager.deviceLogin("13800000002", StandIns.content.sentCode("13800000002"), sess[0], new CB<Result>("login"));
        AppHost.run(1500);
        MiguHomeHttpClientManager.collectSonglistAdd("101", new CB<Result>("collect"));
        AppHost.run(1500);
        SPUtils.getInstance().put("DEVICE_IS_LOGIN", true);
        SongListDetailActivity a = Robolectric.buildActivity(SongListDetailActivity.class,
                new Intent().putExtra("songlistId", 101)).setup().get();
        AppHost.run(1500);
        Thread.sleep(900);
        a.findViewById(R.id.img_collection_state).performClick();
        AppHost.run(1500);
        System.out.println("B1DBG toasts=" + ShadowToast.shownToastCount() + " latest=" + ShadowToast.getLatestToast());
    }
}
