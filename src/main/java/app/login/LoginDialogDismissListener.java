package app.login;

import android.content.DialogInterface;

final class LoginDialogDismissListener
  implements DialogInterface.OnDismissListener
{
  private LoginDialog2 dialog;
  
  LoginDialogDismissListener(LoginDialog2 paramLoginDialog2)
  {
    this.dialog = paramLoginDialog2;
  }
  
  /**
   * Every child of contentLayout must be a BaseTopView. Each gets setup() before removal, then the
   * cached dialog is cleared if it is still this one, and the finish listener is called.
   */
  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    for (int i = 0; i < this.dialog.contentLayout.getChildCount(); i++) {
      ((BaseTopView)this.dialog.contentLayout.getChildAt(i)).setup();
    }
    this.dialog.contentLayout.removeAllViews();
    if (LoginDialog2.instance == this.dialog)
    {
      LoginDialog2.instance = null;
      LoginDialog2.context = null;
    }
    if (SsoConfig.getInstance().loginFinishListener != null) {
      SsoConfig.getInstance().loginFinishListener.onLoginFinish();
    }
  }
}
