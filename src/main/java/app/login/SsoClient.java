/*
 * Implements the login API for the host app by turning each call into a Bundle command and sending
 * it over IPC to an SSO service. The service is either the one declared in this app's own package
 * (sendCommand) or one in a host app whose package name was saved earlier (requestHostAppService).
 * Request methods usually validate their arguments, store the caller's TokenListener and take the
 * busy flag, so only one request runs at a time. Replies and failures end in finishWithCallback or
 * finishHostWithCallback, which unbind, clear busy and pass the JSON result to the stored
 * listener. Most setters only write fields of the SsoConfig singleton.
 */
package app.login;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.cmcc.migusso.auth.common.LoginInfo;
import com.cmcc.migusso.sdk.activity.AbstractSsoBaseActivity;
import com.cmcc.migusso.sdk.auth.MiguAuthApi;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.common.BoolCallBack;
import com.cmcc.migusso.sdk.common.ICallBack;
import com.cmcc.migusso.sdk.common.JSONCallBack;
import com.cmcc.migusso.sdk.common.LoginFinishListener;
import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migusso.sdk.homesdk.HomeSmsLoginActivity;
import com.cmcc.migusso.sdk.homesdk.login.HomeLoginActivity;
import com.cmcc.migusso.service.IPCCallback;
import com.cmcc.migusso.service.ISsoService;
import com.cmcc.migusso.sphelper.SPContentHelper;
import com.cmcc.migusso.ssoutil.HomeUtils;
import com.cmcc.migusso.ssoutil.UemUtils;
import com.cmcc.util.LogUtil;
import com.cmcc.util.ResourceUtil;
import com.zendarel.uem.statistics.other.AuthAgent;
import com.zendarel.uem.statistics.other.ULoginType;
import com.zendarel.unionsdk.common.DataStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SsoClient implements MiguAuthApi {

    /**
     * Last appid given to prepareCommand. It is static, so every instance shares it and it
     * survives a new SsoClient. changeAccount and cleanSSO send this value because they take no
     * appid of their own, so before any prepareCommand call they send null.
     */
    private static String appId;
    Context appContext;
    /**
     * Proxy for the service in this app's own package. While it is non-null, sendCommand and
     * requestServiceToSaveRespDate call it directly instead of binding. unbindSelfService sets it
     * back to null, so the next command binds again.
     */
    ISsoService ssoService = null;
    /**
     * Receives the current request's result. Each request method overwrites it before validating,
     * so a second call replaces the listener that a pending reply will reach.
     */
    private TokenListener tokenListener;
    private ServiceConnection selfServiceConnection = null;
    /**
     * Lets only one request run at a time. Request methods set it after their argument checks and
     * answer 102204 while it is true. Only unbindSelfService (reached from finishWithCallback) and
     * finishHostWithCallback clear it.
     */
    private boolean busy = false;
    /**
     * changeAccount answers 102202 unless this is true.
     */
    boolean appSignChecked = false;
    /**
     * Shared by the self and host connections. Each unbind path calls unbindService only while
     * this is true and resets it first, so a repeated finish does not unbind twice.
     */
    boolean serviceBound = false;
    /**
     * Formats the timestamp sent by requestServiceToSaveRespDate, with milliseconds after a colon.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    /**
     * Proxy for the host app's service. requestHostAppService reuses it when it is non-null, and
     * finishHostWithCallback clears it.
     */
    ISsoService hostSsoService = null;
    private ServiceConnection hostServiceConnection = null;
    /**
     * Context passed to getAccessTokenByQRCondition. The dialog notify methods use it to look up
     * the LoginDialog2 instance.
     */
    Context dialogContext;
    boolean sessionValid = false;
    /**
     * Static pass id that cleanSSO sends. This class only reads it.
     */
    static String passId;
    /**
     * Passed with every command sent on an already bound proxy, so replies from the own-package
     * service and the host service arrive at the same callback object.
     */
    IPCCallback ipcCallback = new IpcResultCallback(this);

    /**
     * Static, so the session-id listener outlives any one SsoClient and is shared by all
     * instances. setGetSessionListener writes it and getSessionidListener reads it.
     */
    private static TokenListener sessionIdListener;

    /**
     * @param appContext 本地业务appcontext
     */
    public SsoClient(Context appContext) {
        // Keeps the application context rather than the caller's, so the client can outlive an
        // activity and bindService and startActivity use a long-lived context.
        this.appContext = appContext.getApplicationContext();
        boolean isMainProcess = isMainProcess(this.appContext);
        // Only the main process, whose name equals the package name, loads the native library and
        // starts the session check. Other processes of the same app skip both, and so does a
        // process whose name lookup failed.
        if (isMainProcess) {
            //进程在初始化时加载so
            loadNativeLibrary();
            // The session check runs on its own thread, so construction does not wait for it.
            new Thread(new SessionCheckTask(this)).start();
        }
    }

    /**
     * Copies the native library from assets into an armeabi directory under the app's files
     * directory and loads it from there. SsoConfig.autoLogin acts as the done flag. It is set only
     * after System.load succeeds, so later instances in the same process skip all of this. A
     * failed load leaves it false, and the next construction tries again.
     */
    private void loadNativeLibrary() {
        if (!SsoConfig.getInstance().autoLogin) {
            InputStream is = null;
            FileOutputStream fos = null;
            String dir = "/armeabi";
            try {
                LogUtil.info("start to load so");
                //判断主程序目录是否存在，不存在则创建目录
                File destDir = new File(this.appContext.getFilesDir() + dir);
                // mkdir creates only the last level; its parent is the app's files directory,
                // which already exists.
                if (!destDir.exists()) {
                    destDir.mkdir();
                }
                //拼接主目程序录下文件
                File destFile = new File(destDir, "/libkhmigu.so");
                //文件不存在则创建文件
                if (!destFile.exists()) {
                    // A newly created file has length 0, so the size check below forces the copy
                    // on first run.
                    destFile.createNewFile();
                }

                //获取压缩包下的文件流
                is = this.appContext.getAssets().open("armeabi/libkhmigu.so");
                // The asset is copied unless the target file already has its size, so a copy cut
                // short or left from another version is replaced.
                if (destFile.length() != is.available()) {
                    //移动的文件流
                    fos = new FileOutputStream(destFile.getAbsoluteFile());
                    //创建缓存
                    byte[] buffer = new byte[1024];
                    // Copies in 1024-byte blocks until read returns -1. The last block may be
                    // shorter, which is why only length bytes are written.
                    int length = 0;
                    while ((length = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                    }
                    fos.flush();
                    // Forces the written bytes to disk before System.load reads the file further
                    // down.
                    fos.getFD().sync();
                }
                LogUtil.info("move so from assets to " + destFile.getAbsoluteFile());
            } catch (Exception e) {
                LogUtil.error(e.getLocalizedMessage(), e);
            } finally {
                // Each stream is closed in its own try, so a failure closing one does not leave
                // the other open.
                try {
                    if (null != is) {
                        is.close();
                    }
                } catch (Exception ignored) {
                }

                try {
                    if (null != fos) {
                        fos.close();
                    }
                } catch (Exception ignored) {
                }
            }

            // Runs even when the copy above threw, so a file left by an earlier run can still be
            // loaded.
            try {
                System.load(this.appContext.getFilesDir() + dir + "/libkhmigu.so");
                SsoConfig.getInstance().autoLogin = true;
            } catch (Exception | UnsatisfiedLinkError e) {
                // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch.
                // In both cases the failure is only logged and autoLogin stays false.
                LogUtil.error(e.getLocalizedMessage(), e);
            }
        }
    }


    /**
     * Sends a command to the SSO service in this app's own package. The SDK version is added
     * first, so every command carries it. With a proxy already bound, the bundle goes straight
     * through ipcCallback. Otherwise it is handed to a new TokenServiceConnection and the service
     * is bound, trying bindService twice before reporting 102001. Every failure goes through
     * finishWithCallback, which unbinds and clears busy.
     */
    private void sendCommand(Bundle commandBundle) {
        commandBundle.putString("sdkVersion", getSDKVersion());

        ISsoService service = ssoService;
        if (service != null) {
            try {
                service.callback(commandBundle, ipcCallback);
            } catch (RemoteException e) {
                // A failing remote call ends the request with 102001 instead of leaving busy set.
                this.finishWithCallback(SsoConfig.buildErrorResult(102001));

                LogUtil.error(e.getLocalizedMessage(), e);
            }
            // Returns so that an already bound service is not bound a second time.
            return;
        }

        LogUtil.info("ServiceConnection, cmcc-sso-com.cmcc.migusso.sdk.jar version[" + this.getSDKVersion() + "].");
        // The bundle is not sent here; it goes to the connection object. The connection is kept in
        // the field so unbindSelfService can unbind it later.
        this.selfServiceConnection = new TokenServiceConnection(this, commandBundle);

        String targetPackageName = this.appContext.getPackageName();
        Intent serviceIntent = new Intent();

        // An explicit component in the app's own package, so the bind reaches this app's service
        // and no other.
        serviceIntent.setClassName(targetPackageName, "com.cmcc.migusso.service.SsoService");
        LogUtil.debug("app self com.cmcc.migusso.service info --> ", targetPackageName + "/com.cmcc.migusso.service.SsoService");
        LogUtil.info("begin to bind self com.cmcc.migusso.service packagename " + targetPackageName);

        try {
            if (!this.appContext.getApplicationContext().bindService(serviceIntent, this.selfServiceConnection, Context.BIND_AUTO_CREATE)) {
                LogUtil.warn("bind to self com.cmcc.migusso.service packagename " + targetPackageName + " failed.");
                LogUtil.info("try again, begin to bind self com.cmcc.migusso.service packagename " + targetPackageName);
                // A single retry. bindService returning false twice counts as failure and is
                // reported with 102001.
                if (!this.appContext.getApplicationContext().bindService(serviceIntent, this.selfServiceConnection, Context.BIND_AUTO_CREATE)) {
                    LogUtil.error("bind self app com.cmcc.migusso.service packagename " + targetPackageName + " failed. again");
                    this.finishWithCallback(SsoConfig.buildErrorResult(102001));
                }
            }
        } catch (SecurityException e) {
            // bindService throws SecurityException when binding to the target is not permitted. It
            // is reported with the same 102001 code.
            LogUtil.error("bind to self com.cmcc.migusso.service packagename " + targetPackageName + " throw SecurityException.");
            LogUtil.error(e.getLocalizedMessage(), e);
            this.finishWithCallback(SsoConfig.buildErrorResult(102001));
        }
    }

    /**
     * Same flow as sendCommand, but aimed at the SSO service of a host app. setAppid stored that
     * app's package name under hostappname when the app was the launcher. Without a stored name it
     * answers 102500 and sends nothing. The ipcCallback argument is used only when the host proxy
     * is already bound; a new binding receives just the bundle through CallbackServiceConnection.
     * Every failure goes through finishHostWithCallback.
     */
    private void requestHostAppService(Bundle commandBundle, IPCCallback ipcCallback) {
        // init is called before the read here, as setAppid also does before saving.
        SPContentHelper.init(appContext);
        String launcherPkgName = SPContentHelper.getString("hostappname", "");
        LogUtil.info("requestHostAppService, launcherPkgName:" + launcherPkgName);
        if (TextUtils.isEmpty(launcherPkgName)) {
            //单点服务没有宿主
            this.finishHostWithCallback(SsoConfig.buildErrorResult(102500));
            return;
        }
        commandBundle.putString("sdkVersion", getSDKVersion());

        ISsoService service = hostSsoService;
        if (service != null) {
            try {
                service.callback(commandBundle, ipcCallback);
            } catch (RemoteException e) {
                this.finishHostWithCallback(SsoConfig.buildErrorResult(102001));
                LogUtil.error(e.getLocalizedMessage(), e);
            }
            return;
        }

        LogUtil.info("ServiceConnection, cmcc-sso-com.cmcc.migusso.sdk.jar version[" + this.getSDKVersion() + "].");
        // Kept in hostServiceConnection so that finishHostWithCallback can unbind it.
        this.hostServiceConnection = new CallbackServiceConnection(this, commandBundle);
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName(launcherPkgName, "com.cmcc.migusso.service.SsoService");
        LogUtil.debug("app self com.cmcc.migusso.service info --> ", launcherPkgName + "/com.cmcc.migusso.service.SsoService");
        LogUtil.info("begin to bind hostapp com.cmcc.migusso.service packagename " + launcherPkgName);

        try {
            if (!this.appContext.getApplicationContext().bindService(serviceIntent, this.hostServiceConnection, Context.BIND_AUTO_CREATE)) {
                LogUtil.warn("bind to self com.cmcc.migusso.service packagename " + launcherPkgName + " failed.");
                LogUtil.info("try again, begin to bind self com.cmcc.migusso.service packagename " + launcherPkgName);
                if (!this.appContext.getApplicationContext().bindService(serviceIntent, this.hostServiceConnection, Context.BIND_AUTO_CREATE)) {
                    LogUtil.error("bind self app com.cmcc.migusso.service packagename " + launcherPkgName + " failed. again");
                    this.finishHostWithCallback(SsoConfig.buildErrorResult(102001));
                }
            }
        } catch (SecurityException e) {
            LogUtil.error("bind to self com.cmcc.migusso.service packagename " + launcherPkgName + " throw SecurityException.");
            LogUtil.error(e.getLocalizedMessage(), e);
            this.finishHostWithCallback(SsoConfig.buildErrorResult(102001));
        }
    }

    /**
     * Fills the common header used by most requests. commandid is always 2, and the real operation
     * goes in nextcommandid. For example, getAccessToken calls this with 3, giving commandid 2 and
     * nextcommandid 3. The appid and appkey are also written to the static appId and to SsoConfig,
     * so later calls such as changeAccount and cleanSSO reuse them.
     */
    private void prepareCommand(Bundle commandBundle, String appid, String appkey, int command) {
        appId = appid;
        commandBundle.putInt("commandid", 2);
        commandBundle.putInt("nextcommandid", command);
        commandBundle.putString("appkey", appkey);
        commandBundle.putString("packagename", appContext.getPackageName());
        commandBundle.putString("appid", appId);
        SsoConfig.getInstance().appId = appid;
        SsoConfig.getInstance().appKey = appkey;
    }

    /**
     * Shared core of the password, SMS and security-verification logins. It clears the cancel
     * state, then requires a listener, appid, appkey and username. A username containing a comma
     * gets 103106. It then takes busy and maps logintype to a command: 1 gives 4, 2 gives 5, 3
     * gives 6, and 4 gives 5 with a null rcflag. Any other type gets 102203. For example,
     * securityVerifyByImage passes 2, so command 5 goes out with rcflag "1".
     */
    private void startGetTokenByCondition(String appid, String appkey, int logintype, String username, String password, String issipapp, boolean mSecVerifyFlag, String sessionid, String validcode, TokenListener tokenListener) {
        LogUtil.info("startGetTokenByCondition start.");
        // The cancel flag and any TokenProcess are reset before the listener check, so even a call
        // that returns early resets them.
        SsoConfig.getInstance().cancelled = false;
        if(SsoConfig.getInstance().tokenProcess != null) {
            SsoConfig.getInstance().tokenProcess.loginCancel(false);
        }

        // Without a listener no result can be delivered, so the call returns silently and leaves
        // tokenListener unchanged.
        if (tokenListener == null) {
            LogUtil.error("startGetTokenByCondition, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        // The password is not required; only appid, appkey and username must be non-empty.
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(username)) {
            LogUtil.error("startGetTokenByCondition, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }

        // A comma in the username is answered here with 103106 and never reaches the service. The
        // result is built locally rather than through buildErrorResult, so it carries its own
        // message.
        if(username.contains(",")) {
            JSONObject result = new JSONObject();
            try {
                result.put("resultCode", 103106);
                result.put("resultString", "帐号或密码错误");
            } catch (JSONException e) {
                LogUtil.error("JSONException error", e);
            }
            this.finishWithCallback(result);
            return;
        }

        if (busy) {
            LogUtil.error("startGetTokenByCondition running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        // busy is taken before the login type is checked. An unknown type finishes through
        // finishWithCallback, which clears busy again.
        busy = true;

        int nextCommand = 4;
        // loginStrategy becomes rcflag, but it goes into the bundle only when the command is 5.
        // For type 1 (command 4) it is never sent.
        String loginStrategy = "1";
        if (logintype != 1 && logintype != 4) {
            if (logintype == 2) {
                nextCommand = 5;
            } else if (logintype == 3) {
                nextCommand = 6;
            } else {
                LogUtil.error("startGetTokenByCondition, authnType is [" + logintype + "].");
                this.finishWithCallback(SsoConfig.buildErrorResult(102203));
                return;
            }
        } else if (logintype == 4) {
            loginStrategy = null;
            nextCommand = 5;
        }

        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("showuname", username);
        bundle.putString("issipapp", issipapp);
        bundle.putString("password", password);
        bundle.putBoolean("secVerifyFlag", mSecVerifyFlag);
        bundle.putString("sessionid", sessionid);
        bundle.putString("validcode", validcode);
        if (nextCommand == 5) {
            bundle.putString("rcflag", loginStrategy);
        }
        this.prepareCommand(bundle, appid, appkey, nextCommand);
        this.sendCommand(bundle);
    }

    // 发送 commandid 为 35 的命令
    void checkSession() {
        // Skips prepareCommand, so the command carries no appid or appkey. It neither checks nor
        // takes busy and does not change tokenListener.
        Bundle bundle = new Bundle();
        bundle.putInt("commandid", 35);
        this.sendCommand(bundle);
    }

    /** A request answered 102000, so the service holds a live session. */
    void markSessionValid() {
        this.sessionValid = true;
    }

    /**
     * Unbinds first, which also clears busy, so the listener can start another request from inside
     * its callback without getting 102204. synchronized keeps two threads from finishing on the
     * same client at once.
     */
    synchronized void finishWithCallback(JSONObject data) {
        this.unbindSelfService();

        if (this.tokenListener != null) {
            this.tokenListener.onGetTokenComplete(data);
        } else {
            LogUtil.error("callback, listener is null.");
        }
    }

    /**
     * 试探性地判断是否为在主进程中.
     */
    private static boolean isMainProcess(Context context) {
        // Returns true when the current process name equals the package name, which Android uses
        // for an app's default process. The pid is looked up in the running process list. When
        // that list is null, the name comes from Application.getProcessName on API 28 and newer,
        // and from the hidden ActivityThread method on older releases. A pid missing from the list
        // leaves the name empty and gives false, as does any Throwable.
        if (context == null) {
            return false;
        }
        try {
            ActivityManager am = ((ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));

            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            String mainProcessName = "";
            if (processInfoList == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mainProcessName = Application.getProcessName();
                } else {
                    mainProcessName = currentProcessName();
                }
            } else {
                int myPid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                    if (info.pid == myPid) {
                        mainProcessName = info.processName;
                        break;
                    }
                }
            }

            return context.getPackageName().equals(mainProcessName);
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Reads the process name by reflection on the hidden static ActivityThread.currentProcessName.
     * Any failure, or a result that is not a String, yields the empty string, which isMainProcess
     * treats as not the main process.
     */
    private static String currentProcessName() {
        String currentProcessName = "";
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method declaredMethod = activityThread.getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                currentProcessName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return currentProcessName;
    }

    /**
     * Host-side twin of finishWithCallback. It unbinds the host connection only while serviceBound
     * is true, clears the host proxy and busy, then reports to the stored listener. It leaves the
     * own-package connection untouched.
     */
    synchronized final void finishHostWithCallback(JSONObject data) {
        if (this.hostServiceConnection != null && this.serviceBound) {
            // serviceBound is cleared before unbindService, so an unbind that throws is not
            // attempted again later.
            this.serviceBound = false;
            try {
                this.appContext.getApplicationContext().unbindService(this.hostServiceConnection);
            } catch (Exception e) {
                LogUtil.error(e.getLocalizedMessage(), e);
            }
            this.hostServiceConnection = null;
        }

        this.hostSsoService = null;
        this.busy = false;
        if (this.tokenListener != null) {
            this.tokenListener.onGetTokenComplete(data);
        } else {
            LogUtil.error("callback, listener is null.");
        }
    }

    /**
     * Releases the own-package service. unbindService runs only while a connection exists and
     * serviceBound is true, because Android throws IllegalArgumentException for a connection that
     * is not bound. ssoService and busy are cleared in every case, so the next sendCommand binds
     * afresh and a new request can start.
     */
    final void unbindSelfService() {
        if (this.selfServiceConnection != null && this.serviceBound) {
            this.serviceBound = false;
            try {
                this.appContext.getApplicationContext().unbindService(this.selfServiceConnection);
            } catch (Exception e) {
                LogUtil.error(e.getLocalizedMessage(), e);
            }
            this.selfServiceConnection = null;
        }
        this.ssoService = null;
        this.busy = false;
    }

    /**
     * Maps accType to an account type; any value other than WEIBO, WECHAT or QQ keeps the WECHAT
     * default. accType must not be null, because equals is called on it outside the try.
     * Exceptions from the AuthAgent and UemUtils calls are swallowed, so this never reports
     * failure.
     */
    @Override
    public final void actionUemThirdLogin(Context activity, String uid, String accType, long appId, long channelID, JSONObject jo) {
        UemUtils.AccountType accountType = UemUtils.AccountType.WECHAT;
        if (accType.equals("WEIBO")) {
            accountType = UemUtils.AccountType.WEIBO;
        } else if (accType.equals("WECHAT")) {
            accountType = UemUtils.AccountType.WECHAT;
        } else if (accType.equals("QQ")) {
            accountType = UemUtils.AccountType.QQ;
        }

        try {
            AuthAgent.authInfoChange(activity.getApplicationContext(), uid, ULoginType.THIRD_ACCOUNT, getSDKVersion());
            UemUtils.actionLogin(activity, uid, UemUtils.LoginType.THIRDLOGIN, accountType, appId, channelID, jo);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the request pattern most methods below follow. A null listener returns silently.
     * Otherwise the listener is stored, empty required arguments give 102203, a running request
     * gives 102204, and then busy is taken and the command is sent through prepareCommand and
     * sendCommand. Here all five arguments are required and the command is 20.
     */
    @Override
    public final void bindNewPhone(String appid, String appkey, String username, String newmsisdn, String validcode, TokenListener tokenListener) {
        LogUtil.info("bindNewPhone start.");
        if (tokenListener == null) {
            LogUtil.error("bindNewPhone, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(username) || TextUtils.isEmpty(newmsisdn) || TextUtils.isEmpty(validcode)) {
            LogUtil.error("bindNewPhone, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("bindNewPhone running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("newmsisdn", newmsisdn);
        bundle.putString("validcode", validcode);
        this.prepareCommand(bundle, appid, appkey, 20);
        this.sendCommand(bundle);
    }

    /**
     * Unlike most requests, this skips prepareCommand: commandid 8 is sent directly with the
     * static appId left by the last prepareCommand. The checks run in the order busy, app sign,
     * username, so a busy client answers 102204 even when the sign check would fail.
     */
    @Override
    public final void changeAccount(String username, TokenListener tokenListener) {
        LogUtil.info("changAccount start.");
        if (tokenListener == null) {
            LogUtil.error("changAccount, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (this.busy) {
            LogUtil.error("changAccount running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        if (!this.appSignChecked) {
            LogUtil.error("changAccount, checkappsign failed.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102202));
            return;
        }
        // busy is set before the username check; the 102203 path clears it again through
        // finishWithCallback.
        this.busy = true;
        if (TextUtils.isEmpty(username)) {
            LogUtil.error("changAccount, appid or username is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putInt("commandid", 8);
        bundle.putString("appid", appId);
        this.sendCommand(bundle);
    }

    /**
     * Command 18; all four arguments are required.
     */
    @Override
    public final void changeNickName(String appid, String appkey, String username, String nickname, TokenListener tokenListener) {
        LogUtil.info("changeNickName start.");
        if (tokenListener == null) {
            LogUtil.error("changeNickName, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(username) || TextUtils.isEmpty(nickname)) {
            LogUtil.error("changeNickName, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("changeNickName running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("nickname", nickname);
        this.prepareCommand(bundle, appid, appkey, 18);
        this.sendCommand(bundle);
    }

    /**
     * Command 12. The current password may be empty; only appid, appkey, username and the new
     * password are checked.
     */
    @Override
    public final void changePassword(String appid, String appkey, String username, String password, String newpassword, TokenListener tokenListener) {
        LogUtil.info("changePassword start.");
        if (tokenListener == null) {
            LogUtil.error("changePassword, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(username) || TextUtils.isEmpty(newpassword)) {
            LogUtil.error("changePassword, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("changePassword running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("password", password);
        bundle.putString("newpassword", newpassword);
        this.prepareCommand(bundle, appid, appkey, 12);
        this.sendCommand(bundle);
    }

    /**
     * Command 25. upgradetype is optional and is sent as given, possibly null.
     */
    @Override
    public final void checkAbcAccountAndPhone(String appid, String appkey, String account, String msisdn, String upgradetype, TokenListener tokenListener) {
        LogUtil.info("begin checkAbcAccountAndPhone.");
        if (tokenListener == null) {
            LogUtil.error("checkAbcAccountAndPhone, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(account) || TextUtils.isEmpty(msisdn)) {
            LogUtil.error("checkAbcAccountAndPhone, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("checkAbcAccountAndPhone running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }

        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("abc_account", account);
        bundle.putString("msisdn", msisdn);
        bundle.putString("upgradetype", upgradetype);
        this.prepareCommand(bundle, appid, appkey, 25);
        this.sendCommand(bundle);
    }

    /**
     * Clears the token held by the host app's service, using command 53. It validates no arguments
     * and neither checks nor takes busy. A null listener is only logged and the request still goes
     * out; the finish methods then only log, because no listener is stored.
     */
    @Override
    public final void cleanHostToken(TokenListener tokenListener) {
        LogUtil.info("cleanNativeToken start.");
        if (tokenListener == null) {
            LogUtil.error("cleanNativeToken, listener is null.");
        }
        this.tokenListener = tokenListener;
        Bundle bundle = new Bundle();
        bundle.putInt("commandid", 53);
        this.requestHostAppService(bundle, this.ipcCallback);
    }

    /**
     * Same command 53 as cleanHostToken, but sent to the own-package service. busy is neither
     * checked nor taken, and a null listener is only logged.
     */
    @Override
    public final void cleanNativeToken(TokenListener tokenListener) {
        LogUtil.info("cleanNativeToken start.");
        if (tokenListener == null) {
            LogUtil.error("cleanNativeToken, listener is null.");
        }
        this.tokenListener = tokenListener;
        Bundle bundle = new Bundle();
        bundle.putInt("commandid", 53);
        this.sendCommand(bundle);
    }

    /**
     * Command 9 with the static appId and passId. It takes no appid, so it relies on an earlier
     * prepareCommand. A null listener is only logged and the command still goes out.
     */
    @Override
    public final void cleanSSO(TokenListener tokenListener) {
        LogUtil.info("cleanSSO start.");
        if (tokenListener == null) {
            LogUtil.error("changAccount, listener is null.");
        }
        this.tokenListener = tokenListener;

        Bundle bundle = new Bundle();
        bundle.putInt("commandid", 9);
        bundle.putString("appid", appId);
        bundle.putString("passid", passId);
        this.sendCommand(bundle);
    }

    /**
     * Command 32. Only appid, appkey, account and msisdn are required; validcode, password, type
     * and nickname are sent as given.
     */
    @Override
    public final void doAbcAccountUpgrade(String appid, String appkey, String upgradeAccount, String msisdn, String validcode, String upgradePwd, String upgradeType, String upgradeNickName, TokenListener tokenListener) {
        LogUtil.info("doAbcAccountUpgrade start.");
        if (tokenListener == null) {
            LogUtil.error("doAbcAccountUpgrade, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(upgradeAccount) || TextUtils.isEmpty(msisdn)) {
            LogUtil.error("doAbcAccountUpgrade, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("doAbcAccountUpgrade running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }

        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("abc_account", upgradeAccount);
        bundle.putString("msisdn", msisdn);
        bundle.putString("validcode", validcode);
        bundle.putString("password", upgradePwd);
        bundle.putString("upgradetype", upgradeType);
        bundle.putString("nickname", upgradeNickName);
        this.prepareCommand(bundle, appid, appkey, 32);
        this.sendCommand(bundle);
    }

    @Override
    public final void enableStoreLog(Context context, boolean enable) {
        LogUtil.enableStoreLog(context, enable);
    }

    @Override
    public final void finishAllMiguActivitys() {
        ActivityRegistry.getInstance().finishAll();
    }

    @Override
    public final void finishTopMiguActivity() {
        ActivityRegistry.getInstance().finishTop();
    }

    /**
     * Token request with automatic login types, command 3. An empty username is first replaced by
     * the last logged-in user, so this lookup happens even when the call is then refused.
     */
    @Override
    public final void getAccessToken(String appid, String appkey, String username, String logintype, TokenListener tokenListener) {
        LogUtil.info("getAccessToken start.");

        //获取当前登录的最后一个用户
        if(TextUtils.isEmpty(username)) {
            username = LoginInfo.getLastLoginUser(this.appContext);
        }

        LogUtil.info("startGetToken start.");
        SsoConfig.getInstance().cancelled = false;
        if(SsoConfig.getInstance().tokenProcess != null) {
            SsoConfig.getInstance().tokenProcess.loginCancel(false);
        }

        if (tokenListener == null) {
            LogUtil.error("startGetToken, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
            LogUtil.error("startGetToken, appid or appkey is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("startGetToken running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;

        // An empty logintype, or one containing "default" anywhere, is replaced by the fixed list.
        // For example, "default,sms" becomes that list, and its "sms" part is dropped.
        String loginTypeVal = TextUtils.isEmpty(logintype) || logintype.indexOf("default") != -1 ? "gba,wap,datasms,mannal" : logintype;
        String issipapp = "1";
        Bundle bundle = new Bundle();
        bundle.putString("logintype", loginTypeVal);
        bundle.putString("issipapp", issipapp);
        bundle.putString("username", username);
        bundle.putString("showuname", username);
        this.prepareCommand(bundle, appid, appkey, 3);
        this.sendCommand(bundle);
    }

    /**
     * Command 66 with operatetype 3. carPlatform defaults to "0" when empty; appid, appkey and the
     * external token are required.
     */
    @Override
    public final void getAccessTokenByCarExSso(String appid, String appkey, String carExtoken, String carPlatform, TokenListener tokenListener) {
        LogUtil.info("getAccessTokenByCarExSso start.");

        if (tokenListener == null) {
            LogUtil.error("getAccessTokenByCarExSso, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(carExtoken)) {
            LogUtil.error("getAccessTokenByCarExSso, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("getAccessTokenByExSso running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }

        this.busy = true;
        String carPlatformT = TextUtils.isEmpty(carPlatform) ? "0" : carPlatform;
        Bundle bundle = new Bundle();
        bundle.putString("extoken", carExtoken);
        bundle.putString("operatetype", "3");
        bundle.putString("carplatform", carPlatformT);
        bundle.putString("interfaceName", "getAccessTokenBySso");
        this.prepareCommand(bundle, appid, appkey, 66);
        this.sendCommand(bundle);
    }

    /**
     * Works in two modes. With username, password and listener all null, it opens a login screen:
     * the password screen for type 2, the SMS screen for type 3, and nothing for other types.
     * Otherwise it hands off to startGetTokenByCondition. The appid check runs before any listener
     * is stored. Its 102203 therefore goes to an earlier request's listener, or is only logged if
     * there was none.
     */
    @Override
    public final void getAccessTokenByCondition(String appid, String appkey, int authnType, String username, String password, TokenListener tokenListener) {
        LogUtil.info("getAccessTokenByCondition start.");

        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
            LogUtil.error("getAccessTokenByCondition, appid or appkey is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }

        SsoConfig.getInstance().appId = appid;
        SsoConfig.getInstance().appKey = appkey;
        if(username == null && password == null && tokenListener == null) {
            if(authnType == 2) {
                Intent intent = new Intent(this.appContext, HomeLoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because appContext is an application context,
                // not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.appContext.startActivity(intent);
            } else if(authnType == 3){
                Intent intent = new Intent(this.appContext, HomeSmsLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.appContext.startActivity(intent);
            }
            return;
        }

        this.startGetTokenByCondition(appid, appkey, authnType, username, password, "1", false, null, null, tokenListener);
    }

    /**
     * QR-code token request, command 50, requiring a session id. Unlike the other login entry
     * points, it does not reset SsoConfig.cancelled.
     */
    @Override
    public final void getAccessTokenByQRC(String appid, String appkey, String sessionid, TokenListener tokenListener) {
        if(SsoConfig.getInstance().tokenProcess != null) {
            SsoConfig.getInstance().tokenProcess.loginCancel(false);
        }

        if (tokenListener == null) {
            LogUtil.error("startGetToken, listener is null.");
            return;
        }

        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(sessionid)) {
            LogUtil.error("requestGetQrImg, appid is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("startGetToken running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("sessionid", sessionid);
        this.prepareCommand(bundle, appid, appkey, 50);
        this.sendCommand(bundle);
    }

    /**
     * Opens the login dialog instead of sending a command. The context is kept in dialogContext
     * for the dialog notify methods. Only an Activity that is not finishing gets the ShowViewTask,
     * posted to its UI thread; any other context is accepted but shows nothing. Empty input
     * reports 102203 to the previously stored listener.
     */
    @Override
    public final void getAccessTokenByQRCondition(Context context, String appid, String appkey, boolean mSecVerifyFlag) {
        LogUtil.info("getAccessTokenByCondition start.");

        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || context == null) {
            LogUtil.error("getAccessTokenByCondition, context or appid or appkey is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }

        this.dialogContext = context;

        SsoConfig.getInstance().appId = appid;
        SsoConfig.getInstance().appKey = appkey;

        if(this.dialogContext instanceof Activity) {
            if(((Activity) this.dialogContext).isFinishing()) {
                return;
            }
            ((Activity) this.dialogContext).runOnUiThread(new ShowViewTask(this, mSecVerifyFlag));
        }
    }

    /**
     * Third-party login with the partner's access token, command 22. consumerkey is optional;
     * openid, its type and the access token are required.
     */
    @Override
    public final void getAccessTokenByThirdLogin(String appid, String appkey, String openid, String openid_type, String access_token, TokenListener tokenListener, String consumerkey) {
        LogUtil.info("getAccessTokenByThirdLogin start.");

        SsoConfig.getInstance().cancelled = false;
        if(SsoConfig.getInstance().tokenProcess != null) {
            SsoConfig.getInstance().tokenProcess.loginCancel(false);
        }
        if (tokenListener == null) {
            LogUtil.info("getAccessTokenByThirdLogin, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(openid) || TextUtils.isEmpty(openid_type) || TextUtils.isEmpty(access_token)) {
            LogUtil.info("getAccessTokenByThirdLogin, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.info("getAccessTokenByThirdLogin running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("openID", openid);
        bundle.putString("openIDType", openid_type);
        bundle.putString("accesstoken", access_token);
        bundle.putString("consumerkey", consumerkey);
        String issipapp = "1";
        bundle.putString("issipapp", issipapp);
        this.prepareCommand(bundle, appid, appkey, 22);
        this.sendCommand(bundle);
    }

    /**
     * Same command 22 as the overload above, but identified by nickname and avatar URL instead of
     * an access token. The URL is optional.
     */
    @Override
    public final void getAccessTokenByThirdLogin(String appid, String appkey, String openid, String openid_type, String nickname, String headimgurl, TokenListener tokenListener) {
        LogUtil.info("getAccessTokenByThirdLogin start.");

        SsoConfig.getInstance().cancelled = false;
        if(SsoConfig.getInstance().tokenProcess != null) {
            SsoConfig.getInstance().tokenProcess.loginCancel(false);
        }
        if (tokenListener == null) {
            LogUtil.error("getAccessTokenByThirdLogin, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(openid) || TextUtils.isEmpty(openid_type) || TextUtils.isEmpty(nickname)) {
            LogUtil.error("getAccessTokenByThirdLogin, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("getAccessTokenByThirdLogin running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("openID", openid);
        bundle.putString("openIDType", openid_type);
        bundle.putString("nickname", nickname);
        bundle.putString("headImageUrl", headimgurl);
        String issipapp = "1";
        bundle.putString("issipapp", issipapp);
        this.prepareCommand(bundle, appid, appkey, 22);
        this.sendCommand(bundle);
    }

    /**
     * Token request served by the host app's service, command 48. It mirrors getAccessToken,
     * including the default login type list. It reports through finishHostWithCallback and does
     * not fill in the last logged-in user.
     */
    @Override
    public final void getAccessTokenFromHostApp(String appid, String appkey, String username, String logintype, TokenListener tokenListener) {
        LogUtil.info("getAccessTokenFromHostApp start.");

        SsoConfig.getInstance().cancelled = false;
        if(SsoConfig.getInstance().tokenProcess != null) {
            SsoConfig.getInstance().tokenProcess.loginCancel(false);
        }

        if (tokenListener == null) {
            LogUtil.error("getAccessTokenFromHostApp, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
            LogUtil.error("getAccessTokenFromHostApp, appid or appkey is null.");
            this.finishHostWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("getAccessTokenFromHostApp running.");
            this.finishHostWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        String loginTypeVal = TextUtils.isEmpty(logintype) || logintype.indexOf("default") != -1 ? "gba,wap,datasms,mannal" : logintype;
        String issipapp = "1";

        Bundle bundle = new Bundle();
        bundle.putString("logintype", loginTypeVal);
        bundle.putString("issipapp", issipapp);
        bundle.putString("username", username);
        bundle.putString("showuname", username);
        this.prepareCommand(bundle, appid, appkey, 48);
        this.requestHostAppService(bundle, this.ipcCallback);
    }

    /**
     * Command 7, with nothing beyond the prepareCommand header.
     */
    @Override
    public final void getAccountList(String appid, String appkey, TokenListener tokenListener) {
        LogUtil.info("getAccountList start.");
        if (tokenListener == null) {
            LogUtil.error("getAccountList, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
            LogUtil.error("getAccountList, appid or appkey is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("getAccountList running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        this.prepareCommand(bundle, appid, appkey, 7);
        this.sendCommand(bundle);
    }

    @Override
    public final LoginFinishListener getLoginFinListener() {
        return SsoConfig.getInstance().loginFinishListener;
    }

    /**
     * Hands the listener to the top screen only when that screen is the home login activity.
     * Otherwise the listener is dropped and nothing is sent.
     */
    @Override
    public final void getQrLoginSessionId(String appid, String appkey, TokenListener tokenListener) {
        AbstractSsoBaseActivity activity = (AbstractSsoBaseActivity) ActivityRegistry.getInstance().getTopActivity();
        if(activity != null && activity instanceof HomeLoginActivity) {
            ((HomeLoginActivity) activity).setTokenListener(tokenListener);
        }
    }

    /**
     * Constant that sendCommand and requestHostAppService stamp into every command.
     */
    @Override
    public final String getSDKVersion() {
        return "ShellSDK-20Android-V4.9.0-YXP";
    }

    @Override
    public final TokenListener getSessionidListener() {
        LogUtil.info("getSessionidListener:" + sessionIdListener);
        return sessionIdListener;
    }

    /**
     * Command 13; moduleId is sent as busitype. It neither checks nor takes busy. A null listener
     * is only logged, and the argument checks and the send still run.
     */
    @Override
    public final void getSmsCode(String appid, String appkey, String username, String moduleId, TokenListener tokenListener) {
        LogUtil.info("getSmsCode start.");
        if (tokenListener == null) {
            LogUtil.error("getSmsCode, listener is null.");
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(username)) {
            LogUtil.error("getSmsCode, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("busitype", moduleId);
        this.prepareCommand(bundle, appid, appkey, 13);
        this.sendCommand(bundle);
    }

    @Override
    public final String getStoreFileDir(Context context) {
        return LogUtil.getStoreFileDir(context);
    }

    /**
     * Command 23, with only the prepareCommand header.
     */
    @Override
    public final void getVisitorId(String appid, String appkey, TokenListener tokenListener) {
        LogUtil.info("getVisitorId start.");
        if (tokenListener == null) {
            LogUtil.error("getVisitorId, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
            LogUtil.error("getVisitorId, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("getVisitorId running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        this.prepareCommand(bundle, appid, appkey, 23);
        this.sendCommand(bundle);
    }

    /**
     * Forwards an asynchronous result to the page currently shown in the login dialog. That page
     * is the last child of contentLayout, and it gets the result only while visible. The dialog
     * must be showing, and its context must be an Activity that is not finishing; otherwise the
     * result is dropped.
     */
    @Override
    public final void notifyLoginDialogResult(JSONObject data) {
        try {
            //主线程调用会报错
            if (Looper.getMainLooper() != Looper.myLooper()) {
                // A background thread without a Looper gets one prepared before any dialog code
                // runs. Errors doing so are ignored.
                Looper looper = Looper.myLooper();
                if (looper == null) {
                    Looper.prepare();
                }
            }
        } catch (Exception ignored) {

        }
        if(this.dialogContext != null
                && LoginDialog2.getInstance(this.dialogContext).isShowing()
                && this.dialogContext instanceof Activity
                && !((Activity) this.dialogContext).isFinishing()) {

            LoginDialog2 loginDialogActivity = LoginDialog2.getInstance(this.dialogContext);

            if(loginDialogActivity.contentLayout != null && loginDialogActivity.contentLayout.getChildCount() > 0) {

                BaseTopView currentTopView = (BaseTopView) loginDialogActivity.contentLayout.getChildAt(loginDialogActivity.contentLayout.getChildCount() - 1);

                if(currentTopView.getVisibility() == View.VISIBLE) {
                    currentTopView.onAsyncResult(data);
                }
            }
        }
    }

    /**
     * Drops the result once the user has cancelled. Otherwise it passes the result to the top
     * activity if that activity extends AbstractSsoBaseActivity.
     */
    @Override
    public final void notifyLoginResult(JSONObject data) {
        if (!SsoConfig.getInstance().cancelled) {
            SsoConfig.getInstance();
            Activity topActivity = ActivityRegistry.getInstance().getTopActivity();
            if (topActivity instanceof AbstractSsoBaseActivity) {
                ((AbstractSsoBaseActivity) topActivity).handleAsyncResult(data);
            }
        }
    }

    /**
     * QR status counterpart of notifyLoginDialogResult: it shows the status text on the visible
     * top page of the login dialog. Unlike that method, it does not check that the dialog is
     * showing or that its activity is alive.
     */
    @Override
    public final void notifyQrLoginDialogResult(String qrstatus) {
        LogUtil.error("notifyQrLoginResult ");
        LoginDialog2 loginDialog = LoginDialog2.getInstance(this.dialogContext);

        if(loginDialog.contentLayout != null && loginDialog.contentLayout.getChildCount() > 0) {
            BaseTopView currentTopView = (BaseTopView) loginDialog.contentLayout.getChildAt(loginDialog.contentLayout.getChildCount() - 1);

            if(currentTopView.getVisibility() == View.VISIBLE) {
                currentTopView.showMessage(qrstatus);
            }
        }
    }

    /**
     * Passes the QR status to the top screen only when that screen is the home login activity.
     */
    @Override
    public final void notifyQrLoginResult(String qrstatus){
        LogUtil.error("notifyQrLoginResult ");

        AbstractSsoBaseActivity topActivity = (AbstractSsoBaseActivity) ActivityRegistry.getInstance().getTopActivity();
        if(topActivity != null && topActivity instanceof HomeLoginActivity) {
            LogUtil.error("notifyQrLoginResult HomeLoginActivity");
            ((HomeLoginActivity) topActivity).handleQrStatus(qrstatus);
        }
    }

    /**
     * Command 17; username is required.
     */
    @Override
    public final void queryUserInfo(String appid, String appkey, String username, TokenListener tokenListener) {
        LogUtil.info("queryUserInfo start.");
        if (tokenListener == null) {
            LogUtil.error("queryUserInfo, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(username)) {
            LogUtil.error("queryUserInfo, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("queryUserInfo running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        this.prepareCommand(bundle, appid, appkey, 17);
        this.sendCommand(bundle);
    }

    /**
     * Command 10. The verification code goes under the validcode key, and all five arguments are
     * required.
     */
    @Override
    public final void registerUser(String appid, String appkey, String username, String password, String verifycode, TokenListener tokenListener) {
        LogUtil.info("registerUser start.");
        if (tokenListener == null) {
            LogUtil.error("registerUser, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(verifycode)) {
            LogUtil.error("registerUser, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("registerUser running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("password", password);
        bundle.putString("validcode", verifycode);
        this.prepareCommand(bundle, appid, appkey, 10);
        this.sendCommand(bundle);
    }

    /**
     * Starts a QR image request on a new thread. It neither stores the listener nor uses busy.
     * Argument errors go straight to the given listener, and the task receives that listener
     * directly. appkey is checked but not passed to the task.
     */
    @Override
    public final void requestGetQrImg(String appid, String appkey, String mobileNo,
                                      TokenListener tokenListener) {
        if(SsoConfig.getInstance().tokenProcess != null) {
            SsoConfig.getInstance().tokenProcess.loginCancel(false);
        }
        if (tokenListener == null) {
            LogUtil.error("startGetToken, listener is null.");
            return;
        }
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
            LogUtil.error("requestGetQrImg, appid is null.");
            tokenListener.onGetTokenComplete(SsoConfig.buildErrorResult(102203));
            return;
        }

        LogUtil.error("requestGetQrImg", "start new thread");
        new Thread(new QrImageTask(this, appid, mobileNo, tokenListener)).start();
    }

    /**
     * Sends the current time, formatted with dateFormat, to the own-package service and then
     * unbinds. If no proxy is bound, it binds with a ServiceUpdateConnection instead, retrying
     * once. A failed bind reports 102001 through finishWithCallback, while a SecurityException is
     * only logged.
     */
    @Override
    public final void requestServiceToSaveRespDate() {
        LogUtil.error("requestServiceToSaveRespDate");
        ISsoService service = this.ssoService;
        if (service != null) {
            try {
                service.updateAppRespDate(this.dateFormat.format(new Date(System.currentTimeMillis())));
                // Unbinds right after the call, which also clears busy and the proxy, so this
                // one-shot update leaves no binding behind.
                this.unbindSelfService();
            } catch (RemoteException e) {
                LogUtil.error(e.getLocalizedMessage(), e);
                this.unbindSelfService();
            }
            return;
        }

        LogUtil.info("ServiceConnection, cmcc-sso-com.cmcc.migusso.sdk.jar version[" + this.getSDKVersion() + "].");
        this.selfServiceConnection = new ServiceUpdateConnection(this);
        String targetPackageName = this.appContext.getPackageName();
        Intent serviceIntent = new Intent();

        serviceIntent.setClassName(targetPackageName, "com.cmcc.migusso.service.SsoService");
        LogUtil.debug("app self com.cmcc.migusso.service info --> ", targetPackageName + "/com.cmcc.migusso.service.SsoService");
        LogUtil.info("begin to bind self com.cmcc.migusso.service packagename " + targetPackageName);

        try {
            if (!this.appContext.getApplicationContext().bindService(serviceIntent, this.selfServiceConnection, Context.BIND_AUTO_CREATE)) {
                LogUtil.warn("bind to self com.cmcc.migusso.service packagename " + targetPackageName + " failed.");
                LogUtil.info("try again, begin to bind self com.cmcc.migusso.service packagename " + targetPackageName);
                if (!this.appContext.getApplicationContext().bindService(serviceIntent, this.selfServiceConnection, Context.BIND_AUTO_CREATE)) {
                    LogUtil.warn("bind self app com.cmcc.migusso.service packagename " + targetPackageName + " failed. again");
                    this.finishWithCallback(SsoConfig.buildErrorResult(102001));
                }
            }
        } catch (SecurityException e) {
            LogUtil.warn("bind to self com.cmcc.migusso.service packagename " + targetPackageName + " throw SecurityException.");
            LogUtil.error(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Command 11; the new password is sent under the password key. With username, new password,
     * code and listener all null, it only stores appid and appkey in SsoConfig and returns. As in
     * getAccessTokenByCondition, the appid check reports before any listener is stored.
     */
    @Override
    public final void resetPassword(String appid, String appkey, String username, String newpassword, String verifycode, TokenListener tokenListener) {
        LogUtil.info("resetPassword start.");

        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
            LogUtil.error("resetPassword, appid or appkey is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }

        SsoConfig.getInstance().appId = appid;
        SsoConfig.getInstance().appKey = appkey;
        if(username == null && newpassword == null && verifycode == null && tokenListener == null) {
            return;
        }

        if (tokenListener == null) {
            LogUtil.error("resetPassword, listener is null.");
            return;
        }

        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(newpassword) || TextUtils.isEmpty(verifycode)) {
            LogUtil.error("resetPassword, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("resetPassword running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("password", newpassword);
        bundle.putString("validcode", verifycode);
        this.prepareCommand(bundle, appid, appkey, 11);
        this.sendCommand(bundle);
    }

    /**
     * Login type 2 with the security-verify flag set, plus session id and image code.
     * startGetTokenByCondition sends this as command 5 with rcflag "1".
     */
    @Override
    public final void securityVerifyByImage(String appid, String appkey, String uuid, String pwd, String sessionid, String imageCode, TokenListener tokenListener) {
        this.startGetTokenByCondition(appid, appkey, 2, uuid, pwd, "1", true, sessionid, imageCode, tokenListener);
    }

    /**
     * Login type 3 with the security-verify flag set, which startGetTokenByCondition turns into
     * command 6 without a session id or code.
     */
    @Override
    public final void securityVerifyByPhone(String appid, String appkey, String uuid, String pwd, TokenListener tokenListener) {
        this.startGetTokenByCondition(appid, appkey, 3, uuid, pwd, "1", true, null, null, tokenListener);
    }

    /**
     * Stores the appid in SsoConfig, in shared content and in DataStore. When this app is the
     * launcher, its own package is saved as hostappname, which requestHostAppService later reads
     * to find the host service.
     */
    @Override
    public final void setAppid(String appid, String appkey) {
        SsoConfig.getInstance().appId = appid;
        SsoConfig.getInstance().appKey = appkey;
        SPContentHelper.init(this.appContext);

        SPContentHelper.save("hostappid", appid);
        if(HomeUtils.checkIsLauncher(this.appContext)) {
            SPContentHelper.save("hostappname", this.appContext.getPackageName());
        }
        DataStore.setInternalData(this.appContext, "SHELL_APPID", appid);
    }

    @Override
    public final void setBackArrow(boolean mBackArrov) {
        SsoConfig.getInstance().backArrowShown = mBackArrov;
    }

    @Override
    public final void setBackgroundId(int mBackgroundId) {
        SsoConfig.getInstance().backgroundResId = mBackgroundId;
    }

    /**
     * Command 33, sent directly without prepareCommand or busy, carrying the server URL and SMS
     * port.
     */
    @Override
    public final void setConnectUrl(String url, String smsPort) {
        Bundle bundle = new Bundle();
        bundle.putString("connectUrl", url);
        bundle.putString("connectSmsPort", smsPort);
        bundle.putInt("commandid", 33);
        this.sendCommand(bundle);
    }

    @Override
    public final void setCursorResId(int mCursorResId) {
        SsoConfig.getInstance().cursorResId = mCursorResId;
    }

    @Override
    public final void setFindPwdCallBack(BoolCallBack boolCallBack) {
        SsoConfig.getInstance().findPwdCallBack = boolCallBack;
    }

    /**
     * Writes the static listener, so it applies to every SsoClient instance.
     */
    @Override
    public final void setGetSessionListener(TokenListener mSessionidListener) {
        LogUtil.info("setGetSessionListener listener:" + mSessionidListener);
        sessionIdListener = mSessionidListener;
    }

    /**
     * Levels 0 to 6 inclusive are applied locally and sent to the service as command 64. Anything
     * outside that range is ignored, with no callback.
     */
    @Override
    public final void setLogLevel(int level) {
        if (level < 0 || level > 6) {
            return;
        }
        LogUtil.setLogLevel(level);
        Bundle bundle = new Bundle();
        bundle.putInt("ssologlevel", level);
        bundle.putInt("commandid", 64);
        this.sendCommand(bundle);
    }

    @Override
    public final void setLoginAccoutType(int mLoginType) {
        SsoConfig.getInstance().loginAccountType = mLoginType;
    }

    @Override
    public final void setLoginCancelEnable(boolean cancelEnabled) {
        SsoConfig.getInstance().loginCancelEnabled = cancelEnabled;
    }

    @Override
    public final void setLoginFinListener(LoginFinishListener mLoginFinishListener) {
        SsoConfig.getInstance().loginFinishListener = mLoginFinishListener;
    }

    @Override
    public final void setLoginPageCancelBack(ICallBack mICallBack) {
        SsoConfig.getInstance().loginPageCancelCallBack = mICallBack;
    }

    @Override
    public final void setLogo(int id) {
        SsoConfig.getInstance().logoResId = id;
    }

    @Override
    public final void setLogoutCallBack(ICallBack mAuthCallBack) {
        SsoConfig.getInstance().logoutCallBack = mAuthCallBack;
    }

    @Override
    public final void setPackageName(String pkgName) {
        ResourceUtil.setRjavaPkgName(pkgName);
    }

    /**
     * A null or empty style is stored as the empty string, in SsoConfig.token.
     */
    @Override
    public final void setProtocolStyle(String mStyle) {
        if(TextUtils.isEmpty(mStyle)) {
            mStyle = "";
        }
        SsoConfig.getInstance().token = mStyle;
    }

    @Override
    public final void setQrcScanTips(String tips) {
        SsoConfig.getInstance().accountName = tips;
    }

    /**
     * Command 65 with the session id. There are no argument checks, no busy handling and no
     * listener change.
     */
    @Override
    public final void setQrcSessionidInvalid(String appid, String appkey, String sessionid) {
        LogUtil.info("setQrcSessionidInvalid start.");

        Bundle bundle = new Bundle();
        bundle.putString("sessionid", sessionid);

        this.prepareCommand(bundle, appid, appkey, 65);
        this.sendCommand(bundle);
    }

    /**
     * The first argument is stored in clientId and the second in clientSecret.
     */
    @Override
    public final void setQrcVcParams(String accesstoken, String clientid) {
        SsoConfig.getInstance().clientId = accesstoken;
        SsoConfig.getInstance().clientSecret = clientid;
    }

    /**
     * Resolves the resource id to a colour value now. An unknown id is logged, and the previous
     * theme colour stays.
     */
    @Override
    public final void setThemeColor(int color) {
        try {
            int colorVal = this.appContext.getResources().getColor(color);
            SsoConfig.getInstance().themeColor = colorVal;
        } catch (Resources.NotFoundException e) {
            LogUtil.error(e.getLocalizedMessage(), e);
        }
    }

    /**
     * The login entry points call loginCancel(false) on this before each attempt.
     */
    @Override
    public final void setTokenProcess(TokenProcess tokenprocess) {
        SsoConfig.getInstance().tokenProcess = tokenprocess;
    }

    @Override
    public final void setUpgradeCallBack(BoolCallBack boolCallBack) {
        SsoConfig.getInstance().upgradeCallBack = boolCallBack;
    }

    @Override
    public final void setUseSdkThirdLogin(boolean mVisible) {
        SsoConfig.getInstance().useSdkThirdLogin = mVisible;
    }

    @Override
    public final void setUserProtocol(String userProtocol) {
        SsoConfig.getInstance().userProtocol = userProtocol;
    }

    @Override
    public final void setUserProtocolVisible(boolean active) {
        SsoConfig.getInstance().userProtocolVisible = active;
    }

    @Override
    public final void setVisitorCallBack(JSONCallBack jsonCallBack) {
        SsoConfig.getInstance().jsonCallBack = jsonCallBack;
    }

    @Override
    public final void showSmsRemindDialog(Context context) {
    }

    @Override
    public final void showUpgradeDialog(Activity context, String title, String content, String upgradeUrl) {
    }

    @Override
    public final void showUserInfo(String appid, String appkey, String username) {
    }

    /**
     * Only these callbacks are cleared. loginFinishListener, logoutCallBack and the static session
     * listener keep their values.
     */
    @Override
    public final void unRegisterCallBacks() {
        SsoConfig ssoConfig = SsoConfig.getInstance();
        ssoConfig.findPwdCallBack = null;
        ssoConfig.tokenProcess = null;
        ssoConfig.jsonCallBack = null;
        ssoConfig.upgradeCallBack = null;
        ssoConfig.tokenProcess = null;
        ssoConfig.loginPageCancelCallBack = null;
    }

    /**
     * Command 21 with the avatar file path; all four arguments are required.
     */
    @Override
    public final void upLoadAvatar(String appid, String appkey, String username, String filepath, TokenListener tokenListener) {
        LogUtil.info("upLoadAvatar start.");
        if (tokenListener == null) {
            LogUtil.error("upLoadAvatar, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(username) || TextUtils.isEmpty(filepath)) {
            LogUtil.error("upLoadAvatar, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("upLoadAvatar running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("avatarfilepath", filepath);
        this.prepareCommand(bundle, appid, appkey, 21);
        this.sendCommand(bundle);
    }

    /**
     * Command 26; the validcode argument is sent under the password key.
     */
    @Override
    public final void upgradeUser(String appid, String appkey, String account, String validcode, TokenListener tokenListener) {
        LogUtil.info("upgradeUser start.");
        if (tokenListener == null) {
            LogUtil.error("upgradeUser, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(account) || TextUtils.isEmpty(validcode)) {
            LogUtil.error("upgradeUser, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("upgradeUser running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("username", account);
        bundle.putString("password", validcode);
        this.prepareCommand(bundle, appid, appkey, 26);
        this.sendCommand(bundle);
    }

    /**
     * Command 19 with the old number and its verification code, both required.
     */
    @Override
    public final void verifyOldPhone(String appid, String appkey, String oldmsisdn, String validcode, TokenListener tokenListener) {
        LogUtil.info("verifyOldPhone start.");
        if (tokenListener == null) {
            LogUtil.error("verifyOldPhone, listener is null.");
            return;
        }
        this.tokenListener = tokenListener;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(oldmsisdn) || TextUtils.isEmpty(validcode)) {
            LogUtil.error("verifyOldPhone, input param is null.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102203));
            return;
        }
        if (this.busy) {
            LogUtil.error("verifyOldPhone running.");
            this.finishWithCallback(SsoConfig.buildErrorResult(102204));
            return;
        }
        this.busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("oldmsisdn", oldmsisdn);
        bundle.putString("validcode", validcode);
        this.prepareCommand(bundle, appid, appkey, 19);
        this.sendCommand(bundle);
    }
}
