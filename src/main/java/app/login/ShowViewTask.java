/*
 * Runnable that opens the shared login dialog for the session's dialog context and shows a fresh
 * QrLoginView in it. The visible flag is copied into the dialog's fullScreen field before
 * showLoginDialog runs. Existing panels are hidden, not removed, so they stay in contentLayout
 * beneath the new view.
 */
package app.login;

import android.view.View;
import android.widget.LinearLayout;

final class ShowViewTask implements Runnable {

    private SsoClient session;

    private boolean visible;

    ShowViewTask(SsoClient session, boolean visible){
        this.session = session;
        this.visible = visible;
    }

    @Override
    public final void run() {
        LoginDialog2 dialog = LoginDialog2.getInstance(session.dialogContext);
        dialog.fullScreen = this.visible;
        dialog.showLoginDialog();

        QrLoginView viewLayout = new QrLoginView(session.dialogContext, dialog);

        // 隐藏已有的子视图
        for (int i = 0; i < dialog.contentLayout.getChildCount(); i++) {
            BaseTopView toremove = (BaseTopView)dialog.contentLayout.getChildAt(i);
            toremove.setVisibility(View.GONE);
        }
        dialog.contentLayout.addView(viewLayout);
        // refresh runs once the new view is already a child of contentLayout.
        viewLayout.refresh();
        viewLayout.setVisibility(View.VISIBLE);
        viewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        viewLayout.requestFocus();
    }
}
