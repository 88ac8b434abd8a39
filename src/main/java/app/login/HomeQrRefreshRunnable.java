/*
 * When run, asks the given LoginManager to request a new QR code.
 */
package app.login;

final class HomeQrRefreshRunnable
  implements Runnable
{
  private LoginManager loginManager;
  
  HomeQrRefreshRunnable(LoginManager paramLoginManager)
  {
    this.loginManager = paramLoginManager;
  }
  
  public final void run()
  {
    this.loginManager.requestQrCode();
  }
}
