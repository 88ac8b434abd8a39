/*
 * Click handler holding one ConfirmDialog. On click it dismisses the dialog only when the
 * reference is non-null and the dialog is showing, so repeated clicks do nothing.
 */
package app.login;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    private ConfirmDialog dialog;

    DialogDismissListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

}
