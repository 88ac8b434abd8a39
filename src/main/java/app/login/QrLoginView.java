/*
 * Runs a QR-code login screen inside a login dialog. refresh() creates the auth API and handlers,
 * lays out the screen, and requests a QR image. QrImgTokenListener then posts 512 or 514 to
 * QrMessageHandler, which shows the image and schedules the next request. Status JSON passed to
 * showMessage drives the scan steps. On login_success, the token is fetched through
 * QrTokenListener, checked by handleTokenResult and parsed on a TokenSyncThread, whose message
 * sets the final status. setup() stops pending tasks and drops the auth API, after which
 * requestQrCode does nothing.
 */
package app.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.migusso.auth.common.LoginInfo;
import com.cmcc.migusso.sdk.auth.MiguAuthApi;
import com.cmcc.migusso.sdk.auth.MiguAuthFactory;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migusso.ssoutil.HistoryInfoUtils;
import com.cmcc.migusso.ssoutil.ResUtil;
import com.cmcc.migusso.ssoutil.UemUtils;
import com.cmcc.util.LogUtil;
import com.cmcc.util.ResourceUtil;
import com.zendarel.uem.statistics.other.AuthAgent;
import com.zendarel.uem.statistics.other.ULoginType;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class QrLoginView
  extends BaseTopView
{
  private String resultString;
  private String implicitToken;
  private String username;
  /**
   * Reset to 0 by QrTokenListener after each token result.
   */
  private long startTime;
  /**
   * Starts as true from the constructor. refresh() sets it from the display, where a display
   * taller than wide means portrait.
   */
  private boolean landscape;
  private LinearLayout.LayoutParams qrParams;
  private LinearLayout.LayoutParams widthParams;
  private Handler uiHandler;
  private TextView statusText;
  private Bitmap qrBitmap;
  /**
   * Created in refresh(). Before that it is null, and showMessage and handleAsyncResult would
   * throw on it.
   */
  QrMessageHandler handler;
  /**
   * Package-visible so QrImgTokenListener can reach the session-id listener. It is null before
   * refresh() and after setup().
   */
  MiguAuthApi authApi;
  /**
   * Written by QrImgTokenListener and decoded by QrMessageHandler on a 512 message.
   */
  String qrPath;
  ImageView qrImageView;
  String sessionId;
  /**
   * Code sent by showMessage for qr_scanned and matched in QrMessageHandler.
   */
  private int scannedWhat = 515;
  int timeoutWhat = 516;
  /**
   * Copied from SsoConfig in refresh() and applied to the loading dialog when a token result
   * arrives.
   */
  private boolean cancelable;
  private TokenProcess tokenProcess;
  
  public QrLoginView(Context paramContext, BaseLoginDialog paramBaseLoginDialog)
  {
    super(paramContext, paramBaseLoginDialog);
    this.landscape = true;
  }
  
  // Replaces any pending task on the UI handler with one run after the given delay
  private void scheduleQrRefresh(long paramLong)
  {
    Handler localHandler = this.uiHandler;
    if (localHandler != null)
    {
      // Clearing first keeps at most one task pending. For example, a 514 retry after 3000 ms
      // replaces the 270000 ms task left by an earlier 512.
      localHandler.removeCallbacksAndMessages(null);
      this.uiHandler.postDelayed(new HandlerMessageTask(this), paramLong);
    }
  }
  
  // Reports the token result; on success the token is checked on a background thread
  private void handleTokenResult(JSONObject paramJSONObject, String paramString)
  {
    String eventType;
    // An empty login type reports event "10", and any non-empty type such as "qrc" reports "12".
    if (TextUtils.isEmpty(paramString)) {
      eventType = "10";
    } else {
      eventType = "12";
    }
    if (paramJSONObject == null)
    {
      // With no result, the message carries only text and what stays 0. The broadcast reports
      // result code 1.
      Message localMessage = Message.obtain();
      localMessage.obj = "服务器开小差了，请稍后再试";
      if (this.handler != null) {
        this.handler.sendMessage(localMessage);
      }
      SsoConfig.sendEventBroadcast(this.context, eventType, null, 1, "服务器开小差了，请稍后再试");
      return;
    }
    int resultCode = paramJSONObject.optInt("resultCode", -1);
    LogUtil.debug("json resultCode : " + resultCode);
    // TextUtils.isEmpty(null) is true, so the username is always read from the JSON.
    String userName = TextUtils.isEmpty(null) ? paramJSONObject.optString("username") : null;
    SsoConfig.sendEventBroadcast(this.context, eventType, userName, resultCode, paramJSONObject.optString("resultString"));
    if (resultCode != 102000)
    {
      Message localMessage = Message.obtain();
      // arg1 = 1 makes QrMessageHandler take its failure branch whatever the result code. Example:
      // "qrc" with 103105 gives what 103105, arg1 1 and the account-or-password text.
      if ("qrc".equals(paramString)) {
        localMessage.arg1 = 1;
      }
      localMessage.what = resultCode;
      switch (resultCode)
      {
      case 103507: 
      case 103515: 
      case 103516: 
      case 103607: 
        // For these codes the receiver gets the whole JSON rather than text.
        localMessage.obj = paramJSONObject;
        break;
      case 103602: 
        localMessage.obj = paramJSONObject.optString("bindAccount");
        break;
      default: 
        {
          String errorText;
          switch (resultCode)
          {
          case 102201: 
            errorText = "自动登录失败";
            break;
          case 103103: 
            errorText = "   手机号码未注册";
            break;
          case 103105: 
            errorText = "帐号或密码错误";
            break;
          case 103106: 
            errorText = "请输入正确的手机号码";
            break;
          default: 
            errorText = ErrorMessages.getErrorMessage(resultCode);
            break;
          }
          // The fallback order is a fixed text for the four codes above, then ErrorMessages, then
          // the server's resultString.
          if (TextUtils.isEmpty(errorText)) {
            localMessage.obj = paramJSONObject.optString("resultString");
          } else {
            localMessage.obj = errorText;
          }
          break;
        }
      }
      if (this.handler != null) {
        this.handler.sendMessage(localMessage);
      }
      return;
    }
    // Only code 102000 reaches this point. Without a token the message is what 0 with text only.
    String token = paramJSONObject.optString("token", null);
    if (TextUtils.isEmpty(token))
    {
      Message localMessage = Message.obtain();
      localMessage.obj = new String("token为空");
      if (this.handler != null) {
        this.handler.sendMessage(localMessage);
      }
      return;
    }
    this.resultString = paramJSONObject.optString("resultString", null);
    this.username = paramJSONObject.optString("username", null);
    this.implicitToken = paramJSONObject.optString("implicit", null);
    // The JSON fields are stored on the view before the parse thread starts, so they are set by
    // the time it runs.
    new TokenSyncThread(this, token).start();
  }
  
  private static Bitmap decodeLocalBitmap(String paramString)
  {
    try
    {
      // A missing file, a decode failure or any I/O exception all return null. The caller then
      // logs and keeps the old image.
      File localFile = new File(paramString);
      if (localFile.exists())
      {
        FileInputStream localStream = new FileInputStream(localFile);
        Bitmap localBitmap;
        try
        {
          localBitmap = BitmapFactory.decodeStream(localStream);
        }
        finally
        {
          // Closing in finally releases the stream even when decoding throws.
          localStream.close();
        }
        LogUtil.debug("getBitmapFromLocal", localFile.getPath());
        return localBitmap;
      }
    }
    catch (Exception localException)
    {
      LogUtil.error(localException.getLocalizedMessage(), localException);
    }
    return null;
  }
  
  final void requestQrCode()
  {
    // This returns quietly before refresh() has run and after setup(), so no further QR requests
    // go out once the view is torn down.
    if (this.authApi == null) {
      return;
    }
    this.authApi.requestGetQrImg(SsoConfig.getInstance().appId, SsoConfig.getInstance().appKey, "default", new QrImgTokenListener(this));
  }
  
  public final void setup()
  {
    // Called by the dialog's dismiss listener before the view is removed. This stops the pending
    // QR task so it cannot fire on a removed view.
    if (this.uiHandler != null) {
      this.uiHandler.removeCallbacksAndMessages(null);
    }
    this.authApi = null;
  }
  
  public final void showMessage(String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return;
    }
    try
    {
      // Statuses other than the five below, and JSON without a status, are ignored. Malformed JSON
      // only prints a stack trace.
      String status = new JSONObject(paramString).optString("status");
      if (!TextUtils.isEmpty(status))
      {
        if (status.equalsIgnoreCase("qr_scanned"))
        {
          Message localMessage = Message.obtain();
          localMessage.what = this.scannedWhat;
          this.handler.sendMessage(localMessage);
          return;
        }
        if (status.equalsIgnoreCase("login_process"))
        {
          showLoading(this.context.getString(ResourceUtil.getStringId(this.context, "home_str_logining")));
          return;
        }
        if (status.equalsIgnoreCase("login_success"))
        {
          showLoading(this.context.getString(ResourceUtil.getStringId(this.context, "home_str_logining")));
          // authApi must be non-null here, so this status is only handled between refresh() and
          // setup().
          this.authApi.getAccessTokenByQRC(SsoConfig.getInstance().appId, SsoConfig.getInstance().appKey, this.sessionId, new QrTokenListener(this, "qrc"));
          return;
        }
        if (status.equalsIgnoreCase("login_fail"))
        {
          hideLoading();
          Message localMessage = Message.obtain();
          // Sends 20 so QrMessageHandler shows the failure status and requests a new QR code.
          localMessage.what = 20;
          this.handler.sendMessage(localMessage);
          showToast(this.context.getString(ResourceUtil.getStringId(this.context, "home_str_qr_login_failed_tips")));
          return;
        }
        if (status.equalsIgnoreCase("timeout"))
        {
          // A timed-out code is replaced at once, and the failure icon is not shown.
          requestQrCode();
          hideLoading();
          showToast(this.context.getString(ResourceUtil.getStringId(this.context, "home_str_qr_login_timeout_tips")));
        }
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  /**
   * Same mapping as TokenSyncThread: result true sends 16, false sends 20 with errorString or a
   * default text. Null JSON sends 20 with text only. handler must be non-null.
   */
  public final void handleAsyncResult(JSONObject paramJSONObject)
  {
    Message localMessage = Message.obtain();
    if (paramJSONObject == null)
    {
      localMessage.what = 20;
      localMessage.obj = "登录出错";
    }
    else
    {
      LogUtil.debug(" handle AsyncResult ", paramJSONObject.toString());
      boolean success = paramJSONObject.optBoolean("result");
      String errorString = paramJSONObject.optString("errorString");
      if (success)
      {
        if (!TextUtils.isEmpty(null)) {
          HistoryInfoUtils.insertUser(this.context, null);
        }
        hideLoading();
        localMessage.what = 16;
      }
      else
      {
        localMessage.what = 20;
        if (!TextUtils.isEmpty(errorString)) {
          localMessage.obj = errorString;
        } else {
          localMessage.obj = "服务器开小差了，请稍后再试";
        }
      }
      // afterLogin sees only non-null JSON. The null case skips it and sends text alone.
      if (this.tokenProcess != null) {
        this.tokenProcess.afterLogin(paramJSONObject);
      }
    }
    this.handler.sendMessage(localMessage);
  }
  
  public final void refresh()
  {
    // Everything shown by QrMessageHandler and used by showMessage is created here, so this must
    // run before any QR result or status arrives.
    this.authApi = MiguAuthFactory.createMiguApi(this.context);
    this.handler = new QrMessageHandler(this);
    this.uiHandler = new Handler(Looper.getMainLooper());
    this.cancelable = SsoConfig.getInstance().loginCancelEnabled;
    this.tokenProcess = SsoConfig.getInstance().tokenProcess;
    Display localDisplay = this.host.getWindow().getWindowManager().getDefaultDisplay();
    new DisplayMetrics();
    // Density above 320 dpi selects the smaller-named dimension resources for both text views.
    int densityDpi = getResources().getDisplayMetrics().densityDpi;
    if (localDisplay.getHeight() > localDisplay.getWidth()) {
      this.landscape = false;
    } else {
      this.landscape = true;
    }
    setBackgroundColor(Color.TRANSPARENT);
    setGravity(Gravity.CENTER);
    LinearLayout localLinearLayout = new LinearLayout(this.context);
    localLinearLayout.setOrientation(LinearLayout.VERTICAL);
    if (this.landscape) {
      // The box is 60% of the shorter display side. Example: 1920x1080 landscape gives 648 px, and
      // portrait 1080x1920 also gives 648 px.
      this.widthParams = new LinearLayout.LayoutParams((int)(localDisplay.getHeight() * 0.6D), LinearLayout.LayoutParams.WRAP_CONTENT);
    } else {
      this.widthParams = new LinearLayout.LayoutParams((int)(localDisplay.getWidth() * 0.6D), LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    localLinearLayout.setLayoutParams(this.widthParams);
    localLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    addView(localLinearLayout);
    TextView localTextView = new TextView(this.context);
    localTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    localTextView.setText("请扫码登录帐号");
    localTextView.setTextColor(Color.WHITE);
    localTextView.setPadding(0, ResUtil.dp2px(this.context, 10.0F), 0, ResUtil.dp2px(this.context, 10.0F));
    localTextView.setTextSize(ResourceUtil.getDimen(this.context, densityDpi > 320 ? "tv_dimen_6sp" : "tv_dimen_19sp"));
    localTextView.setGravity(Gravity.CENTER);
    localLinearLayout.addView(localTextView);
    LinearLayout localQrLayout = new LinearLayout(this.context);
    if (this.landscape) {
      // The QR area is square and as wide as the column, so FIT_XY stretches the image to fill it.
      this.qrParams = new LinearLayout.LayoutParams((int)(localDisplay.getHeight() * 0.6D), (int)(localDisplay.getHeight() * 0.6D));
    } else {
      this.qrParams = new LinearLayout.LayoutParams((int)(localDisplay.getWidth() * 0.6D), (int)(localDisplay.getWidth() * 0.6D));
    }
    localQrLayout.setLayoutParams(this.qrParams);
    localQrLayout.setBackgroundColor(Color.WHITE);
    localLinearLayout.addView(localQrLayout);
    this.qrImageView = new ImageView(this.context);
    LinearLayout.LayoutParams localImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    this.qrImageView.setLayoutParams(localImageParams);
    this.qrImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    localQrLayout.addView(this.qrImageView);
    LinearLayout localStatusLayout = new LinearLayout(this.context);
    localStatusLayout.setOrientation(LinearLayout.VERTICAL);
    localStatusLayout.setBackgroundColor(553648127);
    localStatusLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    localStatusLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    localLinearLayout.addView(localStatusLayout);
    this.statusText = new TextView(this.context);
    LinearLayout.LayoutParams localStatusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.statusText.setLayoutParams(localStatusParams);
    this.statusText.setText("请使用微信/支付宝扫码登录");
    this.statusText.setTextColor(Color.WHITE);
    this.statusText.setPadding(0, ResUtil.dp2px(this.context, 10.0F), 0, ResUtil.dp2px(this.context, 10.0F));
    Context localContext;
    String str;
    if (densityDpi > 320)
    {
      localContext = this.context;
      str = "tv_dimen_4sp";
    }
    else
    {
      localContext = this.context;
      str = "tv_dimen_17sp";
    }
    this.statusText.setTextSize(ResourceUtil.getDimen(localContext, str));
    this.statusText.setGravity(Gravity.CENTER);
    localStatusLayout.addView(this.statusText);
    // A configured account name replaces the default hint under the QR area.
    if (TextUtils.isEmpty(SsoConfig.getInstance().accountName)) {
      this.statusText.setText("请使用微信/支付宝扫码登录");
    } else {
      this.statusText.setText(SsoConfig.getInstance().accountName);
    }
    this.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    this.statusText.setCompoundDrawablePadding(20);
    // This must come last, because its result is posted to the handler created above.
    requestQrCode();
  }
  
  final class QrMessageHandler
    extends Handler
  {
    private WeakReference<QrLoginView> qrViewRef = null;
    private QrLoginView outer;
    
    public QrMessageHandler(QrLoginView paramQrLoginView)
    {
      // The outer field is bound to the enclosing view, while the weak reference holds the
      // argument. refresh() passes the same view for both.
      this.outer = QrLoginView.this;
      this.qrViewRef = new WeakReference(paramQrLoginView);
    }
    
    // 512: QR image ready, 514: QR request failed, 16: login done, 20 or arg1 == 1: login failed
    public final void handleMessage(Message paramMessage)
    {
      LogUtil.info("GetTokenHandler msg.what:" + paramMessage.what + " arg1:" + paramMessage.arg1);
      QrLoginView localQrLoginView = this.qrViewRef.get();
      // Messages that arrive after the view has been collected are dropped with a log line.
      if (localQrLoginView == null)
      {
        LogUtil.error("HomeLoginQRView", "homeLoginQRView is null or finish");
        return;
      }
      if (paramMessage.what == 512)
      {
        this.outer.qrBitmap = QrLoginView.decodeLocalBitmap(this.outer.qrPath);
        if (this.outer.qrBitmap != null)
        {
          localQrLoginView.qrImageView.setImageBitmap(this.outer.qrBitmap);
        }
        else
        {
          LogUtil.info("get qrimg null");
        }
        // Each shown image schedules the next request on the UI handler after 270000 ms, that is
        // 4.5 minutes.
        localQrLoginView.scheduleQrRefresh(270000L);
      }
      if (paramMessage.what == 514) {
        // A failed image request is retried after 3000 ms.
        localQrLoginView.scheduleQrRefresh(3000L);
      }
      // These checks do not return, so a message matching one branch still falls through to the
      // later ones.
      if ((paramMessage.what == 20) || (paramMessage.arg1 == 1))
      {
        this.outer.statusText.setText("登录失败，请尝试重新扫码登录");
        this.outer.statusText.setCompoundDrawablePadding(20);
        this.outer.statusText.setCompoundDrawablesWithIntrinsicBounds(this.outer.context.getResources().getDrawable(ResourceUtil.getDrawableId(this.outer.context, "icon_bind_fail")), null, null, null);
        this.outer.qrImageView.setImageBitmap(null);
        // After a failure the old image is cleared and a new code is requested at once, without
        // waiting for the scheduled task.
        this.outer.requestQrCode();
      }
      if (paramMessage.what == 16)
      {
        this.outer.statusText.setText("登录成功");
        this.outer.statusText.setCompoundDrawablePadding(20);
        this.outer.statusText.setCompoundDrawablesWithIntrinsicBounds(this.outer.context.getResources().getDrawable(ResourceUtil.getDrawableId(this.outer.context, "icon_bind_success")), null, null, null);
        LoginInfo.setLastLoginUser(this.outer.context, null);
        // The follow-up runs 2000 ms later on the looper of the thread handling this message.
        new Handler().postDelayed(new ViewRefreshTask(this, localQrLoginView), 2000L);
        return;
      }
      if (paramMessage.what == this.outer.scannedWhat)
      {
        this.outer.statusText.setText("扫码成功");
        this.outer.statusText.setCompoundDrawablePadding(20);
        this.outer.statusText.setCompoundDrawablesWithIntrinsicBounds(this.outer.context.getResources().getDrawable(ResourceUtil.getDrawableId(this.outer.context, "icon_bind_success")), null, null, null);
        return;
      }
      if (paramMessage.what == this.outer.timeoutWhat)
      {
        this.outer.statusText.setText("请使用微信/支付宝扫码登录");
        this.outer.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
    }
  }
  
  static final class QrTokenListener
    implements TokenListener
  {
    private String loginType;
    private WeakReference<QrLoginView> viewRef = null;
    
    public QrTokenListener(QrLoginView paramQrLoginView, String paramString)
    {
      this.viewRef = new WeakReference(paramQrLoginView);
      this.loginType = paramString;
    }
    
    public final void onGetTokenComplete(JSONObject paramJSONObject)
    {
      QrLoginView localQrLoginView = this.viewRef.get();
      if (localQrLoginView == null) {
        return;
      }
      // Only the "qrc" type hides the loading indicator here. The view hides it again on a
      // successful token parse.
      if (this.loginType == "qrc") {
        localQrLoginView.hideLoading();
      }
      if (localQrLoginView.loadingDialog != null) {
        localQrLoginView.loadingDialog.setCancelable(localQrLoginView.cancelable);
      }
      // The result is processed before the statistics calls below. A null result stops after
      // processing and reports nothing.
      localQrLoginView.handleTokenResult(paramJSONObject, this.loginType);
      if (paramJSONObject == null) {
        return;
      }
      long endTime = System.currentTimeMillis();
      String userName;
      if (TextUtils.isEmpty(null)) {
        userName = paramJSONObject.optString("username");
      } else {
        userName = null;
      }
      // An empty type counts as automatic login; "qrc" counts as account login.
      UemUtils.LoginType localLoginType = TextUtils.isEmpty(this.loginType) ? UemUtils.LoginType.AUTOLOGIN : UemUtils.LoginType.ACCOUNTLOGIN;
      // The start time is passed as 0 and the end time as now.
      UemUtils.actionLogin(localQrLoginView.context, userName, localLoginType, UemUtils.AccountType.ACCOUNTLOGIN, 0L, endTime, paramJSONObject);
      MiguAuthApi localMiguAuthApi = localQrLoginView.authApi;
      if (localMiguAuthApi != null) {
        // The auth-info change is reported only while the auth API exists, so nothing is sent
        // after setup().
        AuthAgent.authInfoChange(localQrLoginView.context.getApplicationContext(), userName, ULoginType.USER_NAME, localMiguAuthApi.getSDKVersion());
      }
      localQrLoginView.startTime = 0L;
    }
  }
  
  /**
   * Parses the token via tokenProcess off the calling thread. A null parse or tokenProcess sends 20;
   * nothing is sent when SsoConfig is cancelled.
   */
  final class TokenSyncThread
    extends Thread
  {
    private String token;
    private WeakReference<QrLoginView> viewRef;
    private QrLoginView outer;
    
    public TokenSyncThread(QrLoginView paramQrLoginView, String paramString)
    {
      this.outer = QrLoginView.this;
      this.viewRef = new WeakReference(paramQrLoginView);
      this.token = paramString;
    }
    
    public final void run()
    {
      QrLoginView localQrLoginView = this.viewRef.get();
      String errorLog;
      // If the view is gone, only "is null or finish" is logged and no message is sent.
      if (localQrLoginView == null)
      {
        errorLog = "is null or finish";
      }
      else
      {
        if (this.outer.tokenProcess != null)
        {
          JSONObject localJSONObject = this.outer.tokenProcess.parseToken(this.token);
          // If SsoConfig is cancelled, a parsed result gets neither afterLogin nor a message.
          if ((localJSONObject != null) && (!SsoConfig.getInstance().cancelled))
          {
            LogUtil.debug(" handle SyncResult ", localJSONObject.toString());
            boolean success = localJSONObject.optBoolean("result");
            String errorString = localJSONObject.optString("errorString");
            Message localMessage = Message.obtain();
            if (success)
            {
              if (!TextUtils.isEmpty(null)) {
                HistoryInfoUtils.insertUser(localQrLoginView.context, null);
              }
              localQrLoginView.hideLoading();
              localMessage.what = 16;
            }
            else
            {
              localMessage.what = 20;
              if (!TextUtils.isEmpty(errorString)) {
                localMessage.obj = errorString;
              } else {
                localMessage.obj = new String("服务器开小差了，请稍后再试");
              }
            }
            // afterLogin runs before the message is sent, whether the result is success or
            // failure.
            this.outer.tokenProcess.afterLogin(localJSONObject);
            if (this.outer.handler != null) {
              this.outer.handler.sendMessage(localMessage);
            }
          }
          // A null parse sends 20 with the fixed error text, so the handler shows failure and
          // requests a new code.
          if ((localJSONObject == null) && (this.outer.handler != null)) {
            this.outer.handler.obtainMessage(20, "登录出错").sendToTarget();
          }
          return;
        }
        errorLog = "mTokenProcess is null";
        // Without a token processor the same failure message is sent, and the reason is logged
        // afterwards.
        if (this.outer.handler != null) {
          this.outer.handler.obtainMessage(20, "登录出错").sendToTarget();
        }
      }
      LogUtil.error(errorLog);
    }
  }
}
