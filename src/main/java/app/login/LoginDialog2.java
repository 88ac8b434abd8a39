/*
 * Caches one login dialog per Context in static fields and builds its view tree: a full-size
 * centred root, a box sized from the display, and a public contentLayout that callers fill.
 * getInstance reuses the cached dialog only while the same Context is passed. Both dismissal,
 * through LoginDialogDismissListener, and detaching from the window clear the cache when it still
 * points at this dialog, so the next call creates a fresh one.
 */
package app.login;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class LoginDialog2
  extends BaseLoginDialog
{
  /**
   * Shared with LoginDialogDismissListener, which nulls both statics on dismiss.
   */
  static LoginDialog2 instance;
  static Context context;
  public LinearLayout contentLayout;
  private LinearLayout dialogLayout;
  private String appId;
  private LinearLayout rootLayout;
  
  private LoginDialog2(Context paramContext)
  {
    super(paramContext);
    context = paramContext;
  }
  
  public static LoginDialog2 getInstance(Context paramContext)
  {
    // A different Context replaces the cached dialog. The previous one is not dismissed here.
    if ((instance == null) || (paramContext != context)) {
      instance = new LoginDialog2(paramContext);
    }
    return instance;
  }
  
  protected final void initView()
  {
    this.appId = SsoConfig.getInstance().appId;
  }
  
  protected final ViewGroup createContentView()
  {
    Display localDisplay = getWindow().getWindowManager().getDefaultDisplay();
    this.rootLayout = new LinearLayout(context);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    this.rootLayout.setLayoutParams(localLayoutParams);
    this.rootLayout.setOrientation(LinearLayout.VERTICAL);
    this.rootLayout.setGravity(Gravity.CENTER);
    this.dialogLayout = new LinearLayout(context);
    if (this.fullScreen) {
      // Example for 1080x1920: fullScreen gives a 972x1728 box. Otherwise the width is still 972
      // and the height wraps the content.
      localLayoutParams = new LinearLayout.LayoutParams((int)(localDisplay.getWidth() * 0.9D), (int)(localDisplay.getHeight() * 0.9D));
    } else {
      localLayoutParams = new LinearLayout.LayoutParams((int)(localDisplay.getWidth() * 0.9D), LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    this.dialogLayout.setLayoutParams(localLayoutParams);
    this.dialogLayout.setOrientation(LinearLayout.VERTICAL);
    this.dialogLayout.setGravity(Gravity.CENTER);
    this.contentLayout = new LinearLayout(context);
    FrameLayout.LayoutParams localContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    this.contentLayout.setLayoutParams(localContentParams);
    this.contentLayout.setOrientation(LinearLayout.VERTICAL);
    this.contentLayout.setGravity(Gravity.CENTER);
    this.dialogLayout.addView(this.contentLayout);
    this.rootLayout.addView(this.dialogLayout);
    // On dismiss the listener calls setup() on every child of contentLayout, removes them, clears
    // the static cache and notifies the finish listener.
    setOnDismissListener(new LoginDialogDismissListener(this));
    return this.rootLayout;
  }
  
  public final void hideDialog()
  {
    // Acts on the cached instance, which may differ from the dialog this method is called on.
    if ((instance != null) && (instance.isShowing())) {
      instance.dismiss();
    }
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Clears the cache only if it still holds this dialog, so a newer instance for another Context
    // survives.
    if (instance == this) {
      instance = null;
      context = null;
    }
  }
}
