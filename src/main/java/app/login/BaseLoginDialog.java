/*
 * Base class for a login dialog that fills the window with a transparent background, anchors it to
 * the top, and ignores touches outside it. Subclasses supply initView, createContentView and
 * hideDialog. showLoginDialog calls show() first, which makes the platform run onCreate once, so
 * initView runs before createContentView builds the view tree.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cmcc.util.LogUtil;

public abstract class BaseLoginDialog
  extends Dialog
{
  /**
   * LoginDialog2 reads this when sizing its box: 90% of the display height when set, otherwise
   * wrapped to the content.
   */
  public boolean fullScreen;
  
  public BaseLoginDialog(Context paramContext)
  {
    super(paramContext);
  }
  
  protected abstract ViewGroup createContentView();
  
  public abstract void hideDialog();
  
  protected abstract void initView();
  
  public final void showLoginDialog()
  {
    String str = "Dialog Exception";
    try
    {
      // Any exception from here on is caught, and the rest of the window setup is skipped. A stale
      // window token is logged with its own message.
      show();
      getWindow().getWindowManager().getDefaultDisplay();
      ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      setContentView(createContentView(), localLayoutParams);
      getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      Window localWindow = getWindow();
      WindowManager.LayoutParams localAttributes = localWindow.getAttributes();
      localAttributes.gravity = Gravity.TOP;
      localWindow.setAttributes(localAttributes);
      setCanceledOnTouchOutside(false);
      return;
    }
    catch (WindowManager.BadTokenException localBadTokenException)
    {
      str = "Dialog WindowManager.BadTokenException";
    }
    catch (Exception localException) {}
    LogUtil.error(str);
  }
  
  protected void onCreate(Bundle paramBundle)
  {
    // 1 is Window.FEATURE_NO_TITLE. It must be requested before content is added, which here
    // happens only after show() returns.
    requestWindowFeature(1);
    initView();
  }
}
