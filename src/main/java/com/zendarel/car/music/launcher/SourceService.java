/*
 * Builds a JSON list of column resources from the home-platform HTTP client and pushes it to one
 * registered AIDL callback. The fetch has two levels: the root column 80 lists child columns, and
 * each child column is then fetched and appended to data. count, data and generation are shared by
 * the callbacks and by the binder methods, always under the data lock. When the current generation
 * has finished, the list goes to the callback and the service stops itself. Each request() starts
 * a new generation, so late replies from an older fetch are dropped.
 */
package com.zendarel.car.music.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.zendarel.car.music.ISourceCallBack;
import com.zendarel.car.music.ISourceController;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.rich.homeplatformlibrary.bean.Column;
import com.rich.homeplatformlibrary.bean.ColumnResourceDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SourceService extends Service {

    private final String TAG = "SourceService";
    private ISourceCallBack callback;
    /**
     * -1 before the root reply and after the list has been sent; otherwise the number of child
     * columns, lowered by each onFinish of the current generation until the one that finds 0 sends
     * the data.
     */
    private int count = -1;
    /**
     * Holds child results in the order the replies arrive; this list also serves as the lock for
     * count and generation.
     */
    private final List<ColumnResourceDataResult> data = new ArrayList<>();
    /** Raised by each root request; replies from an older fetch are ignored. Guarded by data. */
    private int generation;

    public SourceService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return controller;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the root fetch as soon as the service is created, so a result can be ready before
        // any client binds.
        initData(80);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "aidl服务start");
        // From API 26 a notification needs a channel that already exists, so the channel is
        // created before startForeground posts on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel("com.zendarel.car.music", SourceService.class.getName(),
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            Notification notification = new Notification.Builder(getApplicationContext(), "com.zendarel.car.music")
                    .setSmallIcon(R.mipmap.icon_launcher)
                    .build();
            startForeground(1, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Id 80 is the root and resets state for a new generation, while any other id fetches one
     * child column. gen is captured under the lock so that every callback of this request can tell
     * whether it is stale.
     */
    private void initData(final int id) {
        final int gen;
        synchronized (data) {
            // Child requests keep the generation of the root that issued them, so they must not
            // reset it.
            if (id == 80) {
                generation++;
                count = -1;
                data.clear();
            }
            gen = generation;
        }
        MiguHomeHttpClientManager.contentColumnResourceQuery(id, new ResultCallback<ColumnResourceDataResult>() {
            @Override
            public void onSuccess(ColumnResourceDataResult result) {
                Log.e(TAG, GsonUtils.toJson(result));
                synchronized (data) {
                    if (gen != generation) {
                        return;
                    }
                    if (id == 80) {
                        // An empty column list sets count to 0, so the next finish of this
                        // generation sends an empty list.
                        count = (result.getData().getColumnContent().getColumnList().size());
                        for (Column column : (result.getData().getColumnContent().getColumnList())) {
                            // This recursive call runs while the data lock is held; Java intrinsic
                            // locks are re-entrant, so its own synchronized block does not block.
                            initData(column.getColumnId());
                        }
                    } else {
                        data.add(result);
                    }
                }
            }

            @Override
            public void onFailed(String errorCode, String errorInfo) {
                Log.e(TAG, errorCode + errorInfo);
                // Error code "70000" shows a fixed network message; any other code is shown
                // through GetErroMsgUtitl. Any failure, of the root or of a child, stops the
                // service.
                if (errorCode.equals("70000")) {
                    ToastUtil.showToast(SourceService.this, "网络开小差了");
                } else {
                    ToastUtil.showToast(SourceService.this, GetErroMsgUtitl.getMsg(errorInfo));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    stopForeground(true);
                }
                stopSelf();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Example: count is set to 3; finishes that see 3, 2 and 1 only lower it. The one
                // that sees 0 lowers count to -1, sends data and schedules the stop, and
                // later finishes leave it there.
                String json = null;
                // The JSON is built under the lock, but the remote call below runs outside it, so
                // a slow client never holds the lock.
                synchronized (data) {
                    if (gen != generation) {
                        return;
                    }
                    if (count == 0) {
                        json = GsonUtils.toJson(data);
                    }
                    if (count != -1) {
                        count--;
                    }
                }
                if (json != null) {
                    Log.e(TAG, "请求完成====");
                    // The field is read once into a local, so an unregister on another thread
                    // cannot null it between the check and the call.
                    ISourceCallBack cb = callback;
                    if (cb != null) {
                        try {
                            cb.onSuccess(json);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    // new Handler() binds to the calling thread's Looper, so this path needs
                    // onFinish to run on a thread that has one; stopping is posted, not run
                    // inline.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                stopForeground(true);
                            }
                            stopSelf();
                        }
                    });
                }

            }
        });
    }

    /**
     * The binder that onBind returns to every client.
     */
    private final ISourceController.Stub controller = new ISourceController.Stub() {

        @Override
        public void request() {
            // When count is 0 and a client is registered, the data gathered so far is sent at
            // once. After that, a new root fetch always starts.
            ISourceCallBack cb = callback;
            String json = null;
            synchronized (data) {
                if (cb != null && count == 0) {
                    json = GsonUtils.toJson(data);
                }
            }
            if (json != null) {
                try {
                    cb.onSuccess(json);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // This raises generation and clears data, so replies still in flight from the previous
            // fetch are ignored.
            initData(80);
        }

        @Override
        public void registerCallback(ISourceCallBack callBack) throws RemoteException {
            // There is a single slot, so a later registration replaces the earlier one.
            callback = callBack;
        }

        @Override
        public void unregisterCallback() throws RemoteException {
            callback = null;
        }
    };

}
